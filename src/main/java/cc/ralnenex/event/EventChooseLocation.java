/*
 * Lets the user pick an event location on an AMap map and turns it into a city and an address.
 * onCreate sets the map data directory before the layout is inflated and reads any "event" extra.
 * If the event has no location name, it slides the bottom panel out of view and disables the
 * input. onResume obtains the map and centres it on the event, the device fix, or a fixed default.
 * A long press places or moves a marker and starts an asynchronous reverse geocode.
 * onRegeocodeSearched then fills city and address and notifies LocationHandler with message 3000.
 */
package cc.ralnenex.event;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.mobile.BaseFragmentActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 这是选择地图的代码：这里使用的是高德地图而不是google map
 */
public class EventChooseLocation extends BaseFragmentActivity implements
		OnMapLongClickListener, OnGeocodeSearchListener {
	/**
	 * Stays null until initMap gets a map from the fragment; setupMap and the long-press handler
	 * rely on it.
	 */
	AMap map; // 地图
	/**
	 * Replaced on every long press, so each press runs its own search.
	 */
	private GeocodeSearch geocodeSearch; // 搜索
	private LatLng location; // 经纬度
	/**
	 * Created by setupMap when the event has coordinates, or by the first long press.
	 */
	Marker marker; // mark标记
	EditText locationInput;
	/**
	 * Written by onRegeocodeSearched, with the province override rules applied.
	 */
	String city;
	TextView tipText;
	ImageView tipIcon;

	private RelativeLayout contentLayout; // 内层布局

	/**
	 * True here, so onCreate points MapsInitializer at AppConfig.mapDataDir.
	 */
	private boolean autoInitMap = true; // 是否设置地图数据目录
	private int layoutId = R.layout.activity_event_chooselocation;
	Context context = this;

	/**
	 * Replaced after each successful reverse geocode with the formatted address plus the
	 * EventChooseLocation_19 suffix.
	 */
	String address = ""; // 默认地址为空

	private EventEntity event = null;
	/**
	 * 是否已有预设的地址
	 */
	private boolean hasPreset = false;

	@Override
	protected void onCreate(Bundle bundle) {
		if (autoInitMap) {
			// Set before super.onCreate and setContentView, which inflate the layout holding the
			// map fragment.
			MapsInitializer.sdcardDir = AppConfig.mapDataDir;
		}
		super.onCreate(bundle);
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
			// Moves the panel down by 1.0 of its own height over 500 ms. fillAfter keeps it there,
			// and the disabled input stays disabled until a long press reverses both.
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
		((Button) findViewById(R.id.zoomin))
				.setOnClickListener(new ZoomInClickListener(this));
		((Button) findViewById(R.id.zoomout))
				.setOnClickListener(new ZoomOutClickListener(this));
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new LocationBackClickListener(this));
		tipText = (TextView) findViewById(R.id.tv_tixin);
		tipIcon = (ImageView) findViewById(R.id.iv_tixin);
		tipText.setOnClickListener(new TipTextClickListener(this));
		tipIcon.setOnClickListener(new TipIconClickListener(this));
		((TextView) findViewById(R.id.nav_rightbtn))
				.setOnClickListener(new LocationRightClickListener(this));
	}

	private void initTitles() {
		TextView tv = (TextView) findViewById(R.id.tv_navtitle);
		tv.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(
						R.string.EventChooseLocation_4));
		tv = (TextView) findViewById(R.id.nav_rightbtn);
		tv.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(
						R.string.EventChooseLocation_5));
	}

	// 初始化地图
	private void initMap() {
		if (map == null) {
			// The double cast goes through Object. getMap can return null, in which case setupMap
			// is skipped and the next onResume tries again.
			map = ((SupportMapFragment) (Object) (super.getSupportFragmentManager()
					.findFragmentById(R.id.map))).getMap();
			if (map != null) {
				setupMap();
			}
		}
	}

	// 设置地图
	private void setupMap() {
		// Built-in zoom controls are turned off; the zoomin and zoomout buttons wired in onCreate
		// are used instead.
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setOnMapLongClickListener(this);
		// 有地址就使用地址，没地址的话就定位当前的位置；再没有位置就固定以成都为准
		if (event != null && event.getLatitude() != null
				&& event.getLongitude() != null && event.getLatitude() > 0
				&& event.getLongitude() > 0) {
			// The event's own position is used only if both coordinates are strictly positive. A
			// latitude of 0, or any negative value, falls through to the device fix. Only this
			// branch adds a marker.
			location = new LatLng(event.getLatitude(), event.getLongitude());
			// 移动到指定地址，并且设置大小
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
		            .target(location).zoom(16).bearing(0).tilt(0).build()));
			marker = map.addMarker(new MarkerOptions()
					.anchor(0.5F, 1.0F)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.position(location)
					.title(RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.EventChooseLocation_6)));
		} else if (AppConfig.getLocation() != null) {
			// Centres on the device fix at zoom 16 but adds no marker; the first long press
			// creates one.
			location = new LatLng(AppConfig.getLocation().getLatitude(),
					AppConfig.getLocation().getLongitude());
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    				.target(location).zoom(16).bearing(0).tilt(0).build()));
		} else {
			// Neither the event nor the device has a position, so the fixed coordinate is shown at
			// zoom 4, a much wider view than the zoom 16 used elsewhere.
			location = new LatLng(30.658601, 104.064855);
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(location).zoom(4).bearing(0).tilt(0).build()));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the right-slide transition applies to this activity's exit.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, but initMap does nothing once the map is set.
		initMap();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onMapLongClick(LatLng point) {
		// On the first long press, or while the input is still disabled, the marker is placed, the
		// panel slides back up (from 1 to 0 of its own height), and the input is enabled. Later
		// presses only move the marker.
		if (marker == null || !locationInput.isEnabled()) {
			// Covers the case where setupMap placed a marker from event coordinates while the
			// panel was still hidden: the old marker is removed and a new one is added at the
			// pressed point.
			if (marker != null) {
				marker.remove();
			}
			// Reverses the onCreate slide from 1.0 back to 0 of the panel's height; no duration is
			// set here, unlike the 500 ms in onCreate.
			Animation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f);
			locationInput.setEnabled(true);
			animation.setFillAfter(true);
			contentLayout.startAnimation(animation);
			marker = map.addMarker(new MarkerOptions()
					.anchor(0.5F, 1.0F)
					.icon(BitmapDescriptorFactory
							.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
					.position(point)
					.title(RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.EventChooseLocation_6)));
		} else {
			marker.setPosition(point);
		}
		/**
		 * 获取经纬度对应的地址，以经纬度为中心搜索
		 */
		this.geocodeSearch = new GeocodeSearch(this);
		/**
		 * OnGeocodeSearchListener 为回调接口 onGeocodeSearched(GeocodeResult
		 * geocodeResult, int i) 返回地理编码计算结果
		 * onRegeocodeSearched(RegeocodeResult regeocodeResult, int i)
		 * 返回逆地理编码计算结果
		 */
		geocodeSearch.setOnGeocodeSearchListener(this);
		// AMap's LatLonPoint is built from the map's LatLng so the search API can take the point.
		LatLonPoint latLonPoint = new LatLonPoint(point.latitude,
				point.longitude);
		/**
		 * latLonPoint - 要查询的点位置 radius - 查询范围，单位米 latLonType - 坐标系类型
		 */
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		// Returns at once; the result arrives in onRegeocodeSearched. Several quick presses start
		// several searches, and whichever answers last sets city and address.
		geocodeSearch.getFromLocationAsyn(regeocodeQuery);
	}

	/**
	 * Receives message 3000 once city and address are set.
	 */
	private Handler handler = new LocationHandler(this);

	/**
	 * Left empty because only reverse geocoding is requested here.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	/**
	 * 处理逆地理编码返回的RegeocodeResult结果，rCode 为 0 表示成功
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only code 0 with a formatted address updates the fields. Codes 27, 32 and every other
		// code show the same failure toast.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// 经纬度获取到地址
				city = result.getRegeocodeAddress().getCity();
				// The province can override the city returned by the search. For example, a
				// province equal to the BeijingCity or Beijing resource sets city to the Beijing
				// resource. Chongqing maps to the ChongqingCity form, the other three
				// municipalities map to their short form, and Taiwan keeps the province string.
				String thePro = result.getRegeocodeAddress().getProvince();
				// 中国的地址规则是省-市-区县-街道-小区号
				// 港澳台和直辖市按省份名称确定城市名
				if (thePro
						.equals(RalnenexApplication
								.getAppContext()
								.getResources()
								.getString(
										R.string.Macao_Special_Administrative_Region))) {
					// 如果是中国澳门地区
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Macao);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.HKSAR))) {
					// 如果是中国香港地区
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Hong_Kong);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources()
						.getString(R.string.Taiwan_Province))) {
					// 如果是中国台湾地区
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Taiwan_Province);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.BeijingCity))
						|| thePro.equals(RalnenexApplication.getAppContext()
								.getResources().getString(R.string.Beijing))) {
					// 如果是北京市
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Beijing);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.TianjinCity))
						|| thePro
								.equals(RalnenexApplication.getAppContext()
										.getResources()
										.getString(R.string.Tianjin))) {
					// 如果是天津市
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Tianjin);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.ShanghaiCity))
						|| thePro
								.equals(RalnenexApplication.getAppContext()
										.getResources()
										.getString(R.string.Shanghai))) {
					// 如果是上海市
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.Shanghai);
				} else if (thePro.equals(RalnenexApplication.getAppContext()
						.getResources().getString(R.string.Chongqing))
						|| thePro.equals(RalnenexApplication.getAppContext()
								.getResources()
								.getString(R.string.ChongqingCity))) {
					// 如果是重庆市
					city = RalnenexApplication.getAppContext().getResources()
							.getString(R.string.ChongqingCity);
				}
				// 处理一般的地区正确显示即可
				address = result.getRegeocodeAddress().getFormatAddress()
						+ RalnenexApplication
								.getAppContext()
								.getResources()
								.getString(
										R.string.EventChooseLocation_19);
				// Sent only after city and address hold the new values; what is 3000.
				handler.sendMessage(Message.obtain(handler, 3000));
			} else {
				// Success code without a usable formatted address; the fields keep their old
				// values.
				Toast.makeText(
						context,
						RalnenexApplication
								.getAppContext()
								.getResources()
								.getString(
										R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address),
						Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(
					context,
					RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address),
					Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(
					context,
					RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					context,
					RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address),
					Toast.LENGTH_SHORT).show();
		}

	}

}
