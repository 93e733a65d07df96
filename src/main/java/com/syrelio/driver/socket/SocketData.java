/*
 * Fields of a push's data, filled from the push JSON by fastjson; hasDriver stays null when
 * absent.
 */
package com.syrelio.driver.socket;

/**
 * The data of a push.
 */
public class SocketData {
    public String orderUuid;
    public String title;
    public String content;
    public String report;
    /** 1: the content is spoken, else the title. */
    public int msgSendType;
    public Boolean hasDriver;
}
