// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private boolean hasRadius;
    private float speed;
    private int satelliteNumber;
    private int locType = TypeCriteriaException;
    private String time;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String poi;

    public BDLocation() {
    }

    /** A fix from android.location: type GPS, time as "yyyy-MM-dd HH:mm:ss", speed in km/h. */
    public BDLocation(android.location.Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        hasRadius = location.hasAccuracy();
        radius = location.getAccuracy();
        speed = location.getSpeed() * 3.6F;
        android.os.Bundle extras = location.getExtras();
        satelliteNumber = extras == null ? 0 : extras.getInt("satellites", 0);
        locType = TypeGpsLocation;
        time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(location.getTime()));
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasRadius() {
        return hasRadius;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    /** The address of the fix (null when the option asks for none or no place is known there). */
    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    void setAddress(String province, String city, String district, String place) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = province + (province.equals(city) ? "" : city) + district + place;
    }

    public boolean hasPoi() {
        return poi != null;
    }

    public String getPoi() {
        return poi;
    }
}
