package cc.ralnenex.location;

/**
 * The user's last position and when it was taken (ms since the epoch).
 */
public class MyLocation {
    private double latitude;
    private double longitude;
    private long milliseconds;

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

    public long getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(long milliseconds) {
        this.milliseconds = milliseconds;
    }
}
