package cc.ralnenex.entity;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.diff.IDiffRecord;
import cc.ralnenex.mapmodule.IGeoPoint;

import com.baidu.location.BDLocation;

import java.util.Date;

/**
 * One position of a ride or of the user, with what the location sources and the record tables
 * keep about it. speed is in km/h, radius is the accuracy in metres (-1 when unknown), distances
 * are in metres. The diff_* values are the raw record columns the diff encoder reads; a packed
 * point's latitude, longitude and distance are the point's own position and distance so far (a
 * route book is packed from its points' positions and drawn from the unpacked ones).
 */
public class LocationPoint implements Parcelable, IGeoPoint, IDiffRecord {

    public enum LocType { gps, wifi }

    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float radius;
    private LocType loctype;
    private Date locTime;
    private String city;
    private String recordtime;
    private String isStop;
    private Integer mark;
    private int section;
    private boolean discard;
    private boolean repateLoc;
    private boolean hasUsed;
    private float distanceFromLastLoc;
    private double sumDistance;
    private float speedbetweengps;
    private double gpsspeed;
    private float sportTimeInterval;
    /**
     * Null until a time is set, so a point built without one can be told apart.
     */
    private Double recordTimeStamp;
    private double direction;
    private double gradient;
    private double real_latitude;
    private double real_longitude;
    private double real_distance;
    private double raw_altitude;
    private double raw_speed;
    private double raw_gpsspeed;
    private double raw_sporttime;
    private double altitude_subtract;
    private Double diff_record_time;
    private double diff_seconds;
    private double diff_altitude;
    private double diff_speed;
    private double diff_accuracy;
    private double diff_direction;

    public LocationPoint() {
    }

    public LocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LocationPoint(double latitude, double longitude, double altitude) {
        this(latitude, longitude);
        this.altitude = altitude;
    }

    public LocationPoint(double latitude, double longitude, double altitude, float speed, float radius) {
        this(latitude, longitude, altitude);
        this.speed = speed;
        this.radius = radius;
    }

    public LocationPoint(double latitude, double longitude, double altitude, float speed, float radius, float speedbetweengps) {
        this(latitude, longitude, altitude, speed, radius);
        this.speedbetweengps = speedbetweengps;
    }

    public LocationPoint(double latitude, double longitude, double altitude, float speed, float radius, LocType loctype) {
        this(latitude, longitude, altitude, speed, radius, loctype, new Date());
    }

    public LocationPoint(double latitude, double longitude, double altitude, float speed, float radius, LocType loctype, Date locTime) {
        this(latitude, longitude, altitude, speed, radius);
        this.loctype = loctype;
        this.locTime = locTime;
    }

