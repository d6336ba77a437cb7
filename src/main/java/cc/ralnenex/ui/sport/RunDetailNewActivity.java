/*
 * Shows one recorded ride or run as a map of the track, a panel of summary figures and a sliding
 * chart of altitude, speed, heart rate and cadence against distance. onCreate picks a RouteType
 * from the intent in initData. It then loads the route from the local store (loadNativeData) or
 * from the server (loadServiceRoute); updateRouteData fills the shared RouteInfo `route` and
 * updateRouteView renders it. Point data arrives as Base64 record blobs decoded through
 * RecordDealer, or as one JSON key/value table; each decoder fills the parallel arrays and
 * ChartSeries fields and then sets a ready flag. The track is drawn only once both isMapLoaded and
 * gpsLocReady hold, and drawChart runs after checkChartDataReady has aligned every curve's Y range
 * exactly once. Team members' tracks are downloaded separately and matched to this route by record
 * time.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.chart.ChartDataManager;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.SportChartData;
import cc.ralnenex.entity.BikeEquipment;
import cc.ralnenex.entity.ChartSeries;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.http.HTTPNewUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.prefs.PrefStore;
import cc.ralnenex.record.RecordData;
import cc.ralnenex.record.RecordDealer;
import cc.ralnenex.store.FailedPointStore;
import cc.ralnenex.team.TeamMember;
import cc.ralnenex.ui.sport2.MapActivity;
import cc.ralnenex.ui.sport2.MapMarker;
import cc.ralnenex.ui.sport2.MapPolyline;
import cc.ralnenex.ui.sport2.PolylineStyle;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.SharePlatform;
import cc.ralnenex.view.InterTouchLinearLayout;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyScrollTouchView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the state below is written from HTTP callbacks and worker threads and read on the UI
 * thread through runOnUiThread, so the ready and has-drawn flags are what keep map and chart
 * drawing from running twice or too early.
 */
public class RunDetailNewActivity extends MapActivity{
	InterTouchLinearLayout ll_mapcontent;
	/**
	 * Built by initPopuptWindow, which onCreate calls last; the more button that opens it starts
	 * invisible and is shown only by updateRouteView for the route types that may be edited.
	 */
	PopupWindow popupWindow;
	View v_gray_mapcolor;
	MyProgressView iv_progress;
	
	//share
	RouteInfo route = new RouteInfo();
	Uri shareImageUri = null;
	
	//from other
	private String sportTime;//其他的跑步等从外面进来时传入该值
	/**
	 * True when the intent carries route_index or mylive=true; it selects the RouteType in
	 * initData and makes the route visible regardless of visibleType in updateRouteData.
	 */
	private boolean myRoute = false;
	private boolean fromBrowser = false;
	/**
	 * Computed in updateRouteData from visibleType and is_friend; when false, drawRecordsLine
	 * covers the whole map with a grey polygon before adding the track.
	 */
	private boolean isRouteVisible = true;
	//live
	int REQUEST_LIVE = 9999;
	int REQUEST_EDIT_ROUTE = 8888;
	List<Live> liveListData;
	
	//charts
	private int MAX_CHARTPOINT_NUM = 300;
	/**
	 * Y-value series for the chart; each has a matching distance series below with the same
	 * length, which ChartDataManager uses as X values.
	 */
	ChartSeries speedData,altitudeData,heartrateData,cscData;
	private ChartSeries speedDistanceData,altitudeDistanceData,hrtDistanceData,cscDistanceData;
	private double[] listSpeed,listAlatitude;
	private double[] listSpeed_distance,listAltitude_distance,listHeartRate,listHeartRate_distance,listCsc,listCsc_distance;
	/**
	 * Chart slot order: series[slot] holds a curve index (SPEED_CINDEX and so on) or -1 for a free
	 * slot; filled by addSeriesNum and read back by searchChartSeriesNum.
	 */
	private int[] series = new int[]{-1,-1,-1,-1};
	boolean oriFlag = false;
	int chartMoveOrientaion = 0;
	boolean toChartPanelEnable;//判断是否能切换到地图
	/**
	 * hasDrawLine stops a second track draw once either onMapLoaded or a data callback has drawn
	 * it; hasCheckedChart makes checkChartDataReady's rescaling run at most once.
	 */
	private boolean hasDrawLine,hasDrawChart,hasCheckedChart;
	private double cameraMoveDelta;
	double cameraMoveScreenDelta;//半个图表面板的高度
	/**
	 * Translation applied to the data scroll view when the chart panel opens; toDataPanel animates
	 * it back to 0.
	 */
	int dataViewHeight;
	/**
	 * Distance the chart container slides upward in toChartPanel; half of it feeds
	 * cameraMoveScreenDelta.
	 */
	int chartPannelHeight;
	private int chartViewHeight;
	float startX,startY;
	int changeValue;
	
	private View chartView;
	float clickPosCircleRadius = 3.665F;
	private ProgressBar pb_teamload;
	
	//common view
	ImageView iv_mapshadow;
	RelativeLayout rl_search_overlay,rl_search_overlay_left,rl_nowposition,rl_chartcontainer;
	TextView tv_search_distance,tv_search_distance_left;
	TextView tv_fav;

	//chart data
	double maxCSpeed = -10000.0,maxCAltitude = -10000.0,maxCHr = -10000.0,maxCCadence = -10000.0;
	ImageView iv_speed_position,iv_altitude_position,iv_hr_position,iv_cadence_position;
	private TextView tv_chart_speed,tv_chart_altitude,tv_chart_cadence,tv_chart_hr;
	/**
	 * Curve indexes; they also index maxValueViewOri and maxValueViewContent and are what
	 * updateTextData and addChartMaxValueView switch on.
	 */
	private final int SPEED_CINDEX = 0,ALT_CINDEX = 1,BLEHR_CINDEX = 2,BLECADENCE_CINDEX = 3;
	
	//map
	private RunDetailMapFragment mapFragment;
	/**
	 * Style for the track line; initMap sets its colour, a 6.5dp width and z-index 100 before any
	 * line is drawn.
	 */
	private PolylineStyle sportline = new PolylineStyle();
	/**
	 * Markers for live posts currently on the map; updataLiveView and refreshLiveView remove every
	 * marker in it before rebuilding.
	 */
	List<MapMarker> liveMarkers = new ArrayList<MapMarker>();
	/**
	 * Set by the map's onMapLoaded callback; data callbacks check it so whichever of map load and
	 * GPS decode finishes second draws the track.
	 */
	boolean isMapLoaded;

	//serverdata
	List<GpsPoint> locList = new ArrayList<GpsPoint>();
	/**
	 * Keys are kilometre numbers as strings ("1", "2", ...), matched by updateRouteView's pace
	 * rows via ""+(i+1).
	 */
	private Map<String,Integer> altitudeDelta;//每公里的海拔变化
	/**
	 * Local store for routes, record blobs and lives; record blobs are looked up by route index
	 * and type id (4 GPS, 5 altitude, 6 speed, 7 cadence, 8 heart rate).
	 */
	FailedPointStore dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
	/**
	 * Set when the matching blob is in the local store; checkAllDataLoaded combines them to decide
	 * whether the route's local flag may become "2".
	 */
	boolean gpsHasSave,speedHasSave,altitudeHasSave,bleCadenceHasSave,bleHeartrateHasSave;
	private boolean bleSpeedHasSave;
	boolean gpsLocReady,speedReady,altitudeReady,bleCadenceReady,bleHeartrateReady;//数据是否准备好可以初始化图表
	private boolean bleSpeedReady;
	/**
	 * True only after toChartPanel's slide has ended; back key and the grey map overlay then
	 * return to the data panel instead of finishing.
	 */
	boolean isBigMap;
	boolean isFavRoute;
	boolean hasScreenContainRoute;
	/**
	 * Either flag makes finish() return RESULT_OK with refresh_list so the calling list reloads.
	 */
	private boolean hasChangeRouteStatus;
	private boolean hasEditRoute;
	
	//team
	List<TeamMember> teamMemberList;
	boolean teamMemberListReady;
	
	//maxvalue
	int screenWidth,screenHeight;
	private RelativeLayout rl_maxvalue_container;
	/**
	 * One single-entry map per curve, from curve index to its MAX label rectangle; drawChart sorts
	 * the list by rectangle top and nudges overlapping labels.
	 */
	private List<Map<Integer,RectF>> maxValueRect = new ArrayList<Map<Integer,RectF>>();
	/**
	 * Per curve: 1 when the MAX label sits to the right of its point, -1 when it was flipped to
	 * the left to stay on screen.
	 */
	private int[] maxValueViewOri = new int[]{0,0,0,0};
	private String maxValueViewContent[] = new String[]{null,null,null,null};
	private boolean from_routelistact = false;
	private String avator_img;
	MyScrollTouchView sv_data;
	private LinearLayout rl_run_extradata;
	private RelativeLayout rl_mapcontainer;
	RelativeLayout rl_membercontainer,rl_teambtn;
	private MapMarker market_start;
	private MapMarker market_end;
	ImageView iv_showlive, iv_showmember;
	float moveChartRatio = 0.4F;
	float moveMapRatio = 0.4F;
	/**
	 * Index into locList of the point under the finger on the chart, updated on every touch event.
	 */
	int selectGpsIndex;
	List<GpsPoint> routeBounds;
	/**
	 * Decided once in initData; onCreate's load path and initPopuptWindow's menu items both branch
	 * on it.
	 */
	RouteType routeType;
	
