/*
 * Holds an order's statuses, addresses, origin coordinates and tags for display, copied from an
 * OrderEntity by a JSON round trip.
 */
package com.syrelio.driver.module.vo;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.data.entity.OrderEntity;

/**
 * 订单信息
 */
public class OrderVO {
    public int mainStatus;
    public int subStatus;
    public int typeTime;
    public String title;
    public String originAddress;
    public String originDetail;
    public String destAddress;
    public String destDetail;
    public double originLat;
    public double originLng;
    public String tagOthers;
    public String tagPrice;
    public String remark;
    public String report;

    public static OrderVO createFrom(OrderEntity entity) {
        // A null entity gives an empty OrderVO rather than null, so callers can read fields
        // without a check; its coordinates are then 0, 0.
        return entity == null ? new OrderVO() : JSON.parseObject(JSON.toJSONString(entity), OrderVO.class);
    }

    public LatLng getOriginLatLng() {
        // A new LatLng on each call, built from the copied coordinates.
        return new LatLng(originLat, originLng);
    }
}
