/*
 * Wraps one location client that keeps running for the app's life and stores the newest fix in a
 * field.
 */
package com.syrelio.driver.data.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the driver's last location, located from the moment the app first needs it.
 */
@Singleton
public class AMapManager {
    private AMapLocation mLastLocation;

    @Inject
    public AMapManager(Context context) {
        AMapLocationClient client = new AMapLocationClient(context);
        // Seeds the field from the client's cached fix, so a value may exist before the first
        // callback.
        mLastLocation = client.getLastKnownLocation();
        // Every later fix replaces the stored one.
        client.setLocationListener(location -> mLastLocation = location);
        client.startLocation();
    }

    /**
     * Null until a location is known.
     */
    public AMapLocation getLastLocation() {
        return mLastLocation;
    }
}
