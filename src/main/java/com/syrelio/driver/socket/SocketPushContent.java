/*
 * fastjson fills both fields from an order push's orderUuid and data keys.
 */
package com.syrelio.driver.socket;

/**
 * A push about an order.
 */
public class SocketPushContent {
    public String orderUuid;
    public SocketData data;
}
