/*
 * Stand-in for com.baidu.mapapi.utils.CoordinateConverter of the Baidu map SDK (not served here):
 * converts a GCJ-02 point (CoordType.COMMON) to BD-09.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public enum CoordType {
        COMMON
    }

    private CoordType mFrom;
    private LatLng mCoord;

    public CoordinateConverter from(CoordType from) {
        this.mFrom = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.mCoord = coord;
        return this;
    }

    /**
     * The BD-09 point, or null without a point or a source type.
     */
    public LatLng convert() {
        if (mCoord == null || mFrom == null) {
            return null;
        }
        double x = mCoord.longitude;
        double y = mCoord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
