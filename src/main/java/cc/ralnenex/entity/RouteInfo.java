package cc.ralnenex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One ride as the old screens keep it: the local index and server id, its totals and extremes,
 * the flags saying where it came from and whether it is synced, and its share links.
 */
public class RouteInfo implements Serializable {

    private Integer id;
    private Integer routeId;
    private Integer routeIndex;
    private Integer index;
    private Integer serverId;
    private Integer localId;
    private Integer userId;
    private Integer equipmentId;
    private Integer visibleType;
    private Integer status;
    private Integer temperature;
    private String name;
    private String title;
    private String createDate;
    private String syncFlag;
    private String sourceFlag;
    private String shareUrl;
    private String thumbnailPath;
    private String mapImageUrl;
    private String liveContent;
    private String sportType;
    private String runType;
    private String flag;
    private String weather;
    private String pointsDataJson;
    private float distance;
    private float avgSpeed;
    private float maxSpeed;
    private float sportTime;
    private float pace;
    private float avgPace;
    private double maxAltitude;
    private double minAltitude;
    private double calorie;
    private double totalDistance;
    private double uphill;
    private double downhill;
    private double upElevator;
    private double downElevator;
    private double upElevation;
    private double downElevation;
    private double uphillDistance;
    private double downhillDistance;
    private Float minCadence;
    private Float maxCadence;
    private Float avgCadence;
    private Integer minHeartRate;
    private Integer maxHeartRate;
    private Integer avgHeartRate;
    private boolean elevationCorrected;
    private BikeEquipment equipment;
    private List<Float> paces;
    private List<Float> segmentValues;
    private String offline;
    private int troopId;
    private double startLatitude;
    private double startLongitude;
    private String endText;
    /** ms between the newest point's fix and its arrival. */
    public long locationDelay;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public Integer getRouteIndex() {
        return routeIndex;
    }

    public void setRouteIndex(Integer routeIndex) {
        this.routeIndex = routeIndex;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public Integer getLocalId() {
        return localId;
    }

    public void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(Integer equipmentId) {
        this.equipmentId = equipmentId;
    }

    public Integer getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(Integer visibleType) {
        this.visibleType = visibleType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(String syncFlag) {
        this.syncFlag = syncFlag;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getMapImageUrl() {
        return mapImageUrl;
    }

    public void setMapImageUrl(String mapImageUrl) {
        this.mapImageUrl = mapImageUrl;
    }

    public String getLiveContent() {
        return liveContent;
    }

    public void setLiveContent(String liveContent) {
        this.liveContent = liveContent;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getPointsDataJson() {
        return pointsDataJson;
    }

    public void setPointsDataJson(String pointsDataJson) {
        this.pointsDataJson = pointsDataJson;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getSportTime() {
        return sportTime;
    }

    public void setSportTime(float sportTime) {
        this.sportTime = sportTime;
    }

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public float getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(float avgPace) {
        this.avgPace = avgPace;
    }

    public double getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(double maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public double getMinAltitude() {
        return minAltitude;
    }

    public void setMinAltitude(double minAltitude) {
        this.minAltitude = minAltitude;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getUphill() {
        return uphill;
    }

    public void setUphill(double uphill) {
        this.uphill = uphill;
    }

    public double getDownhill() {
        return downhill;
    }

    public void setDownhill(double downhill) {
        this.downhill = downhill;
    }

    public double getUpElevator() {
        return upElevator;
    }

    public void setUpElevator(double upElevator) {
        this.upElevator = upElevator;
    }

    public double getDownElevator() {
        return downElevator;
    }

    public void setDownElevator(double downElevator) {
        this.downElevator = downElevator;
    }

    public double getUpElevation() {
        return upElevation;
    }

    public void setUpElevation(double upElevation) {
        this.upElevation = upElevation;
    }

    public double getDownElevation() {
        return downElevation;
    }

    public void setDownElevation(double downElevation) {
        this.downElevation = downElevation;
    }

    public double getUphillDistance() {
        return uphillDistance;
    }

    public void setUphillDistance(double uphillDistance) {
        this.uphillDistance = uphillDistance;
    }

    public double getDownhillDistance() {
        return downhillDistance;
    }

    public void setDownhillDistance(double downhillDistance) {
        this.downhillDistance = downhillDistance;
    }

    public Float getMinCadence() {
        return minCadence;
    }

    public void setMinCadence(Float minCadence) {
        this.minCadence = minCadence;
    }

    public Float getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(Float maxCadence) {
        this.maxCadence = maxCadence;
    }

    public Float getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(Float avgCadence) {
        this.avgCadence = avgCadence;
    }

    public Integer getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(Integer minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public Integer getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(Integer maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public Integer getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(Integer avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public boolean isElevationCorrected() {
        return elevationCorrected;
    }

    public void setElevationCorrected(boolean elevationCorrected) {
        this.elevationCorrected = elevationCorrected;
    }

    public BikeEquipment getEquipment() {
        return equipment;
    }

    public void setEquipment(BikeEquipment equipment) {
        this.equipment = equipment;
    }

    public List<Float> getPaces() {
        return paces;
    }

    public void setPaces(List<Float> paces) {
        this.paces = paces;
    }

    public List<Float> getSegmentValues() {
        return segmentValues;
    }

    public void setSegmentValues(List<Float> segmentValues) {
        this.segmentValues = segmentValues;
    }

    public Integer getMinHeartrate() {
        return minHeartRate;
    }

    public void setMinHeartrate(Integer value) {
        this.minHeartRate = value;
    }

    public Integer getMaxHeartrate() {
        return maxHeartRate;
    }

    public void setMaxHeartrate(Integer value) {
        this.maxHeartRate = value;
    }

    public Integer getAvgHeartrate() {
        return avgHeartRate;
    }

    public void setAvgHeartrate(Integer value) {
        this.avgHeartRate = value;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public int getTroopId() {
        return troopId;
    }

    public void setTroopId(int troopId) {
        this.troopId = troopId;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    /** The closing text of the ride. */
    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    /** The distance in km (as the route table keeps it). */
    public double getTotalDistanceKm() {
        return distance;
    }

    /** The riding time in hours (as the route table keeps it). */
    public double getTotalTimeH() {
        return sportTime;
    }

    public float getDuration() {
        return sportTime;
    }

    /**
     * Adds a recorded point to the totals: its distance (m) and duration (s) since the point
     * before, and the highest speed and the height range.
     */
    public void addPoint(GpsPoint point, boolean fromNetwork) {
        if (point == null || point.isAbnormal()) {
            return;
        }
        distance += point.getDistance() / 1000f;
        totalDistance = distance;
        sportTime += point.getDuration() / 3600.0;
        if (point.getSpeed() > maxSpeed) {
            maxSpeed = point.getSpeed();
        }
        if (!fromNetwork) {
            if (maxAltitude == 0 || point.getAltitude() > maxAltitude) {
                maxAltitude = point.getAltitude();
            }
            if (minAltitude == 0 || point.getAltitude() < minAltitude) {
                minAltitude = point.getAltitude();
            }
        }
    }

    /** The same ride as a Route (local index, server id, distance), for code written for Route. */
    public Route toRoute() {
        Route route = new Route();
        route.setId(index != null ? index : routeIndex != null ? routeIndex : localId);
        route.setRoute_id(routeId);
        route.setTotalDistance_km((float) getTotalDistanceKm());
        route.setSportTime_h(sportTime);
        return route;
    }
}
