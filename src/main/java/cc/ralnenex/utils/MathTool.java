/*
 * Computes the great-circle distance in metres between two points using the spherical law of
 * cosines.
 */
package cc.ralnenex.utils;

import cc.ralnenex.mapmodule.IGeoPoint;

public class MathTool {
    public static double PointsDistance(IGeoPoint p1, IGeoPoint p2) {
        double lat1 = p1.getLatitude();
        double lng1 = p1.getLongitude();
        double lat2 = p2.getLatitude();
        double lng2 = p2.getLongitude();

        return PointsDistance(lat1,lng1,lat2,lng2);
    }
    // 球面余弦公式计算两点距离（米）
    public static double PointsDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double s = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(Math.toRadians(lng2 - lng1)));
        // Multiplies the central angle by 6378137, the Earth's equatorial radius in metres; one
        // degree of longitude along the equator gives about 111319 m.
        s = s * 6378137;
        // For identical points, rounding can push the acos argument past 1 and produce NaN, which
        // is reported as 0.
        if (Double.isNaN(s)){
            s = 0;
        }
        return s;

    }
}
