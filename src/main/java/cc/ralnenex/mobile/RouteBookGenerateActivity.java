/*
 * Lets the user build or edit a route book on an AMap map: an ordered list of route points shown
 * as start, midway and end markers, with route segments drawn between them, a distance label, and
 * an upload to the server. When the intent carries a route book id, onCreate turns the stored
 * "lat,lng" strings into routePoints. It then calls initViews to wire the listeners and
 * showInitialView to redraw the stored route or centre on a location. routePoints, the map view's
 * marker list and its polyline list are shared with the listener and handler classes, and
 * clearRoute resets them together. saveRoute shows a progress dialog and starts SaveRouteTask on a
 * new thread, and postRouteBook serializes the route into request parameters.
 */
package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.RoutePoint2;
import cc.ralnenex.entity.WaypointType;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.HttpParams;
import cc.ralnenex.map.GaoDeMapPolyline;
import cc.ralnenex.map.GaoDeMapView;
import cc.ralnenex.map.MapBasicActivity;
import cc.ralnenex.map.MapProvider;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class RouteBookGenerateActivity extends MapBasicActivity{
	/**
	 * Ordered waypoints. When loaded from the intent, index 0 is the start and the last entry is
	 * the end, and showInitialView adds marker i in the same order, so marker and point indexes
	 * line up.
	 */
	List<RoutePoint2>	routePoints;
	/**
	 * Index of the selected marker, or -1 when none. It is set to 0 after an existing route is
	 * redrawn and reset to -1 by clearRoute.
	 */
	int			selectedIndex	= -1;

	/**
	 * When true, the last marker gets end icons instead of halfway icons in selectMarker and
	 * highlightSelectedMarker. startFixed does the same for the first marker.
	 */
	boolean		endFixed		= false;
	boolean		startFixed		= false;
	String		routeBookName	= "";
	boolean		modified		= false;

	AutoCompleteTextView keywordInput;
	private TextView	distanceView;
	private int		iconWidth;
	private int		iconHeight;
	LocationRequester locationFinder;
	GeoPoint2	currentLocation;

	/**
	 * In Manu mode segments are drawn with drawManualRoute, and postRouteBook sends the raw route
	 * points with type "1" instead of polyline points with type "0".
	 */
	PlanType	planType		= PlanType.Auto;
	String routeBookId;
	private ProgressDialog progressDialog;
	/**
	 * One handler instance serves both as the map's marker click listener and as its handle;
	 * initViews installs it.
	 */
	private Handler handler = new RouteBookHandler2(this) ;

	@Override
	public void onCreate(Bundle savedInstanceState){
		initMapLayout(MapProvider.gaode, R.layout.activity_routebook_create);
		super.onCreate(savedInstanceState);
		
		routePoints = new	ArrayList<RoutePoint2>();
		// Both ends are marked fixed as soon as the key exists. If its value is null, no points
		// are loaded and showInitialView takes the new-route branch.
		if (getIntent().hasExtra("routebook_id")){
			//获取路书名称
			routeBookName = getIntent().getStringExtra("name");
			endFixed = true;
			startFixed = true;
			routeBookId = getIntent().getStringExtra("routebook_id");//路书id
			if(routeBookId!=null){
				//修改路书
				if (getIntent().hasExtra("plan_type") && getIntent().getIntExtra("plan_type", -1) == 1){
					planType = PlanType.Manu;
				}else{
					planType = PlanType.Auto;
				}
				String waypoints = getIntent().getStringExtra("waypoints");//原始的路线数据
				try{
					// Each element is a "lat,lng" string, so "30.5,114.3" becomes GeoPoint2(30.5,
					// 114.3). Three elements give the types start, center, end; two give start and
					// end; one gives only start.
					JSONArray waypointsArray = new JSONArray(waypoints);
					for (int i =0; i < waypointsArray.length(); i++) {
						String point = waypointsArray.getString(i);
						String[] pa = point.split(",");
						double lat = Double.parseDouble(pa[0]);
						double lng = Double.parseDouble(pa[1]);
						GeoPoint2	geoPoint = new GeoPoint2(lat, lng);
						String pointName = RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_1);
						WaypointType type = WaypointType.center;
						if(i == 0){
							pointName = RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_2);
							type = WaypointType.start;
						}else if(i == waypointsArray.length() -1){
							pointName =RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_3);
							type = WaypointType.end;
						}
						RoutePoint2 rp = new RoutePoint2(geoPoint, type, pointName);
						routePoints.add(rp);
					}
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		}

		
		//初始化控件
		initViews();
		
		//显示默认视图
		showInitialView();
		
		findViewById(R.id.iv_mylocation).setOnClickListener(new MyLocationClickListener(this));
	}
	
	/**
	 * when select a marker ,highlight the according marker icon
	 */
	private void selectMarker(int index){
		// An index of -1 is ignored; otherwise it must be a valid position in the marker list. The
		// first and last markers get start or end "select" icons only when that end is fixed, and
		// every other marker gets the halfway icon.
		if (index >= 0){
			((GaoDeMapView) mapView).setMarker_sel(((GaoDeMapView) mapView).getListMarker().get(index));
			
			if (index == 0){
				if (startFixed){
					((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_start_select)));
				}else{
					((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_select)));
				}
			}else if (index == ((GaoDeMapView) mapView).getListMarker().size() - 1){
				if (endFixed){
					((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_end_select)));
				}else{
					((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_select)));
				}
			}else{
				((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_select)));
			}
		}
	}
	
	final void highlightSelectedMarker(){
		((GaoDeMapView) mapView).getMarker_sel().hideInfoWindow();

        // The selected marker's position is looked up in the marker list to pick its "on" icon. If
        // the marker is absent, indexOf gives -1, which falls through to the halfway icon unless
        // the list is empty.
        int index = ((GaoDeMapView) mapView).getListMarker().indexOf(((GaoDeMapView) mapView).getMarker_sel());
        if (index == 0){
			if (startFixed){
				((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_start_on)));
			}else{
				((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_on)));
			}
		}else if (index == ((GaoDeMapView) mapView).getListMarker().size() - 1){
			if (endFixed){
				((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_end_on)));
			}else{
				((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_on)));
			}
		}else{
			((GaoDeMapView) mapView).getMarker_sel().setIcon(BitmapDescriptorFactory.fromView(createMarkerIcon(R.drawable.routebook_halfway_on)));
		}
	}
	
	final void updateDistanceLabel(){
		// Sums the distances of all polylines on the map and divides by 1000 for km. For example,
		// a sum of 12345 shows "12.3km". Locale.CHINA keeps '.' as the decimal separator.
		float sum = 0;
		for (GaoDeMapPolyline gdmp : ((GaoDeMapView) mapView).getAllPolyLines()){
			sum+= gdmp.getDistance();
		}
		
		distanceView.setText(String.format(Locale.CHINA, "%.1f", sum/1000) + "km");
	}
	
	final ImageView createMarkerIcon(int drawableResId){
		 // The view is inflated without a parent, so explicit layout params are set. They use
		 // iconWidth and iconHeight, which initViews must set first, or the size is 0.
		 ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.marker_routebook, null);
		 ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iconWidth, iconHeight);
		 imageView.setLayoutParams(params);
		 imageView.setImageResource(drawableResId);
		 return imageView;
	}
	
	/**
	 * Inserts at the given marker position rather than appending. Start and end use the "on" icons
	 * and center uses the "select" icon. Any other type adds nothing and returns -1.
	 */
	private	int addIndexedMarker(GeoPoint2 geoPoint, WaypointType type, int index){
		if (type.equals(WaypointType.start)){
			return ((GaoDeMapView) mapView).insertMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_start_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_2), 
					"", 
					index);
		}
		if (type.equals(WaypointType.center)){
			return ((GaoDeMapView) mapView).insertMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_halfway_select),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_1), 
					"", 
					index);
		}
		if (type.equals(WaypointType.end)){
			return ((GaoDeMapView) mapView).insertMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_end_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_3), 
					"", 
					index);
		}
		return -1;
	}
	
	/**
	 * Same icon choice as addIndexedMarker, but the marker is appended to the end of the marker
	 * list.
	 */
	private	int addMarker(GeoPoint2 geoPoint, WaypointType type){
		if (type.equals(WaypointType.start)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_start_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_2), 
					"");
		}
		if (type.equals(WaypointType.center)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_halfway_select),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_1), 
					"");
		}
		if (type.equals(WaypointType.end)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_end_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_3), 
					"");
		}
		return -1;
	}
	
	/**
	 * Differs from addMarker only in giving center points the halfway "on" icon.
	 */
	int addActiveMarker(GeoPoint2 geoPoint, WaypointType type){
		if (type.equals(WaypointType.start)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_start_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_2), 
					"");
		}
		if (type.equals(WaypointType.center)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_halfway_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_1), 
					"");
		}
		if (type.equals(WaypointType.end)){
			return ((GaoDeMapView) mapView).addMarker(
					geoPoint, 
					createMarkerIcon(R.drawable.routebook_end_on),
					RalnenexApplication.getAppContext().getResources().getString(R.string.RouteBookGenerateActivity_3), 
					"");
		}
		return -1;
	}
	
	/**
	 * 显示初始界面
	 */
	private void showInitialView(){
		// routePoints must hold at least one point here, because get(0) is read to centre the map
		// at zoom 16.
		if(routeBookId != null){
			//路书路线绘制
			GeoPoint2 zhongdian = new GeoPoint2(routePoints.get(0).getPoint().getLatitude(), routePoints.get(0).getPoint().getLongitude());
			mapView.setCenter(zhongdian, 16f);
			for (int i = 0; i < routePoints.size(); i++) {
				addActiveMarker(routePoints.get(i).getPoint(),routePoints.get(i).getType());
				// Each point after the first adds segment i-1 from the previous point. For
				// example, three points produce segments 0 and 1.
				if(i > 0){
					if(planType ==PlanType.Auto){
						//智能规划
						((GaoDeMapView) mapView).planRoute(routePoints.get(i-1).getPoint(), routePoints.get(i).getPoint(),i-1);
						drawRouteSegment(routePoints.get(i-1), routePoints.get(i), i-1);
					}else if(planType ==PlanType.Manu){
						//手动规划
						((GaoDeMapView) mapView).drawManualRoute(routePoints.get(i-1).getPoint(), routePoints.get(i).getPoint(),i-1);
					}
				}
			}
			updateDistanceLabel();
			
			// After a redraw, the start marker is selected.
			selectedIndex = 0;
			selectMarker(0);
		}else{
			// A new route centres on the cached last location when there is one. Otherwise it
			// starts a location request whose result goes to LocationResultListener.
			if(AppConfig.getLastLocation()!=null){
				currentLocation = new GeoPoint2(AppConfig.getLastLocation().getLatitude(), 
				AppConfig.getLastLocation().getLongitude());
				mapView.setCenter(currentLocation, 16f);
			}else{
				//开启导航定位
				locationFinder  = new LocationRequester(this, 5000);
				locationFinder.requestLocation(new LocationResultListener(this));
			}
		}
	}
	
	public int dpToPx(int dp){
	    float density = getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 35dp at density
	    // 1.5 gives 52.5 + 0.5, which is 53.
	    return (int) (dp * density + 0.5f);                              
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// Marker icon size in pixels. It must be set before any marker is created, which is why
		// onCreate calls initViews before showInitialView.
		iconWidth = dpToPx(35); 
		iconHeight = dpToPx(40); 
		
		distanceView = (TextView) findViewById(R.id.tv_distance);
		((ImageView) findViewById(R.id.nav_leftbtn)).setOnClickListener(new NavBackClickListener(this));
		keywordInput = (AutoCompleteTextView) findViewById(R.id.atv_keyword);
		keywordInput.addTextChangedListener(new KeywordTextWatcher2(this));
		keywordInput.setOnItemClickListener(new KeywordItemClickListener2(this));
		
		mapView.setOnMarkerClickListener(handler);
		mapView.setHandle(handler);
		
		((TextView) findViewById(R.id.tv_saveroute)).setOnClickListener(new SaveRouteClickListener(this));
		
		ImageView planTypeIcon = (ImageView) findViewById(R.id.iv_plantype);
		// The icon's selected state shows the plan type: selected means Manu.
		if (planType ==PlanType.Auto){
			planTypeIcon.setSelected(false);
		}else{
			planTypeIcon.setSelected(true);
		}
		planTypeIcon.setOnClickListener(new	PlanTypeClickListener(this));
		
		Button startPointButton = (Button) findViewById(R.id.btn_start);
		startPointButton.setOnClickListener(new StartButtonClickListener(this));
		
		Button midwayPointButton = (Button) findViewById(R.id.btn_midway);
		midwayPointButton.setOnClickListener(new MidwayButtonClickListener(this));
		
		Button endPointButton = (Button) findViewById(R.id.btn_end);
		endPointButton.setOnClickListener(new EndButtonClickListener(this));
		
	}
	
	@Override
	public void finish(){
		overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
		super.finish();
	}
	
	private	void drawRouteSegment(RoutePoint2 startPoint, RoutePoint2 endPoint, int index){
		((GaoDeMapView) mapView).drawRoute(routePoints, startPoint.getPoint(), endPoint.getPoint(), Color.RED,index);
	}
	
	void saveRoute(String routeBookName){
		// The dialog can be cancelled by the user. The upload runs off the UI thread in
		// SaveRouteTask, and dismissProgressDialog closes the dialog later.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.Uploading_road_book_please_wait));
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		new Thread(new SaveRouteTask(this, routeBookName)).start();
	}
	
	final void dismissProgressDialog(){
		// progressDialog exists only after saveRoute has run, hence the null check.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();
		}
	}
	void postRouteBook(String routeBookName){
		StringBuffer sb_points = new StringBuffer();
		sb_points.append("[");
		//最终的总长度
		float distance = 0;
		
		// Auto mode flattens every polyline's points, in polyline order, into one JSON-like array
		// of quoted "lat-lng" strings. For example, polylines [A,B] and [C] give ["A","B","C"].
		if(planType ==PlanType.Auto){
			for (int routeIndex=0; routeIndex<((GaoDeMapView) mapView).getAllPolyLines().size(); routeIndex++){
				GaoDeMapPolyline gdmp = ((GaoDeMapView) mapView).getAllPolyLines().get(routeIndex);
				distance +=gdmp.getDistance();
				List<LatLng> latLngPoints = gdmp.getPolyline().getPoints();
				for (int i = 0; i < latLngPoints.size(); i++) {
					String	point = "\""+latLngPoints.get(i).latitude + "-" + latLngPoints.get(i).longitude+"\"";
					sb_points.append(point);
					if (i != latLngPoints.size() -1){
						sb_points.append(",");
					}
				}
				if(routeIndex != ((GaoDeMapView) mapView).getAllPolyLines().size()-1){
					sb_points.append(",");
				}
			}
		}else{
			// Manual mode still takes the distance from the drawn polylines but sends the route
			// points themselves.
			for (int routeIndex=0; routeIndex<((GaoDeMapView) mapView).getAllPolyLines().size(); routeIndex++){
				GaoDeMapPolyline gdmp = ((GaoDeMapView) mapView).getAllPolyLines().get(routeIndex);
				//累加距离
				distance +=gdmp.getDistance();
			}
			for (int i = 0; i < routePoints.size(); i++) {
				String	point = "\""+routePoints.get(i).getPoint().getLatitude() + "-" + routePoints.get(i).getPoint().getLongitude()+"\"";
				sb_points.append(point);
				if (i != routePoints.size() -1){
					sb_points.append(",");
				}
			}
		}
		sb_points.append("]");
		String pointsStr = sb_points.toString();
		// The distance is truncated, not rounded; for example, 1234.9 becomes "1234".
		String distanceStr = "" + (int) distance;
		
		//计算waypoint
		StringBuffer sb_wp = new StringBuffer();
		sb_wp.append("[");
		// Only interior points are listed, as "lat,lng". Four points give indices 1 and 2; with
		// two or fewer points the result is "[]".
		for(int i = 1; i < routePoints.size() - 1;i++){
			sb_wp.append("\""+routePoints.get(i).getPoint().getLatitude()+","+routePoints.get(i).getPoint().getLongitude()+"\"");
			if(i != routePoints.size() - 2){
				sb_wp.append(",");
			}
		}
		sb_wp.append("]");
		String wpstr = sb_wp.toString();
		
		HttpParams httpParams = new HttpParams();
		httpParams.setConnectTimeout(120000);
		httpParams.setReadTimeout(120000);
		String path = "services/mobile/routebook/addroutebook.shtml";
		// When editing, the update endpoint is used with the id in the query string; otherwise a
		// new route book is added.
		if(routeBookId != null){
			path = "services/mobile/routebook/updateroutebook.shtml?id="+routeBookId;
		}
		// The waypoints value is sent only in Auto mode and is null in manual mode.
		// RouteBookUploadCallback receives the response.
		HttpHelper.post(httpParams, path, new RouteBookUploadCallback(this), new BasicNameValuePair("points", pointsStr),
				new BasicNameValuePair("content",routeBookName),
				new BasicNameValuePair("remarkpoints","[]"),
				new BasicNameValuePair("waypoints", planType ==PlanType.Auto ? wpstr : null),
				new BasicNameValuePair("distance", distanceStr),
				new BasicNameValuePair("type", planType ==PlanType.Auto ? "0" : "1"));
	}
	
	public void clearRoute(){
		// Points, polylines, markers and map overlays are cleared together so their indexes stay
		// aligned. Resetting both fixed flags makes end markers show halfway icons until an end is
		// fixed again.
		routePoints.clear();
		((GaoDeMapView) mapView).getAllPolyLines().clear();
		((GaoDeMapView) mapView).getListMarker().clear();
		((GaoDeMapView) mapView).getMap().clear();
		
		modified = false;
		selectedIndex = -1;
		startFixed = false;
		endFixed = false;
	}
	
}
