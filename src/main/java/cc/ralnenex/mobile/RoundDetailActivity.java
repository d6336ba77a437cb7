/*
 * Shows a map of nearby riders, shops or bike-rent points next to a sliding list of the same
 * entries. Three tab buttons choose which kind is shown. Each tab's rows come from a LoadXData
 * call over HTTPUtils.httpPost and are kept as lists of maps. A callback then redraws the markers
 * through ShowRider, ShowShop or ShowBike and installs a list adapter. listMarker keeps the
 * markers in the same order as the active rows, so a row index, a marker's position in listMarker
 * and the number in its title all match; item clicks, marker clicks, info windows and avatar loads
 * depend on that. A timer or a BaiduLocation listener posts a message to handler, which reloads
 * the selected tab.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RightSlideMenuAdapter;
import cc.ralnenex.adapter.RightSlideMenuBikeAdapter;
import cc.ralnenex.adapter.RightSlideMenuShopAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BaiduLocation;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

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
 * The activity is its own XListView listener for paging and the AMap marker and info-window click
 * listener; setUpMap registers both map listeners.
 */
public class RoundDetailActivity extends BaseFragmentActivity implements XListView.IXListViewListener,
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {

	/**
	 * 内置地图
	 */
	private boolean isGaoDeMap = true;
	/**
	 * Layout and map-fragment ids, read by setContentView and by setUpMapIfNeeded.
	 */
	private int i_Rlayout = R.layout.activity_arounddetail;
	private int i_map = R.id.map;
	/**
	 * Same object as this, kept in a field so anonymous listeners can pass the activity as a
	 * Context.
	 */
	private Context context_this = this;

	/**
	 * Created by refresh only while S.isOnRiding. It posts the reload message periodically, and
	 * refresh or onDestroy cancel it.
	 */
	private Timer getNearbyRiderTimer;
	private AMap mMap;
	/**
	 * Rows for the rider, shop and bike tabs, one map per entry, read by key (latitude, longitude,
	 * name, plus id and isonline for riders). Each stays null until its tab's first successful
	 * load, and the tab buttons use that null to decide whether to fetch.
	 */
	private List<Map<String, Object>> listArrayData = null;
	private List<Map<String, Object>> listShopData = null;
	private List<Map<String, Object>> listBikeData = null;

	/**
	 * Set on every marker click. The handler checks it together with btn_openclose's selected
	 * state and clears it after spinning the button.
	 */
	private boolean hasMarkInfoShow = false;
	/**
	 * True while a handler-triggered reload redraws the map; btn_openclose ignores clicks while it
	 * is set.
	 */
	private boolean isOnLoadingDate = false;

	private String rightState = "menu";
	/**
	 * defaultMarker is the last marker a Show loop added; MyMarker is the user's own marker,
	 * always titled -1 and never put into listMarker.
	 */
	private Marker defaultMarker;
	private Marker MyMarker;

	/**
	 * Set by each Show method to the kind it drew last, so info-window rendering and clicks know
	 * which data list the marker indexes refer to.
	 */
	private MarkerType markerType;
	private RelativeLayout rl_choose;
	private RelativeLayout rl_content;
	private RelativeLayout rl_zoom;
	private XListView listview;
	/**
	 * Markers for the active rows in row order, so index i here is row i there. The user's marker
	 * is not included, so indexOf gives -1 for it.
	 */
	private List<Marker> listMarker = null;
	/**
	 * Shop requests always send _page, which nothing here changes. The rider and bike pages start
	 * at 1 and onLoadMore raises them.
	 */
	private int _page = 1;
	/**
	 * Page size sent with every request. A response shorter than this turns load-more off; for
	 * example, 20 rows keeps it on and 7 turns it off.
	 */
	private int _rows = 20;
	private int _riderpage = 1;
	private int _bikepage = 1;
	/**
	 * Message id that both the timer task and the location listener send to handler.
	 */
	private int i_handlershow = 111100;
	private RightSlideMenuAdapter rideradapter;
	private RightSlideMenuShopAdapter shopsadapter;
	private RightSlideMenuBikeAdapter bikesadapter;

	private CountProgress progressDialog;

	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	private RadioButton rb6;

	/**
	 * True while transAnim's slide runs. Reload callbacks skip resetting the list selection during
	 * that time.
	 */
	private boolean isOnUnfold = false; // 是否正在打开

	/**
	 * Raw data arrays from the last successful response of each kind, converted into the matching
	 * list by Utils.getList.
	 */
	private JSONArray jsonobjectriderdate;
	private JSONArray jsonobjectshopdate;
	private JSONArray jsonobjectbikedate;

	private RotateAnimation rotateAnimation;

	/**
	 * Rider filter set by the six radio buttons. rb1 to rb3 mean all riders with sex 0, 1 or 2,
	 * and rb4 to rb6 are the same with isOnlyFriends set. Sex 0 sends no gender value.
	 */
	private boolean isOnlyFriends = false;
	private int sex = 0;

	/**
	 * 定位系统对象
	 */
	private BaiduLocation baidulocation;

	/**
	 * 控件定义
	 */
	private Button btnreturn;
	private Button btn_shops;
	private Button btn_riders;
	private Button btn_zoomin;
	private Button btn_zoomout;
	private Button btn_location;
	private Button btn_bikes;

	/**
	 * Its selected state records which of the two list positions is current; each spin animation's
	 * end flips it.
	 */
	private Button btn_openclose;
	private RalnenexApplication appState;

	/**
	 * 是否已进活动
	 */
	private boolean isOnResume = false;

	/**
	 * Result of the last bike load, so switching back to the bike tab restores whether load-more
	 * is enabled.
	 */
	private boolean is_bikemore = true;

	/**
	 * Lets onResume show the loading dialog once. It is cleared there, by a rider load started
	 * while resumed, or when a rider load finds no location.
	 */
	private boolean is_needshowprogress = true;

	/**
	 * Sets up the map and reload trigger through init, then wires the views, restores the saved
	 * rider filter and starts the first rider load. That load's callback makes the rider tab
	 * current.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 需在onCreate前设置
		if (isGaoDeMap) {
			MapsInitializer.sdcardDir = S.gaodemappath;
		}

		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);

		appState = ((RalnenexApplication) getApplicationContext());
		// init runs setUpMapIfNeeded and refresh, so mMap exists before any Show call below;
		// progressDialog is created right after.
		init();
		progressDialog = new CountProgress(context_this);

		btnreturn = (Button) findViewById(R.id.arounddetail_returnbtn);
		btnreturn.setOnClickListener(clickHandler);

		rl_zoom = (RelativeLayout) findViewById(R.id.rl_zoom);

		// 列表
		listview = (XListView) findViewById(R.id.ll_listview_content);

		// Pull-to-refresh is turned off, and only paging at the bottom of the list is offered.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);
		// 设置监听器
		listview.setXListViewListener(this);
		// 设置右边listview的项单击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// arg3 is used as the row index into both the data list and listMarker, which the Show
			// methods fill in the same order. The map centres on that row at zoom 15 and opens its
			// marker's info window. The rider branch ignores indexes past listArrayData.
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				if (btn_riders.isSelected()) {
					rideradapter.setSelectItem((int) arg3);
					rideradapter.notifyDataSetChanged();
					if (listArrayData != null && (int) arg3 < listArrayData.size()) {
						Map<String, Object> map = listArrayData.get((int) arg3);
						double d_lat = Double.parseDouble(map.get("latitude").toString());
						double d_lng = Double.parseDouble(map.get("longitude").toString());
						LatLng moveLatLng = new LatLng(d_lat, d_lng);

						// 移动地图到该位置
						mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
								.target(moveLatLng).zoom(15).bearing(0).tilt(0).build()));

						// The same index is valid here because ShowRider adds one marker per row
						// before it adds the user's own marker.
						Marker mk = listMarker.get((int) arg3);
						mk.showInfoWindow();
					}
				} else if (btn_shops.isSelected()) {
					shopsadapter.setSelectItem((int) arg3);
					shopsadapter.notifyDataSetChanged();
					Map<String, Object> map = listShopData.get((int) arg3);
					double d_lat = Double.parseDouble(map.get("latitude").toString());
					double d_lng = Double.parseDouble(map.get("longitude").toString());
					LatLng moveLatLng = new LatLng(d_lat, d_lng);

					// 移动地图到该位置
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
							.target(moveLatLng).zoom(15).bearing(0).tilt(0).build()));

					Marker mk = listMarker.get((int) arg3);
					mk.showInfoWindow();
				} else if (btn_bikes.isSelected()) {
					bikesadapter.setSelectItem((int) arg3);
					bikesadapter.notifyDataSetChanged();
					Map<String, Object> map = listBikeData.get((int) arg3);
					double d_lat = Double.parseDouble(map.get("latitude").toString());
					double d_lng = Double.parseDouble(map.get("longitude").toString());
					LatLng moveLatLng = new LatLng(d_lat, d_lng);

					// 移动地图到该位置
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
							.target(moveLatLng).zoom(15).bearing(0).tilt(0).build()));

					Marker mk = listMarker.get((int) arg3);
					mk.showInfoWindow();
				}
			}
		});

		// 列表容器
		rl_content = (RelativeLayout) findViewById(R.id.rl_content_list);
		rl_choose = (RelativeLayout) findViewById(R.id.rl_choose);
		// 缩小按钮
		btn_zoomin = (Button) findViewById(R.id.zoomin);
		btn_zoomin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lowers the zoom by one level (for example 15 to 14), but only while it is above
				// the map's minimum.
				float nowZoom = mMap.getCameraPosition().zoom;// 获取缩放级别

				if (nowZoom > mMap.getMinZoomLevel()) {
					mMap.animateCamera(CameraUpdateFactory.zoomTo((nowZoom - 1)));// 设置缩放级别
				}
			}
		});

		// 放大按钮
		btn_zoomout = (Button) findViewById(R.id.zoomout);
		btn_zoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Raises the zoom by one level (for example 15 to 16), but only while it is below
				// the map's maximum.
				float nowZoom = mMap.getCameraPosition().zoom;// 获取缩放级别

				if (nowZoom < mMap.getMaxZoomLevel()) {
					mMap.animateCamera(CameraUpdateFactory.zoomTo((1 + nowZoom)));// 设置缩放级别
				}
			}
		});

		// 定位
		btn_location = (Button) findViewById(R.id.btn_location);
		btn_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the user's marker if a Show method or an earlier click created it.
				// Otherwise it builds one from S.getUserLocationPoint, or only shows a toast while
				// no location is known.
				if (MyMarker != null) {
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
							.target(MyMarker.getPosition()).zoom(16).bearing(0).tilt(0).build()));
					MyMarker.showInfoWindow();
				} else {
					if (S.getUserLocationPoint() != null) {
						// 显示用户
						MyMarker = mMap.addMarker(new MarkerOptions()
								.position(
										new LatLng(S.getUserLocationPoint().getLatitude(), S
												.getUserLocationPoint().getLongitude())).title(("-1"))
								.snippet(("我在这里")));

						mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
								.target(MyMarker.getPosition()).zoom(16).bearing(0).tilt(0).build()));

						MyMarker.showInfoWindow();
					} else {
						Toast.makeText(context_this, "正在定位中,请稍后", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		// 显示租车点列表--进行切换
		btn_bikes = (Button) findViewById(R.id.btn_bikes);
		// 显示租车点列表--进行切换
		btn_bikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cached bike rows are redrawn at once and load-more follows is_bikemore.
				// Otherwise the tab only switches inside LoadBikeData's callback, which runs only
				// on a successful response.
				listview.setPullLoadEnable(true);
				// bikerent
				markerType = MarkerType.bikes;
				if (listBikeData != null) {
					btn_openclose.setSelected(false);
					btn_bikes.setSelected(true);
					btn_riders.setSelected(false);
					btn_shops.setSelected(false);
					// Markers are rebuilt before the new adapter is set, so listMarker matches the
					// rows the adapter shows.
					ShowBike(listBikeData);

					bikesadapter = new RightSlideMenuBikeAdapter(context_this, listBikeData, false);
					listview.setAdapter(bikesadapter);

					listview.setPullLoadEnable(is_bikemore);
				} else {
					LoadBikeData(new Runnable() {
						public void run() {
							btn_openclose.setSelected(false);
							btn_bikes.setSelected(true);
							btn_riders.setSelected(false);
							btn_shops.setSelected(false);
							ShowBike(listBikeData);

							bikesadapter = new RightSlideMenuBikeAdapter(context_this, listBikeData, false);
							listview.setAdapter(bikesadapter);
						}
					});
				}
			}
		});

		// 显示用户列表--进行切换
		btn_riders = (Button) findViewById(R.id.btn_rider);
		// 显示用户列表--进行切换
		btn_riders.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With cached rows, the existing rideradapter is reused because it was built over
				// listArrayData itself.
				listview.setPullLoadEnable(true);
				markerType = MarkerType.rider;
				if (listArrayData != null) {
					btn_openclose.setSelected(false);
					btn_bikes.setSelected(false);
					btn_riders.setSelected(true);
					btn_shops.setSelected(false);
					ShowRider(listArrayData);

					listview.setAdapter(rideradapter);
				} else {
					LoadRiderData(new Runnable() {
						public void run() {
							btn_openclose.setSelected(false);
							btn_bikes.setSelected(false);
							btn_riders.setSelected(true);
							btn_shops.setSelected(false);
							ShowRider(listArrayData);
							rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
							listview.setAdapter(rideradapter);
						}
					});
				}
			}
		});

		// 显示车店列表--进行切换
		btn_shops = (Button) findViewById(R.id.btn_shops);
		// 显示车店列表--进行切换
		btn_shops.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 不允许加载更多
				listview.setPullLoadEnable(false);
				markerType = MarkerType.shop;
				if (listShopData != null) {
					btn_openclose.setSelected(false);
					btn_bikes.setSelected(false);
					btn_riders.setSelected(false);
					btn_shops.setSelected(true);
					ShowShop(listShopData);
					shopsadapter = new RightSlideMenuShopAdapter(context_this, listShopData, false);
					listview.setAdapter(shopsadapter);
				} else {
					LoadShopData(new Runnable() {
						public void run() {
							btn_bikes.setSelected(false);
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

		// 列表--展开/收起
		btn_openclose = (Button) findViewById(R.id.btn_openclose);
		btn_openclose.setSelected(false);
		btn_openclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks during a handler redraw are dropped. transAnim receives the button's
				// current selected state to choose the slide direction.
				if (!isOnLoadingDate) {
					transAnim(btn_openclose.isSelected());
				}
			}
		});

		// 更多
		Button btn_more = (Button) findViewById(R.id.arounddetail_morebtn);
		btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter panel only toggles while the rider tab is current.
				if (btn_riders.isSelected()) {
					if (rl_choose.getVisibility() == View.INVISIBLE) {
						rl_choose.setVisibility(View.VISIBLE);
					} else {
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

		// The saved choice (default 1) restores both the checked button and the filter. A stored
		// value outside 1 to 6 checks nothing and keeps the defaults of all riders and any sex.
		int sel_btn = SPUtils.getInt("rounddetail_sel", 1);
		if (sel_btn == 1) {
			rb1.setChecked(true);
			isOnlyFriends = false;
			sex = 0;
		} else if (sel_btn == 2) {
			rb2.setChecked(true);
			isOnlyFriends = false;
			sex = 1;
		} else if (sel_btn == 3) {
			rb3.setChecked(true);
			isOnlyFriends = false;
			sex = 2;
		} else if (sel_btn == 4) {
			rb4.setChecked(true);
			isOnlyFriends = true;
			sex = 0;
		} else if (sel_btn == 5) {
			rb5.setChecked(true);
			isOnlyFriends = true;
			sex = 1;
		} else if (sel_btn == 6) {
			rb6.setChecked(true);
			isOnlyFriends = true;
			sex = 2;
		}

		RadioGroup chooseGroup = (RadioGroup) findViewById(R.id.genderGroup);
		chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each choice is saved so the next onCreate restores it.
				if (checkedId == rb1.getId()) {
					SPUtils.saveInt("rounddetail_sel", 1);
					isOnlyFriends = false;
					sex = 0;
				} else if (checkedId == rb2.getId()) {
					SPUtils.saveInt("rounddetail_sel", 2);
					isOnlyFriends = false;
					sex = 1;
				} else if (checkedId == rb3.getId()) {
					SPUtils.saveInt("rounddetail_sel", 3);
					isOnlyFriends = false;
					sex = 2;
				} else if (checkedId == rb4.getId()) {
					SPUtils.saveInt("rounddetail_sel", 4);
					isOnlyFriends = true;
					sex = 0;
				} else if (checkedId == rb5.getId()) {
					SPUtils.saveInt("rounddetail_sel", 5);
					isOnlyFriends = true;
					sex = 1;
				} else if (checkedId == rb6.getId()) {
					SPUtils.saveInt("rounddetail_sel", 6);
					isOnlyFriends = true;
					sex = 2;
				}

				// Any change hides the panel, empties the rider rows and reloads from page one,
				// because the old rows were fetched with a different filter.
				rl_choose.setVisibility(View.INVISIBLE);
				if (listArrayData != null) {
					listArrayData.clear();
				}
				_riderpage = 1;
				LoadRiderData(new Runnable() {
					public void run() {
						btn_riders.setSelected(true);
						btn_shops.setSelected(false);
						ShowRider(listArrayData);
						// The adapter is built only the first time. After that it is notified, and
						// only while btn_openclose is not selected.
						if (rideradapter == null) {
							rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
							listview.setAdapter(rideradapter);
						} else if (!btn_openclose.isSelected()) {
							rideradapter.notifyDataSetChanged();
						}
					}
				});
			}
		});

		// 加载骑友
		LoadRiderData(new Runnable() {

			@Override
			public void run() {
				// Runs only after a successful load. With no location, LoadRiderData just shows a
				// toast and the rider tab is not selected here.
				markerType = MarkerType.rider;
				btn_riders.setSelected(true);
				btn_shops.setSelected(false);
				ShowRider(listArrayData);
				rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
				listview.setAdapter(rideradapter);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops both reload triggers so no further messages arrive, then destroys every marker
		// still in listMarker.
		if (getNearbyRiderTimer != null) {
			getNearbyRiderTimer.cancel();
		}
		if (baidulocation != null) {
			baidulocation.StopLocation();
			baidulocation = null;
		}

		super.onDestroy();
		if (listMarker != null) {
			for (Marker m : listMarker) {
				m.destroy();
			}
		}
	}

	@Override
	protected void onPause() {
		isOnResume = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The first rider request from onCreate goes out before isOnResume is true, so its dialog
		// is shown here and closed by its response. If no location was available, LoadRiderData
		// has already cleared the flag.
		if (is_needshowprogress) {
			is_needshowprogress = false;
			progressDialog.show("正在加载周边骑友");
		}
		isOnResume = true;
		super.onResume();
	}

	/**
	 * Handles the back button: it finishes with a slide-out transition.
	 */
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.arounddetail_returnbtn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			}
		}
	};

	private void init() {
		setUpMapIfNeeded();
		refresh();
	}

	/**
	 * Created on the activity's thread, so the Timer and location callbacks reach the views only
	 * through its messages. On the rider tab it clears the rows and reloads from page one. On the
	 * shop tab LoadShopData replaces the rows itself.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == i_handlershow) {
				updateUserLocation();

				if (btn_riders.isSelected()) {
					// 当列表处于打开的时候，点击会自动折叠，此时需要标记为false
					if (btn_openclose.isSelected() && hasMarkInfoShow) {
						// Same 250 ms spin as onMarkerClick; the end of the spin flips
						// btn_openclose's selected state again.
						hasMarkInfoShow = false;
						rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						rotateAnimation.setDuration(250);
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
								btn_openclose.clearAnimation();
								btn_openclose.setSelected(!btn_openclose.isSelected());
							}

						});

						btn_openclose.startAnimation(rotateAnimation);

					}

					if (listArrayData != null) {
						listArrayData.clear();
					}
					_riderpage = 1;
					LoadRiderData(new Runnable() {
						public void run() {
							// isOnLoadingDate brackets the redraw so btn_openclose clicks are
							// dropped meanwhile. The list selection is reset to none (-1) unless a
							// slide is running.
							isOnLoadingDate = true;
							// 在系统发送更新地理位置的通知
							ShowRider(listArrayData);

							if (!isOnUnfold) {
								rideradapter.setSelectItem(-1);
								rideradapter.notifyDataSetChanged();
							}
							isOnLoadingDate = false;
						}
					});
				} else if (btn_shops.isSelected()) {
					LoadShopData(new Runnable() {
						public void run() {
							isOnLoadingDate = true;
							// 在系统发送更新地理位置的通知
							ShowShop(listShopData);

							if (!isOnUnfold) {
								shopsadapter.setSelectItem(-1);
								shopsadapter.notifyDataSetChanged();
							}
							isOnLoadingDate = false;
						}
					});
				}
			}
		}
	};

	/**
	 * value is btn_openclose's current selected state. True slides rl_content up by the list's
	 * height and false slides it down; for a 600 px list the offset is -600 or +600.
	 */
	private void transAnim(boolean value) {
		isOnUnfold = true;
		// The button stays unclickable, and isOnUnfold stays true, until the slide ends.
		btn_openclose.setClickable(false);
		final int i_margin;
		if (value) {
			i_margin = listview.getHeight() * -1;
		} else {
			i_margin = listview.getHeight();
		}

		rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(250);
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

		// Both animations last 250 ms, so they finish together. fillAfter holds rl_content in
		// place until the end handler moves it for real.
		TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, i_margin);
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
				isOnUnfold = false;
				// The animation is cleared before offsetTopAndBottom, so the final position comes
				// from the real offset and not from the fill-after transform. rl_zoom jumps the
				// same distance without animating.
				rl_content.clearAnimation();
				rl_content.offsetTopAndBottom(i_margin);
				rl_zoom.offsetTopAndBottom(i_margin);

				btn_openclose.clearAnimation();
				btn_openclose.setSelected(!btn_openclose.isSelected());
				btn_openclose.setClickable(true);

				// When the flipped button ends up not selected, it refreshes the rider adapter on
				// the rider tab or shopsadapter otherwise. Null adapters are skipped.
				if (!btn_openclose.isSelected()) {
					if (btn_riders.isSelected()) {
						if (rideradapter != null) {
							rideradapter.notifyDataSetChanged();
						}
					} else {
						if (shopsadapter != null) {
							shopsadapter.notifyDataSetChanged();
						}
					}
				}
			}

		});

		btn_openclose.startAnimation(rotateAnimation);
		rl_content.startAnimation(translate);
	}

	/**
	 * While riding, a daemon Timer posts the reload message after 500 ms and then every 180000 ms
	 * (3 minutes). Otherwise a new BaiduLocation with a 180000 ms interval posts it on each
	 * location callback. An earlier trigger of the same kind is stopped first.
	 */
	private void refresh() {
		if (S.isOnRiding) {
			if (getNearbyRiderTimer != null) {
				getNearbyRiderTimer.cancel();
			}
			getNearbyRiderTimer = new Timer(true);
			Log.i("google","定时器-创建");
			getNearbyRiderTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The TimerTask runs on the timer's thread, so it only sends a message and
					// leaves view work to handler.
					handler.sendEmptyMessage(i_handlershow);
				}
			}, 500, 180000L);
		} else {
			if (baidulocation != null) {
				baidulocation.StopLocation();
				Log.i("Alarm", "onDestroy-百度定位-关闭");
				baidulocation = null;
			}

			baidulocation = new BaiduLocation(this);
			baidulocation.setLocTime(180000);
			baidulocation.StartLocation(new BaiduLocation.GetLocationListener() {
				@Override
				public void onGetLocation() {
					handler.sendEmptyMessage(i_handlershow);
				}
			});
		}
	}

	/**
	 * Only when getMap returns a map are the listeners and first marker set up; otherwise mMap
	 * stays null. The built-in zoom controls are hidden because the layout has its own zoom
	 * buttons.
	 */
	private void setUpMapIfNeeded() {
		if (mMap == null) {
			mMap = ((SupportMapFragment) (Object) getSupportFragmentManager().findFragmentById(i_map)).getMap();
			if (mMap != null) {
				setUpMap();
				mMap.getUiSettings().setZoomControlsEnabled(false);
			}
		}
	}

	/**
	 * Registers the info-window adapter and this activity's click listeners. It then places a
	 * marker titled -1 and centres the camera on the user's location at zoom 16, or on a fixed
	 * point at zoom 4 when no location is known.
	 */
	private void setUpMap() {
		mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());

		mMap.setOnMarkerClickListener(this);
		mMap.setOnInfoWindowClickListener(this);

		if (S.getUserLocationPoint() != null) {
			// 显示用户
			mMap.addMarker(new MarkerOptions().position(
					new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint()
							.getLongitude())).title("-1"));

			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(
					new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint()
							.getLongitude())).zoom(16).bearing(0).tilt(0).build()));

		} else {
			mMap.addMarker(new MarkerOptions().position(new LatLng(30.658601, 104.064855)).title("-1"));

			mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(new LatLng(30.658601, 104.064855)).zoom(4).bearing(0).tilt(0).build()));
		}
	}

	/**
	 * 返回菜单数据内容
	 */
	private List<Map<String, Object>> getData() {
		// Returns two new maps, each holding a title string and a drawable id under the key img.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		map = new HashMap<String, Object>();
		map.put("title", "车行");
		map.put("img", R.drawable.talkicon);
		list.add(map);

		map = new HashMap<String, Object>();
		map.put("title", "骑友");
		map.put("img", R.drawable.iridingicon);
		list.add(map);

		return list;
	}

	/**
	 * 加载周边用户
	 */
	private void LoadRiderData(final Runnable callback) {
		// Posts the location, a distance of 10000, the page, the page size and the filter. On
		// success it fills listArrayData via Utils.getList without clearing it, so callers that
		// want a fresh list clear it first. The callback runs only when success is true.
		String genderValue = null;
		// Without a location no request is made and the callback never runs. The dialog is closed
		// and the first-resume dialog is cancelled.
		if (S.getUserLocationPoint() == null) {
			is_needshowprogress = false;
			progressDialog.closeProgress();
			Toast.makeText(context_this, "定位中,无法获取骑友数据", Toast.LENGTH_SHORT).show();
		} else {
			String urlString = "services/mobile/location/nearriders2.shtml";
			// The dialog is shown here only once the activity is resumed; before that, onResume
			// shows it.
			if (isOnResume) {
				is_needshowprogress = false;
				progressDialog.show("正在加载周边骑友");
			}

			// follow is sent as 1 only for friends-only. gender is sent only when sex is 1 or 2;
			// otherwise both values are null.
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {

				@Override
				public void getJSON(JSONObject jsonobject) {
					// Every response closes the dialog and ends the list's load-more state before
					// the result is parsed.
					progressDialog.closeProgress();
					listview.stopLoadMore();
					try {
						Log.i("Alarm", "数据加载成功加载直播数据-骑友");
						// If success is false, the response is only logged and the callback is
						// skipped.
						if (jsonobject.getBoolean("success")) {
							jsonobjectriderdate = jsonobject.getJSONArray("data");
							if (listArrayData == null) {
								listArrayData = new ArrayList<Map<String, Object>>();
							}

							if (jsonobjectriderdate.length() < _rows) {
								listview.setPullLoadEnable(false);
							} else {
								listview.setPullLoadEnable(true);
							}
							Utils.getList(jsonobjectriderdate, listArrayData);

							if (callback != null) {
								callback.run();
							}
						} else {
							Log.i("Alarm", "数据加载失败??");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					progressDialog.closeProgress();
					listview.stopLoadMore();
					// A failed request steps the page back, so the next load-more asks for the
					// same page again. Page 1 is never lowered.
					if (_riderpage > 1)
						_riderpage--;

					Log.i("Alarm", "数据加载失败");
					super.getException(ex);
				}
			}, new BasicNameValuePair("latitude", S.getUserLocationPoint().getLatitude() + ""),
					new BasicNameValuePair("longitude", S.getUserLocationPoint().getLongitude() + ""),
					new BasicNameValuePair("distance", 10000 + ""),
					new BasicNameValuePair("page", _riderpage + ""), new BasicNameValuePair("rows", _rows + ""),
					new BasicNameValuePair("follow", isOnlyFriends ? "1" : null),
					new BasicNameValuePair("gender", sex > 0 ? sex + "" : genderValue));
		}
	}

	/**
	 * 加载周边租车点
	 */
	private void LoadBikeData(final Runnable callback) {
		// Works like LoadRiderData, but also sends the user's city name, pages with _bikepage,
		// records is_bikemore and shows no dialog of its own.
		if (S.getUserLocationPoint() == null) {
			Toast.makeText(context_this, "定位中,无法获取租车点数据", Toast.LENGTH_SHORT).show();
		} else {
			String urlString = "services/mobile/location/nearbybikepoint.shtml";

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {

				@Override
				public void getJSON(JSONObject jsonobject) {
					progressDialog.closeProgress();
					listview.stopLoadMore();
					try {
						Log.i("Alarm", "数据加载成功加载直播数据-租车点");
						if (jsonobject.getBoolean("success")) {
							jsonobjectbikedate = jsonobject.getJSONArray("data");
							if (listBikeData == null) {
								listBikeData = new ArrayList<Map<String, Object>>();
							}

							// is_bikemore keeps this result so the bike tab can restore load-more
							// later without a request.
							if (jsonobjectbikedate.length() < _rows) {
								is_bikemore = false;
								listview.setPullLoadEnable(false);
							} else {
								is_bikemore = true;
								listview.setPullLoadEnable(true);
							}
							// New rows are added to the existing listBikeData, so bike pages
							// accumulate.
							Utils.getList(jsonobjectbikedate, listBikeData);

							if (callback != null) {
								callback.run();
							}
						} else {
							Log.i("Alarm", "数据加载失败??");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					progressDialog.closeProgress();

					Log.i("Alarm", "数据加载失败");
					super.getException(ex);
				}
			}, new BasicNameValuePair("cityname", appState.getUser_2().getCityName()), new BasicNameValuePair(
					"latitude", S.getUserLocationPoint().getLatitude() + ""), new BasicNameValuePair(
					"longitude", S.getUserLocationPoint().getLongitude() + ""), new BasicNameValuePair(
					"distance", 10000 + ""), new BasicNameValuePair("page", _bikepage
					+ ""), new BasicNameValuePair("rows", _rows + ""));
		}
	}

	/**
	 * 加载周边车行
	 */
	private void LoadShopData(final Runnable callback) {
		// Sends the city name and location and always requests _page. On success it replaces
		// listShopData with the response rather than adding to it.
		if (S.getUserLocationPoint() == null) {
			Toast.makeText(context_this, "定位中,无法获取车行数据", Toast.LENGTH_SHORT).show();
		} else {

			if (isOnResume) {
				progressDialog.show("正在加载周边车店");
			}
			String urlString = "services/mobile/location/nearbyshops.shtml";

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {

				@Override
				public void getJSON(JSONObject jsonobject) {
					progressDialog.closeProgress();
					try {
						if (jsonobject.getBoolean("success")) {
							jsonobjectshopdate = jsonobject.getJSONArray("data");

							if (listShopData == null) {
								listShopData = new ArrayList<Map<String, Object>>();
							}
							// The old rows are cleared before refilling, so a handler reload does
							// not duplicate shops.
							if (listShopData.size() > 0) {
								listShopData.clear();
							}
							Utils.getList(jsonobjectshopdate, listShopData);

							if (callback != null) {
								callback.run();
							}
						} else {
							Log.i("Alarm", "数据加载失败");
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					progressDialog.closeProgress();

					Log.i("Alarm", "数据加载失败");
					super.getException(ex);
				}
			}, new BasicNameValuePair("cityname", appState.getUser_2().getCityName()), new BasicNameValuePair(
					"latitude", S.getUserLocationPoint().getLatitude() + ""), new BasicNameValuePair(
					"longitude", S.getUserLocationPoint().getLongitude() + ""), new BasicNameValuePair(
					"distance", 10000 + ""), new BasicNameValuePair("page", _page
					+ ""), new BasicNameValuePair("rows", _rows + ""));
		}
	}

	/**
	 * 展示 车行/车店
	 * 
	 * @param listArray
	 */
	private void ShowShop(final List<Map<String, Object>> listArray) {
		// Clears every map overlay and listMarker, re-adds the user's marker, then adds one shop
		// marker per row titled with its row index (the third row gets title 2). It reads
		// S.getUserLocationPoint directly, so a location must be known; the load methods only call
		// back when one existed.
		markerType = MarkerType.shop;
		List<LatLng> data = new ArrayList<LatLng>();

		if (listMarker == null) {
			listMarker = new ArrayList<Marker>();
		} else {
			listMarker.clear();
		}
		mMap.clear();

		MyMarker = mMap.addMarker(new MarkerOptions().position(
				new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint()
						.getLongitude())).title(("-1")).snippet(("我在这里")));

		for (int i = 0; i < listArray.size(); i++) {
			Map<String, Object> map = listArray.get(i);
			double nowLat = Double.parseDouble(map.get("latitude").toString());
			double nowLng = Double.parseDouble(map.get("longitude").toString());
			LatLng nowLatLng = new LatLng(nowLat, nowLng);
			defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(("" + i))
					.snippet((map.get("name").toString()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.aroundshop)));
			listMarker.add(defaultMarker);
			data.add(nowLatLng);
		}
	}

	/**
	 * 展示 租车点
	 * 
	 * @param listArray
	 */
	private void ShowBike(final List<Map<String, Object>> listArray) {
		// Same steps as ShowShop, with the bike-rent icon and markerType set to bikes.
		markerType = MarkerType.bikes;
		List<LatLng> data = new ArrayList<LatLng>();

		if (listMarker == null) {
			listMarker = new ArrayList<Marker>();
		} else {
			listMarker.clear();
		}
		mMap.clear();

		MyMarker = mMap.addMarker(new MarkerOptions().position(
				new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint()
						.getLongitude())).title(("-1")).snippet(("我在这里")));

		for (int i = 0; i < listArray.size(); i++) {
			Map<String, Object> map = listArray.get(i);
			double nowLat = Double.parseDouble(map.get("latitude").toString());
			double nowLng = Double.parseDouble(map.get("longitude").toString());
			LatLng nowLatLng = new LatLng(nowLat, nowLng);
			defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(("" + i))
					.snippet((map.get("name").toString()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.markr_bikerent)));
			listMarker.add(defaultMarker);
			data.add(nowLatLng);
		}
	}

	/**
	 * 展示骑友
	 * 
	 * @param listArray
	 */
	private void ShowRider(final List<Map<String, Object>> listArray) {
		// Only redraws when mMap exists. Online riders (isonline 1) get a red default marker and
		// the rest get hue 180. Each marker then starts an avatar load, and the user's marker is
		// added last, after every row marker.
		markerType = MarkerType.rider;
		List<LatLng> data = new ArrayList<LatLng>();

		if (listMarker == null) {
			listMarker = new ArrayList<Marker>();
		} else {
			listMarker.clear();
		}

		if (mMap != null) {
			mMap.clear();

			for (int i = 0; i < listArray.size(); i++) {
				Map<String, Object> map = listArray.get(i);
				double nowLat = Double.parseDouble(map.get("latitude").toString());
				double nowLng = Double.parseDouble(map.get("longitude").toString());
				LatLng nowLatLng = new LatLng(nowLat, nowLng);

				String imgPath = null;
				if (map.containsKey("avatar_path")) {
					imgPath = map.get("avatar_path").toString();
				}

				// isonline must parse as an integer, or parseInt throws and the redraw stops at
				// this row.
				if (Integer.parseInt(map.get("isonline").toString()) == 1) {
					defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(("" + i))
							.snippet((map.get("name").toString()))
							.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

					listMarker.add(defaultMarker);

					// Called after listMarker.add, so SetIconAvator finds this row's marker at
					// index i.
					SetIconAvator(i, imgPath, true);
				} else {
					defaultMarker = mMap.addMarker(new MarkerOptions().position(nowLatLng).title(("" + i))
							.snippet((map.get("name").toString()))
							.icon(BitmapDescriptorFactory.defaultMarker(180.0f)));

					listMarker.add(defaultMarker);

					SetIconAvator(i, imgPath, false);
				}
				data.add(nowLatLng);
			}
			MyMarker = mMap.addMarker(new MarkerOptions().position(
					new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint()
							.getLongitude())).title(("-1")).snippet(("我在这里")));
		}
	}

	/**
	 * 将资源图片缩放到指定宽高
	 * 
	 * @param resId
	 *            图片资源
	 * @param width
	 *            目标宽度
	 * @param height
	 *            目标高度
	 * @return 新的bitmap
	 */
	public Bitmap setImageResourceWithSacle(int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);

		Matrix matrix = new Matrix();
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap can return the source itself when nothing changes, and recycling it then
		// would also kill the result.
		if (resizeBmp != bitmap)
			bitmap.recycle();
		return resizeBmp;
	}

	/**
	 * 展示用户头像
	 * 
	 * @param i
	 *            标记序号
	 * @param imgPath
	 *            头像路径
	 * @param isOnline
	 *            是否在线
	 */
	private void SetIconAvator(final int i, final String imgPath, Boolean isOnline) {
		// The avatar is 41 dp square inside a 50x59 dp frame. At density 2.0 these become 82 px
		// and 100x118 px.
		final int px = DP2PX(41);

		final int px_width = DP2PX(50);
		final int px_height = DP2PX(59);

		// A new, unattached frame view is inflated for each marker so parallel avatar loads never
		// share one view.
		final LinearLayout avatorview = (LinearLayout) getLayoutInflater().inflate(R.layout.marker_avator, null);

		BitmapDrawable bd;
		if (isOnline) {
			bd = new BitmapDrawable(setImageResourceWithSacle(R.drawable.aroundlive_on, px_width, px_height));
		} else {
			bd = new BitmapDrawable(setImageResourceWithSacle(R.drawable.aroundlive, px_width, px_height));
		}
		avatorview.setBackgroundDrawable(bd);

		String path;
		// Rows without avatar_path fall back to the fixed path images/avator.
		if (imgPath == null) {
			path = "images/avator";
		} else {
			path = imgPath;
		}

		// Captured right after ShowRider added it, so the callback can compare it with whatever
		// listMarker holds later.
		final Marker marker = listMarker.get(i);
		AsynImageView avator = (AsynImageView) avatorview.findViewById(R.id.marker_useravator);
		if (path != null) {
			avator.loadFromUrlWithScale(isOnline, path, px, px, new AsynImageView.ICallback() {

				@Override
				public void done(final AsynImageView view, final Bitmap bitmap) {
					// The icon is set only if the marker drawn for position i is still at that
					// position when the avatar arrives.
					if (i < listMarker.size() && listMarker.get(i) == marker) {
						// The frame and the loaded avatar are rendered together into one bitmap
						// that becomes the marker's icon.
						marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(avatorview)));
					}
				}

				@Override
				public void loading(AsynImageView view, long loaded, long total) {

				}
			});
		}
	}

	/**
	 * 将一个viewGroup转化为Bitmap
	 * 
	 * @param view
	 *            需要转换的view
	 * @return 截屏bitmap
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// UNSPECIFIED measure specs let the view take its natural size. It is then laid out at the
		// origin and its drawing cache is returned as the bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();

		return bitmap;
	}

	@Override
	public void onInfoWindowClick(Marker mark) {
		// On the rider tab, the user's own marker (not in listMarker) opens UserHistoryActivity
		// for the signed-in user. A listed marker opens it for that row's id, if the index is
		// inside listArrayData.
		if (markerType == MarkerType.rider) {
			if (listMarker.indexOf(mark) < 0) {
				Intent in = new Intent(this, UserHistoryActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("user_id", this.appState.getUser_2().getId());
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			} else if (listMarker.indexOf(mark) < listArrayData.size()) {
				Map<String, Object> user = listArrayData.get(listMarker.indexOf(mark));

				// 启动活动，查看用户轨迹
				Intent in = new Intent(this, UserHistoryActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("user_id", Integer.parseInt(user.get("id").toString()));
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		}

		if (markerType == MarkerType.shop) {

		}

		// On the bike tab, the user's own marker opens their history. Any other marker opens
		// BikeRentActivity with that row's id as bikeshop_id.
		if (markerType == MarkerType.bikes) {
			if (listMarker.indexOf(mark) < 0) {
				Intent in = new Intent(this, UserHistoryActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("user_id", this.appState.getUser_2().getId());
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			} else {
				Map<String, Object> user = listBikeData.get(listMarker.indexOf(mark));

				// 启动活动，查看租车点
				Intent in = new Intent(this, BikeRentActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("bikeshop_id", Integer.parseInt(user.get("id").toString()));
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		}
	}

	/**
	 * Highlights the row at the marker's index and scrolls the list to it, using whichever tab
	 * button is selected. The user's marker (index -1) skips this step.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// 单击marker的位置，并显示道listview中
		if (listMarker.indexOf(marker) >= 0) {
			if (btn_riders.isSelected()) {

				rideradapter.setSelectItem(listMarker.indexOf(marker));
				rideradapter.notifyDataSetChanged();
				listview.setSelection(listMarker.indexOf(marker));
			} else if (btn_bikes.isSelected()) {
				bikesadapter.setSelectItem(listMarker.indexOf(marker));
				bikesadapter.notifyDataSetChanged();

				listview.setSelection(listMarker.indexOf(marker));
			} else {
				shopsadapter.setSelectItem(listMarker.indexOf(marker));
				shopsadapter.notifyDataSetChanged();

				listview.setSelection(listMarker.indexOf(marker));
			}
		}

		hasMarkInfoShow = true;
		// When btn_openclose is selected, the button spins and its state flips at the end. The
		// next handler message sees hasMarkInfoShow and spins it back.
		if (btn_openclose.isSelected()) {
			rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(250);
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
					btn_openclose.clearAnimation();
					btn_openclose.setSelected(!btn_openclose.isSelected());
				}

			});

			btn_openclose.startAnimation(rotateAnimation);

		}
		// Returning false lets the map SDK's default marker-click handling run as well.
		return false;
	}

	/**
	 * 更新用户定位位置
	 */
	private void updateUserLocation() {
		// Does nothing without a known location. With one, it builds a JSON message of type
		// updateAroundLocation that holds the position and user id.
		if (S.getUserLocationPoint() != null) {
			try {
				JSONObject user = new JSONObject();
				user.put("longitude", S.getUserLocationPoint().getLongitude());
				user.put("latitude", S.getUserLocationPoint().getLatitude());
				user.put("user_id", appState.getUser_2().getId());

				final JSONObject obj = new JSONObject();
				obj.put("type", "updateAroundLocation");
				obj.put("data", user);
				obj.put("userid", appState.getUser_2().getId());
				new Thread() {
					@Override
					public void run() {

					}
				}.start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pull-to-refresh is turned off in onCreate.
	 */
	@Override
	public void onRefresh() {

	}

	/**
	 * The shop tab makes no request here. Each callback redraws all markers and builds a new
	 * adapter over the whole accumulated list.
	 */
	@Override
	public void onLoadMore() {
		// The rider and bike tabs page. The page number is raised before the request, and the new rows
		// are appended to the existing list.
		if (markerType == MarkerType.rider) {
			_riderpage++;

			LoadRiderData(new Runnable() {
				public void run() {
					btn_riders.setSelected(true);
					btn_shops.setSelected(false);
					ShowRider(listArrayData);
					rideradapter = new RightSlideMenuAdapter(context_this, listArrayData, false);
					listview.setAdapter(rideradapter);
				}
			});
		} else if (markerType == MarkerType.bikes) {
			_bikepage++;

			LoadBikeData(new Runnable() {
				public void run() {
					ShowBike(listBikeData);
					bikesadapter = new RightSlideMenuBikeAdapter(context_this, listBikeData, false);
					listview.setAdapter(bikesadapter);
				}
			});
		}
	}

	@Override
	public void onScrollToTop() {

	}

	/**
	 * 自定义信息窗口的外观
	 * 
	 */
	class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
		/**
		 * Inflated once and reused for every marker, so render must overwrite or reset whatever a
		 * previous marker left in them.
		 */
		private final View mWindow;

		private final View mContents;

		private final View mWindow_bikerent;

		CustomInfoWindowAdapter() {
			mWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
			mContents = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
			mWindow_bikerent = getLayoutInflater().inflate(R.layout.custom_info_window_bikerent, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Bike markers use the bike-rent layout; riders, shops and the user's marker share
			// mWindow.
			View view;
			if (markerType.equals(MarkerType.bikes)) {
				render(marker, mWindow_bikerent);
				view = mWindow_bikerent;
			} else {
				render(marker, mWindow);
				view = mWindow;
			}

			return view;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		/**
		 * For bikes it only sets the name. Otherwise it parses the title as a row index: -1 is the
		 * user's own marker, rider rows load image_path or a default image, and shop rows hide the
		 * avatar and title. Indexes outside the active list return before the snippet is set.
		 */
		private void render(Marker marker, View view) {
			if (markerType.equals(MarkerType.bikes)) {
				String snippet = marker.getSnippet();
				TextView snippetUi = ((TextView) view.findViewById(R.id.bikerentname));
				if (snippet != null) {
					snippetUi.setText(snippet);
				} else {
					snippetUi.setText("");
				}
			} else {
				AsynImageView avator = ((AsynImageView) view.findViewById(R.id.badge));
				TextView title = ((TextView) view.findViewById(R.id.title));
				int px2 = DP2PX(50);

				// Every title set in this class is an integer string, so parseInt succeeds; any
				// other title would throw.
				Integer index = Integer.parseInt(marker.getTitle());
				if (index == -1) {
					if (appState.getUser_2().getUseravatar() != null
							&& !"".equals(appState.getUser_2().getUseravatar())) {
						avator.setImageResource(R.drawable.pic_loading);
						avator.loadFromUrlWithScale(appState.getUser_2().getUseravatar(), px2, px2);
					} else {
						avator.setImageResourceWithSacle(R.drawable.avator, px2, px2);
					}
				} else {
					if (markerType == MarkerType.rider) {
						avator.setVisibility(View.VISIBLE);
						title.setVisibility(View.VISIBLE);
						if (index < 0 || index >= listArrayData.size()) {
							return;
						}
						Map<String, Object> map = listArrayData.get(index);
						if (map.containsKey("image_path")) {
							String imageString = map.get("image_path").toString();
							avator.loadFromUrlWithScale(imageString, px2, px2);
						} else {
							avator.setImageResourceWithSacle(R.drawable.avator, px2, px2);
						}
						avator.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else if (markerType == MarkerType.shop) {
						// mWindow is shared, so the rider branch above sets these views back to
						// VISIBLE each time.
						avator.setVisibility(View.GONE);
						title.setVisibility(View.GONE);
						if (index < 0 || index >= listShopData.size()) {
							return;
						}
					}
				}

				String snippet = marker.getSnippet();
				TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
				if (snippet != null) {
					snippetUi.setText(snippet);
				} else {
					snippetUi.setText("");
				}
			}
		}
	}

	/**
	 * 地图标记类型：骑友、车行、租车点
	 * 
	 */
	private enum MarkerType {
		/**
		 * Values of markerType: the tab that drew the current markers.
		 */
		rider, shop, bikes
	}

	/**
	 * Rounds to the nearest pixel: 41 dp at density 1.5 gives 61.5 + 0.5 = 62.
	 */
	public int DP2PX(int dp) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Inverse of DP2PX with the same rounding: 62 px at density 1.5 gives about 41.33 + 0.5, which
	 * truncates to 41.
	 */
	public int PX2DP(int px) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}
}