    /**
     * A fix from Android's LocationManager; its speed in m/s becomes km/h. The fix as reported is
     * also the raw (WGS-84) position and altitude that the record table keeps and uploads.
     */
    public LocationPoint(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.hasAltitude() ? location.getAltitude() : 0,
                location.getSpeed() * 3.6f, location.hasAccuracy() ? location.getAccuracy() : -1,
                LocType.gps, new Date(location.getTime()));
        this.direction = location.getBearing();
        this.gpsspeed = this.speed;
        this.real_latitude = this.latitude;
        this.real_longitude = this.longitude;
        this.raw_altitude = this.altitude;
    }

    /**
     * A fix from the Baidu location client (its speed is already km/h), with its city when the
     * client was asked for the address. fixTime true takes the time the fix reports
     * ("yyyy-MM-dd HH:mm:ss"), false (or an unreadable time) the time now.
     */
    public LocationPoint(BDLocation location, boolean fixTime) {
        this(location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(),
                location.getRadius(), location.getLocType() == BDLocation.TypeGpsLocation ? LocType.gps : LocType.wifi,
                new Date());
        this.city = location.getCity();
        if (fixTime && location.getTime() != null) {
            try {
                this.locTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(location.getTime());
            } catch (java.text.ParseException e) {
                // keeps the time now
            }
        }
    }

    /** A stored record row. */
    public LocationPoint(Record record) {
        this(record.getLatitude() == null ? 0 : record.getLatitude(), record.getLongitude() == null ? 0 : record.getLongitude(),
                record.getAltitude() == null ? 0 : record.getAltitude());
        this.speed = record.getSpeed() == null ? 0 : record.getSpeed();
        this.radius = record.getRadius();
        this.loctype = "wifi".equals(record.getLoctype()) ? LocType.wifi : LocType.gps;
        this.locTime = record.getLocTime();
        this.recordtime = record.getRecord_time();
        this.isStop = record.getIs_stop();
        this.mark = record.getMark();
        this.direction = record.getDirection();
        this.sumDistance = record.getDistance();
        if (record.getRaw_altitude() != null) {
            this.raw_altitude = record.getRaw_altitude();
        }
        if (record.getReal_latitude() != null) {
            this.real_latitude = record.getReal_latitude();
        }
        if (record.getReal_longitude() != null) {
            this.real_longitude = record.getReal_longitude();
        }
    }

    protected LocationPoint(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        speed = in.readFloat();
        radius = in.readFloat();
        int loctypeOrdinal = in.readInt();
        loctype = loctypeOrdinal == -1 ? null : LocType.values()[loctypeOrdinal];
        long locTimeMillis = in.readLong();
        locTime = locTimeMillis == -1 ? null : new Date(locTimeMillis);
        city = in.readString();
        recordtime = in.readString();
        isStop = in.readString();
        mark = (Integer) in.readValue(Integer.class.getClassLoader());
        section = in.readInt();
        discard = in.readByte() != 0;
        repateLoc = in.readByte() != 0;
        hasUsed = in.readByte() != 0;
        distanceFromLastLoc = in.readFloat();
        sumDistance = in.readDouble();
        speedbetweengps = in.readFloat();
        gpsspeed = in.readDouble();
        sportTimeInterval = in.readFloat();
        recordTimeStamp = (Double) in.readValue(Double.class.getClassLoader());
        direction = in.readDouble();
        gradient = in.readDouble();
        real_latitude = in.readDouble();
        real_longitude = in.readDouble();
        real_distance = in.readDouble();
        raw_altitude = in.readDouble();
        raw_speed = in.readDouble();
        raw_gpsspeed = in.readDouble();
        raw_sporttime = in.readDouble();
        altitude_subtract = in.readDouble();
        diff_record_time = (Double) in.readValue(Double.class.getClassLoader());
        diff_seconds = in.readDouble();
        diff_altitude = in.readDouble();
        diff_speed = in.readDouble();
        diff_accuracy = in.readDouble();
        diff_direction = in.readDouble();
    }

    public static final Creator<LocationPoint> CREATOR = new Creator<LocationPoint>() {
        @Override
        public LocationPoint createFromParcel(Parcel in) {
            return new LocationPoint(in);
        }

        @Override
        public LocationPoint[] newArray(int size) {
            return new LocationPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeFloat(speed);
        dest.writeFloat(radius);
        dest.writeInt(loctype == null ? -1 : loctype.ordinal());
        dest.writeLong(locTime == null ? -1 : locTime.getTime());
        dest.writeString(city);
        dest.writeString(recordtime);
        dest.writeString(isStop);
        dest.writeValue(mark);
        dest.writeInt(section);
        dest.writeByte((byte) (discard ? 1 : 0));
        dest.writeByte((byte) (repateLoc ? 1 : 0));
        dest.writeByte((byte) (hasUsed ? 1 : 0));
        dest.writeFloat(distanceFromLastLoc);
        dest.writeDouble(sumDistance);
        dest.writeFloat(speedbetweengps);
        dest.writeDouble(gpsspeed);
        dest.writeFloat(sportTimeInterval);
        dest.writeValue(recordTimeStamp);
        dest.writeDouble(direction);
        dest.writeDouble(gradient);
        dest.writeDouble(real_latitude);
        dest.writeDouble(real_longitude);
        dest.writeDouble(real_distance);
        dest.writeDouble(raw_altitude);
        dest.writeDouble(raw_speed);
        dest.writeDouble(raw_gpsspeed);
        dest.writeDouble(raw_sporttime);
        dest.writeDouble(altitude_subtract);
        dest.writeValue(diff_record_time);
        dest.writeDouble(diff_seconds);
        dest.writeDouble(diff_altitude);
        dest.writeDouble(diff_speed);
        dest.writeDouble(diff_accuracy);
        dest.writeDouble(diff_direction);
    }

    /** The same box the coordinate fixing uses (FixGPS.outOfChina), inverted. */
    public static boolean isInChina(double latitude, double longitude) {
        return !(longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271);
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public LocType getLoctype() {
        return loctype;
    }

    public void setLoctype(LocType loctype) {
        this.loctype = loctype;
    }

    public Date getLocTime() {
        return locTime;
    }

    public void setLocTime(Date locTime) {
        this.locTime = locTime;
    }

    public String getCity() {
        return city;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public Integer getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isDiscard() {
        return discard;
    }

    public void setDiscard(boolean discard) {
        this.discard = discard;
    }

    public boolean isRepateLoc() {
        return repateLoc;
    }

    public void setRepateLoc(boolean repateLoc) {
        this.repateLoc = repateLoc;
    }

    public void setHasUsed(boolean hasUsed) {
        this.hasUsed = hasUsed;
    }

    public boolean isHasUsed() {
        return hasUsed;
    }

    public float getDistanceFromLastLoc() {
        return distanceFromLastLoc;
    }

    public void setDistanceFromLastLoc(float distanceFromLastLoc) {
        this.distanceFromLastLoc = distanceFromLastLoc;
    }

    public double getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(double sumDistance) {
        this.sumDistance = sumDistance;
    }

    public float getSpeedbetweengps() {
        return speedbetweengps;
    }

    public void setSpeedbetweengps(float speedbetweengps) {
        this.speedbetweengps = speedbetweengps;
    }

    public double getGpsspeed() {
        return gpsspeed;
    }

    public void setGpsspeed(double gpsspeed) {
        this.gpsspeed = gpsspeed;
    }

    public float getSportTimeInterval() {
        return sportTimeInterval;
    }

    public void setSportTimeInterval(float sportTimeInterval) {
        this.sportTimeInterval = sportTimeInterval;
    }

    public Double getRecordTimeStamp() {
        return recordTimeStamp;
    }

    public void setRecordTimeStamp(double recordTimeStamp) {
        this.recordTimeStamp = recordTimeStamp;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public double getGradient() {
        return gradient;
    }

    public double getReal_latitude() {
        return real_latitude;
    }

    public void setReal_latitude(double real_latitude) {
        this.real_latitude = real_latitude;
    }

    public double getReal_longitude() {
        return real_longitude;
    }

    public void setReal_longitude(double real_longitude) {
        this.real_longitude = real_longitude;
    }

    public double getReal_distance() {
        return real_distance;
    }

    public void setReal_distance(double real_distance) {
        this.real_distance = real_distance;
    }

    public double getRaw_altitude() {
        return raw_altitude;
    }

    public void setRaw_altitude(double raw_altitude) {
        this.raw_altitude = raw_altitude;
    }

    public double getRaw_speed() {
        return raw_speed;
    }

    public void setRaw_speed(double raw_speed) {
        this.raw_speed = raw_speed;
    }

    public double getRaw_gpsspeed() {
        return raw_gpsspeed;
    }

    public void setRaw_gpsspeed(double raw_gpsspeed) {
        this.raw_gpsspeed = raw_gpsspeed;
    }

    public double getRaw_sporttime() {
        return raw_sporttime;
    }

    public void setRaw_sporttime(double raw_sporttime) {
        this.raw_sporttime = raw_sporttime;
    }

    public double getAltitude_subtract() {
        return altitude_subtract;
    }

    public Double getDiff_record_time() {
        return diff_record_time;
    }

    public void setDiff_record_time(Double diff_record_time) {
        this.diff_record_time = diff_record_time;
    }

    public Double getDiff_seconds() {
        return diff_seconds;
    }

    public void setDiff_seconds(Double diff_seconds) {
        this.diff_seconds = diff_seconds;
    }

    public Double getDiff_latitude() {
        return latitude;
    }

    public void setDiff_latitude(Double diff_latitude) {
        this.latitude = diff_latitude;
    }

    public Double getDiff_longitude() {
        return longitude;
    }

    public void setDiff_longitude(Double diff_longitude) {
        this.longitude = diff_longitude;
    }

    public Double getDiff_altitude() {
        return diff_altitude;
    }

    public void setDiff_altitude(Double diff_altitude) {
        this.diff_altitude = diff_altitude;
    }

    public Double getDiff_speed() {
        return diff_speed;
    }

    public void setDiff_speed(Double diff_speed) {
        this.diff_speed = diff_speed;
    }

    public Double getDiff_accuracy() {
        return diff_accuracy;
    }

    public void setDiff_accuracy(Double diff_accuracy) {
        this.diff_accuracy = diff_accuracy;
    }

    public Double getDiff_direction() {
        return diff_direction;
    }

    public void setDiff_direction(Double diff_direction) {
        this.diff_direction = diff_direction;
    }

    public Double getDiff_distance() {
        return sumDistance;
    }

    public void setDiff_distance(Double diff_distance) {
        this.sumDistance = diff_distance;
    }

    // A point has no sensor values of its own: these read as null and setting them keeps nothing.

    public Double getDiff_power() {
        return null;
    }

    public void setDiff_power(Double value) {
    }

    public Double getDiff_section() {
        return null;
    }

    public void setDiff_section(Double value) {
    }

    public Double getDiff_cadence() {
        return null;
    }

    public void setDiff_cadence(Double value) {
    }

    public Double getDiff_heart_rate() {
        return null;
    }

    public void setDiff_heart_rate(Double value) {
    }

    public Double getDiff_elevation() {
        return null;
    }

    public void setDiff_elevation(Double value) {
    }

    public Double getDiff_slope() {
        return null;
    }

    public void setDiff_slope(Double value) {
    }

    public Double getDiff_rear_gears() {
        return null;
    }

    public void setDiff_rear_gears(Double value) {
    }

    public Double getDiff_front_gears() {
        return null;
    }

    public void setDiff_front_gears(Double value) {
    }

    public Double getDiff_rear_speeds() {
        return null;
    }

    public void setDiff_rear_speeds(Double value) {
    }

    public Double getDiff_front_speeds() {
        return null;
    }

    public void setDiff_front_speeds(Double value) {
    }

    public Double getDiff_used_satellites_count() {
        return null;
    }

    public void setDiff_used_satellites_count(Double value) {
    }

    public Double getDiff_found_satellites_count() {
        return null;
    }

    public void setDiff_found_satellites_count(Double value) {
    }

    public Double getDiff_dev_time() {
        return null;
    }

    public void setDiff_dev_time(Double value) {
    }

    public Double getDiff_revolutions() {
        return null;
    }

    public void setDiff_revolutions(Double value) {
    }
}
