/*
 * Wraps an AMap MapView behind the MapControl interface to draw route books, checkpoints, route
 * segments and markers, and reports map events to a Handler. Points given through setCenterLatLng
 * build up in points and boundsBuilder until onMapStatus fits the camera and draws them, and
 * drawRoute reuses the same points list. Markers live in markers and segment lines in polyLines,
 * and a position in either list is the index handed to and taken from callers. initMap must run
 * first, since it stores the Activity context that every inflation casts and forwards onCreate to
 * the MapView. The Handler from setHandle gets what 1111 for an info-window click, 1112 from
 * notifyCleared, 1113 once the map has loaded and 1114 from notifySegmentPlanned.
 */
package cc.ralnenex.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.RoutePoint2;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GaoDeMapView extends MapView implements MapControl,InfoWindowAdapter,OnInfoWindowClickListener, OnMapLoadedListener{

	/**
	 * Set only by initMap and cast to Activity wherever a layout is inflated, so it must be an
	 * Activity.
	 */
	Context context;
	/**
	 * Null until setHandle; while it is null every notification is dropped.
	 */
	private Handler handler;
	private Marker lastSelectedMarker;
	Marker selectedMarker;
	
	private View infoWindowView, infoContentsView;
	/**
	 * Chooses the layouts that getInfoWindow and getInfoContents build; text unless setRenderType
	 * changes it.
	 */
	private RenderType renderType = RenderType.text;; 
	/**
	 * A marker's position in this list is the index returned by the add methods and used by
	 * setLayerVisible and message 1111.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Shared by setCenterLatLng, fitRoute, drawRoute and clearOverlays; null until setCenterLatLng
	 * or drawRoute first fills it.
	 */
	List<LatLng> points;
	/**
	 * Null until the first setCenterLatLng and again after clearOverlays; zoomToBounds does
	 * nothing while it is null.
	 */
	LatLngBounds.Builder boundsBuilder;
	/**
	 * Position i holds the line for route segment i; addSegment inserts, addPolyline replaces or
	 * appends.
	 */
	protected List<GaoDeMapPolyline> polyLines = new ArrayList<GaoDeMapPolyline>();
	
	public GaoDeMapView (Context context){
		super(context);
	}
	
	public GaoDeMapView (Context context, AttributeSet attr ){
		super(context, attr);
	}

	public GaoDeMapView (Context context, AttributeSet attr, int defineStype){
		super(context, attr, defineStype);
	}
	
	public GaoDeMapView (Context context, AMapOptions amap){
		super(context, amap);
	}

	@Override
	public void setCenterLatLng(double lat, double lng){
		if(points == null){
			points = new ArrayList<LatLng>();
		}
		LatLng ll = new LatLng( lat, lng);
		points.add(ll);

		if(boundsBuilder == null)
			boundsBuilder = new LatLngBounds.Builder();
		boundsBuilder.include(ll);
		
	}
	
	/**
	 * Jumps first to the centre of the bounds at zoom 15, then hands the fitted-bounds update cu
	 * to a CameraChangeListener registered on the map. width and height give the view size in
	 * pixels for newLatLngBounds, padding the margin.
	 */
	public void zoomToBounds(int width, int height, int padding){

		if(boundsBuilder != null){
			LatLngBounds bounds = boundsBuilder.build();
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,width,height,padding); 
			// Midpoint of the box by plain averaging; north-east (32, 121) and south-west (30,
			// 119) give (31, 120).
			LatLng latLngCenter=new LatLng((bounds.northeast.latitude+bounds.southwest.latitude)/2, (bounds.northeast.longitude+bounds.southwest.longitude)/2);
			getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngCenter  , 15));
			getMap().setOnCameraChangeListener(new CameraChangeListener(this, cu));
		}
	}
	
	public void fitRoute(){ 
		if(points != null){
			if(points.size() == 1){
				getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0) , 15));
			}else if( points.size() > 0){
				PolylineOptions polylineOptions = new PolylineOptions();
				polylineOptions.addAll(points);
				polylineOptions.color(getResources().getColor(R.color.u2_route_blue));
				polylineOptions.width(12);
				getMap().addPolyline(polylineOptions);
			}
		}
	}
	
	@Override
	public void onMapStatus(int width, int height, int padding){
		zoomToBounds(width, height, padding);
		fitRoute();
	}
	
	@Override
	public void initMap(Bundle savedInstanceState, Context context){
		onCreate(savedInstanceState);
		this.context = context;
		getMap().setInfoWindowAdapter(this);
		getMap().setOnInfoWindowClickListener(this);
		getMap().setOnMapLoadedListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent) {
		getParent().requestDisallowInterceptTouchEvent(true);
		boolean result = super.dispatchTouchEvent(motionevent);
		return result;
	}
	
	/**
	 * Reads the camera target, the point at the centre of the view.
	 */
	public GeoPoint2 getCenterPoint() {
		LatLng ll = new LatLng( getMap().getCameraPosition().target.latitude, 
				getMap().getCameraPosition().target.longitude);
		return new GeoPoint2(ll.latitude, ll.longitude);
	}
	
	/**
	 * Hands planning to RoutePlanner; routePoints, the segment indexes last and next, and both
	 * endpoints go to the RouteCallback that receives the result.
	 */
	public void planRoute(List<RoutePoint2> routePoints, GeoPoint2 startPoint,
			GeoPoint2 endPoint, int last, int next) {		
		RouteCallback routeListener = new RouteCallback(this, routePoints, next, startPoint, endPoint, last);
		RoutePlanner.plan(startPoint, endPoint, routeListener);
	}
	

	/**
	 * Passing the current list size as the index makes addPolyline append, so the new line becomes
	 * the last segment.
	 */
	public void addLine(List<?> listPoints, int color, float dis) {
		addPolyline(listPoints, color, polyLines.size(), dis);
	}

	public void addTempSegment(GeoPoint2 startPoint, GeoPoint2 endPoint, int index) {
		addSegment(startPoint, endPoint, index, Color.RED, RouteType.temp);
	}
	
	public void addSegment(GeoPoint2 startPoint, GeoPoint2 endPoint, int index, int color, RouteType type) {
		LatLng bdStrat =  new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
		LatLng bdEnd =  new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
		GaoDeMapPolyline line = new GaoDeMapPolyline(this,getMap().addPolyline(new PolylineOptions().
			    add(bdStrat, bdEnd).color(color).width(7f).setDottedLine(true)), type);
		line.setDistance((float) distance(bdStrat.latitude, bdStrat.longitude, bdEnd.latitude, bdEnd.longitude));
		polyLines.add(index, line);
	}
	
	/**
	 * Same insertion rule as addSegment, but a solid red line tagged manu.
	 */
	public void addManualSegment(GeoPoint2 startPoint, GeoPoint2 endPoint, int index) {
		LatLng bdStrat =  new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
		LatLng bdEnd =  new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
		GaoDeMapPolyline line = new GaoDeMapPolyline(this, getMap().addPolyline(new PolylineOptions().
			    add(bdStrat, bdEnd).color(Color.RED).width(7f)), RouteType.manu);
		line.setDistance((float) distance(bdStrat.latitude, bdStrat.longitude, bdEnd.latitude, bdEnd.longitude));
		polyLines.add(index, line);
	}
	
	/**
	 * Location.distanceBetween writes the distance in metres into the first slot of the array; it
	 * is returned widened to double.
	 */
	public static double distance(double lat1,double lng1, double lat2, double lng2){
		float distance[] = new float[1]; 
		Location.distanceBetween(lat1, lng1, lat2, lng2, distance);
		return distance[0];
	}
	
	/**
	 * Replaces segment next when it exists, removing the old line from the map first so it stops
	 * being drawn; any next at or past the end appends instead. With three segments, next = 1
	 * swaps the middle one while next = 5 adds a fourth at index 3. The list is cast unchecked, so
	 * every element must be a LatLng, and dis is stored as given, not measured.
	 */
	public void addPolyline(List<?> listPoints, int color, int next, float dis){
		
		GaoDeMapPolyline line = new GaoDeMapPolyline(this,getMap().addPolyline(new PolylineOptions().
			    addAll((List<LatLng>) listPoints).color(color).width(7f)), RouteType.fitting);
		line.setDistance(dis);
		if(next < polyLines.size()){
			polyLines.get(next).getPolyline().remove();
			polyLines.set(next, line);
		}else{
			polyLines.add(line);
		}
	}

	@Override
	public void setGoogleMap(GoogleMap googlemap) {
		return;
	}

	@Override
	public void releaseMap() {
		onDestroy();
	}

	@Override
	public void pauseMap() {
		onPause();
		
	}

	@Override
	public void resumeMap() {
		onResume();
	}

	@Override
	public void saveState(Bundle outSate) {
		onSaveInstanceState(outSate);
	}
	
	/**
	 * Reads element index as a LatLng. A routebook JSONArray holds "lat,lng" strings; a number
	 * that fails to parse is printed and gives null, which drawRoute skips, while a string with no
	 * comma throws ArrayIndexOutOfBoundsException. A record list holds RoutePoint objects, and any
	 * other dataType yields (0, 0).
	 */
	private LatLng parseRoutePoint(Object list, int index, RouteBookConstants dataType) throws JSONException{
		LatLng ll = null;
		if(dataType.equals(RouteBookConstants.JSONArray_Routebook)){
			JSONArray intervalarray =(JSONArray)list;
			String lat_lng = intervalarray.getString(index);
			String[] splitstring = lat_lng.split(",");

			// complete a truncated exponent such as "1.2E"
			if( splitstring!= null && splitstring.length > 0){
				// Only latitude and longitude are patched; the repaired "1.2E0" parses as 1.2.
				for(int i = 0; i < splitstring.length; i ++){
					if(i < 2){
						if(splitstring[i].endsWith("E"))
							splitstring[i] +="0";
					}
				}
			}

			try{
				double lat = Double.parseDouble(splitstring[0]);
				double lng = Double.parseDouble(splitstring[1]);
				 ll = new LatLng( lat, lng);
				}
			catch(NumberFormatException e)
				{
				e.printStackTrace();
				}
		}else if(dataType.equals(RouteBookConstants.List_Record)){
			RoutePoint routepoint = ((List<RoutePoint>)list).get(index);
			double lat = routepoint.getLatitude();
			double lng = routepoint.getLongitude();
			 ll = new LatLng( lat, lng);
		}else{
			ll = new LatLng( 0, 0);
		}
		
		return ll;
	}
	
	
	
	/**
	 * Both values of jsondataflag read a "lat,lng,title" string with the same exponent repair as
	 * parseRoutePoint. Unlike there, a bad number throws NumberFormatException to the caller, and
	 * a string with fewer than three fields throws ArrayIndexOutOfBoundsException.
	 */
	private GeoPoint2 parseCheckpoint(JSONArray checkpointarray, int index, boolean jsondataflag) throws JSONException{
		GeoPoint2 geopoint = null;
		if(jsondataflag){
			String lat_lng = checkpointarray.getString(index);
			String[] splitstring = lat_lng.split(",");
		
			if( splitstring!= null && splitstring.length > 0){
				for(int i = 0; i < splitstring.length; i ++){
					if(i < 2){
						if(splitstring[i].endsWith("E"))
							splitstring[i] +="0";
					}
				}
			}
			
			double lat = Double.parseDouble(splitstring[0]);
			double lng = Double.parseDouble(splitstring[1]);
			String title = "";
			title = splitstring[2];
					
			geopoint = new GeoPoint2(lat, lng, title);
		
		}else{
			String lat_lng = checkpointarray.getString(index);
			String[] splitstring = lat_lng.split(",");
		
			if( splitstring!= null && splitstring.length > 0){
				for(int i = 0; i < splitstring.length; i ++){
					if(i < 2){
						if(splitstring[i].endsWith("E"))
							splitstring[i] +="0";
					}
				}
			}
			
			double lat = Double.parseDouble(splitstring[0]);
			double lng = Double.parseDouble(splitstring[1]);
			String title = "";
			title = splitstring[2];
					
			geopoint = new GeoPoint2(lat, lng, title);
		}
		
		return  geopoint;
	}
	

	@Override
	public void drawRoute(Object list, RouteBookConstants dataType) {
		int size = 0;
		if(dataType.equals(RouteBookConstants.JSONArray_Routebook)){
			size = ((JSONArray)list).length() ;
		}else if(dataType.equals(RouteBookConstants.List_Record)){
			size = ((List<RoutePoint>)list).size();
		}
		
		if(size > 0){
			 LatLng ll = null, lastLl= null;
			 int lastIndex = 0, startIndex = 0;
				
	        try {
	            // Stops at the first parsable point and sets startIndex to the position after it;
	            // if none parses, ll stays null and nothing changes.
	            for(int k =0; k<size; k++ ){
					lastIndex = k;
	            	ll = parseRoutePoint(list, k, dataType);
	            	if(ll == null){
	            		continue;
	            	}
					startIndex = lastIndex +1;
					break;		
					}
	            if(ll != null){
					if(points!= null){
						points.clear();
					}else{
						points = new ArrayList<LatLng> ();
					}
	         
					points.add(ll);
					double north = ll.latitude, south = ll.latitude;
					double east = ll.longitude, west = ll.longitude;
					lastLl = ll;

					// The first valid point was the last element, so there is nothing to frame:
					// the camera centres on it at zoom 15 and no markers or line are drawn.
					if(size == startIndex){
						getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(lastLl , 15));
						return;
					}else{
						for(int j = startIndex; j < size; j++){
							ll = parseRoutePoint(list, j, dataType);
							if(ll == null)
								continue;

							if(ll.latitude  > north ){
								 north = ll.latitude; 
							}
							if(ll.longitude  > east){
								 east = ll.longitude;
							}
							if(ll.latitude  < south){
								 south = ll.latitude;
							}
							if(ll.longitude < west){
								 west = ll.longitude;
							} 
		    
							if(! ll.equals(lastLl)){
								points.add(ll);
							}
							lastLl = ll;
						}
						// points holds at least one point here; if every later point repeated the
						// first or failed to parse, it holds exactly one and the start and end
						// markers fall on the same spot.
						drawEndpoints(points, north, east, south, west);
					}
				}
			} catch (JSONException e) {
				// A JSONException from a missing or non-string element ends the whole draw; points
				// keeps what was added so far but nothing is drawn.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Puts a start marker on the first point and an end marker on the last, each built from an
	 * inflated avatar layout and centred on its point, joins them with a red line when there are
	 * two or more points, then fits the camera to the box with 50 px padding. The box uses a local
	 * builder, leaving the boundsBuilder field untouched.
	 */
	private void drawEndpoints(List<LatLng> points, double north, double east, double south, double west){
		
		LatLng startpoint = points.get(0);
		RelativeLayout markerlayout = (RelativeLayout) (( Activity )context).getLayoutInflater().inflate(R.layout.marker_running_avator, null);
        AsynImageView badge = (AsynImageView) markerlayout.findViewById(R.id.marker_avator);
        badge.setImageResource(R.drawable.routestart);
		getMap().addMarker(new MarkerOptions()
       					.position(startpoint)
       					.anchor(0.5f, 0.5f)
       					.title( RalnenexApplication.getAppContext().getResources().getString(R.string.GaoDeMapView_12))
       					.icon(BitmapDescriptorFactory.fromView(markerlayout)));
		
		if(points.size() > 1){
			getMap().addPolyline((new PolylineOptions())
					.addAll(points)
					.color(Color.RED)
					.width(7f));
		}
		
		startpoint = points.get(points.size() - 1);
		markerlayout = (RelativeLayout) (( Activity )context).getLayoutInflater().inflate(R.layout.marker_running_avator, null);
	    badge = (AsynImageView) markerlayout.findViewById(R.id.marker_avator);
	    badge.setImageResource(R.drawable.routeend);
	    getMap().addMarker(new MarkerOptions()
	   					.position(startpoint)
	   					.anchor(0.5f, 0.5f)
	   					.title( RalnenexApplication.getAppContext().getResources().getString(R.string.GaoDeMapView_13))
	   					.icon(BitmapDescriptorFactory.fromView(markerlayout)));
		
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boundsBuilder.include(new LatLng(north, east));
		boundsBuilder.include(new LatLng(north, west));
		boundsBuilder.include(new LatLng(south, east));
		boundsBuilder.include(new LatLng(south, west));
		LatLngBounds bounds = boundsBuilder.build();
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,50); 
		getMap().moveCamera(cu);
		
	}
	
	
	@Override
	public void addCheckpoints(JSONArray list, boolean jsondataflag) {
		for(int i = 0 ; i<list.length(); i++){
			try {
				GeoPoint2 geopoint = parseCheckpoint(list, i, true);
				LatLng gdStrat  =  new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
				getMap().addMarker(new MarkerOptions()
					   .position(gdStrat )
					   .title(geopoint.getTitle())
					   .icon(BitmapDescriptorFactory.fromResource(R.drawable.routebook_checkpoint))); 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		if(renderType.equals(RenderType.text)){
			infoContentsView = ((Activity)context).getLayoutInflater().inflate(R.layout.custom_info_contents, null);
			fillInfoView(marker, infoContentsView);
		}else if(renderType.equals(RenderType.photo)){
			infoContentsView = ((Activity)context).getLayoutInflater().inflate(R.layout.custom_info_photo, null);
			AsynImageView badge = (AsynImageView) infoContentsView.findViewById(R.id.badge);
    		String url = marker.getSnippet();
            if( url!= null ){
            	badge.loadFromUrl(url);
            }
		}

		return infoContentsView;
	}

	@Override
	public View getInfoWindow(Marker marker){
		if(renderType.equals(RenderType.text)){
			infoWindowView = ((Activity)context).getLayoutInflater().inflate(R.layout.custom_info_window, null);

			fillInfoView(marker, infoWindowView);
		}else if(renderType.equals(RenderType.photo)){
			infoWindowView = ((Activity)context).getLayoutInflater().inflate(R.layout.custom_info_photo, null);
			AsynImageView badge = (AsynImageView) infoWindowView.findViewById(R.id.badge);
    		String url = marker.getSnippet();
    		String title = marker.getTitle();
            if (title != null && url != null && !url.equals("")){
            	if(title.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GaoDeMapView_14))){
            		badge.setVisibility(View.VISIBLE);
            		badge.loadFromUrl(url);
}else if(title.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GaoDeMapView_15))){
					badge.setVisibility(View.VISIBLE);
	            	Bitmap bitmap = BitmapUtils.loadScaled(url, 100,100);
	    			if(bitmap != null){
	    			     badge.setImageBitmap(bitmap);
	    			}
            		
            	}else if(title.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GaoDeMapView_16))){
            		Bitmap bitmap = BitmapUtils.loadScaled(url + ".png", 160);
            		if(bitmap != null){
            			badge.setImageBitmap(bitmap);
            		}
            	}
            }else{
            	badge.setVisibility(View.GONE);
            }
		}
		return infoWindowView;
	}

	/**
	 * Hides the badge, since the text layouts show no image, then shows the title in red and the
	 * snippet as plain text; a null title or snippet becomes empty text.
	 */
	public void fillInfoView(Marker marker, View v){
		AsynImageView badge = (AsynImageView) v.findViewById(R.id.badge);
		badge.setVisibility(View.GONE);
		String title = marker.getTitle();
        TextView titleUi = ((TextView) v.findViewById(R.id.title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
            titleUi.setText(titleText);
        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) v.findViewById(R.id.snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
	}
	
	@Override
	public void setOnMarkerClickListener(Handler mHandle) {
		// Wraps the Handler together with this view in a MarkerClickListener, which decides what
		// is sent on a click.
		getMap().setOnMarkerClickListener(new MarkerClickListener(this, mHandle));

	}
	
	@Override
	public void setOnMapClickListener(Handler mHandle) {
		getMap().setOnMapClickListener(new MapClickListener(this, mHandle));
	}

	@Override
	public int onMarkerTap(GeoPoint2 geopoint, int drawId, String title, String subtitle) {
		RelativeLayout markerlayout = (RelativeLayout) (( Activity )context).getLayoutInflater().inflate(R.layout.marker_running_avator, null);
        AsynImageView badge = (AsynImageView) markerlayout.findViewById(R.id.marker_avator);
        badge.setImageResource(drawId);
		LatLng startpoint  =  new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
		Marker marker = getMap().addMarker(new MarkerOptions().
				position(startpoint).
				anchor(0.5f, 0.5f).
				title(title).
				snippet(subtitle).
				icon(BitmapDescriptorFactory.fromView(markerlayout)));
		markers.add(marker);
		return markers.size() - 1;
	}
	
	@Override
	public int onInfoWindowShow(GeoPoint2 geopoint, View view, String title, String subtitle){
		// The marker starts hidden; setLayerVisible with the returned index shows it.
		LatLng startpoint  =  new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
		Marker marker = getMap().addMarker(new MarkerOptions()
				.position(startpoint)
				.title(title)
				.snippet(subtitle)
				.icon(BitmapDescriptorFactory.fromView(view))
				.visible(false));
		markers.add(marker);
		return markers.size() - 1;
	}
	
	public int addMarker(GeoPoint2 geopoint, View view, String title, String subtitle){
		LatLng startpoint  =  new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
		Marker marker = getMap().addMarker(new MarkerOptions()
				.position(startpoint)
				.title(title)
				.snippet(subtitle)
				.icon(BitmapDescriptorFactory.fromView(view)));
		markers.add(marker);
		return markers.size() - 1;
	}
	
	/**
	 * index must lie between 0 and markers.size(); each marker already at or above it moves up one
	 * place, so indexes handed out earlier for those markers no longer match.
	 */
	public int insertMarker(GeoPoint2 geopoint, View view, String title, String subtitle, int index){
		LatLng startpoint  =  new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
		Marker marker = getMap().addMarker(new MarkerOptions()
				.position(startpoint)
				.title(title)
				.snippet(subtitle)
				.icon(BitmapDescriptorFactory.fromView(view)));
		markers.add(index, marker);
		return index;
	}
	
	@Override
	public void onMarkerDrag(GeoPoint2 point, Float zoom) {
		// Recentres on point and keeps the current zoom level.
		LatLng startpoint  =  new LatLng(point.getLatitude(), point.getLongitude());
		getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(startpoint, getMap().getCameraPosition().zoom));
	}
	
	@Override 
	public void onInfoWindowClick(Marker mark){
		// Sends what 1111 with the marker as obj and its position in markers as arg1, which is -1
		// for markers not kept in the list, such as the route endpoint and checkpoint markers.
		if(handler != null){
			Message msg = new Message();
			msg.what = 1111;
			msg.obj = mark;
			msg.arg1 = markers.indexOf(mark);
			handler.sendMessage(msg);
		}
	}
	
	final void notifyCleared() {
		// Sends what 1112 with no payload.
		if(handler != null){
			Message msg = new Message();
			msg.what = 1112;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void setHandle(final Handler handle_sel) {
		handler = handle_sel;
	}
	
	@Override
	public void setZoomControlsEnabled(boolean paramBoolean) {
		getMap().getUiSettings().setZoomControlsEnabled(paramBoolean);
	}
	
	public Marker getMarker_lastsel() {
		return lastSelectedMarker;
	}

	public void setMarker_lastsel(Marker marker_lastsel) {
		this.lastSelectedMarker = marker_lastsel;
	}

	/**
	 * map.clear removes every overlay, polylines included. polyLines still holds its entries;
	 * boundsBuilder is reset, so earlier points leave the bounds.
	 */
	@Override
	public void clearOverlays() {
		if(points != null){
			points.clear();
		}
		if(markers != null){
			// Emptying markers makes the next added marker index 0 again.
			markers.clear();
		}
		boundsBuilder = null;
		getMap().clear();
	}

	public List<GaoDeMapPolyline> getAllPolyLines() {
		return polyLines;
	}

	public void setAllPolyLines(List<GaoDeMapPolyline> allPolyLines) {
		this.polyLines = allPolyLines;
	}

	public List<Marker> getListMarker() {
		return markers;
	}

	public void setListMarker(List<Marker> listMarker) {
		this.markers = listMarker;
	}

	public Marker getMarker_sel() {
		return selectedMarker;
	}

	public void setMarker_sel(Marker marker_sel) {
		// The previous selection becomes the last selection only when it is not null. After
		// selecting A then B, selecting null and then C keeps B as the last selection.
		if(selectedMarker != null)
			lastSelectedMarker = selectedMarker;
		this.selectedMarker = marker_sel;
	}

	@Override
	public void setRenderType(RenderType renderType) {
		this.renderType = renderType;
	}
	
	@Override
	public void setLayerVisible(int markerIndex, boolean visible) {
		// An index at or past the end is ignored; a negative one throws from List.get.
		if(markerIndex < markers.size())
			markers.get(markerIndex).setVisible(visible);
	}
	
	@Override
	public void setCenter(GeoPoint2 point, float zoom) {
		getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), zoom));
	}

	@Override
	public void zoomOut() {
		getMap().moveCamera(CameraUpdateFactory.zoomOut());
	}

	@Override
	public void zoomBack() {
		// Steps in one zoom level, undoing one zoomOut.
		getMap().moveCamera(CameraUpdateFactory.zoomIn());
	}

	/**
	 * Shows segment index as a temporary dotted line until a planned route replaces it.
	 */
	public void planRoute(GeoPoint2 startPoint, GeoPoint2 endPoint, int index) {
		addTempSegment(startPoint, endPoint, index);
	}

	public void drawManualRoute(GeoPoint2 startPoint, GeoPoint2 endPoint, int index) {
		addManualSegment(startPoint, endPoint, index);
	}

	/**
	 * Plans the road route for segment index; the planned line replaces the segment's line.
	 */
	public void drawRoute(List<RoutePoint2> routePoints, GeoPoint2 startPoint, GeoPoint2 endPoint, int color, int index) {
		// index is passed as both last and next, and color is not forwarded.
		planRoute(routePoints, startPoint, endPoint, index, index);
	}

	/**
	 * Message 1114: segment arg1 now holds a planned route.
	 */
	final void notifySegmentPlanned(int index) {
		if(handler != null){
			Message msg = new Message();
			msg.what = 1114;
			msg.arg1 = index;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onMapLoaded(){
		// Sends what 1113 once the AMap reports the map loaded, through the listener registered in
		// initMap.
		if(handler != null){
			Message msg = new Message();
			msg.what = 1113;
			handler.sendMessage(msg);
		}
	}
}
