/*
 * Shows an event's location on an AMap map and, when a route id is passed, the route as well.
 * onCreate reads the intent extras and may start a route-detail request whose reply goes to
 * RouteDetailResponseListener along with this activity; the map is created later in onResume
 * through initMapIfNeeded, which adds the event marker and, if a last location is known, the
 * viewer's own marker. drawRouteFromStrings and drawRouteFromJson read the shared routePoints
 * array and need aMap already set. The activity is also the map's info window adapter, filling two
 * inflated views from each marker's title and snippet.
 */
package cc.ralnenex.event;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.LatLngBounds.Builder;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EventShowLocation extends BaseFragmentActivity implements InfoWindowAdapter {

	/**
	 * Event position from the "record" extra; when it is absent setupMap adds no marker.
	 */
	private RoutePoint eventRecord;
	private LatLng location;
	AMap aMap;
	
	private View windowView;
	private View contentsView;
	private RalnenexApplication app;
	private boolean needsMapInit = true;
	
	private int layoutRes = R.layout.activity_event_showlocation;
	private String address = "";
	/**
	 * Default nav title and marker snippet, replaced by the "title" extra when present.
	 */
	private String title = RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_1);
	/**
	 * Null means no route is requested; isRouteBook picks which detail endpoint is called.
	 */
	private String routeId = null;
	private boolean isRouteBook = false;
	
	/**
	 * Points read by the two draw methods: "lat,lon" strings for one, objects with latitude and
	 * longitude for the other.
	 */
	JSONArray routePoints;
	/**
	 * Set true once a route with more than one point has been drawn.
	 */
	boolean boundsFitted;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The storage directory is set before setContentView inflates the layout holding the map
		// fragment.
		if (needsMapInit)
			MapsInitializer.sdcardDir = AppConfig.sdcardDir;
		app = (RalnenexApplication) getApplicationContext();
		setContentView(layoutRes);
		if (this.getIntent() != null) {
			if (this.getIntent().hasExtra("title"))
				title = this.getIntent().getStringExtra("title");
			if (this.getIntent().hasExtra("record"))
				eventRecord = (RoutePoint) this.getIntent().getSerializableExtra("record");
			if (this.getIntent().hasExtra("address"))
				address = this.getIntent().getStringExtra("address");
			if (this.getIntent().hasExtra("route_id"))
				routeId = this.getIntent().getStringExtra("route_id");
			if (this.getIntent().hasExtra("isroutebook"))
				isRouteBook = this.getIntent().getBooleanExtra("isroutebook", false);
		}
		
		// Only a route id triggers a network request; without one the screen shows just the event
		// marker.
		if (routeId != null) {
			loadRouteDetail(routeId, isRouteBook);
		}

		initNavBar();
		initInfoWindows();
	}
	
	/**
	 * Both info views are inflated once and reused for every marker; the back button is wired here
	 * too.
	 */
	private void initInfoWindows() {
		windowView = getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		contentsView = getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
		View backButton = this.findViewById(R.id.nav_leftbtn);
		backButton.setOnClickListener(new BackListener(this));
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(title);
		
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE	);
	}
	
	/**
	 * Runs on every resume; the null check makes setupMap run once, and if getMap still returns
	 * null the next resume tries again.
	 */
	private void initMapIfNeeded() {
		if (aMap == null) {
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (aMap != null) {
				setupMap();
			}
		}
	}
	
	private void setupMap() {
		UiSettings us = aMap.getUiSettings();
		us.setZoomControlsEnabled(true);
		aMap.setInfoWindowAdapter(this);
		
		// With a record, the event marker is anchored at its bottom centre with hue 240 and its
		// info window is opened at once.
		if (eventRecord != null) {
        	location = new LatLng(eventRecord.getLatitude().doubleValue(), eventRecord.getLongitude().doubleValue());
			aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1)
					.icon(BitmapDescriptorFactory
							.defaultMarker(240.0f))
					.position(location)
					.snippet(title).title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_2)+address)).showInfoWindow();
			// When a last location exists, a green marker is added and a bounds update covering
			// both points with 50dp padding is built but not applied here; the camera first jumps
			// to the midpoint at zoom 15 and the update is handed to BoundsCameraListener. For
			// points (10, 20) and (12, 26) the midpoint is (11, 23).
			if (AppConfig.getLastLocation() != null) {
				LatLng selfLocation = new LatLng(AppConfig.getLastLocation()
						.getLatitude(), AppConfig.getLastLocation()
						.getLongitude());
				aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
					.position(selfLocation)
					.snippet("").title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_3)));
				
				Builder boundsBuilder = new Builder();
				boundsBuilder.include(location);
				boundsBuilder.include(selfLocation);
				LatLngBounds mapBounds = boundsBuilder.build();
				
				int padding = this.dpToPx(50);
				final CameraUpdate mapUpdate = CameraUpdateFactory.newLatLngBounds(mapBounds,
						ScreenUtils.getScreenWidth(),
						ScreenUtils.getScreenHeight(),
						padding);
				
				LatLng centerLatLng = new LatLng(
						(mapBounds.northeast.latitude + mapBounds.southwest.latitude)/2,
						(mapBounds.northeast.longitude + mapBounds.southwest.longitude)/2);
	        	aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 15));
				aMap.setOnCameraChangeListener(new BoundsCameraListener(this, mapUpdate));
				
			}
			else {
		        	CameraPosition camPos = new CameraPosition.Builder()
		        			.target(location)
		        			.zoom(16)
		        			.bearing(0)
		        			.tilt(0).build();
		        	aMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
			}
		}
		else {
        	// Without a record there is no marker, only a fixed coordinate shown at zoom 4.
        	location = new LatLng(30.658601, 104.064855);
        	CameraPosition camPos = new CameraPosition.Builder()
        			.target(location)
        			.zoom(4)
        			.bearing(0)
        			.tilt(0).build();
        	aMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initMapIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	public View getInfoContents(Marker marker) {
		fillInfoView(marker, contentsView);
		return contentsView;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		fillInfoView(marker, windowView);
		return windowView;
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
	
	/**
	 * Hides the badge image, paints the whole title red, and shows an empty string in place of a
	 * null title or snippet.
	 */
	public void fillInfoView(Marker m, View view) {
		((AsynImageView) view.findViewById(R.id.badge)).setVisibility(View.GONE);

		// Title.
		String title = m.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
					titleText.length(), 0);
			titleUi.setText(titleText);

		} else {
			titleUi.setText("");
		}

		// Snippet.
		String snippet = m.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			snippetUi.setText(snippet);
		} else {
			snippetUi.setText("");
		}
	}
	
	/**
	 * Converts density-independent pixels with half-up rounding: 50dp at density 1.5 is 75 + 0.5,
	 * truncated to 75, and at density 2.625 is 131.25 + 0.5, truncated to 131.
	 */
	public int dpToPx(int dp) {
		float pixDummy = dp;
		float density = getResources().getDisplayMetrics().density;
		int px = (int) (pixDummy * density + 0.5f);

		return px;
	}

	
	
	/**
	 * Sends nothing while app.getUser_2() is null; isRouteBook chooses the route-book or plain
	 * route detail endpoint, and the same flag goes to the response listener.
	 */
	private void loadRouteDetail(String id, Boolean isRouteBook) {
		if (app.getUser_2() != null) {
			String usingUrl = isRouteBook ? 
					"services/mobile/routebook/searchRouteBookDetail.shtml" :
						"services/mobile/route/searchRouteDetail.shtml";
			HttpHelper
					.request(usingUrl,
							new RouteDetailResponseListener(this, isRouteBook),
							new RequestParam("id", id));
		}
	}
	
	/**
	 * Builds the route from "lat,lon" strings: the first point seeds the bounding box, and a lone
	 * point only moves the camera there at zoom 15, with no markers or line.
	 */
	final void drawRouteFromStrings() {
        double maxLon, maxLat, minLon, minLat;
		List<LatLng> routeLinePoints = new ArrayList<LatLng>();
		try {
			LatLng curLl, lastLl;
			// An empty array makes getString(0) throw JSONException, which the catch below logs,
			// so nothing is drawn.
			String coordSplits[] = routePoints.getString(0).split(",");
			minLat = maxLat = Double.parseDouble(coordSplits[0]);
			minLon = maxLon = Double.parseDouble(coordSplits[1]);
			curLl = new LatLng(minLat, minLon);
			routeLinePoints.add(curLl);
			lastLl = curLl;
			if (routePoints.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLl, 15));
			}
			else {
			
				// The loop widens the box and drops a point equal to the one before it, so ["1,2",
				// "1,2", "3,0"] keeps two line points and gives latitude 1 to 3 and longitude 0 to
				// 2.
				for (int i = 1; i < routePoints.length(); i++) {
					coordSplits = routePoints.getString(i).split(",");
					
				    double curLat = Double.parseDouble(coordSplits[0]);// lat
				    double curLon = Double.parseDouble(coordSplits[1]);// lon
				        
					
				    if (curLat > maxLat) {
				        maxLat = curLat;
				    }
				    if (curLon > maxLon) {
				        maxLon = curLon;
				    }
				    if (curLat < minLat) {
				        minLat = curLat;
				    }
				    if (curLon < minLon) {
				        minLon = curLon;
				    }
				    
	
				    curLl = new LatLng(curLat, curLon);
				    if (!curLl.equals(lastLl)) {
				    	routeLinePoints.add(curLl);
				    }
				    
				    lastLl = curLl;
				}
				
				
				// Start and end markers go on the first and last kept points, which coincide when
				// every point is the same.
				curLl = routeLinePoints.get(0);
			    aMap.addMarker(new MarkerOptions().position(curLl).title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_5))
			    					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
				
				curLl = routeLinePoints.get(routeLinePoints.size() - 1);
			    aMap.addMarker(new MarkerOptions().position(curLl).title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_6))
			    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			    
			    // A line needs at least two distinct kept points; if all are identical only the
			    // markers appear.
			    if (routeLinePoints.size() > 1) {
			    	aMap.addPolyline(new PolylineOptions()
			    	.addAll(routeLinePoints)
			    	.color(0xFFFF0000)
			    	.width(7));	
			    }
			    
			    // For the example above the box centre is (2, 1); the camera moves there at zoom
			    // 15, and the corner with the largest latitude and longitude plus the centre are
			    // passed to RouteStringCameraListener.
			    LatLng centerPosition = new LatLng((maxLat + minLat)/2, (minLon + maxLon)/2);
			    
			    LatLng maxPosition = new LatLng(maxLat, maxLon);
			    
	            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPosition, 15));

			    
		        boundsFitted = true;
		        
		        this.aMap.setOnCameraChangeListener(new RouteStringCameraListener(this, maxPosition, centerPosition));
		        
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same drawing as drawRouteFromStrings, but each point is an object with numeric "latitude"
	 * and "longitude"; a missing key or an empty array throws JSONException, which is caught and
	 * logged before any marker or line is added.
	 */
	final void drawRouteFromJson() {
        double maxLon, maxLat, minLon, minLat;
		List<LatLng> routeLinePoints = new ArrayList<LatLng>();
		try {
			LatLng curLl, lastLl;

			minLat = maxLat = routePoints.getJSONObject(0).getDouble("latitude");
			minLon = maxLon = routePoints.getJSONObject(0).getDouble("longitude");
			curLl = new LatLng(minLat, minLon);
			routeLinePoints.add(curLl);
			lastLl = curLl;
			if (routePoints.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLl, 15));
			}
			else {
			
				for (int i = 1; i < routePoints.length(); i++) {

					
				    double curLat = routePoints.getJSONObject(i).getDouble("latitude");
				    double curLon = routePoints.getJSONObject(i).getDouble("longitude");
				        
					
				    if (curLat > maxLat) {
				        maxLat = curLat;
				    }
				    if (curLon > maxLon) {
				        maxLon = curLon;
				    }
				    if (curLat < minLat) {
				        minLat = curLat;
				    }
				    if (curLon < minLon) {
				        minLon = curLon;
				    }
				    
	
				    curLl = new LatLng(curLat, curLon);
				    if (!curLl.equals(lastLl)) {
				    	routeLinePoints.add(curLl);
				    }
				    
				    lastLl = curLl;
				}
				
				
				curLl = routeLinePoints.get(0);
			    aMap.addMarker(new MarkerOptions().position(curLl).title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_5))
			    					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
				
				curLl = routeLinePoints.get(routeLinePoints.size() - 1);
			    aMap.addMarker(new MarkerOptions().position(curLl).title(RalnenexApplication.getInstance().getResources().getString(R.string.EventShowLocation_6))
			    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			    
			    if (routeLinePoints.size() > 1) {
			    	aMap.addPolyline(new PolylineOptions()
			    	.addAll(routeLinePoints)
			    	.color(0xFFFF0000)
			    	.width(7));	
			    }
			    
			    LatLng centerPosition = new LatLng((maxLat + minLat)/2, (minLon + maxLon)/2);
			    
			    LatLng maxPosition = new LatLng(maxLat, maxLon);
			    
	            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPosition, 15));

			    
		        boundsFitted = true;
		        
		        // The corner and centre go to RouteJsonCameraListener instead of the string
		        // variant's listener.
		        this.aMap.setOnCameraChangeListener(new RouteJsonCameraListener(this, maxPosition, centerPosition));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
