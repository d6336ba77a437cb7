/*
 * Maps each metric key that TxtPart.setType accepts to its display title. Most constants share
 * their name with the key. The mode constant uses the key "ef1_mode", which is the string
 * setType's switch checks.
 */
package cc.ralnenex.v3.view.sport.part;

public enum Type {
    speed("speed", "实时速度"),
    distance("distance", "里程"),
    pace("pace", "配速"),
    sportTime("sportTime", "运动时间"),
    avgSpeed("avgSpeed", "平均速度"),
    maxSpeed("maxSpeed", "最高速度"),
    altitude("altitude", "海拔"),
    cadence ("cadence", "踏频"),
    climbingDist("climbingDist", "爬坡距离"),
    datetime("datetime", "当地时间"),
    calorie("calorie", "卡路里"),
    heartRate("heartRate", "心率"),
    pitch("pitch", "步频"),
    mode("ef1_mode", "模式"),
    battery("battery", "电量"),
    ;
    private final String key;



    Type(String key, String title) {
        this.title=title;
        this.key=key;
    }
    private final String title;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }
}
