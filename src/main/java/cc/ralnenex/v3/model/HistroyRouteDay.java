/*
 * Holds one recorded route as a serializable bean. Each field is read and written only through its
 * own getter and setter, with no checks, defaults or derived values, so an unset field reads as 0,
 * 0.0 or null. Through MultiItemEntity it can also be a row in a multi-type RecyclerView adapter.
 * HistroyRouteDayResponse carries a list of these, and HistroyRouteMonth groups them as children
 * under a month header. Most yes/no and code values are strings such as "0" or "1", so callers
 * must compare them as text and not as numbers.
 */
package cc.ralnenex.v3.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The class is Serializable but declares no serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field therefore stops older serialized instances
 * from being read back.
 */
public class HistroyRouteDay implements MultiItemEntity, Serializable {
    //本地id
    private int id;
    //离线名称
    private String name;
    //离线人id
    private String userId;
    //离线创建时间
    private String createDate;
    //运动状态 0：暂停 1：继续
    private String isStop;
    //暂停时间
    private String stopTime;
    //离线上传时间 0：未上传 1：已上传
    private String uploadDate;
    //路线总距离
    private double distance;
    //运动总时间
    private String sportTime;
    //距离设备id
    private String equipmentId;
    //骑行类型
    private String ridingType;
    //距离设备详情
    private String deviceDetail;
    //是否是ios 0：否 1：是
    private String isIOS;
    //采集频率
    private String collectInterval;
    //可见类型
    private int visibleType;
    //发送频率
    private String sendInterval;
    //离线是否处理过 0：未处理 1：已处理
    private String isProcess;
    //是否是好路线 0：否 1：是
    private String isBetter;
    //坐标系统 (0:WGS_84 1:GCJ_02 2:BD_09)
    private String coordinateSystem;
    //路线分享标识 1:非分享 2:分享到专题 3:分享到首页分享列表和专题 4:专题和 5.独立活动 6.分享到专题和首页分享列表 不能修改
    private String sharing;
    //离线温度
    private String temperature;
    //离线天气
    private String weather;
    //圈子id
    private String forumId;
    //离线json
    private String recordJson;
    //是否是首页分享列表的位置 0：否 1：是 不能修改
    private String isHeadline;
    //背景图片id
    private String imageId;
    //是否是中国
    private String isChina;
    //是否离线数据
    private String offline;
    //平均速度
    private double avgSpeed;
    //平均配速
    private String avgPace;
    //最大速度
    private String maxSpeed;
    //最大海拔
    private String maxAltitude;
    //最小海拔
    private String minAltitude;
    //运动类型（1：骑行；2：跑步；3：电助力）
    private int sportType;
    //离线创建月份 2016-08（按照月份分）
    private String createMonth;
    //gpx文件
    private String gpx;
    //md5
    private String md5;
    //爬升下降是否修改过 0：未修改 1：修改过
    private String elevationCorrectFlag;
    //上坡距离
    private String uphillDistance;
    //下坡距离
    private String downhillDistance;
    //上升海拔
    private String upElevation;
    //下降海拔
    private String downElevation;
    //卡路里
    private String calorie;
    //平均心率
    private String avgHeartrate;
    //最大心率
    private String maxHeartrate;
    //最小心率
    private String minHeartrate;
    //平均踏频
    private String avgCadence;
    //最大踏频
    private String maxCadence;
    //是否异常离线 0：否 1：是
    private String isAbnormal;
    //系统拆分标识
    private String sysMark;
    //是否json 0：否 1：是
    private String isJsoned;
    //非h5的离线分享，请传1
    private String flag;
    //加密串
    private String randomKey;
    //隐私模式背景图片id
    private String privacyImageId;
    //离线路线来源 0:其他 1:高骑 2:佳明 3:托卡
    private int source;
    //活动备注
    private String routeRemark;

    /**
     * These paging values sit beside the per-route fields as plain holders. total is a string
     * while page and pageSize are ints, and nothing in the class relates them to each other or to
     * the route data.
     */
    private String total;
    private int page;
    private int pageSize;
    /**
     * 总里程
     */
    private String totalDistance;
    /**
     * 总时长-时
     */
    private String totalSportTimeHour;
    /**
     * 总时长-分
     */
    private String totalSportTimeMinute;
    /**
     * 列表计数
     */
    private String routeCount;
    /**
     * 好友
     */
    private String isFriend;

