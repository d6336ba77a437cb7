/*
 * Plain holder for one activity record: device id, name, average speed, start date and stop time,
 * distance, sport time in seconds, calories, a remark and a time zone offset. It has only getters
 * and setters; nothing is computed or validated.
 */
package cc.ralnenex.v3.model;

public class SyncDataModel {
    //设备
    private long equipment_id;
    private String name;
    //速度
    private float avg_speed;
    //创建时间
    private String create_date;

    /**
     * getTimeZone returns 8, not 0, unless setTimeZone is called.
     */
    private int timeZone=8;

    public String getRoute_remark() {
        return route_remark;
    }

    public void setRoute_remark(String route_remark) {
        this.route_remark = route_remark;
    }

    /**
     * Starts as an empty string, not null, so reading it before setRoute_remark gives text;
     * setRoute_remark(null) can still make it null.
     */
    private String route_remark="";


    private String stop_time;
    //距离
    private float distance;
    private float sportTime;//秒数

    /**
     * A whole number here, while SyncDataModelEF1 keeps calories as a double.
     */
    private int calorie;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getSportTime() {
        return sportTime;
    }

    public void setSportTime(float sportTime) {
        this.sportTime = sportTime;
    }

    public float getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(float avg_speed) {
        this.avg_speed = avg_speed;
    }

    public long getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(long equipment_id) {
        this.equipment_id = equipment_id;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
