/*
 * Mutable result holder pairing a success flag with a distance, a duration, an end address text
 * and a list of GeoPoint values; the setters store values as given with no checks. geoPoints is
 * package-private, so classes in this package can read or replace it without the setter, and
 * getGeoPoints returns the stored list itself rather than a copy.
 */
package cc.ralnenex.v3.model.vo;

import cc.ralnenex.mapmodule.GeoPoint;

import java.util.List;

public class Direction {
    private boolean success;
    private int distanceM;
    private int durationMin;
    private String endAddress;
    List<GeoPoint> geoPoints;


    public int getDistanceM() {
        return distanceM;
    }

    public int getDurationMin() {
        return durationMin;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public List<GeoPoint> getGeoPoints() {
        return geoPoints;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDistanceM(int distanceM) {
        this.distanceM = distanceM;
    }

    public void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setGeoPoints(List<GeoPoint> geoPoints) {
        this.geoPoints = geoPoints;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
