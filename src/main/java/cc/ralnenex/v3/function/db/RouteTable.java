/*
 * Names the columns of the route table and converts between Route objects and database rows.
 * parse2Route reads one row through DbTool, so a NULL text column becomes null and a NULL numeric
 * column becomes 0 on the Route. toContentValues goes the other way but writes only the title. The
 * cursor must already be on a row, and its query must return every column that parse2Route reads.
 */
package cc.ralnenex.v3.function.db;

import android.content.ContentValues;
import android.database.Cursor;

import cc.ralnenex.entity.Route;

/**
 * Holds only static members; the class is abstract and has no instance state.
 */
public abstract class RouteTable {

    /**
     * Table name used in SELECT_FROM_ROUTE; DbManager also passes it as the helper name for the
     * unuploaded-route query.
     */
    public static final String TABLE_NAME = "route";
    /**
     * Read into Route.setId, separately from route_id, which goes to setRoute_id.
     */
    public static final String ID = "id";
    public static final String COLUME_USER_ID = "user_id";
    public static final String COLUME_ROUTE_ID = "route_id";

    public static final String COLUME_TROOP_ID = "troop_id";
    public static final String COLUME_OFFLINE = "offline";
    /**
     * The collect and send intervals are read as ints, so a NULL value yields 0.
     */
    public static final String COLUME_COLLECT_INTERVAL = "collectInterval";
    public static final String COLUME_SEND_INTERVAL = "sendInterval";
    public static final String COLUME_FLAG = "flag";

    /**
     * Coordinates are read as doubles, unlike most statistics columns below, which are read as
     * floats.
     */
    public static final String COLUME_LATITUDE = "latitude";
    public static final String COLUME_LONGITUDE = "longitude";
    public static final String COLUME_VISIBLE_TYPE = "visibleType";

    public static final String COLUME_RECORDS_COMPRESSED = "records_compressed";
    public static final String COLUME_RECORD84_COMPRESSED = "records84_compressed";

    /**
     * Both status columns are read as strings, so the Route receives the stored text or null
     * rather than a number.
     */
    public static final String COLUME_IS_CREATE = "is_create";
    public static final String COLUME_IS_STOP = "isStop";

    public static final String COLUME_SHAREURL = "shareurl";

    public static final String COLUME_MAP_IMAGE = "map_image";
    public static final String COLUME_MAP_ADDRESS = "mapdress";
    public static final String COLUMN_POSITIONS_PERKM = "positions_perkm";
    public static final String COLUME_MAP_IMAGE_UPLOADED = "map_image_uploaded";

    public static final String COLUME_EQUIPMENT_ID = "equipment_id";

    /**
     * Read as a string and copied to both record_time and create_date on the Route.
     */
    public static final String COLUME_RECORD_TIME = "record_time";
    public static final String COLUME_SPORTTYPE = "sport_type";
    public static final String COLUME_TEMPERATURE = "temperature";
    /**
     * Sport time and distance are read as floats into setSportTime_h and setTotalDistance_km.
     */
    public static final String COLUME_SPORTTIME = "sportTime";
    public static final String COLUME_DISTANCE = "distance";
    public static final String COLUME_CALORIE = "calorie";
    public static final String COLUME_ELEVATIONS_COMPRESSED = "elevations_compressed";
    public static final String COLUME_ENDDATE = "enddate";


    public static final String COLUME_TITLE = "title";
    public static final String COLUME_DESCRIPTION = "description";

    /**
     * Speed and elevation figures are read as floats; calorie is the exception and is read as a
     * double.
     */
    public static final String COLUME_AVG_SPEED = "avg_speed";
    public static final String COLUME_PACE = "pace";
    //爬升
    public static final String COLUME_UP_ELEVATION = "upelevation";
    //下降
    public static final String COLUME_DOWN_ELEVATION = "downelevation";

    public static final String COLUME_AVG_PACE = "avg_pace";
    public static final String COLUME_MAX_SPEED = "max_speed";
    public static final String COLUME_MAX_ALTITUDE = "max_altitude";
    public static final String COLUME_MIN_ALTITUDE = "min_altitude";
    /**
     * Stored as an int flag. parse2Route turns exactly 1 into true, so 0, NULL (read as 0) or any
     * other value gives false.
     */
    public static final String COLUME_RECTIFY_ALTITUDE = "rectify_altitude";

