package cc.ralnenex.entity;

import java.io.Serializable;

/**
 * A map position in degrees with an optional title (a checkpoint's name).
 */
public class GeoPoint2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    private String title;

    public GeoPoint2(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public GeoPoint2(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The checkpoint name; the same value as the title. */
    public String getName() {
        return title;
    }
}
