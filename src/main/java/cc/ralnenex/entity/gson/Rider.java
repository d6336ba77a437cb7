package cc.ralnenex.entity.gson;

import android.graphics.Bitmap;

import cc.ralnenex.mapmodule.SMarkerOptions;

/**
 * One rider near the user (nearriders2). The marker and its avatar bitmap are set by the map screen, not by the server.
 */
public class Rider implements Comparable<Rider> {

    private int id;
    private String name;
    private String sex;
    private String avatar_path;
    private double distance;
    private double latitude;
    private double longitude;

    public transient SMarkerOptions sMarkerOptions;
    public transient Bitmap bmAvator;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Nearer riders first.
     */
    @Override
    public int compareTo(Rider other) {
        return Double.compare(distance, other.distance);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