    public static final String COLUME_UPHILL = "uphill";
    public static final String COLUME_DOWNHILL = "downhill";

    public static final String COLUME_DEVICE = "device";
    public static final String COLUME_CITY = "city";
    /**
     * Read as an int, unlike the other device and location columns in this group, which are read
     * as strings.
     */
    public static final String COLUME_ISCHINA = "is_china";
    public static final String COLUME_WEATHER = "weather";
    public static final String COLUME_SOFT_VERSION = "soft_version";
    public static final String COLUME_SYSTEM_VERSION = "system_version";
    public static final String COLUME_LIVE_CONTENT = "live_content";
    public static final String COLUME_END_LIVE_CONTENT = "end_live_content";

    public static final String COLUME_BATTERY_LATEST = "battery_latest";
    public static final String COLUME_BATTERY_USAGE = "battery_usage";

    /**
     * Heart-rate columns are read as ints, while the cadence columns next to them are read as
     * floats.
     */
    public static final String COLUME_MAX_HR = "maxhr";
    public static final String COLUME_MIN_HR = "minhr";
    public static final String COLUME_AVG_HR = "avghr";
    public static final String COLUME_MAX_CADENCE = "maxcadence";
    public static final String COLUME_AVG_CADENCE = "avgcadence";

    /**
     * Each of these four columns is read as a nullable string.
     */
    public static final String COLUME_SINA = "sina";
    public static final String COLUME_TENCTENT = "tencent";
    public static final String COLUME_WEIXIN = "weixin";
    public static final String COLUME_QZONE = "qzone";

    /**
     * Year and month are separate int columns; NULL reads as 0.
     */
    public static final String COLUME_YEAR = "year";
    public static final String COLUME_MONTH = "month";

    public static final String COLUME_VALIDE_DISTANCE = "valid_distance";
    public static final String COLUME_BLESPEEDS_COMPRESSED = "blespeeds_compressed";
    public static final String COLUME_BLECADENCES_COMPRESSED = "blecadences_compressed";
    public static final String COLUME_BLEHEARTRATES_COMPRESSED = "bleheartrates_compressed";

    /**
     * Ends with a space so a clause can be appended directly. For example, SELECT_FROM_ROUTE +
     * "WHERE user_id=3" gives "SELECT * FROM route WHERE user_id=3".
     */
    public static final String SELECT_FROM_ROUTE = "SELECT * FROM " + TABLE_NAME + " ";

    /**
     * Builds values for an insert or update that hold only the title column, taken from
     * Route.getName. Every other column is left out, so an update with these values leaves the
     * other columns unchanged.
     */
    public static ContentValues toContentValues(Route oRoute) {
        ContentValues cv = new ContentValues();
        cv.put(COLUME_TITLE, oRoute.getName());
        return cv;
    }

