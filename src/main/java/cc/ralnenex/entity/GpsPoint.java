package cc.ralnenex.entity;

/**
 * A position in degrees (written for cc.ralnenex.location's requester and geocoder; its other
 * callers' members are not here yet).
 */
public class GpsPoint implements java.io.Serializable {
    private double latitude;
    private double longitude;

    public GpsPoint() {
    }

    public GpsPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
