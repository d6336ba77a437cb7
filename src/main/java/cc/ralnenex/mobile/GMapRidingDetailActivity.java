/*
 * Shows one recorded ride on a Google map together with the live posts made along it. onCreate
 * sets up the map and buttons, then posts a route-detail request. Its reply stores the record and
 * live arrays in fields and sends handler messages on the main thread: ShowLiveList builds the
 * thumbnail strip, flipper pages and markers, DrawRouteLine draws the track, and a third message
 * fills the totals. Tapping a thumbnail or marker sets selliveindex and sel_liveid. A marker's
 * info window or the "liveid" extra then calls LoadLiveDate, whose reply renders the page and
 * fetches praise, @ and comment lists. Two observers, added in onCreate and removed in onDestroy,
 * reload the selected live.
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
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

import com.amap.api.maps.MapsInitializer;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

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

public class GMapRidingDetailActivity extends BaseFragmentActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, OnGestureListener {
	private Button btnreturn, btncomment, btnforward, deletebtn, editbtn, btnclose, btnpraise, dobtnpraise,
			btnmoreriding, btn_ridingpar, btn_use, btn_fav, mapZoomIn, mapZoomOut;
	/**
	 * Launch extras; "routeid" is read in onCreate, and "showDrop" and "liveid" decide the delete
	 * button and the initially opened live.
	 */
	private Bundle bundle;
	/**
	 * selliveindex is the 0-based flipper position of the thumbnail or marker last tapped.
	 */
	private int selliveindex;
	/**
	 * Holds one ScrollView page per live, added in reverse liveList order, so child k is liveList
	 * entry length-1-k and its view id is the live id.
	 */
	private ViewFlipper flipper;
	/**
	 * jsonobjectlivedate is the "data" object of the last loaded live detail;
	 * jsonobjectreflivedata is its "reflive" object, only read while hasref is true.
	 */
	private JSONObject jsonobjectlivedate, jsonobjectreflivedata;// 直播详情
	/**
	 * jsonobjectlivelistdata is the route's "liveList" and jsonobjectridingdata its "recordList";
	 * both are set together in LoadRouteDateGet before any handler message that reads them is
	 * sent.
	 */
	private JSONArray jsonobjectlivelistdata, jsonobjectridingdata;// 直播列表,轨迹数据
	/**
	 * The sel_* values describe the live currently shown in the panel and are passed on by the
	 * forward, comment, praise and delete actions.
	 */
	private String routeid, sel_liveid, liveuserid, sel_liveimgurl = "", sel_livecontent = "", liveusername = "";
	private TextView tv_totaldistance, tv_totaltime, tv_avaspeed, livepage, praisesum, commentsum;
	/**
	 * livecurrentpage is 1-based and equals the flipper child index plus one; livetotalpage is the
	 * number of lives in liveList.
	 */
	private int livecurrentpage, livetotalpage;
	private LinearLayout lrestaurantlist, rl_livecontent, rl_mapcontent;
	private HorizontalScrollView hs_livelistview;
	/**
	 * Both arrays are indexed like the flipper (reversed liveList position), so onFling reads them
	 * at livecurrentpage - 1.
	 */
	private String[] livecontentlist, liveimgurllist;
	/**
	 * Indexed by the original liveList position, unlike the flipper-ordered arrays; entries stay
	 * null for lives without coordinates.
	 */
	private LatLng[] liveLatLngList;// 直播对应的经纬信息
	/**
	 * One entry per track record; listDistance holds the running distance divided by 1000. Records
	 * without a positive distance keep the default 0 in all three arrays. All stay null when the
	 * track has no records.
	 */
	private double[] listAlatitude, listSpeed, listDistance;// 海拔,速度,距离
	/**
	 * The marker-icon view of the strip item highlighted last; it is reset to the plain drawable
	 * when another item becomes selected.
	 */
	private ImageView last_sel_phototype = null;
	/**
	 * listMarker gains one marker per live with coordinates, in flipper order; listLiveView holds
	 * every strip item, so its index is the flipper index.
	 */
	private List<Marker> listMarker = null;// marker数据
	private List<View> listLiveView = null, flipperlists;
	/**
	 * hasref is true when the loaded live is a forward, and ShowViewFlipperLiveDetail then renders
	 * the referenced live instead of an own image.
	 */
	private boolean isPraiseLive = false, hasref, isGaoDeMap = false;
	/**
	 * Refers to this activity so anonymous listeners, where this is the listener, can still start
	 * activities and build dialogs.
	 */
	private Context context_this = this;
	private int i_Rlayout = R.layout.activity_ridingdetail_googlemap;
	private GoogleMap aMap;
	private Marker defaultMarker;
	private Route route;
	private List<Record> RecordList;// 轨迹数据
	/**
	 * Set by onFling and cleared by onDown; the content image and comment rows ignore taps while
	 * it is true, so a swipe does not also open them.
	 */
	private boolean isOnFling = false;
	private GestureDetector detector;
	/**
	 * Rows from Utils.getList for the current live; praiseListArrayData is also mutated in place
	 * by DoPraise and shared with the grid adapter.
	 */
	private List<Map<String, Object>> praiseListArrayData = null, atListArrayData = null, // @直播列表RP
			commentListArrayData = null, userLiveAtListArrayData = null;// @列表RP
	private UserImageAdapter praiseListAdapter;
	private GridView gv_praiseuser;
	/**
	 * Size and padding passed to newLatLngBounds in DrawRouteLine; the height is screen height
	 * less 100 dp, the padding 50 dp.
	 */
	private int mapwidth, mapheight, mappadding;
	private String sCommentId;
	private ScrollView sc;
	private RalnenexApplication appState;
	/**
	 * One dialog shared by all loaders; each show is paired with closeProgress on success, failure
	 * and exception paths.
	 */
	private CountProgress countprogressDialog;
	/**
	 * what codes for handler; the live-detail render uses the literal code 1, sent by
	 * LoadLiveDate.
	 */
	private int imsg_ShowLiveListandDrawMark = 10002, imsg_ShowRouteParameter = 10009, imsg_FavState = 10010;

	/**
	 * Shared click listener for the return, delete-route, close, praise, delete, edit, comment and
	 * forward buttons, dispatching on view id.
	 */
	private OnClickListener clickHandler = new OnClickListener() {
		// Reused across clicks; each case assigns a fresh Intent and Bundle before using them.
		Intent intent_it;
		Bundle bundle;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rdidingdetail_returnbtn:
				intent_it = new Intent(context_this, MainActivity.class);
				// Result code 1 is delivered to the caller before the activity finishes.
				setResult(1, intent_it);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.ridingdetail_moreriding:
				// The button with this id asks to confirm and then deletes the whole route, not a
				// single live.
				Dialog alert = new AlertDialog.Builder(context_this).setTitle("提示").setMessage("确认删除这条轨迹?")
						.setIcon(null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								deleteRoute();
							}
						}).setNegativeButton("取消", null).create();
				alert.show();
				break;
			case R.id.ridingdetail_livecontentclosebtn:
			case R.id.ll_topArea:
				// Grows the map back from 0.9 to full scale around its center, undoing the shrink
				// applied when a live is opened; setFillAfter keeps the end state.
				ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF,
						0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(300);
				scaleAnimation.setFillAfter(true);
				rl_mapcontent.startAnimation(scaleAnimation);
				// INVISIBLE rather than GONE keeps the panel's space in layout; dispatchTouchEvent
				// and onFling check this visibility to decide whether swipes page lives.
				rl_livecontent.setVisibility(View.INVISIBLE);
				break;
			case R.id.livedetail_praisebtn:
			case R.id.livedetail_dopraise:
				DoPraise(sel_liveid);
				break;
			case R.id.livedetail_deletebtn:
				showDeleteAlert();
				break;
			case R.id.livedetail_editbtn:
				// Takes the text shown on the current flipper page; when that view is hidden the
				// editor starts with an empty string.
				TextView tv_content = (TextView) flipper.getCurrentView().findViewById(R.id.livedetail_content);
				String content = "";
				if (tv_content.getVisibility() == View.VISIBLE)
					content = tv_content.getText().toString();

				intent_it = new Intent(context_this, EditLiveActivity.class);
				bundle = new Bundle();
				bundle.putString("liveid", sel_liveid);
				bundle.putString("content", content);
				intent_it.putExtras(bundle);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.livedetail_docomment:
				Intent in = new Intent(context_this, CommentActivity.class);
				bundle = new Bundle();
				bundle.putString("routeid", routeid);
				bundle.putString("liveid", sel_liveid);
				// false marks a comment on the live itself; the reply path in initCommentListView
				// sends true with the target comment id.
				bundle.putBoolean("isCommentToComment", false);
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.livedetail_doforward:
				intent_it = new Intent(context_this, LivePublishActivity.class);
				// REORDER_TO_FRONT reuses a LivePublishActivity already in the task instead of
				// stacking a new one.
				intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Bundle b = new Bundle();
				b.putBoolean("isforward", true);
				b.putString("forward_liveid", sel_liveid);
				b.putString("forward_liveuserid", liveuserid);
				b.putString("forward_liveimgurl", sel_liveimgurl);
				b.putString("forward_livecontent", sel_livecontent);
				b.putString("forward_liveusername", liveusername);
				intent_it.putExtras(b);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			}
		}
	};

	/**
	 * Runs UI work posted by the network callbacks in the order the messages were sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// ShowLiveList runs first: it creates the flipper pages, markers and strip that later
			// taps depend on, then DrawRouteLine draws the track and moves the camera.
			if (msg.what == imsg_ShowLiveListandDrawMark) {
				ShowLiveList();
				DrawRouteLine();
			} else if (msg.what == 1) {
				LoadOtherLiveDateGet(sel_liveid); // @列表
				ShowViewFlipperLiveDetail();
				rl_livecontent.setVisibility(View.VISIBLE);
			} else if (msg.what == imsg_ShowRouteParameter) {
				Bundle bundle = (Bundle) msg.obj;
				if (bundle.get("sportTime") != null) {
					double time = bundle.getDouble("sportTime");
					route.setTotalTime((int) (time * 3600));
					// Minutes are the truncated fractional hour; sportTime 0.1 gives hour 0 and
					// min 6, padded to "0:06".
					int hour = (int) Math.floor(time);
					int min = (int) ((time - hour) * 60);
					if (min < 10)
						tv_totaltime.setText(hour + ":0" + min);
					else
						tv_totaltime.setText(hour + ":" + min);
				} else {
					route.setTotalTime(0);
				}
				// distance 12.345 shows "12.3" and stores 12345; a missing key stores 0.
				if (bundle.get("distance") != null) {
					tv_totaldistance.setText(String.format("%.1f", bundle.getDouble("distance")));
					route.setTotalDistance((int) (bundle.getDouble("distance") * 1000));
				} else {
					route.setTotalDistance(0);
				}
				if (bundle.get("distance") != null && bundle.get("sportTime") != null) {
					// A sportTime below 0.0001 is treated as zero so no speed is divided out; both
					// speeds are then stored as 0.
					if (bundle.getDouble("sportTime") < 0.0001) {
						tv_avaspeed.setText("0.0");
						route.setAvaSpeed(0f);
						route.setAvamSpeed(0f);
					} else {
						// Average speed is distance over time, e.g. 20 over 0.5 gives "40.0".
						tv_avaspeed.setText(
								String.format("%.1f", bundle.getDouble("distance") / bundle.getDouble("sportTime")));
						route.setAvaSpeed((float) (bundle.getDouble("distance") / bundle.getDouble("sportTime")));
						if (bundle.getDouble("distance") > 0) {
							// The second figure is time per unit distance, e.g. 0.5 / 20 = 0.025;
							// it stays 0 when distance is not positive.
							route.setAvamSpeed((float) (bundle.getDouble("sportTime") / bundle.getDouble("distance")));
						} else {
							route.setAvamSpeed(0f);
						}
					}
				} else {
					// With only one of the two values present, the label shows "0.0" but no
					// average is stored on route.
					tv_avaspeed.setText("0.0");
				}
			} else if (msg.what == imsg_FavState) {
				// arg1 carries isFavorite from the route reply; only 1 marks the favorite button
				// selected.
				if (msg.arg1 == 1) {
					btn_fav.setSelected(true);
				} else {
					btn_fav.setSelected(false);
				}
			}
		}
	};
	/**
	 * Reloads the detail of sel_liveid when "on_ridinglivedetailReflash" is posted.
	 */
	private Observer reloadLiveDate;
	/**
	 * Reloads only the praise, @ and comment lists of sel_liveid when "on_ridingdetailReflash" is
	 * posted.
	 */
	private Observer reloadOtherLiveDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MapsInitializer's directory is set before super.onCreate, ahead of any map view
		// creation.
		if (isGaoDeMap) {
			MapsInitializer.sdcardDir = S.gaodemappath;
		}
		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);
		appState = (RalnenexApplication) getApplicationContext();
		route = new Route();
		RecordList = new ArrayList<Record>();
		mapwidth = appState.getDmwidthPixels();
		// The height excludes 100 dp of screen chrome so fitted bounds land in the visible map
		// area.
		mapheight = appState.getDmheightPixels() - DP2PX(100);
		mappadding = DP2PX(50);
		// Must follow setContentView, because the map fragment is looked up by its id in the
		// inflated layout.
		init();
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper_livedetail);
		bundle = getIntent().getExtras();
		// The launch intent must carry extras with "routeid"; every request and the follow-route
		// action use it.
		routeid = bundle.getString("routeid");
		detector = new GestureDetector(this, this);// 同时实现onDoubleTap和onDoubleTapEvent接口就可以检测出双击事件。
		btnreturn = (Button) findViewById(R.id.rdidingdetail_returnbtn);
		btnreturn.setOnClickListener(clickHandler);
		btnmoreriding = (Button) findViewById(R.id.ridingdetail_moreriding);
		btn_ridingpar = (Button) findViewById(R.id.btn_ridingpar);
		btnmoreriding.setOnClickListener(clickHandler);
		// showDrop true reveals the delete-route button; false or absent hides the parameters
		// button, and when true its visibility is left as in the layout.
		if (bundle.get("showDrop") != null) {
			if (bundle.getBoolean("showDrop")) {
				btnmoreriding.setVisibility(View.VISIBLE);
			} else {
				btn_ridingpar.setVisibility(View.INVISIBLE);
			}
		} else {
			btn_ridingpar.setVisibility(View.INVISIBLE);
		}
		mapZoomIn = (Button) findViewById(R.id.mapzoomin);
		mapZoomIn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// This button lowers the zoom by one level, widening the view, and only while
				// above the map's minimum.
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom > aMap.getMinZoomLevel()) {
					nowZoom -= 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});
		mapZoomOut = (Button) findViewById(R.id.mapzoomout);
		mapZoomOut.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// This button raises the zoom by one level while below the map's maximum.
				float nowZoom = aMap.getCameraPosition().zoom;
				if (nowZoom < aMap.getMaxZoomLevel()) {
					nowZoom += 1;
					aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
				}
			}
		});
		btn_ridingpar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the totals filled by the handler and DrawRouteLine; the per-record arrays
				// are added only when DrawRouteLine built them.
				Intent in = new Intent(context_this, RidingParameterActivity.class);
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
				// The arrays stay null when the track has no records, so the extras are then
				// omitted.
				if (listAlatitude != null) {
					in.putExtra("listalatitude", listAlatitude);
				}
				if (listSpeed != null) {
					in.putExtra("listspeed", listSpeed);
				}
				if (listDistance != null) {
					in.putExtra("listdistance", listDistance);
				}
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		});
		btn_fav = (Button) findViewById(R.id.btn_fav);
		btn_fav.setSelected(false);
		btn_fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request matches the current selected state, and the state is flipped right
				// away without waiting for the reply.
				if (v.isSelected()) {
					cancelFavRoute(routeid);
				} else {
					FavRoute(routeid);
				}
				// Selection first comes from isFavorite in the route reply, through imsg_FavState.
				v.setSelected(!v.isSelected());
			}
		});

		btn_use = (Button) findViewById(R.id.btn_use);
		btn_use.setSelected(false);
		btn_use.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// While a ride is in progress the route id is broadcast as the chosen route and
				// this screen closes; routeid must parse as an int.
				if (S.isOnRiding) {
					v.setSelected(!v.isSelected());
					Bundle b = new Bundle();
					b.putInt("route_id", Integer.parseInt(routeid));
					ObservingService.postNotification("on_chooseroutefinish", b);
					((Activity) context_this).finish();
				} else {
					new AlertDialog.Builder(context_this).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
							.setMessage("是否使用该轨迹开始骑行?").setPositiveButton("开始", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// When GPS is off a dialog offers the location settings and
									// nothing else happens; the user must tap start again.
									if (!openGPSSettingsIfNeed()) {
										return;
									}
									Intent intent_it;
									// The Google running screen is used only when Google maps are
									// enabled and the other map is not the default.
									if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()) {
										intent_it = new Intent(context_this, GoogleRunningActivity.class);
									} else {
										intent_it = new Intent(context_this, GaoDeRunningActivity.class);
									}
									// Location and sending settings are written before the running
									// screen starts so it reads them on launch.
									SPUtils.saveBoolean("onlylocbygps", false);
									appState.setConfigSendTime(300000);
									appState.setConfigLocationTime(5000);
									S.hasGetLocationByBaidu = true;
									Bundle bundle = new Bundle();
									String weibo = "我出发了";
									bundle.putBoolean("hascontent", true);
									bundle.putString("content", weibo);
									bundle.putInt("riding_type", 0);
									bundle.putInt("routePrivate", 0);
									bundle.putInt("equipment_id", -1);
									// followroute_id tells the running screen to follow this
									// route; riding_type, routePrivate and equipment_id get fixed
									// values.
									bundle.putInt("followroute_id", Integer.parseInt(routeid));
									intent_it.putExtras(bundle);
									
									context_this.startActivity(intent_it);
									((Activity) context_this).finish();
								}

							}).setNegativeButton("取消", null).show();
				}
			}
		});
		tv_avaspeed = (TextView) findViewById(R.id.set_avaspeed);
		tv_totaldistance = (TextView) findViewById(R.id.set_avadistance);
		tv_totaltime = (TextView) findViewById(R.id.set_avatime);
		rl_livecontent = (LinearLayout) findViewById(R.id.ridingdetail_livecontent);
		findViewById(R.id.ll_topArea).setOnClickListener(clickHandler);
		// No case in clickHandler matches this id, so its taps are taken without any action.
		findViewById(R.id.ll_bottomArea).setOnClickListener(clickHandler);// 不处理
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
		// The request is asynchronous; the views above must exist before its reply posts handler
		// messages.
		LoadRouteDateGet();

		// Observers are kept in fields so onDestroy can remove the same instances.
		reloadLiveDate = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				LoadLiveDate(sel_liveid);
			}
		};
		ObservingService.addObserver("on_ridinglivedetailReflash", reloadLiveDate);
		reloadOtherLiveDate = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				LoadOtherLiveDateGet(sel_liveid);
			}
		};
		ObservingService.addObserver("on_ridingdetailReflash", reloadOtherLiveDate);
	}

	@Override
	protected void onDestroy() {
		// Removes the observers registered in onCreate so notifications no longer reach this
		// finished activity.
		ObservingService.removeObserver("on_ridingdetailReflash", reloadOtherLiveDate);
		ObservingService.removeObserver("on_ridinglivedetailReflash", reloadLiveDate);
		super.onDestroy();
	}

	// 将dp值转换为px值
	public int DP2PX(int dp) {
		// Rounds to the nearest pixel: density 1.5 and 35 dp give 52.5 + 0.5 = 53 px.
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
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
	 * Confirms before deleteLive removes the live currently shown, identified by sel_liveid.
	 */
	private void showDeleteAlert() {
		Dialog alert = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除这条直播?").setIcon(null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteLive();
					}
				}).setNegativeButton("取消", null).create();
		alert.show();
	}

	/**
	 * Posts routeId; on success closes this screen and notifies other screens to reload. Every
	 * failure is only logged.
	 */
	private void deleteRoute() {
		try {
			HTTPUtils.httpPost("services/mobile/dropRoute.shtml", new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						// The success flag must be a JSON boolean here; a missing key throws and
						// is logged.
						if (jsonobject.getBoolean("success") == true) {
							Toast toast = Toast.makeText(context_this, "删除成功!", Toast.LENGTH_SHORT);
							toast.show();
							finish();
							overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
							// Both list screens are told to refresh because the deleted route
							// appears in them.
							ObservingService.postNotification("on_liveReflash", null);
							ObservingService.postNotification("on_userHistoryReflash", null);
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
			}, new BasicNameValuePair("routeId", this.routeid));
		} catch (Exception e) {
			Log.i("Alarm", "删除失败!");
			e.printStackTrace();
		}
	}

	/**
	 * 删除直播
	 */
	private void deleteLive() {
		// Deletes the live in sel_liveid; success closes this whole screen rather than just the
		// page.
		String urlString = "services/mobile/live/deletelive.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						// getString turns a boolean true into "true", so a boolean or string
						// success flag both match.
						if (jsonobject.getString("success").equals("true")) {
							Log.i("Alarm", "删除成功!");
							Toast toast = Toast.makeText(context_this, "删除成功!", Toast.LENGTH_SHORT);
							toast.show();
							finish();
							overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
							ObservingService.postNotification("on_liveReflash", null);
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

	/**
	 * 删除评论
	 */
	private void deleteComment(String comment_id) {
		// Deletes one comment by id; success refreshes only the lists of the current live.
		String urlString = "services/mobile/comment/delete.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if (jsonobject.getString("success").equals("true")) {
							Log.i("Alarm", "删除成功!");
							Toast.makeText(context_this, "删除成功!", Toast.LENGTH_SHORT).show();
							// Rebuilds praise, @ and comment views so the deleted comment
							// disappears from the page.
							LoadOtherLiveDateGet(sel_liveid); // @列表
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

	/**
	 * Fills the flipper page of the live in jsonobjectlivedate; it runs from message 1, after
	 * LoadLiveDate stored the data and hasref.
	 */
	private void ShowViewFlipperLiveDetail() {
		livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");
		try {
			// The page is found by view id, which ShowLiveList set to the live id.
			View layout = flipper.findViewById(jsonobjectlivedate.getInt("id"));
			Integer userid = jsonobjectlivedate.getInt("user_id");
			liveuserid = jsonobjectlivedate.getString("user_id");
			// The delete and edit buttons appear only when the live's user_id equals the signed-in
			// user's id.
			if (userid.equals(appState.getUser_2().getId())) {
				deletebtn.setVisibility(View.VISIBLE);
				editbtn.setVisibility(View.VISIBLE);
			} else {
				deletebtn.setVisibility(View.GONE);
				editbtn.setVisibility(View.GONE);
			}
			// Reset first so a live without "ispraiselive" shows as not praised even after a
			// praised one.
			isPraiseLive = false;
			if (jsonobjectlivedate.has("ispraiselive")) {
				if (1 == jsonobjectlivedate.getInt("ispraiselive")) {
					isPraiseLive = true;
				}
			}

			// praisesum is retargeted to this page's counter; DoPraise writes to whichever page it
			// last pointed at.
			praisesum = (TextView) layout.findViewById(R.id.livedetail_praisenum);
			if (jsonobjectlivedate.has("praiseLiveSum")) {
				praisesum.setText(jsonobjectlivedate.get("praiseLiveSum").toString());
			}

			// dobtnpraise is looked up on the activity, not the page, so it is one shared button
			// mirroring the page's praise state.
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
			AsynImageView useravator = (AsynImageView) layout.findViewById(R.id.livedetail_useravator);
			String imageString;
			if (jsonobjectlivedate.has("avatar_path")) {
				imageString = jsonobjectlivedate.get("avatar_path").toString();
				useravator.loadFromUrl(imageString);
				useravator.setScaleType(ScaleType.FIT_XY);
			} else {
				useravator.setImageResource(R.drawable.avator);
			}

			TextView username = (TextView) layout.findViewById(R.id.livedetail_username);
			username.setText(jsonobjectlivedate.get("username").toString());
			liveusername = username.getText().toString();
			TextView content = (TextView) layout.findViewById(R.id.livedetail_content);
			content.setVisibility(View.VISIBLE);
			if (jsonobjectlivedate.has("content")) {
				String cnt;
				if (hasref) {
					// For a forward the fixed forward marker text is removed from the content, and
					// an empty result is replaced with a fixed label.
					cnt = jsonobjectlivedate.get("content").toString().replace("转发", "");
					if (cnt.equals("")) {
						cnt = "转发直播:";
					}
				} else {
					cnt = jsonobjectlivedate.get("content").toString();
				}
				content.setText(cnt);
				sel_livecontent = cnt;
				// An empty text hides the view instead of leaving a blank line.
				if (cnt.equals(""))
					content.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
			}


			AsynImageView contentimg = (AsynImageView) layout.findViewById(R.id.livedetail_contentimg);
			contentimg.setBackgroundResource(R.drawable.avator);
			if (!hasref) {
				if (jsonobjectlivedate.has("width") && jsonobjectlivedate.has("height")) {
					contentimg.setVisibility(View.VISIBLE);

					float picWidth = jsonobjectlivedate.getInt("width");
					float picHeight = jsonobjectlivedate.getInt("height");
					String bigImageString = jsonobjectlivedate.get("image_path").toString();

					// The thumbnail is used for images taller than four times their width or
					// whenever the Wi-Fi flag is off; otherwise the full image at a fixed width.
					if(picHeight / picWidth > 4 || !SPUtils.getBooleanDefalse("hasWifiWork")) {//长图或流量时才用的缩略图
						imageString = jsonobjectlivedate.get("thumbnail_path").toString();
						ViewGroup.LayoutParams linearParams = contentimg.getLayoutParams();
						// Thumbnails are fitted to half the screen width. Example 1080 px screen:
						// constint is 540.
						int constint = (appState.getDmwidthPixels()) / 2;
						// When either side exceeds 540, the longer side becomes 540: 1200x800 (w x
						// h) gives 540x360, 300x900 gives 180x540.
						if (picHeight > constint || picWidth > constint) {
							if (picHeight > picWidth) {
								picWidth = (constint * picWidth / picHeight);
								picHeight = constint;
							} else {
								picHeight = (constint * picHeight / picWidth);
								picWidth = constint;
							}
						} else {
							// Small images are scaled up to width 540: a 200x100 image becomes
							// 540x270.
							picHeight = (constint * picHeight / picWidth);
							picWidth = constint;
						}
						linearParams.height = (int) picHeight;
						linearParams.width = (int) picWidth;
						contentimg.setLayoutParams(linearParams);
					}else {//wifi下采用定宽
						imageString = jsonobjectlivedate.get("image_path").toString();
						// Height keeps the aspect at that width: 1680x1260 gives 1680/140 = 12,
						// 12/6 = 2, and 1260/2 = 630 (= 1260 * 840 / 1680).
						picHeight = picHeight / (picWidth / 140 / ((appState.getDmwidthPixels()) / 160));
						ViewGroup.LayoutParams linearParams = contentimg.getLayoutParams();
						linearParams.height = (int) picHeight;
						linearParams.width = (((appState.getDmwidthPixels()) / 160) * 140);
						contentimg.setLayoutParams(linearParams);
					}
					contentimg.loadFromUrl(imageString);

					
					contentimg.setScaleType(ScaleType.FIT_XY);

					// The listener opens the full image_path even when the thumbnail is shown;
					// taps during a fling are ignored.
					contentimg.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!isOnFling) {
								Intent in = new Intent(context_this, PhotoActivity.class);
								Bundle b = new Bundle();
								b.putString("url", bigImageString);
								in.putExtras(b);
								startActivity(in);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						}
					});
				} else {
					contentimg.setVisibility(View.GONE);
				}
			} else {
				// For a forward the own image is hidden and the referenced live's user, text and
				// image fill the reference block.
				contentimg.setVisibility(View.GONE);
				LinearLayout rlref = (LinearLayout) layout.findViewById(R.id.livedetail_reflayout);
				rlref.setVisibility(View.VISIBLE);

				TextView userref = (TextView) layout.findViewById(R.id.livedetail_refuser);
				userref.setText("@" + jsonobjectreflivedata.get("username").toString());
				TextView contentref = (TextView) layout.findViewById(R.id.livedetail_refcontent);
				contentref.setVisibility(View.VISIBLE);
				if (jsonobjectreflivedata.has("content")) {
					contentref.setText(jsonobjectreflivedata.get("content").toString());
				} else {
					contentref.setVisibility(View.GONE);
				}

				AsynImageView contentrefimg = (AsynImageView) layout.findViewById(R.id.livedetail_refcontentimg);
				if (jsonobjectreflivedata.has("width") && jsonobjectreflivedata.has("height")) {

					float picWidth = jsonobjectreflivedata.getInt("width");
					float picHeight = jsonobjectreflivedata.getInt("height");
					// Same sizing rules as the own image, with the same thumbnail and Wi-Fi
					// conditions.
					if(picHeight / picWidth > 4 || !SPUtils.getBooleanDefalse("hasWifiWork")) {
						imageString = jsonobjectreflivedata.get("thumbnail_path").toString();
						ViewGroup.LayoutParams linearParams = contentrefimg.getLayoutParams();
						int constint = (appState.getDmwidthPixels()) / 2;
						if (picHeight > constint || picWidth > constint) {
							if (picHeight > picWidth) {
								picWidth = (constint * picWidth / picHeight);
								picHeight = constint;
							} else {
								picHeight = (constint * picHeight / picWidth);
								picWidth = constint;
							}
						} else {
							picHeight = (constint * picHeight / picWidth);
							picWidth = constint;
						}
						linearParams.height = (int) picHeight;
						linearParams.width = (int) picWidth;
						contentrefimg.setLayoutParams(linearParams);
					}else {
						// The wifi branch casts the params to LinearLayout.LayoutParams, so the
						// referenced image must sit in a LinearLayout.
						picHeight = picHeight / (picWidth / 140 / ((appState.getDmwidthPixels()) / 160));
						imageString = jsonobjectreflivedata.get("image_path").toString();
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contentrefimg.getLayoutParams();
						linearParams.height = (int) picHeight;
						linearParams.width = (((appState.getDmwidthPixels()) / 160) * 140);
						contentrefimg.setLayoutParams(linearParams);
					}
					contentrefimg.loadFromUrl(imageString);
					contentrefimg.setScaleType(ScaleType.FIT_XY);
				} else {
					contentrefimg.setVisibility(View.GONE);
				}
			}

			TextView posttime = (TextView) layout.findViewById(R.id.livedetail_time);
			posttime.setText(Utils.DateStringToString(jsonobjectlivedate.get("post_time").toString()));
			// The current flipper page is a ScrollView; it is scrolled to the top so a new live
			// starts at its header.
			sc = (ScrollView) flipper.getCurrentView();
			sc.scrollTo(0, 0);
			sc.smoothScrollTo(0, 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles praise on the shown live, updating the grid and count at once and then posting the
	 * change; the liveid argument is not read.
	 */
	private void DoPraise(String liveid) {
		if(gv_praiseuser == null) {
			gv_praiseuser = (GridView) flipper.getCurrentView().findViewById(R.id.praiseuserlist);
		}
		// Reads the list from the grid's current adapter, so initPraiseView must already have set
		// one on this page.
		praiseListArrayData = ((UserImageAdapter)gv_praiseuser.getAdapter()).getPraiseListArrayData();
		String ispraise;
		// The shared button's selected state decides the direction: selected means praised, so
		// this removes the praise.
		if (dobtnpraise.isSelected() == true) {
			ispraise = "0";
			btnpraise.setSelected(false);
			dobtnpraise.setSelected(false);
			isPraiseLive = false;

			// Finds the last row whose user_id matches the signed-in user, comparing both as
			// strings.
			int iposition = -1;
			for(int i = 0; i < praiseListArrayData.size(); i++) {
				if(String.valueOf(praiseListArrayData.get(i).get("user_id")).equals(String.valueOf(appState.getUser_2().getId()))) {
					iposition = i;
				}
			}
		    // If no row matches nothing is removed, yet the count still shows the list size.
		    if (iposition >= 0)
		    	praiseListArrayData.remove(iposition);
		    praiseListAdapter= new UserImageAdapter(this, praiseListArrayData);
			gv_praiseuser.setAdapter(praiseListAdapter);

			// 设置高度
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_praiseuser.getLayoutParams();
			float scale = getResources().getDisplayMetrics().density;
			// The grid shows seven avatars per row at 35 dp each; 15 users give ceil(15/7) = 3
			// rows, and an empty list still reserves 1 row.
			param.height = ((praiseListArrayData.size() > 0 ? (int) Math.ceil(praiseListArrayData.size() / 7.0) : 1))
					* (int) (35 * scale + 0.5f);
			gv_praiseuser.setLayoutParams(param);

			praisesum.setText(new StringBuilder().append(praiseListArrayData.size()).toString());
		} else {
			ispraise = "1";
			btnpraise.setSelected(true);
			dobtnpraise.setSelected(true);
			isPraiseLive = true;
			String useravator = appState.getUser_2().getUseravatar();

			// The new row holds only avatar_path and user_id, the two keys the grid and its click
			// handler use.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("avatar_path", useravator);
			map.put("user_id", appState.getUser_2().getId());
			// Inserted at index 0 so the user's avatar shows first.
			praiseListArrayData.add(0, map);
			
			
			praiseListAdapter = new UserImageAdapter(this, praiseListArrayData);
			gv_praiseuser.setAdapter(praiseListAdapter);

			// 设置高度
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_praiseuser.getLayoutParams();
			float scale = getResources().getDisplayMetrics().density;
			param.height = ((praiseListArrayData.size() > 0 ? (int) Math.ceil(praiseListArrayData.size() / 7.0) : 1))
					* (int) (35 * scale + 0.5f);
			gv_praiseuser.setLayoutParams(param);
			praisesum.setText(new StringBuilder().append(praiseListArrayData.size()).toString());
		}
		// isPraise "0" removes and "1" adds; a failed post is only logged and the already updated
		// grid is not reverted.
		String urlString = "services/mobile/live/praiselive.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						// Only a success value other than "true" is logged; nothing else reacts to
						// the reply.
						if (jsonobject.getString("success").equals("true") != true) {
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
			}, new BasicNameValuePair("id", sel_liveid), new BasicNameValuePair("isPraise", ispraise));
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			e.printStackTrace();
		}
	}

	/**
	 * 小轨迹列表数据
	 */
	private void ShowLiveList() {
		// The dialog covers building pages, strip items and markers; the layout's own progress bar
		// is hidden for good.
		countprogressDialog.show();
		findViewById(R.id.progressBar).setVisibility(View.GONE);
		LayoutInflater inflater = getLayoutInflater();
		// setAutoStart makes the flipper start flipping when attached to the window.
		flipper.setAutoStart(true);
		// Opens the history screen of the user id stored in the avatar's tag under the avatar's
		// own id.
		OnClickListener avatorClickHandler = new OnClickListener() {//直播列表
			public void onClick(View v) {
				Integer id = (Integer) v.getTag(R.id.livedetail_useravator);
				Intent in = new Intent(context_this, UserHistoryActivity.class);
				in.putExtra("user_id", id);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
			}
		};
		
		// Pages are added from the last liveList entry to the first, so liveList's last entry
		// becomes page 1.
		flipperlists = new ArrayList<View>();
		livetotalpage = jsonobjectlivelistdata.length();
		for (int i = jsonobjectlivelistdata.length() - 1; i >= 0; i--) {
			try {
				final JSONObject json = jsonobjectlivelistdata.getJSONObject(i);
				final View layout = inflater.inflate(R.layout.flipperitems_livedetail, null);
				// The live id becomes the view id so flipper.findViewById(id) and onFling can map
				// pages back to lives.
				layout.setId(json.getInt("id"));
				View avator = layout.findViewById(R.id.livedetail_useravator);
				avator.setTag(R.id.livedetail_useravator, json.getInt("user_id"));
				avator.setOnClickListener(avatorClickHandler);

				// "0" marks a page whose detail has not been loaded; LoadLiveDate sets "1", and
				// onFling loads only "0" pages.
				layout.setContentDescription("0");
				flipperlists.add(layout);
				flipper.addView(layout);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Rebuilt on every call, while the flipper and strip keep views added earlier.
		listMarker = new ArrayList<Marker>();
		listLiveView = new ArrayList<View>();
		// 上下条记录数据,图片获取,根据内容填写
		livecontentlist = new String[jsonobjectlivelistdata.length()];
		liveimgurllist = new String[jsonobjectlivelistdata.length()];
		// Sized to the list; only lives with coordinates get an entry, at their original position
		// i.
		liveLatLngList = new LatLng[jsonobjectlivelistdata.length()];
		// Strip items are built in the same reversed order, so item k matches flipper page k.
		for (int i = jsonobjectlivelistdata.length() - 1; i >= 0; i--) {
			View layout = inflater.inflate(R.layout.item_routedetail, null);
			listLiveView.add(layout);// 父级容器,从右至左
			try {
				final String s_liveid = jsonobjectlivelistdata.getJSONObject(i).getString("id");
				final String liveid = s_liveid;
				final int liveindex = i;
				// drawableindex is the flipper and strip index of this live; with 3 lives, i = 2
				// gives 0 and i = 0 gives 2.
				final int drawableindex = jsonobjectlivelistdata.length() - i - 1;
				final ImageView phototype = (ImageView) layout.findViewById(R.id.items_routedetail_phototype);
				// The description is -drawableindex: 0 for the first item, then -1, -2 and so on.
				layout.setContentDescription("" + (i - jsonobjectlivelistdata.length() + 1));
				// A strip tap selects the live without opening the panel: it sets the index, id
				// and page, recenters the map and shows the marker's info window.
				layout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						selliveindex = drawableindex;
						sel_liveid = liveid;
						livecurrentpage = drawableindex + 1;
						livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");
						// Keeps the current zoom and moves only when this live had coordinates.
						if (liveLatLngList.length > liveindex && liveLatLngList[liveindex] != null) {
							aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(liveLatLngList[liveindex],
									aMap.getCameraPosition().zoom));
						}
						// Uses listMarker at the strip index, which has entries only for lives
						// with coordinates.
						if (listMarker.size() > drawableindex && listMarker.get(drawableindex) != null) {
							listMarker.get(drawableindex).showInfoWindow();
						}
						phototype.setBackgroundResource(R.drawable.routedetail_live_sel);
						// Only one item is highlighted; the previous one is reset unless it is the
						// same view.
						if (last_sel_phototype != null && last_sel_phototype != phototype) {
							last_sel_phototype.setBackgroundResource(R.drawable.routedetail_live);
						}
						last_sel_phototype = phototype;

					}
				});
				TextView content = (TextView) layout.findViewById(R.id.items_routedetail_content);
				content.setVisibility(View.VISIBLE);
				// Text is kept for forwarding; a live without content stores an empty string.
				if (jsonobjectlivelistdata.getJSONObject(i).has("content")) {
					content.setText(jsonobjectlivelistdata.getJSONObject(i).getString("content"));
					livecontentlist[jsonobjectlivelistdata.length() - i - 1] = content.getText().toString();
				} else {
					content.setVisibility(View.GONE);
					livecontentlist[jsonobjectlivelistdata.length() - i - 1] = "";
				}

				AsynImageView photo = (AsynImageView) layout.findViewById(R.id.items_routedetail_liveimg);
				// The stored image URL is the image host plus the thumbnail path, used as the
				// forward image; the text is hidden whenever a thumbnail shows.
				if (jsonobjectlivelistdata.getJSONObject(i).has("thumbnail_path")) {
					String imageString = jsonobjectlivelistdata.getJSONObject(i).getString("thumbnail_path");
					photo.loadFromUrl(imageString);
					photo.setScaleType(ScaleType.CENTER_CROP);
					liveimgurllist[jsonobjectlivelistdata.length() - i - 1] = new StringBuffer(
							S.getImageHost(this)).append(imageString).toString();
					content.setVisibility(View.GONE);
				} else {
					photo.setVisibility(View.GONE);
					liveimgurllist[jsonobjectlivelistdata.length() - i - 1] = "";
				}

				// Markers are created only for lives with both latitude and longitude.
				if (jsonobjectlivelistdata.getJSONObject(i).has("latitude")
						&& jsonobjectlivelistdata.getJSONObject(i).has("longitude")) {
					// Characters 5 to 15 of post_time form the marker title prefix, so post_time
					// must have at least 16 characters.
					String livetime = jsonobjectlivelistdata.getJSONObject(i).getString("post_time").substring(5, 16);
					LatLng liveLatLng = new LatLng(jsonobjectlivelistdata.getJSONObject(i).getDouble("latitude"),
							jsonobjectlivelistdata.getJSONObject(i).getDouble("longitude"));
					// A start-of-ride live is pinned to the first track record when one exists,
					// not to its own coordinates.
					if (jsonobjectlivelistdata.getJSONObject(i).has("isStartSportLive")) {
						if (jsonobjectridingdata.length() > 0) {
							liveLatLng = new LatLng(jsonobjectridingdata.getJSONObject(0).getDouble("latitude"),
									jsonobjectridingdata.getJSONObject(0).getDouble("longitude"));
						} else if (jsonobjectlivelistdata.getJSONObject(i).has("latitude")) {
							liveLatLng = new LatLng(jsonobjectlivelistdata.getJSONObject(i).getDouble("latitude"),
									jsonobjectlivelistdata.getJSONObject(i).getDouble("longitude"));
						}

						// The snippet encodes "stripIndex#liveId"; onMarkerClick splits it to find
						// the strip item and live. Example: "2#123".
						defaultMarker = aMap.addMarker(new MarkerOptions().position(liveLatLng)
								.title(new StringBuilder().append(livetime).append(" 开始骑行").toString())
								.snippet(new StringBuilder().append(jsonobjectlivelistdata.length() - i - 1).append("#")
										.append(s_liveid).toString())
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
					} else if (jsonobjectlivelistdata.getJSONObject(i).has("isEndSportLive")) {
						// An end-of-ride live is pinned to the last track record.
						liveLatLng = new LatLng(
								jsonobjectridingdata.getJSONObject(jsonobjectridingdata.length() - 1).getDouble("latitude"),
								jsonobjectridingdata.getJSONObject(jsonobjectridingdata.length() - 1)
										.getDouble("longitude"));
						defaultMarker = aMap.addMarker(new MarkerOptions().position(liveLatLng)
								.title(new StringBuilder().append(livetime).append(" 结束骑行").toString())
								.snippet(new StringBuilder().append(jsonobjectlivelistdata.length() - i - 1).append("#")
										.append(s_liveid).toString())
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailend)));
					} else {
						defaultMarker = aMap.addMarker(new MarkerOptions().position(liveLatLng)
								.title(new StringBuilder().append(livetime).append(" 直播").toString())
								.snippet(new StringBuilder().append(jsonobjectlivelistdata.length() - i - 1).append("#")
										.append(s_liveid).toString())
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_live)));
					}
					// Stored at the original position i, which the strip click reads through
					// liveindex.
					liveLatLngList[i] = liveLatLng;
					listMarker.add(defaultMarker);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// -2 is WRAP_CONTENT for width and height.
			lrestaurantlist.addView(layout, new LinearLayout.LayoutParams(-2, -2));
		}

		// An opening "liveid" extra shows that live's page and panel right away and loads its
		// detail.
		if (bundle.get("liveid") != null) {
			sel_liveid = bundle.getString("liveid");
			for (int i = 0; i < flipperlists.size(); i++) {
				// liveid must parse as an int; the matching flipper index gives the 1-based page.
				if (flipperlists.get(i).getId() == Integer.parseInt(sel_liveid)) {
					flipper.setDisplayedChild(i);
					livecurrentpage = i + 1;
				}
			}
			rl_livecontent.setVisibility(View.VISIBLE);
			// Shrinks the map to 0.9 around its center while the live panel is shown; the close
			// button reverses it.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(300);
			scaleAnimation.setFillAfter(true);
			rl_mapcontent.startAnimation(scaleAnimation);
			LoadLiveDate(bundle.getString("liveid"));
		}
		// The dialog closes here although the detail request started above is still running; that
		// request shows its own dialog.
		countprogressDialog.closeProgress();
	}

	/** @列表数据 */
	private void initAtView() {
		// Works on the currently shown flipper page, so the flipper must already display the live
		// being filled.
		GridView gv_atuser = (GridView) flipper.getCurrentView().findViewById(R.id.atlist);
		if (atListArrayData.size() == 0) {
			gv_atuser.setVisibility(View.GONE);
		} else {
			gv_atuser.setVisibility(View.VISIBLE);
			// 设置高度
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_atuser.getLayoutParams();
			float scale = getResources().getDisplayMetrics().density;
			// The @ grid uses nine avatars per row at 35 dp; 10 users give ceil(10/9) = 2 rows.
			param.height = ((atListArrayData.size() > 0 ? (int) Math.ceil(atListArrayData.size() / 9.0) : 1))
					* (int) (35 * scale + 0.5f);
			gv_atuser.setLayoutParams(param);

			AtUserImageAdapter atListAdapter = new AtUserImageAdapter(this, atListArrayData, 1);
			gv_atuser.setAdapter(atListAdapter);
		}
	}

	/**
	 * Binds the current page's praise grid to praiseListArrayData and keeps gv_praiseuser pointing
	 * at it for DoPraise.
	 */
	private void initPraiseView() {
		View selflipperlayout = flipper.getCurrentView();
		gv_praiseuser = (GridView) selflipperlayout.findViewById(R.id.praiseuserlist);
		// 设置高度
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gv_praiseuser.getLayoutParams();
		float scale = getResources().getDisplayMetrics().density;
		// Seven per row at 35 dp, and one row even for an empty list, matching DoPraise.
		param.height = ((praiseListArrayData.size() > 0 ? (int) Math.ceil(praiseListArrayData.size() / 7.0) : 1))
				* (int) (35 * scale + 0.5f);
		gv_praiseuser.setLayoutParams(param);

		praiseListAdapter = new UserImageAdapter(this, praiseListArrayData);
		gv_praiseuser.setAdapter(praiseListAdapter);
		
		gv_praiseuser.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				// The index is checked against the list because the adapter may show more cells
				// than rows.
				if (index < praiseListArrayData.size()) {
					Intent in = new Intent(context_this, UserHistoryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("user_id", Integer.parseInt(praiseListArrayData.get(index).get("user_id").toString()));
					in.putExtras(bundle);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
				}
			}
		});

		// The praise button on the page is shown only once its grid has been filled.
		View banner = selflipperlayout.findViewById(R.id.livedetail_praisebtn);
		banner.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the comment section of the page for jsonobjectlivedate's id from
	 * commentListArrayData.
	 */
	private void initCommentListView() {
		View selflipperlayout = null;
		try {
			// The page is found by live id, so comments go to the loaded live's page even if
			// another page is shown.
			int i = jsonobjectlivedate.getInt("id");
			selflipperlayout = flipper.findViewById(i);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		LinearLayout llcomment = (LinearLayout) selflipperlayout.findViewById(R.id.ll_comment);
		// Old rows are removed first, so reloading after a new or deleted comment does not
		// duplicate them.
		llcomment.removeAllViews();
		llcomment.setVisibility(View.VISIBLE);

		commentsum = new TextView(this);
		commentsum.setTextColor(getResources().getColor(R.color.livedetailcomment));
		// The header shows the comment count; with no comments the whole section is hidden.
		if (commentListArrayData.size() > 0) {
			commentsum.setText("评论" + commentListArrayData.size());
			llcomment.addView(commentsum, new LinearLayout.LayoutParams(-1, -2));
		} else {
			llcomment.setVisibility(View.GONE);
		}
		// One inflated row per comment; each field is set only when its key is present.
		for (int i = 0; i < commentListArrayData.size(); i++) {
			View layout = getLayoutInflater().inflate(R.layout.items_commentlist, null);
			final Map<String, Object> map = commentListArrayData.get(i);
			AsynImageView useravator = (AsynImageView) layout.findViewById(R.id.commentlist_useravator);
			String imageString;
			if (map.get("avatar_path") != null) {
				imageString = map.get("avatar_path").toString();
				useravator.loadFromUrl(imageString);
				useravator.setScaleType(ScaleType.FIT_XY);
			}
			if (map.get("username") != null) {
				TextView username = (TextView) layout.findViewById(R.id.commentlist_username);
				username.setText(map.get("username").toString());
			}
			if (map.get("comment_time") != null) {
				TextView username = (TextView) layout.findViewById(R.id.commentlist_posttime);
				username.setText(Utils.DateStringToString(map.get("comment_time").toString()));
			}
			if (map.get("content") != null) {
				TextView username = (TextView) layout.findViewById(R.id.commentlist_content);
				username.setText(map.get("content").toString());
			}

			llcomment.addView(layout, new LinearLayout.LayoutParams(-1, -2));

			OnClickListener clickHan = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps during a swipe are ignored; onDown clears the flag for the next touch.
					if (!isOnFling) {
						// Own comments offer only deletion; other users' comments offer a reply or
						// their history.
						if (map.get("user_id").toString().equals(appState.getUser_2().getId().toString())) {
							new AlertDialog.Builder(context_this).setTitle(map.get("username").toString())
									.setPositiveButton("取消", null)
									.setItems(new String[]{"删除我的评论"}, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0, int arg1) {
											// Item 0 is the only entry in the own-comment list.
											if (arg1 == 0) {
												deleteComment(map.get("id").toString());
											}
										}
									}).show();
						} else {
							new AlertDialog.Builder(context_this).setTitle(map.get("username").toString())
									.setPositiveButton("取消", null)
									.setItems(new String[] { "回复用户评论", "进入用户细览" },
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface arg0, int arg1) {
													// Item 0 replies: isCommentToComment true, with the
													// target comment id and author name passed to
													// CommentActivity.
													if (arg1 == 0) {
														sCommentId = map.get("id").toString();
														Intent in = new Intent(context_this, CommentActivity.class);
														Bundle bundle = new Bundle();
														bundle.putString("routeid", routeid);
														bundle.putString("liveid", sel_liveid);
														bundle.putString("sCommentId", sCommentId);
														bundle.putBoolean("isCommentToComment", true);
														bundle.putString("commentTo", map.get("username").toString());
														in.putExtras(bundle);
														startActivity(in);
														overridePendingTransition(R.anim.push_left_in,
																R.anim.push_left_out);
													} else if (1 == arg1) {
														Intent in = new Intent(context_this, UserHistoryActivity.class);
														Bundle bundle = new Bundle();
														bundle.putInt("user_id", Integer
																.parseInt(map.get("user_id").toString()));
														in.putExtras(bundle);
														startActivity(in);
														overridePendingTransition(R.anim.pure_left_in,
																R.anim.pure_left_out);
													}
												}
											})
									.show();
						}
					}
				}
			};

			// The row and its comment button share the listener, so both open the same choices.
			layout.setOnClickListener(clickHan);
			layout.findViewById(R.id.btnComment).setOnClickListener(clickHan);
		}
	}

	/**
	 * 直播点赞、@、评论列表加载
	 * 
	 * @param liveid
	 */
	private void LoadOtherLiveDateGet(String liveid) {
		// Fetches the praise, @ and comment lists of one live and rebuilds their views on the
		// current page.
		String urlString = "services/mobile/live/searchLiveOtherInfo.shtml";
		HTTPUtils.httpPost(urlString, new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonobject) {
				try {
					if (jsonobject.getBoolean("success") == true) {

						// Each list below is rebuilt in turn; an exception at any step leaves the
						// later lists as they were.
						JSONObject jsonObject = jsonobject.getJSONObject("data");

						// JSONObject.get throws JSONException on a missing key instead of
						// returning null. A reply without praiseLiveList shows an empty praise
						// list.
						if (jsonObject.has("praiseLiveList")) {
							// 直播点赞数据
							praiseListArrayData = new ArrayList<Map<String, Object>>();
							JSONArray jsonobjectmsg = jsonObject.getJSONArray("praiseLiveList");
							Utils.getList(jsonobjectmsg, praiseListArrayData);
							initPraiseView(); // @列表
						} else {
							praiseListArrayData = new ArrayList<Map<String, Object>>();
							initPraiseView(); // @列表
						}

						// The @ list is cleared and refilled in place when it already exists, so
						// the adapter gets current rows.
						if (jsonObject.get("userLiveAtList") != null) {
							// @直播数据
							if (atListArrayData == null) {
								atListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								atListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject.getJSONArray("userLiveAtList");
							Utils.getList(jsonobjectmsg, atListArrayData);

							initAtView(); // @列表
						}

						// Comment rows are refilled in place, then initCommentListView rebuilds
						// the page's comment views.
						if (jsonObject.get("commentList") != null) {
							// 评论列表数据
							if (commentListArrayData == null) {
								commentListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								commentListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject.getJSONArray("commentList");
							Utils.getList(jsonobjectmsg, commentListArrayData);
							initCommentListView(); // @列表
						}

						// The same userLiveAtList array also fills userLiveAtListArrayData, kept
						// apart from the @ grid's list.
						if (jsonObject.get("userLiveAtList") != null) {
							// @直播数据
							if (userLiveAtListArrayData == null) {
								userLiveAtListArrayData = new ArrayList<Map<String, Object>>();
							} else {
								userLiveAtListArrayData.clear();
							}
							JSONArray jsonobjectmsg = jsonObject.getJSONArray("userLiveAtList");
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
	 * 加载直播详情
	 * 
	 * @param liveid
	 */
	private void LoadLiveDate(String liveid) {
		Log.i("Alarm", "准备加载直播数据");
		// Loads one live's detail; the reply stores it and sends message 1, and handler renders it
		// on the main thread.
		countprogressDialog.show();
		String urlString = "services/mobile/live/searchLiveDetail2.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					Log.i("Alarm", "加载直播数据完成");
					try {
						// Marks the displayed page loaded even when success is false, so onFling
						// will not fetch it again.
						flipper.getCurrentView().setContentDescription("1");
						if (jsonobject.getBoolean("success") == true) {
							jsonobjectlivedate = jsonobject.getJSONObject("data");
							// hasref must be present; a missing key throws and nothing is
							// rendered.
							hasref = jsonobject.getBoolean("hasref");
							// 添加转发过来的信息
							if (hasref) {
								jsonobjectreflivedata = jsonobject.getJSONObject("reflive");
							}
							// Rendering goes through handler so ShowViewFlipperLiveDetail and the
							// list request run on the main thread.
							handler.sendEmptyMessage(1);
						} else {
							Log.i("Alarm", "数据加载失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Closes the dialog on every reply path, after the catch.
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
	 * 轨迹信息加载
	 */
	private void DrawRouteLine() {
		// Builds the track polyline and per-record arrays, moves the camera to fit, and schedules
		// the map address for the route.
		countprogressDialog.show();
		double nowLat, nowLng, distance = 0d, maxSpeed = 0d, maxAlatitude = 0d;
		LatLng nowLatLng;
		List<LatLng> data = new ArrayList<LatLng>();
		LatLngBounds.Builder bc = new LatLngBounds.Builder();
		try {
			// Without records, the map centers on the first live at zoom 15 with one Record; the
			// arrays and map address stay unset.
			if (jsonobjectridingdata.length() < 1) {
				if (jsonobjectlivelistdata.length() > 0) {
					nowLatLng = new LatLng(jsonobjectlivelistdata.getJSONObject(0).getDouble("latitude"),
							jsonobjectlivelistdata.getJSONObject(0).getDouble("longitude"));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, 15));
					// 记录数据填充
					Record record = new Record();
					record.setLatitude(jsonobjectlivelistdata.getJSONObject(0).getDouble("latitude"));
					record.setLongitude(jsonobjectlivelistdata.getJSONObject(0).getDouble("longitude"));
					RecordList.add(record);
				}
				countprogressDialog.closeProgress();
				return;
			}
			// 添加列表数据
			listDistance = new double[jsonobjectridingdata.length()];
			listSpeed = new double[jsonobjectridingdata.length()];
			listAlatitude = new double[jsonobjectridingdata.length()];
			JSONObject j0 = jsonobjectridingdata.getJSONObject(0);
			nowLat = j0.getDouble("latitude");
			nowLng = j0.getDouble("longitude");

			// Missing altitude and speed count as 0.
			listAlatitude[0] = j0.has("altitude") ? j0.getDouble("altitude") : 0;
			if (j0.has("speed")) {
				listSpeed[0] = j0.getDouble("speed");
			} else {
				listSpeed[0] = 0;
			}
			if (j0.has("distance")) {
				distance = j0.getDouble("distance");
			}
			// Distance is cumulative: records with 0, 500 and 700 give listDistance 0, 0.5 and
			// 1.2.
			listDistance[0] = distance / 1000;// 单位转换

			nowLatLng = new LatLng(nowLat, nowLng);
			data.add(nowLatLng);
			bc.include(nowLatLng);
			// 记录数据填充
			Record record = new Record();
			record.setId(0);
			record.setLatitude(j0.getDouble("latitude"));
			record.setLongitude(j0.getDouble("longitude"));
			RecordList.add(record);
			// A single record zooms to the maximum level on it and returns before the polyline and
			// map address.
			if (jsonobjectridingdata.length() == 1) {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, aMap.getMaxZoomLevel()));
				countprogressDialog.closeProgress();
				return;
			}
			// Max speed and altitude start at 0 and look at records from index 1 on.
			for (int i = 1; i < jsonobjectridingdata.length(); i++) {
				JSONObject jnow = jsonobjectridingdata.getJSONObject(i);
				// 计算最大速度
				if (jnow.has("speed")) {
					double nowspeed = jnow.getDouble("speed");
					if (maxSpeed < nowspeed) {
						maxSpeed = nowspeed;
					}
				}

				// 计算最大海拔
				if (jnow.has("altitude")) {
					double nowalatitude = jnow.getDouble("altitude");
					if (maxAlatitude < nowalatitude) {
						maxAlatitude = nowalatitude;
					}
				}

				// 画轨迹线
				nowLat = jnow.getDouble("latitude");
				nowLng = jnow.getDouble("longitude");
				nowLatLng = new LatLng(nowLat, nowLng);
				// 记录数据填充
				if (jnow.has("distance")) {
					// Speed, altitude and running distance are stored only for records with
					// positive distance; the others keep 0.
					if (jnow.getDouble("distance") > 0) {
						distance = distance + jnow.getDouble("distance");
						if (jnow.has("speed")) {
							listSpeed[i] = jnow.getDouble("speed");
						} else {
							listSpeed[i] = 0;
						}
						if (jnow.has("altitude")) {
							listAlatitude[i] = jnow.getDouble("altitude");
						} else {
							listAlatitude[i] = 0;
						}
						listDistance[i] = distance / 1000;// 单位转换
					}
				}

				// Every record extends the bounds and the polyline, whatever its distance.
				bc.include(nowLatLng);
				Record record1 = new Record();
				record1.setId(RecordList.size());
				record1.setLatitude(nowLatLng.latitude);
				record1.setLongitude(nowLatLng.longitude);
				RecordList.add(record1);
				data.add(nowLatLng);
			}
			route.setMaxAltitude(maxAlatitude);
			route.setMaxSpeed((float) maxSpeed);
			// The polyline width is 8 in the route colour; the loop ensures at least two points.
			if (data.size() > 1) {
				aMap.addPolyline(new PolylineOptions().addAll(data).color(getResources().getColor(R.color.routecolor)).width(8));
			}
			LatLngBounds bounds = bc.build();
			// Fits all points into mapwidth x mapheight with mappadding; this form needs no
			// laid-out map view.
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, mapwidth, mapheight, mappadding);
			aMap.moveCamera(cu);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posted to this thread's queue, so the address is built after the current message
		// finishes.
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				// Calls Utils.generateMapAddress with smaller third arguments (600, 400, 300, 200,
				// 100, 50) while the result exceeds 1890 characters, stopping on null.
				String address = Utils.generateMapAddress(RecordList, null, 600, true);
				if (address != null) {
					if (address.length() > 1890) {
						address = Utils.generateMapAddress(RecordList, null, 400, true);
						if (address != null) {
							if (address.length() > 1890) {
								address = Utils.generateMapAddress(RecordList, null, 300, true);
								if (address != null) {
									if (address.length() > 1890) {
										address = Utils.generateMapAddress(RecordList, null, 200, true);
										if (address != null) {
											if (address.length() > 1890) {
												address = Utils.generateMapAddress(RecordList, null, 100, true);
												if (address != null) {
													if (address.length() > 1890) {
														address = Utils.generateMapAddress(RecordList, null, 50, true);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// The last result, which may be null or still over 1890 characters, becomes the
				// route's map address passed to the parameters screen.
				route.setMapdress(address);
			}
		});
		// Closes the dialog before the posted address work runs.
		countprogressDialog.closeProgress();
	}

	/**
	 * 加载轨迹数据信息
	 */
	private void LoadRouteDateGet() {
		// Loads the route; the reply sends the favorite state, the list-and-track message and the
		// totals message in that order.
		countprogressDialog.show();
		String urlString = "services/mobile/route/searchRouteDetail.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject jsonobject) {
					try {
						if (jsonobject.getBoolean("success") == true) {
							JSONObject jsonobjectmsg = jsonobject.getJSONObject("data");
							// isFavorite must be present; when it is missing the catch skips the
							// route data as well.
							Message favMsg = new Message();
							favMsg.what = imsg_FavState;
							favMsg.arg1 = jsonobjectmsg.getInt("isFavorite");
							handler.sendMessage(favMsg); 
							// Both arrays are stored before the message that reads them is sent.
							jsonobjectridingdata = jsonobjectmsg.getJSONArray("recordList");
							jsonobjectlivelistdata = jsonobjectmsg.getJSONArray("liveList");// 添加直播列表
							// Name and date are set after this message is queued but before it
							// runs, as the reply handling does not yield.
							handler.sendEmptyMessage(imsg_ShowLiveListandDrawMark);// 直播数据处理,显示直播列表并标注
																// 标注终点,标注起点
							if (jsonobjectmsg.has("name")) {
								// A missing name gets a fixed default and a missing create_date
								// the current time.
								route.setName(jsonobjectmsg.getString("name"));
							} else {
								route.setName("我的骑行");
							}
							if (jsonobjectmsg.has("create_date")) {
								route.setCreate_date(jsonobjectmsg.getString("create_date"));
							} else {
								route.setCreate_date(Utils.getNowTime());
							}
							// Only present keys go into the bundle; handler treats an absent key
							// as zero.
							Message msg = new Message();
							Bundle bundle = new Bundle();
							if (jsonobjectmsg.has("sportTime")) {
								bundle.putDouble("sportTime", jsonobjectmsg.getDouble("sportTime"));
							}
							if (jsonobjectmsg.has("distance")) {
								bundle.putDouble("distance", jsonobjectmsg.getDouble("distance"));
							}
							msg.what = imsg_ShowRouteParameter;
							msg.obj = bundle;
							handler.sendMessage(msg);
						} else {
							Log.i("Alarm", "数据加载失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs whether or not success was true, and after any exception above.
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

	// ****************************初始化地图
	private void init() {
		// Sets up the map once; called from onCreate after setContentView.
		setUpMapIfNeeded();
	}

	/**
	 * The null check keeps the map from being configured twice.
	 */
	private void setUpMapIfNeeded() {
		if (aMap == null) {
			// getMap can return null, and setUpMap then skips configuration.
			aMap = ((SupportMapFragment) (Object) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			setUpMap();
		}
	}

	/**
	 * Sets a fixed starting camera, the custom info windows and the marker and info-window
	 * listeners.
	 */
	private void setUpMap() {
		if (aMap != null) {
			aMap.getUiSettings().setZoomControlsEnabled(false);
			// A starting view at zoom 3 until route data moves the camera.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(new LatLng(30.658601, 104.064855)).zoom(3).bearing(0).tilt(0).build()));
			// Info windows show only the marker title, through CustomInfoWindowAdapter.
			aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
			aMap.setOnMarkerClickListener(this);
			aMap.setOnInfoWindowClickListener(this);
		}
	}

	/**
	 * Opens the live panel for the last selected live, shrinking the map as the "liveid" extra
	 * path does.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		// The page shown is selliveindex and the live loaded is sel_liveid; both thumbnail and
		// marker taps set them.
		flipper.setDisplayedChild(selliveindex);
		rl_livecontent.setVisibility(View.VISIBLE);
		// Scales the map to 0.9 around its center; the close button scales it back.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		rl_mapcontent.startAnimation(scaleAnimation);
		LoadLiveDate(sel_liveid);
	}

	/**
	 * Selects the live a marker stands for, from its "stripIndex#liveId" snippet, and scrolls the
	 * strip to its item.
	 */
	@Override
	public boolean onMarkerClick(Marker маркер) {
		// Every marker comes from ShowLiveList, so data[0] parses as a strip index and data[1] is
		// the live id.
		String[] data = маркер.getSnippet().split("#");
		View layout = listLiveView.get(Integer.parseInt(data[0]));
		ImageView phototype = (ImageView) layout.findViewById(R.id.items_routedetail_phototype);
		phototype.setBackgroundResource(R.drawable.routedetail_live_sel);
		if (last_sel_phototype != null && last_sel_phototype != phototype) {
			last_sel_phototype.setBackgroundResource(R.drawable.routedetail_live);
		}
		last_sel_phototype = phototype;
		sel_liveid = data[1];
		selliveindex = Integer.parseInt(data[0]);
		livecurrentpage = selliveindex + 1;
		// Centers the item in the strip when its middle is past the screen middle: screen 1080,
		// left 900, width 200 scrolls to 460; otherwise the strip goes to 0.
		if (layout.getLeft() + layout.getWidth() / 2 > appState.getDmwidthPixels() / 2) {
			hs_livelistview.scrollTo(layout.getLeft() - appState.getDmwidthPixels() / 2 + layout.getWidth() / 2, 0);
		} else {
			hs_livelistview.scrollTo(0, 0);
		}
		// Returning false keeps the map's default behaviour of centering the marker and opening
		// its info window.
		return false;
	}

	/**
	 * Each new touch clears the fling flag so a later tap is not ignored.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		isOnFling = false;
		return false;
	}

	/**
	 * Pages through lives while the panel is visible: a swipe over 120 px left shows the next
	 * page, right the previous.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// With the panel hidden, swipes are consumed but change nothing.
		if (rl_livecontent.getVisibility() == View.VISIBLE) {
			if (e1.getX() - e2.getX() > 120) {
				isOnFling = true;
				// Stops at the last page; there is no wrap-around.
				if (livecurrentpage != livetotalpage) {
					livecurrentpage = livecurrentpage + 1;
					flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
					flipper.showNext();
					// Praise references follow the new page so DoPraise and the shared button act
					// on it.
					praisesum = (TextView) flipper.getCurrentView().findViewById(R.id.livedetail_praisenum);
					btnpraise = (Button) flipper.getCurrentView().findViewById(R.id.livedetail_praisebtn);
					dobtnpraise.setSelected(btnpraise.isSelected());
					gv_praiseuser = (GridView) flipper.getCurrentView().findViewById(R.id.praiseuserlist);
					livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");
					// An unloaded page ("0") fetches its detail; a loaded one only scrolls to the
					// top and restores the selection from the cached arrays.
					if (flipper.getCurrentView().getContentDescription().toString().equals("0")) {
						sel_liveid = new StringBuilder().append(flipper.getCurrentView().getId()).toString();
						LoadLiveDate(sel_liveid);
					} else {
						sc = (ScrollView) flipper.getCurrentView();
						sc.scrollTo(0, 0);
						sc.smoothScrollTo(0, 0);
						sel_liveid = new StringBuilder().append(flipper.getCurrentView().getId()).toString();
						// livecurrentpage - 1 is the flipper index, the index these arrays were
						// filled at.
						sel_livecontent = livecontentlist[livecurrentpage - 1];
						sel_liveimgurl = liveimgurllist[livecurrentpage - 1];
					}
				}
			} else if (e1.getX() - e2.getX() < -120) {// 根据手势的不同给ViewFlipper设置动画
				// Mirror of the left swipe, stopping at page 1.
				isOnFling = true;
				if (livecurrentpage != 1) {
					livecurrentpage = livecurrentpage - 1;
					flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
					flipper.showPrevious();
					praisesum = (TextView) flipper.getCurrentView().findViewById(R.id.livedetail_praisenum);
					btnpraise = (Button) flipper.getCurrentView().findViewById(R.id.livedetail_praisebtn);
					dobtnpraise.setSelected(btnpraise.isSelected());
					gv_praiseuser = (GridView) flipper.getCurrentView().findViewById(R.id.praiseuserlist);
					livepage.setText("(" + livecurrentpage + "/" + livetotalpage + ")");
					if (flipper.getCurrentView().getContentDescription().toString().equals("0")) {
						sel_liveid = new StringBuilder().append(flipper.getCurrentView().getId()).toString();
						LoadLiveDate(sel_liveid);
					} else {
						sc = (ScrollView) flipper.getCurrentView();
						sc.scrollTo(0, 0);
						sc.smoothScrollTo(0, 0);
						sel_liveid = new StringBuilder().append(flipper.getCurrentView().getId()).toString();
						sel_livecontent = livecontentlist[livecurrentpage - 1];
						sel_liveimgurl = liveimgurllist[livecurrentpage - 1];
					}
				}
			}
		}
		// Always reports the fling as handled.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	/**
	 * Returning false leaves scrolls and taps to the views under the finger.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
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
	 * Draws info windows from two views inflated once and reused for every marker.
	 */
	class CustomInfoWindowAdapter implements InfoWindowAdapter {
		/**
		 * Inflated once when the adapter is created, then rewritten for each marker.
		 */
		private final View mWindow = getLayoutInflater().inflate(R.layout.ridingdetail_info_window, null);
		private final View mContents = getLayoutInflater().inflate(R.layout.ridingdetail_info_contents, null);

		@Override
		public View getInfoWindow(Marker marker) {
			// A non-null view here replaces the whole default window, so getInfoContents is not
			// used in practice.
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			render(marker, mContents);
			return mContents;
		}

		/**
		 * Writes the marker title, which holds the time and the start, end or live label, into the
		 * view's title field when present.
		 */
		private void render(Marker marker, View view) {
			final String title = marker.getTitle();
			final TextView titleUi = ((TextView) view.findViewById(R.id.title));
			if (titleUi != null) {
				titleUi.setText(title);
			}
		}
	}

	/**
	 * Touches no view consumed go to the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/**
	 * Shows paging arrows while the panel is visible and feeds every touch to the detector before
	 * normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (rl_livecontent.getVisibility() == View.VISIBLE) {
			// With one live no arrows appear; otherwise the left arrow hides on page 1 and the
			// right on the last page.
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
			// Lifting the finger hides both arrows, so they show only while touching.
			case MotionEvent.ACTION_UP:
				findViewById(R.id.imgLeftIndicator).setVisibility(View.GONE);
				findViewById(R.id.imgRightIndicator).setVisibility(View.GONE);
				break;
			}
		}
		// Feeding the detector here lets flings over scrolling pages reach onFling before child
		// views consume them.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Marks the route as a favorite; the reply's success flag is read but changes nothing.
	 */
	private void FavRoute(String route_id) {
		HTTPUtils.httpPost("services/mobile/favoriteRoute.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					// Only a missing success key has an effect, a logged stack trace.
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
	 * Removes the route from favorites; the reply is handled like FavRoute's.
	 */
	private void cancelFavRoute(String route_id) {
		HTTPUtils.httpPost("services/mobile/cancelFavoriteRoute.shtml", new ResultJSONListener() {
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
	 * Returns true when the GPS provider is on; otherwise shows a dialog that can open the
	 * location settings and returns false.
	 */
	private boolean openGPSSettingsIfNeed() {
		boolean isLocate;
		LocationManager locationManager = (LocationManager) context_this.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider is checked; network location is not enough to start a ride.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(context_this).setTitle("请选择")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请开启手机GPS后,再开始骑行")
					.setPositiveButton("开启", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );  
							context_this.startActivity(myIntent); 
						}
					}).setNegativeButton("取消", null).show();
			// false tells the caller to stop; enabling GPS does not resume the start.
			isLocate = false; 
		} else {
			isLocate = true;
		}
		return isLocate;
	}
}