    /**
     * Maps the current row field by field. Missing values fall back to DbTool defaults instead of
     * failing, so a row whose avghr is NULL yields avaHr 0, and one whose title is NULL yields a
     * null name.
     */
    public static Route parse2Route(Cursor cursor) {
        Route mRoute = new Route();
        mRoute.setName(DbTool.getString(cursor, RouteTable.COLUME_TITLE));
        mRoute.setIsStop(DbTool.getString(cursor, COLUME_IS_STOP));
        mRoute.setShareurl(DbTool.getString(cursor, COLUME_SHAREURL));
        mRoute.setId(DbTool.getInt(cursor, ID));
        mRoute.setIs_create(DbTool.getString(cursor, COLUME_IS_CREATE));
        mRoute.setRecord_time(DbTool.getString(cursor, COLUME_RECORD_TIME));//创建时间
        // Create date has no column of its own; it reuses the record time just read, so this line
        // must stay after setRecord_time.
        mRoute.setCreate_date(mRoute.getRecord_time());
        mRoute.setUser_id(DbTool.getInt(cursor, COLUME_USER_ID));
        mRoute.setEquipment_id(DbTool.getInt(cursor, COLUME_EQUIPMENT_ID));
        mRoute.setLatitude(DbTool.getDouble(cursor, COLUME_LATITUDE));
        mRoute.setLongitude(DbTool.getDouble(cursor, COLUME_LONGITUDE));
        mRoute.setRoute_id(DbTool.getInt(cursor, COLUME_ROUTE_ID));
        mRoute.setLive_content(DbTool.getString(cursor, COLUME_LIVE_CONTENT));
        mRoute.setCollectInterval(DbTool.getInt(cursor, COLUME_COLLECT_INTERVAL));//采集频率
        mRoute.setVisibleType(DbTool.getInt(cursor, COLUME_VISIBLE_TYPE));//可见性
        mRoute.setSendInterval(DbTool.getInt(cursor, COLUME_SEND_INTERVAL));//发送频率
        mRoute.setSina(DbTool.getString(cursor, COLUME_SINA));
        mRoute.setTencent(DbTool.getString(cursor, COLUME_TENCTENT));
        mRoute.setWeixin(DbTool.getString(cursor, COLUME_WEIXIN));
        mRoute.setQzone(DbTool.getString(cursor, COLUME_QZONE));
        mRoute.setFlag(DbTool.getString(cursor, COLUME_FLAG));
        mRoute.setOffline(DbTool.getString(cursor, COLUME_OFFLINE));
        mRoute.setEnd_date(DbTool.getString(cursor, COLUME_ENDDATE));//结束时间
        mRoute.setSportTime_h(DbTool.getFloat(cursor, COLUME_SPORTTIME));//总运动时间
        mRoute.setTotalDistance_km(DbTool.getFloat(cursor, COLUME_DISTANCE));//公里数
        mRoute.setAvaSpeed(DbTool.getFloat(cursor, COLUME_AVG_SPEED));
        mRoute.setMaxSpeed(DbTool.getFloat(cursor, COLUME_MAX_SPEED));
        mRoute.setMaxAltitude(DbTool.getFloat(cursor, COLUME_MAX_ALTITUDE));
        mRoute.setMinAltitude(DbTool.getFloat(cursor, COLUME_MIN_ALTITUDE));
        mRoute.setRectify_altitude(DbTool.getInt(cursor, COLUME_RECTIFY_ALTITUDE) == 1);
        mRoute.setTemperature(DbTool.getInt(cursor, COLUME_TEMPERATURE));
        mRoute.setWeather(DbTool.getString(cursor, COLUME_WEATHER));
        mRoute.setIs_china(DbTool.getInt(cursor, COLUME_ISCHINA));
        mRoute.setSport_type(DbTool.getString(cursor, COLUME_SPORTTYPE));
        mRoute.setCity(DbTool.getString(cursor, COLUME_CITY));
        mRoute.setDevice(DbTool.getString(cursor, COLUME_DEVICE));
        mRoute.setSystem_version(DbTool.getString(cursor, COLUME_SYSTEM_VERSION));
        mRoute.setSoft_version(DbTool.getString(cursor, COLUME_SOFT_VERSION));
        mRoute.setEnd_Live_Content(DbTool.getString(cursor, COLUME_END_LIVE_CONTENT));
        mRoute.setUphill(DbTool.getFloat(cursor, COLUME_UPHILL));
        mRoute.setDownhill(DbTool.getFloat(cursor, COLUME_DOWNHILL));
        mRoute.setUpelevation(DbTool.getFloat(cursor, COLUME_UP_ELEVATION));
        mRoute.setDownelevation(DbTool.getFloat(cursor, COLUME_DOWN_ELEVATION));
        mRoute.setCalorie(DbTool.getDouble(cursor, COLUME_CALORIE));
        mRoute.setMaxHr(DbTool.getInt(cursor, COLUME_MAX_HR));
        mRoute.setMinHr(DbTool.getInt(cursor, COLUME_MIN_HR));
        mRoute.setAvaHr(DbTool.getInt(cursor, COLUME_AVG_HR));
        mRoute.setAvaCandence(DbTool.getFloat(cursor, COLUME_AVG_CADENCE));
        mRoute.setMaxCadence(DbTool.getFloat(cursor, COLUME_MAX_CADENCE));
        mRoute.setMapAddress(DbTool.getString(cursor, COLUME_MAP_ADDRESS));
        mRoute.setPositionsPerKm(DbTool.getString(cursor, COLUMN_POSITIONS_PERKM));
        mRoute.setYear(DbTool.getInt(cursor, COLUME_YEAR));
        mRoute.setMonth(DbTool.getInt(cursor, COLUME_MONTH));
        // valid_distance is read as an int, whereas distance above is read as a float.
        mRoute.setValid_distance(DbTool.getInt(cursor, COLUME_VALIDE_DISTANCE));
        return mRoute;
    }

}
