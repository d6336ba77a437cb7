/*
 * Thins a GPS trace by marking nearly straight, closely spaced points for removal rather than
 * deleting them. doSimplify slides a three-point window and sets section to -1 on the middle point
 * when every segment in the window heads the same way as the window's chord. doSimplifyRecursive
 * repeats this on the same list, widening the angle tolerance by one degree each time, until the
 * points still at section 0 fit the limit or the retries run out. The returned list is the input
 * list with its marks; removal is left to whatever reads them.
 */
package cc.ralnenex.utils;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.util.Jni;

import java.util.List;

public class TraceSimplifier {
    private static final int DEFAULT_RETRY = 12;
    private static final int POINT_LIMIT = 4000;
    private static final int WINDOW_LENGTH = 3;

    public List<LocationPoint> simplify(List<LocationPoint> points, double tolerance) {
        return this.simplify(points, tolerance, 12);
    }

    public List<LocationPoint> simplify(List<LocationPoint> points, double tolerance, int retry) {
        return this.simplify(points, tolerance, true, 4000, retry);
    }

    public List<LocationPoint> simplify(List<LocationPoint> points, double tolerance, boolean force, int pointLimit, int retry) {
        // With force false, a list already within pointLimit is returned untouched. The shorter
        // overloads pass force true, so they always simplify unless retry is zero or less.
        return !force && points.size() <= pointLimit ? points : this.doSimplifyRecursive(points, 3, tolerance, pointLimit, retry);
    }

    /**
     * 反复简化，每次放宽角度容差，直到保留的点数不超过上限或重试次数用完
     */
    private List<LocationPoint> doSimplifyRecursive(List<LocationPoint> points, int windowLength, double tolerance, int pointLimit, int retry) {
        // With retries used up, the list is returned with whatever marks earlier passes left.
        if (retry <= 0) {
            return points;
        }
        this.doSimplify(points, windowLength, tolerance);
        // Nothing here resets section to 0, so marks only accumulate, and each wider pass can only
        // lower this count.
        int keptCount = 0;
        for (LocationPoint point : points) {
            if (point.getSection() == 0) {
                keptCount++;
            }
        }
        if (keptCount <= pointLimit) {
            return points;
        }
        // For example, starting at tolerance 5 with 12 retries, passes run at 5, 6 and so on, up
        // to 16 degrees at most.
        return this.doSimplifyRecursive(points, windowLength, tolerance + 1.0D, pointLimit, retry - 1);
    }

    /**
     * 窗口内各段方向都落在首尾方向的容差范围内时，将窗口中间的点标记为可删除(section = -1)
     */
    private void doSimplify(List<LocationPoint> points, int windowLength, double tolerance) {
        this.prepareList(points);
        int size = points.size();
        // With windowLength 3, end starts at 2 and start is end - 2, so each window holds points
        // start, start+1 and end, and only start+1 can be marked.
        for (int end = windowLength - 1; end < size; end++) {
            int start = end - windowLength + 1;
            // Windows whose first step is longer than 20 are skipped. That step is the
            // distanceFromLastLoc of start+1, set by prepareList from Jni.PointsDistance.
            if (points.get(start + 1).getDistanceFromLastLoc() <= 20.0F) {
                // Directions run from -180 to 180 degrees: 0 points along rising latitude and 90
                // along rising longitude.
                double direction = this.getTwoPointDirection(points.get(start), points.get(end));
                double upper = direction + tolerance;
                double lower = direction - tolerance;
                // 范围越过 ±180 度时取反向判断
                boolean notWrapped;
                // Double.compare(...) != -1 means upper >= 180; the band then crosses the ±180
                // seam and is folded back.
                if (Double.compare(upper, 180.0D) != -1) {
                    upper -= 360.0D;
                    notWrapped = false;
                } else {
                    notWrapped = true;
                }
                if (Double.compare(lower, -180.0D) != 1) {
                    lower += 360.0D;
                    notWrapped = false;
                }
                // After folding, lower and upper are swapped, so a segment fits when it lies
                // outside (lower, upper). Example: direction 170 and tolerance 20 give 190, folded
                // to -170, and lower 150. After the swap the band is (-170, 150), and a segment at
                // 175 lies outside it, so it matches.
                if (!notWrapped) {
                    double swap = lower;
                    lower = upper;
                    upper = swap;
                }
                boolean allMatch = true;
                for (int index = start + 1; index <= end; index++) {
                    double segmentDirection = this.getTwoPointDirection(points.get(index - 1), points.get(index));
                    boolean inRange = segmentDirection > lower && segmentDirection < upper;
                    // A segment fits when inRange equals notWrapped: inside the open band
                    // normally, outside it when folded. In the unfolded case the bounds are
                    // exclusive, so a segment exactly at direction ± tolerance does not fit.
                    if (notWrapped != inRange) {
                        allMatch = false;
                        break;
                    }
                }
                if (allMatch) {
                    // Only interior points are marked. The window's first and last points stay,
                    // and later windows still use marked points to compute their directions.
                    for (int index = start + 1; index < end; index++) {
                        points.get(index).setSection(-1);
                    }
                }
            }
        }
    }

    private double getTwoPointDirection(LocationPoint from, LocationPoint to) {
        return this.getDirection(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    private double getDirection(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        // atan2 takes raw degree differences, so the angle is planar in latitude/longitude
        // degrees, with no map projection.
        return Math.toDegrees(Math.atan2(toLongitude - fromLongitude, toLatitude - fromLatitude));
    }

    private void prepareList(List<LocationPoint> points) {
        // Index 0 keeps whatever distance it already had; each later point stores its distance
        // from the point before it.
        for (int i = 1; i < points.size(); ++i) {
            LocationPoint point = points.get(i);
            point.setDistanceFromLastLoc((float) Jni.PointsDistance(points.get(i - 1), point));
        }

    }
}
