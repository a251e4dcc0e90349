/*
 * Computes the great-circle distance in meters between two latitude/longitude pairs given in
 * degrees. It uses the haversine formula on a sphere of radius 6,371,000 m.
 */
package com.bratanix.android.common.utils;

public class GeoOperations {

    public static double distanceMeterBetweenTwoPoints(Double latitude1, Double longitude1, Double latitude2, Double longitude2) {
        double deltaFi = Math.toRadians(latitude2 - latitude1);
        double deltaLambda = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(deltaFi/2), 2) + Math.cos(Math.toRadians(latitude2)) * (Math.cos(Math.toRadians(latitude1)) * Math.pow(Math.sin(deltaLambda/2), 2));
        // Two points one degree of latitude apart on the same meridian give c ≈ 0.017453 rad,
        // which is about 111,195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Earth radius in meters
        return c * (double) 6371000;
    }
}
