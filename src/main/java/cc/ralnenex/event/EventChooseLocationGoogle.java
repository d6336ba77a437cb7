/*
 * Google Maps version of the event location picker. The flow matches the AMap screen: preset
 * handling and the panel slide in onCreate, lazy map setup in onResume, and a marker placed or
 * moved by a long press. Reverse geocoding is done differently: each long press starts a
 * ReverseGeocodeThread with this activity, the point and GoogleLocationHandler. Event coordinates
 * are accepted when non-zero, so negative values are kept.
 */
package cc.ralnenex.event;

import android.content.Context;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.mobile.BaseFragmentActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * 这是选择地图的代码
 */
public class EventChooseLocationGoogle extends BaseFragmentActivity implements
		GoogleMap.OnMapLongClickListener {

	GoogleMap googleMap;
	private LatLng location;
	Marker marker;
	EditText locationInput;
	String city;
	TextView tipText;
	ImageView tipIcon;

	private RelativeLayout contentLayout;

	private RalnenexApplication app;
	private String mapType = "google";
	/**
	 * False here, so the AMap data directory is never set on this screen.
	 */
	private boolean autoInitMap = false;
	private int layoutId = R.layout.activity_event_chooselocation_google;
	Context context = this;
	/**
	 * Recreated on each long press with the Locale.CHINA locale.
	 */
	Geocoder geocoder;

	String address = "";

	private EventEntity event = null;

	/**
	 * True only when the incoming event has a non-empty location name; then the panel starts
	 * visible and the input enabled.
	 */
	private boolean hasPreset = false;

	/**
	 * 创建选择地址的主界面，在这里定义：按钮的响应等等
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = (RalnenexApplication) this.getApplicationContext();
		if (autoInitMap) {
			MapsInitializer.sdcardDir = AppConfig.mapDataDir;
		}
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		initTitles();
		locationInput = (EditText) findViewById(R.id.tv_location);
		hasPreset = false;
		if (getIntent() != null && getIntent().getExtras() != null) {
			event = (EventEntity) getIntent().getSerializableExtra("event");
			if (event.getLocationName() != null
					&& !"".equals(event.getLocationName())) {
				locationInput.setText(event.getLocationName());
				hasPreset = true;
			}
		}

		contentLayout = (RelativeLayout) findViewById(R.id.rl_loc_content);
		if (!hasPreset) {
			// Same slide as the AMap screen: down by the panel's full height over 500 ms, held by
			// fillAfter, with the input disabled.
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f);
			animation.setDuration(500);
			animation.setFillAfter(true);
			locationInput.setEnabled(false);
			contentLayout.startAnimation(animation);
		}

		// 缩放按钮
		((Button) findViewById(R.id.zoomin))
				.setOnClickListener(new ZoomInGoogleListener(this));
		((Button) findViewById(R.id.zoomout))
				.setOnClickListener(new ZoomOutGoogleListener(this));

		// 返回按钮
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new GoogleBackClickListener(this));
		tipText = (TextView) findViewById(R.id.tv_tixin);
		tipIcon = (ImageView) findViewById(R.id.iv_tixin);
		tipText.setOnClickListener(new GoogleTipTextClickListener(this));
		tipIcon.setOnClickListener(new GoogleTipIconClickListener(this));

		((TextView) findViewById(R.id.nav_rightbtn))
				.setOnClickListener(new GoogleRightClickListener(this));
	}

	/**
	 * 设置标题栏的文字
	 */
	private void initTitles() {
		TextView tv = (TextView) findViewById(R.id.tv_navtitle);
		tv.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(
						R.string.EventChooseLocationGoogle_4));
		tv = (TextView) findViewById(R.id.nav_rightbtn);
		tv.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(
						R.string.EventChooseLocationGoogle_5));
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		if (googleMap == null) {
			// getMap can return null, in which case setupMap is skipped and the next onResume
			// tries again.
			googleMap = ((SupportMapFragment) (Object) (super
					.getSupportFragmentManager().findFragmentById(R.id.map))).getMap();
			if (googleMap != null) {
				setupMap();
			}
		}
	}

	/**
	 * 设置普通地图
	 */
	private void setupMap() {
		// Turned off in favour of the zoomin and zoomout buttons wired in onCreate.
		googleMap.getUiSettings().setZoomControlsEnabled(false); // 设置地图界面选项
		googleMap.setOnMapLongClickListener(this); // 设置地图长点击监听
		// 有预定地址就使用预定地址，否则使用当前定位；都没有的话，就显示指定位置
		if (event != null && event.getLatitude() != null
				&& event.getLongitude() != null && event.getLatitude() != 0
				&& event.getLongitude() != 0) {
			// The event position is used only when both coordinates are non-null and non-zero.
			location = new LatLng(event.getLatitude(), event.getLongitude());
			// A latitude of -10 passes this check, while the AMap screen's "> 0" test would reject
			// it.
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(location).zoom(16.0F).tilt(0.0F).bearing(0.0F).build()));
			marker = googleMap.addMarker(new MarkerOptions()
					.anchor(0.5F, 1.0F)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.position(location)
					.title(RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.EventChooseLocationGoogle_6)));
		} else if (AppConfig.getLocation() != null) {
			location = new LatLng(AppConfig.getLocation().getLatitude(),
					AppConfig.getLocation().getLongitude());
			// No marker is added here; the first long press creates it.
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(location).zoom(16.0F).tilt(0.0F).bearing(0.0F).build()));
		} else {
			location = new LatLng(30.658601, 104.064855);
			// Zoom 4 gives a wide view, since this is a fixed fallback rather than a known
			// position.
			googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(location).zoom(4.0F).tilt(0.0F).bearing(0.0F).build()));

		}
	}

	/**
	 * 结束的动画
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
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

	/**
	 * Passed through reverseGeocode to the background thread, which runs off the UI thread.
	 */
	private Handler handler = new GoogleLocationHandler(this);

	/**
	 * 对地图设置的长按点击事件
	 */
	@Override
	public void onMapLongClick(LatLng point) {

		// The first press slides the panel back up and enables the input, and creates the marker
		// if none exists. Later presses only move the marker.
		if (!locationInput.isEnabled()) {
			// Unlike the AMap screen, an existing marker is kept and moved rather than removed and
			// recreated.
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f);
			locationInput.setEnabled(true);
			animation.setFillAfter(true);
			contentLayout.startAnimation(animation);
		}
		if (marker == null) {
			marker = googleMap.addMarker(new MarkerOptions()
					.anchor(0.5F, 1.0F)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.position(point)
					.title(RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.EventChooseLocationGoogle_6)));
		} else {
			marker.setPosition(point);
		}
		geocoder = new Geocoder(this, Locale.CHINA);
		reverseGeocode(point, this.handler);
	}

	/**
	 * 在后台线程中根据经纬度获取地址
	 * 
	 * @param location
	 *            经纬度
	 * @param handler
	 */
	public void reverseGeocode(final LatLng location, final Handler handler) {
		// Starts a new thread on every call; overlapping long presses each run their own lookup.
		new ReverseGeocodeThread(this, location, handler).start();
	}
}
