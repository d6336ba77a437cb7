/*
 * Shows one event location or one ridden route on an AMap map. onCreate reads optional intent
 * extras and, when a route id is given, posts a request whose callback stores the returned points
 * in jsonobjectridingdata and draws them as start/end markers and a red polyline. The map is
 * fetched in onResume through setUpMapIfNeeded, which places the record's marker and, if the
 * user's location is known, a second marker framed together with it. Both drawing paths move the
 * camera once and then correct the zoom from a one-shot camera-change listener. The activity is
 * its own info-window adapter, so every marker popup goes through render.
 */
package cc.ralnenex.v3.activity.event;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Record;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventShowLocation extends BaseActivity implements AMap.InfoWindowAdapter {
	private RalnenexApplication appState;
	/**
	 * Null until setUpMapIfNeeded gets it from the map fragment; the draw methods also rely on it
	 * being set by then.
	 */
	private AMap aMap;

	/**
	 * Both popup views are inflated once in initView and refilled by render for each marker, so
	 * they are shared by all markers.
	 */
	private View mWindow; // 自定义infoWindow
	private View mContents; // 自定义infoWindow

	/**
	 * When no "record" extra is passed this stays null and setUpMap falls back to a fixed point at
	 * a wide zoom.
	 */
	private Record record;
	/**
	 * Initialised true and not reassigned here, so onCreate sets the map cache directory on every
	 * launch.
	 */
	private boolean isGaoDeMap = true;

	private int i_Rlayout = R.layout.activity_event_showlocation;
	private LatLng nowLatLng;
	/**
	 * Appended to the prefix string of the record marker's title.
	 */
	private String address = "";
	private String title = RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_1); // 骑行记录的名称
	private String route_id = null; // 地图绘制的routeId
	private boolean isroutebook = false; // 是否展示路书
	/**
	 * Holds either record objects with "latitude"/"longitude" keys (plain route) or "lat,lng"
	 * strings (route book), depending on isroutebook.
	 */
	private JSONArray jsonobjectridingdata;

	/**
	 * Set true just before each listener is registered and cleared on its first callback, so the
	 * zoom correction runs once.
	 */
	private boolean isNeedReZoom; // 是否需要重定义缩放比例 页面加载时加载

	/***************************** LifeCycle start *********************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before setContentView inflates the layout that holds the map.
		if (isGaoDeMap) {
			MapsInitializer.sdcardDir = S.gaodemappath;
		}

		appState = ((RalnenexApplication) getApplicationContext());
		setContentView(i_Rlayout);
		// Every extra is optional; a missing key keeps the field's default.
		if (this.getIntent() != null) {
			if (this.getIntent().hasExtra("title")) {
				title = this.getIntent().getStringExtra("title");
			}
			if (this.getIntent().hasExtra("record")) {
				record = (Record) this.getIntent().getSerializableExtra("record");
			}
			if (this.getIntent().hasExtra("address")) {
				address = this.getIntent().getStringExtra("address");
			}
			if (this.getIntent().hasExtra("route_id")) {
				route_id = this.getIntent().getStringExtra("route_id");
			}
			if (this.getIntent().hasExtra("isroutebook")) {
				isroutebook = this.getIntent().getBooleanExtra("isroutebook", false);
			}

		}
		// The request is sent before the views and the map are set up; drawing happens later in
		// its callback.
		if (route_id != null) {
			loadRouteBookDetail(route_id, isroutebook);
		}

		// Both need setContentView to have run, since they look up views in the inflated layout.
		this.initNav();
		this.initView();
	}

	private void initView() {
		this.mWindow = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		this.mContents = this.getLayoutInflater().inflate(R.layout.custom_info_contents, null);

		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Shows the title taken from the extras and hides the right-hand nav button.
	 */
	private void initNav() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(title);
		((TextView) this.findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}

	/**
	 * Called from every onResume; the null check makes setup run once, and if getMap returns null
	 * it is tried again on the next resume.
	 */
	private void setUpMapIfNeeded() {
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			if (aMap != null) {
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.setInfoWindowAdapter(this);
		if (record != null) {
			nowLatLng = new LatLng(record.getLatitude(), record.getLongitude());
			// Hue 240 gives a blue pin; snippet is the title, title is the prefix plus address,
			// and showInfoWindow opens its popup at once.
			aMap.addMarker(new MarkerOptions() //
					.anchor(0.5f, 1.0f) //
					.icon(BitmapDescriptorFactory.defaultMarker(240.0f)) //
					.position(nowLatLng) //
					.snippet(title) //
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_2) + address)) //
					.showInfoWindow(); //

			// With the user's position known, both points are framed; otherwise the camera just
			// centres on the record.
			if (S.getUserLocationPoint() != null) {
				LatLng lat2 = new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude());

				aMap.addMarker(new MarkerOptions() //
						.anchor(0.5f, 1.0f) //
						.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)) //
						.position(lat2) //
						.snippet("") //
						.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_3)));

				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(nowLatLng);
				builder.include(lat2);
				LatLngBounds bounds = builder.build();
				// 50 dp in pixels, e.g. 100 px at density 2.
				int padding = DP2PX(50); // offset from edges of the map in pixels
				final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.getScreenW(), DensityUtil.getScreenH(), padding);

				// Midpoint of the bounds' two corners, used for the first camera move.
				LatLng centerLatlng = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);

				// This first move fires onCameraChange, which then applies the bounds update cu
				// and unregisters itself so later user pans are not snapped back.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatlng, 15));

				aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

					@Override
					public void onCameraChangeFinish(CameraPosition position) {
					}

					@Override
					public void onCameraChange(CameraPosition position) {
						// 移动至全部view中
						aMap.moveCamera(cu);
						aMap.setOnCameraChangeListener(null);
					}
				});
			} else {
				// Only the record's point: centre on it at zoom 16, north-up and flat.
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()//
						.target(nowLatLng) //
						.zoom(16) //
						.bearing(0) //
						.tilt(0).build()));
			}

		} else {
			// No record: centre on this fixed point at zoom 4.
			nowLatLng = new LatLng(30.658601, 104.064855);
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()//
					.target(nowLatLng) //
					.zoom(4) //
					.bearing(0) //
					.tilt(0).build()));

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	/**
	 * Both adapter callbacks fill their own view with the same marker data through render.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		render(marker, mContents); // 进行具体的渲染View的地方
		return mContents;
	}

	// 覆盖默认的点窗口
	@Override
	public View getInfoWindow(Marker marker) {
		render(marker, mWindow); // 进行具体的渲染View的地方
		return mWindow;
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * 自定义一个Windows
	 */
	public void render(Marker marker, View view) {

		// The badge is hidden for every marker; title is coloured red over its whole length.
		AsynImageView badge = ((AsynImageView) view.findViewById(R.id.badge));
		badge.setVisibility(View.GONE);

		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			// Spannable string allows us to edit the formatting of the text.
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
			titleUi.setText(titleText);

		} else {
			// Null title or snippet becomes empty text so a reused view does not keep the previous
			// marker's text.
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

	/**
	 * dp单位转化成px单位
	 */
	public int DP2PX(int ptValue) {
		// Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (ptValue * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Sends nothing when getUser_2() is null; otherwise picks the route-book or route endpoint and
	 * posts the id as "id".
	 */
	private void loadRouteBookDetail(final String id, final Boolean isroutebook) {
		final String url;
		if (appState.getUser_2() == null) {
			return;
		}

		if (isroutebook) {
			url = "services/mobile/routebook/searchRouteBookDetail.shtml";
		} else {
			url = "services/mobile/route/searchRouteDetail.shtml";
		}

		HTTPUtils.httpPost(url, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jobj) {
				try {
					// "success" is compared as the string "true"; any other value only logs.
					if (jobj.getString("success").equals("true")) {
						JSONObject jsonObject = jobj.getJSONObject("data");
						if (!isroutebook) {
							jsonobjectridingdata = jsonObject.getJSONArray("recordList");
							DrawRouteLine();
						} else {
							// Route-book points arrive as a string that is parsed into a JSON
							// array of "lat,lng" strings.
							jsonobjectridingdata = new JSONArray(jsonObject.getString("points"));
							DrawRouteBookLine();
						}
					} else {
						Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
			}
		}, //
				new BasicNameValuePair("id", id)); //
	}

	/*********************** 画骑行路线 *************************/
	private void DrawRouteBookLine() {
		// Draws a route book: parses each "lat,lng" string, tracks the min/max latitude and
		// longitude, drops points equal to the one before, adds start and end markers and a red
		// polyline, then centres and zooms to fit.
		double maxlatitude;
		double minlatitude;
		double maxlongitude;
		double minlongitude;
		List<LatLng> points = new ArrayList<LatLng>();
		double latitude = 0.0;
		double longitude = 0.0;
		try {
			// The first entry seeds both the point list and all four bounds.
			String firstRecord = jsonobjectridingdata.getString(0);
			String[] res = firstRecord.split(",");

			latitude = Double.parseDouble(res[0]);
			longitude = Double.parseDouble(res[1]);
			maxlatitude = latitude;
			maxlongitude = longitude;
			minlatitude = latitude;
			minlongitude = longitude;
			LatLng lat = null;
			LatLng latold = new LatLng(latitude, longitude);
			points.add(latold);

			// A one-entry array only centres on that point at zoom 15, with no markers or line.
			if (jsonobjectridingdata.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
				return;
			}

			// Only consecutive duplicates are skipped, e.g. A,A,B,A keeps A,B,A; bounds are
			// updated for every entry.
			for (int i = 1; i < jsonobjectridingdata.length(); i++) {
				String record = jsonobjectridingdata.getString(i);
				String[] recordres = record.split(",");

				latitude = Double.parseDouble(recordres[0]);
				longitude = Double.parseDouble(recordres[1]);

				if (latitude > maxlatitude) {
					maxlatitude = latitude;
				}
				if (longitude > maxlongitude) {
					maxlongitude = longitude;
				}
				if (latitude < minlatitude) {
					minlatitude = latitude;
				}
				if (longitude < minlongitude) {
					minlongitude = longitude;
				}

				lat = new LatLng(latitude, longitude);
				if (!lat.equals(latold))
					points.add(lat);
				latold = lat;
			}
			// If all entries were equal, start and end markers land on the same point.
			LatLng latlngstart = points.get(0);
			aMap.addMarker(new MarkerOptions().position(latlngstart).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_5)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			LatLng latlngend = points.get(points.size() - 1);
			aMap.addMarker(new MarkerOptions().position(latlngend).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_6)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			if (points.size() > 1) {
				aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.RED).width(7));
			}

			// After dropping duplicates one point can remain; then centre on it and stop.
			if (points.size() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
				return;
			}

			final LatLng CenterLatLng = new LatLng((maxlatitude + minlatitude) / (double) 2, (maxlongitude + minlongitude) / (double) 2);

			// Holds the maximum latitude and maximum longitude, one corner of the route's bounding
			// box.
			final LatLng LeftTopLatLng = new LatLng(maxlatitude, maxlongitude);

			// Fires onCameraChange, where the zoom is corrected from on-screen distances at zoom
			// 15.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));

			isNeedReZoom = true;

			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

				@Override
				public void onCameraChangeFinish(CameraPosition position) {
				}

				@Override
				public void onCameraChange(CameraPosition position) {
					if (isNeedReZoom) {
						isNeedReZoom = false;

						// For each axis, ratio = centre pixel coordinate / pixel distance from
						// centre to the corner; the smaller ratio limits the fit. Each zoom level
						// doubles scale, so zoom = 15 + log2(ratio). E.g. centre x 540, corner x
						// 810 gives 2; centre y 960, corner y 660 gives 3.2; 2 is used, so 15 + 1
						// = 16.
						double zoomlevel = 15;
						Projection proj = aMap.getProjection();
						Point screenLeftTop = proj.toScreenLocation(LeftTopLatLng);
						Point screenCenter = proj.toScreenLocation(CenterLatLng);

						double xrate_1 = Math.abs(screenCenter.x / (double) (screenCenter.x - screenLeftTop.x));
						double yrate_1 = Math.abs((double) screenCenter.y) / (screenCenter.y - screenLeftTop.y);

						if (xrate_1 > yrate_1) {
							zoomlevel = Math.abs(screenCenter.y / (double) (screenCenter.y - screenLeftTop.y));
						} else {
							zoomlevel = Math.abs(screenCenter.x / (double) (screenCenter.x - screenLeftTop.x));
						}

						if (zoomlevel >= 1) {
							double zoom1 = Math.log(zoomlevel) / Math.log(2);
							zoomlevel = 15 + zoom1;
						} else if (zoomlevel < 1) {
							// A ratio below 1 means the route spills past the screen at zoom 15,
							// so levels are subtracted, e.g. 0.5 gives 14.
							double zoom2 = Math.log(1 / zoomlevel) / Math.log(2);
							zoomlevel = 15 - zoom2;
						}

						// Subtracting 0.7 zooms out a little so the ends are not at the screen
						// edge, e.g. 16 becomes 15.3.
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) zoomlevel - 0.7f));
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same drawing and zoom fitting as DrawRouteBookLine, but each entry is a JSON object read
	 * through its "latitude" and "longitude" keys.
	 */
	private void DrawRouteLine() {
		double maxlatitude;
		double minlatitude;
		double maxlongitude;
		double minlongitude;
		List<LatLng> points = new ArrayList<LatLng>();
		double latitude = 0.0;
		double longitude = 0.0;
		try {
			latitude = jsonobjectridingdata.getJSONObject(0).getDouble("latitude");
			longitude = jsonobjectridingdata.getJSONObject(0).getDouble("longitude");
			maxlatitude = latitude;
			maxlongitude = longitude;
			minlatitude = latitude;
			minlongitude = longitude;
			LatLng lat = null;
			LatLng latold = new LatLng(latitude, longitude);
			points.add(latold);

			// Single-record route: centre on it at zoom 15 and stop before any marker is added.
			if (jsonobjectridingdata.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
				return;
			}

			// Consecutive repeats are dropped from the line but still counted in the bounds.
			for (int i = 1; i < jsonobjectridingdata.length(); i++) {
				latitude = jsonobjectridingdata.getJSONObject(i).getDouble("latitude");
				longitude = jsonobjectridingdata.getJSONObject(i).getDouble("longitude");

				if (latitude > maxlatitude) {
					maxlatitude = latitude;
				}
				if (longitude > maxlongitude) {
					maxlongitude = longitude;
				}
				if (latitude < minlatitude) {
					minlatitude = latitude;
				}
				if (longitude < minlongitude) {
					minlongitude = longitude;
				}

				lat = new LatLng(latitude, longitude);
				if (!lat.equals(latold))
					points.add(lat);
				latold = lat;
			}

			LatLng latlngstart = points.get(0);
			aMap.addMarker(new MarkerOptions().position(latlngstart).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_5)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			LatLng latlngend = points.get(points.size() - 1);
			aMap.addMarker(new MarkerOptions().position(latlngend).title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocation_6)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			// The polyline needs at least two distinct consecutive points.
			if (points.size() > 1) {
				aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.RED).width(7));
			}

			if (points.size() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
				return;
			}

			final LatLng CenterLatLng = new LatLng((maxlatitude + minlatitude) / (double) 2, (maxlongitude + minlongitude) / (double) 2);
			final LatLng LeftTopLatLng = new LatLng(maxlatitude, maxlongitude);

			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));

			// Arms the one-shot correction that the zoom-15 move above will trigger.
			isNeedReZoom = true;

			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

				@Override
				public void onCameraChangeFinish(CameraPosition position) {
				}

				@Override
				public void onCameraChange(CameraPosition position) {
					if (isNeedReZoom) {
						isNeedReZoom = false;

						double zoomlevel = 15;
						Projection proj = aMap.getProjection();
						Point screenLeftTop = proj.toScreenLocation(LeftTopLatLng);
						Point screenCenter = proj.toScreenLocation(CenterLatLng);

						double xrate_1 = Math.abs(screenCenter.x / (double) (screenCenter.x - screenLeftTop.x));
						double yrate_1 = Math.abs((double) screenCenter.y) / (screenCenter.y - screenLeftTop.y);

						if (xrate_1 > yrate_1) {
							zoomlevel = Math.abs(screenCenter.y / (double) (screenCenter.y - screenLeftTop.y));
						} else {
							zoomlevel = Math.abs(screenCenter.x / (double) (screenCenter.x - screenLeftTop.x));
						}

						// Same log2 conversion around zoom 15, e.g. a limiting ratio of 4 gives
						// 17, then 16.3 after the 0.7 margin.
						if (zoomlevel >= 1) {
							double zoom1 = Math.log(zoomlevel) / Math.log(2);
							zoomlevel = 15 + zoom1;
						} else if (zoomlevel < 1) {
							double zoom2 = Math.log(1 / zoomlevel) / Math.log(2);
							zoomlevel = 15 - zoom2;
						}
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) zoomlevel - 0.7f));
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
