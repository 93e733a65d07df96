/*
 * An order as the server sends it: status, timing type, route with origin coordinates, tags and
 * remark.
 */
package com.syrelio.driver.data.entity;

public class OrderEntity {
    /** 订单状态：进行中 */
    public static final int MAIN_STATUS_ONGOING = 2;

    public String uuid;
    public int mainStatus;
    public int subStatus;
    /** 1 实时, 2 预约 */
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
    /** The announcement, with "#" where the distance goes. */
    public String report;

    /**
     * Only the main status is checked, so main status 2 counts as ongoing whatever subStatus
     * holds.
     */
    public boolean isOrderOngoing() {
        return mainStatus == MAIN_STATUS_ONGOING;
    }
}
