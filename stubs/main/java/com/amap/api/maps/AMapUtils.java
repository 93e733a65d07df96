package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK: the distance in metres between two points, computed by Android; 0 when
 * a point is missing.
 */
public class AMapUtils {

    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) return 0;
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