	/**
	 * Wires the title bar; the more button stays invisible here and updateRouteView shows it only
	 * for native routes with sourceFlag "1" or unsynced routes.
	 */
	private void initNav() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.nav_morebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.showAsDropDown(v);
			}
		});
		findViewById(R.id.nav_morebtn).setVisibility(View.INVISIBLE);
		iv_progress = (MyProgressView) findViewById(R.id.iv_progress);
	}

	/**
	 * Copies the server's route JSON into the given RouteInfo and returns that same object. It
	 * also writes isRouteVisible, isFavRoute and sportTime as side effects. A missing "data"
	 * object throws JSONException, which LoadRouteDateGet reports as a failed load.
	 */
	final RouteInfo updateRouteData(JSONObject json,RouteInfo route) throws JSONException{
		Log.i("cmh","updateRouteData");
		if(json.has("route_id")){
			route.setRouteId(Integer.valueOf(json.getInt("route_id")));
		}
		if(json.has("shareurl")){
			route.setShareUrl(json.optString("shareurl"));
		}

		JSONObject dataJson = json.getJSONObject("data");
		if(dataJson.has("user_id")){
			route.setUserId(Integer.valueOf(dataJson.getInt("user_id")));
		}
		if(dataJson.has("thumbnail_path")){
			route.setThumbnailPath(dataJson.getString("thumbnail_path"));
		}
		// Missing visibleType counts as 0, which the rule below treats as public.
		route.setVisibleType(Integer.valueOf(dataJson.optInt("visibleType", 0)));
		boolean isFriend = dataJson.optInt("is_friend", 0)==1;
		// Visible when it is the viewer's own route, visibleType is 0, or visibleType is 1 and the
		// server marks the viewer as a friend; for example visibleType 1 with is_friend 0 on
		// someone else's route hides the track.
		if(myRoute || route.getVisibleType().intValue()==0 || (route.getVisibleType().intValue()==1 && isFriend)){
			isRouteVisible = true;
		}else{
			isRouteVisible = false;
		}
		// Default "0" means a ride here, since only "1" is treated as a run everywhere in this
		// class.
		route.setSportType(dataJson.optString("sport_type", "0"));
		// Weather and temperature are taken only as a pair; if either is absent, both keep their
		// previous values.
		if(dataJson.has("weather") && dataJson.has("temperature")){
			route.setWeather(dataJson.getString("weather"));
			route.setTemperature(dataJson.getInt("temperature"));
		}
		if(dataJson.has("distance")){
			route.setDistance((float)dataJson.getDouble("distance"));
		}
		if(dataJson.has("elevation_correct_flag")){
			if(dataJson.getString("elevation_correct_flag").equals("1")){
				route.setElevationCorrected(true);
			}else{
				route.setElevationCorrected(false);
			}
		}
		if(dataJson.has("sportTime")){
			route.setSportTime((float)dataJson.getDouble("sportTime"));
		}
		// Anything other than an isFavorite of exactly 1 clears the favourite state.
		isFavRoute = dataJson.has("isFavorite") && dataJson.getInt("isFavorite")==1;
		if(dataJson.has("name")){
			route.setName(dataJson.getString("name"));
		}else{
			route.setName(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_10));
		}
		// With create_date present, sportTime becomes the weekday plus start time (and stop time
		// when given) from getSportDate; without it, the create date falls back to the current
		// time and sportTime keeps its intent value.
		if(dataJson.has("create_date")){
			route.setCreateDate(dataJson.getString("create_date"));
			if(dataJson.has("stop_time")){
				sportTime = getSportDate(dataJson.getString("create_date"), dataJson.getString("stop_time"));	
			}else{
				sportTime = getSportDate(dataJson.getString("create_date"),null);	
			}
		}else{
			route.setCreateDate(AppUtils.getNowTime());
		}
		if(dataJson.has("thumbnail_path")){
			route.setThumbnailPath(dataJson.getString("thumbnail_path"));
		}
		if(dataJson.has("elevation_correct_flag")){
			if(dataJson.getString("elevation_correct_flag").equals("1")){
				route.setElevationCorrected(true);
			}else{
				route.setElevationCorrected(false);
			}
		}
		// The elevation, distance and calorie figures default to 0.0 when absent, so
		// updateRouteView always prints a number rather than a stale value.
		if(dataJson.has("down_elevation")){
			route.setDownElevation(dataJson.optDouble("down_elevation"));
		}else{
			route.setDownElevation(0.0);
		}
		if(dataJson.has("up_elevation")){
			route.setUpElevation(dataJson.optDouble("up_elevation"));
		}else{
			route.setUpElevation(0.0);
		}
		if(dataJson.has("downhill_distance")){
			route.setDownhillDistance(dataJson.optDouble("downhill_distance"));
		}else{
			route.setDownhillDistance(0.0);
		}
		if(dataJson.has("uphill_distance")){
			route.setUphillDistance(dataJson.optDouble("uphill_distance"));
		}else{
			route.setUphillDistance(0.0);
		}
		if(dataJson.has("calorie")){
			route.setCalorie(dataJson.optDouble("calorie"));
		}else{
			route.setCalorie(0.0);
		}
		// An equipment object is built only for a positive equipment_id; otherwise route keeps
		// whatever equipment it already had, and updateRouteView may look the id up in stored user
		// bikes instead.
		if(dataJson.has("equipment_id")){
			int equipmentId = dataJson.optInt("equipment_id");
			if(equipmentId > 0){
				BikeEquipment equipment = new BikeEquipment();
				equipment.setId(equipmentId);
				equipment.setDistance(dataJson.optDouble("equipment_distance",0.0));
				equipment.setLogo(dataJson.optString("equipment_logo", ""));
				equipment.setSportTime(dataJson.optDouble("equipment_sport_time", 0.0));
				equipment.setName(dataJson.optString("equipment_name", ""));
				route.setEquipment(equipment);
			}
		}

		// paces arrives as a JSON array inside a string and is parsed a second time; element i is
		// the pace of kilometre i+1 in minutes, and elements that are neither Double nor Integer
		// are dropped.
		if(dataJson.has("paces")){
			List<Float> pacesList = new ArrayList<Float>();
			JSONArray array = new JSONArray(dataJson.getString("paces"));
			for(int i=0;i<array.length();i++){
				if(array.get(i) instanceof Double){
					pacesList.add(Float.valueOf((float)((Double)array.get(i)).doubleValue()));
				}else if(array.get(i) instanceof Integer){
					pacesList.add(Float.valueOf(((Integer)array.get(i)).intValue()));
				}
			}
			route.setPaces(pacesList);
		}

		if(dataJson.has("max_altitude")){
			route.setMaxAltitude(dataJson.getDouble("max_altitude"));
		}
		if(dataJson.has("min_altitude")){
			route.setMinAltitude(dataJson.getDouble("min_altitude"));
		}
		// Speeds are stored only when positive, so a zero from the server leaves earlier values
		// (for instance ones computed from local points) in place.
		if(dataJson.has("max_speed")){
			float maxSpeed = (float)dataJson.getDouble("max_speed");
			if(maxSpeed>0.0F)
				route.setMaxSpeed(maxSpeed);
		}
		if(dataJson.has("avg_speed")){
			float avgSpeed = (float)dataJson.getDouble("avg_speed");
			if(avgSpeed>0.0F)
				route.setAvgSpeed(avgSpeed);
		}
		if(dataJson.has("max_heartrate")){
			route.setMaxHeartrate(Integer.valueOf(dataJson.getInt("max_heartrate")));
		}
		if(dataJson.has("min_heartrate")){
			route.setMinHeartrate(Integer.valueOf(dataJson.getInt("min_heartrate")));
		}
		if(dataJson.has("avg_heartrate")){
			route.setAvgHeartrate(Integer.valueOf(dataJson.getInt("avg_heartrate")));
		}
		if(dataJson.has("max_cadence")){
			route.setMaxCadence(Float.valueOf((float)dataJson.getDouble("max_cadence")));
		}
		if(dataJson.has("min_cadence")){
			route.setMinCadence(Float.valueOf((float)dataJson.getDouble("min_cadence")));
		}
		if(dataJson.has("avg_cadence")){
			route.setAvgCadence(Float.valueOf((float)dataJson.getDouble("avg_cadence")));
		}
		return route;
	}
	
	/**
	 * Renders route into the header and the summary rows. It clears both row containers first, so
	 * it can be called again after every refresh without duplicating rows. Rides list their
	 * figures in ll_data_detail; runs show pace instead of speed, extra figures in
	 * rl_run_extradata and one row per kilometre.
	 */
	final void updateRouteView(RouteInfo route){
		Log.i("cmh","update route view");
		// Only the panel's visibility depends on the null check; the lines after it read route
		// unconditionally.
		if(route!=null){
			findViewById(R.id.rl_data).setVisibility(View.VISIBLE);
		}
		
		// Native routes whose sourceFlag is "1" and unsynced routes get the more menu; routes of
		// other users keep it hidden.
		if((routeType==RouteType.nativeroute && route.getSourceFlag()!=null && route.getSourceFlag().equals("1")) || routeType==RouteType.unsyncroute){
			findViewById(R.id.nav_morebtn).setVisibility(View.VISIBLE);
		}
		
		//运动类型"1"为跑步，其余为骑行
		boolean isRide = !(route.getSportType()!=null && route.getSportType().equals("1"));
		
		// Opened from a route list: the sport icon shows the owner's avatar, and the title opens
		// UserInfoActivity for a positive user id; otherwise the icon's selected state marks run
		// versus ride.
		if(from_routelistact){
			findViewById(R.id.iv_sporttype).setVisibility(View.VISIBLE);
			((AsynImageView)findViewById(R.id.iv_sporttype)).setImageResource(R.drawable.avator_circle);
			Log.i("cmh", "avator_img="+avator_img);
			if(avator_img!=null && !avator_img.equals("")){
				((AsynImageView)findViewById(R.id.iv_sporttype)).loadCirclePicFromUrl(avator_img);
			}
			final Integer userId = route.getUserId();
			Log.i("cmh", "userId="+userId);
			if(userId!=null && userId.intValue()>0){
			    findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent uintent = new Intent(RunDetailNewActivity.this, UserInfoActivity.class);
						uintent.putExtra("id", userId.toString());
						startActivity(uintent);
					}
				});
			}
		}else{
			if(route.getSportType()!=null && route.getSportType().equals("1")){
				findViewById(R.id.iv_sporttype).setVisibility(View.VISIBLE);
				((ImageView)findViewById(R.id.iv_sporttype)).setSelected(true);
				((TextView)findViewById(R.id.tv_title)).setText("我的跑步");
			}else{
				findViewById(R.id.iv_sporttype).setVisibility(View.VISIBLE);
				((ImageView)findViewById(R.id.iv_sporttype)).setSelected(false);
				((TextView)findViewById(R.id.tv_title)).setText("我的骑行");
			}
		}
		
		// A non-empty route name replaces the default run or ride title set just above.
		if(route.getName()!=null && !route.getName().equals("")){
			((TextView)findViewById(R.id.tv_title)).setText(route.getName());
		}
		
		// sportTime (from the intent or getSportDate) wins over the raw create date.
		if(sportTime!=null){
			((TextView)findViewById(R.id.tv_sporttime)).setText(sportTime);
		}else if(route.getCreateDate()!=null){
			((TextView)findViewById(R.id.tv_sporttime)).setText(route.getCreateDate());
		}
		
		if(route.getLiveContent()!=null){
			findViewById(R.id.tv_livecontent).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_livecontent)).setText(route.getLiveContent());
		}else{
			findViewById(R.id.tv_livecontent).setVisibility(View.GONE);
		}
		
		((TextView)findViewById(R.id.tv_distance)).setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(route.getDistance())));
		// getSportTime is in hours; for 1.5 the split gives hour 1, minute 30 and second 0,
		// displayed as "01:30:00".
		int hour = (int)route.getSportTime();
		int minute = (int)((route.getSportTime()-hour)*60.0F);
		int second = (int)(((route.getSportTime()-hour)*60.0F-minute)*60.0F);
		((TextView)findViewById(R.id.tv_time)).setText((hour>9?hour:"0"+hour)+":"+(minute>9?minute:"0"+minute)+":"+(second>9?second:"0"+second));
		
		LinearLayout data_ll = (LinearLayout)findViewById(R.id.ll_data_detail);
		data_ll.removeAllViews();
		rl_run_extradata.removeAllViews();
		// isRide is true unless sport type is "1"; ride figures go into ll_data_detail, each row a
		// fresh inflate of the same title/content layout.
		if(isRide){
			findViewById(R.id.tv_equiplab).setVisibility(View.GONE);
			findViewById(R.id.ll_equip_detail).setVisibility(View.GONE);
			// The equipment card shows either the equipment object parsed from the server or, for
			// the viewer's own route, the bike whose id matches in the stored user bikes JSON.
			if(route.getEquipment()!=null || (route.getEquipmentId()!=null && route.getEquipmentId().intValue()>0)){
				if(route.getEquipment()!=null){
					findViewById(R.id.tv_equiplab).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_equip_detail).setVisibility(View.VISIBLE);
					((AsynImageView)findViewById(R.id.bikegrand)).loadFromUrl(route.getEquipment().getLogo());
					((TextView)findViewById(R.id.bikedetail)).setText(route.getEquipment().getName());
					((TextView)findViewById(R.id.equipment_distance)).setText(String.format(Locale.CHINA, "%.1f", Double.valueOf(route.getEquipment().getDistance())));
				}else{
					if(myRoute){
						// Stored bikes are a JSON array of objects with id, image_path,
						// description and distance; a parse failure is only logged and the card
						// stays hidden.
						String userbikes = PrefStore.getString("spuser_userbikes");
						try {
							JSONArray array = new JSONArray(userbikes);
							for(int i=0;i<array.length();i++){
								JSONObject bikejson = array.getJSONObject(i);
								if(bikejson.optInt("id") == route.getEquipmentId().intValue()){
									findViewById(R.id.tv_equiplab).setVisibility(View.VISIBLE);
									findViewById(R.id.ll_equip_detail).setVisibility(View.VISIBLE);
									String photo = bikejson.optString("image_path");
									String des = bikejson.optString("description");
									double distance = bikejson.optDouble("distance");
									((AsynImageView)findViewById(R.id.bikegrand)).loadFromUrl(photo);
									((TextView)findViewById(R.id.bikedetail)).setText(des);
									((TextView)findViewById(R.id.equipment_distance)).setText(String.format(Locale.CHINA, "%.1f", Double.valueOf(distance)));
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			findViewById(R.id.tv_detaillab).setVisibility(View.VISIBLE);
			// A zero average speed leaves the layout's existing text in tv_speed.
			if(route.getAvgSpeed()>0.0F){
				((TextView)findViewById(R.id.tv_speed)).setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(route.getAvgSpeed())));	
			}
			LayoutInflater lf = getLayoutInflater();
			RelativeLayout detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("热量消耗");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getCalorie()))+" Kcal");
			data_ll.addView(detailRL);

			if(route.getMaxSpeed()>0.0F){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("最高速度");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(route.getMaxSpeed())) + " km/h");
				data_ll.addView(detailRL);
			}

			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("上升海拔");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getUpElevation()))+" m");
			data_ll.addView(detailRL);

			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("最高海拔");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getMaxAltitude()))+" m");
			data_ll.addView(detailRL);

			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("下降海拔");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getDownElevation()))+" m");
			data_ll.addView(detailRL);

			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("最低海拔");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getMinAltitude()))+" m");
			data_ll.addView(detailRL);
			
			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("上坡距离");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.1f", Double.valueOf(route.getUphillDistance()/1000.0))+" km");
			data_ll.addView(detailRL);

			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("下坡距离");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.1f", Double.valueOf(route.getDownhillDistance()/1000.0))+" km");
			data_ll.addView(detailRL);
			
			if(route.getMaxHeartrate()!=null && route.getMaxHeartrate().intValue()>0){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("最大心率");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(route.getMaxHeartrate()+" bpm");
				data_ll.addView(detailRL);
			}

			if(route.getMinHeartrate()!=null && route.getMinHeartrate().intValue()>0){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("最低心率");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(route.getMinHeartrate()+" bpm");
				data_ll.addView(detailRL);
			}

			if(route.getAvgHeartrate()!=null && route.getAvgHeartrate().intValue()>0){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("平均心率");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(route.getAvgHeartrate()+" bpm");
				data_ll.addView(detailRL);
			}

			// Cadence rows appear only when the value is present and positive, which on a ride
			// means sensor data was decoded or sent.
			if(route.getMaxCadence()!=null && route.getMaxCadence()>0.0F){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("最高踏频");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.1f",route.getMaxCadence())+" rpm");
				data_ll.addView(detailRL);
			}

			if(route.getAvgCadence()!=null && route.getAvgCadence()>0.0F){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("平均踏频");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.1f",route.getAvgCadence())+" rpm");
				data_ll.addView(detailRL);
			}
		}else{
			findViewById(R.id.tv_equiplab).setVisibility(View.GONE);
			findViewById(R.id.ll_equip_detail).setVisibility(View.GONE);
			((TextView)findViewById(R.id.tv_speed_lab)).setText("平均配速 min/km");
			if(route.getAvgSpeed()>0.0F){
				// Pace in minutes per km from km/h: 10.5 km/h gives 60/10.5 = 5.714, shown as
				// 5'42".
				double dspeed = 60.0/route.getAvgSpeed();
				int iminute = (int)dspeed;
				int isecond = (int) ((dspeed-iminute)*60.0);
				((TextView)findViewById(R.id.tv_speed)).setText(iminute+"'"+isecond+"\"");	
			}else{
				((TextView)findViewById(R.id.tv_speed)).setText("0'0\"");
			}
			
			LayoutInflater lf = getLayoutInflater();
			RelativeLayout detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("热量消耗");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getCalorie()))+" Kcal");
			rl_run_extradata.addView(detailRL);
			
			lf = getLayoutInflater();
			detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
			((TextView)detailRL.findViewById(R.id.tv_title)).setText("海拔爬升");
			((TextView)detailRL.findViewById(R.id.tv_content)).setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(route.getUpElevation()))+" m");
			rl_run_extradata.addView(detailRL);
			if(route.getMaxHeartrate()!=null && route.getMaxHeartrate().intValue()>0){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("最大心率");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(route.getMaxHeartrate()+" bpm");
				rl_run_extradata.addView(detailRL);
			}
			if(route.getAvgHeartrate()!=null && route.getAvgHeartrate().intValue()>0){
				lf = getLayoutInflater();
				detailRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_ridingdatadetail, null);
				((TextView)detailRL.findViewById(R.id.tv_title)).setText("平均心率");
				((TextView)detailRL.findViewById(R.id.tv_content)).setText(route.getAvgHeartrate()+" bpm");
				rl_run_extradata.addView(detailRL);
			}
			
			// One row per kilometre from the server's paces; each row also shows that kilometre's
			// altitude change from altitudeDelta when one was computed.
			if(route.getPaces()!=null && route.getPaces().size()>0){
				findViewById(R.id.tv_detaillab).setVisibility(View.VISIBLE);
				List<Float> pacesList = route.getPaces();
				// topV starts above any plausible pace so the first row always becomes the
				// provisional fastest.
				float topV = 100.0F;//记录最快配速
				for(int i=0;i<pacesList.size();i++){
					float fpace = pacesList.get(i).floatValue();
					minute = (int) fpace;
					second = (int) ((fpace-minute)*60.0F);
					lf = getLayoutInflater();
					RelativeLayout detailRowRL = (RelativeLayout) lf.from(this).inflate(R.layout.view_rundetail_rundatadetail, null);
					if(altitudeDelta!=null && altitudeDelta.size()>0){
						Integer deltaValue = altitudeDelta.get(""+(i+1));
						if(deltaValue!=null){
							int abs = Math.abs(deltaValue.intValue());
							if(deltaValue.intValue()>0){
								((TextView)detailRowRL.findViewById(R.id.tv_uphill)).setText("+ "+abs+" m");
							}else if(deltaValue.intValue()<0){
								((TextView)detailRowRL.findViewById(R.id.tv_uphill)).setText("- "+abs+" m");
							}else{
								((TextView)detailRowRL.findViewById(R.id.tv_uphill)).setText("  "+abs+" m");
							}
						}
					}
					((TextView)detailRowRL.findViewById(R.id.tv_distance)).setText((i+1)+" km");
					((TextView)detailRowRL.findViewById(R.id.tv_pace)).setText(minute+"'"+second+"\"");
					// The first kilometre has nothing to compare with, so its delta arrow and text
					// are hidden.
					if(i==0){
						detailRowRL.findViewById(R.id.iv_pacedelta).setVisibility(View.GONE);
						detailRowRL.findViewById(R.id.tv_pacedelta).setVisibility(View.GONE);
					}else{
						float fpre = pacesList.get(i-1).floatValue();
						int minute2 = (int)fpre;
						int second2 = (int) ((fpre-minute2)*60.0F);
						// A larger pace is slower: the arrow is unselected for slower, hidden for
						// equal and selected for faster than the previous kilometre.
						if(minute > minute2 || (minute==minute2 && second>second2)){//更慢
							detailRowRL.findViewById(R.id.iv_pacedelta).setSelected(false);
						}else if(minute==minute2&&second==second2){
							detailRowRL.findViewById(R.id.iv_pacedelta).setVisibility(View.INVISIBLE);
						}else{
							detailRowRL.findViewById(R.id.iv_pacedelta).setSelected(true);
						}
						// Delta is the absolute difference in whole seconds: 5'30" against 5'10"
						// gives 20, shown as 0'20".
						int deltaSecondPart = Math.abs(minute*60+second - minute2*60 - second2);
						((TextView)detailRowRL.findViewById(R.id.tv_pacedelta)).setText(deltaSecondPart/60+"'"+deltaSecondPart%60+"\"");
					}
					// Odd rows (2nd, 4th km ...) get a darker background for striping.
					if(i%2!=0){
						detailRowRL.findViewById(R.id.ll_data).setBackgroundColor(Color.rgb(51, 51, 51));
						detailRowRL.findViewById(R.id.tv_distance).setBackgroundColor(Color.rgb(51, 51, 51));
					}
					data_ll.addView(detailRowRL);
					// The tag stores the child index of the fastest row; strict < keeps the
					// earliest row when two kilometres tie.
					if(topV>fpace){
						topV = fpace;
						data_ll.setTag(Integer.valueOf(data_ll.getChildCount()-1));
					}
				}
				// The tag is always set here because paces is non-empty and the first row beats
				// topV's starting value of 100, unless every pace is 100 or more.
				int index = (Integer) data_ll.getTag();
				data_ll.getChildAt(index).findViewById(R.id.ll_data).setBackgroundColor(Color.rgb(84, 133, 142));
				TextView tv_distance = (TextView) data_ll.getChildAt(index).findViewById(R.id.tv_distance);
				tv_distance.setBackgroundColor(Color.rgb(128, 224, 243));
				tv_distance.setText("TOP");
				tv_distance.setTextColor(Color.rgb(255, 255, 255));
			}else{
				findViewById(R.id.tv_detaillab).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * GET /route/{id}; on a response it updates route and the team member list before reporting
	 * success. No response reports false with null, and a JSON error reports false with the
	 * response. The callback runs on whatever thread HTTPNewUtils delivers on, so callers post
	 * view work with runOnUiThread.
	 */
	private void LoadRouteDateGet(int routeid,final GetHttpResult result){
		HTTPNewUtils.get("/route/"+String.valueOf(routeid),new HTTPNewUtils.GetResult() {
			@Override
			public void onResult(int statusCode, JSONObject response) {
				if(null == response){
					result.onResult(false, null);
					return;
				}
				try {
					updateRouteData(response, route);
					updateTeamMemberList(response);
					result.onResult(true, response);
				} catch (JSONException e) {
					e.printStackTrace();
					result.onResult(false, response);
				}
			}
		});
	}

	/**
	 * Downloads one record blob for a route: type 4 GPS records, 5 elevations, 6 speeds, 7
	 * cadences, 8 heart rates, any other id falls back to records. The server's "data" string is
	 * Base64-decoded; a missing field, empty bytes or a decode exception all report false with
	 * null data.
	 */
	private void loadPointsData(boolean fromJson,final int typeId,int routeid,final GetByteResult result){
		final String par;
		switch(typeId){
		case 4:
			par = "records";
			break;
		case 5:
			par = "elevations";
			break;
		case 6:
			par = "speeds";
			break;
		case 7:
			par = "cadences";
			break;
		case 8:
			par = "heartRates";
			break;
		default:
			par = "records";
			break;
		}
		Log.i("cmh","startLoad "+par+ " data from server");
		HTTPNewUtils.get("/route/"+routeid+"/"+par,new HTTPNewUtils.GetResult() {
			@Override
			public void onResult(int statusCode, JSONObject response) {
				Log.i("cmh", "load "+par+" data finished");
				if(null == response || !response.has("data")){
					result.onResult(false,typeId,null);
					return;
				}
				try {
					// Malformed Base64 makes Base64.decode throw IllegalArgumentException, which
					// the catch below turns into a false result.
					byte[] data = Base64.decode(response.getString("data"), Base64.DEFAULT);
					if(data!=null && data.length>0){
						result.onResult(true,typeId,data);
					}else{
						result.onResult(false,typeId,null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					result.onResult(false,typeId,null);
				}
			}
		});
	}
	
	/**
	 * Loads the five record blobs of an own route, each from the local store by route index or, if
	 * absent, from the server, saving it before decoding. Downloaded blobs are decoded on the HTTP
	 * callback thread, cached ones on a new Thread. Every decode sets its ready flag and calls
	 * checkChartDataReady, so only the last of the four chart flags triggers drawChart; the GPS
	 * decode draws the track if the map is already loaded.
	 */
	private void syncPointsData(final RouteInfo route, boolean hasBleData,final boolean fromjson){
		//4: gps
		final byte[] gpsRecord = dbClient.queryRecordBytes(route.getIndex(), 4);
		if(gpsRecord==null){
			showProgressDialog(true);
			loadPointsData(true,4,route.getRouteId(),new GetByteResult() {
				@Override
				public void onResult(boolean result, int type, byte[] data) {
					if(result){
						// Save, then set the has-save flag, then checkAllDataLoaded, so the route
						// flag changes to "2" only when the final required blob has been written.
						dbClient.saveRecordBytes(data, route, type, fromjson);
						gpsHasSave = true;
						checkAllDataLoaded();
						// locList is the shared field, so decoded points are appended to whatever
						// it already holds.
						updateGPSData(locList, data, new GetResult() {
							@Override
							public void onResult(boolean success) {
								if(success){
									gpsLocReady = true;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(isMapLoaded && !hasDrawLine){
												drawRecordsLine(locList);
											}
										}
									});
								}
							}
						});
					}
					showProgressDialog(false);
				}
			});
		}else{
			gpsHasSave = true;
			showProgressDialog(true);
			new Thread(new Runnable() {	
				@Override
				public void run() {
					updateGPSData(locList,gpsRecord,new GetResult() { 
						@Override
						public void onResult(boolean result) {
							if(result){
								gpsLocReady = true;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(isMapLoaded && !hasDrawLine){
											drawRecordsLine(locList);
										}
									}
								});
							}
							showProgressDialog(false);
						}
					});
				}
			}).start();
		}
		
		//6: speed
		final byte[] speedRecord = dbClient.queryRecordBytes(route.getIndex(), 6);
		if(speedRecord==null){
			showProgressDialog(true);
			loadPointsData(true,6,route.getRouteId(),new GetByteResult() {
				@Override
				public void onResult(boolean result, int type, byte[] data) {
					if(result){
						dbClient.saveRecordBytes(data, route, type, fromjson);
						speedHasSave = true;
						checkAllDataLoaded();
						updateSpeedData(data,new GetResult() {
							@Override
							public void onResult(boolean success) {
								// speedReady is set even when decoding fails, so a bad speed blob
								// does not keep the other curves from being charted.
								speedReady = true;
								if(checkChartDataReady()){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											drawChart();
										}
									});
								}
							}
						});
					}
					showProgressDialog(false);
				} 
			});
		}else{
			speedHasSave = true;
			showProgressDialog(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					updateSpeedData(speedRecord,new GetResult() {
						@Override
						public void onResult(boolean result) {
							speedReady = true;
							if(checkChartDataReady()){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										drawChart();
									} 
								});
							}
							showProgressDialog(false);
						}
					});
				}
			}).start();
		}

		//5: altitude
		final byte[] altitudeRecord = dbClient.queryRecordBytes(route.getIndex(), 5);
		if(altitudeRecord==null){
			showProgressDialog(true);
			loadPointsData(true,5,route.getRouteId(),new GetByteResult() {
				@Override
				public void onResult(boolean result, int type, byte[] data) {
					if(result){
						dbClient.saveRecordBytes(data, route, type, fromjson);
						altitudeHasSave = true;
						checkAllDataLoaded();
						updateAltitudeData(data,new GetResult() {
							@Override
							public void onResult(boolean success) {
								altitudeReady = true;
								if(checkChartDataReady()){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											drawChart();
										}
									});
								}
							}
						});
					}
					showProgressDialog(false);
				}
			});
		}else{
			altitudeHasSave = true;
			showProgressDialog(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					updateAltitudeData(altitudeRecord,new GetResult() {
						@Override
						public void onResult(boolean result) {
							altitudeReady = true;
							if(checkChartDataReady()){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										drawChart();
									}
								});
							}
							showProgressDialog(false);
						}
					});
				}
			}).start();
		}

		//7: cadence
		if(dbClient.queryRecordBytes(route.getIndex(), 7)==null){
			if(hasBleData){
				showProgressDialog(true);
				loadPointsData(true,7,route.getRouteId(),new GetByteResult() {
					@Override
					public void onResult(boolean result, int type, byte[] data) {
						if(result){
							dbClient.saveRecordBytes(data, route, type, fromjson);
							bleCadenceHasSave = true;
							checkAllDataLoaded();
							updateBleCadenceData(data,new GetResult() {
								@Override
								public void onResult(boolean success) {
									bleCadenceReady = true;
									if(checkChartDataReady()){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												drawChart();
											}
										});
									}
								}
							});
						}else{
							bleCadenceReady = true;
							if(checkChartDataReady()){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										drawChart();
									}
								});
							}
						}
						showProgressDialog(false);
					}
				});
			}else{
				bleCadenceReady = true;
			}
		}else{
			// With a cached cadence blob, only the has-save and ready flags are set here; the blob
			// is not decoded in this branch.
			bleCadenceHasSave = true;
			showProgressDialog(true);
			bleCadenceReady = true;
			if(checkChartDataReady()){
				runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	drawChart();
                    }
                });
            }
		}
		
		//8: heartrate
		final byte[] bleHeartrateRecord = dbClient.queryRecordBytes(route.getIndex(), 8);
		// Heart rate follows the cadence pattern, except that a run without sensor data also tries
		// checkChartDataReady immediately.
		if(bleHeartrateRecord==null){
			if(hasBleData){
				showProgressDialog(true);
				loadPointsData(true,8,route.getRouteId(),new GetByteResult() {
					@Override
					public void onResult(boolean result, int type, byte[] data) {
						if(result){
							dbClient.saveRecordBytes(data, route, type, fromjson);
							bleHeartrateHasSave = true;
							checkAllDataLoaded();
							updateBleHeartrateData(data,new GetResult() {
								@Override
								public void onResult(boolean success) {
									bleHeartrateReady = true;
									if(checkChartDataReady()){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												drawChart();
											}
										});
									}
								}
							});
						}else{
							bleHeartrateReady = true;
							if(checkChartDataReady()){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										drawChart();
									}
								});
							}
						}
						showProgressDialog(false);
					}
				});
			}else{
				bleHeartrateReady = true;
				if(checkChartDataReady()){
					runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	drawChart();
	                    }
	                });
				}
			}
		}else{
			bleHeartrateHasSave = true;
			showProgressDialog(true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					updateBleHeartrateData(bleHeartrateRecord,new GetResult() {
						@Override
						public void onResult(boolean result) {
							bleHeartrateReady = true;
							if(checkChartDataReady()){
								runOnUiThread(new Runnable() {
				                    @Override
				                    public void run() {
				                    	drawChart();
				                    }
	                			});
							}
							showProgressDialog(false);
						}
					});
				}
			}).start();
		}
	}

	/**
	 * GET /route/{id}/graph; success means only that a JSON response arrived, and
	 * updateSpeedDataForJson decides whether its contents are usable.
	 */
	private void loadGraphData(int routeid, final GetHttpResult result){
		String url = "/route/"+routeid+"/graph";
		Log.i("cmh", "url="+url);
		HTTPNewUtils.get(url,new HTTPNewUtils.GetResult(){
			@Override
			public void onResult(int statusCode, JSONObject response) {
				result.onResult(null != response, response);
			}	
		});
	}
	
	/**
	 * Loads another user's route from the single graph request. A null or negative id returns
	 * before the progress bar is shown. On usable data all five ready flags are set at once, and
	 * checkChartDataReady runs on the callback thread before the track and chart are drawn on the
	 * UI thread.
	 */
	final void syncPointsDataJson(Integer routeid){
		if(routeid==null || routeid.intValue()<0){
			return;
		}
		
		showProgressDialog(true);
		loadGraphData(routeid, new GetHttpResult() {
			@Override
			public void onResult(boolean result, JSONObject response) {
				if (result && updateSpeedDataForJson(response)) {
					gpsLocReady = true;
					speedReady = true;
					altitudeReady = true;
					bleCadenceReady = true;
					bleHeartrateReady = true;
					Log.i("cmh","gps is ready");
					final boolean chartReady = checkChartDataReady();
					runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	if(isMapLoaded && !hasDrawLine){
	                    		drawRecordsLine(locList);
	                    	}
	                    	if(chartReady){
	                    		drawChart();
	                    	}
	                    }
					});
				}
				showProgressDialog(false);
			}
		});
	}
	
	/**
	 * Parses the graph JSON, where "keys" names the columns and "values" holds one array per
	 * sample, into locList, the chart arrays, per-kilometre altitude changes and route figures.
	 * record_time, distance, elevation and speed columns are required; latitude and longitude are
	 * read on every row. Returns false when a required column is missing, no row is accepted, or
	 * anything throws, because the catch reports the exception and returns false.
	 */
	final boolean updateSpeedDataForJson(JSONObject response){
		boolean result;
		try {
			int recordTimePosition = -1;
			int distancePosition = -1;
			int latitudePosition = -1;
			int longitudePosition = -1;
			int elevationPosition = -1;
			int speedPosition = -1;
			int cadencePosition = -1;
			int heartratePosition = -1;
			JSONArray keysArray;
			JSONArray recordArray;
			// A response without both keys leaves the arrays null; the first keysArray access then
			// throws and the catch below returns false.
			if(response.has("keys") && response.has("values")){
				keysArray = response.getJSONArray("keys");
				recordArray = response.getJSONArray("values");
			}else{
				keysArray = null;
				recordArray = null;
			}
			for(int i=0;i<keysArray.length();i++){
				String key = keysArray.getString(i);
				if(key.equals("record_time"))
					recordTimePosition = i;
				if(key.equals("elevation"))
					elevationPosition = i;
				if(key.equals("distance"))
					distancePosition = i;
				if(key.equals("latitude"))
					latitudePosition = i;
				if(key.equals("longitude"))
					longitudePosition = i;
				if(key.equals("speed"))
					speedPosition = i;
				if(key.equals("cadence"))
					cadencePosition = i;
				if(key.equals("heart_rate"))
					heartratePosition = i;
			}
			// Cadence and heart rate columns are optional; their lists exist only when the column
			// was named in keys.
			if(recordTimePosition>=0 && distancePosition>=0 && elevationPosition>=0 && speedPosition>=0){
				List<Double> cadenceList = null;
				List<Double> heartrateList = null;
				if(cadencePosition>=0)
					cadenceList = new ArrayList<Double>();
				if(heartratePosition>=0)
					heartrateList = new ArrayList<Double>();
				double maxSpeed = 0.0;
				// Extremes start at values any real sample replaces: altitude max -1300 and min
				// 10000, cadence and heart rate min 250.
				double maxAltitude = -1300.0;
				double minAltitude = 10000.0;
				double maxCadence = 0.0,minCadence = 250.0;
				double maxHeartrate = 0.0,minHeartrate = 250.0;
				double sumHeartrate = 0.0,sumCadence = 0.0;
				boolean saltitude = true;
				double startAltitude = 0.0;
				int recordKM = 0;
				int heartrateCount = 0,cadenceCount = 0;
				altitudeDelta = new HashMap<String, Integer>();
				for(int i=0;i<recordArray.length();i++){
					JSONArray contentArray = recordArray.getJSONArray(i);
					Double elevation = getDouble(contentArray, elevationPosition);
					Double distance = getDouble(contentArray, distancePosition);
					Double speed = getDouble(contentArray, speedPosition);
					Double latitude = getDouble(contentArray, latitudePosition);
					Double longitude = getDouble(contentArray, longitudePosition);
					Double record_time = getDouble(contentArray, recordTimePosition);
					// A row is used only if all six core values are numbers and distance and speed
					// are not negative; cadence and heart rate entries are added only for accepted
					// rows, so those lists stay index-aligned with locList.
					if(record_time != null && distance != null && elevation != null && speed != null 
							&& latitude != null && longitude != null && !(distance<0.0) && !(speed<0.0)){
						GpsPoint point = new GpsPoint(latitude.doubleValue(),longitude.doubleValue());
						point.setRecordTime(record_time);
						point.setAltitude(elevation.doubleValue());
						point.setSpeed((float)speed.doubleValue());
						point.setDistance(distance.doubleValue());
						locList.add(point);
						
						if(cadenceList!=null){
							Double cadence = getDouble(contentArray, cadencePosition);
							if(cadence != null){
								// Cadence outside [0, 250) or missing is stored as 0 and left out
								// of the average, but that 0 still counts toward the minimum.
								if(cadence>=0.0&&cadence<250.0){
									cadenceList.add(cadence);
									sumCadence+=cadenceList.get(cadenceList.size()-1);
									cadenceCount++;
								}else
									cadenceList.add(Double.valueOf(0.0));
							}else
								cadenceList.add(Double.valueOf(0.0));
							if(cadenceList.get(cadenceList.size()-1)>maxCadence)
								maxCadence=cadenceList.get(cadenceList.size()-1);
							if(cadenceList.get(cadenceList.size()-1)<minCadence)
								minCadence=cadenceList.get(cadenceList.size()-1);
						}
						
						if(heartrateList!=null){
							Double heartrate = getDouble(contentArray, heartratePosition);
							if(heartrate != null){
								if(heartrate>=0.0 && heartrate<250.0){
									heartrateList.add(heartrate);
									sumHeartrate+=heartrateList.get(heartrateList.size()-1);
									heartrateCount++;
								}else{
									heartrateList.add(Double.valueOf(0.0));
								}
							}else
								heartrateList.add(Double.valueOf(0.0));
							if(heartrateList.get(heartrateList.size()-1)>maxHeartrate)
								maxHeartrate=heartrateList.get(heartrateList.size()-1);
							if(heartrateList.get(heartrateList.size()-1)<minHeartrate)
								minHeartrate=heartrateList.get(heartrateList.size()-1);
						}
						
						if(maxSpeed<speed)
							maxSpeed = speed;
						if (elevation > maxAltitude) {
							maxAltitude = elevation;
						}
						if (elevation < minAltitude) {
							minAltitude = elevation;
						}
						// The first accepted elevation is the baseline for the first kilometre's
						// altitude change.
						if(saltitude){
							saltitude = false;
							startAltitude = elevation;
						}
						
						// When a row crosses one or more kilometre marks, every skipped kilometre
						// gets 0 and the last one gets the change since the baseline; with one key
						// recorded and a row at 3200 m, key "2" gets 0 and key "3" gets elevation
						// minus baseline.
						int km = (int) (distance/1000.0);
						if(km-recordKM>=1){
							for(int k=altitudeDelta.size();k<km;k++){
								if(k==km-1){
									altitudeDelta.put(""+(k+1), (int) (elevation - startAltitude));
									startAltitude = elevation;
								}else{
									altitudeDelta.put(""+(k+1), 0);
									startAltitude = elevation;
								}
							}
							recordKM = km; 
						}
					}	
				}
				
				// No accepted rows means there is nothing to chart.
				if(locList.size()<1){
					result = false;
				}else{
					listSpeed_distance = new double[locList.size()];
					listAltitude_distance = new double[locList.size()];
					listSpeed = new double[locList.size()];
					listAlatitude = new double[locList.size()];
					if(cadenceList!=null && cadenceList.size()>0){
						listCsc = new double[cadenceList.size()];
						listCsc_distance = new double[cadenceList.size()];
					}
					if(heartrateList!=null && heartrateList.size()>0){
						listHeartRate = new double[heartrateList.size()];
						listHeartRate_distance = new double[heartrateList.size()];
					}
					// Distances are stored in metres and charted in km.
					for(int i=0;i<locList.size();i++){
						listSpeed_distance[i] = locList.get(i).getDistance()*0.001;
						listAltitude_distance[i] = locList.get(i).getDistance()*0.001;
						listSpeed[i] = locList.get(i).getSpeed();
						listAlatitude[i] = locList.get(i).getAltitude();
						if(listCsc!=null){
							listCsc[i] = cadenceList.get(i);
							listCsc_distance[i] = locList.get(i).getDistance()*0.001;
						}
						if(listHeartRate!=null){
							listHeartRate[i] = heartrateList.get(i);
							listHeartRate_distance[i] = locList.get(i).getDistance()*0.001;
						}
					}
					// Route distance becomes the last accepted row's distance, converted to km.
					double sportDistance = locList.get(locList.size()-1).getDistance()*0.001;//km
					route.setDistance((float) sportDistance);
					route.setMaxAltitude(maxAltitude);
					route.setMinAltitude(minAltitude);
					double midAltitude = (maxAltitude+minAltitude)/2.0;

					// Average speed is km over hours and pace is minutes per km: 20 km in 0.8 h
					// gives 25 km/h and 60*0.8/20 = 2.4 min/km.
					if(route.getSportTime()>0.0F)
						route.setAvgSpeed((float) (sportDistance/route.getSportTime()));//km/h
					if(route.getSportTime()>0.0F)
						route.setAvgPace((float) (60.0*route.getSportTime()/sportDistance));//min/km
			    	// Maximum speed is never stored below the average.
			    	if(maxSpeed>route.getAvgSpeed()){
			    		route.setMaxSpeed((float) maxSpeed);	
			    	}else{
			    		route.setMaxSpeed(route.getAvgSpeed());
			    	}

					if(listCsc!=null){
			    		route.setMaxCadence(Float.valueOf((float)maxCadence));
			    		route.setMinCadence(Float.valueOf((float)minCadence));
			    		// With no valid cadence readings the average falls back to the midpoint of
			    		// max and min.
			    		if(cadenceCount>0){
				    		route.setAvgCadence(Float.valueOf((float)(sumCadence/cadenceCount)));
			    		}else{	
			    			route.setAvgCadence(Float.valueOf((float)((maxCadence+minCadence)/2.0)));
			    		}
					}
					
					if(listHeartRate!=null){
			    		route.setMaxHeartrate(Integer.valueOf((int)maxHeartrate));
			    		route.setMinHeartrate(Integer.valueOf((int)minHeartrate));
			    		if(heartrateCount>0){
				    		route.setAvgHeartrate(Integer.valueOf((int)(sumHeartrate/heartrateCount)));
			    		}else{	
			    			route.setAvgHeartrate(Integer.valueOf((int)((maxHeartrate+minHeartrate)/2.0)));
			    		}
					}
					
					// Speed is charted from 0 up to the highest sample, with the route average as
					// the reference line.
					speedData = new ChartSeries();
					speedData.setValues(listSpeed);
					speedData.setTitle("");
					speedData.setUnit("km/h");
					speedData.setMinY(0.0);
					speedData.setMaxY(maxSpeed);
					speedData.setMinValue(0.0);
					speedData.setMaxValue(maxSpeed);
					speedData.setFill(false);
					speedData.setLineVisible(true);
					speedData.setLineColor(Color.rgb(74, 144, 226));
					speedData.setAverage(Double.valueOf(route.getAvgSpeed()));
					
					speedDistanceData = new ChartSeries();
					speedDistanceData.setValues(listSpeed_distance);
					speedDistanceData.setTitle("");
					speedDistanceData.setUnit("km");
					speedDistanceData.setMinY(0.0);
					speedDistanceData.setMaxY(route.getDistance());
					
					altitudeData = new ChartSeries();
					altitudeData.setValues(listAlatitude);
					altitudeData.setTitle("");
					altitudeData.setUnit("m");
					altitudeData.setMinY(minAltitude);
					altitudeData.setMaxY(maxAltitude);
					altitudeData.setMinValue(minAltitude);
					altitudeData.setMaxValue(maxAltitude);
					altitudeData.setFill(true);
					altitudeData.setLineVisible(true);
		    		altitudeData.setLineColor(Color.rgb(126, 180, 66));
		    		altitudeData.setFillColor(Color.argb(102, 126, 180, 66));
		    		altitudeData.setAverage(Double.valueOf(midAltitude));
					
		    		altitudeDistanceData = new ChartSeries();
		    		altitudeDistanceData.setValues(listAltitude_distance);
		    		altitudeDistanceData.setTitle("");
		    		altitudeDistanceData.setUnit("km");
		    		altitudeDistanceData.setMinY(0.0);
		    		altitudeDistanceData.setMaxY(route.getDistance());
		    		
		    		if(listHeartRate!=null){
		    			heartrateData = new ChartSeries();
		    			heartrateData.setValues(listHeartRate);
		    			heartrateData.setTitle("");
		    			heartrateData.setUnit("bpm");
		    			heartrateData.setMinY(minHeartrate);
		    			heartrateData.setMaxY(maxHeartrate);
		    			heartrateData.setMinValue(minHeartrate);
		    			heartrateData.setMaxValue(maxHeartrate);
		    			heartrateData.setFill(false);
		    			heartrateData.setLineVisible(true);
		    			heartrateData.setLineColor(Color.rgb(233, 104, 58));
		    			heartrateData.setFillColor(Color.argb(102, 126, 180, 66));
		    			heartrateData.setAverage(Double.valueOf(route.getAvgHeartrate().intValue()));
		    			
		    			hrtDistanceData = new ChartSeries();
		    			hrtDistanceData.setValues(listHeartRate_distance);
		    			hrtDistanceData.setTitle("");
		    			hrtDistanceData.setUnit("km");
		    			hrtDistanceData.setMinY(0.0);
		    			hrtDistanceData.setMaxY(route.getDistance());
		    		}
					result = true;
				}
			}else{
				result = false;
			}
		} catch(Exception e){
			ErrorReporter.report(e);
			result = false;
		}
		return result;
	}
	
	/**
	 * Converts one cell to Double: Double is returned as is, Integer is widened, anything else
	 * (JSONObject.NULL, strings, Long) yields null. A position outside the array, including -1 for
	 * a column absent from keys, throws JSONException.
	 */
	private Double getDouble(JSONArray contentArray, int position) throws JSONException {
		Object obj = contentArray.get(position);
		return (obj == null)?null:(obj instanceof Double)?(Double)obj:(obj instanceof Integer)?Double.valueOf(((Integer)obj).intValue()):null;
	}

	/**
	 * Once all five blobs are cached (for a run, the three without sensor data), marks the route with flag "2" in the local store and sets
	 * hasChangeRouteStatus, so finish() asks the caller to refresh. Any missing blob returns
	 * false.
	 */
	final boolean checkAllDataLoaded(){
		// Sport type "1" (run) means no sensor blobs are expected, so three blobs are enough.
		boolean hasBleData = !(route.getSportType()!=null && route.getSportType().equals("1"));
		if(gpsHasSave && speedHasSave && altitudeHasSave && (!hasBleData || (bleCadenceHasSave && bleHeartrateHasSave))){
			Log.i("cmh","route falg=2");
			dbClient.updateRouteFlag(dbClient.getDatabase(), route.getIndex(), "2");
			hasChangeRouteStatus = true;
			return true;
		}
		return false;
	}
	
	//统一各曲线的纵轴比例，使最大值上方留出相同的空间
	final synchronized boolean checkChartDataReady(){
		// All four chart flags must be set; GPS readiness is not required for the chart.
		if(!(speedReady && altitudeReady && bleCadenceReady && bleHeartrateReady)){
			return false;
		}
		// At least one Y series must exist, otherwise there is nothing to rescale.
		if(altitudeData == null && speedData == null && heartrateData == null && cscData == null){
			return false;
		}
		// Synchronized plus this flag ensure that when several decode threads finish together,
		// only one proceeds and registers the curves.
		if(hasCheckedChart){
			return false;
		}
		hasCheckedChart = true;
		
		double speedRange = -10000.0;
		double altitudeRange = -10000.0;
		double heartrateRange = -10000.0;
		// tempPosition holds each curve's headroom ratio, (maxY - maxValue) / range, in slots 0
		// speed, 1 altitude, 2 heart rate, 3 cadence; slot 3 is not assigned in this method and
		// keeps the -10000 sentinel.
		double[] tempPosition = {-10000.0,-10000.0,-10000.0,-10000.0};
		
		List<Double> distanceList = new ArrayList<Double>();
		if(altitudeData != null){
			// The decoders set maxY equal to maxValue, so present curves get ratio 0; the strict >
			// in the loop below then picks the first present slot, speed whenever speed exists.
			altitudeRange = altitudeData.getMaxValue()-altitudeData.getMinY();
			tempPosition[1] = (altitudeData.getMaxY()-altitudeData.getMaxValue())/altitudeRange;
			// Curves are registered in the order altitude, speed, cadence, heart rate. drawChart later
			// looks up a curve's slot and passes that slot to getMaxValuePoint, so this order has
			// to match the order in which drawChart adds series to the chart.
			addSeriesNum(ALT_CINDEX);	
			distanceList.add(Double.valueOf(altitudeDistanceData.getMaxY()));
		}
		
		if(speedData != null){
			speedRange = speedData.getMaxValue()-0.0;
			tempPosition[0] = (speedData.getMaxY()-speedData.getMaxValue())/speedRange;
			addSeriesNum(SPEED_CINDEX);
			distanceList.add(Double.valueOf(speedDistanceData.getMaxY()));
		}
		
		if(cscData != null){
			addSeriesNum(BLECADENCE_CINDEX);
		}
		
		if(heartrateData != null){
			heartrateRange = heartrateData.getMaxValue()-heartrateData.getMinY();
			tempPosition[2] = (heartrateData.getMaxY()-heartrateData.getMaxValue())/heartrateRange;
			addSeriesNum(BLEHR_CINDEX);
			distanceList.add(Double.valueOf(hrtDistanceData.getMaxY()));
		}
		
		// The longest distance axis becomes the route distance and the shared X maximum, so all
		// curves span the same width.
		double maxDistance = distanceList.get(0);
		route.setDistance((float) maxDistance);
		for(int i=1;i<distanceList.size();i++){
			if(distanceList.get(i)>maxDistance){
				maxDistance = distanceList.get(i);
				route.setDistance((float) maxDistance);
			}
		}
		
		double max = -10000.0;
		int index = -1;
		for(int i=0;i<tempPosition.length;i++){
			if(tempPosition[i]>max){
				max = tempPosition[i];
				index = i;
			}
		}
		if(index>=0){
			switch (index) {
			case 0:
				// The reference curve gets headroom of one fifth of its top: max speed 40 becomes
				// 48. Each other curve's top is set so its own maximum sits at the same relative
				// height; altitude 100 to 300 m becomes 100 + 200*48/40 = 340, and 300 m lands at
				// 200/240 = 0.833 of the height, matching 40/48.
				maxCSpeed = speedData.getMaxY()+(speedData.getMaxY()-0.0)/(6.0-1.0);
				speedData.setMaxY(maxCSpeed);
				speedDistanceData.setMaxY(maxDistance);
				if(tempPosition[1]>-10000.0){
					maxCAltitude = altitudeData.getMinY()+altitudeRange*(speedData.getMaxY()-0.0)/speedRange;
					altitudeData.setMaxY(maxCAltitude);
					altitudeDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[2]>-10000.0){
					maxCHr = heartrateData.getMinY()+(speedData.getMaxY()-0.0)*heartrateRange/speedRange;
					heartrateData.setMaxY(maxCHr);
					hrtDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[3]>-10000.0){
					maxCCadence = cscData.getMinY()+(speedData.getMaxY()-0.0)*-10000.0/speedRange;
					cscData.setMaxY(maxCCadence);
					cscDistanceData.setMaxY(maxDistance);
				}
				break;
			case 1:
				// Same alignment with altitude as the reference curve; its range gets the
				// one-fifth headroom and speed and heart rate are scaled to match.
				maxCAltitude = altitudeData.getMaxY()+(altitudeData.getMaxY()-altitudeData.getMinY())/(6.0-1.0);
				altitudeData.setMaxY(maxCAltitude);
				altitudeDistanceData.setMaxY(maxDistance);
				if(tempPosition[0]>-10000.0){
					maxCSpeed = 0.0+speedRange*(altitudeData.getMaxY()-altitudeData.getMinY())/altitudeRange;
					speedData.setMaxY(maxCSpeed);
					speedDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[2]>-10000.0){
					maxCHr = heartrateData.getMinY()
							+(altitudeData.getMaxY()-altitudeData.getMinY())*heartrateRange/altitudeRange;
					heartrateData.setMaxY(maxCHr);
					hrtDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[3]>-10000.0){
					maxCCadence = cscData.getMinY()
							+(altitudeData.getMaxY()-altitudeData.getMinY())*-10000.0/altitudeRange;
					cscData.setMaxY(maxCCadence);
					cscDistanceData.setMaxY(maxDistance);
				}
				break;
			case 2:
				maxCHr = heartrateData.getMaxY()+(heartrateData.getMaxY()-heartrateData.getMinY())/(6.0-1.0);
				heartrateData.setMaxY(maxCHr);
				hrtDistanceData.setMaxY(maxDistance);
				if(tempPosition[0]>-10000.0){
					maxCSpeed = 0.0+speedRange*(heartrateData.getMaxY()-heartrateData.getMinY())/heartrateRange;
					speedData.setMaxY(maxCSpeed);
					speedDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[1]>-10000.0){
					maxCAltitude = altitudeData.getMinY()
							+altitudeRange*(heartrateData.getMaxY()-heartrateData.getMinY())/heartrateRange;
					altitudeData.setMaxY(maxCAltitude);
					altitudeDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[3]>-10000.0){
					maxCCadence = cscData.getMinY()
							+(heartrateData.getMaxY()-heartrateData.getMinY())*-10000.0/heartrateRange;
					cscData.setMaxY(maxCCadence);
					cscDistanceData.setMaxY(maxDistance);
				}
				break;
			case 3:
				maxCCadence = cscData.getMaxY()+(cscData.getMaxY()-cscData.getMinY())/(6.0-1.0);
				cscData.setMaxY(maxCCadence);
				cscDistanceData.setMaxY(maxDistance);
				if(tempPosition[0]>-10000.0){
					maxCSpeed = 0.0+speedRange*(cscData.getMaxY()*6.0/(6.0-1.0)-cscData.getMinY())/-10000.0;
					speedData.setMaxY(maxCSpeed);
					speedDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[1]>-10000.0){
					maxCAltitude = altitudeData.getMinY()
							+altitudeRange*(cscData.getMaxY()*6.0/(6.0-1.0)-cscData.getMinY())/-10000.0;
					altitudeData.setMaxY(maxCAltitude);
					altitudeDistanceData.setMaxY(maxDistance);
				}
				if(tempPosition[2]>-10000.0){
					maxCHr = heartrateData.getMinY()
							+(cscData.getMaxY()*6.0/(6.0-1.0)-cscData.getMinY())*heartrateRange/-10000.0;
					heartrateData.setMaxY(maxCHr);
					hrtDistanceData.setMaxY(maxDistance);
				}
				break;
			default:
				break;
			}
		}
		// Posted to the UI thread because this method is also called from worker and HTTP threads.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgressDialog(false);
			}
		});
		return true;
	}
	
	/**
	 * Puts a curve index into the first free slot; with all four slots taken the call does
	 * nothing. The registration order in checkChartDataReady is what drawChart's series order has
	 * to match.
	 */
	private void addSeriesNum(int i) {
		for(int j=0;j<series.length;j++){
			if(series[j]<0){
				series[j] = i;
				break;
			}
		}
	}

	/**
	 * Converts the layout sizes from dp to pixels and reads the intent, then chooses the
	 * RouteType. initView depends on the screen sizes set here, so onCreate calls this first. A
	 * non-numeric id or routeid string makes Integer.valueOf throw NumberFormatException.
	 */
	private void initData(){
		screenWidth = ScreenUtils.getScreenWidth();
		screenHeight = ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight();
		changeValue = AppUtils.dip2px(this, 140.0F);
		chartPannelHeight = AppUtils.dip2px(this, 139.0F);
		chartViewHeight = AppUtils.dip2px(this, 108.0F);
		dataViewHeight = AppUtils.dip2px(this, 260.0F);
		cameraMoveScreenDelta = chartPannelHeight*0.5;
		// A browser launch passes the route id as the "id" string extra rather than "routeid".
		if(getIntent()!=null && getIntent().hasExtra("fromBrowser")){
			fromBrowser = true;
			route.setRouteId(Integer.valueOf(getIntent().getStringExtra("id")));
		}
		if(getIntent().getExtras()!=null){
			Bundle extras = getIntent().getExtras();
			if(extras.containsKey("routeid")){
				route.setRouteId(Integer.valueOf(extras.getString("routeid")));
			}
			if(extras.containsKey("route_index")){
				route.setIndex(Integer.valueOf(extras.getInt("route_index")));
				myRoute = true;
			}
			if(extras.containsKey("flag")){
				route.setFlag(extras.getString("flag"));
			}
			if(extras.containsKey("mylive") && extras.getBoolean("mylive")){
				myRoute = true;
			}
			if(extras.containsKey("sportTime")){
				sportTime = extras.getString("sportTime");
			}
			if(extras.containsKey("from_routelistact") && extras.getBoolean("from_routelistact")){
				from_routelistact = true;
			}
			if(extras.containsKey("avator_image")){
				avator_img = extras.getString("avator_image");
			}
		}
		
		// Own route with flag "0": native, loaded from the local store. Own route with any other
		// or no flag: unsynced, loaded from the server with its blobs cached locally. Otherwise:
		// another user's route, loaded from the graph JSON.
		if(myRoute){
			if(route.getFlag()!=null && route.getFlag().equals("0")){
				routeType = RouteType.nativeroute;
			}else{
				Log.i("cmh", "unsyncroute");
				routeType = RouteType.unsyncroute;
			}
		}else{
			Log.i("cmh", "otherroute");
			routeType = RouteType.otherroute;
		}
	}
	
	/**
	 * Appends decoded points to result, skipping records without position or distance and records
	 * whose position matches the previous one. Reports false for an empty blob, no
	 * points, or a decode exception.
	 */
	final void updateGPSData(List<GpsPoint> result,byte[] bytes,GetResult callback){
		// bytes is dereferenced here, before the try, so a null blob throws to the caller instead
		// of reporting false.
		Log.i("cmh", "recordBytes length="+bytes.length);
		try{
			// A null list is replaced only locally, so the caller then learns just whether points
			// were found.
			if(result==null)
				result = new ArrayList<GpsPoint>();
			if(bytes!=null && bytes.length>=1){
				// RecordDealer decodes each record relative to a previous one, starting from
				// minRecordData and advancing index until the blob is consumed.
				RecordDealer rdlist = new RecordDealer(bytes);
				RecordData lastrd = rdlist.minRecordData;
		    	int count = 0;
		    	while(rdlist.index<rdlist.bytes.length){
		        	RecordData rd = rdlist.decode(lastrd);
		        	// Records without position or distance are skipped and do not become the base
		        	// for the next decode; records with an unchanged position still become the
		        	// base but add no point.
		        	if(rd.longitude!=null && rd.latitude!=null && rd.distance!=null){
		        		//与上一个点经纬度不同时才加入
		        		if(!rd.latitude.equals(lastrd.latitude) || !rd.longitude.equals(lastrd.longitude)){
			        		GpsPoint gp = new GpsPoint(rd.latitude.doubleValue(),rd.longitude.doubleValue());
			        		gp.setDistance(rd.distance.doubleValue());
			        		gp.setRecordTime(rd.record_time);
			        		result.add(gp);
		        		}
		        		count++;
		        		lastrd = rd;
		        	}
	        	}
		    	Log.i("cmh", "update gps length="+count);
		    	if(result.size()<=0){
		    		callback.onResult(false);
		    	}else if(callback!=null){
					callback.onResult(true);
		    	}
			}else{
				callback.onResult(false);
			}
		}
		catch(Exception ee){
    		ee.printStackTrace();
			if(callback!=null){
				callback.onResult(false);
			}
    	}
	}
	
	/**
	 * Decodes a speed blob into listSpeed and listSpeed_distance (km), thins them to about
	 * MAX_CHARTPOINT_NUM points, sets route's max and possibly average speed, and builds speedData
	 * and speedDistanceData. Fewer than two usable records, a null or empty blob, or an exception
	 * report false, the exception also going to ErrorReporter.
	 */
	final void updateSpeedData(byte[] recordBytes,GetResult callback){
		if(recordBytes!=null && recordBytes.length>=1){
			try{
				List<Double> speedList = new ArrayList<Double>();
				List<Double> distanList = new ArrayList<Double>();
				RecordDealer rdlist = new RecordDealer(recordBytes);
	    		RecordData lastrd = rdlist.minRecordData;
	    		double speedSum = 0.0;
	    		double maxSpeed = 0.0;
		    	int count = 0;
	        	while(rdlist.index<rdlist.bytes.length){
	        		RecordData rd = rdlist.decode(lastrd);
	        		if(rd.speed!=null && rd.distance!=null){
	        			speedList.add(rd.speed);
	        			distanList.add(Double.valueOf(rd.distance.doubleValue()*0.001));//km
	        			speedSum+=rd.speed;
	        			maxSpeed = maxSpeed<rd.speed.doubleValue() ? rd.speed.doubleValue():maxSpeed;
	        			count++;
	        			lastrd = rd;
	        		}
	        	}
		    	Log.i("cmh", "update all speed length="+count);
		    	// At least two points are needed to draw a line, so one sample counts as a
		    	// failure.
		    	if(distanList.size()<=1){
		    		//数据太少无法显示折线图
		    		callback.onResult(false);
		    	}else{
		    		double avgSpeed = speedSum/count;
		    		// remainder = ceil(n/300); each interior point that is not forced in is
		    		// skipped until remainder points have been skipped, then kept, so 1000 samples
		    		// give remainder 4 and keep about every 5th. The first and last samples are
		    		// always kept, as are the first sample within 0.01 of the maximum and the
		    		// first within 0.01 of zero.
		    		if(distanList.size()>MAX_CHARTPOINT_NUM){
		    			listSpeed = new double[MAX_CHARTPOINT_NUM+5];
		    			listSpeed_distance = new double[MAX_CHARTPOINT_NUM+5];
		    			int skipCount = 0;
		    			int remainder = (int) Math.ceil(distanList.size()*1.0/MAX_CHARTPOINT_NUM);
		    			int index = 0;
		    			boolean hasMax = false,hasMin = false;
		    			for(int i=0;i<distanList.size();i++){
		    				//首尾点、最大值点和第一个零速点必须保留，其余按间隔抽样
		    				if(i!=0 && i!=distanList.size()-1){
		    					if(Math.abs(maxSpeed-speedList.get(i).doubleValue())<=0.01 && !hasMax){
		    						hasMax = true;
		    					}else if(Math.abs(0.0-speedList.get(i).doubleValue())<=0.01 && !hasMin){
		    						hasMin = true;
		    					}else{
		    						if(skipCount!=remainder){
		    							skipCount++;
		    							continue;
		    						}
		    						skipCount = 0;
		    					}
		    				}
		    				listSpeed[index] = speedList.get(i);
		        			listSpeed_distance[index] = distanList.get(i);
		    				index++;
		    			}
		    			// The thinned arrays are trimmed to the number of points actually written.
		    			if(index<listSpeed_distance.length){
			    			listSpeed_distance = decreasecopy(listSpeed_distance,index);
			    			listSpeed = decreasecopy(listSpeed,index);
		    			}
		    		}else{
		    			listSpeed = new double[distanList.size()];
		    			listSpeed_distance = new double[distanList.size()];
		    			for(int i=0;i<distanList.size();i++){
		    				listSpeed[i] = speedList.get(i);
		    				listSpeed_distance[i] = distanList.get(i);
		    			}
		    		}

		    		// The server's average is kept when it lies between 0 and the decoded maximum;
		    		// otherwise the mean of the decoded samples replaces it.
		    		route.setMaxSpeed((float) maxSpeed);
		    		if(!(route.getAvgSpeed()>maxSpeed) && !(route.getAvgSpeed()<0.0F)){
		    			avgSpeed = route.getAvgSpeed();
		    		}else{
		    			route.setAvgSpeed((float) avgSpeed);
		    		}
		    		speedData = new ChartSeries();
					speedData.setValues(listSpeed);
					speedData.setTitle("");
					speedData.setUnit("km/h");
					speedData.setMinY(0.0);
					speedData.setMaxY(maxSpeed);
					speedData.setMinValue(0.0);
					speedData.setMaxValue(maxSpeed);
					speedData.setFill(false);
					speedData.setLineVisible(true);
					speedData.setLineColor(Color.rgb(74, 144, 226));
					speedData.setAverage(Double.valueOf(avgSpeed));
			    	
			    	speedDistanceData = new ChartSeries();
			    	speedDistanceData.setValues(listSpeed_distance);
			    	speedDistanceData.setTitle("");
			    	speedDistanceData.setUnit("km");
			    	speedDistanceData.setMinY(0.0);
			    	// The distance axis ends at the last kept sample, which is always the final
			    	// record.
			    	speedDistanceData.setMaxY(listSpeed_distance[listSpeed_distance.length-1]);
			    	Log.i("cmh","total distance="+listSpeed_distance[listSpeed_distance.length-1]);
		    		if(callback!=null){
						callback.onResult(true);
					}
		    	}
			}catch(Exception e){
    			ErrorReporter.reportWithMessage(e, "RunDetailNewActivity_updateSpeedData:"+((e!=null&&e.getMessage()!=null)?e.getMessage():""));
				if(callback!=null){
					callback.onResult(false);
				}
	    	}
		}else{
			callback.onResult(false);
		}
	}
	
	/**
	 * Decodes an elevation blob into listAlatitude (metres, rounded up) and listAltitude_distance
	 * (km), computes per-kilometre altitude changes into a fresh altitudeDelta, thins to about
	 * MAX_CHARTPOINT_NUM points, and sets route's altitude range and the altitude series. Fewer
	 * than two usable records, an empty blob or an exception report false.
	 */
	final void updateAltitudeData(byte[] altitudeRecord,GetResult callback){
		if(altitudeRecord!=null && altitudeRecord.length>=1){
			try{
				double startAltitude = 0.0;
	    		altitudeDelta = new HashMap<String, Integer>();
				List<Double> distanList = new ArrayList<Double>();
				List<Double> altitudeList = new ArrayList<Double>();
				RecordDealer rdlist = new RecordDealer(altitudeRecord);
	    		RecordData lastrd = rdlist.minRecordData;
	    		double altitudeSum = 0.0;
	    		double minAltitude = Double.MAX_VALUE;
	    		double maxAltitude = -1400.0;
		    	int count = 0;
		    	int recordKM = 0;
	        	while(rdlist.index<rdlist.bytes.length){
	        		RecordData rd = rdlist.decode(lastrd);
	        		if(rd.elevation!=null && rd.distance!=null){
	        			altitudeList.add(Double.valueOf(Math.ceil(rd.elevation.doubleValue())));
		    			distanList.add(Double.valueOf(rd.distance.doubleValue()*0.001));//km
	        			if(maxAltitude<altitudeList.get(count))
	        				maxAltitude = altitudeList.get(count);
	        			if(minAltitude>altitudeList.get(count))
	        				minAltitude = altitudeList.get(count);
	        			// The first usable record's unrounded elevation is the baseline for the
	        			// first kilometre.
	        			if(count==0)
	        				startAltitude = rd.elevation;
	        			int km = (int) distanList.get(count).doubleValue();
	        			// Kilometre marks are handled as in updateSpeedDataForJson: skipped
	        			// kilometres get 0 and the last one crossed gets the change since the
	        			// baseline, which then moves to this record.
	        			if(km-recordKM>=1){
	        				for(int k=altitudeDelta.size();k<km;k++){
	        					if(k==km-1){
	        						altitudeDelta.put(""+(k+1), (int)(rd.elevation - startAltitude));
	        						startAltitude = rd.elevation;
	        					}else{
	        						altitudeDelta.put(""+(k+1), 0);
	        						startAltitude = rd.elevation;
	        					}
	        				}
	        				recordKM = km;
	        			}
	        			altitudeSum = altitudeList.get(count)+altitudeSum;
	        			count++;
	        			lastrd = rd;
	        		}
	        	}
		    	if(distanList.size()<=1){
		    		callback.onResult(false);
		    	}else{
					Log.i("cmh", "update all altitude length="+count);
	    			// Thinning keeps endpoints plus the first sample within 0.01 m of the highest
	    			// and of the lowest altitude, and otherwise one point after every remainder
	    			// skipped ones.
	    			if(distanList.size()>MAX_CHARTPOINT_NUM){
		    			//减少点数构图
		    			int index = 0;
		    			int skipCount = 0;
		    			int remainder = (int) Math.ceil(distanList.size()*1.0/MAX_CHARTPOINT_NUM);
		    			listAlatitude = new double[MAX_CHARTPOINT_NUM+5];
		    			listAltitude_distance = new double[MAX_CHARTPOINT_NUM+5];
	        			boolean hasMax = false,hasMin = false;
		    			for(int i=0;i<distanList.size();i++){
		    				if(i!=0 && i!=distanList.size()-1){
		    					if(Math.abs(maxAltitude-altitudeList.get(i).doubleValue())<=0.01 && !hasMax){
		    						hasMax = true;
		    					}else if(Math.abs(minAltitude-altitudeList.get(i).doubleValue())<=0.01 && !hasMin){
		    						hasMin = true;
		    					}else if(remainder>0){
		    						if(skipCount!=remainder){
		    							skipCount++;
		    							continue;
		    						}
		    						skipCount = 0;
		    					}
		    				}
		    				listAlatitude[index] = altitudeList.get(i);
		        			listAltitude_distance[index] = distanList.get(i);
		    				index++;
		    			}
	        			if(index<listAltitude_distance.length){
		        			listAltitude_distance = decreasecopy(listAltitude_distance,index);
		        			listAlatitude = decreasecopy(listAlatitude,index);
	        			}
	    			}else{
	        			listAltitude_distance = new double[distanList.size()];
	        			listAlatitude = new double[distanList.size()];
	        			for(int i=0;i<distanList.size();i++){
	        				listAltitude_distance[i] = distanList.get(i);
	        				listAlatitude[i] = altitudeList.get(i);
	        			}
	    			}
	    			
	    			route.setMaxAltitude(maxAltitude);
	    			route.setMinAltitude(minAltitude);
					// The altitude reference line is the midpoint of the range, not the mean of
					// the samples.
					double midAltitude = (maxAltitude+minAltitude)/2.0;
	    			altitudeData = new ChartSeries();
	    			altitudeData.setValues(listAlatitude);
	    			altitudeData.setTitle("");
	    			altitudeData.setUnit("m");
	    			altitudeData.setMinY(minAltitude);
	    			altitudeData.setMaxY(maxAltitude);
	    			altitudeData.setMinValue(minAltitude);
	    			altitudeData.setMaxValue(maxAltitude);
	    			altitudeData.setLineVisible(true);
	    			altitudeData.setFill(true);
	    			altitudeData.setLineColor(Color.rgb(126, 180, 66));
	    			altitudeData.setFillColor(Color.argb(102, 126, 180, 66));
	    			altitudeData.setAverage(Double.valueOf(midAltitude));
	    			
					altitudeDistanceData = new ChartSeries();
					altitudeDistanceData.setValues(listAltitude_distance);
					altitudeDistanceData.setTitle("");
					altitudeDistanceData.setUnit("km");
					altitudeDistanceData.setMinY(0.0);
					altitudeDistanceData.setMaxY(listAltitude_distance[listAltitude_distance.length-1]);
		    		if(callback!=null){
						callback.onResult(true);
					}
		    	}
			}
			catch(Exception e){
    			ErrorReporter.reportWithMessage(e, "RunDetailNewActivity_updateAltitudeData:"+((e!=null&&e.getMessage()!=null)?e.getMessage():""));
				if(callback!=null){
					callback.onResult(false);
				}
	    	}
		}else{
			callback.onResult(false);
		}
	}
	
	/**
	 * Decodes a cadence blob into listCsc and listCsc_distance, thins it like the other curves
	 * while keeping the first maximum and minimum samples, sets route's cadence figures and builds
	 * cscData. Unlike heart rate, no range filter is applied to cadence values. Fewer than two
	 * samples, an empty blob or an exception report false.
	 */
	private void updateBleCadenceData(byte[] recordBytes,GetResult callback){
		if(recordBytes!=null && recordBytes.length>=1){
			try{
            	double cadenceMax = -1.0;
            	double cadenceMin = 300.0;
            	List<Double> distanList = new ArrayList<Double>();
            	List<Double> cadenceList = new ArrayList<Double>();
            	RecordDealer rdlist = new RecordDealer(recordBytes);
	    		RecordData lastrd = rdlist.minRecordData;
            	double cadenceSum = 0.0;
	        	while(rdlist.index<rdlist.bytes.length){
	        		RecordData rd = rdlist.decode(lastrd);
	        		if(rd.cadence!=null && rd.distance!=null){
			        	cadenceMax = cadenceMax<rd.cadence.doubleValue()?rd.cadence.doubleValue():cadenceMax;
			        	cadenceMin = cadenceMin>rd.cadence.doubleValue()?rd.cadence.doubleValue():cadenceMin;
			        	cadenceList.add(rd.cadence);
			        	distanList.add(Double.valueOf(rd.distance.doubleValue()*0.001));//km
			    		cadenceSum = rd.cadence+cadenceSum;
	        			lastrd = rd;
	        		}
		    	}	
	        	
		    	if(distanList.size()<=1){
		    		callback.onResult(false);
		    	}else{
			    	if(distanList.size()>MAX_CHARTPOINT_NUM){
		    			int index = 0;
			    		listCsc = new double[MAX_CHARTPOINT_NUM+5];
		    			listCsc_distance = new double[MAX_CHARTPOINT_NUM+5];
		    			int remainder = (int) Math.ceil(distanList.size()*1.0/MAX_CHARTPOINT_NUM);
		    			int skipCount = 0;
		    			boolean hasMax = false,hasMin = false;
		    			for(int i=0;i<distanList.size();i++){
		    				if(i!=0 && i!=distanList.size()-1){
		    					if(Math.abs(cadenceMax-cadenceList.get(i).doubleValue())<=0.01 && !hasMax){
		    						hasMax = true;
		    					}else if(Math.abs(cadenceMin-cadenceList.get(i).doubleValue())<=0.01 && !hasMin){
		    						hasMin = true;
		    					}else if(remainder>0){
		    						if(skipCount!=remainder){
		    							skipCount++;
		    							continue;
		    						}
		    						skipCount = 0;
		    					}
		    				}
		    				listCsc[index] = cadenceList.get(i);
		        			listCsc_distance[index] = distanList.get(i);
		    				index++;
		    			}
	        			if(index<listCsc_distance.length){
	    			    	listCsc = decreasecopy(listCsc,index);
	    			    	listCsc_distance = decreasecopy(listCsc_distance,index);
	        			}
		    		}else{
		    			listCsc = new double[distanList.size()];
		    			listCsc_distance = new double[distanList.size()];
		    			for(int i=0;i<distanList.size();i++){
		    				listCsc_distance[i] = distanList.get(i);
		    				listCsc[i] = cadenceList.get(i);
		    			}
		    		}
			    	// Average cadence is the sum divided by the number of kept records, before
			    	// thinning.
			    	double cadence = cadenceSum/distanList.size();
		    		route.setMaxCadence(Float.valueOf((float)cadenceMax));
		    		route.setMinCadence(Float.valueOf((float)cadenceMin));
		    		route.setAvgCadence(Float.valueOf((float)cadence));
		    		cscData = new ChartSeries();
		    		cscData.setValues(listCsc);
		    		cscData.setTitle("");
		    		cscData.setUnit("rpm");
		    		cscData.setMinY(cadenceMin);
		    		cscData.setMaxY(cadenceMax);
		    		cscData.setMinValue(cadenceMin);
		    		cscData.setMaxValue(cadenceMax);
		    		cscData.setLineVisible(true);
			    	cscData.setFill(false);
			    	cscData.setLineColor(Color.BLACK);
			    	cscData.setAverage(Double.valueOf(cadence));
			    	
					cscDistanceData = new ChartSeries();
					cscDistanceData.setValues(listCsc_distance);
					cscDistanceData.setTitle("");
					cscDistanceData.setUnit("km");
					cscDistanceData.setMinY(0.0);
					cscDistanceData.setMaxY(listCsc_distance[listCsc_distance.length-1]);
		    		
		    		if(callback!=null){
						callback.onResult(true);
					}
		    	}
			}
			catch(Exception e){
	        	ErrorReporter.reportWithMessage(e, "RunDetailNewActivity_updateBleCadenceData:"+((e!=null&&e.getMessage()!=null)?e.getMessage():""));
				if(callback!=null){
					callback.onResult(false);
				}
	    	}
		}else{
			callback.onResult(false);
		}
	}
	
	/**
	 * Decodes a heart-rate blob, dropping readings above 250 or below 0, then thins and stores it
	 * like the other curves, sets route's heart-rate figures as whole numbers and builds
	 * heartrateData. Only the first interior sample within 1 bpm of the maximum is forced into the
	 * thinned curve. Fewer than two samples, an empty blob or an exception report false.
	 */
	final void updateBleHeartrateData(byte[] recordBytes,GetResult callback){
		if(recordBytes!=null && recordBytes.length>=1){
			try{
            	double heartrateMax = -1.0;
            	List<Double> distanList = new ArrayList<Double>();
            	List<Double> heartrateList = new ArrayList<Double>();
            	RecordDealer rdlist = new RecordDealer(recordBytes);
	    		RecordData lastrd = rdlist.minRecordData;
            	int count = 0;
            	double heartrateSum = 0.0;
            	double heartrateMin = 300.0;
	        	while(rdlist.index<rdlist.bytes.length){
	        		RecordData rd = rdlist.decode(lastrd);
	        		if(rd.heart_rate!=null && rd.distance!=null && !(rd.heart_rate>250.0) && !(rd.heart_rate<0.0)){
		            	heartrateList.add(rd.heart_rate);
			        	distanList.add(Double.valueOf(rd.distance.doubleValue()*0.001));//km
			    		heartrateSum += rd.heart_rate;
			        	heartrateMax = heartrateMax<rd.heart_rate.doubleValue()?rd.heart_rate.doubleValue():heartrateMax;
			        	heartrateMin = heartrateMin>rd.heart_rate.doubleValue()?rd.heart_rate.doubleValue():heartrateMin;
			        	count++;
	        			lastrd = rd;
	        		}
	        	}
	        	
		    	if(distanList.size()<=1){
		    		callback.onResult(false);
		    	}else{
		    		Log.i("cmh", "update all heartrate length="+count);
			    	if(distanList.size()>MAX_CHARTPOINT_NUM){
			    		int remainder = (int) Math.ceil(distanList.size()*1.0/MAX_CHARTPOINT_NUM);
			    		int skipCount = 0;
			    		int index = 0;
			    		listHeartRate = new double[MAX_CHARTPOINT_NUM+5];
			    		listHeartRate_distance = new double[MAX_CHARTPOINT_NUM+5];
			    		boolean hasMax = false;
			    		for(int i=0;i<distanList.size();i++){
			    			if(i!=0 && i!=distanList.size()-1){
			    				if(Math.abs(heartrateMax-heartrateList.get(i).doubleValue())<=1.0 && !hasMax){
			    					hasMax = true;
			    				}else{
			    					if(Math.abs(heartrateMin-heartrateList.get(i).doubleValue())<=1.0){}
			    					if(remainder>0){
			    						if(skipCount!=remainder){
			    							skipCount++;
			    							continue;
			    						}
			    						skipCount = 0;
			    					}
			    				}
			    			}
		    				listHeartRate[index] = heartrateList.get(i);
		        			listHeartRate_distance[index] = distanList.get(i);
		    				index++;
			    		}
		    			if(index<listHeartRate.length){
		    				listHeartRate = decreasecopy(listHeartRate,index);
		    				listHeartRate_distance = decreasecopy(listHeartRate_distance,index);
		    			}
			    	}else{
			    		listHeartRate = new double[distanList.size()];
			    		listHeartRate_distance = new double[distanList.size()];
			    		for(int i=0;i<distanList.size();i++){
	        				listHeartRate_distance[i] = distanList.get(i);
	        				listHeartRate[i] = heartrateList.get(i);
	        			}
			    	}
			    	// count equals the number of kept readings, which is at least 2 here, so the
			    	// average is defined.
			    	double heartrate = heartrateSum/count;
		    		route.setMaxHeartrate(Integer.valueOf((int)heartrateMax));
		    		route.setMinHeartrate(Integer.valueOf((int)heartrateMin));
		    		route.setAvgHeartrate(Integer.valueOf((int)heartrate));
		    		
		    		heartrateData = new ChartSeries();
		    		heartrateData.setValues(listHeartRate);
		    		heartrateData.setTitle("");
		    		heartrateData.setUnit("bpm");
		    		heartrateData.setMinY(heartrateMin);
		    		heartrateData.setMaxY(heartrateMax);
		    		heartrateData.setMinValue(heartrateMin);
		    		heartrateData.setMaxValue(heartrateMax);
		    		heartrateData.setLineVisible(true);
		    		heartrateData.setFill(false);
		    		heartrateData.setLineColor(Color.rgb(233, 104, 58));
		    		heartrateData.setAverage(Double.valueOf(heartrate));
		    		
			    	hrtDistanceData = new ChartSeries();
			    	hrtDistanceData.setValues(listHeartRate_distance);
			    	hrtDistanceData.setTitle("");
			    	hrtDistanceData.setUnit("km");
			    	hrtDistanceData.setMinY(0.0);
			    	hrtDistanceData.setMaxY(listHeartRate_distance[listHeartRate_distance.length-1]);
		    		
		    		if(callback!=null){
						callback.onResult(true);
					}	
		    	}
			}
			catch(Exception e){
	        	ErrorReporter.reportWithMessage(e, "RunDetailNewActivity_updateBleHeartrateData:"+((e!=null&&e.getMessage()!=null)?e.getMessage():""));
				if(callback!=null){
					callback.onResult(false);
				}
	    	}
		}else{
			callback.onResult(false);
		}
	}

	/**
	 * Draws the track, start and end markers and fits the camera, then reveals the chart panel
	 * gesture. It touches views and the map, so every caller runs it on the UI thread
	 * (runOnUiThread or the map's onMapLoaded). Nothing is drawn while the map is not loaded or
	 * the list is empty, and hasDrawLine then stays false so a later call can still draw.
	 */
	final void drawRecordsLine(List<GpsPoint> points){
		Log.i("cmh", "draw line");
		showProgressDialog(true);
		if(isMapLoaded){
			// A six-point polygon spanning latitudes -85 to 85 and longitudes -179 to 179 is
			// filled grey with a zero (transparent) stroke colour, hiding the map under a route
			// the viewer may not see.
			if(!isRouteVisible){
				//路线不可见时用灰色遮罩覆盖整个地图
				map.addOverlay(new MapPolyline()
						.points(Arrays.asList(new GpsPoint[]{new GpsPoint(85.0, -179.0), new GpsPoint(85.0, 179.0), new GpsPoint(0.0, 179.0),
						new GpsPoint(-85.0, 179.0), new GpsPoint(-85.0, -179.0), new GpsPoint(0.0, -179.0)}))
						.fillColor(Color.argb(255, 200, 200, 200)).strokeWidth(50.0F).strokeColor(0));
			}
			if(points!=null && points.size()>0){
				market_start = new MapMarker();
				map.addMarker(market_start.position(points.get(0)).title("start").snippet("").icon(R.drawable.routedetailbegin));
				market_end = new MapMarker();
				map.addMarker(market_end.position(points.get(points.size()-1)).title("end").snippet("").icon(R.drawable.routedetailend));
				map.addLine(sportline, points.toArray(new GpsPoint[points.size()]));
				routeBounds = map.getRouteLatLngBounds();
				// visibleRatio is the share of the screen height above a 260dp band; with
				// screenHeight 1800 px and 260dp = 780 px it is 0.567.
				double visibleRatio = (screenHeight*1.0-ScreenUtils.dp2px(260.0F))/screenHeight;
				map.fitRoute(ScreenUtils.getDisplayWidth(this), screenHeight-ScreenUtils.dp2px(260.0F));
				try {
					Thread.sleep(250L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				//把路线中心移到数据面板上方的可见区域
				List<GpsPoint> screenLatLngBounds = map.getScreenLatLngBounds();
				// The shift works out to the camera latitude plus latSpan*(1 - visibleRatio)/2;
				// with latSpan 0.1 and ratio 0.6 the centre moves 0.02 degrees north. Longitude is
				// set to the middle of the visible span.
				double latSpan = screenLatLngBounds.get(1).getLatitude()-screenLatLngBounds.get(0).getLatitude();
				double lngSpan = screenLatLngBounds.get(1).getLongitude()-screenLatLngBounds.get(0).getLongitude();
				GpsPoint cameraPosition = map.getCameraPosition();
				cameraPosition.setLongitude(screenLatLngBounds.get(1).getLongitude()-lngSpan/2.0);
				double centerLat = cameraPosition.getLatitude();
				cameraPosition.setLatitude(latSpan/2.0+screenLatLngBounds.get(0).getLatitude()+centerLat
						-(screenLatLngBounds.get(0).getLatitude()+visibleRatio*latSpan/2.0));
				map.moveCamera(cameraPosition);
				// The search overlay is placed at the end point's screen position with the total
				// distance in km, then left invisible.
				Point point = map.toScreenPoint(points.get(points.size()-1));
				rl_search_overlay.findViewById(R.id.iv_searchpoint).setVisibility(View.VISIBLE);
				((TextView)rl_search_overlay.findViewById(R.id.tv_search_distance))
						.setText(String.format("%.1f", Double.valueOf(points.get(points.size()-1).getDistance()/1000.0))+" km");
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_search_overlay.getLayoutParams();
				params.leftMargin = point.x;
				params.topMargin = point.y;
				rl_search_overlay.setLayoutParams(params);
				rl_search_overlay.setVisibility(View.INVISIBLE);
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Only after a successful draw may the user swipe the data panel up into the chart
				// panel.
				hasDrawLine = true;
				toChartPanelEnable = true;
				sv_data.setChangeEnable(toChartPanelEnable);
				// The map shadow fades out over 400 ms on API 11 and above and disappears at once
				// on older versions.
				if(Build.VERSION.SDK_INT>=11){
					ValueAnimator shadowAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
					shadowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							iv_mapshadow.setAlpha((Float) animation.getAnimatedValue());
						}
					});
					shadowAnimator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationRepeat(Animator animation) {}
						@Override
						public void onAnimationCancel(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {
							iv_mapshadow.setVisibility(View.GONE);
						}
					});
					shadowAnimator.setDuration(400L);
					shadowAnimator.start();
				}else{
					iv_mapshadow.setVisibility(View.GONE);
				}
			}
		}
		showProgressDialog(false);
	}

	/**
	 * Sets the track style and map callbacks. onMapLoaded is the map-side half of the draw
	 * handshake: it draws the track only if GPS points are already ready and nothing has been
	 * drawn yet. Clicks on the start and end markers are consumed so they do nothing.
	 */
	private void initMap(){
		sportline.setColor(Color.rgb(42,217,99));
        sportline.setWidth((float) ScreenUtils.dp2px(6.5F));
		sportline.setZIndex(100);
		
		map.setZoomControlsEnabled(false);
		
		map.setOnMapChange(new MapView.OnMapChange() {
			@Override
			public void onCameraChange(GpsPoint gps) {
			}
			@Override
			public void onMapLoaded() {
				Log.i("cmh", "map Ready");
				isMapLoaded = true;
				if(gpsLocReady && !hasDrawLine){
					drawRecordsLine(locList);
				}
			}
		});
		
	    map.setMarkerClickListener(new MapView.MarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapMarker mapMarker) {
            	if(mapMarker!=null){
            		String mid = (String)mapMarker.getId();
            		if("start".equals(mid) || "end".equals(mid))
            			return true;
            	}
            	return false;
            }
	    });
	}
	
    /**
     * Looks the fragment up by tag on first use and caches it in mapFragment.
     */
    private RunDetailMapFragment getRunDetailMapUi() {
        if (mapFragment == null) {
            mapFragment = (RunDetailMapFragment) getSupportFragmentManager().findFragmentByTag("rundetailui");
        }
        return mapFragment;
    }
	
	/**
	 * Order matters: initData sets screen sizes and routeType that initView and the load switch
	 * read, initMap installs onMapLoaded before loading so the draw handshake cannot miss the map,
	 * and initPopuptWindow comes last because it also reads routeType.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setLayoutResID(R.layout.activity_rundetailnew);
		super.onCreate(savedInstanceState);
		initData();
		initNav();
		initView();
		initMap();
		switch (routeType) {
		case unsyncroute:
			Log.i("cmh", "server route");
			loadServiceRoute(true);
			break;
		case nativeroute:
			Log.i("cmh", "native route");
			loadNativeData();
			break;
		case otherroute:
			Log.i("cmh", "other route");
			loadServiceRoute(false);
			break;
		default:
			break;
		}
		initPopuptWindow();
	}
	
	/**
	 * Finds and positions the views: the chart container starts one screen height down and GONE,
	 * the position marker sits one screen width off to the left, and the map container fills the
	 * screen height. A swipe up on the data view opens the chart panel once toChartPanelEnable is
	 * set.
	 */
	private void initView() {
		ll_mapcontent = (InterTouchLinearLayout) findViewById(R.id.ll_mapcontent);
		ll_mapcontent.setIntercept(true);
		v_gray_mapcolor = findViewById(R.id.v_gray_mapcolor);
		v_gray_mapcolor.setClickable(true);
		v_gray_mapcolor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the grey overlay returns to the data panel only while the map is
				// enlarged; toChartPanel also makes the overlay unclickable.
				if(isBigMap)
					toDataPanel();
			}
		});
		iv_mapshadow = (ImageView) findViewById(R.id.iv_mapshadow);
		rl_search_overlay = (RelativeLayout) findViewById(R.id.rl_search_overlay);
		rl_search_overlay_left = (RelativeLayout) findViewById(R.id.rl_search_overlay_left);
		tv_search_distance = (TextView) findViewById(R.id.tv_search_distance);
		tv_search_distance_left = (TextView) findViewById(R.id.tv_search_distance_left);
		
		tv_chart_speed = (TextView)findViewById(R.id.tv_chart_speed);
		tv_chart_altitude = (TextView)findViewById(R.id.tv_chart_altitude);
		tv_chart_cadence = (TextView)findViewById(R.id.tv_chart_cadence);
		tv_chart_hr = (TextView)findViewById(R.id.tv_chart_hr);
		
		sv_data = (MyScrollTouchView) findViewById(R.id.sv_main);
		sv_data.setMoveListener(new MyScrollTouchView.MoveListener() {
			@Override
			public void toUp( int diffX, int diffY) {
				if(toChartPanelEnable)
					toChartPanel(true);
			}
			
			@Override
			public void toDown() {}
		});
		rl_maxvalue_container = (RelativeLayout) findViewById(R.id.rl_maxvalue_container);
		rl_run_extradata = (LinearLayout) findViewById(R.id.rl_run_extradata);
		
		rl_chartcontainer = (RelativeLayout) findViewById(R.id.rl_chartcontainer);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_chartcontainer.getLayoutParams();
		params.topMargin = screenHeight;
		rl_chartcontainer.setLayoutParams(params);
		rl_chartcontainer.setVisibility(View.GONE);
		
		rl_nowposition = (RelativeLayout) findViewById(R.id.rl_nowposition);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rl_nowposition.getLayoutParams();
		param.width = screenWidth;
		param.leftMargin = -screenWidth;
		rl_nowposition.setLayoutParams(param);
		iv_speed_position = (ImageView) findViewById(R.id.iv_speed_position);
		iv_altitude_position = (ImageView) findViewById(R.id.iv_altitude_position);
		iv_hr_position = (ImageView) findViewById(R.id.iv_hr_position);
		iv_cadence_position = (ImageView) findViewById(R.id.iv_cadence_position);
		iv_showlive = (ImageView) findViewById(R.id.iv_showlive);
		iv_showlive.setSelected(true);
		iv_showlive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_showlive.setSelected(!iv_showlive.isSelected());
				showLive(iv_showlive.isSelected());
			}
		});
		iv_showlive.setVisibility(View.INVISIBLE);
		
		rl_mapcontainer = (RelativeLayout) findViewById(R.id.rl_mapcontainer);
		rl_membercontainer = (RelativeLayout) findViewById(R.id.rl_membercontainer);
		rl_teambtn = (RelativeLayout) findViewById(R.id.rl_teambtn);
		rl_teambtn.setVisibility(View.INVISIBLE);
		iv_showmember = (ImageView) findViewById(R.id.iv_showmember);
		iv_showmember.setSelected(true);
		iv_showmember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the inverse of the button's current selection, so each tap toggles it.
				showMember(!iv_showmember.isSelected());
			}
		});
		pb_teamload = (ProgressBar) findViewById(R.id.pb_teamload);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_mapcontainer.getLayoutParams();
		layoutParams.height = screenHeight;
		rl_mapcontainer.setLayoutParams(layoutParams);
	}
	
	/**
	 * Builds the more menu. Other users' routes get no edit, delete or share items; own routes can
	 * edit (result REQUEST_EDIT_ROUTE), delete through the server, then finish with the refresh
	 * flag set, or share. The favourite item is always hidden.
	 */
	protected void initPopuptWindow() {
		View popView = getLayoutInflater().inflate(R.layout.popupwindow_more_rundetail, new LinearLayout(this), false);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		if(routeType==RouteType.otherroute){
			popView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
			popView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
			popView.findViewById(R.id.tv_share).setVisibility(View.GONE);
		}else{
			popView.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
			popView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(popupWindow!=null && popupWindow.isShowing())
						popupWindow.dismiss();
					Intent intent = new Intent(RunDetailNewActivity.this, TrackDetailShareActivity.class);
				    intent.putExtra("routeid",String.valueOf(route.getRouteId()));  
				    startActivityForResult(intent, REQUEST_EDIT_ROUTE);
				}		
			});
			popView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
			popView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(popupWindow!=null && popupWindow.isShowing())
						popupWindow.dismiss();
					// Delete needs a server id; a route that was never uploaded has none and the
					// tap does nothing.
					Integer routeId = route.getRouteId();
					if(routeId==null)
						return;
					deleteRoute(routeId,new GetResult() {	
						@Override
						public void onResult(boolean result) {
							if(result){
								hasChangeRouteStatus = true;
								finish();
							}
						}
					});
				}		
			});
			popView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
			popView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(popupWindow!=null && popupWindow.isShowing())
						popupWindow.dismiss();
					showShareBtnMenu();
				}
			});
		}
		tv_fav = (TextView) popView.findViewById(R.id.tv_fav);
		tv_fav.setVisibility(View.GONE);
	}

	/**
	 * Replaces route with the stored row for the intent's index; a null result leaves the screen
	 * without data. sourceFlag "1" reads points from the route table, any other value from the
	 * record table.
	 */
	private void loadNativeData() {
		route = dbClient.queryRoute(dbClient.getDatabase(), route.getIndex().intValue());
		if(route!=null){
			if(route.getSourceFlag()!=null && route.getSourceFlag().equals("1")){
				loadRcordsDataFromRouteTab();
			}else{
				loadRcordsDataFromRecordTab();
			}
		}
	}
	
	/**
	 * Loads an own stored route synchronously. The server refresh, if there is an id, runs in the
	 * background and rerenders when it returns. updataLiveView runs before updateRouteView here,
	 * so the end-of-sport live text it copies into route is shown by that render. All chart flags
	 * are set directly because local data needs no downloads.
	 */
	private void loadRcordsDataFromRouteTab(){
		Log.i("cmh", "load from route table");
		String currentUserName = null;
		if(RalnenexApplication.getCurrentUser()!=null)
			currentUserName = RalnenexApplication.getCurrentUser().getName();
		if(null == currentUserName){
			currentUserName = "";
		}
		liveListData = dbClient.queryLives(currentUserName, route.getIndex().intValue(), dbClient.getDatabase());
		if(route.getRouteId() != null && route.getRouteId().intValue()>0){
			LoadRouteDateGet(route.getRouteId(), new GetHttpResult(){
				@Override
				public void onResult(boolean result, JSONObject response) {
					if(!result){
						Log.i("cmh", "load route data fail");
					}else{
						Log.i("cmh", "load route data success");
						updateRouteView(route);
					}
				}
			});
		}
		if(liveListData!=null && liveListData.size()>0){
			if(isBigMap){
				updataLiveView(liveListData, true);
				iv_showlive.setVisibility(View.VISIBLE);
			}else{
				updataLiveView(liveListData, false);
			}
		}
		updateRouteView(route);
		locList = dbClient.queryRoutePoints(route.getIndex().intValue());
		// GPS is marked ready even if the query returned null, which lets onMapLoaded attempt the
		// draw later.
		gpsLocReady = true;
		if(locList!=null && isMapLoaded && gpsLocReady){
			drawRecordsLine(locList);
		}
		initLocalChartData(locList);
		altitudeReady = true;
		
		initLocalBleData();
		speedReady = true;
		bleSpeedReady = true;
		bleCadenceReady = true;
		bleHeartrateReady = true;
		
		if(checkChartDataReady()){
			drawChart();
		}
	}
	
	/**
	 * Same local load as the route-table variant but reads points from the record table, and
	 * renders the route before the live posts are processed.
	 */
	private void loadRcordsDataFromRecordTab(){
		Log.i("cmh", "load from record table");
		String currentUserName = null;
		if(RalnenexApplication.getCurrentUser()!=null)
			currentUserName = RalnenexApplication.getCurrentUser().getName();
		if(null == currentUserName){
			currentUserName = "";
		}
		liveListData = dbClient.queryLives(currentUserName, route.getIndex().intValue(),dbClient.getDatabase());
		if(route.getRouteId() != null && route.getRouteId().intValue()>0){
			LoadRouteDateGet(route.getRouteId(), new GetHttpResult() {
				@Override
				public void onResult(boolean result, JSONObject response) {
					if(!result){
						Log.i("cmh", "load route data fail");
					}else{
						Log.i("cmh", "load route data success");
						updateRouteView(route);
					}
				}
			});
		}
		updateRouteView(route);
		if(liveListData!=null && liveListData.size()>0){
			if(isBigMap){
				updataLiveView(liveListData, true);
				iv_showlive.setVisibility(View.VISIBLE);
			}else{
				updataLiveView(liveListData, false);
			}
		}
		locList = dbClient.queryRecordPoints(dbClient.getDatabase(),route.getIndex());
		gpsLocReady = true;
		if(locList!=null && isMapLoaded && gpsLocReady){
			drawRecordsLine(locList);
		}
		initLocalChartData(locList);
		altitudeReady = true;
		
		initLocalBleData();
		speedReady = true;
		bleSpeedReady = true;
		bleCadenceReady = true;
		bleHeartrateReady = true;
			
		if(checkChartDataReady()){
			drawChart();
		}
	}
	
	/**
	 * Reads stored sensor data already thinned to MAX_CHARTPOINT_NUM by selectChartData. A speed
	 * result replaces the speed series built from GPS points, cadence only updates route's
	 * figures, and heart rate builds its series. Each X axis ends at route's stored distance.
	 */
	private void initLocalBleData(){
		SportChartData speedChartData = BleSpeed.selectChartData(route, route.getIndex(), MAX_CHARTPOINT_NUM);
		if(speedChartData != null){
			listSpeed_distance = speedChartData.getX_datas();
			listSpeed = speedChartData.getY_datas();
			route.setMaxSpeed((float) speedChartData.getMax());
			route.setAvgSpeed((float) speedChartData.getAvg());
			speedData = new ChartSeries();
			speedData.setValues(listSpeed);
			speedData.setTitle("");
			speedData.setUnit("km/h");
			speedData.setMinY(0.0);
			speedData.setMaxY(speedChartData.getMax());
			speedData.setMinValue(0.0);
			speedData.setMaxValue(speedChartData.getMax());
			speedData.setFill(false);
			speedData.setLineVisible(true);
			speedData.setLineColor(Color.rgb(74, 144, 226));
			speedData.setAverage(Double.valueOf(speedChartData.getAvg()));
			
			speedDistanceData = new ChartSeries();
			speedDistanceData.setValues(listSpeed_distance);
			speedDistanceData.setTitle("");
			speedDistanceData.setUnit("km");
			speedDistanceData.setMinY(0.0);
			speedDistanceData.setMaxY(route.getDistance());
		}
		
		SportChartData cadenceChartData = BleCadence.selectChartData(route, route.getIndex(), MAX_CHARTPOINT_NUM);
		if(cadenceChartData != null){
			route.setMaxCadence(Float.valueOf((float) cadenceChartData.getMax()));
			route.setAvgCadence(Float.valueOf((float) cadenceChartData.getAvg()));
			route.setMinCadence(Float.valueOf((float) cadenceChartData.getMin()));
		}
		
		SportChartData heartRateChartData = BleHeartrate.selectChartData(route, route.getIndex(),MAX_CHARTPOINT_NUM);
		if(heartRateChartData != null){
			listHeartRate_distance = heartRateChartData.getX_datas();
			listHeartRate = heartRateChartData.getY_datas();
			route.setMaxHeartrate(Integer.valueOf((int)heartRateChartData.getMax()));
			route.setAvgHeartrate(Integer.valueOf((int)heartRateChartData.getAvg()));
			route.setMinHeartrate(Integer.valueOf((int)heartRateChartData.getMin()));
			
			heartrateData = new ChartSeries();
			heartrateData.setValues(listHeartRate);
			heartrateData.setTitle("");
			heartrateData.setUnit("bpm");
			heartrateData.setMinY(heartRateChartData.getMin());
			heartrateData.setMaxY(heartRateChartData.getMax());
			heartrateData.setMinValue(heartRateChartData.getMin());
			heartrateData.setMaxValue(heartRateChartData.getMax());
			heartrateData.setLineVisible(true);
			heartrateData.setFill(false);
			heartrateData.setLineColor(Color.rgb(233, 104, 58));
			heartrateData.setAverage(Double.valueOf(heartRateChartData.getAvg()));
			
			hrtDistanceData = new ChartSeries();
			hrtDistanceData.setValues(listHeartRate_distance);
			hrtDistanceData.setTitle("");
			hrtDistanceData.setUnit("km");
			hrtDistanceData.setMinY(0.0);
			hrtDistanceData.setMaxY(route.getDistance());
		}
	}
	
	/**
	 * Builds the speed and altitude curves from stored points, rewriting each point's distance as
	 * the running sum of step distances. It records per-kilometre altitude changes at points
	 * carrying a kilometre mark and sets route's altitude range, average speed, pace and maximum
	 * speed. Returns false for null, empty or single-point results.
	 */
	private boolean initLocalChartData(List<GpsPoint> locList){
    	if(locList==null || locList.size()<1){
			return false;
		}
    	
    	int step = -1;
    	if(locList.size()>MAX_CHARTPOINT_NUM){
    		step = (int) Math.ceil(1.0*locList.size()/MAX_CHARTPOINT_NUM);
    	}
        List<Double> distanList = new ArrayList<Double>();
        List<Double> speedList = new ArrayList<Double>();
        List<Double> altecaralList = new ArrayList<Double>();
        altitudeDelta = new HashMap<String, Integer>();
        
        double maxSpeed = 0.0;
        double maxAltitude = -10000.0;
        double minAltitude = 10000.0;
        double sportDistance = 0.0;
    	int ind = 0;
        double startAltitude = 0.0;
        double altitudeSum = 0.0;
    	boolean ispassion = true;
        for(int k=0;k<locList.size();k++){
        	GpsPoint gp = locList.get(k);
        	double speed = gp.getSpeed();
        	double altitudel;
        	// Elevation-corrected routes use the stored altitude; otherwise the raw GPS altitude
        	// is charted.
        	if(route.isElevationCorrected()){
        		altitudel = gp.getAltitude();
        	}else{
        		altitudel = gp.getGpsAltitude();
        	}
        	sportDistance+=(double)gp.getStepDistance();
        	gp.setDistance(sportDistance);//重设里程
        	
        	boolean needInsert = true;
        	// step = ceil(n/300) keeps one interior point after every step skipped ones; interior
        	// points with both step distance and speed below 1 are dropped as stationary.
        	if(k!=0&&k!=locList.size()-1){//第一个点和最后一个点不进行过滤
        		if(step>0){
        			if(ind != step){
        				ind++;
        				needInsert = false;
        			}else{
        				ind=0;
        				needInsert = true;
        			}
        		}else{
        			needInsert = true;
        		}
        		if(gp.getStepDistance()<1.0&&gp.getSpeed()<1.0){
        			needInsert = false;
        		}
			}
        	// Points matching the route's stored maximum altitude or speed within 0.01 are always
        	// kept, even when thinning or the stationary test would drop them.
        	if(route.getMaxAltitude()>0.0 && Math.abs(route.getMaxAltitude()-altitudel)<=0.01){//确保最高海拔点必须绘制
        		needInsert = true;
        	}
        	if(route.getMaxSpeed()>0.0F && Math.abs(route.getMaxSpeed()-speed)<=0.01){//确保最高速度点必须绘制
        		needInsert = true;
        	}
        	if(needInsert){
        		altecaralList.add(Double.valueOf(altitudel));
        		speedList.add(Double.valueOf(gp.getSpeed()*1.0));
        		distanList.add(Double.valueOf(0.001*sportDistance));
        		
        		altitudeSum+=altitudel;
        		
        		if(ispassion){
        			ispassion = false;
        			startAltitude = altitudel;
        		}
    			// The key is the whole kilometre of the point's distance, so a marked point at
    			// 2004 m stores its change under "2".
    			if(gp.getKilometerMark()>0){
        			altitudeDelta.put(""+(int)(gp.getDistance()*0.001), (int) (altitudel-startAltitude));
        			startAltitude = altitudel;
        		}
        		
	        	if(maxSpeed<speed)
					maxSpeed = speed;
				if(altitudel>maxAltitude)
					maxAltitude = altitudel;
				if(altitudel<minAltitude)
					minAltitude = altitudel;
        	}
        }
        
    	if(distanList.size()<=1){
    		return false;
    	}

		listSpeed_distance = new double[distanList.size()];
		listAltitude_distance = new double[distanList.size()];
		listSpeed = new double[distanList.size()];
		listAlatitude = new double[distanList.size()];
		for(int i=0;i<distanList.size();i++){
			listSpeed_distance[i] = distanList.get(i);
			listAltitude_distance[i] = distanList.get(i);
			listSpeed[i] = speedList.get(i);
			listAlatitude[i] = altecaralList.get(i);
		}

		route.setMaxAltitude(maxAltitude);
		route.setMinAltitude(minAltitude);
		// 0.001*m per hour gives km/h, and 60000*h/m gives min/km: 10000 m in 1 h is 10 km/h and 6
		// min/km.
		if(route.getSportTime()>0.0F)
    		route.setAvgSpeed((float) (0.001*sportDistance/route.getSportTime()));//km/h
		if(sportDistance>0.0)
    		route.setAvgPace((float) (60000.0F*route.getSportTime()/sportDistance));
    	if(maxSpeed>route.getAvgSpeed()){
    		route.setMaxSpeed((float) maxSpeed);	
    	}else{
    		route.setMaxSpeed(route.getAvgSpeed());
    	}
		double midAltitude = (maxAltitude+minAltitude)/2.0;
    	speedData = new ChartSeries();
		speedData.setValues(listSpeed);
		speedData.setTitle("");
		speedData.setUnit("km/h");
		speedData.setMinY(0.0);
		// The Y maximum uses route's maximum speed, which the lines above raised to at least the
		// average.
		speedData.setMaxY(route.getMaxSpeed());
		speedData.setMinValue(0.0);
		speedData.setMaxValue(route.getMaxSpeed());
		speedData.setFill(false);
		speedData.setLineVisible(true);
		speedData.setLineColor(Color.rgb(74, 144, 226));
		speedData.setAverage(Double.valueOf(route.getAvgSpeed()));
		
    	speedDistanceData = new ChartSeries();
    	speedDistanceData.setValues(listSpeed_distance);
    	speedDistanceData.setTitle("");
    	speedDistanceData.setUnit("km");
    	speedDistanceData.setMinY(0.0);
    	speedDistanceData.setMaxY(route.getDistance());

    	altitudeData = new ChartSeries();
    	altitudeData.setValues(listAlatitude);
    	altitudeData.setTitle("");
    	altitudeData.setUnit("m");
    	altitudeData.setMinY(minAltitude);
    	altitudeData.setMaxY(maxAltitude);
    	altitudeData.setMinValue(minAltitude);
    	altitudeData.setMaxValue(maxAltitude);
    	altitudeData.setFill(true);
    	altitudeData.setLineVisible(true);
		altitudeData.setLineColor(Color.rgb(126, 180, 66));
		altitudeData.setFillColor(Color.argb(102, 126, 180, 66));
		altitudeData.setAverage(Double.valueOf(midAltitude));
		
		altitudeDistanceData = new ChartSeries();
		altitudeDistanceData.setValues(listAltitude_distance);
		altitudeDistanceData.setTitle("");
		altitudeDistanceData.setUnit("km");
		altitudeDistanceData.setMinY(0.0);
		altitudeDistanceData.setMaxY(route.getDistance());
		
    	return true;
	}
    
	/**
	 * Shows progress, loads the route JSON, then renders on the UI thread. The points are fetched
	 * by routeType: unsynced own routes use the cached blob path with sensor blobs for anything
	 * but a run, other users' routes use the graph JSON. The isUnsync argument is not read.
	 */
	private void loadServiceRoute(boolean isUnsync) {
		Log.i("cmh", "record not loaded--> load from server");
		showProgressDialog(true);
		LoadRouteDateGet(route.getRouteId(), new GetHttpResult(){
			@Override
			public void onResult(boolean result, JSONObject response) {
				showProgressDialog(false);
				if(!result){
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateRouteView(route);
					}
				});
				if(routeType==RouteType.unsyncroute){
					syncPointsData(route,!(route.getSportType()!=null && route.getSportType().equals("1")),false);
				}else{
					syncPointsDataJson(route.getRouteId());
				}
			}
		});
	}
	
	/**
	 * Shorthand that shows the value with its unit.
	 */
	final void updateTextData(double data,int i){
		updateTextData(data,i,true);
	}
	
	/**
	 * With max true the chart label shows name, value and unit, speed to one decimal and the
	 * others rounded up; with max false it shows the name alone.
	 */
	final void updateTextData(double data,int i,boolean max){
		if(max){
			switch (i) {
				case SPEED_CINDEX:
					tv_chart_speed.setText("速度"+" "+String.format("%.1f", Double.valueOf(data))+" km/h");
					break;
				case ALT_CINDEX:
					tv_chart_altitude.setText("海拔"+" "+(int)Math.ceil(data)+" m");
					break;
				case BLEHR_CINDEX:
					tv_chart_hr.setText("心率"+" "+(int)Math.ceil(data)+" bpm");
					break;
				case BLECADENCE_CINDEX:
					tv_chart_cadence.setText("踏频"+" "+(int)Math.ceil(data)+" rpm");
					break;
				default:
					break;
			}
		}else{
			switch (i) {
			case SPEED_CINDEX:
				tv_chart_speed.setText("速度");
				break;
			case ALT_CINDEX:
				tv_chart_altitude.setText("海拔");
				break;
			case BLEHR_CINDEX:
				tv_chart_hr.setText("心率");
				break;
			case BLECADENCE_CINDEX:
				tv_chart_cadence.setText("踏频");
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Builds the chart from the present series, always in the order altitude, speed, cadence,
	 * heart rate, which is the slot order checkChartDataReady registers. It also attaches touch
	 * handling and places a MAX label for each curve. Failures while attaching or placing are
	 * printed and the remaining labels skipped, but hasDrawChart is still set.
	 */
	public void drawChart() {
		showProgressDialog(true);
		Log.i("cmh", "start draw chart");
		
		List<ChartSeries> chartData = new ArrayList<ChartSeries>();
		List<ChartSeries> distanceList = new ArrayList<ChartSeries>();
		
		if(altitudeData!=null && altitudeDistanceData!=null){
			chartData.add(altitudeData);
			distanceList.add(altitudeDistanceData);
			tv_chart_altitude.setVisibility(View.VISIBLE);
		}
		if(speedData!=null && speedDistanceData!=null){
			chartData.add(speedData);
			distanceList.add(speedDistanceData);
			tv_chart_speed.setVisibility(View.VISIBLE);
		}
		if(cscData!=null && cscDistanceData!=null){
			chartData.add(cscData);
			distanceList.add(cscDistanceData);
			tv_chart_cadence.setVisibility(View.VISIBLE);
		}
		if(heartrateData!=null && hrtDistanceData!=null){
			chartData.add(heartrateData);
			distanceList.add(hrtDistanceData);
			tv_chart_hr.setVisibility(View.VISIBLE);
		}
		
		//每个像素代表的公里数
		final double precent = 1.0*(route.getDistance()-0.0F)/screenWidth;
		// precent above is km per pixel across the screen width: a 30 km route on a 1080 px screen
		// gives about 0.0278 km per pixel.
		ChartDataManager chartDateManager = new ChartDataManager(this,distanceList,chartData);
		RelativeLayout chartViewLayout = (RelativeLayout) findViewById(R.id.rl_chart);
		chartView = chartDateManager.createChartView(this);
		
		if(chartView!=null){
			try {
				chartView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(locList==null || locList.size()==0){
							return false;
						}
						// The touch x is converted to metres along the route (x * precent * 1000)
						// and matched to the nearest point; only speed and altitude labels follow
						// the finger, and lifting or cancelling resets them.
						int currentPosition = searchGps(event.getX()*precent*1000.0);
						selectGpsIndex = currentPosition;
						if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
							updateTextData(0.0, SPEED_CINDEX, false);
							updateTextData(0.0, ALT_CINDEX, false);
						}else{
							GpsPoint point = locList.get(currentPosition);
							updateTextData(point.getSpeed(), SPEED_CINDEX);
							updateTextData(point.getAltitude(), ALT_CINDEX);
						}
						return true;
					}
				});
				
				chartViewLayout.removeAllViews();
				chartViewLayout.addView(chartView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.toPx(this, chartViewHeight)));
				
				if(speedData!=null){
					// getMaxValuePoint returns the maximum's distance in km and its value;
					// dividing the distance by precent gives its x in pixels.
					double[] cMaxValue = chartDateManager.getMaxValuePoint(searchChartSeriesNum(SPEED_CINDEX));
					RectF lastRF = new RectF();
					// A label that would run 70dp past the screen edge is drawn to the left of its
					// point instead and its orientation recorded as -1.
					if((cMaxValue[0] / precent)+ScreenUtils.dp2px(70.0F) > ScreenUtils.getScreenWidth()){
						lastRF.left = (int) ((cMaxValue[0] / precent)-ScreenUtils.dp2px(74.0F));
						// top is measured down from the 108dp chart top: with max 40 and maxCSpeed
						// 48 it is (1 - 40/48)*108dp = 18dp.
						lastRF.top = (int) ((1.0-((cMaxValue[1]-0.0)/(maxCSpeed-0.0)))*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(74.0F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						this.maxValueViewOri[SPEED_CINDEX] = -1;
					}else{
						lastRF.left = (int) ((cMaxValue[0] / precent));
						lastRF.top = (int) ((1.0-((cMaxValue[1]-0.0)/(maxCSpeed-0.0)))*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(74.0F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						this.maxValueViewOri[SPEED_CINDEX] = 1;
					}
					this.maxValueViewContent[SPEED_CINDEX] = "MAX "+String.format("%.1f", Double.valueOf(cMaxValue[1]))+" km/h";
					Map<Integer, RectF> mapSpeed = new HashMap<Integer, RectF>();
					mapSpeed.put(SPEED_CINDEX, lastRF);
					this.maxValueRect.add(mapSpeed);
				}
				
				if(altitudeData!=null){
					double[] cMaxValue = chartDateManager.getMaxValuePoint(searchChartSeriesNum(ALT_CINDEX));
					RectF lastRF = new RectF();
					if((cMaxValue[0] / precent)+ScreenUtils.dp2px(55.67F) > ScreenUtils.getScreenWidth()){
						lastRF.left = (float) ((cMaxValue[0] / precent)-ScreenUtils.dp2px(59.67F));
						lastRF.top = (float) ((1.0-((cMaxValue[1]-route.getMinAltitude())/(maxCAltitude-route.getMinAltitude())))*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(59.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[ALT_CINDEX] = -1;
					}else{
						lastRF.left = (float) ((cMaxValue[0] / precent));
						lastRF.top = (float) ((1.0-((cMaxValue[1]-route.getMinAltitude())/(maxCAltitude-route.getMinAltitude())))*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(59.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[ALT_CINDEX] = 1;
					}
					maxValueViewContent[ALT_CINDEX] = "MAX "+String.format("%.0f", Double.valueOf(cMaxValue[1]))+" m";
					Map<Integer, RectF> mapAlt = new HashMap<Integer, RectF>();
					mapAlt.put(ALT_CINDEX, lastRF);
					this.maxValueRect.add(mapAlt);
				}
				
				if(heartrateData!=null){
					double[] cMaxValue = chartDateManager.getMaxValuePoint(searchChartSeriesNum(BLEHR_CINDEX));
					RectF lastRF = new RectF();
					if((cMaxValue[0] / precent)+ScreenUtils.dp2px(64.67F) > ScreenUtils.getScreenWidth()){
						lastRF.left = (float) ((cMaxValue[0] / precent)-ScreenUtils.dp2px(68.67F));
						lastRF.top = (float) ((1.0-((cMaxValue[1]-route.getMinHeartrate().intValue())/(maxCHr-route.getMinHeartrate().intValue())))
								*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(68.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[BLEHR_CINDEX] = -1;
					}else{
						lastRF.left = (float) ((cMaxValue[0] / precent));
						lastRF.top = (float) ((1.0-((cMaxValue[1]-route.getMinHeartrate().intValue())/(maxCHr-route.getMinHeartrate().intValue())))
								*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(68.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[BLEHR_CINDEX] = 1;
					}
					maxValueViewContent[BLEHR_CINDEX] = "MAX "+String.format("%.0f", Double.valueOf(cMaxValue[1]))+" bpm";
					Map<Integer, RectF> mapHr = new HashMap<Integer, RectF>();
					mapHr.put(BLEHR_CINDEX, lastRF);
					this.maxValueRect.add(mapHr);
				}
				
				if(cscData!=null){
					double[] cMaxValue = chartDateManager.getMaxValuePoint(searchChartSeriesNum(BLECADENCE_CINDEX));
					RectF lastRF = new RectF();
					if((cMaxValue[0] / precent)+ScreenUtils.dp2px(64.67F) > ScreenUtils.getScreenWidth()){
						lastRF.left = (float) ((cMaxValue[0] / precent)-ScreenUtils.dp2px(68.67F));
						lastRF.top = (float) ((1.0
								-((cMaxValue[1]-route.getMinCadence().floatValue())/(maxCCadence-route.getMinCadence().floatValue())))
								*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(68.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[BLECADENCE_CINDEX] = -1;
					}else{
						lastRF.left = (float) ((cMaxValue[0] / precent));
						lastRF.top = (float) ((1.0
								-((cMaxValue[1]-route.getMinCadence().floatValue())/(maxCCadence-route.getMinCadence().floatValue())))
								*ScreenUtils.dp2px(108.0F));
						lastRF.right = lastRF.left+ScreenUtils.dp2px(68.67F);
						lastRF.bottom = lastRF.top+ScreenUtils.dp2px(12.0F);
						maxValueViewOri[BLECADENCE_CINDEX] = 1;
					}
					maxValueViewContent[BLECADENCE_CINDEX] = "MAX "+String.format("%.0f", Double.valueOf(cMaxValue[1]))+" rpm";
					Map<Integer, RectF> mapCadence = new HashMap<Integer, RectF>();
					mapCadence.put(BLECADENCE_CINDEX, lastRF);
					this.maxValueRect.add(mapCadence);
				}
				
				//按top排序，并错开相互重叠的最大值标签
				for (int i=0;i<maxValueRect.size();i++) {
					// The inner loop swaps any later label with a smaller top into position i, so
					// after it runs slot i holds the topmost of the remaining labels.
					for (int j=i+1;j<maxValueRect.size();j++) {
						Map<Integer, RectF> cMap = maxValueRect.get(i);
						RectF cMap_rf = cMap.get(cMap.keySet().iterator().next());
						Map<Integer, RectF> fMap = maxValueRect.get(j);
						if (fMap.get(fMap.keySet().iterator().next()).top < cMap_rf.top) {
							maxValueRect.set(i, fMap);
							maxValueRect.set(j, cMap);
						}
					}
					// Overlap handling: the second label moves 13dp below the first if they
					// intersect; the third moves below the first and, if still overlapping, below
					// the second, or above the second when going below would cross the 108dp chart
					// bottom. At i == 3 nothing is moved.
					if(i==1||i==2||i==3){
						Map<Integer, RectF> baseMap = maxValueRect.get(0);
						RectF rf1 = baseMap.get(baseMap.keySet().iterator().next());
						Map<Integer, RectF> cMap = maxValueRect.get(1);
						RectF rf2 = cMap.get(cMap.keySet().iterator().next());
						if(i==1){
							if(intersect(rf2, rf1)){
								rf2.top = rf1.top+ScreenUtils.dp2px(13.0F);
							}
						}else if(i==2){
							Map<Integer, RectF> baseMap2 = maxValueRect.get(2);
							RectF rf3 = baseMap2.get(baseMap2.keySet().iterator().next());
							if(intersect(rf3, rf1)){
								rf3.top = rf1.top+ScreenUtils.dp2px(13.0F);
								if(intersect(rf3, rf2)){
									rf3.top = rf2.top+ScreenUtils.dp2px(13.0F);
								}
							}else if(intersect(rf3, rf2)){
								rf3.top = rf2.top+ScreenUtils.dp2px(13.0F);
								if(rf3.top+ScreenUtils.dp2px(13.0F)>ScreenUtils.dp2px(108.0F)){
									rf3.top = rf2.top-ScreenUtils.dp2px(13.0F);
								}
							}
						}
					}
				}
				
				// Each label view is anchored 4dp left or right of its rectangle's left edge and
				// 12dp above its top, on the side recorded in maxValueViewOri.
				for (int i=0;i<maxValueRect.size();i++) {
					Map<Integer, RectF> cMap = maxValueRect.get(i);
					int index = cMap.keySet().iterator().next();
					RectF rf = cMap.get(index);
					Point p = new Point(); 
					switch (index) {
					case SPEED_CINDEX:
						boolean isLeft;
						if(maxValueViewOri[SPEED_CINDEX] == 1){
							isLeft = true;
							p.x = (int) (rf.left-ScreenUtils.dp2px(4.0F));
						}else{
							isLeft = false;
							p.x = (int) (rf.left+ScreenUtils.dp2px(4.0F));
						}
						p.y = (int) (rf.top-ScreenUtils.dp2px(12.0F));
						addChartMaxValueView(SPEED_CINDEX, p, isLeft, maxValueViewContent[SPEED_CINDEX]);
						break;
					case ALT_CINDEX:
						boolean isLeft2;
						if(maxValueViewOri[ALT_CINDEX] == 1){
							isLeft2 = true;
							p.x = (int) (rf.left-ScreenUtils.dp2px(4.0F));
						}else{
							isLeft2 = false;
							p.x = (int) (rf.left+ScreenUtils.dp2px(4.0F));
						}
						p.y = (int) (rf.top-ScreenUtils.dp2px(12.0F));
						addChartMaxValueView(ALT_CINDEX, p, isLeft2, maxValueViewContent[ALT_CINDEX]);
						break;
					case BLEHR_CINDEX:
						boolean isLeft3;
						if(maxValueViewOri[BLEHR_CINDEX] == 1){
							isLeft3 = true;
							p.x = (int) (rf.left-ScreenUtils.dp2px(4.0F));
						}else{
							isLeft3 = false;
							p.x = (int) (rf.left+ScreenUtils.dp2px(4.0F));
						}
						p.y = (int) (rf.top-ScreenUtils.dp2px(12.0F));
						addChartMaxValueView(BLEHR_CINDEX, p, isLeft3, maxValueViewContent[BLEHR_CINDEX]);
						break;
					case BLECADENCE_CINDEX:
						boolean isLeft4;
						if(maxValueViewOri[BLECADENCE_CINDEX] == 1){
							isLeft4 = true;
							p.x = (int) (rf.left-ScreenUtils.dp2px(4.0F));
						}else{
							isLeft4 = false;
							p.x = (int) (rf.left+ScreenUtils.dp2px(4.0F));
						}
						p.y = (int) (rf.top-ScreenUtils.dp2px(12.0F));
						addChartMaxValueView(BLECADENCE_CINDEX, p, isLeft4, maxValueViewContent[BLECADENCE_CINDEX]);
						break;
					default:
						break;
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		hasDrawChart = true;
		showProgressDialog(false);
	}
	
	/**
	 * Closed-interval test: rectangles that only touch along an edge count as intersecting.
	 */
	private static boolean intersect(RectF rf1, RectF rf2){
		return !(rf1.right < rf2.left) && !(rf1.left > rf2.right) && !(rf1.top > rf2.bottom) && !(rf1.bottom < rf2.top);
	}
	
	/**
	 * Copies a into a new array of length size; size must be at least a.length or arraycopy
	 * throws.
	 */
	private static double[] arrycopy(double[] a, int size) {
	    double[] b = new double[size];
	    System.arraycopy(a, 0, b, 0, a.length);
	    return b;
	}
	
	/**
	 * Keeps the first size elements; size must not exceed a.length.
	 */
	private static double[] decreasecopy(double[] a, int size) {
		double[] b = new double[size];
		System.arraycopy(a, 0, b, 0, size);
		return b;
	}
	
	/**
	 * Sets each live marker's visibility flag, then hands the whole list to the map to apply.
	 */
	final void showLive(boolean visible){
		if(liveMarkers != null && liveMarkers.size()>0){
			for(MapMarker markerOptions : liveMarkers){
				markerOptions.visible(visible);
			}
			map.setMarkersVisible(liveMarkers);
		}
	}
	
	/**
	 * Only the button's selected state changes, and only when team members exist.
	 */
	final void showMember(boolean visible){
		if(teamMemberList != null && teamMemberList.size()>0){
			iv_showmember.setSelected(visible);
		}
	}
	
	/**
	 * Rebuilds the live markers from the list. Lives flagged as end-of-sport are removed from the
	 * caller's list and their text goes into route's live content. Local lives show a video
	 * thumbnail or a photo scaled to 200 px wide, and a marker is added even when the bitmap
	 * fails, with no view. Online lives get their marker only after the thumbnail download
	 * completes, so those appear later. Each marker's snippet is its index in the filtered list.
	 */
	final void updataLiveView(List<Live> listData,final boolean visible){
		Log.i("cmh", "updata live view");
		// The end-of-sport lives are removed while iterating, through the iterator, so the list
		// can be changed without a ConcurrentModificationException.
		if(listData!=null && listData.size()>0){
			//结束运动的动态不在地图上显示，只作为路线描述
			for (Iterator<Live> iterator = listData.iterator(); iterator.hasNext(); ) {
			    Live live = iterator.next();
			    if ("1".equals(live.getIsEndSportLive())) {
					route.setLiveContent(live.getContent());
					iterator.remove();
			    }
			}
			
			if (liveMarkers != null && liveMarkers.size() > 0) {
				for (MapMarker markerOptions : liveMarkers) {
					map.removeMarkers(new MapMarker[]{markerOptions});
				}
				liveMarkers = new ArrayList<MapMarker>();
			}
			for (int j=0;j<listData.size();j++) {
				Live liveEntity = listData.get(j);
				if(liveEntity.getLatitude()!=null && liveEntity.getLongitude()!=null){
					final GpsPoint nLatLng = new GpsPoint(liveEntity.getLatitude().doubleValue(),liveEntity.getLongitude().doubleValue());
					if(liveEntity.isLocaldata()){
						if(liveEntity.getVideo_path()!=null){
							String id = ""+j;
							String video_path = liveEntity.getVideo_path();
							View view = null;
							Bitmap videoBitmap = BitmapUtils.createVideoThumbnail(video_path, 200, 200);
							if (videoBitmap != null){
								getLayoutInflater();
								view = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
								AsynImageView iv = (AsynImageView) view.findViewById(R.id.iv_photo);
								iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
								iv.setImageBitmap(videoBitmap);
							}
							MapMarker overlayMarker = new MapMarker()
							.position(nLatLng).view(view).title("live_offline_video").snippet(id).anchorX(0.5F).anchorY(1.0F)
							.visible(visible);
							map.addMarker(overlayMarker);
							liveMarkers.add(overlayMarker);
						}else if(liveEntity.getPhoto()!=null){
							String id = ""+j;
							byte[] photo = liveEntity.getPhoto();
							View photoMarkerView = null;
							Bitmap bp = BitmapFactory.decodeByteArray(photo, 0, photo.length);
							if(bp != null){
								Bitmap thumb = BitmapUtils.scaleToWidth(bp, 200);
								if(thumb != null){
									getLayoutInflater();
									photoMarkerView = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
									AsynImageView iv = (AsynImageView) photoMarkerView.findViewById(R.id.iv_photo);
									iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
									iv.setImageBitmap(thumb);
							    }
							}
							MapMarker overlayMarker = new MapMarker()
							   	.position(nLatLng).view(photoMarkerView).title("live_offline_photo").snippet(id).anchorX(0.5F).anchorY(1.0F)
							   	.visible(visible);
							map.addMarker(overlayMarker);
							liveMarkers.add(overlayMarker);
						}
					}else if(liveEntity.getThumbnail_path()!=null){
						final String id = ""+j;
						getLayoutInflater();
						final View photoMarkerView = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
						((AsynImageView)photoMarkerView.findViewById(R.id.iv_photo)).loadFromUrl(liveEntity.getThumbnail_path(),
								new AsynImageView.OnLoadListener() {
							@Override
							public void onLoadComplete(Bitmap bmp) {
								MapMarker overlayMarker = new MapMarker()
							   	.position(nLatLng).view(photoMarkerView).title("live_online").snippet(id).anchorX(0.5F).anchorY(1.0F)
							   	.visible(visible);
								map.addMarker(overlayMarker);
								liveMarkers.add(overlayMarker);
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Sharing needs an uploaded route (id set and not -1); otherwise a notice is shown. The text
	 * is one of three resource strings picked at random with #distance# replaced by the km
	 * distance, followed by the share URL or a route.shtml link built from the server URL. The
	 * chosen dialog item only names the system chooser, so R.array.social must not have more
	 * entries than itemshare.
	 */
	final void showShareBtnMenu(){
		if(route!=null){
			if(route.getRouteId()!=null && route.getRouteId().intValue()!=-1){
				String[] tempshare = getResources().getStringArray(R.array.social);
				String[] contents = {getString(R.string.RunDetailActivity_33),getString(R.string.RunDetailActivity_34),getString(R.string.RunDetailActivity_35)};
				final String content = contents[new Random().nextInt(contents.length)]
						.replace("#distance#", String.format(Locale.CHINA, "%.1f", Float.valueOf(route.getDistance())));
				final String imagePath = route.getThumbnailPath()!=null ? AppUtils.getImagePath(this, route.getThumbnailPath()) : null;
				final String itemurl = route.getShareUrl()!=null ? route.getShareUrl() : AppConfig.getServerUrl(this)+"route.shtml?id="+route.getRouteId();
				final SharePlatform[] itemshare = {SharePlatform.weibo,SharePlatform.tencent,SharePlatform.qq,SharePlatform.qzone,SharePlatform.wechat,SharePlatform.wechatzone};
				new AlertDialog.Builder(this).setPositiveButton(getString(R.string.cancel), null)
	    		.setItems(tempshare, new DialogInterface.OnClickListener() {
	    			@Override
	    			public void onClick(DialogInterface dialog, int which) {
	    				dialog.dismiss();
	    				Intent intent = new Intent(Intent.ACTION_SEND);
	    				intent.setType("text/plain");
	    				intent.putExtra(Intent.EXTRA_TEXT, content+itemurl);
	    				startActivity(Intent.createChooser(intent, itemshare[which].name()));
	    			}
	    		}).create().show();
			}else{
				org.dialog.LoadingDialogUtil.show(this, getResources().getString(R.string.Track_not_upload_please_upload_track_again_to_share), 3.0F);
			}
		}
	}
	
	/**
	 * POSTs the route id to dropRoute.shtml; success means the JSON field successful equals 1, and
	 * a network failure or missing field reports false.
	 */
	final void deleteRoute(int routeid,final GetResult callback){
		HttpHelper.post("services/mobile/dropRoute.shtml", new AjaxCallBack<Object>(){
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				callback.onResult(false);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject response = (JSONObject) t;
				try {
					callback.onResult(response.getInt("successful") == 1);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onResult(false);		
				}
			}
		}, new BasicNameValuePair("routeId", ""+routeid));
	}
	
	/**
	 * Marks the route as a favourite when the server answers result true; no failure handler is
	 * set, so on failure the state stays as it was.
	 */
	private void favRoute(String routeid){
		HttpHelper.post("services/mobile/favoriteRoute.shtml", new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject o = (JSONObject)t;
				if(o!=null && o.optBoolean("result")){
					isFavRoute = true;
					tv_fav.setText("取消收藏");
				}
			}
		}, new RequestParam("routeId", routeid));
	}
	
	/**
	 * Mirror of favRoute: clears the favourite state only when the server answers result true.
	 */
	private void cancelFavRoute(String routeid){
		HttpHelper.post("services/mobile/cancelFavoriteRoute.shtml", new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONObject o = (JSONObject) t;
				if(o!=null && o.optBoolean("result")){
					isFavRoute = false;
					tv_fav.setText("收藏");
				}
			}
		}, new RequestParam("routeId", routeid));
	}
	
	/**
	 * Opens the enlarged map with the chart panel. With animate true the data view first scrolls
	 * to the top and slides down by dataViewHeight; the chart container slides up by
	 * chartPannelHeight and the title fades out. Scrolling is disabled and map touches are no
	 * longer intercepted; isBigMap and the live and team buttons change only when the slide ends.
	 */
	final void toChartPanel(boolean animate){
		if(animate){
			sv_data.scrollTo(0, 0);
			ValueAnimator va = ValueAnimator.ofFloat(ViewHelper.getTranslationY(sv_data), dataViewHeight);
			va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					sv_data.setTranslationY((Float) animation.getAnimatedValue());
				}
			});
			va.setDuration(200L);
			va.start();
		}
		sv_data.setScrollEnable(false);
		ll_mapcontent.setIntercept(false);
		rl_chartcontainer.setVisibility(View.VISIBLE);
		ValueAnimator va = ValueAnimator.ofFloat(0.0F, -chartPannelHeight);
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rl_chartcontainer.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		va.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				// The live and team buttons are shown only when there are markers or members to
				// toggle.
				isBigMap = true;
				if(liveMarkers!=null && liveMarkers.size()>0)
					iv_showlive.setVisibility(View.VISIBLE);
				if(teamMemberList!=null && teamMemberList.size()>0)
					rl_teambtn.setVisibility(View.VISIBLE);
			}
		});
		va.setDuration(200L);
		va.start();
		if(Build.VERSION.SDK_INT>=11){
			ValueAnimator alphaAnimator = ValueAnimator.ofFloat(ViewHelper.getAlpha(findViewById(R.id.rl_title)),0.0F);
			alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		        @Override
		        public void onAnimationUpdate(ValueAnimator animation) {
		            findViewById(R.id.rl_title).setAlpha((Float) animation.getAnimatedValue());
	            }
			});
			alphaAnimator.addListener(new Animator.AnimatorListener(){
				@Override
				public void onAnimationCancel(Animator arg0) {}
				@Override
				public void onAnimationRepeat(Animator arg0) {}
				@Override
				public void onAnimationStart(Animator arg0) {}
				@Override
				public void onAnimationEnd(Animator arg0) {
					findViewById(R.id.rl_title).setVisibility(View.INVISIBLE);
				}
			});
			alphaAnimator.setDuration(200L);
			alphaAnimator.start();	
		}else{
			findViewById(R.id.rl_title).setVisibility(View.INVISIBLE);
		}
		v_gray_mapcolor.setClickable(false);
	}
	
	/**
	 * Reverses toChartPanel: the chart container, buttons and data view slide back to 0 and the
	 * title fades in. Scrolling, touch interception and the grey overlay's click come back when
	 * the data view's animation ends, and isBigMap clears when the chart container's animation
	 * ends.
	 */
	final void toDataPanel(){
		iv_showlive.setVisibility(View.INVISIBLE);
		rl_teambtn.setVisibility(View.INVISIBLE);
		ValueAnimator vaTemp = ValueAnimator.ofFloat(ViewHelper.getTranslationY(rl_chartcontainer), 0.0F);
		vaTemp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rl_chartcontainer.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		vaTemp.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				rl_chartcontainer.setVisibility(View.GONE);
				isBigMap = false;
			}
		});
		vaTemp.setDuration(200L);
		vaTemp.start();
		ValueAnimator vaTemp2 = ValueAnimator.ofFloat(ViewHelper.getTranslationY(iv_showlive), 0.0F);
		vaTemp2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				iv_showlive.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		vaTemp2.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				iv_showlive.setVisibility(View.INVISIBLE);
			}
		});
		vaTemp2.setDuration(200L);
		vaTemp2.start();
		
		ValueAnimator vaTemp3 = ValueAnimator.ofFloat(ViewHelper.getTranslationY(rl_teambtn), 0.0F);
		vaTemp3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rl_teambtn.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		vaTemp3.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				rl_teambtn.setVisibility(View.INVISIBLE);
			}
		});
		vaTemp3.setDuration(200L);
		vaTemp3.start();
		
		ValueAnimator vaTemp4 = ValueAnimator.ofFloat(ViewHelper.getTranslationY(sv_data), 0.0F);
		vaTemp4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				sv_data.setTranslationY((Float) animation.getAnimatedValue());
			}
		});
		vaTemp4.addListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				sv_data.setScrollEnable(true);
				ll_mapcontent.setIntercept(true);
				v_gray_mapcolor.setClickable(true);
			}
		});
		vaTemp4.setDuration(200L);
		vaTemp4.start();
		
		if(Build.VERSION.SDK_INT>=11){
			findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
			ValueAnimator alphaAnimator = ValueAnimator.ofFloat(ViewHelper.getAlpha(findViewById(R.id.rl_title)),1.0F);
			alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		        @Override
		        public void onAnimationUpdate(ValueAnimator animation) {
		            findViewById(R.id.rl_title).setAlpha((Float) animation.getAnimatedValue());
	            }
			});
			alphaAnimator.addListener(new Animator.AnimatorListener(){
				@Override
				public void onAnimationCancel(Animator arg0) {}
				@Override
				public void onAnimationRepeat(Animator arg0) {}
				@Override
				public void onAnimationStart(Animator arg0) {}
				@Override
				public void onAnimationEnd(Animator arg0) {}
			});
			alphaAnimator.setDuration(200L);
			alphaAnimator.start();	
		}
	}
	
	/**
	 * May be called from any thread, as it posts to the UI thread. Calls are not counted: one hide
	 * hides the bar no matter how many shows came before it.
	 */
	final void showProgressDialog(final boolean show) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (show) {
					if (!pb_teamload.isShown()) {
						pb_teamload.setVisibility(View.VISIBLE);
					}
				} else if (pb_teamload.isShown()) {
					pb_teamload.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * True when container spans rightF horizontally and its vertical span lies within rightF's.
	 */
	final boolean containRect(RectF container,RectF rightF) {
		float cR = container.right;
		float cL = container.left;
		float cT = container.top;
		float cB = container.bottom;
		float rR = rightF.right;
		float rL = rightF.left;
		float rT = rightF.top;
		float rB = rightF.bottom;
		return (cL <= rL && cR >= rR) && (cT >= rT && cB <= rB);
	}
	
	/**
	 * Builds a weekday name from R.array.week (DAY_OF_WEEK-1, so Sunday is index 0) followed by
	 * characters 5 to 15 of the start time, which are month-day and hour:minute. An end on the
	 * same month-day adds only its hour:minute, otherwise its month-day too. Both strings must be
	 * yyyy-MM-dd HH:mm:ss; a parse failure returns what was appended so far, which is empty.
	 */
	private String getSportDate(String startTimeList,String endTimeList){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		try {
			calendar.setTime(format.parse(startTimeList));
			int day = calendar.get(Calendar.DAY_OF_WEEK)-1;
			String[] weekday = getResources().getStringArray(R.array.week);
			sb.append(weekday[day]);
			sb.append(startTimeList.substring(5, 16));
			if(endTimeList!=null){
				sb.append("-");
				String sday = startTimeList.substring(5, 10);
				String eday = endTimeList.substring(5,10);
				if(sday.equals(eday)){
					sb.append(endTimeList.substring(11,16));
				}else{
					sb.append(endTimeList.substring(5,16));
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * Adds one MAX label at p in the label container. isleftorigen true inflates the right-side
	 * layout, used when the label sits right of its point. The text width and colours depend on
	 * the curve, and cadence reuses the heart-rate icon and background.
	 */
	private void addChartMaxValueView(int curve,Point p,boolean isleftorigen,String content){
		View maxvalueview;
		if(isleftorigen){
			getLayoutInflater();
			maxvalueview = LayoutInflater.from(this).inflate(R.layout.view_maxvalue_right_rundetail, null);
		}else{
			getLayoutInflater();
			maxvalueview = LayoutInflater.from(this).inflate(R.layout.view_maxvalue_left_rundetail, null);
		}
		rl_maxvalue_container.addView(maxvalueview);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) maxvalueview.getLayoutParams();
		lp.leftMargin = p.x;
		lp.topMargin = p.y;
		maxvalueview.setLayoutParams(lp);
		ImageView iv = (ImageView) maxvalueview.findViewById(R.id.iv_maxvalue);
		TextView tv = (TextView) maxvalueview.findViewById(R.id.tv_maxvalue);
		tv.setText(content);
		RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		switch (curve) {
		case SPEED_CINDEX:
			iv.setImageResource(R.drawable.max_speed_rundetail);
			tv.setBackgroundResource(R.drawable.shape_blue_corner1);
			lp1.width = ScreenUtils.dp2px(62.0F);
			break;
		case ALT_CINDEX:
			iv.setImageResource(R.drawable.max_altitude_rundetail);
			tv.setBackgroundResource(R.drawable.shape_green_corner1);
			lp1.width = ScreenUtils.dp2px(47.67F);
			break;
		case BLEHR_CINDEX:
			iv.setImageResource(R.drawable.max_hr_rundetail);
			tv.setBackgroundResource(R.drawable.shape_orange_corner1);
			lp1.width = ScreenUtils.dp2px(56.67F);
			break;
		case BLECADENCE_CINDEX:
			iv.setImageResource(R.drawable.max_hr_rundetail);
			tv.setBackgroundResource(R.drawable.shape_orange_corner1);
			lp1.width = ScreenUtils.dp2px(56.67F);
			break;
		default:
			break;
		}
		tv.setLayoutParams(lp1);
	}
	
	/**
	 * Reads troop_info into a new teamMemberList, keeping entries that have both username and
	 * route_id, then starts loading their tracks. An entry without user_id throws, and the catch
	 * leaves the list partly filled and no tracks loading; an empty result hides the team button.
	 */
	final void updateTeamMemberList(JSONObject response){
		if (response.has("troop_info")) {
			try {
				JSONArray jsonArray = response.getJSONArray("troop_info");
				if (null != jsonArray && jsonArray.length() > 0) {
					teamMemberList = new ArrayList<TeamMember>();
					for (int i = 0; i < jsonArray.length(); i++) {
						TeamMember member = new TeamMember();
						JSONObject memberJson = jsonArray.getJSONObject(i);
						if(memberJson.has("username") && memberJson.has("route_id")){
							member.setName(memberJson.getString("username"));
							member.setRouteId(Integer.valueOf(memberJson.getInt("route_id")));
							member.setUserId(Integer.valueOf(memberJson.getInt("user_id")));
							teamMemberList.add(member);
						}
					}
					if(teamMemberList.size()>0){
						loadTeamMembers(teamMemberList);
					}else{
						rl_teambtn.setVisibility(View.INVISIBLE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Downloads each member's GPS blob in parallel and decodes it into that member's own list.
	 * After each successful decode it asks checkTeamMemberLoaded, so the matching runs once the
	 * whole list reports loaded.
	 */
	private void loadTeamMembers(List<TeamMember> member) {
		if(member!=null && member.size()>0){
			for(int i = 0;i<member.size();i++){
				final TeamMember tempMember = member.get(i);
				showProgressDialog(true);
				loadPointsData(false, 4, tempMember.getRouteId(), new GetByteResult() {
					@Override
					public void onResult(boolean result, int type, byte[] data) {
						if(result){
							final List<GpsPoint> list = new ArrayList<GpsPoint>();
							updateGPSData(list, data, new GetResult() {
								@Override
								public void onResult(boolean success) {
									if(success){
										tempMember.setPoints(list);
										if(checkTeamMemberLoaded()){
											dealTeamMembLacation(teamMemberList);
										}
									}
								}
							});
						}
						showProgressDialog(false);
					}
				});
			}
		}
	}
	
	/**
	 * 判断队友是否在当前路线中运动，并按记录时间匹配出共同部分
	 */
	final void dealTeamMembLacation(List<TeamMember> userTiePrintList) {
		// Needs this route's points; the route's first and last record times bound the overlap
		// test.
		if (userTiePrintList != null && userTiePrintList.size() > 0 && locList != null && locList.size()>0) {
			double startTime = locList.get(0).getRecordTime();
			double endTime = locList.get(locList.size()-1).getRecordTime();
			rl_membercontainer.removeAllViews();
			for (int i = 0; i < userTiePrintList.size(); i++) {
				TeamMember userTP = userTiePrintList.get(i);
				// A member is matched only if their track overlaps this route's time span with 10
				// of slack at each end: starting no later than endTime + 10 and ending no earlier
				// than startTime - 10.
				if (userTP.getPoints().size() > 0
						&& !(((GpsPoint) userTP.getPoints().get(0)).getRecordTime() > 10.0+endTime)
						&& !(((GpsPoint) userTP.getPoints().get(userTP.getPoints().size()-1)).getRecordTime()+10.0 < startTime)) {
					getLayoutInflater();
					View memberV = LayoutInflater.from(this).inflate(R.layout.view_teammember_rundetail, null);
					((TextView)memberV.findViewById(R.id.tv_name)).setText(userTP.getName());
					((TextView)memberV.findViewById(R.id.tv_name_left)).setText(userTP.getName());
					userTP.setView(memberV);
					rl_membercontainer.addView(memberV);
					// The label width is the name's text width at 10dp plus 27.34dp for the
					// label's other parts.
					userTP.setLabelWidth(getTextWidth(userTP.getName(), 10, null)+ScreenUtils.dp2px(27.34F));
					List<GpsPoint> listNearGpsPoint = new ArrayList<GpsPoint>();
					int pointindex = 0;
					for (int j = 0; j < locList.size(); j++) {
						GpsPoint nearGpsPoint = new GpsPoint();
						double time = locList.get(j).getRecordTime();
						double temp = 100.0;
						// pointindex only moves forward, so each scan resumes at the last match;
						// for own time 100 and member times 95, 103, 112 the differences are -5
						// and 3, so 103 is chosen and the scan stops at 112, which is more than 10
						// ahead.
						for (int k = pointindex; k < userTP.getPoints().size(); k++) {
							double differentTime = ((GpsPoint) userTP.getPoints().get(k)).getRecordTime() - time;
							if (!(differentTime <= 10.0)) {
								break;
							}
							if (Math.abs(differentTime) <= 10.0 && Math.abs(differentTime) < temp) {
								temp = Math.abs(differentTime);
								nearGpsPoint.setRecordTime(Double.valueOf(time));
								nearGpsPoint.setLatitude(((GpsPoint) userTP.getPoints().get(k)).getLatitude());
								nearGpsPoint.setLongitude(((GpsPoint) userTP.getPoints().get(k)).getLongitude());
								nearGpsPoint.setDistance(((GpsPoint) userTP.getPoints().get(k)).getDistance());
								pointindex = k;
							}
						}
						//没有匹配点时沿用上一个匹配点
						if (nearGpsPoint.getRecordTime() == null && j != 0 && listNearGpsPoint.get(listNearGpsPoint.size() - 1).getRecordTime() != null
								&& time <= ((GpsPoint) userTP.getPoints().get(userTP.getPoints().size()-1)).getRecordTime()) {
							// With no member point within 10 of time, the previous match is
							// repeated, provided it exists, this is not the first point, and time
							// has not passed the member's last record; otherwise the point stays
							// empty. The guard j != 0 ensures the list is non-empty.
							nearGpsPoint.setRecordTime(Double.valueOf(time));
							nearGpsPoint.setLatitude(listNearGpsPoint.get(listNearGpsPoint.size() - 1).getLatitude());
							nearGpsPoint.setLongitude(listNearGpsPoint.get(listNearGpsPoint.size() - 1).getLongitude());
							nearGpsPoint.setDistance(listNearGpsPoint.get(listNearGpsPoint.size() - 1).getDistance());
						}
						listNearGpsPoint.add(nearGpsPoint);
					}
					// Every own point gets one entry, matched or empty, so the matched list aligns
					// with locList by index; the raw points are then released.
					userTP.setMatchedPoints(listNearGpsPoint);
					userTP.setPoints((List) null);
				} else {
					userTP.setMatchedPoints((List) null);
				}
			}
		}
	}
	
	/**
	 * True when every member reports loaded; it iterates teamMemberList, so it must not be called
	 * before that list exists.
	 */
	final boolean checkTeamMemberLoaded(){
		for (TeamMember member : teamMemberList) {
			if(!member.isLoaded())
				return false;
		}
		return true;
	}
	
	/**
	 * 计算文字宽度
	 * @param str 要计算宽度的内容
	 * @param txtSize 文字大小，单位是dp
	 * @param fontFace 文字字体，可以为null
	 */
	public int getTextWidth(String str, int txtSize, Typeface fontFace) {
		// Each character's width is rounded up separately before summing; a null or empty string
		// gives 0.
		int summaryWidth = 0;
		Paint paint = new Paint();
		if (fontFace != null)
			paint.setTypeface(fontFace);
		paint.setTextSize(ScreenUtils.dp2px(txtSize));
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				summaryWidth = (int) Math.ceil(widths[j]) + summaryWidth;
			}
		}
		return summaryWidth;
	}
	
	//二分查找距离最接近的轨迹点
	final int searchGps(double length){
		// Binary search over locList's ascending distances in metres, then a step to whichever
		// neighbour is nearer. With distances 0, 100, 250, 400 and length 180 the search ends at
		// 250, which stays because 180 is 70 from it and 80 from 100. On the left side a tie moves
		// to the lower point; on the right side a tie moves to the higher one.
		if(locList.size()==0)
			return 0;
		int i = 0;
		int j = locList.size()-1;
		while(i<j){
			int middle = (i+j)/2;
			if(length<locList.get(middle).getDistance()){
				j = middle-1;
			}else if(length>locList.get(middle).getDistance()){
				i = middle+1;
			}else{
				return middle;
			}
		}
		
		if(length>locList.get(i).getDistance()){
			if(locList.size()> i+1 && !(locList.get(i+1).getDistance()-length>length-locList.get(i).getDistance())){
				i++;
			}
		}else if(i>0){
			if(!(length-locList.get(i-1).getDistance()>locList.get(i).getDistance()-length)){
				i--;
			}
		}else{
			i = 0;
		}
		return i;
	}
	
	/**
	 * Returns the chart slot holding curve i, or -1 when the curve was never registered.
	 */
	final int searchChartSeriesNum(int i){
		for(int j=0;j<series.length;j++){
			if(series[j] == i){
				return j;
			}
		}
		return -1;
	}
	
	/**
	 * Back key down collapses the enlarged map first; otherwise it finishes, and the event still
	 * goes on to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if(isBigMap){
				toDataPanel();
				return true;
			}
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Sets the refresh result before the activity closes, whether finishing was caused by delete,
	 * back or the title button.
	 */
	@Override
	public void finish() {
		if(hasEditRoute || hasChangeRouteStatus){
			Intent it = new Intent();
			it.putExtra("refresh_list", true);
			setResult(RESULT_OK, it);
		}
		super.finish();
	}
	
	/**
	 * Rebuilds live markers from the local store after a new live post, shown at once, and then
	 * refreshes the route from the server when it has an id.
	 */
	private void refreshLiveView(){
		if(liveMarkers!=null){
			for(int i=0;i<liveMarkers.size();i++){
				map.removeMarkers(new MapMarker[]{liveMarkers.get(i)});
			}
			liveMarkers = new ArrayList<MapMarker>();
		}
		String currentUserName = null;
		if(RalnenexApplication.getCurrentUser()!=null)
			currentUserName = RalnenexApplication.getCurrentUser().getName();
		if(null == currentUserName){
			currentUserName = "";
		}
		liveListData = dbClient.queryLives(currentUserName, route.getIndex().intValue(), dbClient.getDatabase());
		updataLiveView(liveListData, true);
		if(route.getRouteId() != null && route.getRouteId().intValue()>0){
			LoadRouteDateGet(route.getRouteId(), new GetHttpResult() {
				@Override
				public void onResult(boolean result, JSONObject response) {
					if(result){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateRouteView(route);
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * Only RESULT_OK is handled: a new live reloads the markers, and an edit saves the current
	 * route object locally, rerenders it and sets hasEditRoute so the list refreshes on finish.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			if(requestCode == REQUEST_LIVE){
				refreshLiveView();
			}
			if(requestCode==REQUEST_EDIT_ROUTE){
				dbClient.updateRoute(route);
				updateRouteView(route);
				hasEditRoute = true;
			}
		}
	}
	
	/**
	 * Decided in initData: nativeroute is an own route flagged "0" and read from the local store,
	 * unsyncroute any other own route loaded from the server with blobs cached, otherroute a route
	 * of another user loaded from graph JSON.
	 */
	enum RouteType{
		nativeroute,
		unsyncroute,
		otherroute
	}
	
	/**
	 * Completion callback for decoding and deleting; decoders pass false for empty or unusable
	 * data.
	 */
	interface GetResult {
		void onResult(boolean result);
	}

	/**
	 * Completion callback for loadPointsData; type echoes the requested blob id so one listener
	 * shape serves every blob type.
	 */
	interface GetByteResult {
		void onResult(boolean result, int type, byte[] data);
	}

	/**
	 * Completion callback for route and graph requests; data may be non-null even when result is
	 * false.
	 */
	interface GetHttpResult {
		void onResult(boolean result, JSONObject data);
	}
	
}
