/*
 * Lets the user pick an event's location on a Google map and returns it to the caller as an
 * activity result. onCreate reads an optional serialized Event from the intent, pre-fills the
 * address field with its address, and slides the address panel out of view when there is none. The
 * map is fetched lazily in onResume and centred on the event's coordinates, the user's stored
 * location, or a fixed fallback. A long press places or moves a single marker and starts a
 * background reverse geocode, whose result comes back through mGeocoderHandler as message 3000
 * (address text) or 1001 (failure). Save returns the field text, the marker's coordinates and the
 * city, and is refused while city is still null.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.Event;
import cc.ralnenex.entity.LocationPoint;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the long-press listener; setUpMap registers this instance on the map.
 */
public class EventChooseLocationGoogle extends BaseFragmentActivity implements
		GoogleMap.OnMapLongClickListener {

	private String logTitle = "google";

	// 是否高德地图
	private boolean isGaoDeMap = false;
	
	private int i_Rlayout = R.layout.activity_event_chooselocation_google;
	
	/**
	 * Null until the map fragment hands out its map; the zoom buttons and the long-press handler
	 * read it directly.
	 */
	private GoogleMap aMap;

	/**
	 * Captured at construction so the anonymous listeners and the handler can use the activity as
	 * a Context.
	 */
	private Context context_this = this;

	// 经纬度
	private LatLng nowLatLng;

	// 地址
	private String addressName = "";

	/**
	 * Assigned in the instance initializer at the end of the class, so it is already set before
	 * onCreate runs.
	 */
	private Handler mGeocoderHandler;

	// 地址输入框
	private EditText tv_location;

	// 地址输入框，外层;隐藏/显示动画层
	private RelativeLayout rl_loc_content;

	// 选定的目标地址
	private Marker targetMk;

	// 地址解析coder
	private Geocoder coder;

	private RalnenexApplication appState;

	private TextView tv_tixin;
	private ImageView iv_tixin;
	
	// 地址信息
	private LocationPoint.LocType loctype;

	// 所在城市
	private String city;
	
	//页面传输的活动信息数据
	private Event event = null;

	// 地址输入框是否可编辑
	private boolean editable = false;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		appState = (RalnenexApplication) getApplicationContext();
		RalnenexApplication.getInstance().addActivity(this);

		// 设置高德地图的位置
		if (isGaoDeMap) {
			MapsInitializer.sdcardDir = S.gaodemappath;
		}

		super.onCreate(savedInstanceState);

		setContentView(i_Rlayout);
		
		tv_location = (EditText) findViewById(R.id.tv_location);
		
		editable = false;
		// editable becomes true only when an Event was passed with a non-empty address; a missing
		// or blank address leaves the field locked and hidden.
		if (getIntent() != null && getIntent().getExtras() != null) {
			event = (Event)getIntent().getSerializableExtra("event");
			
		
			if (event.getAddress() != null && !event.getAddress().equals("")) {
				tv_location.setText(event.getAddress());
				editable = true;
			}
		}
		
		
		rl_loc_content = (RelativeLayout) findViewById(R.id.rl_loc_content);
		// 判断是否存在定位地址
		// 动态隐藏加载地址文本框
		if (!editable) {
			// Slides the address panel down by 100% of its own height over 500 ms; setFillAfter
			// keeps it at that end position, and the disabled field takes no typing until a long
			// press reverses this.
			Animation mHideAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
			mHideAnimation.setDuration(500);// 设置动画持续时间
			mHideAnimation.setFillAfter(true);
			tv_location.setEnabled(false);
			rl_loc_content.startAnimation(mHideAnimation);
		}



		
		// 地图框放大
		Button mapZoomIn = (Button) findViewById(R.id.zoomin);
		mapZoomIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Lowers the zoom level by one while it is above the map's minimum, so 16 becomes
				// 15; at the minimum the click does nothing.
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom > aMap.getMinZoomLevel()) {
					nowZoom -= 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		// 地图框变小
		Button mapZoomOut = (Button) findViewById(R.id.zoomout);
		mapZoomOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Raises the zoom level by one while it is below the map's maximum, so 16 becomes
				// 17.
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom < aMap.getMaxZoomLevel()) {
					nowZoom += 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		// 返回按钮
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_tixin = (TextView) findViewById(R.id.tv_tixin);
		iv_tixin = (ImageView) findViewById(R.id.iv_tixin);
		// Tapping either the tip text or its image hides both of them.
		tv_tixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_tixin.setVisibility(View.GONE);
				iv_tixin.setVisibility(View.GONE);
			}
		});
		iv_tixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_tixin.setVisibility(View.GONE);
				iv_tixin.setVisibility(View.GONE);
			}
		});

		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// city is set from the event's saved point or by a geocode result that has a
				// locality. Saving is refused until then.
				if (city == null) {
					Dialog alert = new AlertDialog.Builder(context_this)
							.setTitle("提示")
							.setMessage("活动城市获取失败,请重新长按选择地点").setIcon(null)
							.setPositiveButton("确定", null).create();
					alert.show();
				} else {
					// content is always sent, even when it was typed by hand; latitude, longitude
					// and city are added only when a marker exists.
					Intent it = new Intent();
					it.putExtra("content", tv_location.getText().toString());
					if (targetMk != null) {
						it.putExtra("latitude", targetMk.getPosition().latitude);
						it.putExtra("longitude", targetMk.getPosition().longitude);
						it.putExtra("city", city);
					}
					setResult(RESULT_OK, it);
					finish();
				}
			}
		});
	}

	/**
	 * 设置一些amap的属性
	 */

	private void setUpMapIfNeeded() {
	
		if (aMap == null) {
			// If getMap yields null, aMap stays null and the next onResume tries again, so
			// setUpMap runs at most once per activity instance.
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (aMap != null) {
				setUpMap();
			}
		}
	}

	private void setUpMap() {
		aMap.getUiSettings().setZoomControlsEnabled(false);
		
		// 绑定地图被长按的事件
		aMap.setOnMapLongClickListener(this);
		
		// 活动已有坐标时定位到活动地点
		if (event != null && 
    		   event.getLatitude() != null && 
    		   event.getLongitude() != null && 
    		   event.getLatitude() != 0 &&
    		   event.getLongitude() != 0) {
    		// The event's point is used only when both coordinates are non-null and non-zero; a
    		// zero latitude or longitude falls through to the other branches.
    		nowLatLng = new LatLng(event.getLatitude(), event.getLongitude());
    		city = event.getCity();
    		
    		aMap.moveCamera(CameraUpdateFactory
    				.newCameraPosition(new CameraPosition.Builder()
    						.target(nowLatLng) // 设置地图中心点
    						.zoom(16) // 设置地图缩放级别16
    						.bearing(0) // 设置相机方向
    						.tilt(0) // 设置相机倾斜度
    						.build()));

    		// The marker is anchored at its bottom centre (0.5, 1) so its tip sits on the point;
    		// it becomes targetMk, so Save works without a new long press.
    		targetMk = aMap
    				.addMarker(new MarkerOptions()
    						.anchor(0.5f, 1)
    						.icon(BitmapDescriptorFactory
    								.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
    						.position(nowLatLng).title("点击选择为目的地"));
    	} else if (S.getUserLocationPoint() != null) {
			   // Without event coordinates the map centres on the user's stored location at zoom
			   // 16 but places no marker, so city stays null until a long press is geocoded.
			   nowLatLng = new LatLng(
						S.getUserLocationPoint().getLatitude(),
						S.getUserLocationPoint().getLongitude());
				aMap.moveCamera(CameraUpdateFactory
						.newCameraPosition(new CameraPosition.Builder()
								.target(nowLatLng) // 设置地图中心点
								.zoom(16) // 设置地图缩放级别16
								.bearing(0) // 设置相机方向
								.tilt(0) // 设置相机倾斜度
								.build()));
		   
		} else {
			// Last fallback: fixed coordinates at the wide zoom level 4, again with no marker.
			nowLatLng = new LatLng(30.658601, 104.064855);
			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition.Builder()
							.target(nowLatLng) // 设置地图中心点
							.zoom(4) // 设置地图缩放级别4
							.bearing(0) // 设置相机方向
							.tilt(0) // 设置相机倾斜度
							.build()));
		}
		
		
	}
	
	@Override
	public void finish() {
		super.finish();
		// The transition is applied after super.finish, so both the back button and Save leave
		// with the same slide animation.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Map setup runs here rather than in onCreate, so a map that was not ready at creation is
		// picked up on a later resume.
		setUpMapIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	public void onMapLongClick(LatLng latng) {
		// 添加目标Marker
		if (targetMk == null || !tv_location.isEnabled()) {
			// Reverses the hide animation (1.0 back to 0 of its own height) and enables the field.
			// This runs when the first marker is placed or while the field is still locked.
			Animation mShowAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			tv_location.setEnabled(true);
			mShowAnimation.setFillAfter(true);
			rl_loc_content.startAnimation(mShowAnimation);
			// A marker restored from the event is removed here while the field is still locked, so
			// only one marker is kept on the map.
			if (targetMk != null) targetMk.remove();
			targetMk = aMap
					.addMarker(new MarkerOptions()
							.anchor(0.5f, 1)
							.icon(BitmapDescriptorFactory
									.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
							.position(latng).title("点击选择为目的地"));
		} else {
			// Once the field is unlocked and a marker exists, the same marker is just moved to the
			// pressed point.
			targetMk.setPosition(latng);
		}
		// A new Geocoder is assigned before the worker starts because getAddressFromServer reads
		// the coder field, not a parameter.
		coder = new Geocoder(this, Locale.getDefault());
		// 逆转地址操作
		getAddressFromServer(latng, mGeocoderHandler);
	}

	/**
	 * 在后台线程中解析坐标对应的地址,结果通过handler通知
	 * 
	 * @param latng
	 * @param handler
	 */
	public void getAddressFromServer(final LatLng latng, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Up to 3 results are requested but only the first is used.
					List<Address> address = coder.getFromLocation(latng.latitude, latng.longitude,
							3);
					if (address != null && address.size() > 0) {
						Address addres = address.get(0);

						// 设置地址
						String addressName = "";

						// 国家
						if (addres.getCountryName() != null
								&& !addres.getCountryName().equals("中国")) {
							// Parts are concatenated with no separators and the country is left
							// out when it equals 中国; admin area A, locality L and thoroughfare T
							// give "ALT".
							addressName += addres.getCountryName();
						}

						// 省
						if (addres.getAdminArea() != null)
							addressName += addres.getAdminArea();

						// 市
						if (addres.getSubAdminArea() != null)
							addressName += addres.getSubAdminArea();

						// 城市

						if (addres.getLocality() != null) {
							// city is overwritten only when the result has a locality, so a result
							// without one keeps the previous value, or null.
							city = addres.getLocality();
							addressName += addres.getLocality();
						}

						// The remaining parts are appended in order; at the end the
						// sub-thoroughfare is preferred, and the feature name is appended only
						// when there is no sub-thoroughfare.
						if (addres.getSubLocality() != null)
							addressName += addres.getSubLocality();

						// 设置区详细地址

						if (addres.getThoroughfare() != null)
							addressName += addres.getThoroughfare();

						// 设置子详细地址
						if (addres.getSubThoroughfare() != null)
							addressName += addres.getSubThoroughfare();
						else  if (addres.getFeatureName() != null)
							addressName += addres.getFeatureName();

						// addressName is built locally on this worker thread and handed to the
						// handler with 3000.
						handler.sendMessage(Message.obtain(handler, 3000, addressName));

					} else {
						// An empty result list and an IOException are both reported as 1001, which
						// shows a retry toast.
						handler.sendMessage(Message.obtain(handler, 1001));
					}
				} catch (IOException e) {
					handler.sendMessage(Message.obtain(handler, 1001));
					Log.i("send", "地址获取轨迹失败");
				}

			}
		}.start();
	}

	// 地址查询回调
	{
		// Handles replies on the main thread: 3000 replaces the field text with the built address,
		// 1001 shows a toast and leaves the text unchanged.
		mGeocoderHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 3000) {
					tv_location.setText((String) msg.obj);
				} else if (msg.what == 1001) {
					Toast.makeText(context_this,
							"获取地址失败，请重试,或手动输入地址", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
}
