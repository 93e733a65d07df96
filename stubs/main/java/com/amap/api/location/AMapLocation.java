package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap SDK: an Android Location with its area code. Android gives no area code,
 * so it is the "adcode" extra where the location's provider sets one, else null.
 */
public class AMapLocation extends Location {
    private final String mAdCode;

    public AMapLocation(Location location) {
        super(location);
        mAdCode = location.getExtras() == null ? null : location.getExtras().getString("adcode");
    }

    public String getAdCode() {
        return mAdCode;
    }
}
