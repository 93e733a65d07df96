/*
 * Loaded and saved as a whole by OrderRepository's order-setting calls.
 */
package com.syrelio.driver.data.entity;

/**
 * 接单设置：提醒类型与起终点
 */
public class OrderSettingEntity {
    public int remindType;
    public String startAddress;
    public String endAddress;
}
