/*
 * Copies an OrderEntity's uuid, title and origin and destination addresses by a JSON round trip;
 * fields the entity lacks stay null.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.syrelio.driver.data.entity.OrderEntity;

public class OrderSummaryVO {
    public String uuid;
    public String title;
    public String originAddress;
    public String destAddress;

    public static OrderSummaryVO convert(OrderEntity entity) {
        return JSON.parseObject(JSON.toJSONString(entity), OrderSummaryVO.class);
    }
}
