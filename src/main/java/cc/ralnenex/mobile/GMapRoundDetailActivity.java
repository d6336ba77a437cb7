/*
 * Shows a map of nearby riders or bike shops around the user's location, with a slide-up list that
 * mirrors the markers one for one. onCreate wires the views and calls init, which prepares the map
 * and starts a refresh source. While S.isOnRiding is set, the refresh source is a Timer; otherwise
 * it is a BaiduLocation callback. Either source posts message i_handlershow to handler, which
 * reports the user's position over a socket and reloads the active list. LoadRiderData and
 * LoadShopData post HTTP requests, fill listArrayData or listShopData, then run a callback that
 * redraws markers through ShowRider or ShowShop and refreshes the list adapter. Item i of the
 * shown list, listMarker entry i and the marker title "i" all refer to the same place, and the
 * title "-1" marks the user's own marker.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RightSlideMenuAdapter;
import cc.ralnenex.adapter.RightSlideMenuShopAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BaiduLocation;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own list listener (load-more paging) and its own marker click, info-window click and
 * drag listener; setUpMap registers it on the map.
 */
public class GMapRoundDetailActivity extends BaseFragmentActivity implements XListView.IXListViewListener,
		OnMarkerClickListener, OnInfoWindowClickListener,OnMarkerDragListener{

	/**
	 * Alias of the activity used from anonymous inner classes, where a bare this would name the
	 * inner object.
	 */
	private Context context_this = this;
	private CountProgress progressDialog;
	private GoogleMap mMap;
	private XListView listview;
	private Timer getNearbyRiderTimer;
	private Button btnreturn, btn_riders, btn_shops, btn_zoomin, btn_zoomout, btn_location, btnBackMenu, btnMini,
			btn_openclose,btnmore;
	private LinearLayout ll_rightslide;
	private RadioButton rb1,rb2,rb3,rb4,rb5,rb6;
	private RelativeLayout rl_content,rl_zoom,rl_choose;
	private TextView txtMenuTitle;
	private BaiduLocation baidulocation;
	private RotateAnimation rotateAnimation;
	private ProgressBar progressBar;
	private RightSlideMenuAdapter rideradapter;
	private RightSlideMenuShopAdapter shopsadapter;
	private RalnenexApplication appState;
	private ListView rightSlideMenuListView;
	private SlidingMenu sm;

	private enum MarkerType {
		rider, shop
	};

	/**
	 * MyMarker is the user's own marker (title "-1"). ShowRider and ShowShop replace it after
	 * clearing the map. defaultMarker only holds the most recently added list marker.
	 */
	private Marker MyMarker, defaultMarker;
	/**
	 * Chooses which list the info window and info-window clicks index into. ShowRider, ShowShop
	 * and the two list buttons set it.
	 */
	private MarkerType markerType;

	/**
	 * When true, onCreate points the AMap SDK's storage directory at S.gaodemappath before
	 * super.onCreate and the layout inflation.
	 */
	private boolean isGaoDeMap = false;
	private int i_Rlayout = R.layout.activity_arounddetail_googlemap;
	/**
	 * Marker image sizes in pixels, filled in onCreate: px is the 41dp avatar edge, and px_width
	 * by px_height is the 50 by 59 dp background behind it.
	 */
	private int px,px_width,px_height;
	private int i_map = R.id.googlemap;
	/**
	 * True only while the handler's reload callback runs its body. Open/close clicks are ignored
	 * during that time, so the panel animation cannot start mid-refresh.
	 */
	private boolean isOnLoadingDate = false;//是否在加载数据
	/**
	 * True from the start of transAnim until its translate animation ends. While it is set, the
	 * handler's reload callbacks skip resetting and refreshing the adapter.
	 */
	private boolean isOnUnfold = false;//是否在展开列表
	private List<Map<String, Object>> listArrayData = null;// 骑友数据
	private List<Map<String, Object>> listShopData = null;// 店铺数据
	/**
	 * Entry i is the marker for item i of whichever list was drawn last. The user's own marker is
	 * never added, so indexOf returns -1 for it.
	 */
	private List<Marker> listMarker = null;
	private JSONArray jsonobjectriderdate;
	private JSONArray jsonobjectshopdate;
	private String rightState = "menu";
	/**
	 * Page size sent as rows. A reply shorter than this, for example 12 items against 20, turns
	 * off load-more.
	 */
	private int _rows = 20 * 1;// 设置每页的数据行数
	/**
	 * Rider page number. onLoadMore increments it, a filter change or periodic refresh resets it
	 * to 1, and a failed request steps it back so a retry asks for the same page.
	 */
	private int _riderpage = 1;// 加载页面索引
	private int _page = 1;// 加载页面索引
	/**
	 * Message code shared by the timer task, the location callback and handler.handleMessage; only
	 * messages with this code trigger a refresh.
	 */
	private int i_handlershow = 111100;

	/**
	 * The saved choice 1 to 6 maps to these two fields: 1 to 3 mean all riders and 4 to 6 mean
	 * friends only, each group with sex 0, 1, 2 in turn. They become the follow and gender request
	 * parameters.
	 */
	private boolean isOnlyFriends = false;//是否加载好友
	private int sex=0;//性别过滤
	/**
	 * LoadRiderData and LoadShopData show their progress dialog only while this is true, that is,
	 * between onResume and onPause.
	 */
	private boolean isOnResume = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must happen before super.onCreate and setContentView, so the map SDK is configured
		// before the layout that holds the map is created.
		if (isGaoDeMap) {
			MapsInitializer.sdcardDir = S.gaodemappath;
		}
		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);
		
		// DP2PX rounds dp times density. At density 2.0 this gives 82 px for the avatar and a 100
		// by 118 px background.
		px = DP2PX(41);
		px_width = DP2PX(50);
		px_height = DP2PX(59);

		// The application object supplies the logged-in user (id, avatar, city name) used by the
		// info window, the shop request and the location report.
		appState = ((RalnenexApplication) getApplicationContext());

		// Runs after setContentView because setUpMapIfNeeded looks up the map fragment by id.
		// Refresh messages are queued on the main thread, so they run only after onCreate has
		// assigned the buttons they read.
		init();
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressDialog = new CountProgress(context_this);

		btnreturn = (Button) findViewById(R.id.arounddetail_returnbtn);
		btnreturn.setOnClickListener(clickHandler);

		rl_zoom = (RelativeLayout) findViewById(R.id.rl_zoom);
		listview = (XListView) findViewById(R.id.ll_listview_content);
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);

		listview.setXListViewListener(this);
		// The row id serves as an index into both the active data list and listMarker. The
		// adapter's ids must therefore equal list positions for the right marker to open.
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				// The selection state of the riders button decides which list the row belongs to.
				// Either branch highlights the row, centres the camera on the item at zoom 15 and
				// opens that marker's info window.
				if (btn_riders.isSelected()) {
					rideradapter.setSelectItem((int) id);
					rideradapter.notifyDataSetChanged();
					if (listArrayData != null && (int) id < listArrayData.size()) {
						Map<String, Object> map = listArrayData.get((int) id);
						double d_lat = Double.parseDouble(map.get("latitude").toString());
						double d_lng = Double.parseDouble(map.get("longitude").toString());
						LatLng moveLatLng = new LatLng(d_lat, d_lng);
						mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(moveLatLng).zoom(15.0f).bearing(0.0f).tilt(0.0f).build()));
						Marker mk = listMarker.get((int) id);
						mk.showInfoWindow();
					}
				} else {
					shopsadapter.setSelectItem((int) id);
					shopsadapter.notifyDataSetChanged();
					Map<String, Object> map = listShopData.get((int) id);
					double d_lat = Double.parseDouble(map.get("latitude").toString());
					double d_lng = Double.parseDouble(map.get("longitude").toString());
					LatLng moveLatLng = new LatLng(d_lat, d_lng);
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(moveLatLng).zoom(15.0f).bearing(0.0f).tilt(0.0f).build()));
					Marker mk = listMarker.get((int) id);
					mk.showInfoWindow();
				}
			}
		});

		rl_content = (RelativeLayout) findViewById(R.id.rl_content_list);
		rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
		btn_zoomin = (Button) findViewById(R.id.zoomin);
		btn_zoomin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps the camera out by one level, for example from 15 to 14. It does nothing
				// once the map's minimum zoom is reached.
				CameraPosition mCameraPosition = mMap.getCameraPosition();
				float nowZoom = mCameraPosition.zoom;
				if (nowZoom > mMap.getMinZoomLevel()) {
					mMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom - 1));
				}
			}
		});
		btn_zoomout = (Button) findViewById(R.id.zoomout);
		btn_zoomout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps the camera in by one level, for example from 15 to 16. It does nothing at
				// the map's maximum zoom.
				CameraPosition mCameraPosition = mMap.getCameraPosition();
				float nowZoom = mCameraPosition.zoom;
				if (nowZoom < mMap.getMaxZoomLevel()) {
					mMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom + 1));
				}
			}
		});
		btn_location = (Button) findViewById(R.id.btn_location);
		btn_location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses the existing own marker when there is one. Otherwise it builds one from
				// the last known position, or only shows a toast if no position is known yet.
				if (MyMarker != null) {
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(MyMarker.getPosition()).zoom(16.0f).bearing(0.0f).tilt(0.0f).build()));
					MyMarker.showInfoWindow();
				} else {
					if (S.getUserLocationPoint() != null) {
						MyMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude())).title("-1").snippet("我在这里"));
						mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(MyMarker.getPosition()).zoom(16.0f).bearing(0.0f).tilt(0.0f).build()));
						MyMarker.showInfoWindow();
					} else {
						Toast.makeText(context_this, "正在定位中,请稍后", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		btn_riders = (Button) findViewById(R.id.btn_rider);
		btn_riders.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Rider results can be paged, so load-more is switched back on here. A cached list
				// is redrawn at once with the existing adapter; otherwise the same steps run after
				// the first fetch succeeds.
				listview.setPullLoadEnable(true);
				markerType = MarkerType.rider;
				if (listArrayData != null) {
					btn_openclose.setSelected(false);
					btn_riders.setSelected(true);
					btn_shops.setSelected(false);
					ShowRider(listArrayData);
					listview.setAdapter(rideradapter);
				} else {
					LoadRiderData(new Runnable() {
						@Override
						public void run() {
							btn_openclose.setSelected(false);
							btn_riders.setSelected(true);
							btn_shops.setSelected(false);
							ShowRider(listArrayData);
							listview.setAdapter(rideradapter);
						}
					});
				}
			}
		});
		btn_shops = (Button) findViewById(R.id.btn_shops);
		btn_shops.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Load-more is turned off for shops because the shop page number is never
				// advanced. Each time, the shop list gets a fresh adapter bound to listShopData.
				markerType = MarkerType.shop;
				listview.setPullLoadEnable(false);
				if (listShopData != null) {
					btn_openclose.setSelected(false);
					btn_riders.setSelected(false);
					btn_shops.setSelected(true);
					ShowShop(listShopData);
					shopsadapter = new RightSlideMenuShopAdapter(context_this, listShopData, false);
					listview.setAdapter(shopsadapter);
				} else {
					LoadShopData(new Runnable() {
						@Override
						public void run() {
							btn_openclose.setSelected(false);
							btn_riders.setSelected(false);
							btn_shops.setSelected(true);
							ShowShop(listShopData);
							shopsadapter = new RightSlideMenuShopAdapter(context_this, listShopData, false);
							listview.setAdapter(shopsadapter);
						}
					});
				}
			}
		});
		btn_openclose = (Button) findViewById(R.id.btn_openclose);
		btn_openclose.setSelected(false);
		btn_openclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current selected state to transAnim. A selected button slides the
				// panel up by the list height and an unselected one slides it down; the state
				// flips when the animation ends.
				if(!isOnLoadingDate){
					transAnim(btn_openclose.isSelected());
				}
			}
		});
		
		Button btn_more = (Button) findViewById(R.id.arounddetail_morebtn);
		btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter panel can only be toggled while the rider list is active.
				if(btn_riders.isSelected()){
					if(rl_choose.getVisibility()==View.INVISIBLE){
						rl_choose.setVisibility(View.VISIBLE);
					}else{
						rl_choose.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb4 = (RadioButton) findViewById(R.id.rb4);
		rb5 = (RadioButton) findViewById(R.id.rb5);
		rb6 = (RadioButton) findViewById(R.id.rb6);
		// Restores the last filter choice, defaulting to 1 (all riders, any sex). A stored value
		// outside 1 to 6 checks no button and leaves the field defaults false and 0.
		int sel_btn = SPUtils.getInt("rounddetail_sel", 1);// 请用SPUtils处理本地化数据
		if(sel_btn == 1){
			rb1.setChecked(true);
			isOnlyFriends = false;sex = 0;
		}else if(sel_btn == 2){
			rb2.setChecked(true);
			isOnlyFriends = false;sex = 1;
		}else if(sel_btn == 3){
			rb3.setChecked(true);
			isOnlyFriends = false;sex = 2;
		}else if(sel_btn == 4){
			rb4.setChecked(true);
			isOnlyFriends = true;sex = 0;
		}else if(sel_btn == 5){
			rb5.setChecked(true);
			isOnlyFriends = true;sex = 1;
		}else if(sel_btn == 6){
			rb6.setChecked(true);
			isOnlyFriends = true;sex = 2;
		}
		
		final RadioGroup chooseGroup = (RadioGroup) findViewById(R.id.genderGroup);
		chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == rb1.getId()){
					SPUtils.saveInt("rounddetail_sel", 1);// 请用SPUtils处理本地化数据
					isOnlyFriends = false;sex = 0;
				}else if(checkedId == rb2.getId()){
					SPUtils.saveInt("rounddetail_sel", 2);// 请用SPUtils处理本地化数据
					isOnlyFriends = false;sex = 1;
				}else if(checkedId == rb3.getId()){
					SPUtils.saveInt("rounddetail_sel", 3);// 请用SPUtils处理本地化数据
					isOnlyFriends = false;sex = 2;
				}else if(checkedId == rb4.getId()){
					SPUtils.saveInt("rounddetail_sel", 4);// 请用SPUtils处理本地化数据
					isOnlyFriends = true;sex = 0;
				}else if(checkedId == rb5.getId()){
					SPUtils.saveInt("rounddetail_sel", 5);// 请用SPUtils处理本地化数据
					isOnlyFriends = true;sex = 1;
				}else if(checkedId == rb6.getId()){
					SPUtils.saveInt("rounddetail_sel", 6);// 请用SPUtils处理本地化数据
					isOnlyFriends = true;sex = 2;
				}
				
				// Any change hides the panel, empties the current rider list and restarts at page
				// 1. This is needed because LoadRiderData adds the new page onto the existing list
				// rather than replacing it.
				rl_choose.setVisibility(View.INVISIBLE);
				
				if (listArrayData != null) {
					listArrayData.clear();
				}
				_riderpage = 1;
				//过滤后 强制刷新
				LoadRiderData(new Runnable() {
					@Override
					public void run() {
						btn_riders.setSelected(true);
						btn_shops.setSelected(false);
						ShowRider(listArrayData);
						if (rideradapter == null) {
							rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
							listview.setAdapter(rideradapter);
						} else if(!btn_openclose.isSelected())
							rideradapter.notifyDataSetChanged();//有数据更新
					}
				});

			}
		});
		
		

		// First load at start-up. Its success callback creates the rider adapter that later
		// refreshes reuse.
		LoadRiderData(new Runnable() {
			@Override
			public void run() {
				markerType = MarkerType.rider;
				btn_riders.setSelected(true);
				btn_shops.setSelected(false);
				ShowRider(listArrayData);
				rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
				listview.setAdapter(rideradapter);
			}
		});
	}

	/**
	 * 动画效果 过渡
	 * @param value
	 */
	private void transAnim(boolean value) {

		// Also disables the button until the animation ends, so a second tap cannot start an
		// overlapping slide.
		isOnUnfold = true;
		/**
		 * 阻止重复点击
		 */
		btn_openclose.setClickable(false);
		
		// A sign-flipped list height: for a 600 px list, value true gives -600 (up) and false
		// gives +600 (down).
		int position;
		if (value) {
			position = listview.getHeight() * -1;
		} else {
			position = listview.getHeight();
		}

			// Turns the toggle button half a turn about its own centre. Keeping the end state
			// leaves it turned until clearAnimation in the translate listener.
			rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			rotateAnimation.setDuration(250);
			// 动画结束后保持状态
			rotateAnimation.setFillAfter(true);

			rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});

			

			// Translate Anim
			TranslateAnimation translate = new TranslateAnimation(0f, 0f, 0f, position);

			translate.setDuration(250);
			translate.setFillAfter(true);
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The animation is cleared before the views are offset by the same amount, so
					// the panel stays where the animation left it rather than jumping back.
					// rl_zoom moves by the same offset without animation.
					isOnUnfold = false;
					rl_content.clearAnimation();
					rl_content.offsetTopAndBottom(position);
					rl_zoom.offsetTopAndBottom(position);

					btn_openclose.clearAnimation();
					// The state flips only here, so the next tap slides in the opposite direction.
					// When the panel has closed, the active adapter is refreshed.
					btn_openclose.setSelected(!btn_openclose.isSelected());
					btn_openclose.setClickable(true);
					if (!btn_openclose.isSelected()) {// 收起，刷新列表数据
						if (btn_riders.isSelected()) {
							if(rideradapter!=null)
								rideradapter.notifyDataSetChanged();
						} else {
							if(shopsadapter!=null)
								shopsadapter.notifyDataSetChanged();
						}
					}
				}

			});
			btn_openclose.startAnimation(rotateAnimation);
			rl_content.startAnimation(translate);
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the
	 * timer thread are handled on the main thread, where views may be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == i_handlershow) {
				// Reports the user's position first; then only the currently selected list is
				// refetched, and nothing happens if neither button is selected.
				updateUserLocation();

				if (btn_riders.isSelected()) {
					// Rider pages build up across requests, so a periodic refresh starts again
					// from an empty list at page 1.
					if (listArrayData != null) {
						listArrayData.clear();
					}
					_riderpage = 1;
					LoadRiderData(new Runnable() {
						@Override
						public void run() {
							// The flag is set only around this synchronous block. The selection is
							// reset because the redraw rebuilt the markers that any highlighted
							// row pointed at.
							isOnLoadingDate = true;
							ShowRider(listArrayData);
								if(!isOnUnfold){//列表不在动画中
									rideradapter.setSelectItem(-1);
									rideradapter.notifyDataSetChanged();
								}
							isOnLoadingDate = false;
						};
					});
				
				} else if (btn_shops.isSelected()) {
					// No clearing is needed here because LoadShopData empties listShopData before
					// filling it.
					LoadShopData(new Runnable() {
						@Override
						public void run() {
							isOnLoadingDate = true;
							ShowShop(listShopData);
								if(!isOnUnfold){//列表不在动画中
									shopsadapter.setSelectItem(-1);
									shopsadapter.notifyDataSetChanged();
								}
							isOnLoadingDate = false;
						};
					});
				}

			}
		}

	};

	/**
	 * Stops both refresh sources so no further i_handlershow messages are posted after the
	 * activity is gone.
	 */
	protected void onDestroy() {
		Log.d("Res", "onDestroy");
		if (getNearbyRiderTimer != null) {
			getNearbyRiderTimer.cancel();
		}
		if (baidulocation != null) {
			baidulocation.StopLocation();// 关闭定位
			Log.i("Alarm", "onDestroy-百度定位-关闭");
			baidulocation = null;
		}
		super.onDestroy();
	}

	/**
	 * Fills the marker info window from the active data list, using the marker's title as the
	 * index.
	 */
	class CustomInfoWindowAdapter implements InfoWindowAdapter {

		/**
		 * Both views are inflated once and reused for every marker, so each render call must set
		 * every field it shows.
		 */
		@SuppressLint("InflateParams")
		private final View mWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
		@SuppressLint("InflateParams")
		private final View mContents = getLayoutInflater().inflate(R.layout.custom_info_contents, null);

		@Override
		public View getInfoWindow(Marker marker) {
			// The map uses a non-null result here as the whole window, so the map never asks for
			// getInfoContents while this returns mWindow.
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		@SuppressWarnings("unchecked")
		private void render(Marker marker, View view) {

			AsynImageView avator = ((AsynImageView) view.findViewById(R.id.badge));
			TextView title = (TextView) view.findViewById(R.id.title);
			// Every marker added in this class has a numeric title, either -1 for the user or a
			// list index, so this parse succeeds for them.
			Integer index = Integer.parseInt(marker.getTitle());
			if (index == -1) {
				// For the user's own marker, the stored avatar URL is loaded when it is non-empty;
				// otherwise the bundled default image is shown.
				if (appState.getUser_2().getUseravatar() != null && !"".equals(appState.getUser_2().getUseravatar())) {
					avator.loadFromUrl(appState.getUser_2().getUseravatar());
				} else {
					avator.setImageResource(R.drawable.avator);
				}
			} else if (markerType == MarkerType.rider) {
				avator.setVisibility(View.VISIBLE);
				title.setVisibility(View.VISIBLE);
				// An index outside the list returns early, so the reused view keeps whatever text
				// and image the previous marker left in it.
				if (index < 0 || index >= listArrayData.size()) {
					return;
				}
				Map<String, Object> map = listArrayData.get(index);
				if (map.containsKey("image_path")) {
					String imageString = map.get("image_path").toString();
					avator.loadFromUrl(imageString);
				} else {
					avator.setImageResource(R.drawable.avator);
				}
				avator.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else if (markerType == MarkerType.shop) {
				// Shop windows hide the image and title and show only the snippet, which ShowShop
				// sets to the shop name.
				avator.setVisibility(View.GONE);
				title.setVisibility(View.GONE);
				if (index < 0 || index >= listShopData.size()) {
					return;
				}
			}
			String snippet = marker.getSnippet();
			TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
			// A null snippet clears the text so the reused view does not show another marker's
			// snippet.
			if (snippet != null) {
				snippetUi.setText(snippet);
			} else {
				snippetUi.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		isOnResume = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isOnResume = false;
		super.onPause();
	}

	private void init() {
		// The map must exist before refresh, because refresh can post a message whose handling
		// redraws markers on mMap.
		setUpMapIfNeeded();
		refresh();// 定时刷新位置
	}

	
	private void refresh() {
		// When riding, a daemon Timer posts the first refresh after 500 ms and then one every
		// 180000 ms (3 × 60000). Any earlier timer is cancelled first, so only one runs.
		if (S.isOnRiding) {// 骑行时定时刷新
			if (getNearbyRiderTimer != null) {
				getNearbyRiderTimer.cancel();
			}
			getNearbyRiderTimer = new Timer(true);
			Log.i("google", "定时器-创建");
			getNearbyRiderTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(i_handlershow);
				}
			}, 500, 3 * 60000);

		} else {// 未骑行时 由定位回调刷新
			// When not riding, any earlier locator is stopped before a new one is created. The new
			// locator reports every 3 minutes, and each report posts the same refresh message.
			if (baidulocation != null) {
				baidulocation.StopLocation();// 关闭定位
				Log.i("Alarm", "onDestroy-百度定位-关闭");
				baidulocation = null;
			}
			baidulocation = new BaiduLocation(context_this);
			baidulocation.setLocTime(3 * 60000);
			baidulocation.StartLocation(new BaiduLocation.GetLocationListener() {
				@Override
				public void onGetLocation() {

					handler.sendEmptyMessage(i_handlershow);

				}
			});
		}
	}

	
	
	/**
	 * Sets up the map if it has not already been instantiated.
	 */
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			mMap = ((SupportMapFragment) (Object) getSupportFragmentManager().findFragmentById(i_map)).getMap();

			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				// Listeners and the first marker are set only when the fragment returned a map.
				// Otherwise mMap stays null and a later call can try again.
				setUpMap();
				mMap.getUiSettings().setZoomControlsEnabled(false);
			}
		}
	}

	/**
	 * Adds the listeners and a marker at the user's location (or a default
	 * location) and moves the camera there.
	 * <p>
	 * This should only be called when we are sure that {@link #mMap}
	 * is not null.
	 */
	private void setUpMap() {
		mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
		mMap.setOnMarkerClickListener(this);
		mMap.setOnInfoWindowClickListener(this);
		mMap.setOnMarkerDragListener(this);
		
		// With a known position, the camera opens at zoom 16 on the user; without one, it opens on
		// fixed coordinates at zoom 4. Either marker gets title "-1" but is not stored in
		// MyMarker.
		if (S.getUserLocationPoint() != null) {
			mMap.addMarker(new MarkerOptions().position(new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude())).title("-1"));
			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude())).zoom(16.0f).bearing(0.0f).tilt(0.0f).build()));
		} else {
			mMap.addMarker(new MarkerOptions().position(new LatLng(30.658601, 104.064855)).title("-1"));
			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(30.658601, 104.064855)).zoom(4.0f).bearing(0.0f).tilt(0.0f).build()));
		}
	}

	/**
	 * Builds a two-entry list of title and image resource maps.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		new HashMap<String, Object>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", "车行");
		map.put("img", R.drawable.talkicon);
		list.add(map);
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("title", "骑友");
		map1.put("img", R.drawable.iridingicon);
		list.add(map1);
		return list;
	}

	/**
	 * 加载骑友
	 */
	private void LoadRiderData(final Runnable callback) {

		// The dialog is shown only in the foreground, but every exit path below closes it.
		if(isOnResume)
		progressDialog.show("正在加载周边骑友");
		// Without a position there is nothing to search around, so the request is skipped and the
		// callback never runs.
		if (S.getUserLocationPoint() == null) {
			Toast.makeText(context_this, "定位中,无法获取骑友数据", Toast.LENGTH_SHORT).show();
			progressDialog.closeProgress();
		} else {
			Log.i("Alarm", "准备加载数据");
			try {
				String urlString = "services/mobile/location/nearriders2.shtml";
				HTTPUtils.httpPost(urlString, new ResultStringListener() {

					@Override
					public void getString(String str) {
						progressDialog.closeProgress();
						listview.stopLoadMore();
						try {
							Log.i("Alarm", "数据加载成功加载直播数据-骑友");
							JSONObject jsonobject = new JSONObject(str);
							if (jsonobject.getString("success").equals("true")) {
								// Only a reply whose success field is the string "true" fills the
								// list and runs the callback. Other replies are only logged, and
								// the list stays as it was.
								jsonobjectriderdate = new JSONArray(jsonobject.get("data").toString());
								if (listArrayData == null) {
									listArrayData = new ArrayList<Map<String, Object>>();
								}
								// For example, 20 items leave load-more on, and 7 items turn it
								// off because the last page has been reached.
								if (jsonobjectriderdate.length() < _rows) {
									listview.setPullLoadEnable(false);
								} else {
									listview.setPullLoadEnable(true);
								}
								// The list is not cleared here. Rider pages build up, and callers
								// that want a fresh list clear listArrayData and reset _riderpage
								// before calling.
								Utils.getList(jsonobjectriderdate, listArrayData);

								if (callback != null) {
									callback.run();
								}
							} else {
								Log.i("Alarm", "数据加载失败??" + str);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception e) {
						progressDialog.closeProgress();
						listview.stopLoadMore();
						// Undoes onLoadMore's increment, for example going from page 3 back to 2,
						// so the next load-more asks for the failed page again. Page 1 is never
						// decremented.
						if (_riderpage > 1)
							_riderpage--;
						Log.i("Alarm", "数据加载失败");
						super.getException(e);
					}

				}, new BasicNameValuePair("latitude", S.getUserLocationPoint().getLatitude() + ""), new BasicNameValuePair("longitude", S.getUserLocationPoint().getLongitude() + ""), new BasicNameValuePair("distance", 10000 + ""), new BasicNameValuePair("page", _riderpage + ""), new BasicNameValuePair("rows", _rows + ""), 
						new BasicNameValuePair("follow", isOnlyFriends?"1":null),
						new BasicNameValuePair("gender", sex>0?sex+"":null)
						
						);
			} catch (Exception e) {
				progressDialog.closeProgress();
				Log.i("Alarm", "数据加载失败");
				e.printStackTrace();
			}
		}
	}

	private void LoadShopData(final Runnable callback) {

		if (S.getUserLocationPoint() == null) {
			Toast.makeText(context_this, "定位中,无法获取车行数据", Toast.LENGTH_SHORT).show();
		} else {
			if(isOnResume)
				progressDialog.show("正在加载周边车店");
			String urlString = "services/mobile/location/nearbyshops.shtml";
			try {
				HTTPUtils.httpPost(urlString, new ResultStringListener() {

					@Override
					public void getString(String str) {
						progressDialog.closeProgress();
						try {
							Log.i("Alarm", "shop数据加载成功");
							JSONObject jsonobject = new JSONObject(str);
							if (jsonobject.getString("success").equals("true")) {
								jsonobjectshopdate = new JSONArray(jsonobject.get("data").toString());
								// The list is created on first use and emptied on every successful
								// load, so each shop reply replaces the previous one.
								if (listShopData == null) {
									listShopData = new ArrayList<Map<String, Object>>();
								}
								if (listShopData.size() > 0)
									listShopData.clear();

								Utils.getList(jsonobjectshopdate, listShopData);
								if (callback != null) {
									callback.run();
								}

							} else {

								Log.i("Alarm", "数据加载失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception e) {
						progressDialog.closeProgress();
						Log.i("Alarm", "数据加载失败");
						super.getException(e);
					}

				}, new BasicNameValuePair("cityname", appState.getUser_2().getCityName()), new BasicNameValuePair("latitude", S.getUserLocationPoint().getLatitude() + ""), new BasicNameValuePair("longitude", S.getUserLocationPoint().getLongitude() + ""), new BasicNameValuePair("distance", 10000 + ""), new BasicNameValuePair("page", _page + ""), new BasicNameValuePair("rows", _rows + ""));
			} catch (Exception e) {
				Log.i("Alarm", "数据加载失败");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Redraws every marker for the shop list. It requires mMap and a known user position.
	 */
	private void ShowShop(List<Map<String, Object>> listArray) {
		markerType = MarkerType.shop;
		List<LatLng> data = new ArrayList<LatLng>();
		if (listMarker == null) {
			listMarker = new ArrayList<Marker>();
		} else {
			listMarker.clear();
		}
		// Clearing the map also removes the old own marker, which is why MyMarker is re-added
		// right after.
		mMap.clear();

		MyMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude())).title("-1").snippet("我在这里"));

		for (int i = 0; i < listArray.size(); i++) {
			Map<String, Object> map = listArray.get(i);

			double nowLat = Double.parseDouble(map.get("latitude").toString());
			double nowLng = Double.parseDouble(map.get("longitude").toString());

			LatLng nowLatLng = new LatLng(nowLat, nowLng);

			// The marker title is the list index i, which the info window, marker clicks and row
			// clicks rely on to find the matching item.
			defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(i + "").snippet(map.get("name").toString())
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.aroundshop))
					);
			listMarker.add(defaultMarker);
			data.add(nowLatLng);
		}
	}

	/**
	 * Redraws every marker for the rider list. When the map is missing, it returns after emptying
	 * listMarker and draws nothing.
	 */
	private void ShowRider(List<Map<String, Object>> listArray) {
		markerType = MarkerType.rider;// 骑友
		List<LatLng> data = new ArrayList<LatLng>();
		if (listMarker == null) {
			listMarker = new ArrayList<Marker>();
		} else {
			listMarker.clear();
		}
		if (mMap != null) {
			mMap.clear();
		} else {
			return;
		}
		MyMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude())).title("-1").snippet("我在这里"));

		for (int i = 0; i < listArray.size(); i++) {
			Map<String, Object> map = listArray.get(i);
			double nowLat = Double.parseDouble(map.get("latitude").toString());
			double nowLng = Double.parseDouble(map.get("longitude").toString());
			LatLng nowLatLng = new LatLng(nowLat, nowLng);
			String imgPath = null;
			// The avatar path is optional; SetIconAvator uses a fixed path when it is absent.
			if (map.containsKey("avatar_path")) {
				imgPath = map.get("avatar_path").toString();
			}
			/**
			 * 按在线状态设置标记颜色和头像背景
			 */
			if (Integer.parseInt(map.get("isonline").toString()) == 1) {

				// Online riders (isonline equal to 1) get a hue 0 pin and the online background;
				// all others get hue 180 and the plain background. The pin stays until the avatar
				// image replaces it.
				defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(i + "").snippet(map.get("name").toString())
						.icon(BitmapDescriptorFactory.defaultMarker(0f)));

				// The marker is added to listMarker before SetIconAvator runs, because that method
				// fetches it with listMarker.get(i).
				listMarker.add(defaultMarker);
				SetIconAvator(i, imgPath, true);
			} else {

				defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(i + "").snippet(map.get("name").toString())
				.icon(BitmapDescriptorFactory.defaultMarker(180f)));
				listMarker.add(defaultMarker);
				SetIconAvator(i, imgPath, false);
			}
			data.add(nowLatLng);
		}

	}

	/**
	 * Scales to exactly width by height, ignoring the aspect ratio. The decoded source is recycled
	 * unless it is itself the returned bitmap. For example, at density 2.0 the marker background is
	 * 100 by 118 px.
	 */
	public Bitmap setImageResourceWithSacle(int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		Matrix m = new Matrix();
		// Scale factors are target over source per axis. For example, an 80 by 90 source scaled to
		// 100 by 118 uses 1.25 horizontally and about 1.31 vertically.
		m.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		if (resizeBmp != bitmap)
			bitmap.recycle();
		return resizeBmp;

	}

	@SuppressLint("InflateParams")
	private void SetIconAvator(final int i, String imgPath, Boolean isOnline) {
		Log.i("temp", "图片地址" + imgPath);
		// Each marker gets its own inflated view, so several avatar loads in flight never share
		// one layout.
		final LinearLayout avatorview = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_avator, null);

		// 设置背景
		BitmapDrawable bd;
		if (isOnline) {
			bd = new BitmapDrawable(setImageResourceWithSacle(R.drawable.aroundlive_on, px_width, px_height));
		} else {
			bd = new BitmapDrawable(setImageResourceWithSacle(R.drawable.aroundlive, px_width, px_height));
		}
		avatorview.setBackgroundDrawable(bd);

		// When there is no avatar path, a fixed path is passed instead, so an image load is always
		// attempted.
		if (imgPath == null)
			imgPath = "images/avator";
		AsynImageView avator = (AsynImageView) avatorview.findViewById(R.id.marker_useravator);
		final Marker marker = listMarker.get(i);
		if (imgPath != null) {
			// Loads the avatar at px by px (41dp square). The marker icon is replaced only in the
			// done callback.
			avator.loadFromUrlWithScale(isOnline, imgPath, px, px, new AsynImageView.ICallback() {
				@Override
				public void done(AsynImageView imgview, Bitmap bmp) {
					// The marker was captured when it was created, and the icon is swapped only
					// after the avatar finishes loading. If ShowRider runs again first, that
					// marker is no longer in listMarker and is skipped.
					if (listMarker.contains(marker))
						marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(avatorview)));
				}

				@Override
				public void loading(AsynImageView imgView, long mCurrent, long mTold) {

				}
			});
		}
	}

	public static Bitmap convertViewToBitmap(View view) {
		// Measuring with UNSPECIFIED lets the view take its natural size, and layout then places
		// it at the origin with that size before it is drawn into the cache.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		// The bitmap returned is the view's own drawing cache; it belongs to the view rather than
		// a separate copy made here.
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

	}

	@Override
	public void onMarkerDragEnd(Marker arg0) {

	}

	@Override
	public void onMarkerDragStart(Marker arg0) {

	}

	/**
	 * 点显示窗口 事件
	 */
	@SuppressWarnings("unused")
	@Override
	public void onInfoWindowClick(Marker mark) {
		// Only rider markers open a profile; taps on shop windows do nothing.
		if (markerType == MarkerType.rider) {
			Log.i("send", "mark=" + listMarker.indexOf(mark));
			// The own marker is not in listMarker, so index -1 opens the logged-in user's history.
			// Any other marker opens the history of the rider at the same list index, using that
			// rider's id.
			if (listMarker.indexOf(mark) < 0) {// 我的位置
				Intent in=new Intent(GMapRoundDetailActivity.this, UserHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("user_id", appState.getUser_2().getId());
				in.putExtras(bundle);
				this.startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out); 
			} else if (listMarker.indexOf(mark) < listArrayData.size()) {
				Map<String, Object> user = listArrayData.get(listMarker.indexOf(mark));
				Intent in=new Intent(GMapRoundDetailActivity.this, UserHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("user_id", Integer.parseInt(user.get("id").toString()));
				in.putExtras(bundle);
				this.startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out); 
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Highlights and scrolls to the row that matches the marker; the own marker (index -1)
		// changes nothing in the list.
		if (listMarker.indexOf(marker) >= 0) {
			if (btn_riders.isSelected()) {
				rideradapter.setSelectItem(listMarker.indexOf(marker));
				rideradapter.notifyDataSetChanged();
				listview.setSelection(listMarker.indexOf(marker));
			} else {
				shopsadapter.setSelectItem(listMarker.indexOf(marker));
				shopsadapter.notifyDataSetChanged();
				listview.setSelection(listMarker.indexOf(marker));
			}
		}
		// Returning false lets the map run its default marker click handling as well, which
		// centres the camera and shows the info window.
		return false;
	}

	/**
	 * 更新用户位置
	 */
	private void updateUserLocation() {
		Log.i("google", "更新用户城市");
		if (S.getUserLocationPoint() != null) {
			try {
				// The message has the form {type: "updateAroundLocation", data: {longitude,
				// latitude, user_id}, userid}. Without a known position, nothing is sent.
				JSONObject user = new JSONObject();
				user.put("longitude", S.getUserLocationPoint().getLongitude());
				user.put("latitude", S.getUserLocationPoint().getLatitude());
				user.put("user_id", appState.getUser_2().getId());
				final JSONObject obj = new JSONObject();
				obj.put("type", "updateAroundLocation");
				obj.put("data", user);
				obj.put("userid", appState.getUser_2().getId());
				// The socket send runs on a new thread, so the main-thread handler does not wait
				// for the reply.
				new Thread() {
					@Override
					public void run() {
						JSONObject getSocketJson = SocketTrans.sendSocket(obj);
						Log.i("google", "更新用户城市获得的数据" + getSocketJson.toString());
					};
				}.start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Only rider results page. The shop list turns load-more off, so this does nothing for
		// shops.
		if (markerType == MarkerType.rider) {
			// The page is advanced before the request; LoadRiderData's failure path steps it back.
			_riderpage++;
			LoadRiderData(new Runnable() {
				public void run() {
					btn_riders.setSelected(true);
					btn_shops.setSelected(false);
					ShowRider(listArrayData);
					// The adapter is rebuilt over the now longer list after each page.
					rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
					listview.setAdapter(rideradapter);
				}
			});
		}
	}

	@Override
	public void onScrollToTop() {
	}

	private OnClickListener clickHandler = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the return button uses this listener: it closes the activity and plays the
			// slide-right transition.
			switch (v.getId()) {
			case R.id.arounddetail_returnbtn:
				GMapRoundDetailActivity.this.finish();
				GMapRoundDetailActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			}

		}
	};
	
	public int DP2PX(int dp_value) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel. At density 1.5, 41dp is 61.5 +
		// 0.5, which gives 62 px.
		return (int) (dp_value * scale + 0.5f);
	}
	
	public int PX2DP(int px_value) {
		final float scale = getResources().getDisplayMetrics().density;
		// The reverse conversion with the same rounding: 82 px at density 2.0 is 41 + 0.5, which
		// truncates to 41dp.
		return (int) (px_value / scale + 0.5f);
	}

}
