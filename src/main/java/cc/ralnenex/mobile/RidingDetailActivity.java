/*
 * Shows one recorded ride. It fetches the route's track points and its lives (dated posts with
 * optional text, image and position) and draws the track as an AMap polyline with one marker per
 * located live. It also fills a horizontal strip of live thumbnails and a swipeable ViewFlipper of
 * live detail pages. The route reply is handled in order through handler: first the favourite
 * flag, then ShowLiveList followed by DrawRouteLine, then the totals panel. Opening a live (strip
 * tap, info window, fling or a liveid extra) sets sel_liveid and livecurrentpage and calls
 * LoadLiveDate; its reply renders the page and fetches the praise, mention and comment lists.
 * Praise, comment, forward, edit and delete all act on that shared selection.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cc.ralnenex.adapter.AtUserImageAdapter;
import cc.ralnenex.adapter.UserImageAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.Utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map's marker and info-window listener and as the gesture listener whose onFling
 * pages the live detail flipper; touches reach the detector through dispatchTouchEvent.
 */
public class RidingDetailActivity extends BaseFragmentActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		GestureDetector.OnGestureListener {

	/**
	 * The activity itself, kept so anonymous listeners and dialogs can use it as their Context and
	 * cast it back to Activity to finish it.
	 */
	private final Context context_this = this;
	private final int i_Rlayout = R.layout.activity_ridingdetail;
	private AMap aMap;

	/**
	 * Only read in onCreate, where true sets the map SDK's storage directory before the map
	 * fragment exists.
	 */
	private boolean isGaoDeMap = true;

	/**
	 * Route id taken from the launching extras; it is sent to the route requests and parsed to int
	 * when passed on as a follow-route id.
	 */
	private String routeid;
	private Route route;
	private GestureDetector detector;
	private Bundle bundle;

	private ViewFlipper flipper;
	private List<View> flipperlists;
	private LinearLayout rl_livecontent;

	private Button mapZoomIn;
	private Button mapZoomOut;

	private TextView tv_totaldistance;
	private TextView tv_totaltime;
	private TextView tv_avaspeed;
	private Button btnmoreriding;
	private Button btn_ridingpar;

	/**
	 * Size and padding given to newLatLngBounds in DrawRouteLine: screen width, screen height
	 * minus 100dp, and 50dp.
	 */
	private int mapwidth;
	private int mapheight;
	private int mappadding;
	private Button btnclose;
	private Button deletebtn;
	private Button editbtn;
	private Button btn_fav, btn_use;
	private Button btncomment;
	private Button btnforward;
	private LinearLayout rl_mapcontent;
	private Button btnreturn;
	/**
	 * 1-based position of the shown live page; livetotalpage is the number of lives. Both feed the
	 * "(current/total)" label, the fling limits and the edge indicators.
	 */
	private int livecurrentpage;
	private int livetotalpage;
	private TextView livepage;

	private Button btnpraise;
	private TextView commentsum;
	/**
	 * Per-track-point series filled by DrawRouteLine and passed to the parameter screen; they stay
	 * null when the route has no track points.
	 */
	private double[] listAlatitude;
	private double[] listSpeed;
	private double[] listDistance;
	private GridView gv_praiseuser;
	private HorizontalScrollView hs_livelistview;
	private LinearLayout lrestaurantlist;
	private Button dobtnpraise;
	/**
	 * liveList and recordList from the route reply, kept in server order; ShowLiveList walks the
	 * live list backwards to build pages.
	 */
	private JSONArray jsonobjectlivelistdata;
	private JSONArray jsonobjectridingdata;
	private Marker defaultMarker;
	/**
	 * Text and full image URL per flipper page, so position k holds server entry length-1-k; read
	 * when a fling lands on a page that is already loaded.
	 */
	private String[] livecontentlist;
	private String[] liveimgurllist;
	private ScrollView sc;

	/**
	 * Observer that reloads the selected live's detail; registered in onCreate and removed in
	 * onDestroy.
	 */
	private Observer reloadLiveDate;

	private Observer reloadOtherLiveDate;
	/**
	 * Detail of the last live loaded and, when hasref is set, the live it forwards; each
	 * LoadLiveDate reply replaces them.
	 */
	private JSONObject jsonobjectlivedate;
	private JSONObject jsonobjectreflivedata;

	private CountProgress countprogressDialog;
	private String sel_liveid;
	private UserImageAdapter praiseListAdapter;
	/**
	 * 0-based flipper index of the selected live.
	 */
	private int selliveindex;
	private String liveuserid;
	private String sel_liveimgurl = "";
	private String sel_livecontent = "";
	private String liveusername = "";
	/**
	 * Marker position per live, indexed by the live's place in the server list rather than by
	 * page; null for lives without coordinates.
	 */
	private LatLng[] liveLatLngList;
	private RalnenexApplication appState = null;

