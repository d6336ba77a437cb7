/*
 * Represents a latitude/longitude box by its south-west and north-east corners; a west longitude
 * larger than the east one means the box crosses the 180° meridian. Bad corners make the
 * constructor keep null corners instead of throwing, and contains and including then log and
 * answer false or the same box. including and the Builder widen a box by moving whichever
 * longitude edge is the shorter step from a new point.
 */
package cc.ralnenex.mapmodule;

import android.util.Log;

public class SLatLngBounds {

    /**
     * 经纬度矩形框的西南角点
     */
    public final GeoPoint southwest;

    /**
     * 经纬度矩形框的东北角点
     */
    public final GeoPoint northeast;

    /**
     * 1 for boxes made through the public constructor and 0 when the corner check failed; package
     * code may pass another value.
     */
    private final int status;

    SLatLngBounds(int status, GeoPoint southwest, GeoPoint northeast) {
        // The checks throw inside the try so a single catch handles every failure and nothing
        // escapes the constructor.
        boolean check = false;  //输入参数是否合法，默认false
        try {
            if (southwest == null) throw new NullPointerException("null southwest");
            if (northeast == null) throw new NullPointerException("null northeast");
            //Lat southwest > Lat northeast : throw new NullPointerException()
            if (northeast.getLatitude() < southwest.getLatitude()) throw new NullPointerException("southern getLatitude() exceeds northern getLatitude() (" +
                    southwest.getLatitude() + " > " + northeast.getLatitude() + ")");
            check = true;
        } catch (Throwable thr) {
            Log.e("LatLngBounds", "the structure parameters are illegal!");
            thr.printStackTrace();
        }
        // On failure both corners become null, the state that contains and including test to
        // detect an invalid box.
        this.status = check == false ? 0 : status;
        this.southwest = check == false ? null : southwest;
        this.northeast = check == false ? null : northeast;
    }

    public SLatLngBounds(GeoPoint southwest, GeoPoint northeast) {
        this(1, southwest, northeast);
    }

    int getStatus() {
        return status;
    }

    /**
     * 经纬度矩形框工具类
     *
     * @return Returns a new LatLngBounds.Builder
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * 判断点是否在经纬度矩形框内
     *
     * @param point 检测点
     * @return 是否存在
     */
    public boolean contains(GeoPoint point) {
        if (point == null)
            return false;
        if (northeast == null || southwest == null) {
            Log.e("LatLngBounds", "current LatLngBounds is invalid, please check the structure parameters are legal");
            return false;
        }
        return isLatitudeInRange(point.getLatitude()) && isLongitudeInRange(point.getLongitude());
    }


    /**
     * 判断矩形LatLngBound是否在经纬度矩形中
     *
     * @param bounds 检测LatLngBound
     * @return 是否存在
     */
    public boolean contains(SLatLngBounds bounds) {
        if (bounds == null)
            return false;
        // A box with null corners fails here, since contains(GeoPoint) returns false for a null
        // point.
        return this.contains(bounds.southwest) && this.contains(bounds.northeast);
    }


