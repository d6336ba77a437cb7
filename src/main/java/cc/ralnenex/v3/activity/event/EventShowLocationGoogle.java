/*
 * Shows a location on a Google map and, when a route id is passed, fetches that route and draws it
 * as a red line with start and end markers. onCreate reads the intent extras and may start the
 * HTTP request; onResume asks for the map asynchronously. The shared field jsonobjectridingdata
 * links the two: the response draws at once if aMap is set, otherwise onMapReady draws once it
 * sees the data. The activity is also the map's info window adapter, rendering marker titles in
 * red into two reused views.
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

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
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
import org.json.JSONObject;

public class EventShowLocationGoogle extends BaseActivity implements GoogleMap.InfoWindowAdapter {
	/**
	 * One-shot flag: it is set just before a camera listener is added, and only the first camera
	 * change after that refits the zoom.
	 */
	private boolean isNeedReZoom;
	private RalnenexApplication appState;
	private GoogleMap aMap;
	private Record record;
	private LatLng nowLatLng;
	private boolean isGaoDeMap = false;
	private int i_Rlayout = R.layout.activity_event_showlocation_google;
	private String address = "";
	/**
	 * Default map title, replaced by the "title" extra; also used as the snippet of the record
	 * marker.
	 */
	private String title = RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_1);
	/**
	 * Stays null unless the "route_id" extra is present, in which case onCreate fetches the route.
	 */
	private String route_id = null;
	/**
	 * Route points: either objects with latitude and longitude keys (route) or "lat,lon" strings
	 * (route book), depending on isroutebook.
	 */
	private JSONArray jsonobjectridingdata;
	/**
	 * Picks both the endpoint queried and the point format parsed.
	 */
	private boolean isroutebook = false;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		if (isGaoDeMap) { // 不使用则屏蔽
			MapsInitializer.sdcardDir =S.gaodemappath;
		}
		// Must be set before loadRouteBookDetail runs, since that method checks the logged-in user
		// through it.
		appState = ((RalnenexApplication) this.getApplicationContext());
		// The layout must be set before initNav and initView, which look up its views.
		setContentView(i_Rlayout);
		if (getIntent() != null) {
			// 地图标题
			if (getIntent().hasExtra("title"))
				title = getIntent().getStringExtra("title");
			if (getIntent().hasExtra("record"))
				record = (Record) getIntent().getSerializableExtra("record");
			if (getIntent().hasExtra("address"))
				address = getIntent().getStringExtra("address");
			if (getIntent().hasExtra("route_id")) {
				route_id = getIntent().getStringExtra("route_id");
			}
			if (getIntent().hasExtra("isroutebook")) {
				isroutebook = getIntent().getBooleanExtra("isroutebook", false);
			}
		}
		// The request starts before the map is acquired; the response is drawn when it arrives
		// if the map is ready, otherwise once the map becomes ready.
		if (route_id != null)
		{
			loadRouteBookDetail(route_id, isroutebook);
		}
		initNav();
		initView();
	}
	/** 初始化地图控件 */
	private void initView() {
		// Both info views are inflated once and reused for every marker; render overwrites their
		// text each time.
		mWindow =  getLayoutInflater().inflate(
				R.layout.custom_info_window, null);
		mContents = getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initNav() {
		TextView titleView = (TextView) this.findViewById(R.id.tv_navtitle);
		
		titleView.setText(title);
		TextView rightNavView = (TextView) this.findViewById(R.id.nav_rightbtn);
		// The right nav button is not used on this screen.
		rightNavView.setVisibility(View.GONE);
	}

	/**
	 * 异步获取地图
	 */
	private void setUpMapIfNeeded() {
		// The null check keeps later onResume calls from asking for the map again and adding
		// duplicate markers.
		if (aMap == null) {
			SupportMapFragment mapFragment =
					(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override public void onMapReady(GoogleMap googleMap) {
					aMap=googleMap;
					setUpMap();
					// Covers the case where the route response arrived before the map was ready.
					if (jsonobjectridingdata != null) {
						if (isroutebook)
							DrawRouteBookLine();
						else
							DrawRouteLine();
					}
				}
			});
		}

	}

	/**
	 * 设置amap的一些属性
	 */
	private void setUpMap() {
		aMap.getUiSettings().setZoomControlsEnabled(true);// 设置地图是否可以显示缩放按钮
		// Makes the map call getInfoWindow and getInfoContents on this activity.
		aMap.setInfoWindowAdapter(this);
		if (record != null) {
			// With a record, its point gets a blue marker whose info window opens immediately,
			// with a title of a resource string followed by the address.
			nowLatLng = new LatLng(record.getLatitude(),
					record.getLongitude());
			aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1)
					.icon(BitmapDescriptorFactory.
							defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.position(nowLatLng).snippet(title)
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_2)+address)).showInfoWindow();

			// 画出自己的位置点
			if (S.getUserLocationPoint() != null) {
				LatLng pos = new LatLng(S.getUserLocationPoint()
						.getLatitude(), S.getUserLocationPoint()
						.getLongitude());
				aMap.addMarker(new MarkerOptions()
						.anchor(0.5f, 1)
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
						.position(pos).snippet("")
						.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_3)));
				// Both the record point and the user's position are fitted into view, using the
				// screen size as the map size with a 50 dp margin.
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(nowLatLng);
				builder.include(pos);
				LatLngBounds bounds = builder.build();
				int padding = DP2PX(50);// offset from edges of the map in pixels
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
						DensityUtil.getScreenW(),
						DensityUtil.getScreenH(), padding);
				aMap.moveCamera(cu);
			} else {
				// With no known user position, the view centers on the record at zoom 16.
				aMap.moveCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition.Builder()
								.target(nowLatLng).zoom(16).bearing(0).tilt(0)
								.build()));
			}

		} else {
			// 初始化中国地图
			nowLatLng = new LatLng(30.658601, 104.064855);
			// With no record, the view opens at country scale, zoom 4.
			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition.Builder()
							.target(nowLatLng)// 成都的经纬度
							.zoom(4) // 缩放级别
							// 倾斜角度. 0表示从地球上往下看; 30表示与视线倾斜30度,取值范围:0-90
							.bearing(0).tilt(0).build()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume; setUpMapIfNeeded only acts while aMap is still null.
		setUpMapIfNeeded();
	}

	private View mWindow;

	private View mContents;

	@Override
	public View getInfoContents(Marker marker) {
		render(marker, mContents);
		return mContents;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// render fills mWindow, which is returned as the whole info window frame.
		render(marker, mWindow);
		return mWindow;
	}

	@Override
	public void finish() {
		super.finish();

	}

	/**
	 * Hides the badge and sets the title in red across its full length and the snippet in plain
	 * text; a null title or snippet becomes an empty string so no stale text stays in the reused
	 * view.
	 */
	public void render(Marker marker, View view) {
		AsynImageView badgeUi = ((AsynImageView) view
				.findViewById(R.id.badge));
		badgeUi.setVisibility(View.GONE);

		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(
					new ForegroundColorSpan(Color.RED), 0,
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
	/**
	 * dp转px
	 * @param dp
	 * @return
	 */
	public int DP2PX(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 50 dp at density 2.75 gives 137.5 + 0.5 =
		// 138 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 网络获取骑行详情
	 *
	 * @param route_id
	 * @return void
	 */
	private void loadRouteBookDetail(String route_id, final Boolean isroutebook) {
		// Without a logged-in user no request is sent, so no route is drawn.
		if (appState.getUser_2() == null) {
			return;
		}
		String uriAPI = "";
		if (isroutebook)
			uriAPI = "services/mobile/routebook/searchRouteBookDetail.shtml";
		else
			uriAPI = "services/mobile/route/searchRouteDetail.shtml";
		HTTPUtils.httpPost(uriAPI, new ResultJSONListener() {


					@Override
					public void getJSON(final JSONObject json) {
						try {
							// Success is a string field compared to "true"; any other value only
							// logs an error.
							if (json.getString("success").equals("true")) {
								JSONObject jsonobjectriding = json
										.getJSONObject("data");
								if (!isroutebook) {
									// Route responses carry an array of records under
									// data.recordList.
									jsonobjectridingdata = jsonobjectriding.getJSONArray("recordList");

                                    // If the map is not ready yet, onMapReady draws instead.
                                    if (aMap != null)
                                    DrawRouteLine();
								}else{
									// Route book responses carry the points as a string holding
									// JSON array text, which is parsed here.
									jsonobjectridingdata = new JSONArray(jsonobjectriding.getString("points"));

                                    if (aMap != null)
                                    DrawRouteBookLine();
								}
							} else
								Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
						} catch (Exception e) {
							// Any parse failure, such as a missing key, is printed and nothing is
							// drawn.
							e.printStackTrace();
						}

					}

					@Override
					public void getException(Exception e) {
						super.getException(e);
					}

				}, new BasicNameValuePair("id", route_id));
	}
	/**
	 * Parses "lat,lon" strings, drops consecutive duplicates, tracks the bounding box, adds start
	 * and end markers and a red polyline, then fits the camera. An empty array fails at
	 * getString(0) and is caught, and a single entry only centers at zoom 15 with no markers.
	 */
	private void DrawRouteBookLine() {

		double left = 0;// 左边经度  最小
		double right = 0;// 右边经度  最大
		double top = 0; // 顶部纬度 最大
		double bottom = 0;// 底部纬度 最小
		final List<LatLng> pointList = new ArrayList<LatLng>();
		try {
			// Each entry splits on commas, with latitude first and longitude second.
			String[] rp =  jsonobjectridingdata
					.getString(0).split(",");
			LatLng firstLatLng = new LatLng(Double.parseDouble(rp[0]),Double.parseDouble(rp[1]));
			pointList.add(firstLatLng);

			right = firstLatLng.longitude;
			left = firstLatLng.longitude;
			top = firstLatLng.latitude;
			bottom = firstLatLng.latitude;
			// 只有一个点时
			if (jsonobjectridingdata
					.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory
						.newLatLngZoom(firstLatLng, 15));
				return;
			}
			LatLng latLngold = firstLatLng;
			for (int i = 1; i < jsonobjectridingdata
					.length(); i++) {
				String[] rpp = jsonobjectridingdata
						.getString(i).split(",");
				double lat = Double.parseDouble(rpp[0]);
				double lon = Double.parseDouble(rpp[1]);
				// 计算上下左右四个点
				if (lat > top)
					top = lat;
				if (lon > right)
					right = lon;
				if (lat < bottom)
					bottom = lat;
				if (lon < left)
					left = lon;
				LatLng latlng = new LatLng(lat, lon);
				// Repeated consecutive points are skipped, so A, A, B yields A, B; the bounds
				// still take every entry into account.
				if (!latlng.equals(latLngold))
					pointList.add(latlng);
				latLngold = latlng;
			}

			// 画起点图片
			LatLng startLatLng = pointList.get(0);
			aMap.addMarker(new MarkerOptions().position(startLatLng)
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_5)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			// 画终点图片
			LatLng endLatLng = pointList.get(pointList.size() - 1);
			aMap.addMarker(new MarkerOptions().position(endLatLng)
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_6)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			// A line needs at least two distinct points.
			if (pointList.size() > 1) {
				PolylineOptions polylineOptions = new PolylineOptions();
				polylineOptions.addAll(pointList);
				polylineOptions.color(Color.RED);
				polylineOptions.width(7);
				aMap.addPolyline(polylineOptions);
			}

			// If all entries were the same point, only that point is shown at zoom 15, with start
			// and end markers on top of each other.
			if (pointList.size() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pointList.get(0), 15));
				return;
			}

			// Center of the bounding box; LeftTopLatLng holds the top latitude and the right
			// longitude, a corner of that box.
			final LatLng CenterLatLng = new LatLng((top + bottom) / 2,
					(left + right) / 2);
			final LatLng LeftTopLatLng = new LatLng(top, right);
			// Moving to zoom 15 first gives a known zoom at which the listener measures the box in
			// pixels.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng,
					15));
			// The refit's own moveCamera fires the listener again, but by then the flag is false,
			// so the refit runs once.
			isNeedReZoom = true;
			aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition arg0) {
					if (isNeedReZoom) {
						isNeedReZoom = false;
						Projection projection = aMap.getProjection();
						Point centerpoint = projection
								.toScreenLocation(CenterLatLng);
						Point LeftTopPoint = projection
								.toScreenLocation(LeftTopLatLng);
						// Each ratio is the center's pixel distance from the screen edge divided
						// by the half-box size in pixels, that is, how many times the box could
						// grow on that axis; the smaller axis ratio is kept. Example: center x 540
						// with corner x 640 gives 5.4, and center y 900 with corner y 800 gives 9,
						// so 5.4 is chosen.
						double log = 0;
						// 比较横向与竖向的缩放倍数，取较小者计算此时的zoom
						if ((Math.abs((double) centerpoint.x
								/ (double) (centerpoint.x - LeftTopPoint.x)) > Math
								.abs((double) centerpoint.y)
										/ (double) (centerpoint.y - LeftTopPoint.y))) {
							log = Math
									.abs((double) centerpoint.y
											/ (double) (centerpoint.y - LeftTopPoint.y));
						} else
							log = Math
									.abs((double) centerpoint.x
											/ (double) (centerpoint.x - LeftTopPoint.x));
						// 如果与当前取到的zoom 倍数为大于1或小于1分别计算出当前zoom的加减zoom
						// 数值为log 2 为计算的基数
						if (log >= 1)
							log = 15 + Math.log(log)
									/ Math.log(2);
						else if (log < 1)
							log = 15 - Math.log(1 / log)
									/ Math.log(2);
						// Each zoom level doubles the scale, so log2 of the ratio is added to 15:
						// a ratio of 5.4 gives 15 + 2.43 = 17.43, and 0.5 gives 15 − 1 = 14;
						// subtracting 0.7 leaves a margin, giving 16.73 and 13.3.
						aMap.moveCamera(CameraUpdateFactory
								.newLatLngZoom(CenterLatLng,
										(float) log - (float)0.7));

					}

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 画线 并且获取上下左右四个点 使线视图放大到最大并居中
	 * 
	 * @return void
	 */
	private void DrawRouteLine() {
		double left = 0;// 左边经度  最小
		double right = 0;// 右边经度  最大
		double top = 0; // 顶部纬度 最大
		double bottom = 0;// 底部纬度 最小
		final List<LatLng> pointList = new ArrayList<LatLng>();
		try {
			// Same steps as DrawRouteBookLine, but each record is an object whose latitude and
			// longitude are read by key.
			double lat = jsonobjectridingdata
					.getJSONObject(0)
					.getDouble("latitude");
			double lon = jsonobjectridingdata
					.getJSONObject(0)
					.getDouble("longitude");
			LatLng firstLatLng = new LatLng(lat, lon);
			pointList.add(firstLatLng);

			right = firstLatLng.longitude;
			left = firstLatLng.longitude;
			top = firstLatLng.latitude;
			bottom = firstLatLng.latitude;
			// 只有一个点时
			if (jsonobjectridingdata
					.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory
						.newLatLngZoom(firstLatLng, 15));
				return;
			}
			LatLng latLngold = firstLatLng;
			for (int i = 1; i < jsonobjectridingdata
					.length(); i++) {
				lat = jsonobjectridingdata
						.getJSONObject(i)
						.getDouble("latitude");
				lon = jsonobjectridingdata
						.getJSONObject(i)
						.getDouble("longitude");
				// 计算上下左右四个点
				if (lat > top)
					top = lat;
				if (lon > right)
					right = lon;
				if (lat < bottom)
					bottom = lat;
				if (lon < left)
					left = lon;
				LatLng latlng = new LatLng(lat, lon);
				// Consecutive duplicates are dropped here too, while the bounds still cover every
				// record.
				if (!latlng.equals(latLngold))
					pointList.add(latlng);
				latLngold = latlng;
			}

			// 画起点图片
			LatLng startLatLng = pointList.get(0);
			aMap.addMarker(new MarkerOptions().position(startLatLng)
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_5)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			// 画终点图片
			LatLng endLatLng = pointList.get(pointList.size() - 1);
			aMap.addMarker(new MarkerOptions().position(endLatLng)
					.title(RalnenexApplication.getAppContext().getResources().getString(R.string.EventShowLocationGoogle_6)).icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
			if (pointList.size() > 1) {
				PolylineOptions polylineOptions = new PolylineOptions();
				polylineOptions.addAll(pointList);
				polylineOptions.color(Color.RED);
				polylineOptions.width(7);
				aMap.addPolyline(polylineOptions);
			}

			if (pointList.size() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pointList.get(0), 15));
				return;
			}

			// Box center, and the corner made of the top latitude and right longitude, used for
			// the pixel measurement.
			final LatLng CenterLatLng = new LatLng((top + bottom) / 2,
					(left + right) / 2);
			final LatLng LeftTopLatLng = new LatLng(top, right);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng,
					15));
			// Set before the listener is added, so only the first camera change after the zoom-15
			// move refits.
			isNeedReZoom = true;
			aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition arg0) {
					if (isNeedReZoom) {
						isNeedReZoom = false;
						// The projection reflects the zoom-15 view, so pixel distances here are
						// measured at that zoom.
						Projection projection = aMap.getProjection();
						Point centerpoint = projection
								.toScreenLocation(CenterLatLng);
										Point LeftTopPoint = projection
								.toScreenLocation(LeftTopLatLng);
										double log = 0;
						// 比较横向与竖向的缩放倍数，取较小者计算此时的zoom
						if ((Math.abs((double) centerpoint.x
								/ (double) (centerpoint.x - LeftTopPoint.x)) > Math
								.abs((double) centerpoint.y)
										/ (double) (centerpoint.y - LeftTopPoint.y))) {
							log = Math
									.abs((double) centerpoint.y
											/ (double) (centerpoint.y - LeftTopPoint.y));
						} else
							log = Math
									.abs((double) centerpoint.x
											/ (double) (centerpoint.x - LeftTopPoint.x));
								// 如果与当前取到的zoom 倍数为大于1或小于1分别计算出当前zoom的加减zoom
						// 数值为log 2 为计算的基数
						if (log >= 1)
							log = 15 + Math.log(log)
									/ Math.log(2);
						else if (log < 1)
							log = 15 - Math.log(1 / log)
									/ Math.log(2);
						// Final zoom is 15 plus log2 of the smaller axis ratio, minus 0.7; a ratio
						// of 2 gives 16 − 0.7 = 15.3.
						aMap.moveCamera(CameraUpdateFactory
								.newLatLngZoom(CenterLatLng,
										(float) log - (float)0.7));

					}

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
