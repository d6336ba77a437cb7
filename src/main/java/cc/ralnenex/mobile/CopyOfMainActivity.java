/*
 * Builds the app's home screen: a sliding left menu, a pull-to-refresh timeline that switches
 * between four server feeds (live posts, rides, comments, talks), and bottom buttons that start,
 * resume or publish rides. When no user is set, onCreate runs auto-login first; ready() then binds
 * the views, checks for unfinished rides, starts a location lookup, builds the menu through
 * initSlideMenu, shows the cached first live page and asks the list to refresh. The list's
 * onRefresh and onLoadMore callbacks call LoadLiveDateGet, which fills the list for the current
 * timeLineListType. The shared state is timeLineListType, one page counter and one backing list
 * per feed, and the isLoadingLive flag. Observers are registered on ObservingService in onCreate
 * and removed in onDestroy.
 */
package cc.ralnenex.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.CommentListAdapter;
import cc.ralnenex.adapter.LiveListAdapter;
import cc.ralnenex.adapter.RouteLiveListAdapter;
import cc.ralnenex.adapter.TalkListAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.update.CheckForUpdate;
import cc.ralnenex.utils.AsynImageStrokeView;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.MyScrollLinearLayout;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import com.slidingmenu.lib.SlidingMenu;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 
 * @Description:首页
 ****/
@SuppressLint("NewApi")
public class CopyOfMainActivity extends BaseActivity implements XListView.IXListViewListener {

	public static Oauth2AccessToken accessToken;
	public static OAuthV2 taccessToken;

	/**
	 * Kept in fields so that onDestroy can remove the exact instances that onCreate registered
	 * under each event name.
	 */
	private Observer needReloadDataObserver,needReloadLeftMenuObserver,userInfoObaserver,observerUserFollowCountChange;
	/**
	 * Application object that supplies the current user (getUser_2), the map preference flags and
	 * location start and stop.
	 */
	private RalnenexApplication appState;

	/** 底部导航 */
	private ProgressDialog progressDialog;
	/**
	 * goRidingBtn and publishLiveBtn change their backgrounds depending on whether a ride is in
	 * progress (onCreate, onNewIntent).
	 */
	private Button goRidingBtn, aroundDetailBtn, publishLiveBtn;
	private ImageView nav_centerbtn;

	/** 主页内容 */
	private RelativeLayout rltop;// 顶部布局
	private RelativeLayout rlbottom;
	private AsynImageStrokeView useravator;// 个人头像
	private TextView tvUserName, tvRidingParameter;
	private Button btn_live, btn_riding, btn_talk, btn_comment, btn_at,btn_follow,btn_fans,btn_group,btn_praise;
	private Button nav_leftbtn, nav_rightbtn;// 左右导航按钮
	/**
	 * Request code used when starting LivePublishActivity for a result; onActivityResult matches
	 * it to decide whether to refresh the list.
	 */
	private final int REQUEST_CODE_LIVEPUBLISH = 12222;
	private TextView _tvaddress;
	private XListView liveListView;// 时间轴列表
	private LiveListAdapter myAdapter;// 广场直播适配器
	private RouteLiveListAdapter myRouteAdapter;// 骑行直播适配器
	private TalkListAdapter myTalkAdapter;// 对话适配器
	private CommentListAdapter myCommentAdapter;// 评论适配器
	private MyScrollLinearLayout msll;// 用来做导航隐藏效果布局

	/**
	 * Cleared when a bottom button starts navigation, so repeated taps are ignored until onResume
	 * sets it again, or until the ride-start path aborts and sets it back.
	 */
	private boolean _singleClickEnable = true;// 单击事件锁

	/**
	 * _rows is the page size, 30, sent with every list request in LoadLiveDateGet.
	 */
	int _page = 1, _rows = 30;// 页码,分页大小
	/**
	 * One page counter per feed. The menu handlers reset it to 1 when switching feeds and
	 * onLoadMore increments it. Page 1 replaces the list contents; later pages append to them.
	 */
	int _livepage = 1, _ridingpage = 1, _talkpage = 1, _commentpage = 1;//（直播|骑行|对话|评论）页数
	/**
	 * The menu click handlers compare against this value, so tapping the feed that is already
	 * selected only closes the menu and does not reload.
	 */
	private int _sellistindex = 1;// 点击列表 ，1:直播，2：骑行，3：评论，4：对话

	/**
	 * Each feed has its own list, shared with its adapter. Item clicks look up the row in the list
	 * that matches timeLineListType.
	 */
	private List<Map<String, Object>> listLiveArrayData = null;// 直播列表数据原始数据
	private List<Map<String, Object>> listRidingArrayData = null;// 骑行列表数据原始数据
	private List<Map<String, Object>> listTalkArrayData = null;// 对话列表数据原始数据
	private List<Map<String, Object>> listCommentArrayData = null;// 评论列表数据原始数据

	/**
	 * Label of the update row. The CheckForUpdate callbacks overwrite it, and initSlideMenu copies
	 * it into tv_update.
	 */
	private String s_update = "检查更新";// 更新标记

	/** 侧滑布局 */
	private AsynImageView imgBG;
	private TextView tv_fans,tv_follows;
	private RelativeLayout rl_outlinelive, rl_routelist, rl_update,rl_eventlist,rl_setting,rl_faq,rl_offlinemap;
	private TextView tv_update;
	/**
	 * Left sliding menu. It is opened by the nav button, the menu key, a rightward drag and a
	 * left-to-right list swipe, and it is closed after most menu actions.
	 */
	private SlidingMenu sm;

	/**
	 * Raw screen coordinates recorded on ACTION_DOWN in touchlistener. Each ACTION_MOVE measures
	 * its drag distance from these.
	 */
	private float mLastY = -1; // save event y
	private float mLastX = -1; // save event x, 用做侧滑
	/**
	 * isNavigationBtnShow records whether the top bar is visible. isNeedScrollListener allows a
	 * single hide per gesture. isDragMode suppresses item clicks after a drag or swipe.
	 */
	private boolean isNeedScrollListener = true, isNavigationBtnShow = false,isDragMode=false;

	
	
	/**
	 * Read once from the top layout's params after the first layout pass. It is passed to
	 * msll.beginScroll whenever the top bar is hidden or shown.
	 */
	private int lptopheight;// 顶部导航高度

	/**
	 * True while a list request is outstanding. Item clicks, load-more and the right nav refresh
	 * are ignored while it is set.
	 */
	private boolean isLoadingLive = false;// 是否正在加载主页数据

	/**
	 * Message codes handled by handler: the resume-or-end dialog for an unfinished ride, and the
	 * local check for unfinished records.
	 */
	private final int loadUnFinishReocrd =11001;
	private final int checkUnLoadRecord = 10020;
	
	/**
	 * One of "live", "riding", "comment" or "talk". It selects the request URL, the response
	 * branch and the item-click branch.
	 */
	private String timeLineListType;//时间轴列表类型：直播、骑行、评论、对话
	
	
	/**
	 * Filled by the location callback in ready(). The ride-start text includes each value that is
	 * not null and leaves out each one that is.
	 */
	private  String _location=null;
	private  String _weather=null;
	private  String _temperature=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		/** 得到应用程序实例对象 */
		appState = ((RalnenexApplication)getApplicationContext());

		RalnenexApplication.getInstance().addActivity(this);
		
