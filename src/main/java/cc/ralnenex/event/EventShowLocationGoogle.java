/*
 * Shows one location on a Google map with a blue marker and an opened info window. When the user's
 * current location is known, it adds a green marker there and fits both points on screen. Intent
 * extras supply the title, the point, the address and an optional route id; a route id triggers a
 * route detail request in onCreate. The two draw methods turn routePoints into start and end
 * markers, a red polyline and a camera listener. The map is fetched lazily in onResume, after
 * onCreate has inflated the shared info views that bindMarkerInfo fills for every marker.
 */
package cc.ralnenex.event;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseFragmentActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ScreenUtils;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * google地图页面
 * 
 */
public class EventShowLocationGoogle extends BaseFragmentActivity 
		implements GoogleMap.InfoWindowAdapter{

	/**
	 * Center of the shown location; showLocationOnMap sets it from routePoint, or to a fixed
	 * fallback coordinate when there is no point.
	 */
	private LatLng position;
	
	/**
	 * When true, onCreate points the com.amap MapsInitializer sdcardDir at AppConfig.mapDataDir
	 * before the layout is set; it starts false and nothing here changes it.
	 */
	private boolean useSdcardMapDir = false;
	
	private int layoutId = R.layout.activity_event_showlocation_google;

	private RoutePoint routePoint;
	
	/**
	 * Appended to the location marker's title; stays empty unless the "address" extra is present.
	 */
	private String address = "";
	
	/**
	 * Reused for every marker: bindMarkerInfo rewrites this same view instance each time the map
	 * asks for a window, so it only holds the data of the last marker bound.
	 */
	private View infoWindow;
	
	private View infoContents;
	
	/**
	 * Default nav title and snippet of the location marker; a "title" extra in onCreate replaces
	 * it.
	 */
	private String title = RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_1);

	private RalnenexApplication app;
	
	/**
	 * Null until initMap gets it from the map fragment; initMap only sets up the map while this is
	 * null, so markers are added once per activity instance.
	 */
	GoogleMap map;
	
	private String routeId = null;
	
	/**
	 * Picks which route detail endpoint requestRouteDetail calls.
	 */
	private boolean isRouteBook = false;
	/**
	 * Read by the draw methods: drawRouteFromStrings expects "latitude,longitude" strings,
	 * drawRouteFromJson expects objects with latitude and longitude fields; it must be set before
	 * either is called.
	 */
	JSONArray routePoints;
	/**
	 * Set true by either draw method once a route with more than one point is drawn; a
	 * single-point route leaves it false.
	 */
	boolean routeDrawn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (useSdcardMapDir) {
			// 加载sd卡里面地图数据目录
			MapsInitializer.sdcardDir = AppConfig.mapDataDir;
		}
		// Assigned before requestRouteDetail, which reads app to check for a user.
		app = (RalnenexApplication) getApplicationContext();
		
		setContentView(layoutId);
		if (getIntent() != null) { 	
			if(getIntent().hasExtra("title")){
				title = getIntent().getStringExtra("title");
			}
			if (getIntent().hasExtra("record")) {
				// 地图点对象
				routePoint = (RoutePoint) getIntent().getSerializableExtra("record");
			}
			if (getIntent().hasExtra("address")) {
				address = getIntent().getStringExtra("address");
			}
			if (getIntent().hasExtra("route_id")) {
				routeId = getIntent().getStringExtra("route_id");
			}
			if (getIntent().hasExtra("isroutebook")) {
				isRouteBook = getIntent().getBooleanExtra("isroutebook", false);
			}
		}
		// The route request is sent only when a route_id extra was given, and before the views are
		// set up.
		if(routeId!=null){
			requestRouteDetail(routeId, isRouteBook);
		}
		initTitleBar();
		initViews();
	}

	// 这个方法设置view的参数
		private void initViews() {
			// info window
			infoWindow = getLayoutInflater().inflate(
					R.layout.custom_info_window, null);
			// Both views are inflated with no parent, so they stay detached and can be handed to
			// the map as info windows.
			infoContents = getLayoutInflater().inflate(
					R.layout.custom_info_contents, null);
			// back button
			findViewById(R.id.nav_leftbtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View paramView) {
							finish();// 关闭页面,返回上一页面
						}
					});

		}
		
		private void initTitleBar() {
			((TextView) findViewById(R.id.tv_navtitle)).setText(title);
			((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
		}

		/**
		 * 初始化地图
		 */
		private void initMap() {
			// The null guard keeps repeated onResume calls from adding markers twice; if getMap
			// returns null, the guard lets the next onResume try again.
			if (map == null) {
				SupportMapFragment mapFragment = ((SupportMapFragment) (Object) getSupportFragmentManager()
                .findFragmentById(R.id.map));
				map = mapFragment.getMap();
				if (map != null) {
					showLocationOnMap();
				}
			}
 
		}
		
		// 设置地图点信息
		private void showLocationOnMap() {
			map.getUiSettings().setZoomControlsEnabled(true);
			// Routes every marker on this map, route markers included, through this activity's
			// getInfoWindow and getInfoContents.
			map.setInfoWindowAdapter(this);
			if (routePoint != null) {
				// 中心点坐标
				position = new LatLng(routePoint.getLatitude(),
						routePoint.getLongitude());
				// An anchor of (0.5, 1.0) puts the bottom center of the pin on the point;
				// showInfoWindow opens this marker's window right away.
				map.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
						.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).position(position)
						.snippet(title)
						.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_2) + address)).showInfoWindow();
				//如果用户经纬度存在，那么缩放地图，同时显示用户位置和活动位置。
				if(AppConfig.getCurrentLocation() != null){
					LatLng userPosition = new LatLng(AppConfig.getCurrentLocation().getLatitude(),AppConfig.getCurrentLocation().getLongitude());
					map.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
							.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).position(userPosition)
							.snippet("")
							.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_3)));
					// Builds the smallest box holding both points, e.g. the location at (30.0,
					// 104.0) and the user at (30.2, 104.1) give a south-west corner of (30.0,
					// 104.0) and a north-east corner of (30.2, 104.1).
					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					builder.include(position);
					builder.include(userPosition);
					LatLngBounds bounds = builder.build();
					//设置地图缩放
					final int wight = dpToPx(50);
					CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
							bounds, ScreenUtils.getScreenWidth(),
							ScreenUtils.getScreenHeight(), wight);
					map.moveCamera(update);
				}else{
					// Without a user location, the camera centers on the point at zoom 16, north
					// up, with no tilt.
					map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(position).zoom(16f).tilt(0f).bearing(0f).build()));
				}
			}else{
				// With no point to show, the camera falls back to a fixed coordinate at the wide
				// zoom 4.
				position = new LatLng(30.658601, 104.064855);
				map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
				.target(position).zoom(4f).tilt(0f).bearing(0f).build()));
			}
		}

		@Override
		protected void onResume() {
			super.onResume();
			initMap();
		}

		@Override
		protected void onPause() {
			super.onPause();
		}

		// 信息窗的内容视图
		@Override
		public View getInfoContents(Marker marker) {
			// Because getInfoWindow here returns a view for every marker, the Maps library uses
			// that view for the whole window and this contents view is filled only when called
			// directly.
			bindMarkerInfo(marker, infoContents);
			return infoContents;
		}

		// 信息窗的整体视图
		@Override
		public View getInfoWindow(Marker marker) {
			// Like getInfoContents, but uses the shared infoWindow view.
			bindMarkerInfo(marker, infoWindow);
			return infoWindow;
		}
		
		@Override
		public void finish() {
			super.finish();
			// Runs after super.finish so this exit animation replaces the default one; the back
			// button goes through here too.
			this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
		}

		// 把marker的标题和附加信息设置到info视图上
		public void bindMarkerInfo(Marker marker, View view) {
			AsynImageView badge = (AsynImageView) view.findViewById(R.id.badge);
			// The badge is hidden for every marker.
			badge.setVisibility(View.GONE);
			
			String title = marker.getTitle();
			TextView titleUi = ((TextView) view.findViewById(R.id.title));
			// The whole title is colored red; a null title or snippet clears the text, so a reused
			// view never shows stale text from the previous marker.
			if (title != null) {
				SpannableString titleText = new SpannableString(title);
				titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
						titleText.length(), 0);
				titleUi.setText(titleText);
			} else {
				titleUi.setText("");
			}
			String snippet = marker.getSnippet();
			TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
			if (snippet != null) {
				snippetUi.setText(snippet);
			} else {
				snippetUi.setText("");
			}
		}
		
		public int dpToPx(int dp) {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			// Adding 0.5 before the cast rounds to the nearest pixel: 50 dp at density 1.5 gives
			// 75.5, which becomes 75; at density 2.0, 100.5 becomes 100.
			int px = (int) (dp * displayMetrics.density + 0.5f);
			return px;
		} 
		
		//获取路线数据
		private void requestRouteDetail(String routeId, Boolean isRouteBook) {
			// No request is sent without a user from getUser_2. The flag picks the routebook or
			// the route endpoint, and RouteDetailCallback receives the result together with this
			// activity.
			if (app.getUser_2() != null) {
				HttpHelper.request(isRouteBook?"services/mobile/routebook/searchRouteBookDetail.shtml":"services/mobile/route/searchRouteDetail.shtml",
						new RouteDetailCallback(this, isRouteBook), new RequestParam("id", routeId));
			}
		}
		
		/**
		 * Precondition: map is non-null. An empty routePoints makes getString(0) throw
		 * JSONException, which is caught and printed, so nothing is drawn.
		 */
		final void drawRouteFromStrings(){
			List<LatLng> list = new ArrayList<LatLng>();
			try {
				String startString = routePoints.getString(0);
				// items[0] is read as the latitude and items[1] as the longitude.
				String[] items = startString.split(",");
				double minlatitude = Double.parseDouble(items[0]);
				double maxlatitude = minlatitude;
				double minlongitude = Double.parseDouble(items[1]);
				double maxlongitude = minlongitude;
				LatLng lastLatlng = new LatLng(Double.parseDouble(items[0]),Double.parseDouble(items[1]));
				list.add(lastLatlng);
				// A single point only moves the camera to zoom 15: no markers, no polyline, and
				// routeDrawn stays false.
				if(routePoints.length()==1){
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatlng, 15f));
				}else{
					for(int i= 1;i<routePoints.length();i++){
						String itemstr = routePoints.getString(i);
						String[] itemsArr = itemstr.split(",");
						double latitude = Double.parseDouble(itemsArr[0]);
						double longitude = Double.parseDouble(itemsArr[1]);
						// The bounding box tracks every point, repeats included.
						if(latitude>maxlatitude){
							maxlatitude = latitude;
						}
						if(longitude>maxlongitude){
							maxlongitude = longitude;
						}
						if(latitude<minlatitude){
							minlatitude = latitude;
						}
						if(longitude<minlongitude){
							minlongitude = longitude;
						}
						LatLng temp = new LatLng(latitude,longitude);
						// Only consecutive equal points are dropped: A, A, B, A gives A, B, A, so
						// the polyline has no zero-length segments.
						if(!temp.equals(lastLatlng)){
							list.add(temp);
							lastLatlng = temp;
						}
					}
//					画路线的开始图标
					LatLng start = list.get(0);
					map.addMarker(new MarkerOptions().position(start)
							.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_5))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
					LatLng end = list.get(list.size()-1);
					map.addMarker(new MarkerOptions().position(end)
							.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_6))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
					// If every point was equal, the list holds one point; then the start and end
					// markers share that spot and no line is drawn.
					if(list.size()>1){
						map.addPolyline(new PolylineOptions().addAll(list).color(
								Color.RED).width(7f));
					}
					// The center is the bounding box midpoint, e.g. latitudes 30.0 and 30.2 give
					// 30.1; this center and the north-east corner are handed to the camera
					// listener.
					LatLng center = new LatLng((maxlatitude+minlatitude)/2,(maxlongitude+minlongitude)/2);
					LatLng northeast = new LatLng(maxlatitude,maxlongitude);
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15f));
					routeDrawn = true;
					// Replaces any earlier camera-change listener on this map.
					map.setOnCameraChangeListener(new RouteStringsCameraListener(this, northeast, center));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Works like drawRouteFromStrings, but reads latitude and longitude as doubles from JSON
		 * objects. A missing field throws JSONException, which is caught and printed; if that
		 * happens inside the loop, no marker or line is added.
		 */
		final void drawRouteFromJson(){
			List<LatLng> list = new ArrayList<LatLng>();
			try {
				double minlatitude = routePoints.getJSONObject(0).getDouble("latitude");
				double maxlatitude = minlatitude;
				double minlongitude = routePoints.getJSONObject(0).getDouble("longitude");
				double maxlongitude = minlongitude;
				LatLng lastLatlng = new LatLng(minlatitude, minlongitude);
				list.add(lastLatlng);
				if(routePoints.length()==1){
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatlng, 15f));
				}else{
					for(int i= 1;i<routePoints.length();i++){
						double latitude = routePoints.getJSONObject(i).getDouble("latitude");
						double longitude = routePoints.getJSONObject(i).getDouble("longitude");
						if(latitude>maxlatitude){
							maxlatitude = latitude;
						}
						if(longitude>maxlongitude){
							maxlongitude = longitude;
						}
						if(latitude<minlatitude){
							minlatitude = latitude;
						}
						if(longitude<minlongitude){
							minlongitude = longitude;
						}
						LatLng temp = new LatLng(latitude,longitude);
						if(!temp.equals(lastLatlng)){
							list.add(temp);
							lastLatlng = temp;
						}
					}
//					画路线的开始图标
					LatLng start = list.get(0);
					map.addMarker(new MarkerOptions().position(start)
							.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_5))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
					LatLng end = list.get(list.size()-1);
					map.addMarker(new MarkerOptions().position(end)
							.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_6))
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
					if(list.size()>1){
						map.addPolyline(new PolylineOptions().addAll(list).color(
								Color.RED).width(7f));
					}
					LatLng center = new LatLng((maxlatitude+minlatitude)/2,(maxlongitude+minlongitude)/2);
					LatLng northeast = new LatLng(maxlatitude,maxlongitude);
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15f));
					routeDrawn = true;
					map.setOnCameraChangeListener(new RouteJsonCameraListener(this, northeast, center));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
}
