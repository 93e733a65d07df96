package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Stand-in for the AMap SDK's location client: hands on to Android's LocationManager, listening to
 * its GPS and network providers every two seconds.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager mLocationManager;
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    /**
     * The last location that the GPS or else the network provider knows, or null.
     */
    public AMapLocation getLastKnownLocation() {
        for (String provider : PROVIDERS) {
            Location location = mLocationManager.getProvider(provider) == null ? null : mLocationManager.getLastKnownLocation(provider);
            if (location != null) {
                return new AMapLocation(location);
            }
        }
        return null;
    }

    public void startLocation() {
        for (String provider : PROVIDERS) {
            if (mLocationManager.getProvider(provider) != null) {
                // Fixes here are Android's raw WGS-84 coordinates, whereas the AMap client reports
                // GCJ-02 coordinates inside mainland China.
                mLocationManager.requestLocationUpdates(provider, 2000, 0,
                        location -> mListener.onLocationChanged(new AMapLocation(location)), Looper.getMainLooper());
            }
        }
    }
}
