/*
 * Plain holder for one activity record. Unlike SyncDataModel, it also carries a route id and a
 * user id, uses camelCase names for most fields and keeps calories as a double. It has only
 * getters and setters, with no checks or derived values.
 */
package cc.ralnenex.v3.model;

public class SyncDataModelEF1 {
    //轨迹ID
    private int routeId;
    private long equipmentId;//设备
    //用户ID
    private String userId;
    private String name;
    //速度
    private float avgSpeed;
    //创建时间
    private String createDate;

    /**
     * Keeps the underscore spelling, as route_remark does, while the other fields are camelCase;
     * their getter and setter names follow the same spelling.
     */
    private String stop_time;
    //距离
    private float distance;
    /**
     * A float, so fractions of a second are kept.
     */
    private float sportTime;//秒数

    /**
     * A double, so fractional calories are kept without rounding.
     */
    private double calorie; //卡路里
    /**
     * Empty string by default, so getRoute_remark returns text rather than null unless a setter
     * passes null.
     */
    private String route_remark="";

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public long getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getRoute_remark() {
        return route_remark;
    }

    public void setRoute_remark(String route_remark) {
        this.route_remark = route_remark;
    }
}