	/**
	 * Strip icon currently drawn as selected, so the next selection can switch it back to the
	 * plain icon.
	 */
	private ImageView last_sel_phototype = null;
	/**
	 * Markers in the order they were added, one for each live that has coordinates; listLiveView
	 * holds every strip item in page order.
	 */
	private List<Marker> listMarker = null;
	private List<View> listLiveView = null;
	private TextView praisesum;
	private boolean isPraiseLive = false;
	/**
	 * Set by onFling and cleared by onDown, so a touch that ends a swipe doesn't open the photo or
	 * a comment menu.
	 */
	private boolean isOnFling = false;
	/**
	 * Track points used to build the map address; DrawRouteLine appends to it.
	 */
	private List<Record> RecordList;
	private List<Map<String, Object>> praiseListArrayData = null;
	private List<Map<String, Object>> atListArrayData = null;
	private List<Map<String, Object>> commentListArrayData = null;
	private List<Map<String, Object>> userLiveAtListArrayData = null;
	/**
	 * Message codes understood by handler; the live detail reply uses the literal code 1 instead.
	 */
	private int imsg_ShowLiveListandDrawMark = 10002;
	private int imsg_ShowRouteParameter = 10009;
	private int imsg_FavState = 10010;
	/**
	 * Whether the current live forwards another one, from the LoadLiveDate reply; switches
	 * ShowViewFlipperLiveDetail to the referenced-live layout.
	 */
	private boolean hasref;
	private String sCommentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isGaoDeMap) {
			// The directory has to be set before super.onCreate and setContentView, because the
			// map fragment is created from the layout there.
			MapsInitializer.sdcardDir = S.gaodemappath;
		}
		super.onCreate(savedInstanceState);

		setContentView(i_Rlayout);
		appState = ((RalnenexApplication) getApplicationContext());
		route = new Route();
		RecordList = new ArrayList<Record>();
		// The map area is the full screen width and the screen height less 100dp; with 1920px at
		// density 3 that is 1920 - 300 = 1620.
		mapwidth = this.appState.getDmwidthPixels();
		mapheight = this.appState.getDmheightPixels() - DP2PX(100);
		mappadding = DP2PX(50);
		// init must follow setContentView, since it looks up the map fragment declared in the
		// layout.
		init();
		flipper = (ViewFlipper) this.findViewById(R.id.viewFlipper_livedetail);
		bundle = getIntent().getExtras();
		// The extras are read without a null check, so a caller must always pass a Bundle holding
		// routeid.
		routeid = bundle.getString("routeid");

		detector = new GestureDetector(this, this);

		btnreturn = (Button) findViewById(R.id.rdidingdetail_returnbtn);
		btnreturn.setOnClickListener(clickHandler);

		btnmoreriding = (Button) findViewById(R.id.ridingdetail_moreriding);
		btn_ridingpar=(Button) findViewById(R.id.btn_ridingpar);
		btnmoreriding.setOnClickListener(clickHandler);
		// With showDrop true the delete-route button is shown and the parameter button keeps its
		// layout state; with showDrop false or absent the parameter button is hidden.
		if (bundle.get("showDrop") != null) {
			if (bundle.getBoolean("showDrop"))
				btnmoreriding.setVisibility(View.VISIBLE);
			else
				btn_ridingpar.setVisibility(View.INVISIBLE);
		}
		else
			btn_ridingpar.setVisibility(View.INVISIBLE);

		mapZoomIn = (Button) findViewById(R.id.mapzoomin);
		// Lowers the camera zoom by one step while above the map's minimum; mapZoomOut below
		// raises it while under the maximum. The map's own zoom controls are disabled in setUpMap.
		mapZoomIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom > aMap.getMinZoomLevel()) {
					nowZoom -= 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		mapZoomOut = (Button) findViewById(R.id.mapzoomout);
		mapZoomOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom < aMap.getMaxZoomLevel()) {
					nowZoom += 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});

		btn_ridingpar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the Route totals set by the handler and DrawRouteLine; the per-point
				// arrays are added only when DrawRouteLine created them.
				Intent in = new Intent(context_this,
						RidingParameterActivity.class);
				in.putExtra("routeid", routeid);
				in.putExtra("totaldistance", route.getTotalDistance());
				in.putExtra("totaltime", route.getTotalTime());
				in.putExtra("avaspeed", route.getAvaSpeed());
				in.putExtra("maxspeed", route.getMaxSpeed());
				in.putExtra("maxalatitude", route.getMaxAltitude());
				in.putExtra("avamspeed", route.getAvamSpeed());
				in.putExtra("mapdress", route.getMapdress());
				in.putExtra("createdate", route.getCreate_date());
				in.putExtra("name", route.getName());
				if (listAlatitude != null)
					in.putExtra("listalatitude", listAlatitude);
				if (listSpeed != null)
					in.putExtra("listspeed", listSpeed);
				if (listDistance != null)
					in.putExtra("listdistance", listDistance);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});

		btn_fav = (Button) findViewById(R.id.btn_fav);
		// Starts unselected; the route reply's isFavorite sets the real state through
		// imsg_FavState.
		btn_fav.setSelected(false);
		btn_fav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state flips at once without waiting for the server; the reply's
				// success flag is read but not acted on.
				if (v.isSelected()) {
					cancelFavRoute(routeid);
				} else {
					FavRoute(routeid);
				}
				v.setSelected(!v.isSelected());
			}
		});

		btn_use = (Button) findViewById(R.id.btn_use);
		btn_use.setSelected(false);
		btn_use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// During a ride, the route id is posted to on_chooseroutefinish observers and this
				// screen closes; otherwise the user confirms and a new ride starts that follows
				// this route.
				if (S.isOnRiding) {

					v.setSelected(!v.isSelected());

					Bundle b = new Bundle();
					b.putInt("route_id", Integer.parseInt(routeid));
					ObservingService.postNotification("on_chooseroutefinish", b);
					((Activity) context_this).finish();

				} else {
					new AlertDialog.Builder(context_this)
							.setTitle("请选择")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("是否使用该轨迹开始骑行?")
							.setPositiveButton("开始",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Returns false and offers the location settings when
											// GPS is off, so the ride only starts on a later tap
											// once GPS is on.
											if(openGPSSettingsIfNeed()){

												Intent intent_it;
												// The Google map ride screen is used only when
												// Google maps are enabled and AMap is not the
												// default; every other case uses the AMap screen.
												if (appState.isGoogleMapEnable()
														&& !appState
																.isGaoDeMapDefault()) {
													intent_it = new Intent(
															context_this,
															GoogleRunningActivity.class);
												} else
													intent_it = new Intent(
															context_this,
															GaoDeRunningActivity.class);
												SPUtils.saveBoolean(
														"onlylocbygps", false);
												// 跟从轨迹默认
												appState.setConfigSendTime(300000);
												appState.setConfigLocationTime(5000);
												S.hasGetLocationByBaidu = true;
												// 使用指定轨迹时把轨迹id传入
												Bundle bundle = new Bundle();
												String weibo = "我出发了";
												bundle.putBoolean("hascontent",
														true);
												bundle.putString("content",
														weibo);
												bundle.putInt("riding_type", 0);
												bundle.putInt("routePrivate", 0);
												bundle.putInt("equipment_id",
														-1);
												bundle.putInt("followroute_id",
														Integer.parseInt(routeid));
												intent_it.putExtras(bundle);
												context_this
														.startActivity(intent_it);
												((Activity) context_this)
														.finish();
											
											}
										}
									}).setNegativeButton("取消", null).show();
				}
			}
		});

		tv_avaspeed = (TextView) findViewById(R.id.set_avaspeed);
		tv_totaldistance = (TextView) findViewById(R.id.set_avadistance);
		tv_totaltime = (TextView) findViewById(R.id.set_avatime);

		rl_livecontent = (LinearLayout) findViewById(R.id.ridingdetail_livecontent);
		// Taps on the top and bottom areas go to clickHandler, where only ll_topArea has a case,
		// which closes the live panel.
		findViewById(R.id.ll_topArea).setOnClickListener(clickHandler);
		findViewById(R.id.ll_bottomArea).setOnClickListener(clickHandler);

		btncomment = (Button) findViewById(R.id.livedetail_docomment);
		btncomment.setOnClickListener(clickHandler);

		btnforward = (Button) findViewById(R.id.livedetail_doforward);
		btnforward.setOnClickListener(clickHandler);

		hs_livelistview = (HorizontalScrollView) findViewById(R.id.livelistsv);

		lrestaurantlist = (LinearLayout) findViewById(R.id.ridingdetail_livelist);

		deletebtn = (Button) findViewById(R.id.livedetail_deletebtn);
		deletebtn.setOnClickListener(clickHandler);

		editbtn = (Button) findViewById(R.id.livedetail_editbtn);
		editbtn.setOnClickListener(clickHandler);

		rl_mapcontent = (LinearLayout) findViewById(R.id.ridingdetail_ll_map);

		btnclose = (Button) findViewById(R.id.ridingdetail_livecontentclosebtn);
		btnclose.setOnClickListener(clickHandler);

		livepage = (TextView) findViewById(R.id.livepage);

		countprogressDialog = new CountProgress(context_this);
		// Starts the route request; markers, track, strip and totals all follow from its reply
		// through handler.
		LoadRouteDateGet();
		
		reloadLiveDate = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// Fired by on_ridinglivedetailReflash; reloads whichever live is selected at that
				// moment.
				LoadLiveDate(sel_liveid);
			}
		};
		ObservingService.addObserver("on_ridinglivedetailReflash",
				reloadLiveDate);
	
		reloadOtherLiveDate = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// The data posted with on_ridingdetailReflash must be a JSONArray of comments; it
				// replaces commentListArrayData and rebuilds the comment list of the current live.
				JSONArray jmsg = (JSONArray) data;
				if (commentListArrayData == null) {
					commentListArrayData = new ArrayList<Map<String, Object>>();
				} else {
					commentListArrayData.clear();
				}
				Utils.getList(jmsg, commentListArrayData);
				initCommentListView();
			}
		};
		ObservingService
				.addObserver("on_ridingdetailReflash", reloadOtherLiveDate);

	}

	@Override
	protected void onDestroy() {
		// Removes both observers under the names used in onCreate so the service stops calling
		// into this destroyed activity.
		ObservingService.removeObserver("on_ridingdetailReflash",
				reloadOtherLiveDate);
		ObservingService.removeObserver("on_ridinglivedetailReflash",
				reloadLiveDate);
		super.onDestroy();
	}

	public int DP2PX(int padding) {
		// Converts dp to pixels, rounding to nearest: 50dp at density 2.0 gives (int)(100.5) =
		// 100, and at 1.5 gives 75.
		float scale = getResources().getDisplayMetrics().density;
		return (int) (padding * scale + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Shared by buttons on the screen and on live pages and dispatched on view id; intent_it and
	 * bundle are reused from tap to tap.
	 */
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		Intent intent_it;
		Bundle bundle;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.livedetail_praisebtn:
			case R.id.livedetail_dopraise:
				// Both praise buttons act on sel_liveid, the live whose page is shown.
				DoPraise(sel_liveid);
				break;

			case R.id.ll_topArea:
			case R.id.ridingdetail_livecontentclosebtn:
				// Scales the map back from 0.9 to full size and hides the live panel; fill-after
				// keeps the final scale. The paths that open the panel run the reverse animation.
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f,
						0.9f, 1.0f, Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				scaleAnimation.setDuration(300);
				scaleAnimation.setFillAfter(true);
				rl_mapcontent.startAnimation(scaleAnimation);
				rl_livecontent.setVisibility(View.INVISIBLE);
				break;

			case R.id.livedetail_doforward:

				// Opens the publish screen in forward mode with the selected live's id, author id,
				// image URL, text and author name, which are set when a page is rendered or flung
				// to.
				intent_it = new Intent(context_this, LivePublishActivity.class);
				intent_it
						.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle b = new Bundle();
				b.putBoolean("isforward", true);
				b.putString("forward_liveid", sel_liveid);
				b.putString("forward_liveuserid", liveuserid);
				b.putString("forward_liveimgurl", sel_liveimgurl);
				b.putString("forward_livecontent", sel_livecontent);
				b.putString("forward_liveusername", liveusername);

				intent_it.putExtras(b);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

				break;

			case R.id.livedetail_docomment:
				Intent in = new Intent(context_this, CommentActivity.class);
				bundle = new Bundle();
				bundle.putString("routeid", routeid);
				bundle.putString("liveid", sel_liveid);
				bundle.putBoolean("isCommentToComment", false);
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;

			case R.id.livedetail_deletebtn:
				showDeleteAlert();
				break;

			case R.id.livedetail_editbtn:

				TextView tv_content;
				String content;
				// Text comes from the current page unless that view is hidden, so a live without
				// text is edited from an empty string.
				tv_content = (TextView) flipper.getCurrentView().findViewById(
						R.id.livedetail_content);
				if (tv_content.getVisibility() != View.VISIBLE) {
					content = "";
				} else {
					content = tv_content.getText().toString();
				}
				intent_it = new Intent(context_this, EditLiveActivity.class);
				bundle = new Bundle();
				bundle.putString("liveid", sel_liveid);
				bundle.putString("content", content);
				intent_it.putExtras(bundle);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;

			case R.id.rdidingdetail_returnbtn:
				intent_it = new Intent(context_this, MainActivity.class);
				// Hands result code 1 to the caller before closing.
				setResult(1, intent_it);
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case R.id.ridingdetail_moreriding:
				// Asks whether to delete this track and calls deleteRoute only on confirmation.
				Dialog alert = new AlertDialog.Builder(context_this)
						.setTitle("提示").setMessage("确认删除这条轨迹?").setIcon(null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										deleteRoute();
									}
								}).setNegativeButton("取消", null).create();
				alert.show();
				break;
			default:
				break;
			}
		}
	};

	private void showDeleteAlert() {
		// Asks whether to delete this live and calls deleteLive only on confirmation.
		Dialog alert = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确认删除这条直播?").setIcon(null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						deleteLive();
					}
				}).setNegativeButton("取消", null).create();
		alert.show();
	}

	private void deleteRoute() {
		// On a true success flag, closes the screen and posts on_liveReflash and
		// on_userHistoryReflash so the list screens reload; any other outcome is only logged.
		String urlString = "services/mobile/dropRoute.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if (jsonobject.getBoolean("success")) {
							Toast toast = Toast.makeText(context_this, "删除成功!", 0);
							toast.show();
							finish();
							overridePendingTransition(R.anim.push_right_in,
									R.anim.push_right_out);
							ObservingService.postNotification("on_liveReflash",
									null);
							ObservingService.postNotification(
									"on_userHistoryReflash", null);
						} else {
							Log.i("Alarm", "删除失败!");
						}

					} catch (Exception e) {
						Log.i("Alarm", "删除失败!");
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "删除失败!");
					super.getException(ex);
				}

			}, new BasicNameValuePair("routeId", routeid));
		} catch (Exception e) {
			Log.i("Alarm", "删除失败!");
			e.printStackTrace();
		}
	}

	private void deleteLive() {

		String urlString = "services/mobile/live/deletelive.shtml";
		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						// Success is compared as the text "true", while deleteRoute reads it as a
						// boolean; on success the screen closes and only on_liveReflash is posted.
						if (jsonobject.getString("success").equals("true")) {
							Log.i("Alarm", "删除成功!");
							Toast toast = Toast
									.makeText(context_this, "删除成功!", 0);
							toast.show();
							finish();
							overridePendingTransition(R.anim.push_right_in,
									R.anim.push_right_out);
							ObservingService.postNotification("on_liveReflash",
									null);
						} else {
							Log.i("Alarm", "删除失败!");
						}

					} catch (Exception e) {
						Log.i("Alarm", "删除失败!");
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "删除失败!");
					super.getException(ex);
				}

			}, new BasicNameValuePair("id", sel_liveid));
		} catch (Exception e) {
			Log.i("Alarm", "删除失败!");
			e.printStackTrace();
		}
	}

	private void deleteComment(String comment_id) {

		// On success re-fetches the praise, mention and comment lists for sel_liveid, which
		// redraws the comment list without the removed entry.
		String urlString = "services/mobile/comment/delete.shtml";
		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if (jsonobject.getString("success").equals("true")) {
							Log.i("Alarm", "删除成功!");
							Toast.makeText(context_this, "删除成功!",
									Toast.LENGTH_SHORT).show();
							LoadOtherLiveDateGet(sel_liveid);
						} else {
							Log.i("Alarm", "删除失败!");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "删除失败!");
					super.getException(ex);
				}

			}, new BasicNameValuePair("comment_id", comment_id));
		} catch (Exception e) {
			Log.i("Alarm", "删除失败!");
			e.printStackTrace();
		}
	}

	private void ShowViewFlipperLiveDetail() {

		// Fills the flipper page whose view id equals the live id in jsonobjectlivedate, an id
		// ShowLiveList gave each page; runs on handler after LoadLiveDate succeeds. A
		// JSONException stops the fill partway and is only printed.
		livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");

		try {
			View layout = flipper.findViewById(jsonobjectlivedate.getInt("id"));
			Integer userid = jsonobjectlivedate.getInt("user_id");
			liveuserid = jsonobjectlivedate.getString("user_id");

			// Delete and edit show only when the live's author is the signed-in user.
			if (userid.equals(appState.getUser_2().getId())) {
				deletebtn.setVisibility(View.VISIBLE);
				editbtn.setVisibility(View.VISIBLE);
			} else {
				deletebtn.setVisibility(View.GONE);
				editbtn.setVisibility(View.GONE);
			}

			// A missing ispraiselive key counts as not praised.
			isPraiseLive = false;
			if (jsonobjectlivedate.has("ispraiselive")) {
				if (1 == jsonobjectlivedate.getInt("ispraiselive")) {
					isPraiseLive = true;
				}
			}

			praisesum = (TextView) layout.findViewById(R.id.livedetail_praisenum);
			if (jsonobjectlivedate.has("praiseLiveSum")) {
				praisesum.setText(jsonobjectlivedate.get("praiseLiveSum").toString());
			}

			// dobtnpraise sits outside the page and btnpraise inside it; both mirror the same
			// praise state, and DoPraise decides from dobtnpraise.
			dobtnpraise = (Button) findViewById(R.id.livedetail_dopraise);
			dobtnpraise.setOnClickListener(clickHandler);

			btnpraise = (Button) layout.findViewById(R.id.livedetail_praisebtn);
			btnpraise.setOnClickListener(clickHandler);
			if (isPraiseLive) {
				btnpraise.setSelected(true);
				dobtnpraise.setSelected(true);
			} else {
				btnpraise.setSelected(false);
				dobtnpraise.setSelected(false);
			}

			AsynImageView useravator = (AsynImageView) layout
					.findViewById(R.id.livedetail_useravator);
			if (jsonobjectlivedate.has("avatar_path")) {
				String imageString = jsonobjectlivedate.get("avatar_path").toString();
				useravator.loadFromUrl(imageString);
				useravator.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				useravator.setImageResource(R.drawable.avator);
			}

			TextView username = (TextView) layout.findViewById(R.id.livedetail_username);
			username.setText(jsonobjectlivedate.get("username").toString());
			// The shown name is also kept for the forward action.
			liveusername = username.getText().toString();

			TextView content = (TextView) layout.findViewById(R.id.livedetail_content);
			content.setVisibility(View.VISIBLE);
			if (jsonobjectlivedate.has("content")) {
				String cnt;
				// For a forward the word meaning "forward" is stripped from the text; if nothing
				// is left, a fixed label for a forwarded live is shown instead.
				if (hasref) {
					cnt = jsonobjectlivedate.get("content").toString()
							.replace("转发", "");
					if (cnt.equals("")) {
						cnt = "转发直播:";
					}
				} else {
					cnt = jsonobjectlivedate.get("content").toString();
				}
				content.setText(cnt);
				sel_livecontent = cnt;
				if (cnt.equals("")) {
					content.setVisibility(View.GONE);
				}
			} else {
				content.setVisibility(View.GONE);
			}

			AsynImageView contentimg = (AsynImageView) layout
					.findViewById(R.id.livedetail_contentimg);
			// The default avatar drawable is the background until the image arrives.
			contentimg.setBackgroundResource(R.drawable.avator);
			if (!hasref) {

				if (jsonobjectlivedate.has("width")
						&& jsonobjectlivedate.has("height")) {
					contentimg.setVisibility(View.VISIBLE);
					
					int constint;
					float picWidth = jsonobjectlivedate.getInt("width");
					float picHeight = jsonobjectlivedate.getInt("height");
					
					String bigImageString = jsonobjectlivedate.get("image_path").toString();
					String imageString;
					// The thumbnail is used when the image is over four times taller than wide or
					// the hasWifiWork setting is off; e.g. 300x1500 has ratio 5, so it takes the
					// thumbnail.
					if (picHeight / picWidth > 4.0f
							|| !SPUtils.getBooleanDefalse("hasWifiWork")) {// 图太长或未开启hasWifiWork时用缩略图
						imageString = jsonobjectlivedate.get("thumbnail_path")
								.toString();

						ViewGroup.LayoutParams linearParams = contentimg
								.getLayoutParams();
						// Thumbnails fit a half-screen-width box: on a 1080px screen the box is
						// 540, so 1000x800 becomes 540x432 and 800x1000 becomes 432x540. An image
						// inside the box is scaled to 540 wide, so 200x100 becomes 540x270.
						constint = appState.getDmwidthPixels() / 2;
	
						if (picHeight > constint || picWidth > constint) {// 大图
							if (picHeight > picWidth) {
								picWidth = constint * picWidth
										/ picHeight;
								picHeight = constint;
							} else {
								picHeight = constint * picHeight
										/ picWidth;
								picWidth = constint;
							}
						} else {
							picHeight = constint * picHeight
									/ picWidth;
							picWidth = constint;
						}

						linearParams.height = (int) picHeight;
						linearParams.width = (int) picWidth;
						contentimg.setLayoutParams(linearParams);
					} else {
						imageString = jsonobjectlivedate.get("image_path")
								.toString();
						// The full image fills (screen/160)*140 pixels in width, using integer
						// division; on 1080px that is 6*140 = 840, and 1000x800 gets height
						// 800*840/1000 = 672.
						picHeight = picHeight
								/ (picWidth
										/ 140.0f / (appState
										.getDmwidthPixels() / 160));
						ViewGroup.LayoutParams linearParams = contentimg
								.getLayoutParams();
						linearParams.height = (int) picHeight;
						linearParams.width = appState
								.getDmwidthPixels() / 160 * 140;
						contentimg.setLayoutParams(linearParams);
					}
					contentimg.loadFromUrl(imageString);
					contentimg.setScaleType(ImageView.ScaleType.FIT_XY);
					// Opens the full-size image, unless the touch was part of a fling.
					contentimg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!isOnFling) {
								Intent in = new Intent(context_this,
										PhotoActivity.class);
								Bundle b = new Bundle();
								b.putString("url", bigImageString);

								in.putExtras(b);

								startActivity(in);
								overridePendingTransition(
										R.anim.push_left_in,
										R.anim.push_left_out);
							}
						}
					});
				} else {
					contentimg.setVisibility(View.GONE);
				}
			} else {
				// A forward hides the own image and shows the referenced live's author, text and
				// image with the same sizing rules as above.
				contentimg.setVisibility(View.GONE);
				LinearLayout rlref = (LinearLayout) layout
						.findViewById(R.id.livedetail_reflayout);
				rlref.setVisibility(View.VISIBLE);
				TextView userref = (TextView) layout
						.findViewById(R.id.livedetail_refuser);
				userref.setText("@"
						+ jsonobjectreflivedata.get("username").toString());

				TextView contentref = (TextView) layout
						.findViewById(R.id.livedetail_refcontent);
				contentref.setVisibility(View.VISIBLE);
				if (jsonobjectreflivedata.has("content")) {
					contentref.setText(jsonobjectreflivedata.get("content")
							.toString());

				} else {
					contentref.setVisibility(View.GONE);
				}

				AsynImageView contentrefimg = (AsynImageView) layout
						.findViewById(R.id.livedetail_refcontentimg);
				if (jsonobjectreflivedata.has("width")
						&& jsonobjectreflivedata.has("height")) {
					
					float picWidth = jsonobjectreflivedata.getInt("width");
					float picHeight = jsonobjectreflivedata.getInt("height");
					String imageString;

					if (picHeight / picWidth > 4.0f
							|| !SPUtils.getBooleanDefalse("hasWifiWork")) {// 图太长或未开启hasWifiWork时用缩略图
						imageString = jsonobjectreflivedata.get("thumbnail_path").toString();
						ViewGroup.LayoutParams linearParams = contentimg
								.getLayoutParams();
						int constint = appState.getDmwidthPixels() / 2;
						
						if (picHeight > constint || picWidth > constint) {// 大图
							if (picHeight > picWidth) {
								picWidth = constint * picWidth
										/ picHeight;
								picHeight = constint;
							} else {
								picHeight = constint * picHeight
										/ picWidth;
								picWidth = constint;
							}
						} else {
							picHeight = constint * picHeight
									/ picWidth;
							picWidth = constint;
						}
						linearParams.height = (int) picHeight;
						linearParams.width = (int) picWidth;
						contentrefimg.setLayoutParams(linearParams);
					} else {
						imageString = jsonobjectreflivedata.get("image_path").toString();
						picHeight = picHeight
								/ (picWidth
										/ 140.0f / (appState
										.getDmwidthPixels() / 160));
						// Same width as the own full image: screen width divided by 160, times
						// 140.
						int constint = (appState.getDmwidthPixels() / 160 * 140);
						
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contentrefimg
								.getLayoutParams();
						linearParams.height = (int) picHeight;
						linearParams.width = constint;
						contentrefimg.setLayoutParams(linearParams);
					}
					contentrefimg.loadFromUrl(imageString);
					contentrefimg.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					contentrefimg.setVisibility(View.GONE);
				}
			}

			TextView posttime = (TextView) layout.findViewById(R.id.livedetail_time);
			posttime.setText(Utils.DateStringToString(jsonobjectlivedate.get(
					"post_time").toString()));

			// The page root is a ScrollView; both calls bring it back to the top so a newly shown
			// live starts at its header.
			sc = (ScrollView) flipper.getCurrentView();
			sc.scrollTo(0, 0);
			sc.smoothScrollTo(0, 0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates the praise state, the praise user grid and the count on the page at once, then tells
	 * the server.
	 */
	private void DoPraise(String liveid) {
		// The grid is looked up lazily on the current page; onFling replaces it when the page
		// changes.
		if (gv_praiseuser == null)
			gv_praiseuser = (GridView) flipper.getCurrentView().findViewById(
					R.id.praiseuserlist);

		praiseListArrayData = ((UserImageAdapter) gv_praiseuser.getAdapter())
				.getPraiseListArrayData();
		String ispraise;
		LinearLayout.LayoutParams param;
		float scale;
		// A selected dobtnpraise means the user has already praised, so this branch withdraws the
		// praise.
		if (dobtnpraise.isSelected()) {
			// 取消点赞
			ispraise = "0";
			btnpraise.setSelected(false);
			dobtnpraise.setSelected(false);
			isPraiseLive = false;
			int iposition = 0;
			// Keeps the index of the last entry whose user_id text matches the signed-in user's
			// id.
			for (int i = 0; i < praiseListArrayData.size(); i++) {
				if (String.valueOf(praiseListArrayData.get(i).get("user_id"))
						.equals(appState.getUser_2().getId().toString())) {
					iposition = i;
				}
			}
			praiseListArrayData.remove(iposition);
			praiseListAdapter = new UserImageAdapter(this, praiseListArrayData);
			gv_praiseuser.setAdapter(praiseListAdapter);

			param = (LinearLayout.LayoutParams) gv_praiseuser
					.getLayoutParams();
			scale = getResources().getDisplayMetrics().density;
			// Grid height is one row per seven users, at least one, times 35dp: 8 users at density
			// 2 give ceil(8/7) = 2 rows of 70px, so 140px.
			param.height = (praiseListArrayData.size() > 0 ? (int) Math
					.ceil((praiseListArrayData.size() / 7.0)) : 1)
					* (int) (35 * scale + 0.5f);
			gv_praiseuser.setLayoutParams(param);
			praisesum.setText(praiseListArrayData.size() + "");
		} else {
			// 点赞
			ispraise = "1";
			btnpraise.setSelected(true);
			dobtnpraise.setSelected(true);
			isPraiseLive = true;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("avatar_path", appState.getUser_2().getUseravatar());
			map.put("user_id", appState.getUser_2().getId());
			// The signed-in user goes to the front of the list, with avatar and id from the
			// application state.
			praiseListArrayData.add(0, map);
			praiseListAdapter = new UserImageAdapter(this, praiseListArrayData);
			gv_praiseuser.setAdapter(praiseListAdapter);
			param = (LinearLayout.LayoutParams) gv_praiseuser
					.getLayoutParams();
			scale = getResources().getDisplayMetrics().density;
			param.height = (praiseListArrayData.size() > 0 ? (int) Math
					.ceil((praiseListArrayData.size() / 7.0)) : 1)
					* (int) (35 * scale + 0.5f);
			gv_praiseuser.setLayoutParams(param);
			praisesum.setText(praiseListArrayData.size() + "");

		}

		// The UI has already changed; a failed reply is logged and not undone.
		String urlString = "services/mobile/live/praiselive.shtml";
		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if (!jsonobject.getString("success").equals("true")) {
							Log.i("Alarm", "数据加载失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "数据加载失败");
					super.getException(ex);
				}

			}, new BasicNameValuePair("id", sel_liveid), new BasicNameValuePair(
					"isPraise", ispraise));
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			e.printStackTrace();
		}
	}

	/**
	 * Builds one flipper page and one strip item per live, adds a marker for each located live,
	 * and opens the page named by a liveid extra. Must run before DrawRouteLine, which is called
	 * right after it on the same message.
	 */
	private void ShowLiveList() {

		countprogressDialog.show();
		this.findViewById(R.id.progressBar).setVisibility(View.GONE);

		LayoutInflater inflater = getLayoutInflater();
		this.flipper.setAutoStart(true);

		View.OnClickListener avatorClickHandler = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Integer id = (Integer) v.getTag(R.id.livedetail_useravator);

				Intent in = new Intent(context_this, UserHistoryActivity.class);
				in.putExtra("user_id", id);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);

			}
		};

		flipperlists = new ArrayList<View>();

		// Every live counts as a page, including ones whose JSON fails to parse.
		livetotalpage = jsonobjectlivelistdata.length();

		// Walks the server list from last to first, so flipper child k holds server entry
		// length-1-k.
		for (int i = jsonobjectlivelistdata.length() - 1; i >= 0; i--) {
			try {
				JSONObject json = jsonobjectlivelistdata.getJSONObject(i);
				View layout = inflater.inflate(
						R.layout.flipperitems_livedetail, null);
				// The live id becomes the page's view id, which lets later code find a page with
				// findViewById(live id).
				layout.setId(json.getInt("id"));
				View avator = layout.findViewById(R.id.livedetail_useravator);
				avator.setTag(R.id.livedetail_useravator,
						json.getInt("user_id"));
				avator.setOnClickListener(avatorClickHandler);

				/**
				 * 用contentDescription标记这个view有没有内容，0为还没有加载，1为加载完了
				 */
				layout.setContentDescription("0");

				flipperlists.add(layout);

				flipper.addView(layout);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		listMarker = new ArrayList<Marker>();

		listLiveView = new ArrayList<View>();
		livecontentlist = new String[jsonobjectlivelistdata.length()];
		liveimgurllist = new String[jsonobjectlivelistdata.length()];
		liveLatLngList = new LatLng[jsonobjectlivelistdata.length()];
		// Same reverse walk as the pages, so strip item k and flipper page k show the same live.
		for (int i = jsonobjectlivelistdata.length() - 1; i >= 0; i--) {
			View layout = inflater.inflate(R.layout.item_routedetail, null);
			listLiveView.add(layout);

			try {
				String s_liveid = jsonobjectlivelistdata.getJSONObject(i)
						.getString("id");
				final String liveid = s_liveid;
				final int liveindex = i;
				// Page position of this entry: with 5 lives, server index 4 gives page 0 and index
				// 0 gives page 4.
				final int drawableindex = jsonobjectlivelistdata.length() - i
						- 1;
				final ImageView phototype = (ImageView) layout
						.findViewById(R.id.items_routedetail_phototype);
				// The strip item's description is the page position negated, e.g. page 3 gives
				// "-3".
				layout.setContentDescription(Integer.toString(i
						- jsonobjectlivelistdata.length() + 1));
				// Selects the live without opening its panel: updates the page label, centres the
				// map on its position at the current zoom, opens its marker's info window and
				// highlights its icon.
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						selliveindex = drawableindex;
						sel_liveid = liveid;
						livecurrentpage = drawableindex + 1;
						livepage.setText("(" + livecurrentpage + "/"
								+ livetotalpage + ")");

						// liveLatLngList is indexed by server position and listMarker by the order
						// markers were added; both lookups are skipped when the entry is absent.
						if (liveLatLngList.length > liveindex && (liveLatLngList[liveindex] != null)) {
							aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
									liveLatLngList[liveindex],
									aMap.getCameraPosition().zoom));
						}

						if (listMarker.size() > drawableindex && (listMarker.get(drawableindex) != null)) {
							listMarker.get(drawableindex).showInfoWindow();
						}

						phototype
								.setBackgroundResource(R.drawable.routedetail_live_sel);
						if ((last_sel_phototype != null)
								&& (last_sel_phototype != phototype))
							last_sel_phototype
									.setBackgroundResource(R.drawable.routedetail_live);
						last_sel_phototype = phototype;
					}
				});

				TextView content = (TextView) layout
						.findViewById(R.id.items_routedetail_content);
				content.setVisibility(View.VISIBLE);
				// The text goes to the item and to livecontentlist at its page position, or ""
				// when the live has none.
				if (jsonobjectlivelistdata.getJSONObject(i).has("content")) {
					content.setText(jsonobjectlivelistdata.getJSONObject(i)
							.getString("content"));
					livecontentlist[jsonobjectlivelistdata.length() - i - 1] = content
							.getText().toString();
				} else {
					content.setVisibility(View.GONE);
					livecontentlist[jsonobjectlivelistdata.length() - i - 1] = "";
				}

				AsynImageView photo = (AsynImageView) layout
						.findViewById(R.id.items_routedetail_liveimg);
				// With a thumbnail, the picture is shown instead of the text and its host-prefixed
				// URL is stored for forwarding; without one the URL entry is "".
				if (jsonobjectlivelistdata.getJSONObject(i).has(
						"thumbnail_path")) {
					String imageString = jsonobjectlivelistdata.getJSONObject(i)
							.getString("thumbnail_path");
					photo.loadFromUrl(imageString);
					photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
					liveimgurllist[jsonobjectlivelistdata.length() - i - 1] = new StringBuffer(
							S.getImageHost(this)).append(imageString)
							.toString();
					content.setVisibility(View.GONE);
				} else {
					photo.setVisibility(View.GONE);
					liveimgurllist[jsonobjectlivelistdata.length() - i - 1] = "";
				}

				// Only lives with both coordinates get a marker and a stored position.
				if (jsonobjectlivelistdata.getJSONObject(i).has("latitude")
						&& jsonobjectlivelistdata.getJSONObject(i).has(
								"longitude")) {

					// Characters 5 to 15 of post_time; for a time written as year-month-day
					// hour:minute:second this is month, day, hour and minute.
					String livetime = jsonobjectlivelistdata.getJSONObject(i)
							.getString("post_time")
							.substring(5, 16);
					LatLng liveLatLng = new LatLng(jsonobjectlivelistdata
							.getJSONObject(i).getDouble("latitude"),
							jsonobjectlivelistdata.getJSONObject(i).getDouble(
									"longitude"));
					// A start-of-ride live is pinned to the first track point, or to its own
					// position when there is no track; an end-of-ride live is pinned to the last
					// track point.
					if (jsonobjectlivelistdata.getJSONObject(i).has(
							"isStartSportLive")) {

						if (jsonobjectridingdata.length() > 0) {
							liveLatLng = new LatLng(jsonobjectridingdata
									.getJSONObject(0).getDouble("latitude"),
									jsonobjectridingdata.getJSONObject(0)
											.getDouble("longitude"));
						} else if (jsonobjectlivelistdata.getJSONObject(i).has(
								"latitude")) {
							liveLatLng = new LatLng(jsonobjectlivelistdata
									.getJSONObject(i).getDouble("latitude"),
									jsonobjectlivelistdata.getJSONObject(i)
											.getDouble("longitude"));
						}

						// The snippet holds "page#liveid", which onMarkerClick and
						// onInfoWindowClick split to find the page and the live.
						defaultMarker = aMap.addMarker(new MarkerOptions()
								.position(liveLatLng)
								.title(livetime + " 开始骑行")
								.snippet(
										(jsonobjectlivelistdata.length() - i)
												- 1 + "#" + s_liveid)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.routedetailbegin)));
					} else if (jsonobjectlivelistdata.getJSONObject(i).has(
							"isEndSportLive")) {

						liveLatLng = new LatLng(jsonobjectridingdata.getJSONObject(
								jsonobjectridingdata.length() - 1).getDouble(
								"latitude"), jsonobjectridingdata.getJSONObject(
								jsonobjectridingdata.length() - 1).getDouble(
								"longitude"));
						defaultMarker = aMap.addMarker(new MarkerOptions()
								.position(liveLatLng)
								.title(livetime + " 结束骑行")
								.snippet(
										(jsonobjectlivelistdata.length() - i)
												- 1 + "#" + s_liveid)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.routedetailend)));
					} else {
						defaultMarker = aMap.addMarker(new MarkerOptions()
								.position(liveLatLng)
								.title(livetime + " 直播")
								.snippet(
										(jsonobjectlivelistdata.length() - i)
												- 1 + "#" + s_liveid)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker_live)));
					}
					// Stored at the server index, the same index the strip tap handler uses.
					liveLatLngList[i] = liveLatLng;

					listMarker.add(defaultMarker);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lrestaurantlist.addView(layout, mLayoutParams);
		}

		// A liveid extra opens that live's page and panel straight away; the matching page index
		// also sets livecurrentpage.
		if (bundle.get("liveid") != null) {
			sel_liveid = bundle.getString("liveid");
			for (int i = 0; i < flipperlists.size(); i++) {
				if (flipperlists.get(i).getId() == Integer.parseInt(sel_liveid)) {
					flipper.setDisplayedChild(i);
					livecurrentpage = i + 1;
				}
			}

			rl_livecontent.setVisibility(View.VISIBLE);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f,
					1.0f, 0.9f, Animation.RELATIVE_TO_SELF, .5f,
					Animation.RELATIVE_TO_SELF, .5f);
			scaleAnimation.setDuration(300);
			scaleAnimation.setFillAfter(true);
			rl_mapcontent.startAnimation(scaleAnimation);

			// Loads the live from the extra; sel_liveid was set from the same value above.
			LoadLiveDate(bundle.getString("liveid"));

		}
		// Closes the dialog shown at the top; the detail request started above shows and closes it
		// again on its own.
		countprogressDialog.closeProgress();
	}

	private void initAtView() {
		// Builds the mention grid on the current page, hidden when the list is empty; rows hold
		// nine users, each 35dp high.
		GridView gv_atuser = (GridView) flipper.getCurrentView().findViewById(
				R.id.atlist);
		if (atListArrayData.size() == 0) {
			gv_atuser.setVisibility(View.GONE);
		} else {
			gv_atuser.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_atuser
					.getLayoutParams();
			
			float scale = getResources().getDisplayMetrics().density;
			param.height = (atListArrayData.size() > 0 ? (int) Math
					.ceil((atListArrayData.size() / 9.0)) : 1)
					* (int) (35 * scale + 0.5f);
			gv_atuser.setLayoutParams(param);

			AtUserImageAdapter atListAdapter = new AtUserImageAdapter(this,
					atListArrayData,1);

			gv_atuser.setAdapter(atListAdapter);
		}

	}

	/**
	 * Binds praiseListArrayData to the current page's grid, sized by the seven-per-row rule, and
	 * makes each avatar open that user's history.
	 */
	private void initPraiseView() {
		View selflipperlayout = flipper.getCurrentView();

		gv_praiseuser = (GridView) selflipperlayout
				.findViewById(R.id.praiseuserlist);
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_praiseuser
				.getLayoutParams();
		float scale = getResources().getDisplayMetrics().density;
		param.height = (praiseListArrayData.size() > 0 ? (int) Math
				.ceil((praiseListArrayData.size() / 7.0)) : 1)
				* (int) (35 * scale + 0.5f);
		gv_praiseuser.setLayoutParams(param);
		praiseListAdapter = new UserImageAdapter(this, praiseListArrayData);

		gv_praiseuser.setAdapter(praiseListAdapter);

		gv_praiseuser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// Ignores taps on grid cells past the end of the data.
				if (index < praiseListArrayData.size()) {
					Intent in = new Intent(context_this,
							UserHistoryActivity.class);
					Bundle bundle = new Bundle();

					bundle.putInt("user_id", Integer
							.parseInt(praiseListArrayData.get(index)
									.get("user_id").toString()));
					in.putExtras(bundle);

					startActivity(in);

					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}
			}
		});

		ImageButton praisebtn = (ImageButton) selflipperlayout
				.findViewById(R.id.livedetail_praisebtn);
		praisebtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the comment section of the page for the live in jsonobjectlivedate from
	 * commentListArrayData; with no comments the section is hidden.
	 */
	private void initCommentListView() {
		View selflipperlayout = null;
		try {
			int i = jsonobjectlivedate.getInt("id");
			selflipperlayout = flipper.findViewById(i);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		LinearLayout llcomment = (LinearLayout) selflipperlayout
				.findViewById(R.id.ll_comment);
		llcomment.removeAllViews();
		llcomment.setVisibility(View.VISIBLE);
		commentsum = new TextView(this);
		commentsum.setTextColor(getResources().getColor(
				R.color.livedetailcomment));
		// The heading reads the word for comment followed by the count, e.g. three comments give
		// "评论3".
		if (commentListArrayData.size() > 0) {
			commentsum.setText("评论" + commentListArrayData.size());
			llcomment.addView(commentsum, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			llcomment.setVisibility(View.GONE);
		}

		for (int i = 0; i < commentListArrayData.size(); i++) {
			View layout = getLayoutInflater().inflate(
					R.layout.items_commentlist, null);
			final Map<String, Object> map = commentListArrayData.get(i);
			AsynImageView useravator = (AsynImageView) layout
					.findViewById(R.id.commentlist_useravator);
			String imageString;
			if (map.get("avatar_path") != null) {
				imageString = map.get("avatar_path").toString();
				useravator.loadFromUrl(imageString);
				useravator.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			TextView username;
			if (map.get("username") != null) {
				username = (TextView) layout
						.findViewById(R.id.commentlist_username);
				username.setText(map.get("username").toString());
			}
			if (map.get("comment_time") != null) {
				username = (TextView) layout
						.findViewById(R.id.commentlist_posttime);
				username.setText(Utils.DateStringToString(map.get("comment_time")
						.toString()));
			}
			if (map.get("content") != null) {
				username = (TextView) layout
						.findViewById(R.id.commentlist_content);
				username.setText(map.get("content").toString());
			}

			llcomment.addView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// One listener per row, shared by the row and its comment button; ignored while a
			// fling is in progress.
			View.OnClickListener clickHan = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!isOnFling) {

						// Another user's comment offers replying to it or opening the author's
						// history; the signed-in user's own comment offers only deletion.
						if (!map.get("user_id")
								.toString()
								.equals(appState.getUser_2().getId()
										.toString())) {
							new AlertDialog.Builder(context_this)
									.setTitle(map.get("username").toString())
									.setPositiveButton("取消", null)
									.setItems(
											new String[] { "回复用户评论",
													"进入用户细览" },
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Replying opens the comment screen in
													// comment-to-comment mode with the target comment id
													// and author name.
													if (which == 0) {

														sCommentId = map
																.get("id")
																.toString();

														Intent in = new Intent(
																context_this,
																CommentActivity.class);
														Bundle bundle = new Bundle();
														bundle.putString(
																"routeid",
																routeid);
														bundle.putString(
																"liveid",
																sel_liveid);
														bundle.putString(
																"sCommentId",
																sCommentId);
														bundle.putBoolean(
																"isCommentToComment",
																true);
														bundle.putString(
																"commentTo",
																map.get(
																		"username")
																		.toString());
														in.putExtras(bundle);
														startActivity(in);

														overridePendingTransition(
																R.anim.push_left_in,
																R.anim.push_left_out);
													} else if (1 == which) {
														Intent in = new Intent(
																context_this,
																UserHistoryActivity.class);
														Bundle bundle = new Bundle();

														bundle.putInt(
																"user_id",
																Integer.parseInt(map
																		.get("user_id")
																		.toString()));
														in.putExtras(bundle);

														startActivity(in);

														overridePendingTransition(
																R.anim.pure_left_in,
																R.anim.pure_left_out);
													}
												}
											}).show();
						} else {
							new AlertDialog.Builder(context_this)
									.setTitle(map.get("username").toString())
									.setPositiveButton("取消", null)
									.setItems(
											new String[] { "删除我的评论" },
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													if (which == 0) {

														// deleteComment refreshes the lists once the server
														// confirms.
														deleteComment(map.get(
																"id")
																.toString());

													}
												}
											}).show();
						}
					}
				}

			};
			layout.setOnClickListener(clickHan);
			View btnComment = layout
					.findViewById(R.id.btnComment);
			btnComment.setOnClickListener(clickHan);
		}
	}

	/**
	 * Fetches the praise, mention and comment lists for one live and rebuilds each page section in
	 * that order; a failure is only logged.
	 */
	private void LoadOtherLiveDateGet(String liveid) {

		String urlString = "services/mobile/live/searchLiveOtherInfo.shtml";
		HTTPUtils.httpPost(urlString, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonobject) {
				try {
					if (jsonobject.getBoolean("success")) {
						JSONObject jsonObject = jsonobject.getJSONObject("data");
						// Praise data is always replaced with a fresh list and the grid rebuilt,
						// even when empty.
						if (jsonObject.get("praiseLiveList") != null) {
							praiseListArrayData = new ArrayList<Map<String, Object>>();

							JSONArray jsonobjectmsg = jsonObject
									.getJSONArray("praiseLiveList");
							Utils.getList(jsonobjectmsg, praiseListArrayData);
							initPraiseView();
						} else {
							praiseListArrayData = new ArrayList<Map<String, Object>>();
							initPraiseView();
						}

						if (jsonObject.get("userLiveAtList") != null) {
							if (atListArrayData == null) {
								atListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								atListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject
									.getJSONArray("userLiveAtList");
							Utils.getList(jsonobjectmsg, atListArrayData);
							initAtView();
						}

						if (jsonObject.get("commentList") != null) {
							if (commentListArrayData == null) {
								commentListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								commentListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject
									.getJSONArray("commentList");
							Utils.getList(jsonobjectmsg, commentListArrayData);
							initCommentListView();
						}

						// The mention list is copied a second time into userLiveAtListArrayData.
						if (jsonObject.get("userLiveAtList") != null) {
							if (userLiveAtListArrayData == null) {
								userLiveAtListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								userLiveAtListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject
									.getJSONArray("userLiveAtList");
							Utils.getList(jsonobjectmsg, userLiveAtListArrayData);
						}

					} else {
						Log.i("Alarm", "数据加载失败");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception ex) {
				Log.i("Alarm", "数据加载失败");
				super.getException(ex);
			}

		}, new BasicNameValuePair("id", liveid));

	}

	/**
	 * Requests one live's detail while the dialog shows; on success stores it and signals handler
	 * with code 1, which renders the page and loads its other lists.
	 */
	private void LoadLiveDate(String liveid) {
		Log.i("Alarm", "准备加载直播数据");
		countprogressDialog.show();

		String urlString = "services/mobile/live/searchLiveDetail2.shtml";
		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					Log.i("Alarm", "加载直播数据完成");
					try {
						// Marks the page shown at reply time as loaded, even when success is
						// false, so later flings to it skip this request.
						flipper.getCurrentView().setContentDescription("1");
						if (jsonobject.getBoolean("success")) {
							jsonobjectlivedate = jsonobject.getJSONObject("data");
							hasref = jsonobject.getBoolean("hasref");
							if (hasref) {
								jsonobjectreflivedata = jsonobject
										.getJSONObject("reflive");
							}
							handler.sendEmptyMessage(1);
						} else {
							Log.i("Alarm", "数据加载失败");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					countprogressDialog.closeProgress();
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "数据加载失败");
					countprogressDialog.closeProgress();
					super.getException(ex);
				}

			}, new BasicNameValuePair("id", liveid));
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			countprogressDialog.closeProgress();
			e.printStackTrace();
		}
	}

	/**
	 * Draws the track, fills the per-point series and route maxima, frames the camera, and queues
	 * the map address build. Needs the live list and track from the route reply; ShowLiveList has
	 * already placed the markers.
	 */
	private void DrawRouteLine() {

		countprogressDialog.show();

		double maxSpeed = 0;
		double maxAlatitude = 0;

		double distance;

		List<LatLng> data = new ArrayList<LatLng>();
		LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
		try {
			// Without track points, the camera goes to the first live at zoom 15 and that live
			// becomes the only address point; no series are created.
			if(jsonobjectridingdata.length() < 1) {
				if (jsonobjectlivelistdata.length() > 0) {

					LatLng nowLatLng = new LatLng(jsonobjectlivelistdata
							.getJSONObject(0).getDouble("latitude"),
							jsonobjectlivelistdata.getJSONObject(0).getDouble(
									"longitude"));

					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							nowLatLng, 15));

					Record record = new Record();
					record.setLatitude(jsonobjectlivelistdata.getJSONObject(0)
							.getDouble("latitude"));
					record.setLongitude(jsonobjectlivelistdata.getJSONObject(0)
							.getDouble("longitude"));
					RecordList.add(record);

				}
				countprogressDialog.closeProgress();
				return;
			}

			listDistance = new double[jsonobjectridingdata.length()];
			listSpeed = new double[jsonobjectridingdata.length()];
			listAlatitude = new double[jsonobjectridingdata.length()];

			JSONObject j0 = jsonobjectridingdata.getJSONObject(0);
			double nowLat = j0.getDouble("latitude");
			double nowLng = j0.getDouble("longitude");


			// Slot 0 of listAlatitude takes the first point's altitude field, or 0 when absent.
			listAlatitude[0] = j0.has("altitude") ? j0.getDouble("altitude") : 0;
			if (j0.has("speed"))
				listSpeed[0] = j0.getDouble("speed");
			else
				listSpeed[0] = 0;
			if (j0.has("distance"))
				distance = j0.getDouble("distance");
			else
				distance = 0;

			// Distances are summed as read and divided by 1000 for the series; e.g. a running sum
			// of 2500 is stored as 2.5.
			listDistance[0] = distance / 1000.0;

			LatLng nowLatLng = new LatLng(nowLat, nowLng);
			data.add(nowLatLng);
			lanlngbounds.include(nowLatLng);

			Record record = new Record();
			record.setId(0);
			record.setLatitude(j0.getDouble("latitude"));
			record.setLongitude(j0.getDouble("longitude"));
			RecordList.add(record);

			// A single point is shown at maximum zoom; no line is drawn, no maxima are set and no
			// address is built.
			if (jsonobjectridingdata.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng,
						aMap.getMaxZoomLevel()));
				countprogressDialog.closeProgress();
				return;
			}

			// Maxima start from the second point, so the first point's speed and altitude are not
			// counted.
			for (int i = 1; i < jsonobjectridingdata.length(); i++) {
				JSONObject jnow = jsonobjectridingdata.getJSONObject(i);


				if (jnow.has("speed")) {
					double nowspeed = jnow.getDouble("speed");
					if (maxSpeed < nowspeed) {
						maxSpeed = nowspeed;
					}
				}

				if (jnow.has("altitude")) {
					double nowalatitude = jnow.getDouble("altitude");
					if (maxAlatitude < nowalatitude) {
						maxAlatitude = nowalatitude;
					}
				}

				double nowLat1 = jnow.getDouble("latitude");
				double nowLng1 = jnow.getDouble("longitude");
				LatLng nowLatLng1 = new LatLng(nowLat1, nowLng1);

				// Series slots are written only for points with a positive distance; other slots
				// stay 0.0, yet every point goes into the bounds, the address list and the line.
				if (jnow.has("distance")) {
					if (jnow.getDouble("distance") > 0) {
						distance += jnow.getDouble("distance");
						
						if (jnow.has("speed"))
							listSpeed[i] = jnow.getDouble("speed");
						else
							listSpeed[i] = 0;

						
						if (jnow.has("altitude"))
							listAlatitude[i] = jnow.getDouble("altitude");
						else
							listAlatitude[i] = 0;

						listDistance[i] = distance / 1000.0;
						
						
					}
				
				}
				lanlngbounds.include(nowLatLng1);
				
				Record record1 = new Record();
				// Each record's id is its position in RecordList.
				record1.setId(RecordList.size());
				record1.setLatitude(nowLatLng1.latitude);
				record1.setLongitude(nowLatLng1.longitude);

					RecordList.add(record1);
				data.add(nowLatLng1);
			}

			route.setMaxAltitude(maxAlatitude);
			route.setMaxSpeed((float) maxSpeed);

			if (data.size() > 1) {
				aMap.addPolyline(new PolylineOptions()
						.addAll(data)
						.color(getResources().getColor(R.color.routecolor)).width(8));
			}

			// Bounds cover every track point; markers are not included.
			LatLngBounds bounds = lanlngbounds.build();
			final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
					bounds, mapwidth, mapheight, mappadding);
			LatLng CenterLatLng = new LatLng(
					(bounds.northeast.latitude + bounds.southwest.latitude) / 2,
					(bounds.northeast.longitude + bounds.southwest.longitude) / 2);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
			// 先聚焦到中央，首次视角变化时再缩放到整条轨迹
			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition position) {
					// The listener removes itself after the first camera change, so only that
					// change fits the whole track and later pans or zooms are left alone.
					aMap.moveCamera(cu);
					aMap.setOnCameraChangeListener(null);
				}

				@Override
				public void onCameraChangeFinish(CameraPosition position) {
				}
			});

			} catch (JSONException e) {
				e.printStackTrace();
		}

		// The address build is posted to run after this method returns, so the dialog below closes
		// before the address is set.
		final Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			// 根据数据生成地址

			@Override
			public void run() {
				// Retries with smaller third arguments (600, 400, 300, 200, 100, 50) while the
				// result exceeds 1890 characters; the last attempt is kept whatever its length.
				String address = Utils.generateMapAddress(RecordList, null, 600, true);
				if (address != null && address.length() > 1890) {
					address = Utils.generateMapAddress(RecordList, null, 400, true);
					if (address != null && address.length() > 1890) {
						address = Utils.generateMapAddress(RecordList, null, 300, true);
						if (address != null && address.length() > 1890) {
							address = Utils.generateMapAddress(RecordList, null, 200, true);
							if (address != null && address.length() > 1890) {
								address = Utils.generateMapAddress(RecordList, null, 100, true);
								if (address != null && address.length() > 1890) {
									address = Utils.generateMapAddress(RecordList, null, 50, true);
								}
							}
						}
					}
				}
				// The address is later passed to the parameter screen as mapdress.
				route.setMapdress(address);

			}
		});
		countprogressDialog.closeProgress();
	}

	/**
	 * Requests the route detail while the dialog shows and hands every part of the reply to
	 * handler; a failed or unsuccessful reply is only logged.
	 */
	private void LoadRouteDateGet() {

		countprogressDialog.show();

		String urlString = "services/mobile/route/searchRouteDetail.shtml";
		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {

						if (jsonobject.getBoolean("success")) {
							JSONObject jsonobjectmsg = jsonobject
									.getJSONObject("data");


							// Posted first, so the favourite button reflects the server before the
							// map is built.
							Message favMsg = new Message();
							favMsg.what = imsg_FavState;
							favMsg.arg1 = jsonobjectmsg.getInt("isFavorite");
							handler.sendMessage(favMsg);

							jsonobjectridingdata = jsonobjectmsg
									.getJSONArray("recordList");

							jsonobjectlivelistdata = jsonobjectmsg
									.getJSONArray("liveList");

							// Triggers ShowLiveList and DrawRouteLine on handler with the two
							// arrays just stored.
							handler.sendEmptyMessage(imsg_ShowLiveListandDrawMark);
							
							if (jsonobjectmsg.has("name")) {
								route.setName(jsonobjectmsg.getString("name"));
							}
							else
								route.setName("我的骑行");


							if (jsonobjectmsg.has("create_date")) {
								route.setCreate_date(jsonobjectmsg
										.getString("create_date"));
							}
							else
								route.setCreate_date(Utils.getNowTime());
							
							
							// Totals travel in a Bundle; absent keys are left out and the handler
							// treats them as missing.
							Message msg = new Message();
							Bundle bundle = new Bundle();
							if (jsonobjectmsg.has("sportTime")) {
								bundle.putDouble("sportTime",
										jsonobjectmsg.getDouble("sportTime"));
							}
							if (jsonobjectmsg.has("distance")) {
								bundle.putDouble("distance",
										jsonobjectmsg.getDouble("distance"));
							}
							msg.what =imsg_ShowRouteParameter;
							msg.obj = bundle;
							handler.sendMessage(msg);

						} else {
							Log.i("Alarm", "数据加载失败");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					countprogressDialog.closeProgress();
				}

				@Override
				public void getException(Exception ex) {
					Log.i("Alarm", "数据加载失败");
					countprogressDialog.closeProgress();
					super.getException(ex);
				}

			}, new BasicNameValuePair("id", routeid));
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			countprogressDialog.closeProgress();
			e.printStackTrace();
		}
	}

	/**
	 * Created on the thread that builds the activity, so the UI work it runs stays on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == imsg_ShowLiveListandDrawMark) {

				// ShowLiveList goes first; DrawRouteLine reads the same arrays afterwards.
				ShowLiveList();
				DrawRouteLine();

			} else if (msg.what == 1) {
				// Starts the lists request before rendering the page, both for sel_liveid.
				LoadOtherLiveDateGet(sel_liveid);
				ShowViewFlipperLiveDetail();
				rl_livecontent.setVisibility(View.VISIBLE);
			} else if (msg.what == imsg_ShowRouteParameter) {
				// sportTime is in hours: 1.75 gives a stored total of 6300 and shows "1:45"; 1.1
				// gives minute 6, shown as "1:06".
				Bundle bundle = (Bundle) msg.obj;
				double time;
				int hour;
				int min;
				if (bundle.get("sportTime") != null) {
					time = bundle.getDouble("sportTime");
					route.setTotalTime((int)(time * 3600));
					hour = (int) Math.floor(time);
					min = (int) ((time - hour) * 60);
					if (min < 10) {
						tv_totaltime.setText(hour + ":0" + min);
					} else {
						tv_totaltime.setText(hour + ":" + min);
					}
				} else
					route.setTotalTime(0);

				if (bundle.get("distance") != null) {
					// Distance shows to one decimal and is stored times 1000 as an int, e.g. 12.34
					// becomes 12340.
					tv_totaldistance.setText(String.format("%.1f",
							bundle.getDouble("distance")));
					route.setTotalDistance((int) (bundle.getDouble("distance")*1000));
				} else
					route.setTotalDistance(0);

				if (bundle.get("distance") != null
						&& bundle.get("sportTime") != null) {
					// Times under 0.0001 count as zero to avoid a huge average; otherwise e.g. 30
					// over 1.5 shows "20.0".
					if (bundle.getDouble("sportTime") < 0.0001) {
						tv_avaspeed.setText("0.0");
						route.setAvaSpeed(0);
						route.setAvamSpeed(0);
					} else {
						tv_avaspeed.setText(String.format("%.1f",
								bundle.getDouble("distance")
										/ bundle.getDouble("sportTime")));
						route.setAvaSpeed((float) (bundle.getDouble("distance") / bundle
								.getDouble("sportTime")));
						if (bundle.getDouble("distance") > 0){
							// avamSpeed is time over distance, e.g. 1.5 / 30 = 0.05, and 0 when
							// the distance is zero or below.
							route.setAvamSpeed((float) (bundle
									.getDouble("sportTime") / bundle
									.getDouble("distance")));
						}
						else
							route.setAvamSpeed(0);
					}
				} else {
					tv_avaspeed.setText("0.0");
				}
			}else if (msg.what == imsg_FavState) {
				// Any value other than 1 leaves the button unselected.
				if (msg.arg1 == 1) {
					btn_fav.setSelected(true);
				} else {
					btn_fav.setSelected(false);
				}
			}
		}
	};

	/*
	 * 地图相关
	 */
	private void init() {
		setUpMapIfNeeded();
	}

	/**
	 * Gets the map once from the layout's SupportMapFragment; later calls do nothing while aMap is
	 * set.
	 */
	private void setUpMapIfNeeded() {
		if (aMap == null) {
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			setUpMap();
		}
	}

	/**
	 * 初始化地图设置和监听
	 */
	private void setUpMap() {
		// Turns off the built-in zoom controls in favour of the two buttons, starts at zoom 3 with
		// no bearing or tilt, and registers this activity for marker and info-window events.
		if (aMap != null) {
			UiSettings settings = aMap.getUiSettings();
			settings.setZoomControlsEnabled(false);
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(30.658601, 104.064855))
					.zoom(3)
					.bearing(0)
					.tilt(0).build()));
			aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
			aMap.setOnMarkerClickListener(this);

			aMap.setOnInfoWindowClickListener(this);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// This opens the page of the marker's live, taken from its snippet, and loads
		// sel_liveid into it.
		final String[] data = marker.getSnippet().split("#");
		// A snippet "2#815" selects page 2 and live "815", and the label becomes "(3/total)".
		selliveindex = Integer.parseInt(data[0]);
		sel_liveid = data[1];
		livecurrentpage = selliveindex + 1;
		livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");
		flipper.setDisplayedChild(selliveindex);

		rl_livecontent.setVisibility(View.VISIBLE);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f,
				0.9f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		rl_mapcontent.startAnimation(scaleAnimation);
		LoadLiveDate(sel_liveid);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		final String[] data = marker.getSnippet().split("#");
		// The snippet's page number also indexes listLiveView, because both were built in page
		// order.
		View layout = listLiveView.get(Integer.parseInt(data[0]));
		ImageView phototype = (ImageView) layout
				.findViewById(R.id.items_routedetail_phototype);
		phototype.setBackgroundResource(R.drawable.routedetail_live_sel);
		if ((last_sel_phototype != null) && (last_sel_phototype != phototype))
			last_sel_phototype
					.setBackgroundResource(R.drawable.routedetail_live);
		last_sel_phototype = phototype;
		sel_liveid = data[1];

		// Scrolls the strip to centre the item when its centre is past mid-screen: on 1080px, an
		// item at left 900 and 200 wide scrolls to 900 - 540 + 100 = 460.
		if (layout.getLeft() + layout.getWidth() / 2 > appState
				.getDmwidthPixels() / 2)
			hs_livelistview.scrollTo(layout.getLeft()
					- appState.getDmwidthPixels() / 2 + layout.getWidth() / 2,
					0);
		else
			hs_livelistview.scrollTo(0, 0);
		// Returning false leaves the map's default marker handling in place.
		return false;
	}

	class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

		/**
		 * One view each for the whole window and for the contents; render fills both the same way.
		 */
		private final View mWindow = getLayoutInflater().inflate(
				R.layout.ridingdetail_info_window, null);
		private final View mContents = getLayoutInflater().inflate(
				R.layout.ridingdetail_info_contents, null);

		@Override
		public View getInfoWindow(Marker marker) {
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		private void render(Marker marker, View view) {

			// Only the title is shown; the page and live id in the snippet never appear in the
			// window.
			String title = marker.getTitle();
			TextView titleUi = ((TextView) view.findViewById(R.id.title));
			if (titleUi != null) {
				titleUi.setText(title);

			}

		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each new touch clears the fling flag, so only a touch that itself flings suppresses
		// clicks.
		isOnFling = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Swipes page the flipper only while the live panel is visible; a horizontal move over
		// 120px counts.
		if (rl_livecontent.getVisibility() == View.VISIBLE) {
			// Leftward swipe: next page, unless already on the last one.
			if (e1.getX() - e2.getX() > 120) {

				isOnFling = true;
				if (livecurrentpage != livetotalpage) {
					livecurrentpage++;
					flipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_out));
					flipper.showNext();

					praisesum = (TextView) flipper.getCurrentView()
							.findViewById(R.id.livedetail_praisenum);
					btnpraise = (Button) flipper.getCurrentView().findViewById(
							R.id.livedetail_praisebtn);
					// Praise references are re-pointed at the new page, and the outer button
					// copies that page's praise state.
					dobtnpraise.setSelected(btnpraise.isSelected());
					gv_praiseuser = (GridView) flipper.getCurrentView()
							.findViewById(R.id.praiseuserlist);

					livepage.setText("(" + livecurrentpage + "/"
							+ livetotalpage + ")");

					// A page marked "0" has not been loaded, so its detail is requested; a loaded
					// page only scrolls to top and restores the forward fields from the page
					// arrays.
					if (flipper.getCurrentView().getContentDescription()
							.toString().equals("0")) {
						sel_liveid = flipper.getCurrentView().getId()
								+ "";
						LoadLiveDate(sel_liveid);
					} else {
						sc = (ScrollView) flipper.getCurrentView();
						sc.scrollTo(0, 0);
						sc.smoothScrollTo(0, 0);
						sel_liveid = flipper.getCurrentView().getId()
								+ "";
						sel_livecontent = livecontentlist[livecurrentpage - 1];
						sel_liveimgurl = liveimgurllist[livecurrentpage - 1];
					}
				}
			} else if (e1.getX() - e2.getX() < -120) {
				// Rightward swipe over 120px: previous page, unless already on the first.
				isOnFling = true;
				if (livecurrentpage != 1) {
					livecurrentpage--;
					flipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_out));
					flipper.showPrevious();

					praisesum = (TextView) flipper.getCurrentView()
							.findViewById(R.id.livedetail_praisenum);
					btnpraise = (Button) flipper.getCurrentView().findViewById(
							R.id.livedetail_praisebtn);
					dobtnpraise.setSelected(btnpraise.isSelected());
					gv_praiseuser = (GridView) flipper.getCurrentView()
							.findViewById(R.id.praiseuserlist);

					livepage.setText("(" + livecurrentpage + "/"
							+ livetotalpage + ")");

					if (flipper.getCurrentView().getContentDescription()
							.toString().equals("0")) {
						sel_liveid = flipper.getCurrentView().getId()
								+ "";
						LoadLiveDate(sel_liveid);
					} else {
						sc = (ScrollView) flipper.getCurrentView();
						sc.scrollTo(0, 0);
						sc.smoothScrollTo(0, 0);
						sel_liveid = flipper.getCurrentView().getId()
								+ "";
						sel_livecontent = livecontentlist[livecurrentpage - 1];
						sel_liveimgurl = liveimgurllist[livecurrentpage - 1];
					}
				}
			}
		}
		// Reports every fling as handled, whether or not the page changed.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches that reach the activity unhandled go to the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.detector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// While the panel shows more than one page, the edge arrows appear during a touch,
		// matching whether earlier or later pages exist.
		if (rl_livecontent.getVisibility() == View.VISIBLE) {
			if (livetotalpage != 1) {
				if (livecurrentpage == 1) {
					findViewById(R.id.imgLeftIndicator).setVisibility(View.GONE);
					findViewById(R.id.imgRightIndicator).setVisibility(View.VISIBLE);
				} else if (livecurrentpage == livetotalpage) {
					findViewById(R.id.imgLeftIndicator).setVisibility(View.VISIBLE);
					findViewById(R.id.imgRightIndicator).setVisibility(View.GONE);
				} else {
					findViewById(R.id.imgLeftIndicator).setVisibility(View.VISIBLE);
					findViewById(R.id.imgRightIndicator).setVisibility(View.VISIBLE);
				}
			}

			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// Lifting the finger hides both arrows.
				findViewById(R.id.imgLeftIndicator).setVisibility(View.GONE);
				findViewById(R.id.imgRightIndicator).setVisibility(View.GONE);
				break;
			}
		}
		// Feeding every event here lets flings register even over child views that consume
		// touches.
		this.detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void FavRoute(String route_id) {
		// Marks the route as a favourite on the server; the reply is read but the button state set
		// by the caller stays.
		HTTPUtils.httpPost("services/mobile/favoriteRoute.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject json) {
						try {

							json.getBoolean("success");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}
				}, new BNVP("routeId", route_id));

	}

	private void cancelFavRoute(String route_id) {
		// Removes the route from favourites; as with FavRoute, the reply does not change the
		// button.
		HTTPUtils.httpPost("services/mobile/cancelFavoriteRoute.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject json) {
						try {
							json.getBoolean("success");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}
				}, new BNVP("routeId", route_id));

	}
	
	/**
	 * Returns true only when the GPS provider is enabled; otherwise shows a dialog whose positive
	 * button opens the location source settings, and returns false at once.
	 */
	private boolean openGPSSettingsIfNeed() {

        LocationManager alm = (LocationManager) context_this
                .getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        else {
            new AlertDialog.Builder(context_this).setTitle("请选择")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setMessage("请开启手机GPS后,再开始骑行")
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context_this.startActivity(myIntent);
                        }
                    }).setNegativeButton("取消", null).show();
        }

		return false;
	}
}
