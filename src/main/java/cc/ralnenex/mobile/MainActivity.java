/*
 * Home screen of the riding app. onCreate builds a left sliding menu and a pull-to-refresh header,
 * and binds the buttons that open the running, live-publish and nearby-detail screens. It then
 * either tries auto login or goes straight to ready(), which finishes setup: location lookup, the
 * unfinished-route check, main bar and menu wiring, the update check and the counters. HTTP
 * callbacks fill the three text arrays that a timer cycles through every 5 seconds, and the counts
 * are cached in SPUtils for use when a request fails. Observers registered in onCreate, and the
 * timer, are released in onDestroy, while _singleClickEnable and is_onfling keep one gesture from
 * launching more than one screen.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.FAQActivity;
import cc.ralnenex.v3.activity.GroupActivity;
import cc.ralnenex.v3.activity.event.EventListActivity;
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
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.update.CheckForUpdate;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.PullToRefreshView;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.Utils;

import com.slidingmenu.lib.SlidingMenu;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 * 
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	
	/**
	 * Header pulls call getNewUpdateNum; footer loading is switched off in onCreate, and
	 * onFooterRefresh only closes the footer.
	 */
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Both start at "0" in initSlideMenu and are filled by loadSlideMenuData; tv_follows is also
	 * written by the follow-count observer.
	 */
	private TextView tv_fans, tv_follows;
	/**
	 * Sliding menu entries, looked up and given listeners in initSlideMenu, so they stay null
	 * until ready() has run.
	 */
	private Button btn_live, btn_riding, btn_comment, btn_talk, btn_fans, btn_follow, btn_praise, btn_at, btn_group;
	private RelativeLayout rl_outlinelive, rl_routelist, rl_eventlist, rl_setting, rl_offlinemap, rl_faq, rl_update, rl_mainbar_running;

	/**
	 * Passed with LivePublishActivity to startActivityForResult; onActivityResult acts only on
	 * request code 250.
	 */
	private final int REQUEST_CODE_LIVEPUBLISH = 12222;
	
	/**
	 * All three share btntouchlistener; the backgrounds of goRidingBtn and publishLiveBtn swap in
	 * onCreate and onNewIntent to match the riding state.
	 */
	private Button goRidingBtn,publishLiveBtn,aroundDetailBtn;
	
	/**
	 * Holds whichever blocking dialog was shown last (start preparation or data refresh), so
	 * onPause can close it.
	 */
	private ProgressDialog progressDialog;
	
	private RalnenexApplication appState;

	public static Oauth2AccessToken accessToken;
	public static OAuthV2 taccessToken;

	/**
	 * Observers are kept in fields so onDestroy can pass the same instances to removeObserver.
	 */
	private Observer needReloadLeftMenuObserver;
	private Observer observerUserFollowCountChange,observerUnReadCountChange;
	
	private Observer observerUpdateRidingData;
	
	/**
	 * Menu label for the update entry; it shows s_update.
	 */
	private TextView tv_update;
	
	private SlidingMenu sm;
	
	/**
	 * Default label until a CheckForUpdate callback replaces it; initSlideMenu copies the current
	 * value into tv_update.
	 */
	private String s_update = "检查更新";
	
	/**
	 * Filled by loadUnFinishRoute with one "latitude,longitude" string per server record.
	 */
	private ArrayList<String> unFinishRecord;
	/**
	 * Message code checked in the handler, where it shows the continue-or-end dialog for an
	 * interrupted ride.
	 */
	private int loadUnFinishReocrd = 11001;

	/**
	 * Message code sent by loadUnFinishRoute after the server route has been compared with the
	 * local database.
	 */
	private int checkUnLoadRecord = 10020;
	
	/**
	 * Single-launch latch shared by the main bar, the three buttons, onResume and the GPS dialog.
	 */
	private boolean _singleClickEnable = true;
	
	/**
	 * Fed every touch event from dispatchTouchEvent; this activity is its listener, which is how
	 * onFling opens the menu.
	 */
	private GestureDetector detector;

	/**
	 * These three stay null until the city and weather lookup in ready() answers;
	 * prepareToStartRuning leaves out whichever parts are still null.
	 */
	private String _location = null;
	private String _weather = null;
	private String _temperature = null;
	
	/**
	 * True while the reloadRouteInfo request is in flight; prepareToStartRuning will not start a
	 * ride during that time.
	 */
	private boolean isloadunloadroute = false;
	
	/**
	 * Builds the views and the sliding menu, resumes an ongoing ride if there is one, starts login
	 * or ready(), and subscribes the four observers.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		appState = (RalnenexApplication) this.getApplicationContext();
		// Registers this activity with the application instance, whose exit() is called on a
		// confirmed double back press.
		RalnenexApplication.getInstance().addActivity(this);
		
		detector = new GestureDetector(this, this);
		
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);  
		mPullToRefreshView.setOnHeaderRefreshListener(this);		
		mPullToRefreshView.setOnFooterRefreshListener(this);		
		// Only header refresh is used; the footer never shows a load-more pull.
		mPullToRefreshView.setPullLoadEnable(false);
				
		sm = new SlidingMenu(this);
		sm.setMenu(R.layout.slidingmenu_left);
		// The menu leaves 15% of the screen width uncovered; for example, a width of 1080 px gives
		// an offset of (int)(0.15*1080) = 162 px.
		sm.setBehindOffset((int)(0.15*appState.getDmwidthPixels()));
		sm.setMode(SlidingMenu.LEFT);
		// Margin touch mode lets a drag open the menu only from the screen edge, so drags across
		// the content still reach its views.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		
		LinearLayout ll_leftslide = (LinearLayout) findViewById(R.id.ll_slideleft);
		// Tapping anywhere on the open menu container closes it again.
		ll_leftslide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
			}
		}); 
		
		goRidingBtn = (Button)findViewById(R.id.main_goridingbtn);
		//监听点击事件
		goRidingBtn.setOnClickListener(btntouchlistener);
		
		aroundDetailBtn = (Button)findViewById(R.id.arounddetailbtn);
		aroundDetailBtn.setOnClickListener(btntouchlistener);
		
		publishLiveBtn = (Button)findViewById(R.id.publishlivebtn);
		publishLiveBtn.setOnClickListener(btntouchlistener);
		
		ImageView iv_menu = (ImageView) findViewById(R.id.main_btn_menu);
		iv_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showMenu();
			}
		});
		
		//初始化,在运动中
		
		if(S.isOnRiding)
		{
			// A ride is already running, so the buttons switch to live and back-to-riding artwork
			// and the running screen is brought forward at once. The Google variant is used only
			// when Google maps are enabled and GaoDe is not the default.
			goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_backriding);
			//设置参数(高德)
			Intent intent_it = null;
			if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
				intent_it = new Intent(MainActivity.this, GoogleRunningActivity.class);//GoogleRunningActivity
			else
				intent_it = new Intent(MainActivity.this, GaoDeRunningActivity.class);//GaoDeRunningActivity
			// REORDER_TO_FRONT reuses an existing running screen instead of stacking a second one
			// on top.
			intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent_it);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		// onSaveInstanceState stores reStart=true, so this branch runs only when the activity is
		// recreated. S.isOnRiding is then reloaded from the saved isOnRiding preference before the
		// running screen is reopened.
		if(savedInstanceState!=null && savedInstanceState.containsKey("reStart") && savedInstanceState.getBoolean("reStart")){
			S.isOnRiding = SPUtils.getBooleanDefalse("isOnRiding");
			if(SPUtils.getBooleanDefalse("isOnRiding"))
			{
				goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
				publishLiveBtn.setBackgroundResource(R.drawable.selector_left_backriding);
				//设置参数(高德)
				Intent intent_it = null;
				if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
					intent_it = new Intent(MainActivity.this, GoogleRunningActivity.class);//GoogleRunningActivity
				else
					intent_it = new Intent(MainActivity.this, GaoDeRunningActivity.class);//GaoDeRunningActivity
				intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
		//没有获取到用户信息
		if (appState.getUser_2()==null)
		{
			//处理自动登陆
			dealAutoLogin();
			//处理加载微博分享模板,7天内不重复加载
			dealLoadWeiboTemplate();
			
		}
		else
			//自动登录进入
			ready();
		
		//用户登录/切换,后更新用户最近轨迹记录
		needReloadLeftMenuObserver = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				
				
				// After a user login or switch, the live records in the faildPoint database are
				// selected again.
				RecordDBClient dbClient = RecordDBClient.getHelper(MainActivity.this,"faildPoint");
				dbClient.selectAllLive(dbClient.getSQLiteDatabase());
			}
		};
		ObservingService.addObserver("on_leftmenuReflash", needReloadLeftMenuObserver);
		
		//订阅监听关注数目变化
		observerUserFollowCountChange = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// tv_follows is assigned only in initSlideMenu, so a notification that arrives
				// before ready() has run is ignored.
				if(tv_follows!=null && data!=null ){
					tv_follows.setText(data.toString());
				}
			}
			
		};
		ObservingService.addObserver("user_followcount_changed", observerUserFollowCountChange);
		
		//未读数目变化时隐藏对应提示
		observerUnReadCountChange = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				if(data!=null){
					// The payload is cast to String, and only "live", "riding" and "comment" hide
					// a badge; other values are ignored.
					String s = (String) data;
					if(s.equals("live")){
						((TextView)MainActivity.this.findViewById(R.id.listliveitem_dyn)).setVisibility(View.GONE);
					}else if(s.equals("riding")){
						((TextView)MainActivity.this.findViewById(R.id.listbikeitem_dyn)).setVisibility(View.GONE);
					}else if(s.equals("comment")){
						((TextView)MainActivity.this.findViewById(R.id.listcommentitem_dyn)).setVisibility(View.GONE);
					}	
				}
			}
		};
		ObservingService.addObserver("UnReadCountChange", observerUnReadCountChange);
		
		observerUpdateRidingData = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				// A ride-data notification triggers a fresh autoLogin request, which refreshes the
				// stats shown on the main bar.
				updateUserData();
			}
		};
		ObservingService.addObserver("UpdateRidingData", observerUpdateRidingData);
	}
	
	@Override
	protected void onResume() {
		// Returning from any screen launched here re-opens the single-launch latch, so the next
		// tap works.
		_singleClickEnable = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Closing the dialog here is the normal way the non-cancelable dialogs go away once
		// another screen covers this one.
		if(progressDialog!=null){
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 取消观察者
		ObservingService.removeObserver("UnReadCountChange", observerUnReadCountChange);
		// Each removal must use the same key string that onCreate registered, or the observer
		// keeps a reference to this destroyed activity.
		ObservingService.removeObserver("on_leftmenuReflash", needReloadLeftMenuObserver);
		ObservingService.removeObserver("user_followcount_changed", observerUserFollowCountChange);
		ObservingService.removeObserver("UpdateRidingData", observerUpdateRidingData);
		// Cancelling stops the task from calling runOnUiThread against destroyed views. Setting
		// the field to null lets updateBardata schedule a new timer.
		if(updateTextTimer!=null){
			updateTextTimer.cancel();
			updateTextTimer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 用户基础信息准备完成
	 * */
	private void ready(){
		// dealAutoLogin calls ready() even after a failed login, so nothing below runs without a
		// loaded user.
		if(appState.getUser_2()==null)
			return;
		RecordDBClient dbClient = RecordDBClient.getHelper(MainActivity.this,"faildPoint");
		// A positive route id from the user data means the server has an unfinished route, which
		// loadUnFinishRoute reloads. Otherwise only the local database is checked for an
		// unfinished ride.
		if(!S.isOnRiding && appState.getUser_2().getRouteId().intValue()>0){
			//检测是否有有未结束骑行
			loadUnFinishRoute();
		}else {
			if(!S.isOnRiding && dbClient.checkIfhasRouteUnfinished(dbClient.getSQLiteDatabase())){
				// The dialog can only send the user to the offline data page; cancelling it leaves
				// the local record in place.
				new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("请确认").setMessage("有骑行未结束,请在离线数据页面结束骑行")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent in = new Intent(MainActivity.this,OffLineDataActivity.class);
								startActivity(in);
								overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
				}
		}
		//登陆日志
		loginLog();
		// The location lookup is skipped during a ride.
		if(!S.isOnRiding){
			Log.i("send", "首页准备定位");
			//启动定位服务_gps密集
			((RalnenexApplication)getApplication()).StartLocation(new RalnenexApplication.GetLocationListener() {
				@Override
				public void onGetLocation() {
					Log.i("send", "首页定位回调");
					//取到位置后停止定位服务
					((RalnenexApplication)getApplication()).StopLocation();
					
					((RalnenexApplication)getApplication()).GetCountry();
					
					// A non-zero isneedfixloc uses the platform Geocoder; otherwise Utils supplies
					// the city, weather and temperature together. Only the second path sets
					// _location and sends the city to the server.
					if(SPUtils.getInt("isneedfixloc",0)!=0) {
						Geocoder gc=new Geocoder(MainActivity.this, Locale.getDefault());
						List<Address> addresses;
						try {
							// The Geocoder asks for at most one address. Its locality is stored
							// with a trailing newline, so "X" becomes "X\n"; an empty result
							// leaves the city name unchanged.
							addresses = gc.getFromLocation(S.getUserLocationPoint()
									.getLatitude(), S.getUserLocationPoint()
									.getLongitude(), 1);
							StringBuilder sb = new StringBuilder();
							if (addresses.size() > 0) {
								Address address = addresses.get(0);
								sb.append(address.getLocality()).append("\n");
								appState.getUser_2().setCityName(sb.toString());
							}
						} catch (IOException e1) {
							Log.i("send", "地址获取轨迹失败");
						}
					}else{
						// Each key is read only if it is present, so a partial answer still fills
						// what it can.
						Utils.getCityAndWeatherInfo(new Utils.afterGetCityAndWeatherInfo() {
							@Override
							public void afterReady(JSONObject json) {
								try {
									if(json.has("location")){
										appState.getUser_2().setCityName(json.getString("location"));
										// 更新用户位置到服务器
										updateUserCity(json.getString("location"));
										_location = json.getString("location");
									}
									if(json.has("weather"))
										_weather = json.getString("weather");
									if(json.has("temperature"))
										_temperature = json.getString("temperature");	
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}	
				}
			});
		}
		
		//列表和 开始骑行绑定
		aroundDetailBtn = (Button)findViewById(R.id.arounddetailbtn);
		//监听点击事件
		aroundDetailBtn.setOnClickListener(btntouchlistener);
		
		// The buttons are looked up and bound again here, as well as in onCreate.
		publishLiveBtn = (Button)findViewById(R.id.publishlivebtn);
		publishLiveBtn.setOnClickListener(btntouchlistener);
		
		// The main bar and the menu need the loaded user, so they are set up only at this point
		// and again on every later ready() call.
		initMainBar();
		initSlideMenu();
		
		// tv_update has just been assigned by initSlideMenu, so the callback can write the update
		// status text into it.
		new CheckForUpdate(MainActivity.this, new CheckForUpdate.UpdateCallBack() {
			@Override
			public void onUpdateCallBack(boolean has_update, String s) {
				s_update = s;
				tv_update.setText(s_update);
			}
		}).checkupdate();
		
		// initUserRidingDate runs before initiaView, and both need the user checked at the top of
		// ready().
		initUserRidingDate();
		
		initiaView(); 
	}
	
	private void initUserRidingDate()
	{
		//更新用户基础资料
		((TextView) findViewById(R.id.main_username)).setText(appState.getUser_2().getName());            	            	
		((TextView) findViewById(R.id.main_livecount)).setText(appState.getUser_2().getLiveCount() + "");
		((TextView) findViewById(R.id.tv_main_ridecount)).setText(appState.getUser_2().getRouteCount() + "");
		((TextView) findViewById(R.id.tv_main_distance)).setText(String.format("%.1f", appState.getUser_2().getTotalDistance()));
		// Total sport time is in hours and is split into whole hours and minutes: 2.75 h gives 165
		// min, shown as 2h45".
		int totaltime_min = (int)(appState.getUser_2().getTotalSportTime()*60);
		int time_h = totaltime_min/60;
		int time_min = totaltime_min - time_h*60;
		((TextView) findViewById(R.id.tv_main_totaltime)).setText(time_h+"h"+time_min+"\"");	
	}
	
	/**
	 * Sets up the three TextSwitchers that the timer in updateBardata writes to.
	 */
	private void initiaView() {
		live_switcher = (TextSwitcher) findViewById(R.id.live_tvcontent);
		// A ViewSwitcher holds only two children, and setFactory adds both. The null check keeps a
		// second ready() call, for example after a user switch, from adding more.
		if (liveview == null) {
			liveview = new LiveView();
			live_switcher.setFactory(liveview);
		}
		live_switcher.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_down_in));
		live_switcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_out));
		
		comment_switcher = (TextSwitcher) findViewById(R.id.comment_tvcontent);
		if (commentview == null) {
			commentview = new LiveView();
			comment_switcher.setFactory(commentview);
		}
		comment_switcher.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_down_in));
		comment_switcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_out));
		
		talk_switcher = (TextSwitcher) findViewById(R.id.talk_tvcontent);
		if (talkview == null) {
			talkview = new LiveView();
			talk_switcher.setFactory(talkview);
		}
		talk_switcher.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_down_in));
		talk_switcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_down_out));
	}

	/**
	 * 侧滑条 固定请求
	 */
	private void loadSlideMenuData() {
		// Fills the fan and follow counts in the menu from the fansum and followsnum fields; a
		// failed or unsuccessful reply leaves the "0" placeholders.
		HTTPUtils.httpPost("services/mobile/user/getfollowsfansnum.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success")) {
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
	
	
	
	/**
	 * 得到最新动态信息
	 * */
	private boolean isPullToUpDate = false;
	private void getNewUpdateNum(){
		// Sends the stored latest live, route and comment ids so the server can count newer items.
		// The reply drives the three badges and the rotating texts.
		HTTPUtils.httpPost("services/getNewUpdateNum.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
					// The pull header is closed whether or not the reply parses, but only when a
					// pull started this request.
					if(isPullToUpDate){
						isPullToUpDate = false;
						mPullToRefreshView.onHeaderRefreshComplete();	
					}
					try {
						if (json.getBoolean("success")) {
							// A count of "0" hides the badge; any other count is shown, capped at
							// "99": 42 shows 42 and 150 shows 99.
							if(json.getString("newlive_num").equals("0")){
								((TextView)MainActivity.this.findViewById(R.id.listliveitem_dyn)).setVisibility(View.GONE);
							}else{
								((TextView)MainActivity.this.findViewById(R.id.listliveitem_dyn)).setVisibility(View.VISIBLE);
								if(json.getInt("newlive_num")<100)
									((TextView)MainActivity.this.findViewById(R.id.listliveitem_dyn)).setText(json.getString("newlive_num"));
								else
									((TextView)MainActivity.this.findViewById(R.id.listliveitem_dyn)).setText("99");
							}
							
							if(json.getString("newroute_num").equals("0")){
								((TextView)MainActivity.this.findViewById(R.id.listbikeitem_dyn)).setVisibility(View.GONE);
							}else{
								((TextView)MainActivity.this.findViewById(R.id.listbikeitem_dyn)).setVisibility(View.VISIBLE);
								
								if(json.getInt("newroute_num")<100)
									((TextView)MainActivity.this.findViewById(R.id.listbikeitem_dyn)).setText(json.getString("newroute_num"));
								else
									((TextView)MainActivity.this.findViewById(R.id.listbikeitem_dyn)).setText("99");
									
							}
							
							if( json.getString("newcomment_num").equals("0")){
								((TextView)MainActivity.this.findViewById(R.id.listcommentitem_dyn)).setVisibility(View.GONE);
							}else{
								((TextView)MainActivity.this.findViewById(R.id.listcommentitem_dyn)).setVisibility(View.VISIBLE);
								
								if(json.getInt("newcomment_num")<100)
									((TextView)MainActivity.this.findViewById(R.id.listcommentitem_dyn)).setText(json.getString("newcomment_num"));
								else
									((TextView)MainActivity.this.findViewById(R.id.listcommentitem_dyn)).setText("99");
								
							}
							
							//将数据保存到本地
							SPUtils.saveString("sp_mainUpdateData", json.toString());
							// The raw reply is cached before updateBardata parses it, so a later
							// failed request can rebuild the texts from it.
							updateBardata(json);
						}
					}catch (JSONException e) {
						//如果出错了,读取本地的数据
						if(SPUtils.getString("sp_mainUpdateData")!=null){
							try {
								// This fallback also runs when updateBardata throws halfway
								// through a fresh reply; the cached copy then comes from that same
								// reply.
								JSONObject jsonData = new JSONObject(SPUtils.getString("sp_mainUpdateData"));
								updateBardata(jsonData);
								
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						e.printStackTrace();
					}
				}
				@Override
				public void getException(Exception ex) {
					// On a network failure the header is closed and the last cached reply is
					// shown, if there is one.
					super.getException(ex);
					if(isPullToUpDate){
						isPullToUpDate = false;
						mPullToRefreshView.onHeaderRefreshComplete();	
					}
					//如果出错了,读取本地的数据
					if(SPUtils.getString("sp_mainUpdateData")!=null){
						try {
							JSONObject jsonData = new JSONObject(SPUtils.getString("sp_mainUpdateData"));
							updateBardata(jsonData);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}
			}, 
			new BNVP("lastLiveTime", SPUtils.getString("latestliveid")),
			new BNVP("lastRouteTime", SPUtils.getString("latestrouteid")),
			new BNVP("lastCommentTime",SPUtils.getString("latestcommentid")));
	}
	
	//首页数据源
	private String[] live_res = null ;
	/**
	 * Each array is replaced as a whole by updateBardata; the timer reads whichever array is
	 * current on each tick.
	 */
	private String[] comment_res = null;
	private String[] talk_res = null ;
	
	/**
	 * Turns the reply lists into display strings, fills the fan avatars, resets the rotation and
	 * starts the rotation timer if it is not running yet.
	 */
	private void updateBardata(JSONObject json) throws JSONException{
		
		//首先解析数据,供文本滚动切换是需要
		if(json.has("liveList")){
			JSONArray live_data = json.getJSONArray("liveList");
			live_res = new String[live_data.length()];
			for(int i=0;i<live_data.length();i++){
				JSONObject live_item = live_data.getJSONObject(i);
			
				// Each entry reads "username:" plus "[图片]" when image_id is present, plus the
				// content when present. A user "a" with an image and content "hi" gives
				// "a:[图片]hi".
				live_res[i] = live_item.getString("username")+":"+ (live_item.has("image_id")?"[图片]":"") + (live_item.has("content")? live_item.getString("content"):"");
			}
		}
		if(json.has("commentList")){
			JSONArray comment_data = json.getJSONArray("commentList");
			comment_res = new String[comment_data.length()];
			for(int i=0;i<comment_data.length();i++){
				JSONObject comment_item = comment_data.getJSONObject(i);
			   
				comment_res[i] = comment_item.getString("username")+":"+ (comment_item.has("image_id")?"[图片]":"") +(comment_item.has("content")? comment_item.getString("content"):"");
			}
		}
		if(json.has("talkList")){
			JSONArray talk_data = json.getJSONArray("talkList");
			talk_res = new String[talk_data.length()];
			for(int i=0;i<talk_data.length();i++){
				JSONObject talk_item = talk_data.getJSONObject(i);
				
		       	talk_res[i] = talk_item.getString("username")+":"+  (talk_item.has("image_id")?"[图片]":"")  +(talk_item.has("content")? talk_item.getString("content"):"");
			}
		}
		
		// Only the first four fans fill avatar slots 1 to 4, and any further entries are ignored.
		// A slot is made visible even when its entry has no access_path_s.
		if(json.has("fansList")){
			JSONArray fans_data = json.getJSONArray("fansList");
			for(int i=0;i<fans_data.length();i++){
				try {
					if(fans_data.length()>0){
						if(fans_data.getJSONObject(0).has("access_path_s"))
							((AsynImageView)findViewById(R.id.main_fansavator_1)).loadFixRoundFromUrl(fans_data.getJSONObject(0).getString("access_path_s"));
						((AsynImageView)findViewById(R.id.main_fansavator_1)).setVisibility(View.VISIBLE);
					}
					if(fans_data.length()>1){
						if(fans_data.getJSONObject(1).has("access_path_s"))
							((AsynImageView)findViewById(R.id.main_fansavator_2)).loadFixRoundFromUrl(fans_data.getJSONObject(1).getString("access_path_s"));	
						((AsynImageView)findViewById(R.id.main_fansavator_2)).setVisibility(View.VISIBLE);
					}
					if(fans_data.length()>2){
						if(fans_data.getJSONObject(2).has("access_path_s"))
							((AsynImageView)findViewById(R.id.main_fansavator_3)).loadFixRoundFromUrl(fans_data.getJSONObject(2).getString("access_path_s"));
						((AsynImageView)findViewById(R.id.main_fansavator_3)).setVisibility(View.VISIBLE);
					}
					if(fans_data.length()>3){
						if(fans_data.getJSONObject(3).has("access_path_s"))
							((AsynImageView)findViewById(R.id.main_fansavator_4)).loadFixRoundFromUrl(fans_data.getJSONObject(3).getString("access_path_s"));
						((AsynImageView)findViewById(R.id.main_fansavator_4)).setVisibility(View.VISIBLE);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		}
		
		// The indexes restart so the new lists show from their first entry.
		liveIndex = 0;
    	talkIndex = 0;
    	commentIndex = 0;
		// Only one timer is ever scheduled; later calls just swap the arrays. It runs as a daemon,
		// fires at once and then every 5000 ms.
		if(updateTextTimer==null){
			updateTextTimer = new Timer(true);
			updateTextTimer.schedule(new TimerTask() {
				public void run() { 
					// The text switchers are views, so every update is posted to the UI thread.
					MainActivity.this.runOnUiThread(new Runnable() { 
						@Override
						public void run() {
							//切换文本
							if(live_res!=null && live_res.length>0){
								// If a refresh shortened a list, the index wraps: index 4 against
								// a new length of 3 restarts at 0.
								if(liveIndex>=live_res.length)
					    			liveIndex = 0;
				    		
					    		live_switcher.setText(live_res[liveIndex]);
					    		liveIndex++;
							}
							
							if(talk_res!=null && talk_res.length>0){
								if(talkIndex>=talk_res.length)
									talkIndex = 0;
								
								talk_switcher.setText(talk_res[talkIndex]);
								talkIndex++;
							}
							
					    	if(comment_res!=null && comment_res.length>0){
						    	if(commentIndex>=comment_res.length)
					    			commentIndex = 0;
					    		
					    		comment_switcher.setText(comment_res[commentIndex]);
					    		commentIndex++;
					    	}
						}
					});
				}
			}, 0, 5000);
			
		}
	}
	
	/**
	 * Shows the user header and binds the main bar tiles. Every tile ignores taps that are part of
	 * a fling that opened the menu.
	 */
	private void initMainBar() {
		AsynImageView useravator = (AsynImageView) findViewById(R.id.main_useravator);
		// Without a user or an avatar address, the bundled default avatar is shown.
		if (appState.getUser_2() != null && appState.getUser_2().getUseravatar() != null) {
			useravator.loadFixRoundFromUrl(appState.getUser_2().getUseravatar());
		} else {
			useravator.setImageResource(R.drawable.avator);
		}
		
		useravator.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// onFling sets is_onfling during a rightward swipe that opens the menu, so the
				// click from that same gesture does nothing; onDown clears it again.
				if(!is_onfling){
					Intent in = new Intent(MainActivity.this,UserHistoryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("user_id", appState.getUser_2().getId());
					in.putExtras(bundle);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		rl_mainbar_running = (RelativeLayout) findViewById(R.id.rl_goriding);
		// Focus is mirrored into the pressed state of the icon and both labels so they highlight
		// together.
		rl_mainbar_running.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!is_onfling){
					((ImageView) findViewById(R.id.iv_btn_mainstart)).setPressed(hasFocus);
					((TextView) findViewById(R.id.tv_mainstart)).setPressed(hasFocus);
					((TextView) findViewById(R.id.tv_mainstart_return)).setPressed(hasFocus);
				}
			}
		});
		rl_mainbar_running.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					// The latch is closed before launching, so a second tap before onResume cannot
					// start a second ride.
					if (_singleClickEnable) {
						_singleClickEnable = false;
						// The stored preference, not S.isOnRiding, decides here whether to return
						// to the running screen or prepare a new ride.
						if (SPUtils.getBooleanDefalse("isOnRiding")) {
							//设置参数(高德)
							Intent intent_it = null;
							if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
								intent_it = new Intent(MainActivity.this, GoogleRunningActivity.class);//GoogleRunningActivity
							else
								intent_it = new Intent(MainActivity.this, GaoDeRunningActivity.class);//GaoDeRunningActivity
							intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(intent_it);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} else {
							prepareToStartRuning();
						}
 					}
				}
			}
		}); 
		
		RelativeLayout rl_user = (RelativeLayout) findViewById(R.id.iv_main_par);
		rl_user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					Intent in = new Intent(MainActivity.this,UserHistoryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("user_id", appState.getUser_2().getId());
					in.putExtras(bundle);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		RelativeLayout rl_live = (RelativeLayout) findViewById(R.id.rl_main_live);
		rl_live.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("send", "点击直播");
				if(!is_onfling){
					// The type extra chooses which list MainDataListActivity shows; the live,
					// riding, comment and talk tiles differ only in this value.
					Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
					in.putExtra("type", "live");
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		RelativeLayout rl_fans = (RelativeLayout) findViewById(R.id.rl_main_fans);
		rl_fans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					Intent in = new Intent(MainActivity.this,FansActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		RelativeLayout rl_riding = (RelativeLayout) findViewById(R.id.rl_main_bike);
		rl_riding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					//进入骑行列表页面
					Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
					in.putExtra("type", "riding");
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		RelativeLayout rl_comment = (RelativeLayout) findViewById(R.id.rl_main_comment);
		rl_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					//进入评论列表页面
					Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
					in.putExtra("type", "comment");
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
		
		RelativeLayout rl_talk = (RelativeLayout) findViewById(R.id.rl_main_talk);
		rl_talk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!is_onfling){
					//进入聊天列表页面
					Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
					in.putExtra("type", "talk");
					startActivity(in);
					overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				}
			}
		});
	}
	
	/**
	 * Binds every menu entry; each one closes the menu with showContent, before or after starting
	 * its screen. It ends by reloading the local records and sending the follow-count and unread
	 * requests, so every call repeats those requests.
	 */
	private void initSlideMenu() {
		AsynImageView aiv_useravator = (AsynImageView) findViewById(R.id.aiv_useravator);
		
		// With no user, the avatar and name keep their layout defaults.
		if (appState.getUser_2() != null) {
			aiv_useravator.loadFixRoundFromUrl(appState.getUser_2().getUseravatar());
			((TextView) findViewById(R.id.tv_username)).setText(appState.getUser_2().getName());
		}
		RelativeLayout rl_user = (RelativeLayout) findViewById(R.id.rl_user);
		rl_user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
				//进入用户历史记录页面
				Intent in = new Intent(MainActivity.this,UserHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("user_id", appState.getUser_2().getId());
				in.putExtras(bundle);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				
			}
		});
		
		btn_live = (Button) findViewById(R.id.leftmenunew_live);
		// The live entry starts selected.
		btn_live.setSelected(true);
		btn_live.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
				//进入直播列表页面
				Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
				in.putExtra("type", "live");
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		btn_riding = (Button) findViewById(R.id.leftmenunew_riding);
		btn_riding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
				//进入骑行列表页面
				Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
				in.putExtra("type", "riding");
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		btn_comment = (Button) findViewById(R.id.leftmenunew_comment);
		btn_comment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
				//进入评论列表页面
				Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
				in.putExtra("type", "comment");
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		btn_talk = (Button) findViewById(R.id.leftmenunew_talk);
		btn_talk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sm.showContent();
				//进入聊天列表页面
				Intent in = new Intent(MainActivity.this,MainDataListActivity.class);
				in.putExtra("type", "talk");
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		tv_fans = (TextView) findViewById(R.id.tv_fans);
		// Placeholders until loadSlideMenuData answers.
		tv_fans.setText("0");
		
		tv_follows = (TextView) findViewById(R.id.tv_follows);
		tv_follows.setText("0");
		
		btn_fans = (Button) findViewById(R.id.leftmenunew_fans);
		btn_fans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入粉丝页面
				Intent in = new Intent(MainActivity.this,FansActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		
		tv_fans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this,FansActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		
		
		btn_follow = (Button) findViewById(R.id.leftmenunew_follow);
		btn_follow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入关注页面
				Intent in = new Intent(MainActivity.this,FollowsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		
		tv_follows.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入关注页面
				Intent in = new Intent(MainActivity.this,FollowsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		
		btn_praise = (Button) findViewById(R.id.leftmenunew_praise);
		btn_praise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入赞页面
				Intent in = new Intent(MainActivity.this,PraisesListActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		btn_at = (Button) findViewById(R.id.leftmenunew_at);
		btn_at.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入@我列表
				Intent in = new Intent(MainActivity.this,AtListActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		btn_group = (Button) findViewById(R.id.leftmenunew_group);
		btn_group.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入群组
				Intent in = new Intent(MainActivity.this,GroupActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		rl_outlinelive = (RelativeLayout) findViewById(R.id.rl_outlinelive);
		rl_outlinelive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到离线数据页面
				Intent in = new Intent(MainActivity.this,OffLineDataActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		rl_routelist = (RelativeLayout) findViewById(R.id.rl_routelist);
		rl_routelist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//路线推荐
				Intent in = new Intent(MainActivity.this,RouteListActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
				sm.showContent();
			}
		});
		
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		// A manual update check closes the menu first. When there is no update, it shows a toast
		// and opens the version page.
		rl_update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//版本升级
				sm.showContent();
				new CheckForUpdate(MainActivity.this, new CheckForUpdate.UpdateCallBack() {
					@Override
					public void onUpdateCallBack(boolean has_update, String s) {
						s_update = s;
						//没有更新时提示并进入版本页面
						if(!has_update){
							Toast.makeText(getApplicationContext(), "当前已经是最新版本", Toast.LENGTH_SHORT).show();
							
							Intent in = new Intent(MainActivity.this,UpdateNewActivity.class);
							startActivity(in);
							overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
						}

					}
				}).checkupdate();
			}
		});
		
		tv_update = (TextView) findViewById(R.id.tv_leftmenunew_update);
		tv_update.setText(s_update);
		
		rl_eventlist = (RelativeLayout) findViewById(R.id.rl_eventlist);
		rl_eventlist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//活动
				sm.showContent();
				Intent in = new Intent(MainActivity.this,EventListActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//设置
				sm.showContent();
				//跳转到设置页面
				Intent in = new Intent(MainActivity.this,SettingsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		rl_offlinemap = (RelativeLayout) findViewById(R.id.rl_offlinemap);
		rl_offlinemap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//离线地图
				sm.showContent();
				//跳转到离线地图页面_高德
				Intent in = new Intent(MainActivity.this,OffLineMapGaoDe.class);
				// The offline map page is reused if it is already in the task.
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		rl_faq = (RelativeLayout) findViewById(R.id.rl_faq);
		rl_faq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//常见问题
				sm.showContent();
				//跳转到常见问题页面
				Intent in = new Intent(MainActivity.this,FAQActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.pure_left_in,R.anim.pure_left_out);
			}
		});
		
		//获得未上传的轨迹记录,若有则显示界面
		RecordDBClient dbClient = RecordDBClient.getHelper(MainActivity.this,"faildPoint");
		// Local live records are selected again on every menu build.
		dbClient.selectAllLive(dbClient.getSQLiteDatabase());
		
		loadSlideMenuData();
		
		//拉取未读消息
		getNewUpdateNum();
	}

	/**
	 * This flag is the only thing onCreate looks for to tell a recreation apart from a fresh
	 * start.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("reStart", true);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Running screens bring this activity back with a new intent, so the buttons are restyled from
	 * the stored riding state. A "refresh" extra shows a blocking dialog that onPause dismisses,
	 * and a "changeuser" extra runs ready() again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (SPUtils.getBooleanDefalse("isOnRiding")) {
			goRidingBtn.setBackgroundResource(R.drawable.selector_left_live);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_backriding);
			((ImageView) findViewById(R.id.iv_btn_mainstart)).setBackgroundResource(R.drawable.slt_btn_mainreturn);
			((TextView) findViewById(R.id.tv_mainstart)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.tv_mainstart_return)).setVisibility(View.VISIBLE);
		} else {
			goRidingBtn.setBackgroundResource(R.drawable.selector_center_startride);
			publishLiveBtn.setBackgroundResource(R.drawable.selector_left_live);
			((ImageView) findViewById(R.id.iv_btn_mainstart)).setBackgroundResource(R.drawable.slt_btn_mainstart);
			((TextView) findViewById(R.id.tv_mainstart)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_mainstart_return)).setVisibility(View.INVISIBLE);
		}
		if(intent.hasExtra("refresh") && intent.getBooleanExtra("refresh", false)){
			// Not cancelable, so it stays up until the next onPause.
			progressDialog = ProgressDialog.show(MainActivity.this, null, "正在更新数据", true, false);
		}
		//重新更新基础数据ready
		//切换用户的时候,需要更新用户数据
		if(intent.hasExtra("changeuser") && intent.getBooleanExtra("changeuser", false))
			ready();	
	};

	private void prepareToStartRuning() {
		// The dialog is not cancelable. It closes in onPause once the running screen covers this
		// one, or below when data is still loading or GPS is off.
		progressDialog = ProgressDialog.show(MainActivity.this, null, "准备出发", true, false);
		// While the server route is still loading, the start is refused and the latch is reopened
		// so the user can tap again.
		if(isloadunloadroute) {
			Toast.makeText(this, "正在加载数据,请稍后", Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			_singleClickEnable = true;
		} else {
			//检测GPS
			if (openGPSSettingsIfNeed()) {
				//设置参数(高德)
				Intent intent_it = null;
				// GPS is on at this point. The map choice follows the same rule as everywhere else
				// in this class.
				if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
					intent_it = new Intent(MainActivity.this, GoogleRunningActivity.class);//GoogleRunningActivity
				else
					intent_it = new Intent(MainActivity.this, GaoDeRunningActivity.class);//GaoDeRunningActivity
				
				// A new ride always starts with GPS-only location turned off and with these send
				// and location intervals in milliseconds.
				SPUtils.saveBoolean("onlylocbygps", false);
				appState.setConfigSendTime(300000);// 5min
				appState.setConfigLocationTime(5000);// 5s
				S.hasGetLocationByBaidu = true;
				
				//开始骑行,清空未上传数据库
				RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");//删除创建新纪录时,记录数据库的原纪录
				// Current records are cleared before the running screen creates a new one.
				dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
				
				Bundle bundle = new Bundle();
				// The start text uses whatever location and weather have arrived. For a location
				// of X, no weather and a temperature of 20, it reads "开始骑行了，我在X出发了,温度20".
				String weibo = "开始骑行了，我" + ((_location != null)?("在" + _location + "出发了"):("出发了")) +
						       ((_weather != null)?(",天气" + _weather):("")) +
						       ((_temperature != null)?(",温度" + _temperature):(""));
				
				bundle.putBoolean("hascontent", true);
				bundle.putString("content", weibo);
				// Riding type 0, a public route and no equipment (-1) are the defaults passed to
				// the running screen.
				bundle.putInt("riding_type", 0);
				bundle.putInt("routePrivate", 0);//默认公开
				bundle.putInt("equipment_id", -1);
				// The same text is also kept in S for use outside this intent.
				S.BeginRidingContent = weibo;
				intent_it.putExtras(bundle);
				startActivity(intent_it);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				
			}else if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Returns true when the GPS provider is enabled. Otherwise it shows a dialog offering the
	 * location settings and returns false.
	 */
	private boolean openGPSSettingsIfNeed() {
		LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(this).setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info).setMessage("请开启手机GPS后,再开始骑行")
			.setPositiveButton("开启", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The settings screen covers this activity, and onResume reopens the latch
					// when the user comes back.
					Intent myIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
					startActivity(myIntent);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					_singleClickEnable = true;
				}
			}).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 250, RESULT_OK runs ready() and result 9988 opens the recommended users
		// page. Any other result finishes this activity.
		if (requestCode == 250) {
			if (resultCode == RESULT_OK) {
				ready();
			}else{
				if(resultCode == 9988){
					Intent intent = new Intent(this, RecommendedUserActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
				}else
					finish();
			}
		}
	}

	long exitTime = 0;
	/**
	 * During a ride, back goes to the home screen and keeps this activity. Otherwise the app exits
	 * only on a second press within 2000 ms.
	 */
	public void onBackPressed() {
		if(S.isOnRiding)
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);  
		}
		else{
				// exitTime starts at 0, so the first press always shows the toast. A press at
				// 10000 followed by one at 11500 (1500 ms apart) exits, while one at 12500 only
				// shows the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					// Analytics is paused and the location service stopped before the application
					// closes its activities.
					MobclickAgent.onPause(this);
					//结束定位服务
					Intent intent = new Intent("cc.ralnenex.service.ralnenexService");
					stopService(intent);
					RalnenexApplication.getInstance().exit();
				}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; the menu key is handled in onKeyDown, where it toggles the sliding
		// menu.
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event is still passed on to the superclass after the menu is toggled.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			if(sm.isMenuShowing())
				sm.showContent();
			else
				sm.showMenu();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the serial saved in the "user" preferences into S.serial before sending the autoLogin
	 * request.
	 */
	private void dealAutoLogin() {
		S.serial = MainActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE).getString("serial", null);
		HTTPUtils.httpPost("services/mobile/user/autoLogin.shtml",new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success")){
						// A successful reply fills the user in S, which ready() then finds through
						// getUser_2.
						S.initUserWithLoginResponseJsonData(json.getJSONObject("data"), MainActivity.this);
					}
					// 完成初始化
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// ready() runs after both successful and unsuccessful login, and also on network
				// error below; it finishes setup only once a user is loaded.
				ready();
			}
			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				ready();
			}
		});

	}
	
	//远程获取微博模版分享
	private void dealLoadWeiboTemplate(){
		// The template is fetched at most once every seven days. 1000*60*60*24*7 = 604,800,000 ms,
		// which still fits in an int.
		final SharedPreferences preferences = MainActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE);
		// With no stored time, the template is always fetched.
		if(preferences.contains("weiboTemplateCacheTime")){
			long time = preferences.getLong("weiboTemplateCacheTime", 0);
			long now_time = new Date().getTime();
			if(now_time - time < 1000*60*60*24*7)//7天检查一次 wb模版更新
				return;
		}
		HTTPUtils.httpGet("services/mobile/user/weibo.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {
				try {
					SharedPreferences.Editor editor = preferences.edit();
					System.out.println(json.getJSONArray("data").toString());
					// The data array and the fetch time are saved together, so a failed parse
					// leaves the old cache time and the next launch tries again.
					editor.putString("weiboTemplateCache", json.getJSONArray("data").toString());
					editor.putLong("weiboTemplateCacheTime", new Date().getTime());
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
	//检测服务器的未结束路线 && 本地路线 有无未结束路线记录
	private void loadUnFinishRoute(){
		// The flag is set before the request and cleared on success, on a parse error and on a
		// network error.
		isloadunloadroute = true;
		HTTPUtils.httpPost("services/mobile/reloadRouteInfo.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject json) {
						isloadunloadroute = false;
						try {
							Log.i("send", json.toString());
							// json数据有数据
							if(json.getBoolean("success")){
								// Each record becomes a "latitude,longitude" string, for example
								// 30.5 and 114.3 give "30.5,114.3".
								JSONArray recordArray = json.getJSONObject("data").getJSONArray("recordList");
								unFinishRecord = new ArrayList<String>();
								if(recordArray.length()>0){
									for(int i=0;i<recordArray.length();i++){
										double latitude = recordArray.getJSONObject(i).getDouble("latitude");
										double longitude = recordArray.getJSONObject(i).getDouble("longitude");
										String loc = latitude+","+longitude;
										unFinishRecord.add(loc);
									}
								}
								
								//判断本地是否有正在运动的路线
								RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
								// The local database is checked against the server reply for the
								// current route id; the handler then cleans up and looks for
								// unfinished local rides.
								dbClient.checkIfRouteIsCreate(dbClient.getSQLiteDatabase(),appState.getUser_2().getRouteId(),json);
								handler.sendEmptyMessage(checkUnLoadRecord);
							}
						} catch (JSONException e) {
							isloadunloadroute = false;
							e.printStackTrace();
						}
					}
					@Override
					public void getException(Exception ex) {
						isloadunloadroute = false;
						super.getException(ex);
					}
				}, 
				new BNVP("routeId", appState.getUser_2().getRouteId() + ""));
	}
	
	/**
	 * Shared by the go-riding, nearby and publish buttons. Utils.isFastDoubleClick drops rapid
	 * repeats before the single-launch latch is even checked.
	 */
	View.OnClickListener btntouchlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!Utils.isFastDoubleClick()){
				switch (v.getId()) {
				  	case R.id.main_goridingbtn:
						// _singleClickEnable lets only one launch through. It is set true again
						// only by onResume, by cancelling the GPS dialog, or when data is still
						// loading, which guards against double starts.
						if (_singleClickEnable) {
							_singleClickEnable = false;
							// 进入直播
							if (S.isOnRiding) {
								Intent in = new Intent(MainActivity.this,LivePublishActivity.class);
								in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivityForResult(in, REQUEST_CODE_LIVEPUBLISH);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						 	} else //准备骑行
								prepareToStartRuning();
						}
						break;
					// The nearby page uses the Google variant under the same map rule as the
					// running screens, and it plays no transition animation.
					case R.id.arounddetailbtn:
							if(_singleClickEnable){
								_singleClickEnable = false;		
								Intent in = null;
								if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault()) {
									in = new Intent(MainActivity.this,GMapRoundDetailActivity.class);//GMapRoundDetailActivity
								} else { 
									in = new Intent(MainActivity.this,RoundDetailActivity.class);//RoundDetailActivity
								}
								in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(in);
							}
					break;
					// During a ride this button returns to the running screen; otherwise it opens
					// the live publish screen for a result.
					case R.id.publishlivebtn:
						if(_singleClickEnable){
							_singleClickEnable = false;
							if(SPUtils.getBooleanDefalse("isOnRiding"))
							{
								//设置参数(高德)
								Intent intent_it = null;
								if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
									intent_it = new Intent(MainActivity.this, GoogleRunningActivity.class);//GoogleRunningActivity
								else
									intent_it = new Intent(MainActivity.this, GaoDeRunningActivity.class);//GaoDeRunningActivity
								intent_it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivity(intent_it);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}else{
								//发表感言
								Intent in = new Intent(MainActivity.this,LivePublishActivity.class);
								in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								startActivityForResult(in, REQUEST_CODE_LIVEPUBLISH);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						}
					break;
				default:
					break;
				}
			}
		}
	};
	
	//更新用户信息
	private void updateUserCity(String cityname){
		try{
			JSONObject user = new JSONObject();
			user.put("longitude", S.getUserLocationPoint().getLongitude());
			user.put("latitude", S.getUserLocationPoint().getLatitude());
			user.put("user_id", appState.getUser_2().getId());
			user.put("city", cityname);
			JSONObject obj = new JSONObject();
			obj.put("type", "updateUserCity");
			obj.put("data", user);
			obj.put("userid", appState.getUser_2().getId());
			Log.i("google", "obj="+obj.toString());
			// The socket send runs on its own thread, because Android does not allow network I/O
			// on the main thread.
			new Thread(){
				@Override
				public void run() {
					SocketTrans.onlysendSocket(obj);
				}
			}.start();				
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//记录登录日志
	private void loginLog(){		
		// Records a login event in analytics, then reports the platform string to the server and
		// ignores the reply.
		MobclickAgent.onEvent(this, "user_login");
		
		PackageManager manager = MainActivity.this.getPackageManager();
    	PackageInfo info = null;
    	try {
          info = manager.getPackageInfo(MainActivity.this.getPackageName(),0);
    
          // The platform string has the form "android/<release>/v<versionCode>/<brand>/<model>/",
          // with a trailing slash.
          StringBuffer platform = new StringBuffer("android/");
          platform.append(Build.VERSION.RELEASE).append("/");
          platform.append("v").append(info.versionCode).append("/");//版本号
          platform.append(Build.BRAND).append("/");//手机制造商
          platform.append(Build.MODEL).append("/");//手机型号
          
          HTTPUtils.httpPost("services/mobile/user/iamlogin.shtml",new ResultJSONListener() {
  			@Override
  			public void getJSON(JSONObject json) {}
  		},
          new BNVP("platform", platform.toString()));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Created lazily by updateBardata and cancelled in onDestroy.
	 */
	private Timer updateTextTimer = null;
	//切换  
	private TextSwitcher live_switcher,comment_switcher,talk_switcher;
	
	private LiveView liveview = null;
	private LiveView talkview = null;
	private LiveView commentview = null;
	
	/**
	 * Next position to show in each rotating list; the timer advances them and wraps them at the
	 * list length.
	 */
	private int liveIndex = 0;
	private int commentIndex = 0;
	private int talkIndex = 0;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The gesture detector sees every event before normal dispatch, so a swipe over any child
		// can still open the menu. The return value is false whatever the children did.
		detector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);	
		return false;
	}

	private boolean is_onfling = false;
	@Override
	public boolean onDown(MotionEvent e) {
		// Each new touch clears the fling flag, so only the gesture that opened the menu blocks
		// clicks.
		is_onfling = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("send", "befor_onFling"+(e2.getX() - e1.getX()));
		
		// Only a swipe of more than 120 px to the right opens the menu: from x=50 to x=200 (150
		// px) opens it, while leftward or shorter flings do nothing.
		if (e2.getX() - e1.getX() > 120) {
			is_onfling = true;
			sm.showMenu();
			Log.i("send", "onFling");
        }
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}
	 /**
	  * Each switcher gets its own factory, which makes two-line gray text views ellipsized at the
	  * end.
	  */
	 private class LiveView implements ViewSwitcher.ViewFactory{
	    	@Override
	    	public View makeView() {
	    		TextView tv = new TextView(MainActivity.this);
	    		tv.setEllipsize(TextUtils.TruncateAt.END);
	    		tv.setMaxLines(2);
	    		tv.setTextColor(getResources().getColor(R.color.run_text_gray));
	    		return tv;
	    	}
	 }
	 
	 
	//处理收到用户开始骑行通知,并更新用户数据
		private void updateUserData(){
			HTTPUtils.httpPost("services/mobile/user/autoLogin.shtml", new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject json) {
					try {
						if (json.getBoolean("success")) {
							S.initUserWithLoginResponseJsonData(json.getJSONObject("data"), MainActivity.this);   
							initUserRidingDate();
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

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Marks the request as pull-started so its callback closes the header.
		isPullToUpDate = true;
		getNewUpdateNum();
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// There is nothing to load, so the footer is closed immediately.
		mPullToRefreshView.onFooterRefreshComplete();
	}	
	
	/**
	 * Created on the main thread, so each message below runs there and can touch views and show
	 * dialogs.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 8 opens RidingActivity and code 10 rebuilds the sliding menu.
			if(msg.what == 8){
				Intent in = new Intent(MainActivity.this,RidingActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}else if(msg.what == 10){
				//刷新左菜单栏
				initSlideMenu();
			}else if(msg.what == checkUnLoadRecord){
				// Current records are cleared before the check for an unfinished local ride.
				RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");//删除创建新纪录时,记录数据库的原纪录
				dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
				//判读是否有正在骑行
				if(!S.isOnRiding){
					//检查自己数据库是否有未骑行状态
					if(dbClient.checkIfhasRouteUnfinished(dbClient.getSQLiteDatabase())){
						new AlertDialog.Builder(MainActivity.this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle("请确认").setMessage("有骑行未结束,请在离线数据页面结束骑行")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent in = new Intent(MainActivity.this,OffLineDataActivity.class);
										startActivity(in);
										overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
					}
				}
			}else if(msg.what == loadUnFinishReocrd){
				// msg.obj must be a Bundle with sportTime in hours, distance, locArray and
				// route_index.
				Bundle bundle = (Bundle) msg.obj;
				Dialog alert = new AlertDialog.Builder(MainActivity.this)
				.setTitle("提示")
				.setMessage("上次骑行未结束,是否继续?")
				.setIcon(null)
				.setPositiveButton("继续" ,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
						dbClient.deleteAllNowRecord(dbClient.getSQLiteDatabase());
						Intent in = null;
						if(appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
							in = new Intent(MainActivity.this,GoogleRunningActivity.class);
						else
							in = new Intent(MainActivity.this,GaoDeRunningActivity.class);
						
						// Marks the bundle so the running screen resumes the interrupted ride.
						bundle.putBoolean("ReStart",true);
						in.putExtras(bundle);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}).setNegativeButton("结束", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {		
						//获取运动时间
						long time_sec = (long) (bundle.getDouble("sportTime")*3600);
						String s_time = ((time_sec / 3600> 9)?(time_sec / 3600 + ""):("0" + time_sec / 3600)) + ":"
									  + ((time_sec / 60 % 60> 9)?(time_sec / 60 % 60 + ""):("0" + (time_sec / 60 % 60))) ;    					
					
						//进入结束骑行界面并将值传递过去
						Intent intent_it = new Intent(MainActivity.this, EndRidingActivity.class);
				
						intent_it.putExtra("time", time_sec);
						intent_it.putExtra("tv_time", s_time);
						// The distance is divided by 1000 and shown with two decimals: 12345 gives
						// "12.35". Both speed fields get that value divided by sportTime,
						// 12.345/1.5 = "8.23", or 0 when sportTime is not positive.
						intent_it.putExtra("distance", String.format("%.2f",bundle.getDouble("distance")/1000));
						intent_it.putExtra("maxspeed", String.format("%.2f",bundle.getDouble("sportTime")>0?bundle.getDouble("distance")/1000/bundle.getDouble("sportTime"):0));
						intent_it.putExtra("avaspeed", String.format("%.2f",bundle.getDouble("sportTime")>0?bundle.getDouble("distance")/1000/bundle.getDouble("sportTime"):0));
						intent_it.putExtra("alatitude", "0.00");
						intent_it.putExtra("maxalatitude", "0.00");
						intent_it.putExtra("laststop", true);
						intent_it.putStringArrayListExtra("locArray", bundle.getStringArrayList("locArray"));
						// The route index is kept in S for the end-riding screen.
						S.routeIndex = bundle.getInt("route_index");
						startActivity(intent_it);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}).create();
				alert.show();
			}
		}
	};
}