		// Behind offset is 15% of the screen width. For example, a 1080 px wide screen leaves 162
		// px of the home content visible while the menu is open.
		sm = new SlidingMenu(this);
		sm.setMenu(R.layout.slidingmenu_left);
		sm.setBehindOffset((int) (appState.getDmwidthPixels() * 0.15));
		sm.setMode(SlidingMenu.LEFT);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		// Tapping the menu's root layout closes the menu and returns to the content.
		LinearLayout ll_leftslide = (LinearLayout)findViewById(R.id.ll_slideleft);
		ll_leftslide.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sm.showContent();
			}
		});

		/*** 底部按钮 **/
		// 骑行按钮
		goRidingBtn = (Button) findViewById(R.id.main_goridingbtn);
		goRidingBtn.setOnClickListener(btntouchlistener);
		nav_centerbtn = (ImageView) findViewById(R.id.nav_center);
		// 线路详情
		aroundDetailBtn = (Button) findViewById(R.id.arounddetailbtn);
		aroundDetailBtn.setOnClickListener(btntouchlistener);
		// 履迹
		publishLiveBtn = (Button) findViewById(R.id.publishlivebtn);
		publishLiveBtn.setOnClickListener(btntouchlistener);

		// When the static riding flag is set, the buttons switch to their riding art and the
		// running map screen is brought forward at once. GoogleRunningActivity is used only when
		// the Google map is enabled and the GaoDe map is not the default.
		if (S.isOnRiding) {
			goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_backriding);
			nav_centerbtn.setImageResource(R.drawable.navigation_top_onriding);
			Intent in=null;
			if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
				in = new Intent(CopyOfMainActivity.this, GoogleRunningActivity.class);
			else
				in = new Intent(CopyOfMainActivity.this, GaoDeRunningActivity.class);
			// REORDER_TO_FRONT brings an existing instance of the running activity to the top
			// instead of stacking a new one.
			in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(in);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}


		// When the state was saved by onSaveInstanceState (reStart true), the riding flag is read
		// back from the persisted isOnRiding preference and the buttons are set to match it.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("reStart")
				&& savedInstanceState.getBoolean("reStart")) {
			S.isOnRiding=SPUtils.getBooleanDefalse("isOnRiding");
			if (SPUtils.getBooleanDefalse("isOnRiding")) {
				goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
				publishLiveBtn
						.setBackgroundResource(R.drawable.selector_left_backriding);
				nav_centerbtn.setImageResource(R.drawable.navigation_top_onriding);
				Intent in=null;
				if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
					in = new Intent(CopyOfMainActivity.this, GoogleRunningActivity.class);
				else
					in = new Intent(CopyOfMainActivity.this, GaoDeRunningActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			} else {
				goRidingBtn
						.setBackgroundResource(R.drawable.selector_center_startride);
				publishLiveBtn.setBackgroundResource(R.drawable.selector_left_live);

				// At this point in onCreate _sellistindex still holds its initial value 1, so the
				// live-list icon is the one chosen.
				if (_sellistindex == 1)// 点击的是直播
					nav_centerbtn.setImageResource(R.drawable.navigation_btn_livelist);
				else if (_sellistindex == 2)// 点击的是骑行
					nav_centerbtn.setImageResource(R.drawable.navigation_top_ridinglist);
				else if (_sellistindex == 3)// 点击的是评论
					nav_centerbtn.setImageResource(R.drawable.navigation_top_commentlist);
			}
		}

		// 判断是否登陆用户
		if (appState.getUser_2() == null) {
			// dealAutoLogin calls ready() from both its success and failure callbacks, so the
			// screen is built only after the server answers. ready() returns at once if no user
			// was set.
			dealAutoLogin();

			dealLoadWeiboTemplate();
		} else {

			ready();
		}
		
		 // Refreshes the menu cover, avatar and name on "on_userSettingsChange". A non-empty cover
		 // path is loaded as a URL. Otherwise a negative portalCover maps to a bundled image and
		 // any other value becomes a relative URL. The views it uses are assigned in ready().
		 userInfoObaserver = new Observer() {

			 @Override
			 public void update(Observable observable, Object d) {
				if(appState.getUser_2().getPortalcover_path()!=null && !appState.getUser_2().getPortalcover_path().equals("") )
					imgBG.loadFromUrl(appState.getUser_2().getPortalcover_path());
				else
				{
					if(appState.getUser_2().getPortalCover()<0)
					{
						int resId = Utils. getImageResourceIdByPortalCover(appState.getUser_2().getPortalCover());
						imgBG.setImageResource(resId);
					}
					else
						imgBG.loadFromUrl("images/user/portalcover/" + appState.getUser_2().getPortalCover());
				}

				useravator.loadFromUrl(appState.getUser_2().getUseravatar());
				tvUserName.setText(appState.getUser_2().getName());			
			 }

			 };
			 ObservingService.addObserver("on_userSettingsChange", userInfoObaserver);	
			 
		// liveListView is assigned only in ready(), so the null check covers an "on_liveReflash"
		// event that arrives before ready has run.
		needReloadDataObserver=new Observer() {

			public void update(Observable observable, Object data) {
				if (liveListView!=null)
					liveListView.startRefresh(true);
			}

		};
		ObservingService.addObserver("on_liveReflash", needReloadDataObserver);	
		
		
		// Reruns the same selectAllLive query on the faildPoint database that initSlideMenu runs
		// to fill the menu's live queue.
		needReloadLeftMenuObserver = new Observer() {
			
			@Override
			public void update(Observable observable, Object d) {
					RecordDBClient dbClient = new RecordDBClient(
							CopyOfMainActivity.this, "faildPoint");
					dbClient.selectAllLive(dbClient
							.getSQLiteDatabase());
			
	
				
			}	
		};
		ObservingService.addObserver("on_leftmenuReflash", needReloadLeftMenuObserver);

		 // Shows the count from the event payload in the menu's follow counter. A null payload or
		 // an unbuilt menu is ignored.
		 observerUserFollowCountChange = new Observer() {

				public void update(Observable observable, Object data) {
							
					if(tv_follows!=null && data!=null)	
						tv_follows.setText(data.toString());
					
				}

				};
				ObservingService.addObserver("user_followcount_changed", observerUserFollowCountChange);
				
				
	}

	@Override
	protected void onResume() {
		// Taps on the bottom buttons are accepted again each time the screen returns to the
		// foreground.
		this._singleClickEnable = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Closes any progress dialog still shown, such as the one left up when a ride is started,
		// before the activity leaves the foreground.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// Removes the same four observer instances that onCreate registered, under the same event
		// names.
		ObservingService.removeObserver("on_userSettingsChange", userInfoObaserver);	
		ObservingService.removeObserver("on_liveReflash", needReloadDataObserver);
		ObservingService.removeObserver("on_leftmenuReflash", needReloadLeftMenuObserver);
		ObservingService.removeObserver("user_followcount_changed", observerUserFollowCountChange);

		super.onDestroy();
	}

	/**
	 * Builds the home screen for the logged-in user. It is called from onCreate, after auto-login,
	 * on login result OK and on a changeuser intent, so it can run more than once and rebinds
	 * views and listeners each time.
	 */
	private void ready() {
		if (appState.getUser_2() == null)
			return;

		//检查是否有未完成的记录
				RecordDBClient dbClient = new RecordDBClient(this, "faildPoint");
				// Neither check runs during a ride. A positive route id on the user starts
				// loadUnFinishRoute. Otherwise the local faildPoint database is asked about
				// unfinished routes, and a dialog can lead to OffLineDataActivity.
				if (!S.isOnRiding && appState.getUser_2()
						.getRouteId() > 0) {
					loadUnFinishRoute();
				}else if (!S.isOnRiding &&  dbClient.checkIfhasRouteUnfinished(dbClient.getSQLiteDatabase())) {
					 new AlertDialog.Builder(CopyOfMainActivity.this).setIcon(
							android.R.drawable.ic_dialog_info).setTitle("请确认")
							.setMessage("有骑行未结束,请在离线数据页面结束骑行").setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent in = new Intent(CopyOfMainActivity.this,
													OffLineDataActivity.class);
											startActivity(in);
											overridePendingTransition(R.anim.pure_left_in,
													R.anim.pure_left_out);
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

										}
									}).show();
				}


				loginLog();
				/** 广场 主页时间轴 */
				_tvaddress=(TextView) this.findViewById(R.id.main_address);

				msll = (MyScrollLinearLayout) findViewById(R.id.myscrolllinearlayout);

				// 声明定位监听
				if (!S.isOnRiding) {
					Log.i("send","首页准备定位");
					((RalnenexApplication)getApplication()).StartLocation(new RalnenexApplication.GetLocationListener() {
						@Override
						public void onGetLocation() {
							Log.i("send","首页定位回调");
							((RalnenexApplication)getApplication()).StopLocation();
							((RalnenexApplication)getApplication()).GetCountry();
							if (SPUtils.getInt("isneedfixloc", 0) != 0) {
								// Asks for one address at the user's point. Only its locality is
								// used, and this branch does not set the address label.
								Geocoder gc = new Geocoder(CopyOfMainActivity.this, Locale.getDefault());

								try {
									List<Address> addresses=gc.getFromLocation(S.getUserLocationPoint().getLatitude(),S.getUserLocationPoint().getLongitude(),1);

									StringBuilder sb = new StringBuilder();
									// An empty result or a null locality leaves the city
									// unchanged. An IOException from the Geocoder is only logged.
									if (addresses.size() > 0 && addresses.get(0).getLocality() != null) {
										Address address = addresses.get(0);
										// The Geocoder city is stored, sent and used in the
										// ride text.
										sb.append(address.getLocality());
										appState.getUser_2().setCityName(sb.toString());
										updateUserCity(sb.toString());
										_location=sb.toString();
									}


								} catch (IOException e) {
									Log.i("send","地址获取轨迹失败");
								}
							}
							else {
								// Each JSON key is optional. A location sets the "@city" label,
								// the user's city, the city on the server (through updateUserCity)
								// and _location.
								Utils.getCityAndWeatherInfo(new Utils.afterGetCityAndWeatherInfo() {
									@Override
									public void afterReady(JSONObject json) {
										try {
											if (json.has("location"))
											{
												_tvaddress.setText("@"+json.getString("location"));
												appState.getUser_2().setCityName(json.getString("location"));
												updateUserCity(json.getString("location"));
												_location=json.getString("location");
											}
											if (json.has("weather"))
											{
												_weather=json.getString("weather");
											}
											if (json.has("temperature"))
											{
												_temperature=json.getString("temperature");
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}


									}
								});

							}

						}
					});
				}

				// Starts on the live feed, which matches _sellistindex 1 and btn_live being
				// preselected in initSlideMenu.
				timeLineListType = "live";//初始化时间轴列表类型为直播
				rltop = (RelativeLayout) findViewById(R.id.activity_main_toplayout);
				liveListView = (XListView) findViewById(R.id.livelist);
				ViewTreeObserver vto = liveListView.getViewTreeObserver();
				// Runs once after the first layout, when the top bar's params are final, and then
				// removes itself. API 16 and above use the newer removal method and older versions
				// use the deprecated one.
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						/**
						 * 布局完成后记录顶部导航高度
						 */
						ViewGroup.LayoutParams lptop = rltop.getLayoutParams();
						lptopheight = lptop.height;
						if (Build.VERSION.SDK_INT >= 16)
							liveListView.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						else
							liveListView.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
					}
				});

				tvUserName = (TextView) findViewById(R.id.main_username);
				tvRidingParameter = (TextView) findViewById(R.id.main_ridingparameter);
				nav_leftbtn = (Button) findViewById(R.id.main_nav_leftbtn);
				nav_leftbtn.setOnClickListener(btntouchlistener);
				nav_rightbtn = (Button) findViewById(R.id.main_nav_rightbtn);
				nav_rightbtn.setOnClickListener(btntouchlistener);
				nav_centerbtn = (ImageView) findViewById(R.id.nav_center);

				aroundDetailBtn = (Button) findViewById(R.id.arounddetailbtn);
				aroundDetailBtn.setOnClickListener(btntouchlistener);

				// 上传按钮
				publishLiveBtn = (Button) findViewById(R.id.publishlivebtn);
				publishLiveBtn.setOnClickListener(btntouchlistener);

				// The top bar starts out visible. The scroll and touch handlers flip this flag
				// when they hide or show the bar.
				isNavigationBtnShow = true;

				// initSlideMenu has to run before the update check below, because the update
				// callback writes tv_update, which initSlideMenu assigns.
				initSlideMenu();

				CheckForUpdate cu = new CheckForUpdate(CopyOfMainActivity.this, new CheckForUpdate.UpdateCallBack() {

					@Override
					public void onUpdateCallBack(boolean has_update, String s_update) {
						CopyOfMainActivity.this.s_update = s_update;
						tv_update.setText(s_update);
					}
				});
				cu.checkupdate();

				liveListView.setPullLoadEnable(true);
				liveListView.setXListViewListener(this);
				// A downward scroll hides the top bar only while it is shown and then marks it
				// hidden. A left-to-right swipe opens the menu. Both set isDragMode so that the
				// touch does not also count as an item click.
				liveListView
						.setOnScrollAnimListener(new XListView.OnScrollAnimViewListener() {
							public void onScrollBegin() {
								isDragMode = false;

							}

							public void onScrollDown() {
								if (isNavigationBtnShow) {
									isDragMode = true;
									msll.beginScroll(lptopheight,isNavigationBtnShow);

									isNavigationBtnShow = false;
									isNeedScrollListener = false;

								}
							}
							public void onScrollLeftToRight() {
								isDragMode = true;
								sm.showMenu();
							}
						});
				liveListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(AdapterView<?> arg0,
													View arg1, int arg2, long arg3)
							{
								// Clicks are ignored while a page is loading, while the header is
								// refreshing, or right after a drag.
								if(isLoadingLive)
									return ;
								if(liveListView.onHeadReflashing)
									return ;
								
								if(isDragMode)
									return;
								
							   // arg3, the row id, is used as the index into the list for the
							   // current feed type.
							   if (timeLineListType.equals("live"))// 直播详情
								{
									Bundle bundle = new Bundle();
									Intent in = null;
									// A live item with no route_id opens LiveDetailActivity with
									// liveid. A ride item opens the riding detail with liveid and
									// routeid, plus showDrop when the poster's id equals the
									// current user's id.
									if (listLiveArrayData.get((int)arg3).get("route_id")==null)
									{//流迹
										in = new Intent(CopyOfMainActivity.this,
												LiveDetailActivity.class);
										bundle.putString("liveid", listLiveArrayData.get((int)arg3).get("id").toString());
									}else
									{//骑行
										if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
											in = new Intent(CopyOfMainActivity.this,
													GMapRidingDetailActivity.class);
										else
											in = new Intent(CopyOfMainActivity.this,
													RidingDetailActivity.class);
										bundle.putString("liveid", listLiveArrayData.get((int)arg3).get("id").toString());
										bundle.putString("routeid", listLiveArrayData.get((int)arg3).get("route_id").toString());
										if(listLiveArrayData.get((int) arg3).get("user_id").toString().equals(appState.getUser_2().getId().toString()))
											bundle.putBoolean("showDrop",true);
									}

									in.putExtras(bundle);
									in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(in);
									overridePendingTransition(R.anim.push_left_in,
											R.anim.push_left_out);

								} else if (timeLineListType.equals("riding"))// 骑行详情
								{
									Intent in=null;
									if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
										in = new Intent(CopyOfMainActivity.this,
												GMapRidingDetailActivity.class);
									else
										in = new Intent(CopyOfMainActivity.this,
												RidingDetailActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("routeid",
											listRidingArrayData.get((int) arg3)
													.get("route_id").toString());

									// In the riding feed, showDrop is set only when the item has
									// user_id, a user exists, and the ids match as strings.
									if(listRidingArrayData.get((int) arg3).containsKey("user_id")&& appState.getUser_2()!=null)
										if (listRidingArrayData.get((int) arg3).get("user_id").toString().equals( appState.getUser_2().getId().toString()))
											bundle.putBoolean("showDrop",true);
									in.putExtras(bundle);
									in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(in);
									overridePendingTransition(R.anim.push_left_in,
											R.anim.push_left_out);

								} else if (timeLineListType .equals("comment"))// 评论详情
								{
									// A liveflag of "1" marks a comment whose post still exists.
									// object_id is that post's id. For any other flag the user
									// sees a toast.
									if (listCommentArrayData.get((int) arg3)
											.get("liveflag").equals("1")) {// 该直播未删除
										Intent in=null;
										Bundle bundle = new Bundle();
										if (listCommentArrayData.get((int) arg3)
												.get("route_id") == null) {
											in = new Intent(
													CopyOfMainActivity.this,
													LiveDetailActivity.class);
											bundle.putString(
													"liveid",
													listCommentArrayData
															.get((int) arg3)
															.get("object_id")
															.toString());
										} else {
											if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
												in = new Intent(
														CopyOfMainActivity.this,
														GMapRidingDetailActivity.class);
											else
												in = new Intent(
														CopyOfMainActivity.this,
														RidingDetailActivity.class);
											bundle.putString(
													"liveid",
													listCommentArrayData
															.get((int) arg3)
															.get("object_id")
															.toString());
											bundle.putString(
													"routeid",
													listCommentArrayData
															.get((int) arg3)
															.get("route_id")
															.toString());
										}
										in.putExtras(bundle);
										in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										startActivity(in);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);
									} else {
										Toast.makeText(getApplicationContext(),
												"该直播已被删除",
												Toast.LENGTH_SHORT).show();

									}

								} else if (timeLineListType.equals("talk"))// 对话详情
								{
									Intent in = new Intent(
											CopyOfMainActivity.this,
											TalkActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("targetid",
											listTalkArrayData.get((int) arg3)
													.get("target_id")
													.toString());
									// For team messages ("1"), the title is the team name;
									// otherwise it is the other user's name. The same flag is
									// passed on as a boolean.
									bundle.putString("targetusername",
											listTalkArrayData
															.get((int) arg3)
															.get("isTeamMessage")
															.toString()
															.equals("1") ? listTalkArrayData
															.get((int) arg3)
															.get("teamname")
															.toString()
															: listTalkArrayData
																	.get((int) arg3)
																	.get("username")
																	.toString());
									bundle.putBoolean(
											"isTeamMessage",
											listTalkArrayData
													.get((int) arg3)
													.get("isTeamMessage")
													.toString().equals("1"));
									in.putExtras(bundle);
									in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
									startActivity(in);
									overridePendingTransition(R.anim.push_left_in,
											R.anim.push_left_out);
								}

							}
						});
				liveListView.setDivider(null);

				imgBG = (AsynImageView) findViewById(R.id.imgBG);
				// Drags on the cover image open the menu or hide the top bar; see touchlistener.
				imgBG.setOnTouchListener(touchlistener);

				if (appState.getUser_2() != null) {
					if(appState.getUser_2().getPortalcover_path()!=null && !appState.getUser_2().getPortalcover_path().equals("") )
						imgBG.loadFromUrl(appState.getUser_2().getPortalcover_path());
					else
					{
						// Bundled covers are decoded as RGB_565, 2 bytes per pixel instead of 4.
						// For example, a 1080×600 image takes 1,296,000 bytes instead of
						// 2,592,000.
						if(appState.getUser_2().getPortalCover()<0)
						{
							int resId = Utils. getImageResourceIdByPortalCover(appState.getUser_2().getPortalCover());

							BitmapFactory.Options op = new BitmapFactory.Options();
							op.inPreferredConfig = Bitmap.Config.RGB_565;
							op.inPurgeable = true;
							op.inInputShareable = true;
							InputStream is = getResources().openRawResource(resId);

							Bitmap bitmap = BitmapFactory.decodeStream(is, null, op);
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}

							imgBG.setImageBitmap(bitmap);
						}
						else
							imgBG.loadFromUrl("images/user/portalcover/"
									+ appState.getUser_2().getPortalCover());
					}
				}
				// 头像

				useravator = (AsynImageStrokeView) findViewById(R.id.useravator);
				// The default avatar is shown when there is no user or no avatar path. Otherwise a
				// round image with a 4 px white border is loaded.
				if (appState.getUser_2() == null
						|| appState.getUser_2().getUseravatar() == null)
					useravator.setImageResource(R.drawable.avator);
				else {
					useravator.loadFixRoundFromUrl(appState.getUser_2().getUseravatar());
					useravator.setScaleType(ImageView.ScaleType.FIT_XY);
					useravator.setColour(getResources().getColor(R.color.white));
					useravator.setBorderWidth(4);
				}

				tvUserName.setText(appState.getUser_2().getName());

				String s = "";

				// Locale.CHINA fixes the decimal point. For example, 12.34 h, 56.78 km and 9 posts
				// become "骑行12.3小时  56.8公里  分享9条直播".
				s = String.format(Locale.CHINA, "骑行%.1f小时  %.1f公里  分享%s条直播",
						appState.getUser_2().getTotalSportTime(), (appState
								.getUser_2().getTotalDistance()),
						appState.getUser_2().getLiveCount());

				tvRidingParameter.setText(s);

				listLiveArrayData = new ArrayList<Map<String, Object>>();

				// sp_cachelive holds the JSON of the last first page of the live feed saved by
				// LoadLiveDateGet, so earlier content shows before the network answers. An
				// unparsable cache is logged and the list stays empty.
				if (SPUtils.contains("sp_cachelive")) {
					try {
						Utils.getList(new JSONArray(SPUtils.getString("sp_cachelive")),
								listLiveArrayData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				myAdapter = new LiveListAdapter(CopyOfMainActivity.this,
						listLiveArrayData);
				liveListView.setAdapter(myAdapter);
				// Load-more stays off until LoadLiveDateGet receives a page with at least one
				// item.
				liveListView.setPullLoadEnable(false);

				liveListView.startRefresh(true);

			}

	private void loadSlideMenuData() {
		// On success, the menu's fans and follows counters are filled from the response. A missing
		// key is logged and the counters are left as they are.
		HTTPUtils.httpPost("services/mobile/user/getfollowsfansnum.shtml",
				new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						try {
							if (json.getBoolean("success") == true) {
								tv_fans.setText(json.getString("fansum"));
								tv_follows.setText(json.getString("followsnum"));
							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}

				});
	}
	private void getNewUpdateNum() {
		// Sends the last seen times saved by LoadLiveDateGet and shows a badge per feed with the
		// server's count of newer items. A count of "0" hides that badge.
		HTTPUtils.httpPost("services/getNewUpdateNum.shtml",
				new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						try {
							if (json.getBoolean("success") == true) {
								if (json.getString("newlive_num").equals("0"))
									((TextView) findViewById(R.id.tv_livenum)).setVisibility(View.GONE);
								else {
									((TextView) findViewById(R.id.tv_livenum)).setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.tv_livenum)).setText(json.getString("newlive_num"));
								}
								if (json.getString("newroute_num").equals("0"))
									((TextView) findViewById(R.id.tv_ridenum)).setVisibility(View.GONE);
								else {
									((TextView) findViewById(R.id.tv_ridenum)).setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.tv_ridenum)).setText(json.getString("newroute_num"));
								}
								if (json.getString("newcomment_num").equals("0"))
									((TextView) findViewById(R.id.tv_commentnum)).setVisibility(View.GONE);
								else {
									((TextView) findViewById(R.id.tv_commentnum)).setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.tv_commentnum)).setText(json.getString("newcomment_num"));
								}


							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}

				}, new BNVP("lastLiveTime", SPUtils.getString("latestliveid")),
				new BNVP("lastRouteTime", SPUtils.getString("latestrouteid")),
				new BNVP("lastCommentTime", SPUtils.getString("latestcommentid")));
	}
	
	
	
	/** 侧滑 **/
	private void initSlideMenu() {
		// Fills and wires the left menu: user header, feed switches, social pages, tools and the
		// update row. It then loads the local live queue, the counters and the badges. ready()
		// calls it, and so does handler message 10.
		AsynImageView aiv_useravator=(AsynImageView) findViewById(R.id.aiv_useravator);
		if(appState.getUser_2()!=null)
		{
		aiv_useravator.loadFixRoundFromUrl(appState.getUser_2().getUseravatar());
		((TextView)findViewById(R.id.tv_username)).setText(appState.getUser_2().getName());
		}
		RelativeLayout rl_user=(RelativeLayout) findViewById(R.id.rl_user);
		rl_user.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sm.showContent();
				Intent in = new Intent(CopyOfMainActivity.this,
						UserHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("user_id", appState.getUser_2().getId());

				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				
			}
		});

		// 直播按钮
		btn_live = (Button) findViewById(R.id.leftmenunew_live);
		// Matches the initial feed, "live", set in ready().
		btn_live.setSelected(true);
		btn_live.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The switch pattern is the same for all four feeds. It shows a non-cancelable
				// progress dialog, records the index, icon and type, resets that feed's page to 1,
				// clears its list, requests it and deselects the other buttons. The menu closes in
				// every case.
				if (_sellistindex != 1) {
					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "正在更新数据", true, false);

					_sellistindex = 1;
					v.setSelected(true);
					nav_centerbtn
							.setImageResource(R.drawable.navigation_btn_livelist);
					timeLineListType = "live";
					_livepage = 1;
					if (listLiveArrayData != null) {
						listLiveArrayData.clear();
					}
					LoadLiveDateGet();

					btn_riding.setSelected(false);
					btn_comment.setSelected(false);
					btn_talk.setSelected(false);
				}
				
				sm.showContent();
			}
		});
		
		btn_riding = (Button) findViewById(R.id.leftmenunew_riding);
		btn_riding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_sellistindex != 2) {
					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "正在更新数据", true, false);

					_sellistindex = 2;
					v.setSelected(true);

					// 骑行
				
					nav_centerbtn
					.setImageResource(R.drawable.navigation_top_ridinglist);
					// timeLineListType changes before LoadLiveDateGet, so the URL and the response
					// branch use the new feed. A response still pending for the old feed is
					// discarded.
					timeLineListType = "riding";
					_ridingpage = 1;
					if (listRidingArrayData != null) {
						listRidingArrayData.clear();
					}
					LoadLiveDateGet();

					btn_live.setSelected(false);
					btn_comment.setSelected(false);
					btn_talk.setSelected(false);
				}
				
				sm.showContent();
			}
		});
		btn_comment = (Button) findViewById(R.id.leftmenunew_comment);
		btn_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_sellistindex != 3) {
					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "正在更新数据", true, false);

					_sellistindex = 3;
					nav_centerbtn
							.setImageResource(R.drawable.navigation_top_commentlist);
					v.setSelected(true);
					// Comment feed is index 3; its clicks go through the liveflag check in the
					// item listener.
					timeLineListType = "comment";
					_commentpage = 1;
					if (listCommentArrayData != null) {
						listCommentArrayData.clear();
					}
					LoadLiveDateGet();

					btn_riding.setSelected(false);
					btn_live.setSelected(false);
					btn_talk.setSelected(false);
				}
				
				sm.showContent();
			}
		});
		btn_talk = (Button) findViewById(R.id.leftmenunew_talk);
		btn_talk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (_sellistindex != 4) {
					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "正在更新数据", true, false);
					// Talk feed is index 4. Its responses store no latest time and show no badge.
					timeLineListType = "talk";
					_sellistindex = 4;
					nav_centerbtn
							.setImageResource(R.drawable.navigation_top_talklist);
					v.setSelected(true);
					_talkpage = 1;
					if (listTalkArrayData != null) {
						listTalkArrayData.clear();
					}

					LoadLiveDateGet();

					btn_riding.setSelected(false);
					btn_live.setSelected(false);
					btn_comment.setSelected(false);
				}
			
				sm.showContent();
			}
		});
		
		// Both counters read "0" until loadSlideMenuData answers.
		tv_fans= (TextView) findViewById(R.id.tv_fans);
		tv_fans.setText("0");
		tv_follows= (TextView) findViewById(R.id.tv_follows);
		tv_follows.setText("0");
		btn_fans= (Button) findViewById(R.id.leftmenunew_fans);
		
		// The fans button and the fans count both open FansActivity; follows below works the same
		// way.
		btn_fans.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent in = new Intent(CopyOfMainActivity.this, FansActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}
			
		});
		tv_fans.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent in = new Intent(CopyOfMainActivity.this, FansActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}
			
		});

		btn_follow= (Button) findViewById(R.id.leftmenunew_follow);

		btn_follow.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this, FollowsActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}

		});
		tv_follows.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this, FollowsActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}

		});

		btn_praise= (Button) findViewById(R.id.leftmenunew_praise);
		btn_praise.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this, PraisesListActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}
			
		});

		btn_at= (Button) findViewById(R.id.leftmenunew_at);
		btn_at.setOnClickListener(new View.OnClickListener(){	

			@Override
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this, AtListActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}
			
		});

		btn_group= (Button) findViewById(R.id.leftmenunew_group);
		btn_group.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent in = new Intent(CopyOfMainActivity.this, GroupActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
				sm.showContent();
			}
			
		});
		
		// 发表离线直播
		rl_outlinelive = (RelativeLayout) findViewById(R.id.rl_outlinelive);
		// Each tool row opens its page with the pure_left transition and closes the menu.
		rl_outlinelive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this,OffLineDataActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});

		// 骑行轨迹
		rl_routelist = (RelativeLayout) findViewById(R.id.rl_routelist);
		rl_routelist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(CopyOfMainActivity.this,RouteListActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});

		// 检查更新
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sm.showContent();
				// A manual check also stores the new label. When no update exists it shows a toast
				// and opens UpdateNewActivity; this callback does nothing else when an update
				// exists.
				CheckForUpdate cu = new CheckForUpdate(CopyOfMainActivity.this, new CheckForUpdate.UpdateCallBack() {

					@Override
					public void onUpdateCallBack(boolean has_update,
							String s_update) {
						CopyOfMainActivity.this.s_update = s_update;
						if (!has_update) {
							Toast.makeText(getApplicationContext(), "当前已经是最新版本",
									Toast.LENGTH_SHORT).show();
							Intent in = new Intent(CopyOfMainActivity.this,
									UpdateNewActivity.class);
							startActivity(in);
							overridePendingTransition(R.anim.pure_left_in,
									R.anim.pure_left_out);
						}
					}
				});
				cu.checkupdate();
			}
		});
		tv_update = (TextView) findViewById(R.id.tv_leftmenunew_update);
		// Shows the label from the startup check if that has already answered; otherwise the
		// default text.
		tv_update.setText(s_update);
		rl_eventlist = (RelativeLayout) findViewById(R.id.rl_eventlist);
		rl_eventlist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sm.showContent();
				Intent in = new Intent(CopyOfMainActivity.this,
						EventListActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});

		rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sm.showContent();
				Intent in = new Intent(CopyOfMainActivity.this,
						SettingsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});

		rl_offlinemap = (RelativeLayout) findViewById(R.id.rl_offlinemap);
		rl_offlinemap.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sm.showContent();
				Intent in ;
					in = new Intent(CopyOfMainActivity.this, OffLineMapGaoDe.class);
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});
		rl_faq = (RelativeLayout) findViewById(R.id.rl_faq);
		rl_faq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sm.showContent();
				Intent in = new Intent(CopyOfMainActivity.this,
						FAQActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		});
		
		
		//刷新左侧菜单栏的直播队列
		RecordDBClient dbClient = new RecordDBClient(
				CopyOfMainActivity.this, "faildPoint");
		// Fills the menu's live queue from the local faildPoint database. The "on_leftmenuReflash"
		// observer repeats this call.
		dbClient.selectAllLive(dbClient
				.getSQLiteDatabase());

		// The server counters and badges are requested last, after every view they write to has
		// been assigned.
		loadSlideMenuData();
		getNewUpdateNum();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// onCreate reads this flag to restore the riding state from preferences.
		outState.putBoolean("reStart", true);

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Button art is set again from the persisted riding flag, since the ride may have started
		// or ended while this activity stayed in the back stack.
		if (SPUtils.getBooleanDefalse("isOnRiding")) {
			goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_backriding);
			nav_centerbtn.setImageResource(R.drawable.navigation_top_onriding);

		} else {
			goRidingBtn.setBackgroundResource(R.drawable.selector_center_startride);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_live);

			if (_sellistindex == 1)// 点击的是直播
				nav_centerbtn.setImageResource(R.drawable.navigation_btn_livelist);
			else if (_sellistindex == 2)// 点击的是骑行
				nav_centerbtn.setImageResource(R.drawable.navigation_top_ridinglist);
			else if (_sellistindex == 3)// 点击的是评论
				nav_centerbtn.setImageResource(R.drawable.navigation_top_commentlist);
		}
		// A refresh extra shows the progress dialog and refreshes the list. A changeuser extra
		// rebuilds the screen for the new user through ready().
		if (intent.hasExtra("refresh")
				&& intent.getBooleanExtra("refresh", false)) {

			progressDialog = ProgressDialog.show(CopyOfMainActivity.this, null,
					"正在更新数据", true, false);
			liveListView.startRefresh(true);

		}

		if (intent.hasExtra("changeuser")
				&& intent.getBooleanExtra("changeuser", false)) {
			ready();
		}

	}

	View.OnClickListener btntouchlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Utils.isFastDoubleClick filters rapid repeats before any button is handled.
			if (Utils.isFastDoubleClick()) {
				return;
			}
			switch (v.getId()) {
			case R.id.main_goridingbtn:
				// 点击骑行按钮
				if (!_singleClickEnable)
					break;
				_singleClickEnable = false;

				// During a ride this button publishes a post (result handled in onActivityResult).
				// Otherwise it starts a new ride.
				if (S.isOnRiding) {
					Intent in = new Intent(CopyOfMainActivity.this,
							LivePublishActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivityForResult(in, REQUEST_CODE_LIVEPUBLISH);
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);

				} else {

					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "准备出发", true, false);

					// A ride cannot start while the unfinished-route reload is running. The
					// progress dialog shown above is dismissed when this check breaks out.
					if(isloadunloadroute)
					{
						Toast.makeText(CopyOfMainActivity.this,"正在加载数据,请稍后", Toast.LENGTH_LONG).show();
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						_singleClickEnable = true;
						break;
					}
					
					// openGPSSettingsIfNeed returns true only when GPS is on. When it is off, a
					// dialog is shown and this path closes the progress dialog.
					boolean isOpenGpsFlag = false;// false：GPS未开启
					if (openGPSSettingsIfNeed()) {
						isOpenGpsFlag = true;
					}

					if (isOpenGpsFlag) {
						Intent intent_it = null;
						
						if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
							intent_it = new Intent(CopyOfMainActivity.this,
									GoogleRunningActivity.class);
						else
							intent_it = new Intent(CopyOfMainActivity.this, GaoDeRunningActivity.class);
						// New-ride settings: server send interval 300000 ms (5 min), location
						// interval 5000 ms (5 s), GPS-only location off.
						SPUtils.saveBoolean("onlylocbygps", false);
						appState.setConfigSendTime(300000);// 发送间隔五分钟
						appState.setConfigLocationTime(5000);// 五秒
						S.hasGetLocationByBaidu = true;
					
						// Clears any leftover "now" records in the database before the new ride
						// begins.
						RecordDBClient dbClient = new RecordDBClient(
								RalnenexApplication.getAppContext(), "faildPoint");
						//新骑行之前 ,应先清所有数据库表中的准备开始数据
						dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
						
						
						Bundle bundle = new Bundle();
						// With location L, weather W and no temperature, the text becomes
						// "开始骑行了，我在L出发了,天气W". With all three values null it becomes "开始骑行了，我出发了".
						String weibo="开始骑行了，我"+
							(_location!=null?"在"+_location+"出发了":"出发了")+
							(_weather!=null?",天气"+_weather:"")+
							(_temperature!=null?",温度"+_temperature:"");
						
								// Extras for the running screen: content present, riding_type 0,
								// routePrivate 0, equipment_id -1. The text is also kept in
								// S.BeginRidingContent.
								bundle.putBoolean("hascontent", true);
								bundle.putString("content",weibo);	
								bundle.putInt("riding_type", 0);
								bundle.putInt("routePrivate", 0);
								bundle.putInt("equipment_id", -1);
								
								S.BeginRidingContent=weibo;
								
								intent_it.putExtras(bundle);
						
						// The "准备出发" dialog stays up until onPause closes it as this screen is
						// left.
						startActivity(intent_it);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						
					} else {
						// With GPS off, _singleClickEnable stays false until the dialog's cancel
						// button or onResume sets it back.
						if (progressDialog != null
								&& progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				}

				break;

			case R.id.arounddetailbtn:
				// 点击线路按钮

				if (!_singleClickEnable)
					break;
				_singleClickEnable = false;
				Intent in;
				// Opens the route detail screen chosen by the same map preference test as the
				// running screens, without a custom transition.
				if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
				in= new Intent(CopyOfMainActivity.this,
						GMapRoundDetailActivity.class);
				else
				in= new Intent(CopyOfMainActivity.this,
						RoundDetailActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(in);
				break;

			case R.id.publishlivebtn:
				// 点击上传直播按钮
				if (!_singleClickEnable)
					break;
				_singleClickEnable = false;
				// Uses the persisted isOnRiding flag rather than S.isOnRiding. While riding, the
				// button brings the running screen back; otherwise it opens LivePublishActivity
				// for a result.
				if (SPUtils.getBooleanDefalse("isOnRiding")) {
					// 恢复骑行界面

					Intent inhuifu;
					if ( appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
						inhuifu = new Intent(CopyOfMainActivity.this, GoogleRunningActivity.class);
					else
						inhuifu = new Intent(CopyOfMainActivity.this, GaoDeRunningActivity.class);

					inhuifu.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(inhuifu);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				} else {
					// 发表离线直播
					Intent in1 = new Intent(CopyOfMainActivity.this,
							LivePublishActivity.class);
					in1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivityForResult(in1, REQUEST_CODE_LIVEPUBLISH);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				break;

			case R.id.main_nav_leftbtn:
				// 菜单键
				sm.showMenu();
				break;

			case R.id.main_nav_rightbtn:
				// A manual refresh is ignored while a load is in progress. Otherwise it shows the
				// progress dialog and starts the list's refresh.
				if (isLoadingLive) {
					// 已经在加载中不用执行
				} else {
					progressDialog = ProgressDialog.show(
							CopyOfMainActivity.this, null, "正在更新数据", true, false);

					liveListView.beginRefrshDate();
					

				}
				break;

			default:
				break;

			}
		}
	};

	/**
	 * Returns false so the touched view still handles every event. Movement above 20 px on either
	 * axis counts as a drag. A mostly horizontal drag to the right opens the menu.
	 */
	private View.OnTouchListener touchlistener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isDragMode = false;
				isNeedScrollListener = true;
				mLastY = event.getRawY();
				mLastX = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				final float dY = event.getRawY() - mLastY;
				final float dX = event.getRawX() - mLastX;
				if (Math.abs(dX) > 20 || Math.abs(dY) > 20) {
					isDragMode = true;
					if (Math.abs(dX) > Math.abs(dY)) {
						// 横向拖动
						if (dX > 0) {
							sm.showMenu();
						}
					} else {
						// Vertical drags act only when the header is not refreshing and only once
						// per gesture. A negative deltaY (finger moving up, for example dY = -30)
						// hides the top bar if it is shown; a positive deltaY does nothing.
						if (!liveListView.onHeadReflashing) {
							if (isNeedScrollListener) 
							{

								float deltaY = (event.getRawY() - mLastY);
								if (deltaY > 10){
									// 向上滑动不处理
								}// 下滑
								else if (deltaY < -10) {
									if (isNavigationBtnShow) {
										msll.beginScroll(lptopheight,isNavigationBtnShow);
										isNavigationBtnShow = false;
										isNeedScrollListener = false;
									}
								}
							}
						}
					}
				}

				break;
			default:
				break;

			}
			return false;
		}
	};

	/**
	 * GPS设置提示
	 */
	private boolean openGPSSettingsIfNeed() {

		// 获取手机设置
		LocationManager alm = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Returns false right after showing the dialog, without waiting for the user's choice.
		// "开启" opens the system location settings.
		boolean result = false;
		if (!alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(CopyOfMainActivity.this)
					.setTitle("请选择")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("请开启手机GPS后,再开始骑行")
					.setPositiveButton("开启",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									Intent myIntent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(myIntent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									_singleClickEnable = true;

								}
							}).show();
		} else {
			result = true;
		}
		return result;
	}

	/*************** 时间轴列表start ****************/
	
	/**
	 * 加载时间轴列表
	 */
	private void LoadLiveDateGet() {

		// Builds the URL from the feed type, that feed's page and _rows. For example, live page 2
		// gives "services/mobile/live/search2.shtml?page=2&rows=30".
		isLoadingLive = true;

		String urlString = "";
		if (timeLineListType.equals("live")) {// 广场直播页面
			urlString = "services/mobile/live/search2.shtml?page="
					+ _livepage + "&rows=" + _rows;
		} else if (timeLineListType.equals("riding")) {// 骑行直播页面
			urlString = "services/mobile/live/routeLive.shtml?page="
					+ _ridingpage + "&rows=" + _rows;
		} else if (timeLineListType.equals("comment")) {// 评论页面
			urlString = "services/mobile/comment/list.shtml?page="
					+ _commentpage + "&rows=" + _rows;
		} else if (timeLineListType.equals("talk"))// 对话页面
		{
			urlString = "services/mobile/message/searchTalkList.shtml?page="
					+ _talkpage + "&rows=" + _rows;
		}

		// Records which feed made this request, so the callback can tell whether the user switched
		// feeds meanwhile.
		final String s_listtype = timeLineListType;

		try {

			HTTPUtils.httpPost(urlString, new ResultJSONListener() {

				@Override
				public void getJSON(JSONObject jsonobject) {

					// Every response first stops the header and footer animations and cancels the
					// progress dialog.
					onLoad();
					try {
						// A response for a feed that is no longer selected is dropped, so it
						// cannot fill the lists of the feed now shown.
						if (!s_listtype.equals(timeLineListType)) {
							if (progressDialog != null) {
								progressDialog.cancel();
							}
							isLoadingLive = false;
							return;
						}

						// success is compared as the string "true". On any other value the lists
						// are left untouched, but the loading state is still cleared below.
						if (jsonobject.getString("success").equals("true")) {

							JSONArray jsonobjectmsg = jsonobject
									.getJSONArray("data");
							if (jsonobjectmsg != null
									&& jsonobjectmsg.length() > 0) {
								liveListView.setPullLoadEnable(true);
							}

							if (timeLineListType.equals("live"))
							{
								if (jsonobjectmsg == null
										|| jsonobjectmsg.length() == 0) {
									Toast.makeText(CopyOfMainActivity.this,
											getString(R.string.nomoredata),
											Toast.LENGTH_LONG).show();
								}
								// 下载直播数据

								if (listLiveArrayData == null)
									listLiveArrayData = new ArrayList<Map<String, Object>>();

								// Page 1 replaces the list, which also covers a pull-to-refresh;
								// later pages append to it.
								if (_livepage == 1)
									listLiveArrayData.clear();

								Utils.getList(jsonobjectmsg, listLiveArrayData);
								// Stores the newest item's post_time, cut to its first 19
								// characters. getNewUpdateNum sends it as lastLiveTime. It is
								// only saved when the list has at least one item.
								if (!listLiveArrayData.isEmpty())
								SPUtils.saveString("latestliveid", listLiveArrayData.get(0)
										.get("post_time").toString().substring(0, 19));
								((TextView) findViewById(R.id.tv_livenum)).setVisibility(View.GONE);
								// On page 1 the adapter is set again, which also moves the shared
								// list view back to this feed's adapter after a switch. Later
								// pages only notify the adapter of the appended rows.
								if (myAdapter == null) {
									myAdapter = new LiveListAdapter(
											CopyOfMainActivity.this,
											listLiveArrayData);
									liveListView.setAdapter(myAdapter);
								} else {

									if (_livepage == 1)
										liveListView.setAdapter(myAdapter);
									else
										myAdapter.notifyDataSetChanged();
								}
								liveListView.setPullLoadEnable(true);
								// Only the first live page is cached, and ready() reads it on the
								// next start.
								if(_livepage==1)
									SPUtils.saveString("sp_cachelive",jsonobjectmsg.toString());

							} 
							else if (timeLineListType.equals("riding"))
							{

								// 骑行数据
								if (listRidingArrayData == null)
									listRidingArrayData = new ArrayList<Map<String, Object>>();

								if (_ridingpage == 1)
									listRidingArrayData.clear();

								Utils.getList(jsonobjectmsg, listRidingArrayData);
								// Ride items use post_time as the latest-time marker. Comments use
								// comment_time below. Talks store none.
								if (!listRidingArrayData.isEmpty())
								SPUtils.saveString("latestrouteid", listRidingArrayData.get(0)
										.get("post_time").toString().substring(0, 19));
								((TextView) findViewById(R.id.tv_ridenum)).setVisibility(View.GONE);
								if (myRouteAdapter == null) {
									myRouteAdapter = new RouteLiveListAdapter(
											CopyOfMainActivity.this,
											listRidingArrayData);
									liveListView.setAdapter(myRouteAdapter);
								} else {
									if (_ridingpage == 1)
										liveListView.setAdapter(myRouteAdapter);
									else
										myRouteAdapter.notifyDataSetChanged();
								}

							} else if (timeLineListType .equals("comment"))
							{

								// 评论数据

								if (listCommentArrayData == null)
									listCommentArrayData = new ArrayList<Map<String, Object>>();

								if (_commentpage == 1)
									listCommentArrayData.clear();

								Utils.getList(jsonobjectmsg, listCommentArrayData);
								if (!listCommentArrayData.isEmpty())
								SPUtils.saveString("latestcommentid", listCommentArrayData.get(0)
										.get("comment_time").toString().substring(0, 19));
								((TextView) findViewById(R.id.tv_commentnum)).setVisibility(View.GONE);
								if (myCommentAdapter == null) {
									myCommentAdapter = new CommentListAdapter(
											CopyOfMainActivity.this,
											listCommentArrayData);
									liveListView.setAdapter(myCommentAdapter);
								} else {
									if (_commentpage == 1)
										liveListView.setAdapter(myCommentAdapter);
									else
										myCommentAdapter.notifyDataSetChanged();
								}

							} else if (timeLineListType .equals("talk"))
							{

								// 对话数据

								if (listTalkArrayData == null)
									listTalkArrayData = new ArrayList<Map<String, Object>>();

								if (_talkpage == 1)
									listTalkArrayData.clear();

								Utils.getList(jsonobjectmsg, listTalkArrayData);

								if (myTalkAdapter == null) {
									myTalkAdapter = new TalkListAdapter(
											CopyOfMainActivity.this,
											listTalkArrayData);
									liveListView.setAdapter(myTalkAdapter);
								} else{

									if (_talkpage == 1)
										liveListView.setAdapter(myTalkAdapter);
									else
										myTalkAdapter.notifyDataSetChanged();
								}
							}

						}
						// The dialog is cancelled and the loading flag cleared whether the page
						// was accepted or not.
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						isLoadingLive = false;
					} catch (Exception e1) {
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						isLoadingLive = false;
						e1.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					// On a request failure the list stays as it was; only the refresh state, the
					// dialog and the loading flag are reset.
					onLoad();

					if (progressDialog != null) {
						progressDialog.cancel();
					}
					isLoadingLive = false;
					super.getException(ex);
				}
			});

		} catch (Exception e) {
			// Covers an exception thrown by httpPost itself, before any callback runs.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			isLoadingLive = false;
			e.printStackTrace();
		}
	}

	/**
	 * When the list reaches its top and the header is not refreshing, the hidden top bar is
	 * scrolled back into view and marked shown.
	 */
	@Override
	public void onScrollToTop() {
		
		//显示顶部导航
		if (!this.liveListView.onHeadReflashing && !isNavigationBtnShow) {

			isNeedScrollListener = false;
			msll.beginScroll(lptopheight, isNavigationBtnShow);
			isNavigationBtnShow = true;
		}
	}

	/**
	 * 刷新加载数据
	 */
	@Override
	public void onRefresh() {

		// Reloads the current feed using that feed's page counter as it stands. Only the menu
		// handlers reset the counter to 1.
		LoadLiveDateGet();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Waits 1000 ms, then moves the current feed to its next page and requests it. Nothing
		// happens while a load is already in progress.
		if (isLoadingLive) {
			// 已经在加载中不用执行
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if (timeLineListType
							.equals("live")) {
						_livepage++;

					} else if (timeLineListType
							.equals("riding")) {
						_ridingpage++;

					} else if (timeLineListType
							.equals("comment")) {
						_commentpage++;

					} else if (timeLineListType
							.equals("talk")) {
						_talkpage++;

					}

					LoadLiveDateGet();
				}
			}, 1000);
		}
	}

	/**
	 * Used by every response path. DateFormat style 2 is MEDIUM for both the date and the time of
	 * the "last refreshed" label.
	 */
	private void onLoad() {
		liveListView.stopRefresh();
		liveListView.stopLoadMore();
		Date now = new Date();
		DateFormat d = DateFormat.getDateTimeInstance(2, 2);
		liveListView.setRefreshTime(d.format(now));

		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	/*************** 时间轴列表end ****************/
	
	private Handler handler = new Handler() {

		// Runs on the thread that created the activity. Message 8 opens RidingActivity, 10
		// rebuilds the menu, and the two record codes run the unfinished-ride checks. onLoadMore
		// also posts its delayed load here.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 8) {// 点击骑行图标

				Intent in = new Intent(CopyOfMainActivity.this,
						RidingActivity.class);

				startActivity(in);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

			} else if (msg.what == 10)// 初始化菜单
			{
				initSlideMenu();
			}else if (msg.what == checkUnLoadRecord) {
				// Sent by loadUnFinishRoute after the server's route has been synced into the
				// database. It clears the "now" records and then asks about unfinished routes.
				RecordDBClient dbClient = new RecordDBClient(
						RalnenexApplication.getAppContext(), "faildPoint");
				//开始骑行之前 ,应先清所有数据库表中的准备开始数据
				dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
				if(!S.isOnRiding && dbClient.checkIfhasRouteUnfinished(dbClient.getSQLiteDatabase()))
				{
					new AlertDialog.Builder(CopyOfMainActivity.this).setIcon(
							android.R.drawable.ic_dialog_info).setTitle("请确认")
							.setMessage("有骑行未结束,请在离线数据页面结束骑行")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent in = new Intent(CopyOfMainActivity.this,
													OffLineDataActivity.class);
											startActivity(in);
											overridePendingTransition(R.anim.pure_left_in,
													R.anim.pure_left_out);
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

										}
									}).show();
				}
			} else if (msg.what == loadUnFinishReocrd) {
				// Dialog:loadUnFinishReocrd
				final Bundle bundle = (Bundle) msg.obj;

				Dialog alert = new AlertDialog.Builder(
						CopyOfMainActivity.this)
						.setTitle("提示")
						.setMessage("上次骑行未结束,是否继续?")
						.setIcon(null)
						.setPositiveButton("继续",
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {



										// "继续" clears the "now" records and resumes on the running
										// map screen, passing the whole bundle with ReStart set to
										// true.
										RecordDBClient dbClient = new RecordDBClient(
												RalnenexApplication.getAppContext(), "faildPoint");
										//开始骑行之前 ,应先清所有数据库表中的准备开始数据
										dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
										Intent in;
										if (appState.isGoogleMapEnable()&& !appState.isGaoDeMapDefault())
											in = new Intent(
													CopyOfMainActivity.this,
													GoogleRunningActivity.class);
										else
											in = new Intent(
													CopyOfMainActivity.this,
													GaoDeRunningActivity.class);
										bundle.putBoolean("ReStart", true);
										in.putExtras(bundle);
										startActivity(in);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);

									}
								})
						.setNegativeButton("结束",
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Hours are converted to seconds and formatted as HH:MM.
										// For example, 1.5 h gives 5400 s and "01:30", and 12 h
										// gives "12:00".
										long time_sec=(long)(bundle.getDouble("sportTime")*3600);
										String s_time = (time_sec / 3600 > 9 ? time_sec
												/ 3600 + ""
												: "0" + time_sec / 3600)
												+ ":"
												+ (time_sec / 60 % 60 > 9 ? time_sec
														/ 60 % 60 + ""
														: "0" + time_sec / 60
																% 60);


										Intent intent_it = new Intent(
												CopyOfMainActivity.this,
												EndRidingActivity.class);

										intent_it.putExtra("time",time_sec );// 单位：秒
										intent_it.putExtra("tv_time", s_time);// 时:分
										// Meters become km with two decimals, for example 25300 m
										// gives "25.30". Both speed fields hold the average km/h,
										// for example 25.3 / 1.5 gives "16.87", and 0 when
										// sportTime is not positive.
										intent_it.putExtra(
												"distance",
												String.format(
														"%.2f",
														bundle.getDouble("distance") / 1000));// 单位KM
										intent_it.putExtra(
												"maxspeed",
												String.format(
														"%.2f",
														(bundle.getDouble("sportTime")> 0 ? ((bundle.getDouble("distance") / 1000) / (bundle.getDouble("sportTime"))) : (0))));// 单位Km/h
										// 平均速度单位km/h
										intent_it
												.putExtra(
														"avaspeed",
														String.format(
																"%.2f",
																(bundle.getDouble("sportTime") > 0 ? ((bundle.getDouble("distance") / 1000) / (bundle.getDouble("sportTime")))
																		: (0))));
										// Altitude values are not in the bundle, so both are sent
										// as "0.00".
										intent_it.putExtra("alatitude", "0.00");// m
										intent_it.putExtra("maxalatitude", "0.00");// m
										intent_it.putExtra("laststop", true);//
															// 因为点击终点时，点击结束时没有这个Extra

										intent_it.putStringArrayListExtra(
												"locArray",
												bundle.getStringArrayList(
														"locArray"));// 历史轨迹点List
										
										// The route index is stored globally before
										// EndRidingActivity starts.
										S.routeIndex=bundle.getInt("route_index");
										startActivity(intent_it);
										overridePendingTransition(
												R.anim.push_left_in,
												R.anim.push_left_out);

									}
								}).create();// 创建提示框dialog
				alert.show();// 显示dialog
			}

		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result for request 250. OK builds the screen, 9988 opens user recommendations, and any
		// other result finishes this activity.
		if (requestCode == 250 ) {
			if (resultCode == RESULT_OK) {
				ready();

			} else if (resultCode == 9988) {

				// 如果登陆页面跳转过来推荐用户
				Intent intent = new Intent(this, RecommendedUserActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);

			} else
				finish();
		}

		if (requestCode == REQUEST_CODE_LIVEPUBLISH) {

			// After a publish asking for refresh, an existing dialog object is cancelled and the
			// list refreshes.
			if (data != null)
				if (data.hasExtra("refresh")
						&& data.getBooleanExtra("refresh", false)) {
					// 上传成功，更新主界面直播列表
					if (progressDialog != null)
						progressDialog.cancel();
					{
						progressDialog = ProgressDialog.show(
								CopyOfMainActivity.this, null, "正在更新数据", true,
								false);
						liveListView.startRefresh(true);

					}
				}
		}

	}

	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;

	@Override
	public void onBackPressed() {
		// During a ride, back sends the user to the home screen without finishing this activity.
		if (S.isOnRiding) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else
		// 2秒之内按返回键后退
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			
			// Exit path: ends the analytics session, stops the app's service by its action string
			// and closes all activities through the application.
			MobclickAgent.onPause(this);

			Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
			stopService(intent);

			RalnenexApplication.getInstance().exit();

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No items are added; returning true still lets the menu key reach onKeyDown.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The menu key toggles the sliding menu; the key is then still passed to the superclass.
		case KeyEvent.KEYCODE_MENU:
			if (sm.isMenuShowing()) {
				sm.showContent();
			} else {
				sm.showMenu();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @Title: dealAutoLogin
	 * @Description: 登录
	 */
	private void dealAutoLogin() {
		// The serial is read from the "user" preferences and is null when none has been stored.
		S.serial = getSharedPreferences("user", MODE_PRIVATE)
				.getString("serial", null);
		HTTPUtils.httpPost("services/mobile/user/autoLogin.shtml",
				new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						try {
							// A successful login sets the user through S. ready() runs after both
							// success and failure and does nothing if no user was set.
							if (json.getBoolean("success") == true) {
								S.initUserWithLoginResponseJsonData(
										json.getJSONObject("data"),
										CopyOfMainActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ready();
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
						ready();
					}

				});

	}

	/**
	 * @Title: dealLoadWeiboTemplate
	 * @Description: 加载微博内容
	 */
	private void dealLoadWeiboTemplate() {
		final SharedPreferences preferences = getSharedPreferences("user",
				MODE_PRIVATE);
		if (preferences.contains("weiboTemplateCacheTime")) {
			long time = preferences.getLong("weiboTemplateCacheTime", 0);
			// The template cache is valid for 604800000 ms, which is 7 × 24 × 3600 × 1000, or
			// seven days. A fresh cache skips the request.
			if (new Date().getTime() - time < 604800000) {
				return;
			}
		}
		HTTPUtils.httpGet("services/mobile/user/weibo.shtml",
				new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						try {

							// Stores the data array and the time fetched. commit writes
							// synchronously, so both values are saved together.
							SharedPreferences.Editor editor = preferences.edit();
							System.out
									.println(json.getJSONArray("data")
											.toString());
							editor.putString("weiboTemplateCache", json
									.getJSONArray("data").toString());
							editor.putLong("weiboTemplateCacheTime",
									new Date().getTime());
							editor.commit();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}

				});

	}

	/**
	 * Points of the unfinished route as "lat,lng" strings; for example, 30.25 and 120.16 become
	 * "30.25,120.16".
	 */
	private ArrayList<String> unFinishRecord;
	
	/**
	 * True while the route reload is outstanding. The ride button refuses to start a ride while it
	 * is set. It is cleared at the start of getJSON and in getException.
	 */
	private boolean isloadunloadroute=false;
	
	private void loadUnFinishRoute() {
		isloadunloadroute=true;
		// Posts the user's routeId. On success it collects the points, syncs the route into the
		// local database with the full response, and then posts checkUnLoadRecord so that the
		// check runs on the handler.
		HTTPUtils.httpPost("services/mobile/reloadRouteInfo.shtml",
				new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						isloadunloadroute=false;
						try {
							Log.i("send", json.toString());
							if (json.getBoolean("success")) {

								JSONArray recordArray = json
										.getJSONObject("data").getJSONArray(
												"recordList");
								unFinishRecord = new ArrayList<String>();
								if (recordArray.length() > 0) {
									for (int i = 0; i < recordArray.length(); i++) {
										double latitude = recordArray
												.getJSONObject(i).getDouble(
														"latitude");
										double longitude = recordArray
												.getJSONObject(i).getDouble(
														"longitude");
										String loc = "" + latitude + ","
												+ longitude;
										unFinishRecord.add(loc);

									}
								} 
								
								// 检查数据库中相关记录
								RecordDBClient dbClient = new RecordDBClient(
										RalnenexApplication.getAppContext(),
										"faildPoint");
								dbClient.checkIfRouteIsCreate(dbClient
										.getSQLiteDatabase(), appState
										.getUser_2().getRouteId(), json);

								// 判断是否有未结束的骑行
								handler.sendEmptyMessage(checkUnLoadRecord);
								
							}
						} catch (JSONException e) {
							isloadunloadroute=false;
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						isloadunloadroute=false;
						super.getException(ex);
					}

				},
				new BNVP("routeId", "" + appState.getUser_2().getRouteId()));

	}
	
	//更新用户城市资料
	private void updateUserCity(String cityname){
		try {
			// Message shape: type "updateUserCity", data with longitude, latitude, user_id and
			// city, and userid at the top level.
			JSONObject user = new JSONObject();
			user.put("longitude",S.getUserLocationPoint().getLongitude());
			user.put("latitude", S.getUserLocationPoint().getLatitude());
			user.put("user_id", this.appState.getUser_2().getId());
			user.put("city", cityname);
			final JSONObject obj = new JSONObject();
			obj.put("type", "updateUserCity");
			obj.put("data", user);
			obj.put("userid", this.appState.getUser_2().getId());
			Log.i("google","obj="+obj.toString());
			// The socket send runs on a new thread so it does not block the UI thread.
			new Thread() {
                @Override
                public void run() {
                    SocketTrans.onlysendSocket(obj);
                }
            }.start();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	//记录userlogin
	private void loginLog(){
		// Records the login analytics event before reporting to the server.
		MobclickAgent.onEvent(this, "user_login");
		final PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info;
			info = manager.getPackageInfo(this.getPackageName(), 0);
		// Example platform string: "android/4.4/v25/brand/model/", which keeps its trailing slash.
		// The server's response is ignored.
		StringBuffer platform = new StringBuffer("android/");
		platform.append(android.os.Build.VERSION.RELEASE).append("/");
		platform.append("v").append(info.versionCode).append("/");
		platform.append(android.os.Build.BRAND).append("/");
		platform.append(android.os.Build.MODEL).append("/");
		HTTPUtils.httpPost("services/mobile/user/iamlogin.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject json) {
							//do nothing
					}
				},new BNVP("platform", platform.toString()));
		} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
		}
	}
}