    /**
     * Hours and minutes are held as ints, apart from the string sportTime. No setter updates the
     * others, so code that sets sportTime must also set these two if it reads both.
     */
    private int sportTimeHour;

    private int sportTimeMinute;
    /**
     * 静态图片地址
     */
    private String accessPath;

    /**
     * The display-name fields are stored apart from createDate and createMonth. Nothing here
     * formats them from those values, so they stay null unless a caller sets them.
     */
    private String createDateName;

    private String period;

    private String startAddress;

    private String endAddress;
    /**
     * 日期名称
     */
    private String createMonthName;

    /**
     * sportTimeName is an int, unlike the string createDateName and createMonthName. It therefore
     * reads 0 rather than null when it was never set.
     */
    private int sportTimeName;

    /**
     * timeZone is kept only as text. Nothing in this class applies it to createDate or any other
     * time field.
     */
    private String timeZone;

    private String model;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The date comes back exactly as it was set. createMonth and createDateName are not updated
     * from it.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * isStop is a string code, where "0" is paused and "1" is continued per the field note. Any
     * other text, or null, matches neither.
     */
    public String getIsStop() {
        return isStop;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    /**
     * distance is a double and defaults to 0.0, while the summary totalDistance is a string. A
     * mixed sum needs a parse step.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getRidingType() {
        return ridingType;
    }

    public void setRidingType(String ridingType) {
        this.ridingType = ridingType;
    }

    public String getDeviceDetail() {
        return deviceDetail;
    }

    public void setDeviceDetail(String deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public String getIsIOS() {
        return isIOS;
    }

    public void setIsIOS(String isIOS) {
        this.isIOS = isIOS;
    }

    public String getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(String collectInterval) {
        this.collectInterval = collectInterval;
    }

    /**
     * visibleType is an int, so a record that never had it set reads 0.
     */
    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public String getSendInterval() {
        return sendInterval;
    }

    public void setSendInterval(String sendInterval) {
        this.sendInterval = sendInterval;
    }

    public String getIsProcess() {
        return isProcess;
    }

    public void setIsProcess(String isProcess) {
        this.isProcess = isProcess;
    }

    public String getIsBetter() {
        return isBetter;
    }

    public void setIsBetter(String isBetter) {
        this.isBetter = isBetter;
    }

    /**
     * Only the code string is stored, for example "1" for GCJ_02. No coordinate conversion happens
     * here, so readers must pick the system from this value themselves.
     */
    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    /**
     * The sharing code is plain text. The "don't change" note on the field is not enforced, and
     * this setter accepts any value.
     */
    public String getSharing() {
        return sharing;
    }

    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    /**
     * Setting recordJson does not touch isJsoned. The two flags must be kept in step by the
     * caller.
     */
    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    public String getIsHeadline() {
        return isHeadline;
    }

    public void setIsHeadline(String isHeadline) {
        this.isHeadline = isHeadline;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getIsChina() {
        return isChina;
    }

    public void setIsChina(String isChina) {
        this.isChina = isChina;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    /**
     * avgSpeed is a double while maxSpeed is a string. Comparing the two therefore needs maxSpeed
     * parsed first, and a null or non-numeric maxSpeed fails there.
     */
    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(String avgPace) {
        this.avgPace = avgPace;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(String maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public String getMinAltitude() {
        return minAltitude;
    }

    public void setMinAltitude(String minAltitude) {
        this.minAltitude = minAltitude;
    }

    /**
     * Returns the raw int. A record that never had it set gives 0, which is outside the 1 to 3
     * codes listed on the field.
     */
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * The year-month text is stored as given and is not derived from createDate. Grouping by month
     * depends on callers filling it consistently.
     */
    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public String getGpx() {
        return gpx;
    }

    public void setGpx(String gpx) {
        this.gpx = gpx;
    }

    /**
     * The md5 string is only stored. Nothing here computes it or checks it against gpx or
     * recordJson.
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Setting the elevation or distance values below does not change this flag. Whoever edits them
     * also decides whether to set it to "1".
     */
    public String getElevationCorrectFlag() {
        return elevationCorrectFlag;
    }

    public void setElevationCorrectFlag(String elevationCorrectFlag) {
        this.elevationCorrectFlag = elevationCorrectFlag;
    }

    public String getUphillDistance() {
        return uphillDistance;
    }

    public void setUphillDistance(String uphillDistance) {
        this.uphillDistance = uphillDistance;
    }

    public String getDownhillDistance() {
        return downhillDistance;
    }

    public void setDownhillDistance(String downhillDistance) {
        this.downhillDistance = downhillDistance;
    }

    public String getUpElevation() {
        return upElevation;
    }

    public void setUpElevation(String upElevation) {
        this.upElevation = upElevation;
    }

    public String getDownElevation() {
        return downElevation;
    }

    public void setDownElevation(String downElevation) {
        this.downElevation = downElevation;
    }

    /**
     * Calorie, heart-rate and cadence values are strings, so empty or null must be handled before
     * any arithmetic on them.
     */
    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getAvgHeartrate() {
        return avgHeartrate;
    }

    public void setAvgHeartrate(String avgHeartrate) {
        this.avgHeartrate = avgHeartrate;
    }

    public String getMaxHeartrate() {
        return maxHeartrate;
    }

    public void setMaxHeartrate(String maxHeartrate) {
        this.maxHeartrate = maxHeartrate;
    }

    public String getMinHeartrate() {
        return minHeartrate;
    }

    public void setMinHeartrate(String minHeartrate) {
        this.minHeartrate = minHeartrate;
    }

    public String getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(String avgCadence) {
        this.avgCadence = avgCadence;
    }

    public String getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(String maxCadence) {
        this.maxCadence = maxCadence;
    }

    public String getIsAbnormal() {
        return isAbnormal;
    }

    public void setIsAbnormal(String isAbnormal) {
        this.isAbnormal = isAbnormal;
    }

    public String getSysMark() {
        return sysMark;
    }

    public void setSysMark(String sysMark) {
        this.sysMark = sysMark;
    }

    public String getIsJsoned() {
        return isJsoned;
    }

    public void setIsJsoned(String isJsoned) {
        this.isJsoned = isJsoned;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public String getPrivacyImageId() {
        return privacyImageId;
    }

    public void setPrivacyImageId(String privacyImageId) {
        this.privacyImageId = privacyImageId;
    }

    /**
     * source is an int defaulting to 0, which per the field note is the "other" source. An unset
     * record is therefore indistinguishable from one explicitly marked as other.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRouteRemark() {
        return routeRemark;
    }

    public void setRouteRemark(String routeRemark) {
        this.routeRemark = routeRemark;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * Total hours and minutes are separate strings. They are not derived from totalDistance or
     * from any single route's sportTime.
     */
    public String getTotalSportTimeHour() {
        return totalSportTimeHour;
    }

    public void setTotalSportTimeHour(String totalSportTimeHour) {
        this.totalSportTimeHour = totalSportTimeHour;
    }

    public String getTotalSportTimeMinute() {
        return totalSportTimeMinute;
    }

    public void setTotalSportTimeMinute(String totalSportTimeMinute) {
        this.totalSportTimeMinute = totalSportTimeMinute;
    }

    public String getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(String routeCount) {
        this.routeCount = routeCount;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }


    /**
     * Returns only what setSportTimeHour stored. For example, a sportTime of "90" minutes does not
     * turn this into 1 unless a caller sets it.
     */
    public int getSportTimeHour() {
        return sportTimeHour;
    }

    public void setSportTimeHour(int sportTimeHour) {
        this.sportTimeHour = sportTimeHour;
    }

    public int getSportTimeMinute() {
        return sportTimeMinute;
    }

    public void setSportTimeMinute(int sportTimeMinute) {
        this.sportTimeMinute = sportTimeMinute;
    }

    public String getAccessPath() {
        return accessPath;
    }

    public void setAccessPath(String accessPath) {
        this.accessPath = accessPath;
    }

    public String getCreateDateName() {
        return createDateName;
    }

    public void setCreateDateName(String createDateName) {
        this.createDateName = createDateName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getCreateMonthName() {
        return createMonthName;
    }

    public void setCreateMonthName(String createMonthName) {
        this.createMonthName = createMonthName;
    }

    public int getSportTimeName() {
        return sportTimeName;
    }

    public void setSportTimeName(int sportTimeName) {
        this.sportTimeName = sportTimeName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Always returns 1, so the adapter maps every HistroyRouteDay to the same view type. A second
     * layout would need this value to vary per instance.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