    /**
     * 当前经纬度矩形中添加新的检测点（可能会变大，未必）
     *
     * @param point 新的检测点
     * @return 增大后的矩形
     */
    public SLatLngBounds including(GeoPoint point) {
        if (point == null)
            return this;
        if (northeast == null || southwest == null) {
            Log.e("LatLngBounds", "current LatLngBounds is invalid, please check the structure parameters are legal");
            return this;
        }
        double minLatitude = Math.min(southwest.getLatitude(), point.getLatitude());
        double maxLatitude = Math.max(northeast.getLatitude(), point.getLatitude());
        double eastLongitude = northeast.getLongitude();
        double westLongitude = southwest.getLongitude();
        double longitude = point.getLongitude();
        // Example: box west 170, east 175, point at -178. westDistance gives (170+178+360)%360 =
        // 348 and eastDistance gives (-178-175+360)%360 = 7, so the east edge moves to -178 and
        // the new box crosses the meridian with west 170 > east -178.
        if (!this.isLongitudeInRange(longitude)) {
            double westGap = westDistance(westLongitude, longitude);
            double eastGap = eastDistance(eastLongitude, longitude);
            if (westGap < eastGap) {
                westLongitude = longitude;
            } else {
                eastLongitude = longitude;
            }
        }
        SLatLngBounds newSLatLngBound = null;
        try {
            newSLatLngBound = new SLatLngBounds(new GeoPoint(minLatitude, westLongitude), new GeoPoint(maxLatitude, eastLongitude));
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        // If building the new box throws, the current box comes back unchanged, so the result is
        // never null.
        return newSLatLngBound == null ? this : newSLatLngBound;
    }

    private boolean isLatitudeInRange(double latitude) {
        return southwest.getLatitude() <= latitude && latitude <= northeast.getLatitude();
    }

    // 西经度大于东经度时，矩形跨越180度经线
    private boolean isLongitudeInRange(double longitude) {
        double west = this.southwest.getLongitude();
        double east = this.northeast.getLongitude();
        // For a wrapped box with west 170 and east -178, longitude 179 passes through 170 <= 179
        // and -179 passes through -179 <= -178.
        return west <= east ? this.southwest.getLongitude() <= longitude && longitude <= this.northeast.getLongitude() : this.southwest.getLongitude() <= longitude || longitude <= this.northeast.getLongitude();
    }

    private static double westDistance(double west, double longitude) {
        // Degrees the west edge must move westward to reach the longitude; adding 360 before the
        // modulus keeps the result in [0, 360) for longitudes between -180 and 180.
        return (west - longitude + 360.0D) % 360.0D;
    }

    private static double eastDistance(double east, double longitude) {
        return (longitude - east + 360.0D) % 360.0D;
    }

    /**
     * 经纬度矩形工具类，添加计算点，build生成经纬度矩形
     */
    public static final class Builder {
        private double minLatitude = Double.POSITIVE_INFINITY;
        private double maxLatitude = Double.NEGATIVE_INFINITY;
        /**
         * NaN marks that no point has been included yet; both include and build test for it.
         */
        private double westLongitude = Double.NaN;
        private double eastLongitude = Double.NaN;

        public Builder include(GeoPoint point) {
            if (point == null)
                return this;
            this.minLatitude = Math.min(this.minLatitude, point.getLatitude());
            this.maxLatitude = Math.max(this.maxLatitude, point.getLatitude());
            double longitude = point.getLongitude();
            if (Double.isNaN(this.westLongitude)) {
                this.westLongitude = longitude;
                this.eastLongitude = longitude;
            } else if (!this.containsLongitude(longitude)) {
                double westGap = SLatLngBounds.westDistance(this.westLongitude, longitude);
                double eastGap = SLatLngBounds.eastDistance(this.eastLongitude, longitude);
                if (westGap < eastGap) {
                    this.westLongitude = longitude;
                } else {
                    this.eastLongitude = longitude;
                }
            }
            return this;
        }

        private boolean containsLongitude(double longitude) {
            return this.westLongitude <= this.eastLongitude ? this.westLongitude <= longitude && longitude <= this.eastLongitude : this.westLongitude <= longitude || longitude <= this.eastLongitude;
        }

        public SLatLngBounds build() {
            if (Double.isNaN(this.westLongitude)) {
                Log.w("LatLngBounds", "no included points");
                // With no points there is no box, so callers must handle a null return.
                return null;
            } else {
                double temp;
                // West is kept greater than east when include has wrapped the box across the 180°
                // meridian.
                if (this.minLatitude > this.maxLatitude) {
                    // Swapping keeps the smaller latitude in the south-west corner so that the
                    // constructor's check does not reject the box.
                    temp = this.minLatitude;
                    this.minLatitude = this.maxLatitude;
                    this.maxLatitude = temp;
                }
                return new SLatLngBounds(new GeoPoint(this.minLatitude, this.westLongitude), new GeoPoint(this.maxLatitude, this.eastLongitude));
            }
        }
    }
}
