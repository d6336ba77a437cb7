package cc.ralnenex.entity;

/**
 * A position in degrees, and for a recorded point of a ride also its time, height, speed and
 * the distance and duration since the point before (as cc.ralnenex.location2.LocUtils fills them).
 */
public class GpsPoint implements java.io.Serializable {
    private double latitude;
    private double longitude;
    private double altitude;
    private double gpsAltitude;
    private double pressure;
    private double accuracy;
    private float speed;
    private float rawSpeed;
    private double distance;
    private double stepDistance;
    private float duration;
    private java.util.Date date;
    private Double recordTime;
    private boolean autoStop;
    private boolean abnormal;
    private double calDistance;
    private double calSpeed;
    private double timeInterval;
    private double altitudeChange;
    private String timeText;
    private int segmentCount;
    private int kilometerMark;

    public GpsPoint() {
    }

    /** A point at a stored route point's position, height, speed, distance and time. */
    public GpsPoint(RoutePoint point) {
        this(point.getLatitude(), point.getLongitude());
        this.altitude = point.getAltitude();
        this.speed = (float) point.getSpeed();
        this.distance = point.getDistance();
        this.date = new java.util.Date(point.getTime());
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

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getGpsAltitude() {
        return gpsAltitude;
    }

    public void setGpsAltitude(double gpsAltitude) {
        this.gpsAltitude = gpsAltitude;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /** km/h */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getRawSpeed() {
        return rawSpeed;
    }

    public void setRawSpeed(float rawSpeed) {
        this.rawSpeed = rawSpeed;
    }

    /** m */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /** m from the point before */
    public double getStepDistance() {
        return stepDistance;
    }

    public void setStepDistance(double stepDistance) {
        this.stepDistance = stepDistance;
    }

    /** s since the point before */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Double getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Double recordTime) {
        this.recordTime = recordTime;
    }

    public boolean isAutoStop() {
        return autoStop;
    }

    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    public double getCalDistance() {
        return calDistance;
    }

    public void setCalDistance(double calDistance) {
        this.calDistance = calDistance;
    }

    public double getCalSpeed() {
        return calSpeed;
    }

    public void setCalSpeed(double calSpeed) {
        this.calSpeed = calSpeed;
    }

    public double getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(double timeInterval) {
        this.timeInterval = timeInterval;
    }

    public double getAltitudeChange() {
        return altitudeChange;
    }

    public void setAltitudeChange(double altitudeChange) {
        this.altitudeChange = altitudeChange;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public int getKilometerMark() {
        return kilometerMark;
    }

    public void setKilometerMark(int kilometerMark) {
        this.kilometerMark = kilometerMark;
    }
}
