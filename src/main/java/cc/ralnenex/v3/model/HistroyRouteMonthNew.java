/*
 * Holds one month-level row of a route-history list: a large set of route and summary values plus
 * a list of HistroyRouteDay children. It is shaped to serve as a parent in a bignerdranch
 * expandable RecyclerView and as an expandable, multi-type item for the com.chad.library adapter.
 * Children come only from setmChildItemList and are handed back unchanged by getChildItemList.
 * getItemType and getLevel both return 0 and isInitiallyExpanded returns false, so every instance
 * reports as a collapsed, level-0 item of type 0 whatever its contents. Each other member just
 * stores and returns the value last set, with no checks or conversion.
 */
package cc.ralnenex.v3.model;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Both expandable contracts use HistroyRouteDay as the child type, but getChildItemList reads only
 * mChildItemList. Nothing in this class adds to or reads the sub-item list inherited from
 * AbstractExpandableItem, so filling one does not fill the other.
 */
public class HistroyRouteMonthNew extends AbstractExpandableItem<HistroyRouteDay>  implements ParentListItem, MultiItemEntity, Serializable {
    /**
     * Null until setmChildItemList runs. The list is kept by reference, so later changes the
     * caller makes to it show up through getChildItemList.
     */
    private List<HistroyRouteDay> mChildItemList;
    /**
     * Route record values start here; each is stored exactly as given, and each String field reads
     * as null when never set.
     */
    private String id;
    private String name;
    private String userId;
    private String createDate;
    private String isStop;
    private String stopTime;
    private String uploadDate;
    /**
     * distance is a primitive double, unlike most fields around it, so it reads as 0.0 rather than
     * null when unset, and a real 0.0 cannot be told apart from a missing value.
     */
    private double distance;
    /**
     * sportTime is held as text, like the speed, pace, altitude, elevation, calorie, heart-rate
     * and cadence fields below. Any arithmetic on them needs the caller to parse the string first
     * and to handle null or non-numeric text.
     */
    private String sportTime;
    private String equipmentId;
    private String ridingType;
    private String deviceDetail;
    /**
     * Fields whose names begin with is are Strings, not booleans, so any test on them is a text
     * comparison and null is a possible value beside whatever text is stored.
     */
    private String isIOS;
    private String collectInterval;
    private String visibleType;
    private String sendInterval;
    private String isProcess;
    private String isBetter;
    private String coordinateSystem;
    private String sharing;
    private String temperature;
    private String weather;
    private String forumId;
    /**
     * Kept as one raw String; nothing in this class parses it or checks that it is well-formed
     * JSON.
     */
    private String recordJson;
    private String isHeadline;
    private String imageId;
    private String isChina;
    private String offline;
    private String avgSpeed;
    private String avgPace;
    private String maxSpeed;
    private String maxAltitude;
    private String minAltitude;
    private String sportType;
    private String createMonth;
    /**
     * Stored whole as a String with no parsing or size limit, so whatever length is set stays in
     * memory for as long as the object does, including when it is serialized.
     */
    private String gpx;
    private String md5;
    private String elevationCorrectFlag;
    private String uphillDistance;
    private String downhillDistance;
    private String upElevation;
    private String downElevation;
    private String calorie;
    private String avgHeartrate;
    private String maxHeartrate;
    private String minHeartrate;
    private String avgCadence;
    private String maxCadence;
    private String isAbnormal;
    private String sysMark;
    private String isJsoned;
    private String flag;
    private String randomKey;
    private String privacyImageId;
    private String source;
    private String routeRemark;
    /**
     * total is a String while routeCount below is an int. The class never relates the two, so each
     * has to be set and read on its own.
     */
    private String total;//总数
    /**
     * page and pageSize are ints that read as 0 when unset; nothing here checks them against total
     * or routeCount.
     */
    private int page;//页数
    private int pageSize;//每页条数
    /**
     * These summary values are Strings here, while HistroyRouteMonthResponse.ObjBean has fields of
     * the same three names as a double and two ints, so a copy from one to the other needs a
     * conversion such as String.valueOf.
     */
    private String totalDistance;//总路程
    private String totalSportTimeHour;//总时间-小时
    private String totalSportTimeMinute;//总时间-分钟
    private int routeCount;//总条数
    private String isFriend;//加好友
    /**
     * The hour and minute parts are separate Strings with no link to sportTime. Nothing keeps them
     * in step, so setting sportTime leaves both parts unchanged.
     */
    private String sportTimeHour;//小时
    private String sportTimeMinute;//分钟
    private String accessPath;//图片地址
    private String createDateName;//标题名称
    private String period;//轨迹开始时间-结束时间
    private String startAddress;//起始地点
    private String endAddress;//结束地点
    private String createMonthName;//月标题名称
    /**
     * An int even though the nearby display-name fields are Strings, so it reads as 0 rather than
     * null when unset.
     */
    private int sportTimeName;//运动时间名称
    private String timeZone;//时区
    private String model;

    /**
     * Replaces any earlier list by reference without copying; passing null makes getChildItemList
     * return null.
     */
    public void setmChildItemList(List<HistroyRouteDay> mChildItemList) {
        this.mChildItemList = mChildItemList;
    }

    /**
     * Returns the stored list itself, not a copy, so the adapter and the caller that set it share
     * one list. It is null before setmChildItemList is called.
     */
    @Override
    public List<HistroyRouteDay> getChildItemList() {
        return mChildItemList;
    }

    /**
     * Returns 0 for every instance regardless of field values, so in a multi-type adapter every
     * month row maps to the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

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
     * Returns the raw double: 0.0 both when never set and when set to zero.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Accepts any double, including negative values and NaN, without checks.
     */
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

    public String getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(String visibleType) {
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

    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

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

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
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

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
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

    /**
     * No parsing happens here, so non-numeric text is stored as given.
     */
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
        // Accepts zero or negative values unchecked; no calculation in this class reads pageSize.
        this.pageSize = pageSize;
    }


    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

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

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getSportTimeHour() {
        return sportTimeHour;
    }

    public void setSportTimeHour(String sportTimeHour) {
        this.sportTimeHour = sportTimeHour;
    }

    public String getSportTimeMinute() {
        return sportTimeMinute;
    }

    public void setSportTimeMinute(String sportTimeMinute) {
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

    /**
     * Takes an int while sibling display fields take text, so a caller holding a string must parse
     * it first.
     */
    public void setSportTimeName(int sportTimeName) {
        this.sportTimeName = sportTimeName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Stored as text with no check that it names a valid time zone.
     */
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
     * Fixed at 0 for every instance, so the expandable adapter treats each month as a top-level
     * row.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Returns false for every instance, so under the ParentListItem contract each month starts
     * collapsed and its day children appear only after it is expanded.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
