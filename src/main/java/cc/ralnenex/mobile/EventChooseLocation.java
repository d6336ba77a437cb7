/*
 * Lets the user pick a place on an AMap map by long-pressing it and returns that place to the
 * calling activity. onCreate wires the buttons and shows or hides the address panel, and onResume
 * builds the map once and centres it. Each long press moves the single marker and starts a
 * background reverse-geocode thread. That thread writes the address fields under the activity's
 * lock and posts a message code to mGeocoderHandler, which updates the address box on the UI
 * thread. Save returns the text, the marker position and the city.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.geocoder.Geocoder;
import com.selrario.cn.apis.util.AMapEx;

import java.util.List;

public class EventChooseLocation extends BaseFragmentActivity implements
		AMap.OnMapLongClickListener {

	private AMap aMap;
	private AMapEx aMapEx;
	private String logTitle = "google";
	/**
	 * Always true, so onCreate always sets the map SDK's storage directory.
	 */
	private boolean isGaoDeMap = true;
	private int i_Rlayout = R.layout.activity_event_chooselocation;
	private RalnenexApplication appState;
	private LatLng nowLatLng;
	private Context context_this = this;
	private EditText tv_location;
	private RelativeLayout rl_loc_content;
	private Marker targetMk,defaultMarker;
	private LocationPoint.LocType loctype;
	/**
	 * Written by the geocode thread and read by the handler when it gets code 3000, so the box
	 * shows the latest stored name.
	 */
	private String addressName = "";
	private Geocoder coder;
	private TextView tv_tixin;
	private Event event=null;
	private ImageView iv_tixin;
	/**
	 * Stays null until a lookup returns a non-null locality, and Save refuses to return until
	 * then.
	 */
	private String city;
	/**
	 * True once the address panel is on screen and the EditText is enabled, either from a stored
	 * address or after the first long press.
	 */
	private boolean editable =false;
	/**
	 * Only the lookup started with this exact LatLng object may write its results.
	 */
	private LatLng pendingLatLng;

	/**
	 * Created on the main thread, so messages posted from the geocode thread run on the UI thread,
	 * where touching tv_location is allowed. Code 3000 means an address was stored and 1001 means
	 * the lookup failed.
	 */
	private Handler mGeocoderHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 3000) {
				tv_location.setText(addressName);
			} else if (msg.what == 1001) {
				Toast.makeText(context_this, "获取地址失败，请重试,或手动输入地址", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		appState = (RalnenexApplication) getApplicationContext();
		RalnenexApplication.getInstance().addActivity(this);

		// Set before super.onCreate and setContentView, which inflates the map fragment.
		if (isGaoDeMap)
			MapsInitializer.sdcardDir = S.gaodemappath;

		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);
		tv_location = (EditText) this.findViewById(R.id.tv_location);
		this.editable =false;
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				this.event = (Event) getIntent().getSerializableExtra("event");
				// An event with a non-empty address starts with the panel shown and its text
				// filled in. Otherwise the panel is hidden below.
				if(event.getAddress()!=null && !event.getAddress().isEmpty()){
					tv_location.setText(event.getAddress());
					this.editable =true;
				}
			}
		}
		rl_loc_content = (RelativeLayout) this
				.findViewById(R.id.rl_loc_content);

		if (!editable) {
			// Moves the panel down by 100% of its own height and keeps it there (setFillAfter),
			// while the EditText is disabled.
			Animation mHideAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
			mHideAnimation.setDuration(500);
			mHideAnimation.setFillAfter(true);
			tv_location.setEnabled(false);
			rl_loc_content.startAnimation(mHideAnimation);
		}

		// 降低地图缩放级别
		Button mapZoomIn = (Button) this.findViewById(R.id.zoomin);
		mapZoomIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps down one level and stops at the minimum. For example, zoom 16 animates to
				// 15.
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom > aMap.getMinZoomLevel()) {
					nowZoom = nowZoom - 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		// 提高地图缩放级别
		Button mapZoomOut = (Button) this.findViewById(R.id.zoomout);
		mapZoomOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom < aMap.getMaxZoomLevel()) {
					nowZoom = nowZoom + 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		Button btnBack = (Button) this.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_tixin = (TextView) this.findViewById(R.id.tv_tixin);
		iv_tixin = (ImageView) this.findViewById(R.id.iv_tixin);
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

		Button btnSave = (Button) this.findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null city means no lookup has yet returned a locality, so the user must
				// long-press again.
				if(city==null){
					Dialog alert = new AlertDialog.Builder(context_this)
							.setTitle("提示")
							.setMessage(
									"活动城市获取失败,请重新长按选择地点").setIcon(null)
							.setPositiveButton("确定", null).create();
					alert.show();
				}else{
					Intent it = new Intent();
					// The text is always returned. Coordinates and city are added only when a
					// marker exists.
					it.putExtra("content", tv_location.getText().toString());
					if (targetMk != null){
						it.putExtra("latitude", targetMk.getPosition().latitude);
						it.putExtra("longitude",targetMk.getPosition().longitude);
						it.putExtra("city",city);
					}
					// -1 equals Activity.RESULT_OK.
					setResult(-1, it);
					finish();
				}
			}
		});
	}

	/**
	 * 如果aMap 为null就获取 AMap 对象，并初始化地图
	 */
	private void setUpMapIfNeeded() {
		// aMap stays set after the first success, so later resumes do not re-add the listener or
		// move the camera. If the fragment has no map yet, the next onResume tries again.
		if (aMap == null) {
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (aMap != null)
				setUpMap();
		}
	}

	/**
	 * 地图加载
	 */
	private void setUpMap() {
		aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放按钮

		aMap.setOnMapLongClickListener(this);

		CameraPosition cameraPosition = null;
		// Both coordinates must be strictly positive. A stored latitude of -33.8 falls through to
		// the user's location.
		if (event !=null  && event.getLatitude() != null
				&& event.getLongitude() != null && event.getLatitude()>0.0 && event.getLongitude()>0.0) {
			this.nowLatLng = new LatLng(event.getLatitude(), event.getLongitude());
			cameraPosition = new CameraPosition.Builder()
					.target(nowLatLng)
					.zoom(16f).bearing(0).tilt(0).build();

			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition)); // 移动到指定位置
			// Only a stored event point gets a marker here. Either way, the first long press
			// slides a hidden address panel in.
			targetMk = aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1.0f)
					.icon(BitmapDescriptorFactory.defaultMarker(240.0f))
					.position(nowLatLng)
					.title("点击选择为目的地"));
		} else if (S.getUserLocationPoint() != null) {
			this.nowLatLng = new LatLng(S.getUserLocationPoint().getLatitude(),
						S.getUserLocationPoint().getLongitude());
			cameraPosition = new CameraPosition.Builder()
					.target(nowLatLng)
					.zoom(16f).bearing(0).tilt(0).build();

			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition)); // 移动到指定位置
		} else {
			// Used when there is neither an event point nor a user location, at the wide zoom 4
			// instead of 16.
			this.nowLatLng = new LatLng(30.658601, 104.064855);
			cameraPosition = new CameraPosition.Builder()
					.target(nowLatLng)
					.zoom(4f).bearing(0).tilt(0).build();
			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition)); // 移动到指定位置
		}
	}

	// 从右边退出的动画
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the right-side exit animation replaces the default one for
		// every exit, Back and Save included.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Map setup waits until here so the fragment's map is available.
		setUpMapIfNeeded();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onMapLongClick(LatLng latng) {
		// The first long press reveals a hidden panel. The marker is created if missing and
		// otherwise moved.
		if (!this.editable) {
			// The reverse of the hide animation in onCreate: it slides the panel up from one
			// panel-height below.
			Animation mShowAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			tv_location.setEnabled(true);
			mShowAnimation.setFillAfter(true);
			rl_loc_content.startAnimation(mShowAnimation);
			this.editable = true;
		}
		if (this.targetMk == null) {
			// The anchor (0.5, 1.0) puts the bottom centre of the pin on the pressed point.
			targetMk = aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 1.0f)
					.icon(BitmapDescriptorFactory.defaultMarker(240.0f))
					.position(latng)
					.title("点击选择为目的地"));
		} else {
			targetMk.setPosition(latng);
		}
		// A new Geocoder is made on each press. The thread reads the coder field when it runs, so
		// it may use a newer instance.
		coder = new Geocoder(this);
		// Each long press starts its own lookup. Only the lookup for the latest press sets
		// addressName and city.
		synchronized (this) {
			pendingLatLng = latng;
		}
		getAddressFromServer(latng, mGeocoderHandler);
	}

	public void getAddressFromServer(final LatLng latng, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Asks for up to three results but uses only the first.
					List<Address> address = coder.getFromLocation(
							latng.latitude, latng.longitude, 3);
					if (address != null && address.size() > 0) {
						Address addres = address.get(0);
						String name = "";

						// The present parts are joined with no separators, from the widest area
						// down to the feature name. Parts "A", "B" and "C" give "ABC".
						if (addres.getAdminArea() != null)
							name += addres.getAdminArea();
						if (addres.getSubAdminArea() != null)
							name += addres.getSubAdminArea();
						String locality = addres.getLocality();
						if (locality != null) {
							name += locality;
						}
						if (addres.getSubLocality() != null)
							name += addres.getSubLocality();
						if (addres.getFeatureName() != null)
							name += addres.getFeatureName(); // 到门牌号
						synchronized (EventChooseLocation.this) {
							// Compares object identity. If a newer press has replaced
							// pendingLatLng, this result is dropped and no message is sent.
							if (latng != pendingLatLng)
								return;
							addressName = name;
							if (locality != null)
								city = locality;
						}

						handler.sendMessage(Message.obtain(handler, 3000));
					} else {
						// An empty result or an AMapException sends the failure code even for a
						// superseded press, so the toast can show for an older lookup.
						handler.sendMessage(Message.obtain(handler, 1001));
					}
				} catch (AMapException e) {
					handler.sendMessage(Message.obtain(handler, 1001));
				}
			}
		}.start();
	}
}
