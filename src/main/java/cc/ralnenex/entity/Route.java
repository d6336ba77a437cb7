/*
 * Models one recorded route: its identifiers, sharing and device fields, and the ride statistics
 * that reStatics builds up one LocationPoint at a time. Each accepted point updates the altitude
 * extremes, top and average speed, the distance and time totals, and climb and descent. When the
 * point crosses a whole kilometre, it also updates the per-kilometre pace list (read through
 * RecordDBClient) and a JSON list of kilometre positions, then hands the route to
 * Utils.getCalorie. Running fields such as lastElevation carry state from one call to the next, so
 * the results depend on the order in which points are fed. The route moves between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor must keep one shared
 * field order.
 */
package cc.ralnenex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.RoundTool;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route implements Parcelable {
	private static final long serialVersionUID = 1L;

	/**
	 * Rebuilds a Route through the protected Parcel constructor, so that constructor's read order
	 * is the only decoding rule.
	 */
	public static final Creator<Route> CREATOR = new Creator<Route>() {
		public Route createFromParcel(Parcel in) {
			return new Route(in);
		}

		public Route[] newArray(int size) {
			return new Route[size];
		}
	};

	/**
	 * Passed as the route key to RecordDBClient.getMailPace in reStatics when a kilometre's pace
	 * is looked up.
	 */
	private Integer id;// 记录ID
	private String is_create;
	private String record_time; // 记录时间
	/**
	 * 统计part1
	 */
	private Integer user_id;
	private Integer equipment_id;
	private double latitude;
	private double longitude;
	private Integer route_id;
	private String live_content;
	private String route_remark;
	private Integer collectInterval;
	private Integer visibleType;
	private Integer sendInterval;
	private String isStop;
	private int uploadPercent;
	private double altitude;
	/**
	 * A public nullable Long; it is written with writeValue, so a null value survives a parcel
	 * round trip.
	 */
	public Long timeDifferent;
	private String model;
	private String mapAddress;
	/**
	 * Sent through writeSerializable and cast back on read, so Weather has to implement
	 * Serializable.
	 */
	private Weather route_weather;
	private String flag;
	private String mapdress;
	private String name; // 途径描述
	private String create_date;
	private String end_date;
	private float maxSpeed; // 最大速度
	/**
	 * Set in reStatics to totalDistance_km / sportTime_h, which gives kilometres per hour, or to 0
	 * while no time has been added.
	 */
	private float avaSpeed; // 平均速度
	/**
	 * Start values sit outside any real reading, so the first point reStatics accepts replaces
	 * both. A route read from a Parcel takes whatever values were written instead.
	 */
	private double maxAltitude = -10000, minAltitude = 10000; // 最高海拔、最低海拔
	private float totalDistance_km; // 总距离(KM)
	private float valid_distance; // 有效距离
	private LocationPoint lastLp;
	//平均配速
	private float avamSpeed;
	/**
	 * reStatics adds each point's sport interval divided by 3600 to this field; getTotalTime and
	 * setTotalTime convert it to and from seconds.
	 */
	private float sportTime_h; // 运动时长(h)
	private float showSportTime_h; // 运动时长(h)
	//每km对应的经纬度信息
	private String positionsPerKm;
	private Integer troop_id;
	private String sina;
	private String tencent;
	private String weixin;
	private String qzone;
	private String offline;
	private int temperature;//温度
	private String  weather;//天气
	private int year;
	private int month; 
	private String end_Live_Content;
	private int is_china;
	private String device;
	private String system_version;
	private String soft_version;
	private String city;
	private String sport_type;
	private String thumbnail_path;
	private String  thumbnail_path_big;
	private int pointCount;
	private boolean rectify_altitude = false;// 是否已经校正过了
	/**
	 * reStatics adds each point's distance from the last point here when its raw altitude is above
	 * the previous point's altitude; the downhill field works the same way for lower altitudes.
	 */
	private double uphill;// 上坡距离(m)
	private double downhill;// 下坡距离(m)
	private double upelevation;// 上升高度(m)
	private double downelevation;// 下降高度(m)
	/**
	 * Null means reStatics has not yet seen a point, so the first point becomes the baseline and
	 * adds no climb or descent. Written with writeValue so that the null state survives
	 * parcelling.
	 */
	private Double lastElevation = null;// 记录上一个点的海拔
	private int maxTemperature;
	private int minTemperature;
	private Float maxCadence;//最大踏频
	private Float minCadence;//最小踏频
	private Float avaCandence;//平均踏频
	private Integer maxHr;//最大心率
	private Integer minHr;//最小心率
	private Integer avaHr;//平均心率
	/**
	 * reStatics reads this after calling Utils.getCalorie with true, and calls it again with false
	 * when the value is zero or below.
	 */
	private double calorie;
	private String randomkey;
	public int getUser_flag() {
		return user_flag;
	}

	public void setUser_flag(int user_flag) {
		this.user_flag = user_flag;
	}

	public int getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * timeZone and user_flag are the last two values in the parcel order, read and written after
	 * the battery fields.
	 */
	private int timeZone;


//	0-User/IRiding客户端 1-IRiding设备 2-第三方导入
	private int user_flag;

	public String getRandomkey() {
		return randomkey;
	}

	public void setRandomkey(String randomkey) {
		this.randomkey = randomkey;
	}

	public String getStop_time_stamps() {
		return stop_time_stamps;
	}

	public void setStop_time_stamps(String stop_time_stamps) {
		this.stop_time_stamps = stop_time_stamps;
	}

	private String stop_time_stamps;

	//是否上通勤(0:不是通勤;1:是通勤)
	private int is_commute;


	public int getIs_commute() {
		return is_commute;
	}

	public void setIs_commute(int is_commute) {
		this.is_commute = is_commute;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	private String image_path;


	public int getRouteline_id() {
		return routeline_id;
	}

	public void setRouteline_id(int routeline_id) {
		this.routeline_id = routeline_id;
	}

	private int routeline_id;
	private Equipment equipment;//设备

	public String getSportTimeStr() {
		return sportTimeStr;
	}

	public void setSportTimeStr(String sportTimeStr) {
		this.sportTimeStr = sportTimeStr;
	}

	// 运动时长字符串
	private String  sportTimeStr;

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	private boolean collect;//是否收藏

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	private boolean visible;//是否可见

	public boolean isMyRoute() {
		return isMyRoute;
	}

	public void setMyRoute(boolean myRoute) {
		isMyRoute = myRoute;
	}

	private boolean isMyRoute;

	private String shareurl;
	/**
	 * Index i holds the pace for kilometre i + 1. reStatics fills kilometres with no looked-up
	 * pace with 0f, so the list length follows the highest kilometre mark seen.
	 */
	private List<Float> paces;//每km配速
	/**
	 * A public field with no accessor, starting at 0; it is only copied through the parcel and
	 * printed by toString here.
	 */
	public float offsetDistance_km=0;
	/**
	 * Starts as an empty map. writeToParcel writes its size first, so it must not be null when the
	 * route is parcelled.
	 */
	private Map<String,Integer> altitudeDelta = new HashMap<String,Integer>();
	
	/**
	 * Leaves every field at its declared default, including the altitude start values and the
	 * empty altitudeDelta map that reStatics and writeToParcel depend on.
	 */
	public Route() {
	}



	/**
	 * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
	 * moved must change both methods in the same way, or every later value will be read from the
	 * wrong place.
	 */
	protected Route(Parcel in) {
		// Nullable wrapper fields use readValue to match writeValue, which stores a type tag so
		// that a null comes back as null and not as 0.
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		is_create = in.readString();
		record_time = in.readString();
		user_id = (Integer) in.readValue(Integer.class.getClassLoader());
		equipment_id = (Integer) in.readValue(Integer.class.getClassLoader());
		latitude = in.readDouble();
		longitude = in.readDouble();
		route_id = (Integer) in.readValue(Integer.class.getClassLoader());
		live_content = in.readString();
		route_remark = in.readString();
		collectInterval = (Integer) in.readValue(Integer.class.getClassLoader());
		visibleType = (Integer) in.readValue(Integer.class.getClassLoader());
		sendInterval = (Integer) in.readValue(Integer.class.getClassLoader());
		isStop = in.readString();
		uploadPercent = in.readInt();
		altitude = in.readDouble();
		timeDifferent = (Long) in.readValue(Long.class.getClassLoader());
		model = in.readString();
		mapAddress = in.readString();
		// The cast matches the writeSerializable call; anything other than a Weather or null in
		// that slot would throw here.
		route_weather = (Weather) in.readSerializable();
		flag = in.readString();
		mapdress = in.readString();
		name = in.readString();
		create_date = in.readString();
		end_date = in.readString();
		maxSpeed = in.readFloat();
		avaSpeed = in.readFloat();
		maxAltitude = in.readDouble();
		minAltitude = in.readDouble();
		totalDistance_km = in.readFloat();
		valid_distance = in.readFloat();
		// The parcel holds the concrete class name, and this class loader is used to look it up
		// when the LocationPoint is recreated.
		lastLp = in.readParcelable(LocationPoint.class.getClassLoader());
		avamSpeed = in.readFloat();
		sportTime_h = in.readFloat();
		showSportTime_h = in.readFloat();
		positionsPerKm = in.readString();
		troop_id = (Integer) in.readValue(Integer.class.getClassLoader());
		sina = in.readString();
		tencent = in.readString();
		weixin = in.readString();
		qzone = in.readString();
		offline = in.readString();
		temperature = in.readInt();
		weather = in.readString();
		year = in.readInt();
		month = in.readInt();
		end_Live_Content = in.readString();
		is_china = in.readInt();
		device = in.readString();
		system_version = in.readString();
		soft_version = in.readString();
		city = in.readString();
		sport_type = in.readString();
		thumbnail_path = in.readString();
		thumbnail_path_big = in.readString();
		pointCount = in.readInt();
		// Booleans travel as one byte, 1 or 0, and any non-zero byte reads as true.
		rectify_altitude = in.readByte() != 0;
		uphill = in.readDouble();
		downhill = in.readDouble();
		upelevation = in.readDouble();
		downelevation = in.readDouble();
		lastElevation = (Double) in.readValue(Double.class.getClassLoader());
		maxTemperature = in.readInt();
		minTemperature = in.readInt();
		maxCadence = (Float) in.readValue(Float.class.getClassLoader());
		minCadence = (Float) in.readValue(Float.class.getClassLoader());
		avaCandence = (Float) in.readValue(Float.class.getClassLoader());
		maxHr = (Integer) in.readValue(Integer.class.getClassLoader());
		minHr = (Integer) in.readValue(Integer.class.getClassLoader());
		avaHr = (Integer) in.readValue(Integer.class.getClassLoader());
		calorie = in.readDouble();
		randomkey = in.readString();
		equipment = in.readParcelable(Equipment.class.getClassLoader());
		shareurl = in.readString();
		// readList fills the list it is given, so a route restored from a parcel always has a
		// non-null paces list.
		paces = new ArrayList<Float>();
		in.readList(paces, Float.class.getClassLoader());
		offsetDistance_km = in.readFloat();
		// The map arrives as a count followed by that many key and value pairs, in the same order
		// writeToParcel loops over its entries.
		int altitudeDeltaSize = in.readInt();
		altitudeDelta = new HashMap<String, Integer>(altitudeDeltaSize);
		for (int i = 0; i < altitudeDeltaSize; i++) {
			String key = in.readString();
			Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
			altitudeDelta.put(key, value);
		}
		isMyRoute = in.readByte() != 0;
		visible = in.readByte() != 0;
		collect = in.readByte() != 0;
		sportTimeStr = in.readString();
		image_path = in.readString();
		is_commute = in.readInt();
		stop_time_stamps=in.readString();
		mallUrl = in.readString();
		routeline_id=in.readInt();
		// The battery fields are declared further down but sit here in the parcel order, between
		// routeline_id and timeZone.
		battery_latest = (Integer) in.readValue(Integer.class.getClassLoader());
		battery_usage = (Integer) in.readValue(Integer.class.getClassLoader());
		timeZone=in.readInt();
		user_flag = in.readInt();
	}

	/**
	 * Returns the stored map itself, so a caller's changes to it show up in this route and in its
	 * next parcel.
	 */
	public Map<String, Integer> getAltitudeDelta() {
		return altitudeDelta;
	}

	public void setAltitudeDelta(Map<String, Integer> altitudeDelta) {
		this.altitudeDelta = altitudeDelta;
	}

	public Integer getTroop_id() {
		return troop_id;
	}

	public void setTroop_id(Integer troop_id) {
		this.troop_id = troop_id;
	}

	public String getPositionsPerKm() {
		return positionsPerKm;
	}

	public void setPositionsPerKm(String positionsPerKm) {
		this.positionsPerKm = positionsPerKm;
	}


	/**
	 * Returns the live list that reStatics appends to; it can be null on a route built with the
	 * no-argument constructor until reStatics or setPaces fills it.
	 */
	public List<Float> getPaces() {
		return paces;
	}

	public void setPaces(List<Float> paces) {
		this.paces = paces;
	}

	public String getQzone() {
		return qzone;
	}

	public void setQzone(String qzone) {
		this.qzone = qzone;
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

	public double getUpelevation() {
		return upelevation;
	}

	public void setUpelevation(double upelevation) {
		this.upelevation = upelevation;
	}

	public double getDownelevation() {
		return downelevation;
	}

	public void setDownelevation(double downelevation) {
		this.downelevation = downelevation;
	}

	public Integer getBattery_latest() {
		return battery_latest;
	}

	public void setBattery_latest(Integer battery_latest) {
		this.battery_latest = battery_latest;
	}

	public Integer getBattery_usage() {
		return battery_usage;
	}

	public void setBattery_usage(Integer battery_usage) {
		this.battery_usage = battery_usage;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Declared here, but parcelled after routeline_id; toString prints them last.
	 */
	private Integer battery_latest;//距离结束前一个点的电量
	private Integer battery_usage;//运行过程中耗电百分比


	/**
	 * Folds one location point into the running totals. When old is true, the point's GPS speed is
	 * not used for maxSpeed. When fromBLE is true, calories are first computed with the true flag,
	 * and the false flag is used only if that leaves the calorie at zero or below. The method also
	 * writes the point's kilometre mark back into loc.
	 */
	public void reStatics(LocationPoint loc, boolean old,boolean fromBLE) {
		// A discarded point leaves every statistic and the point's own mark untouched.
		if (loc.isDiscard())
			return;
		// Holds the number of kilometre boundaries crossed, then is reloaded from the point's
		// stored mark before the pace and position steps.
		float mark = 0;
		// 最高海拔,最低海拔
		if (loc.getRaw_altitude() > maxAltitude)
			maxAltitude = loc.getRaw_altitude();
		// Together with the maximum check above, this keeps the altitude range; the start values
		// of -10000 and 10000 make the first point set both ends.
		if (loc.getRaw_altitude() < minAltitude)
			minAltitude = loc.getRaw_altitude();

		// 从GPS中获取的最大速度（用来计算当地的最大速度）
		if (!old && loc.getGpsspeed() > maxSpeed && !loc.isDiscard())
			maxSpeed = (float) loc.getGpsspeed();

		// Saved before the distance is added, so that the whole-kilometre parts before and after
		// can be compared.
		float lastTotalDistance = totalDistance_km;// 上一个总距离
		// The point's interval is divided by 3600 to turn seconds into the hours kept in
		// sportTime_h.
		sportTime_h += loc.getSportTimeInterval() / 3600f;// 累加运动时长
		// The point's distance is divided by 1000 to turn metres into kilometres.
		totalDistance_km += loc.getDistanceFromLastLoc() / 1000f;// 累加总距离

		// Example: a total going from 0.95 to 1.02 km gives 1 - 0 = 1, so a boundary was crossed.
		// Going from 1.10 to 1.40 gives 0.
		mark = (int) totalDistance_km - (int) lastTotalDistance;
		//计算kml
		if (mark >= 1) {
			// The point is marked with the new whole-kilometre total, not with the number of
			// boundaries crossed. A jump from 0.9 to 2.1 km marks it 2.
			loc.setMark((int) totalDistance_km);
		} else {
			// Points that cross no boundary get 0, which the pace and position steps below treat
			// as nothing to record.
			loc.setMark(0);
		}

		// Guards against dividing by zero before any sport time has been added.
		if(sportTime_h>0){
			avaSpeed = totalDistance_km / (sportTime_h);
		}else{
			avaSpeed = 0;
		}
		// With no distance yet, avamSpeed keeps its previous value. Once the loop has run,
		// maxSpeed is raised to at least avaSpeed.
		if(totalDistance_km>0){
			avamSpeed=sportTime_h*60/totalDistance_km;
		}

		// 最大速度不低于平均速度
		if (maxSpeed < avaSpeed)
			maxSpeed = avaSpeed;

		// 计算上升高度和下降高度
		if (lastElevation == null)
			lastElevation = loc.getRaw_altitude();
		// Example: from 100 m to 105 m over a 20 m step, upelevation grows by 5 and uphill by 20.
		// An unchanged altitude adds to neither total.
		if (loc.getRaw_altitude() > lastElevation) {
			setUpelevation(getUpelevation()
					+ (loc.getRaw_altitude() - lastElevation));
			setUphill(getUphill() + loc.getDistanceFromLastLoc());
		} else
			if (loc.getRaw_altitude() < lastElevation) {
			setDownelevation(getDownelevation()
					+ (lastElevation - loc.getRaw_altitude()));
			setDownhill(getDownhill() + loc.getDistanceFromLastLoc());
		}
		// Updated even when the altitude is unchanged, so the next comparison always uses the
		// latest point.
		lastElevation = loc.getRaw_altitude();

		// 当前公里数标记(未跨公里时为0)
		mark = loc.getMark();

		//计算每公里配速
		if(mark>0){
			// Opens the helper under the name "faildPoint" with the application context, so this
			// works without any Activity.
			RecordDBClient client = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
			// Asks the database for the pace of kilometre mark on this route's id; the value is
			// rounded with RoundTool.roundF before it is stored.
			double pace = client.getMailPace((int)mark,getId());
			// Created lazily on the first kilometre, so a route that never crosses one keeps
			// whatever paces value it had.
			if(getPaces()==null){
				setPaces(new ArrayList<Float>());
			}
			// Pads from the current size up to mark. With an empty list and mark 2, this adds 0f
			// for kilometre 1 and the looked-up pace for kilometre 2. If the list already has mark
			// or more entries, nothing is added.
			int list_count = getPaces().size() ;
			for(int i = list_count ; i < mark ; i++){
				if(i==mark-1){
				 getPaces().add(RoundTool.roundF((float)pace));
				}else{
				 getPaces().add(0f);
				}
			}
		}
		
		//记录路线
		if(mark > 0){
			// Parses the stored text each time and writes it back, since the positions live only
			// as a JSON string.
			JSONArray positions = null;
			try {
				String routeStr = getPositionsPerKm();
				// A null string skips parsing, and the empty array created below becomes the start
				// of the list.
				if(routeStr!=null)
				  positions = new JSONArray(routeStr);
			} catch (JSONException e1) {
				// On a parse failure, the old text is dropped: a new array is started and replaces
				// it when saved below.
				LogUtil.e(e1,"#Route_reStatics()1#");
			}
			if(positions == null){
				positions = new JSONArray();
			}
			try {
				// Example entry: {"dis":3,"lat":...,"lng":...}, where dis is the whole-kilometre
				// total after this point and the coordinates are rounded by RoundTool.locValue.
				JSONObject jo = new JSONObject();
				jo.put("dis",(int)totalDistance_km);
				jo.put("lat", RoundTool.locValue(loc.getLatitude()));
				jo.put("lng",RoundTool.locValue(loc.getLongitude()));
				positions.put(jo);
				setPositionsPerKm(positions.toString());
			} catch (JSONException e) {
				LogUtil.e(e,"#Route_reStatics()2#");
			}
		}

		//计算卡路里
		if(fromBLE){
			// Runs last, so Utils.getCalorie receives the route after every total above has been
			// updated for this point.
			Utils.getCalorie(this, true);
		    // A result of zero or below from the true variant leads to one more try with the false
		    // variant.
		    if(getCalorie() <= 0){
				Utils.getCalorie(this,false);
		    }
		}else {
			Utils.getCalorie(this,false);
		}
	}

	public int getIs_china() {
		return is_china;
	}

	public void setIs_china(int is_china) {
		this.is_china = is_china;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getSystem_version() {
		return system_version;
	}

	public void setSystem_version(String system_version) {
		this.system_version = system_version;
	}

	public String getSoft_version() {
		return soft_version;
	}

	public void setSoft_version(String soft_version) {
		this.soft_version = soft_version;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSport_type() {
		return sport_type;
	}

	public void setSport_type(String sport_type) {
		this.sport_type = sport_type;
	}

	public String getSina() {
		return sina;
	}

	public void setSina(String sina) {
		this.sina = sina;
	}

	public String getTencent() {
		return tencent;
	}

	public void setTencent(String tencent) {
		this.tencent = tencent;
	}

	public String getWeixin() {
		return weixin;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public float getAvaSpeed() {
		return avaSpeed;
	}

	public void setAvaSpeed(float avaSpeed) {
		this.avaSpeed = avaSpeed;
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

	public float getTotalDistance_km() {
		return totalDistance_km;
	}

	public void setTotalDistance_km(float totalDistance_km) {
		this.totalDistance_km = totalDistance_km;
	}

	/** The older form: the total distance in metres. */
	public double getTotalDistance() {
		// Example: 1.234 km returns 1234.0. The float total limits the precision.
		return totalDistance_km * 1000.0;
	}

	/**
	 * Divides by 1000f so that whole metres are not cut off: 1500 m gives 1.5 km.
	 */
	public void setTotalDistance(int totalDistance_m) {
		setTotalDistance_km(totalDistance_m / 1000f);
	}

	/** The older form: the riding time in seconds. */
	public long getTotalTime() {
		// Example: 0.5 h gives 1800 seconds, rounded to the nearest second.
		return Math.round(sportTime_h * 3600.0);
	}

	/**
	 * Float division keeps part-hours: 5400 s gives 1.5 h.
	 */
	public void setTotalTime(int totalTime_s) {
		setSportTime_h(totalTime_s / 3600f);
	}

	public float getValid_distance() {
		return valid_distance;
	}

	public void setValid_distance(float valid_distance) {
		this.valid_distance = valid_distance;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getIs_create() {
		return is_create;
	}

	public void setIs_create(String is_create) {
		this.is_create = is_create;
	}

	public String getRecord_time() {
		return record_time;
	}

	public void setRecord_time(String record_time) {
		this.record_time = record_time;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getEquipment_id() {
		return equipment_id;
	}

	public void setEquipment_id(Integer equipment_id) {
		this.equipment_id = equipment_id;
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

	public Integer getRoute_id() {
		return route_id;
	}

	public void setRoute_id(Integer route_id) {
		this.route_id = route_id;
	}

	public String getRoute_remark() {
		return route_remark;
	}

	public void setRoute_remark(String route_remark) {
		this.route_remark = route_remark;
	}

	public String getLive_content() {
		return live_content;
	}

	public void setLive_content(String live_content) {
		this.live_content = live_content;
	}

	public Integer getCollectInterval() {
		return collectInterval;
	}

	public void setCollectInterval(Integer collectInterval) {
		this.collectInterval = collectInterval;
	}

	public Integer getVisibleType() {
		return visibleType;
	}

	public void setVisibleType(Integer visibleType) {
		this.visibleType = visibleType;
	}

	public Integer getSendInterval() {
		return sendInterval;
	}

	public void setSendInterval(Integer sendInterval) {
		this.sendInterval = sendInterval;
	}

	public String getIsStop() {
		return isStop;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMapdress() {
		return mapdress;
	}

	public void setMapdress(String mapdress) {
		this.mapdress = mapdress;
	}

	public LocationPoint getLastLp() {
		return lastLp;
	}

	public void setLastLp(LocationPoint lastLp) {
		this.lastLp = lastLp;
	}

	public float getAvamSpeed() {
		return avamSpeed;
	}

	public void setAvamSpeed(float avamSpeed) {
		this.avamSpeed = avamSpeed;
	}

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

	public int getUploadPercent() {
		return uploadPercent;
	}

	public void setUploadPercent(int uploadPercent) {
		this.uploadPercent = uploadPercent;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getMapAddress() {
		return mapAddress;
	}

	public void setMapAddress(String mapAddress) {
		this.mapAddress = mapAddress;
	}

	public Weather getRoute_weather() {
		return route_weather;
	}

	public void setRoute_weather(Weather route_weather) {
		this.route_weather = route_weather;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getOffline() {
		return offline;
	}

	public void setOffline(String offline) {
		this.offline = offline;
	}

	public String getEnd_Live_Content() {
		return end_Live_Content;
	}

	public void setEnd_Live_Content(String end_Live_Content) {
		this.end_Live_Content = end_Live_Content;
	}

	public String getThumbnail_path() {
		return thumbnail_path;
	}

	public void setThumbnail_path(String thumbnail_path) {
		this.thumbnail_path = thumbnail_path;
	}

	public String getThumbnail_path_big() {
		return thumbnail_path_big;
	}

	public void setThumbnail_path_big(String thumbnail_path_big) {
		this.thumbnail_path_big = thumbnail_path_big;
	}

	public float getSportTime_h() {
		return sportTime_h;
	}

	public void setSportTime_h(float sportTime_h) {
		this.sportTime_h = sportTime_h;
	}

	public float getShowSportTime_h() {
		return showSportTime_h;
	}

	public void setShowSportTime_h(float showSportTime_h) {
		this.showSportTime_h = showSportTime_h;
	}

	public int getPointCount() {
		return pointCount;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public boolean isRectify_altitude() {
		return rectify_altitude;
	}

	public void setRectify_altitude(boolean rectify_altitude) {
		this.rectify_altitude = rectify_altitude;
	}

	public Double getLastElevation() {
		return lastElevation;
	}

	public void setLastElevation(Double lastElevation) {
		this.lastElevation = lastElevation;
	}

	public double getCalorie() {
		return calorie;
	}

	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}

	public Equipment getEquipment() {
		return equipment;
	}

	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	public int getMinTemperature() {
		return minTemperature;
	}

	public void setMinTemperature(int minTemperature) {
		this.minTemperature = minTemperature;
	}

	public int getMaxTemperature() {
		return maxTemperature;
	}

	public void setMaxTemperature(int maxTemperature) {
		this.maxTemperature = maxTemperature;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public Float getMaxCadence() {
		return maxCadence;
	}

	public void setMaxCadence(Float maxCadence) {
		this.maxCadence = maxCadence;
	}

	public Float getMinCadence() {
		return minCadence;
	}

	public void setMinCadence(Float minCadence) {
		this.minCadence = minCadence;
	}

	public Float getAvaCandence() {
		return avaCandence;
	}

	public void setAvaCandence(Float avaCandence) {
		this.avaCandence = avaCandence;
	}

	public Integer getMaxHr() {
		return maxHr;
	}

	public void setMaxHr(Integer maxHr) {
		this.maxHr = maxHr;
	}

	public Integer getMinHr() {
		return minHr;
	}

	public void setMinHr(Integer minHr) {
		this.minHr = minHr;
	}

	public Integer getAvaHr() {
		return avaHr;
	}

	public void setAvaHr(Integer avaHr) {
		this.avaHr = avaHr;
	}

	public String getMallUrl() {
		return mallUrl;
	}

	public void setMallUrl(String mallUrl) {
		this.mallUrl = mallUrl;
	}

	private String mallUrl;

	
	/**
	 * Returns no flags, because nothing written to the parcel is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here defines the parcel layout that the Parcel constructor reads back, field
	 * by field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue is used for each nullable wrapper field so that null can be told apart from a
		// zero value.
		dest.writeValue(id);
		dest.writeString(is_create);
		dest.writeString(record_time);
		dest.writeValue(user_id);
		dest.writeValue(equipment_id);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeValue(route_id);
		dest.writeString(live_content);
		dest.writeString(route_remark);
		dest.writeValue(collectInterval);
		dest.writeValue(visibleType);
		dest.writeValue(sendInterval);
		dest.writeString(isStop);
		dest.writeInt(uploadPercent);
		dest.writeDouble(altitude);
		dest.writeValue(timeDifferent);
		dest.writeString(model);
		dest.writeString(mapAddress);
		dest.writeSerializable(route_weather);
		dest.writeString(flag);
		dest.writeString(mapdress);
		dest.writeString(name);
		dest.writeString(create_date);
		dest.writeString(end_date);
		dest.writeFloat(maxSpeed);
		dest.writeFloat(avaSpeed);
		dest.writeDouble(maxAltitude);
		dest.writeDouble(minAltitude);
		dest.writeFloat(totalDistance_km);
		dest.writeFloat(valid_distance);
		// Writes the LocationPoint's class name and contents; a null lastLp is written as null and
		// read back as null.
		dest.writeParcelable(lastLp, flags);
		dest.writeFloat(avamSpeed);
		dest.writeFloat(sportTime_h);
		dest.writeFloat(showSportTime_h);
		dest.writeString(positionsPerKm);
		dest.writeValue(troop_id);
		dest.writeString(sina);
		dest.writeString(tencent);
		dest.writeString(weixin);
		dest.writeString(qzone);
		dest.writeString(offline);
		dest.writeInt(temperature);
		dest.writeString(weather);
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeString(end_Live_Content);
		dest.writeInt(is_china);
		dest.writeString(device);
		dest.writeString(system_version);
		dest.writeString(soft_version);
		dest.writeString(city);
		dest.writeString(sport_type);
		dest.writeString(thumbnail_path);
		dest.writeString(thumbnail_path_big);
		dest.writeInt(pointCount);
		dest.writeByte((byte) (rectify_altitude ? 1 : 0));
		dest.writeDouble(uphill);
		dest.writeDouble(downhill);
		dest.writeDouble(upelevation);
		dest.writeDouble(downelevation);
		// Kept nullable so that a route restored mid-ride still knows whether reStatics has seen a
		// point.
		dest.writeValue(lastElevation);
		dest.writeInt(maxTemperature);
		dest.writeInt(minTemperature);
		dest.writeValue(maxCadence);
		dest.writeValue(minCadence);
		dest.writeValue(avaCandence);
		dest.writeValue(maxHr);
		dest.writeValue(minHr);
		dest.writeValue(avaHr);
		dest.writeDouble(calorie);
		dest.writeString(randomkey);
		dest.writeParcelable(equipment, flags);
		dest.writeString(shareurl);
		// writeList stores each Float with a type tag, which readList in the constructor decodes
		// into a fresh list.
		dest.writeList(paces);
		dest.writeFloat(offsetDistance_km);
		// The size goes first so that the reader knows how many key and value pairs follow.
		dest.writeInt(altitudeDelta.size());
		for (Map.Entry<String, Integer> entry : altitudeDelta.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeValue(entry.getValue());
		}
		dest.writeByte((byte) (isMyRoute ? 1 : 0));
		dest.writeByte((byte) (visible ? 1 : 0));
		dest.writeByte((byte) (collect ? 1 : 0));
		dest.writeString(sportTimeStr);
		dest.writeString(image_path);
		dest.writeInt(is_commute);
		dest.writeString(stop_time_stamps);
		dest.writeString(mallUrl);
		dest.writeInt(routeline_id);
		dest.writeValue(battery_latest);
		dest.writeValue(battery_usage);
		// timeZone and user_flag close the layout, matching the last two reads in the Parcel
		// constructor.
		dest.writeInt(timeZone);
		dest.writeInt(user_flag);
	}

	/**
	 * Builds one line of text listing field values, and calls the nested objects' own toString for
	 * lastLp, route_weather and equipment.
	 */
	@Override
	public String toString() {
		return "Route{" +
				"id=" + id +
				", is_create='" + is_create + '\'' +
				", record_time='" + record_time + '\'' +
				", user_id=" + user_id +
				", equipment_id=" + equipment_id +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", route_id=" + route_id +
				", live_content='" + live_content + '\'' +
				", route_remark='" + route_remark + '\'' +
				", collectInterval=" + collectInterval +
				", visibleType=" + visibleType +
				", sendInterval=" + sendInterval +
				", isStop='" + isStop + '\'' +
				", uploadPercent=" + uploadPercent +
				", altitude=" + altitude +
				", timeDifferent=" + timeDifferent +
				", model='" + model + '\'' +
				", mapAddress='" + mapAddress + '\'' +
				", route_weather=" + route_weather +
				", flag='" + flag + '\'' +
				", mapdress='" + mapdress + '\'' +
				", name='" + name + '\'' +
				", create_date='" + create_date + '\'' +
				", end_date='" + end_date + '\'' +
				", maxSpeed=" + maxSpeed +
				", avaSpeed=" + avaSpeed +
				", maxAltitude=" + maxAltitude +
				", minAltitude=" + minAltitude +
				", totalDistance_km=" + totalDistance_km +
				", valid_distance=" + valid_distance +
				", lastLp=" + lastLp +
				", avamSpeed=" + avamSpeed +
				", sportTime_h=" + sportTime_h +
				", positionsPerKm='" + positionsPerKm + '\'' +
				", troop_id=" + troop_id +
				", sina='" + sina + '\'' +
				", tencent='" + tencent + '\'' +
				", weixin='" + weixin + '\'' +
				", qzone='" + qzone + '\'' +
				", offline='" + offline + '\'' +
				", temperature=" + temperature +
				", weather='" + weather + '\'' +
				", year=" + year +
				", month=" + month +
				", end_Live_Content='" + end_Live_Content + '\'' +
				", is_china=" + is_china +
				", device='" + device + '\'' +
				", system_version='" + system_version + '\'' +
				", soft_version='" + soft_version + '\'' +
				", city='" + city + '\'' +
				", sport_type='" + sport_type + '\'' +
				", thumbnail_path='" + thumbnail_path + '\'' +
				", thumbnail_path_big='" + thumbnail_path_big + '\'' +
				", pointCount=" + pointCount +
				", rectify_altitude=" + rectify_altitude +
				", uphill=" + uphill +
				", downhill=" + downhill +
				", upelevation=" + upelevation +
				", downelevation=" + downelevation +
				", lastElevation=" + lastElevation +
				", maxTemperature=" + maxTemperature +
				", minTemperature=" + minTemperature +
				", maxCadence=" + maxCadence +
				", minCadence=" + minCadence +
				", avaCandence=" + avaCandence +
				", maxHr=" + maxHr +
				", minHr=" + minHr +
				", avaHr=" + avaHr +
				", calorie=" + calorie +
				", equipment=" + equipment +
				", shareurl='" + shareurl + '\'' +
				", paces=" + paces +
				", offsetDistance_km=" + offsetDistance_km +
				", altitudeDelta=" + altitudeDelta +
				", isMyRoute=" + isMyRoute +
				", visible=" + visible +
				", collect=" + collect +
				", sportTimeStr='" + sportTimeStr + '\'' +
				", image_path='" + image_path + '\'' +
				", is_commute=" + is_commute +
				", stop_time_stamps='" + stop_time_stamps + '\'' +
				", mallUrl='" + mallUrl + '\'' +
				", randomkey='" + randomkey + '\'' +
				", user_flag=" + user_flag +
				", routeline_id=" + routeline_id +
				", battery_latest=" + battery_latest +
				", battery_usage=" + battery_usage +
				'}';
	}
}
