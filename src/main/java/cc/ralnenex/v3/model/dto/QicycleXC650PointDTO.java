package cc.ralnenex.v3.model.dto;

/**
 * A GPS fix of an XC650 bike.
 */
public class QicycleXC650PointDTO {
    private double lat;
    private double lng;
    private String time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
