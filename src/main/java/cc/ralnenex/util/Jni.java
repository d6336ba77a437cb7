package cc.ralnenex.util;

import cc.ralnenex.entity.LocationPoint;

/**
 * The ride's location filter and time bounds. The native library the name points to isn't in
 * the tree, so the work is done here: a point is taken when it lies at least the minimum
 * distance from the last taken point.
 */
public class Jni {

    /** The last point the filter took; set by the caller when a ride resumes. */
    public static LocationPoint lastPoint;

    private static int filterPointCount;
    private static float minDistance;

    /** Times later than now plus this are taken as a clock that jumped ahead. */
    private static final long AHEAD_MILLIS = 60 * 60 * 1000L;

    public static void init(int pointCount, float distance) {
        filterPointCount = pointCount;
        minDistance = distance;
        lastPoint = null;
    }

    public static void clear(int pointCount, float distance) {
        init(pointCount, distance);
    }

    /**
     * The point when the filter takes it (its distance and seconds from the last point set), else null.
     * A gap crossed slower than 2 km/h counts as a stop (auto-pause): it adds only distance / 2 seconds,
     * the rule LocUtils applies to the points it keeps at a pause.
     */
    public static LocationPoint dealLoc(LocationPoint point) {
        if (point == null) {
            return null;
        }
        if (lastPoint == null) {
            point.setDistanceFromLastLoc(0);
            lastPoint = point;
            return point;
        }
        double distance = PointsDistance(lastPoint, point);
        if (distance < minDistance) {
            return null;
        }
        point.setDistanceFromLastLoc((float) distance);
        if (point.getLocTime() != null && lastPoint.getLocTime() != null) {
            float seconds = Math.max(0, point.getLocTime().getTime() - lastPoint.getLocTime().getTime()) / 1000f;
            if (distance / seconds * 3.6 < 2) {
                seconds = (float) distance / 2;
            }
            point.setSportTimeInterval(seconds);
        }
        lastPoint = point;
        return point;
    }

    /**
     * Distance in metres between two points on the earth.
     */
    public static double PointsDistance(LocationPoint a, LocationPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static long getValidMaxTime() {
        return System.currentTimeMillis() + AHEAD_MILLIS;
    }

    public static long getMaxTime() {
        return getValidMaxTime();
    }

    public static long e() {
        return getValidMaxTime();
    }
}
