package com.amap.api.location;

/**
 * Stand-in for the AMap SDK: receives each new location.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
