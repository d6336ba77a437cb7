/*
 * Holds one location sample of a recorded track: its place in a route, adjusted and raw
 * coordinates and altitude, direction, distance, accuracy, speed, timing fields and a suspect
 * flag. It is Serializable and has only constructors and accessors, so nothing is computed or
 * checked when values are set.
 */
package cc.ralnenex.entity;

import java.io.Serializable;
import java.util.Date;

public class Record implements Serializable {
    /**
     * Fixed at 1L so serialized instances stay readable after compatible changes such as adding a
     * field, which then takes its default value.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;

    // 轨迹ID
    private Integer route_id;

    //在轨迹中坐标顺序
    private Integer route_index;

    private String is_stop;

    private String end_live_content;

    // 综合坐标计算%4326
    private Double latitude;

    // 综合坐标计算%4326
    private Double longitude;

    //原始经纬度坐标
    private Double real_longitude;
    private Double real_latitude;

    /**
     * Defaults to false; its accessors are isSuspectRecord and setSuspectRecord, so the setter
     * does not carry the is prefix.
     */
    private boolean isSuspectRecord=false;

    /** 海拔 */
    private Double altitude;

    private Double raw_altitude;

    /**
     * The float fields direction, distance, radius, speed and sporttime are primitives, so they
     * default to 0 and can never be null.
     */
    private float direction;

    private String record_time;

    private float distance;

    /**
     * 精度
     */
    private float radius;
    /**
     * 定位消息来源
     */
    private String loctype;
    /**
     * 当前速度
     */
    private float speed;

    private String routeTitle;

    private float sporttime;
    //运动记录的标志
    private Integer mark;

    /**
     * timeStamp is a primitive long defaulting to 0 and is kept apart from record_time (a String)
     * and locTime (a Date); none of the three is derived from another.
     */
    private long timeStamp;

    public Record(){

    }

    /**
     * Sets only the adjusted coordinates; the raw coordinates, altitude and all other boxed fields
     * stay null.
     */
    public Record(Double latitude, Double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getRoute_index() {
        return route_index;
    }

    public void setRoute_index(Integer route_index) {
        this.route_index = route_index;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }


    public String getEnd_live_content() {
        return end_live_content;
    }

    public void setEnd_live_content(String end_live_content) {
        this.end_live_content = end_live_content;
    }

    public Integer getRoute_id() {
        return route_id;
    }

    public void setRoute_id(Integer route_id) {
        this.route_id = route_id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Boxes the primitive radius on the way out, so the result is never null.
     */
    public Float getRadius() {
        return radius;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; a float argument selects
     * the primitive overload further down instead.
     */
    public void setRadius(Float radius) {
        this.radius = radius;
    }

    public String getLoctype() {
        return loctype;
    }

    public void setLoctype(String loctype) {
        this.loctype = loctype;
    }

    public Float getSpeed() {
        return speed;
    }

    /**
     * Uses the same unboxing as setRadius(Float), so a null speed throws NullPointerException.
     */
    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public float getSporttime() {
        return sporttime;
    }

    public void setSporttime(float sporttime) {
        this.sporttime = sporttime;
    }

    public Integer getMark() {
        return mark;
    }

    public void setMark(Integer mark) {
        this.mark = mark;
    }

    public Double getRaw_altitude() {
        return raw_altitude;
    }

    public void setRaw_altitude(Double raw_altitude) {
        this.raw_altitude = raw_altitude;
    }

    public boolean isSuspectRecord() {
        return isSuspectRecord;
    }

    public void setSuspectRecord(boolean suspectRecord) {
        isSuspectRecord = suspectRecord;
    }

    public Double getReal_latitude() {
        return real_latitude;
    }

    public void setReal_latitude(Double real_latitude) {
        this.real_latitude = real_latitude;
    }

    public Double getReal_longitude() {
        return real_longitude;
    }

    public void setReal_longitude(Double real_longitude) {
        this.real_longitude = real_longitude;
    }

    public Date getLocTime() {
        return locTime;
    }

    public void setLocTime(Date locTime) {
        this.locTime = locTime;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setLocTime is called.
     */
    private Date locTime;

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /**
     * Overload of setRadius(Float) that takes a primitive, so no null can reach the field through
     * it.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }
}
