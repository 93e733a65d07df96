/*
 * A plain field holder with one setter per field; fastjson writes the public fields, so unset
 * numbers go out as 0 and unset strings, being null, are left out by fastjson's default.
 */
package com.syrelio.driver.socket.message;

/**
 * The driver's location, sent to the server as JSON.
 */
public class UploadLocationMessage {
    public String appid;
    /**
     * SocketClient fills it by unboxing the event's obj1.
     */
    public int bizStatus;
    public String areaCode;
    public int driverType;
    /**
     * Stay 0 when SocketClient has no known position.
     */
    public double lat;
    public double lng;
    public String positionType;
    public double distance;
    public int carLevelType;
    public String clientUuid;
    public String driverUuid;
    /**
     * SocketClient fills it with the send time in milliseconds, as a string.
     */
    public String locationUuid;
    /**
     * SocketClient sets MessageType.UPLOAD_LOCATION here.
     */
    public int type;
    public String orderUuid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setCarLevelType(int carLevelType) {
        this.carLevelType = carLevelType;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setLocationUuid(String locationUuid) {
        this.locationUuid = locationUuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
