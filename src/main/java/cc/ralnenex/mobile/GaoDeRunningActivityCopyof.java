package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.RunMenuAdapter;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.utils.TimerTextView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.selrario.cn.apis.util.AMapEx;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all work runs on the main thread, but the two TimerTasks run on their timers' background
 * threads and call sendRecords, CreateRoute and updateUserLocation from there, which is why the
 * send flag is volatile and guarded.
 */
public class GaoDeRunningActivityCopyof extends FragmentActivity
{

	private String logTitle = "google";
	private boolean isGaoDeMap = true;
	private int i_Rlayout = R.layout.activity_ridingrunning_new;

	private Context context_this = this;
	/**
	 * Cleared when the end, live-publish or around button acts, so a second tap before the next
	 * screen opens does nothing. onResume sets it back to true, so the buttons work again once the
	 * user returns here.
	 */
	private boolean _singleClickEnable = true;

	/**
	 * Filled by doSpeed from the speed of S.getUserLocationPoint(). The maximum is passed to the
	 * end screen with two decimals.
	 */
	private double maxSpeedBetweenGps = 0, nowSpeedBetweenGps = 0;

	/**
	 * Raised by updatePar whenever a fix reports a higher altitude. It starts at 0, so a ride that
	 * stays below zero altitude reports 0 as its maximum.
	 */
	private double maxAltitude = 0;

	private TextView tv_totaldistance, tv_totalspeed, tv_currentspeed, tv_nowspeed, tv_runavaspeed_big, tv_rundistance_big;
	private TimerTextView tv_cm_time, tv_cm_time_big;

	private Chronometer cm_time, cm_time_big;

	private ImageView iv, iv_loctype;

	private Button returnBtn, locationBtn, aroundBtn, zoomBtn, moreBtn, mapZoomIn, mapZoomOut, compassBtn, goRidingBtn, livePublishbtnBtn;

	private LinearLayout ll_run_bigmap_par, ll_mainbtn;

	private RelativeLayout rl_maincontent, rl_map, rl_semicolo;

	/**
	 * Digit shown by the countdown. Each repeat of the countdown animation decrements it, so 5
	 * gives the sequence 4, 3, 2, 1 and then Go! at 0.
	 */
	private int tvi = 5;

	/**
	 * True once the server has returned a route id, set either by beginRidingHttp or by the
	 * observer that CreateRoute notifies. It is saved to the bundle and to preferences and
	 * restored after a crash.
	 */
	private boolean isStartRidingSuccess = false;

	/**
	 * equipment_id stays -1 when the launching screen gave none, and it is sent to the server only
	 * when it is above 0. routePrivate and riding_type come from the launch bundle.
	 */
	private int equipment_id = -1, routePrivate = 0, riding_type = 0;

	/**
	 * False until the first handled fix while riding. Until then markCurrLocation only moves the
	 * start marker and keeps locList at the current fix. The first such fix starts the timer and
	 * creates the route, and later fixes are stored as records instead.
	 */
	private boolean hasSendBeginRiding = false;

	private String startRidingContent = "", endRidingContent = "", endWeiboRidingContent = "";

	/**
	 * Holds -1 until a zoom button is first pressed. That press reads the camera zoom, and after
	 * that the buttons step this stored value, not the live camera zoom, so a pinch in between is
	 * not taken into account.
	 */
	private float nowZoom = -1;

	private String weiboText = "";

	private boolean isNeedSendWeibo;

	/**
	 * Message codes for the main handler, chosen apart from the 0 (end button) and 11 (close
	 * screen) codes it also handles.
	 */
	private int iSendWeibo = 10000;

	private Record nowrecord;

	private int iAfterSendBeginRidingSuccess = 10001;

	private int iSendEndRidingWeibo = 10002;

	private ProgressDialog progressDialog;

	/**
	 * Every track point, route row and waiting record goes through this client. It is created with
	 * the activity as its context, before onCreate runs.
	 */
	private RecordDBClient dbClient = new RecordDBClient(this, "faildPoint");

	private RalnenexApplication appState;

	/**
	 * totaldistance is in metres and totaltime in seconds. The display divides the distance by
	 * 1000 for km and multiplies m/s by 3.6 for km/h, and the chronometer base uses totaltime
	 * times 1000 for milliseconds.
	 */
	private double totaldistance = 0, totaltime = 0;

	/**
	 * recordList is only created and counted in a log line. recordListWaitForSend holds the batch
	 * most recently read from the database for upload.
	 */
	private List<Record> recordList, recordListWaitForSend;

	private LocationPoint nowLocation;

	private AMap aMap;

	private AMapEx aMapEx;

	/**
	 * nowLatLng is the latest fix, or the map's initial centre before any fix. lastLatLng is the
	 * end of the drawn track, so the next fix draws the segment from it.
	 */
	private LatLng nowLatLng, lastLatLng;

	/**
	 * The ridden track as map points. markCurrLocation skips a point equal to the previous one,
	 * and the list is written to the saved-instance bundle so a rebuilt screen can redraw it.
	 */
	private ArrayList<LatLng> locList;

	/**
	 * isRestart comes from the ReStart intent extra and isCrash is set when state is restored.
	 * Either one makes doLocation start the chronometers on the first fix and hides the countdown.
	 * isAutoPause is true while the location service reports a stop or a weak signal.
	 */
	private boolean isRestart = false, isCrash = false, isChooseOutline = false, isPauseRiding = false, isAutoPause = false, hasLoadRoundRoute = false;

	/**
	 * defaultMarker marks the start of the ride and nowMarker the current position. Redraw methods
	 * that clear the map create both again.
	 */
	private Marker nowMarker, defaultMarker;

	/**
	 * Id of the route being followed, -1 for none. It is saved with the ride state so a rebuilt
	 * screen loads the same route again, and it is passed to the route list so that screen knows
	 * the current choice.
	 */
	private int followRoute_id = -1;

	/**
	 * One-shot flag. The camera-change listener refits the zoom only on the first change after a
	 * route is drawn; its own moveCamera would otherwise trigger it again without end.
	 */
	private boolean isNeedReZoom;

	private GetLocationReceiver receiver;

	private PopupWindow popupWindow;

	private boolean isFavRouteHide = false;

	/**
	 * Written from the send timer thread and from HTTP callbacks, so it is volatile. beginSending
	 * does the check-and-set under the activity lock so that two sends cannot start together.
	 */
	private volatile boolean isSending = false;

	/**
	 * Set once the final stop record is written. From then on a timer-driven sendRecords releases
	 * the flag without sending, and the final upload is done by onNewIntent alone.
	 */
	private boolean isStoping = false;

	private CountProgress countprogressDialog;

	private ListView lv_morelist;

	private RunMenuAdapter lv_more_adapter;

	private List<Map<String, Object>> listMoreBtn;

	/**
	 * Point list of the followed route as the server returned it. It is kept so that DrawRouteLine
	 * can draw the route again after it was hidden.
	 */
	private JSONArray jsonobjectridingdata;

	/**
	 * weak makes the speed read "---" and stop makes it read 0.00. normal is set again by any
	 * ordinary location broadcast.
	 */
	public static enum LocState
	{
		stop, weak, normal
	}

	private LocState locstate = LocState.normal;

	private LocationPoint.LocType loctype;

	/**
	 * Both timers are created as daemon timers by StartRunning, and they are cancelled by
	 * onDestroy or by the end and drop paths.
	 */
	Timer sendRecordTimer = null, updateLocationTimer = null;

	/**
	 * Kept in fields so that onDestroy can remove exactly the instances that observingService
	 * added.
	 */
	private Observer onBeginRidingSuccess, onLoadRouteFinish, onLoadNavigationFinish;

	@Override
	protected void onResume()
	{
		// Re-enables the buttons that clear this flag when they open another screen.
		_singleClickEnable = true;
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The directory is set before super.onCreate and setContentView, that is, before the
		// layout holding the map fragment is inflated.
		if (isGaoDeMap)
		{
			MapsInitializer.sdcardDir = S.gaodemappath;
		}
		super.onCreate(savedInstanceState);
		setContentView(i_Rlayout);
		appState = (RalnenexApplication) getApplicationContext();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("ReStart") && bundle.getBoolean("ReStart"))
			{
				isRestart = true;
			}
		}
		// A fresh start has no saved state, no riding flag in memory or in preferences, and no
		// restart extra. Only then is the user asked for the live mode and the live photo folder
		// emptied.
		if (savedInstanceState == null && !S.isOnRiding && !isRestart && !SPUtils.getBooleanDefalse("isOnRiding"))
		{
			useOutLineLiveStart();
			// 清空live接收表
			File dir = new File(S.livephotopath);
			BitmapDeal.deleteFile(dir);
		}
		else
		{
			// 取得值 此次应该是从后台转向前台
			isChooseOutline = SPUtils.getBooleanDefalse("outlineswitch");
			// Marking the ride active here makes init keep the stored offline switch instead of
			// resetting it to real-time.
			S.isOnRiding = true;
			if (savedInstanceState == null && !isRestart && !S.isOnRiding)
			{
				CountDownTimeAnim();
			}
			else
			{
				((RelativeLayout) findViewById(R.id.rl_chrometime)).setVisibility(View.GONE);
			}
		}
		// init resets S.routeId to -1, S.routeIndex to Integer.MAX_VALUE and, on a fresh start, the outline switch.
		// The restore branches below must run after it for the restored ids to win.
		init();
		// On a fresh start the stored flag is still false at this point, so S.isOnRiding stays
		// false until a button in the mode dialog sets it. Until then doLocation does not begin
		// the ride.
		S.isOnRiding = SPUtils.getBooleanDefalse("isOnRiding");
		// The system rebuilt the activity. The bundle's points, distance and time are replaced
		// with the database copy for the saved route index whenever the database has points for
		// it.
		if (savedInstanceState != null)
		{
			S.hasNetWork = SPUtils.getBooleanDetrue("hasWifiWork");
			Utils.checkNetState(context_this);

			// Read before the database query because init has just reset S.routeIndex to
			// Integer.MAX_VALUE.
			S.routeIndex = savedInstanceState.getInt("routeIndex");
			ArrayList<LatLng> saveList = dbClient.selectAllGaoDeRecordFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
			if (saveList == null)
			{
				saveList = new ArrayList<LatLng>();
			}
			// With no stored points the bundle keeps its own locList, distance and time.
			if (saveList.size() > 0)
			{
				savedInstanceState.remove("locList");
				savedInstanceState.putParcelableArrayList("locList", saveList);
				Route lastRoute = dbClient.getRouteResultPar(dbClient.getSQLiteDatabase(), S.routeIndex);
				savedInstanceState.remove("totaldistance");
				savedInstanceState.putDouble("totaldistance", lastRoute.getTotalDistance());
				savedInstanceState.remove("totaltime");
				savedInstanceState.putDouble("totaltime", lastRoute.getTotalTime());
			}
			getSavedInstanceState(savedInstanceState);
		}
		else if (S.isOnRiding && !isRestart)
		{
			// Preferences still say a ride is running, but there is no bundle (for example a
			// relaunch after the process died). An equivalent bundle is built from preferences and
			// the database, using -1 and Integer.MAX_VALUE as the same no-route defaults that init
			// uses.
			S.hasNetWork = SPUtils.getBooleanDetrue("hasWifiWork");
			Utils.checkNetState(context_this);

			Bundle outState = new Bundle();

			ArrayList<LatLng> saveList = dbClient.selectGaoDeAllNowRecord(dbClient.getSQLiteDatabase());
			if (saveList == null)
			{
				saveList = new ArrayList<LatLng>();
			}
			outState.putParcelableArrayList("locList", saveList);
			outState.putBoolean("hasSendBeginRiding", SPUtils.getBooleanDefalse("hasSendBeginRiding"));
			outState.putBoolean("isStartRidingSuccess", SPUtils.getBooleanDefalse("isStartRidingSuccess"));

			// Distance and time were stored as floats by onSaveInstanceState and are widened back
			// to double here. Precision beyond float is lost, which is small for metres and
			// seconds.
			outState.putDouble("totaldistance", SPUtils.getFloat("totaldistance", 0f));
			outState.putDouble("totaltime", SPUtils.getFloat("totaltime", 0f));
			outState.putInt("routeid", SPUtils.getInt("routeid", -1));
			outState.putInt("routeIndex", SPUtils.getInt("routeIndex", Integer.MAX_VALUE));
			outState.putString("serial", SPUtils.getString("serial"));
			outState.putBoolean("isPauseRiding", SPUtils.getBooleanDefalse("isPauseRiding"));
			outState.putInt("followRoute_id", SPUtils.getInt("followRoute_id", -1));
			getSavedInstanceState(outState);
		}
		// StartRunning runs on every path, including a fresh start before the mode dialog is
		// answered. Location records can therefore arrive while the riding flag is still false.
		StartRunning();
		observingService();
	}

	// 询问是否离线直播
	private void useOutLineLiveStart()
	{
		// Offline mode saves both the offline switch and GPS-only location as true. Real-time mode
		// only clears the offline switch. Both buttons mark the ride active and start the
		// countdown.
		new AlertDialog.Builder(context_this).setTitle("请选择直播发布模式").setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("离线直播无流量,结束后手动上传\r\n实时直播耗流量,让好友如影随形")
				.setPositiveButton("离线", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						SPUtils.saveBoolean("outlineswitch", true);
						SPUtils.saveBoolean("onlylocbygps", true);
						isChooseOutline = true;
						S.isOnRiding = true;
						CountDownTimeAnim();
					}
				}).setNegativeButton("实时", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						SPUtils.saveBoolean("outlineswitch", false);
						isChooseOutline = false;
						S.isOnRiding = true;
						CountDownTimeAnim();
					}
				}).show();
	}

	/**
	 * Three observers: one marks the route as created, one loads a route the user chose to follow,
	 * and one draws a navigation line. Each payload is cast to the type its notification is
	 * expected to carry.
	 */
	protected void observingService()
	{
		// 启动骑行服务发送成功
		onBeginRidingSuccess = new Observer()
		{
			public void update(Observable observable, Object d)
			{
				isStartRidingSuccess = true;
			}
		};
		ObservingService.addObserver("on_beingridingsuccess", onBeginRidingSuccess);

		// 选择要跟随的路线数据获取后
		onLoadRouteFinish = new Observer()
		{
			public void update(Observable observable, Object d)
			{
				// The payload must be a Bundle; one without a route_id entry is ignored.
				Bundle b = (Bundle) d;
				if (b.containsKey("route_id"))
				{
					followRoute_id = b.getInt("route_id");
					LoadRouteDateGet(b.getInt("route_id"));
				}
			}
		};
		ObservingService.addObserver("on_chooseroutefinish", onLoadRouteFinish);

		// 站外导航画线
		onLoadNavigationFinish = new Observer()
		{
			public void update(Observable observable, Object d)
			{
				// Unchecked cast: the navigation notification has to carry a List of LatLng,
				// because DrawNavigationRouteLine reads its points directly.
				List<LatLng> DrawNavigationData = (List<LatLng>) d;
				DrawNavigationRouteLine(DrawNavigationData);
			}
		};
		ObservingService.addObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
	}

	@Override
	protected void onDestroy()
	{
		ObservingService.removeObserver("on_beingridingsuccess", onBeginRidingSuccess);
		ObservingService.removeObserver("on_chooseroutefinish", onLoadRouteFinish);
		ObservingService.removeObserver("on_LoadNavigationFinish", onLoadNavigationFinish);
		// Cancelling stops the daemon timer threads, so no send or location update runs after the
		// activity is gone.
		if (sendRecordTimer != null)
		{
			sendRecordTimer.cancel();
		}
		if (updateLocationTimer != null)
		{
			updateLocationTimer.cancel();
		}
		if (receiver != null)
		{
			try
			{
				context_this.unregisterReceiver(receiver);
			}
			catch (IllegalArgumentException e)
			{
				// already unregistered by the end, drop or stop path
			}
		}
		super.onDestroy();
	}

	// 恢复数据
	private void getSavedInstanceState(Bundle savedInstanceState)
	{
		// isCrash makes the first fix start the chronometers and makes the countdown stay hidden.
		isCrash = true;
		Utils.checkNetState(context_this);
		isPauseRiding = savedInstanceState.getBoolean("isPauseRiding");
		// 保存的用户信息
		String userDate = SPUtils.getString("sp_saveLoginUserInfo");
		// Rebuilds the logged-in user from the stored login JSON, because a restarted process no
		// longer has it in memory. A parse failure is only logged.
		try
		{
			JSONObject json = new JSONObject(userDate);
			Log.i("temp", "googlerunningactivity   " + json.toString());
			S.initUserWithLoginResponseJsonData(json, context_this);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		Log.i("temp", "闪退重启获取的数据");

		// A bundle saved before riding began has no "locList"; an empty list is used then.
		locList = savedInstanceState.getParcelableArrayList("locList");
		if (locList == null)
		{
			locList = new ArrayList<LatLng>();
		}

		hasSendBeginRiding = savedInstanceState.getBoolean("hasSendBeginRiding");
		isStartRidingSuccess = savedInstanceState.getBoolean("isStartRidingSuccess");
		totaldistance = savedInstanceState.getDouble("totaldistance");
		tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
		tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));
		totaltime = savedInstanceState.getDouble("totaltime");
		// Moves the chronometer base back by the time already ridden. For example, totaltime 90
		// gives base = now - 90000 ms, so it reads 01:30. It is not started here but on the first
		// fix in doLocation.
		cm_time.setBase(SystemClock.elapsedRealtime() - (long) (totaltime * 1000));
		cm_time_big.setBase(cm_time.getBase());
		if (totaltime > 0)
		{
			// Average speed in km/h from metres and seconds. For example, 5000 m in 1200 s is 4.17
			// m/s, times 3.6 gives 15.0.
			tv_currentspeed.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
			tv_runavaspeed_big.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
		}
		// Route id and index are applied after init reset them, so the restored ride keeps writing
		// to and sending the same route.
		S.setRouteId(savedInstanceState.getInt("routeid"));
		S.routeIndex = savedInstanceState.getInt("routeIndex");

		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		String serial_value = sp.getString("serial", "");
		if (serial_value != "")
		{
			S.serial = serial_value;
		}

		// A followed route is loaded again, and its drawing also redraws locList. Without one, the
		// own track is redrawn here directly.
		if (savedInstanceState.getInt("followRoute_id") > 0)
		{
			LoadRouteDateGet(savedInstanceState.getInt("followRoute_id"));
		}
		else
		{
			// At least two points are needed. Both markers go to the first point and the camera
			// centres on the last point at zoom 16.
			if (locList.size() > 1)
			{
				aMap.clear();
				nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
				aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7));
				defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
				lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(lastLatLng)
						.zoom(16f) // Sets the zoom
						.bearing(0)
						.tilt(0)
						.build()));
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);

	}

	// 保存数据
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{

		// 避免闪退导致数据丢失，需要重启还原这些数据
		if (S.isOnRiding)
		{
			// Ride state is written both to the bundle and to preferences. The preferences copy is
			// what onCreate uses when the process is relaunched without a bundle. Nothing is saved
			// when no ride is running.
			Log.i("temp", "保存数据避免被闪退");
			outState.putParcelableArrayList("locList", locList);
			outState.putBoolean("hasSendBeginRiding", hasSendBeginRiding);
			outState.putBoolean("isStartRidingSuccess", isStartRidingSuccess);

			outState.putDouble("totaldistance", totaldistance);
			outState.putDouble("totaltime", totaltime);
			outState.putInt("routeid", S.getRouteId());
			outState.putInt("routeIndex", S.routeIndex);
			outState.putBoolean("isPauseRiding", isPauseRiding);
			outState.putInt("followRoute_id", followRoute_id);

			SPUtils.saveBoolean("hasSendBeginRiding", hasSendBeginRiding);
			SPUtils.saveBoolean("isStartRidingSuccess", isStartRidingSuccess);
			// Stored as floats, matching the float reads in onCreate's rebuild branch.
			SPUtils.saveFloat("totaldistance", (float) totaldistance);
			SPUtils.saveFloat("totaltime", (float) totaltime);
			SPUtils.saveInt("routeid", S.getRouteId());
			SPUtils.saveInt("routeIndex", S.routeIndex);
			SPUtils.saveBoolean("isPauseRiding", isPauseRiding);
			SPUtils.saveInt("followRoute_id", followRoute_id);

		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onRestart()
	{
		// Re-centres the map on the last fix when the screen comes back, keeping the current zoom.
		if (nowLatLng != null)
		{
			moveCamera(nowLatLng);
		}
		super.onRestart();
	}

	/**
	 * true slides the lower content panel down by its own height and enlarges the map, and false
	 * slides the panel back up. The map size is set when the animation starts (enlarge) or ends
	 * (shrink), and the final panel position is set through layout margins.
	 */
	private void zoom(final boolean value)
	{
		int position = 0;
		if (value)
		{
			position = rl_maincontent.getHeight();
		}
		else
		{
			position = rl_maincontent.getHeight() * -1;
		}
		TranslateAnimation translate = new TranslateAnimation(0, 0, 0, position);
		translate.setDuration(250);
		translate.setFillAfter(true);
		translate.setAnimationListener(new Animation.AnimationListener()
		{

			public void onAnimationStart(Animation animation)
			{
				if (!value)
				{
					rl_maincontent.setVisibility(View.VISIBLE);
					ll_run_bigmap_par.setVisibility(View.INVISIBLE);
				}
				else
				{
					// Map height for the big view is the screen height minus the button bar and
					// the status bar. For example, 1920 - 180 - 75 = 1665 px.
					Rect frame = new Rect();
					getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
					int statusBarHeight = frame.top;// 状态栏的高度
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
					lp.height = appState.getDmheightPixels() - ll_mainbtn.getHeight() - statusBarHeight;
					rl_map.setLayoutParams(lp);
					Log.i("send", "appState.getDmheightPixels()=" + appState.getDmheightPixels() + "lp.map height=" + lp.height + "  ll_mainbtn="
							+ ll_mainbtn.getHeight());
				}

			}

			public void onAnimationRepeat(Animation animation)
			{
			}

			public void onAnimationEnd(Animation animation)
			{
				// fillAfter only keeps the moved drawing. Clearing the animation and then setting
				// margins makes the layout itself hold the final position.
				rl_maincontent.clearAnimation();
				if (value)
				{
					ll_run_bigmap_par.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
					// A top margin of the full screen height pushes the panel off screen before it
					// is hidden.
					lp_content.setMargins(0, appState.getDmheightPixels(), 0, 0);
					rl_maincontent.setLayoutParams(lp_content);
				}
				else
				{
					RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
					lp_content.setMargins(0, appState.getDmheightPixels() / 3, 0, 0);

					rl_maincontent.setLayoutParams(lp_content);
				}
				if (!value)
				{
					// Restores the one-third map height that init sets, so the panel margin and
					// the map meet again.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
					lp.height = appState.getDmheightPixels() / 3;
					rl_map.setLayoutParams(lp);
				}
				else
				{
					rl_maincontent.setVisibility(View.INVISIBLE);
				}

			}
		});
		rl_maincontent.startAnimation(translate);
	}

	private void init()
	{
		countprogressDialog = new CountProgress(context_this);

		// -1 and Integer.MAX_VALUE are the no-route values. Senders check for a route id above 0,
		// and the end paths reset the index to the same maximum.
		S.setRouteId(-1);
		S.routeIndex = Integer.MAX_VALUE;
		// doLocation ignores fixes, apart from the type icon, until this flag is set true again.
		S.setHasGetGPSLocation(false);
		locList = new ArrayList<LatLng>();
		// On a fresh start, resets the stored mode to real-time. The mode dialog sets it again.
		if (!S.isOnRiding)
		{
			SPUtils.saveBoolean("outlineswitch", false);
		}
		isChooseOutline = SPUtils.getBooleanDefalse("outlineswitch");
		setUpMap();
		rl_map = (RelativeLayout) findViewById(R.id.rl_map);
		ll_run_bigmap_par = (LinearLayout) findViewById(R.id.ll_run_bigmap_par);

		// 更多选项初始化
		listMoreBtn = new ArrayList<Map<String, Object>>();
		// The menu starts with a single import item. LoadRouteDateGet renames it and adds a second
		// hide/show item, which the popup's position-1 branch expects to exist.
		Map<String, Object> map;
		map = new HashMap<String, Object>();
		map.put("title", "导入轨迹");
		map.put("icon", R.drawable.slt_btn_run_loadroute);
		listMoreBtn.add(map);

		// 弹窗口
		initPopupWindow();

		// The popup must already exist, since its adapter wraps listMoreBtn and LoadRouteDateGet
		// later updates that adapter.
		rl_semicolo = (RelativeLayout) findViewById(R.id.rl_run_semicolor);

		goRidingBtn = (Button) findViewById(R.id.ridingrunnig_goridingbtn);
		goRidingBtn.setOnClickListener(btnonclicklistener);
		returnBtn = (Button) findViewById(R.id.returnbtn);
		returnBtn.setOnClickListener(btnonclicklistener);

		locationBtn = (Button) findViewById(R.id.locationbtn);
		locationBtn.setOnClickListener(btnonclicklistener);

		aroundBtn = (Button) findViewById(R.id.aroundbtn);
		aroundBtn.setOnClickListener(btnonclicklistener);

		moreBtn = (Button) findViewById(R.id.morebtn);
		moreBtn.setOnClickListener(btnonclicklistener);
		// The badge stays visible until the first menu item is tapped, which clears this
		// preference.
		if (SPUtils.getBooleanDefalse("dynamicrunmore"))
		{
			((ImageView) findViewById(R.id.icon_dynamic)).setVisibility(View.VISIBLE);
			
		}

		tv_nowspeed = (TextView) findViewById(R.id.tv_nowspeed);
		mapZoomIn = (Button) findViewById(R.id.mapzoomin);
		mapZoomIn.setOnClickListener(btnonclicklistener);
		mapZoomOut = (Button) findViewById(R.id.mapzoomout);
		mapZoomOut.setOnClickListener(btnonclicklistener);

		compassBtn = (Button) findViewById(R.id.compassbtn);
		compassBtn.setOnClickListener(btnonclicklistener);

		compassBtn.setVisibility(View.INVISIBLE);
		compassBtn.setSelected(false);

		rl_maincontent = (RelativeLayout) findViewById(R.id.rl_maincontent);

		zoomBtn = (Button) findViewById(R.id.zoom);
		zoomBtn.setSelected(false);
		zoomBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

				// Entering the big map shows the compass button and turns sensor rotation back on
				// if the compass was selected. Leaving it hides the button and always stops
				// rotation. aMapEx exists only after the map has loaded.
				if (!zoomBtn.isSelected())
				{
					compassBtn.setVisibility(View.VISIBLE);
					if (compassBtn.isSelected())
					{
						aMapEx.setRotateWithSensor(true);
					}
					zoomBtn.setBackgroundResource(R.drawable.run_zoomin);
					zoomBtn.setSelected(true);
					zoom(true);
				}
				else
				{
					compassBtn.setVisibility(View.INVISIBLE);
					aMapEx.setRotateWithSensor(false);
					zoomBtn.setBackgroundResource(R.drawable.run_zoomout);
					zoom(false);
					zoomBtn.setSelected(false);
				}

			}
		});

		iv_loctype = (ImageView) findViewById(R.id.locationtype);
		// The view id records which location-type icon is shown: 0 none, 61 GPS and 161 Wi-Fi, so
		// doLocation changes the background only when the type changes.
		iv_loctype.setId(0);

		livePublishbtnBtn = (Button) findViewById(R.id.livepublishbtn);
		livePublishbtnBtn.setOnClickListener(btnonclicklistener);

		cm_time = (Chronometer) findViewById(R.id.rectime);
		cm_time_big = (Chronometer) findViewById(R.id.rectime_big);

		tv_cm_time = (TimerTextView) findViewById(R.id.tv_rectime);
		tv_cm_time_big = (TimerTextView) findViewById(R.id.tv_rectime_big);

		tv_totaldistance = (TextView) findViewById(R.id.tv_distance);
		tv_rundistance_big = (TextView) findViewById(R.id.tv_rundistance_big);

		tv_totalspeed = (TextView) findViewById(R.id.tv_speed);
		tv_currentspeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		tv_runavaspeed_big = (TextView) findViewById(R.id.tv_runavaspeed_big);

		iv = (ImageView) findViewById(R.id.gpssearching);
		// The GPS search icon blinks forever, with a 500 ms fade that reverses each time. The
		// content description "false" means the first fix has not been handled yet; doLocation
		// stops the blink and sets it to "true".
		AlphaAnimation alphaAnimation1 = new AlphaAnimation((float) 0.1, 1.0f);
		// 渐变时间
		alphaAnimation1.setDuration(500);
		// 一直变下去
		alphaAnimation1.setRepeatCount(-1);
		// 重放模式
		alphaAnimation1.setRepeatMode(Animation.REVERSE);
		iv.startAnimation(alphaAnimation1);
		iv.setContentDescription("false");

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("ReStart"))
			{
				if (bundle.getBoolean("ReStart"))
				{
					// A restart continues an earlier route by index. The location interval is set
					// to 5000 ms and the send interval to 300000 ms, and the route is marked as
					// begun so that no new server route is created.
					isRestart = true;
					appState.setConfigLocationTime(5000);
					appState.setConfigSendTime(300000);
					S.routeIndex = bundle.getInt("route_index");
					SPUtils.saveInt("routeIndex", S.routeIndex);
					S.setRouteId(appState.getUser_2().getRouteId());
					SPUtils.saveInt("routeid", S.getRouteId());

					// 断轨跳过初始化
					hasSendBeginRiding = true;
					isStartRidingSuccess = true;

					// 赋值locList
					locList = dbClient.selectAllGaoDeRecordFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
					// The stored track is drawn only when it has at least two points. The camera
					// centres on the last point at zoom 16.
					if (locList.size() > 1)
					{
						aMap.clear();
						nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
						aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7));
						defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));

						nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.defaultMarker()));
						lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
						aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(lastLatLng)
								.zoom(16f) // Sets the zoom
								.bearing(0)
								.tilt(0)
								.build()));
					}
					// 从数据库获取路书距离
					totaldistance = dbClient.getRouteDistance(dbClient.getSQLiteDatabase(), S.routeIndex);
					// Shows the stored distance in km with two decimals, for example 12345 m as
					// 12.35.
					tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
					tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));
					// 获取路书时间
					totaltime = dbClient.getRouteTotalTimeFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
					// Same base arithmetic as a crash restore: the stored seconds are subtracted
					// from now. The chronometer starts on the first fix.
					long sporttime = SystemClock.elapsedRealtime() - (long) (totaltime * 1000);
					cm_time.setBase(sporttime);
					cm_time_big.setBase(cm_time.getBase());
					if (totaltime > 0)
					{
						tv_currentspeed.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
						tv_runavaspeed_big.setText(String.format("%.1f", (totaldistance / totaltime) * 3.6));
					}

				}
				else
				{
					isRestart = false;
				}
			}
			else
			{
				// A normal start from the launching screen carries the start text, an optional
				// post text, privacy, ride type, equipment and an optional route to follow.
				isRestart = false;
				if (bundle.getBoolean("hascontent"))
				{
					startRidingContent = bundle.getString("content");
				}
				if (bundle.getBoolean("hasWeibo"))
				{
					weiboText = bundle.getString("weiboText");
					isNeedSendWeibo = true;
				}
				else
				{
					isNeedSendWeibo = false;
				}
				routePrivate = bundle.getInt("routePrivate");
				riding_type = bundle.getInt("riding_type");
				equipment_id = bundle.getInt("equipment_id");
				// Loading the followed route depends on the menu list and adapter created earlier
				// in init.
				if (bundle.containsKey("followroute_id"))
				{
					followRoute_id = bundle.getInt("followroute_id");
					LoadRouteDateGet(bundle.getInt("followroute_id"));
				}
			}
		}
		ll_mainbtn = (LinearLayout) findViewById(R.id.ll_mainbtn);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_mainbtn.getLayoutParams();
		// The button bar height comes from the screen width. For example, 1080 / 4 = 270 (integer
		// division), times 0.675 gives 182 px.
		lp.height = (int) (appState.getDmwidthPixels() / 4 * 0.675);
		ll_mainbtn.setLayoutParams(lp);

		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_map.getLayoutParams();
		// The map takes a third of the screen height and the content panel starts right below it.
		// For example, 1920 gives 640 px.
		lp2.height = appState.getDmheightPixels() / 3;
		rl_map.setLayoutParams(lp2);

		RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent.getLayoutParams();
		lp_content.setMargins(0, appState.getDmheightPixels() / 3, 0, 0);
		rl_maincontent.setLayoutParams(lp_content);

	}

	private void updatePar()
	{
		// 距离
		totaldistance = totaldistance + nowLocation.getDistanceFromLastLoc();
		// Adds the leg from the previous fix to the total, then shows it in km with two decimals.
		Log.i("gdistance", nowLocation.getDistanceFromLastLoc() + "");
		tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
		tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));
		// 速度
		float time = (SystemClock.elapsedRealtime() - cm_time.getBase()) / 1000;
		// Elapsed time comes from the chronometer and is truncated to whole seconds, and totaltime
		// follows it. So totaltime stops growing while an auto pause has stopped the chronometer.
		// For example, 1000 m after 125400 ms gives 125 s, 8.0 m/s and 28.8 km/h.
		totaltime = time;
		if (time > 0)
		{
			tv_currentspeed.setText(String.format("%.1f", (totaldistance / time) * 3.6));
			tv_runavaspeed_big.setText(String.format("%.1f", (totaldistance / time) * 3.6));
		}
		else
		{
			// 0.0km/h
			tv_currentspeed.setText("0.0");
			tv_runavaspeed_big.setText("0.0");
		}
		// 获取海拔高度
		tv_totalspeed.setText(String.format("%.1f", nowLocation.getAltitude()));

		// tv_totalspeed shows the altitude, and the highest altitude goes to the end screen.
		if (nowLocation.getAltitude() > maxAltitude)
		{
			maxAltitude = nowLocation.getAltitude();
		}

	}

	/*
	 * 点标记
	 */
	private void markCurrLocation()
	{
		// Before the ride begins, both markers follow the fix, locList holds only that fix, and
		// the camera zooms to 16. After that, statistics are updated, a segment from lastLatLng is
		// drawn and the point is appended.
		nowLatLng = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
		if (!hasSendBeginRiding)
		{
			if (defaultMarker == null)
			{
				defaultMarker = aMap
						.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			}
			else
			{
				defaultMarker.setPosition(nowLatLng);
			}

			if (nowMarker == null)
			{
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
			}
			else
			{
				nowMarker.setPosition(nowLatLng);
			}
			lastLatLng = nowLatLng;
			moveCamera(nowLatLng, 16f);
			locList.clear();
			locList.add(nowLatLng);

		}
		else
		{
			updatePar();

			if (defaultMarker == null)
			{
				defaultMarker = aMap
						.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				// The first fix after a restore may find no start marker. Setting lastLatLng here
				// makes the next segment start at this fix.
				lastLatLng = nowLatLng;
			}

			if (nowMarker == null)
			{
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
			}
			else
			{
				nowMarker.setPosition(nowLatLng);
				// 180是测试轨迹点
				if (appState.getUser_2().getId() == 180)
				{
					if (nowLocation.getLoctype() == LocationPoint.LocType.wifi)
					{
						aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.RED).width(7));
					}
					else
					{
						aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
					}
				}
				else
				{
					aMap.addPolyline((new PolylineOptions()).add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
				}

			}
			lastLatLng = nowLatLng;
			// Only a point that differs from the last one is appended, so repeated identical fixes
			// do not grow the saved track.
			if (locList.size() > 0)
			{
				if (!locList.get(locList.size() - 1).equals(nowLatLng))
				{
					locList.add(nowLatLng);
				}
			}
			else
			{
				locList.add(nowLatLng);
			}

			// The camera follows the rider only in the normal layout. In the big layout the user
			// controls it, except in compass mode, where it is re-centred with the current bearing
			// and zoom kept.
			if (!zoomBtn.isSelected())
			{
				if (nowLatLng != null)
				{
					moveCamera(nowLatLng);
				}
			}
			if (compassBtn.isSelected())
			{
				if (nowLatLng != null)
				{
					CameraPosition position = aMap.getCameraPosition();
					aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng).tilt(0).bearing(position.bearing)
							.zoom(position.zoom).build()));
				}
			}

		}

	}

	private void CreateRoute()
	{
		// Runs from the send timer when the route has no server id yet. It posts the route row
		// stored locally under S.routeIndex, which saveFaildRecord wrote when the first attempt
		// could not reach the server.
		if (beginSending())
		{
			Route route = dbClient.selectRouteFromRouteIndex(S.routeIndex, dbClient.getSQLiteDatabase());
			int code = 0;
			try
			{
				code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			}
			catch (PackageManager.NameNotFoundException e2)
			{
				e2.printStackTrace();
			}
			String device_detail = "android/" + android.os.Build.VERSION.RELEASE + "/v" + code + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL;

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			BasicNameValuePair parameter = new BasicNameValuePair("route.create_date", route.getRecord_time());
			parameters.add(parameter);
			BasicNameValuePair userid = new BasicNameValuePair("route.user_id", route.getUser_id() + "");
			parameters.add(userid);
			BasicNameValuePair equipment_id = new BasicNameValuePair("route.equipment_id", route.getEquipment_id() + "");
			parameters.add(equipment_id);
			BasicNameValuePair latitude = new BasicNameValuePair("latitude", route.getLatitude() + "");
			parameters.add(latitude);
			BasicNameValuePair longitude = new BasicNameValuePair("longitude", route.getLongitude() + "");
			parameters.add(longitude);
			BasicNameValuePair liveContent = new BasicNameValuePair("startLiveContent", route.getLive_content());
			parameters.add(liveContent);
			BasicNameValuePair collectInterval = new BasicNameValuePair("route.collectInterval", route.getCollectInterval() + "");
			parameters.add(collectInterval);
			BasicNameValuePair visibleType = new BasicNameValuePair("route.visibleType", route.getVisibleType() + "");
			parameters.add(visibleType);
			BasicNameValuePair isIOS = new BasicNameValuePair("route.isIOS", "0");
			parameters.add(isIOS);
			BasicNameValuePair sendInterval = new BasicNameValuePair("route.sendInterval", route.getSendInterval() + "");
			parameters.add(sendInterval);
			BasicNameValuePair androiddevice_detail = new BasicNameValuePair("route.device_detail", device_detail);
			parameters.add(androiddevice_detail);
			BasicNameValuePair city = new BasicNameValuePair("city", appState.getUser_2().getCityName());
			parameters.add(city);

			HTTPUtils.httpPost("services/mobile/createRoute.shtml", new ResultJSONListener()
			{

				public void getJSON(JSONObject res)
				{
					// The flag is released before sendRecords is called further down, because
					// sendRecords needs beginSending to succeed.
					isSending = false;
					try
					{
						if (res.getBoolean("success"))
						{
							// The new id is written into the local route, live and record rows for
							// the current index, so rows stored before the id existed can be sent.
							// The notification makes the observer set isStartRidingSuccess.
							Integer routeId = res.getInt("routeId");
							S.routeId = routeId;
							ObservingService.postNotification("on_beingridingsuccess", null);
							dbClient.updateRoute(S.routeIndex, routeId, dbClient.getSQLiteDatabase());
							dbClient.updateLive(S.routeIndex, routeId, dbClient.getSQLiteDatabase());
							dbClient.updateRecord(S.routeIndex, routeId, dbClient.getSQLiteDatabase());
							sendRecords(routeId);
						}
					}
					catch (Exception e)
					{
						isSending = false;
						e.printStackTrace();
					}
				}

				public void getException(Exception ex)
				{
					isSending = false;
				}

			}, parameters.toArray(new NameValuePair[parameters.size()]));
		}

	}

	/**
	 * Atomic test-and-set under the activity lock. It returns false while a send is running. Every
	 * caller that gets true must set isSending back to false on each path, or no later send can
	 * run.
	 */
	private synchronized boolean beginSending()
	{
		if (isSending)
		{
			return false;
		}
		isSending = true;
		return true;
	}

	/**
	 * Sends the records still waiting for the route and then marks them as sent (1) or not sent
	 * (0), depending on the callback result.
	 */
	private void sendRecords(final int routeId)
	{
		if (beginSending())
		{

			// While stopping, the flag is released at once and nothing is sent; the stop path
			// uploads on its own.
			if (isStoping)
			{
				isSending = false;
			}
			else
			{
				recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient.getSQLiteDatabase(), routeId);
				Utils.sendCacheLocation(S.getRouteId(), recordListWaitForSend, new Utils.onSendCacheLocationCallback()
				{

					public void done(boolean result, Bundle b)
					{
						if (!result)
						{
							// 发送所有都失败 标记为没有发送成功
							dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), routeId, 0);
						}
						else
						{
							dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), routeId, 1);
						}
						isSending = false;
					}
				});
			}

		}

	}

	private void StartRunning()
	{
		// The persisted flag lets onCreate rebuild the ride if the process dies. The list only
		// feeds the log line in the send task.
		SPUtils.saveBoolean("isOnRiding", true);
		recordList = new ArrayList<Record>();

		// 发送数据时间间隔
		sendRecordTimer = new Timer(true);
		// The configured send interval is both the first delay and the period. In offline mode or
		// without network nothing is sent, and the records stay in the database for the final
		// upload or a manual upload.
		sendRecordTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				Log.i(logTitle, "准备发送数据 一共" + recordList.size() + "个点");

				// With a server route id, waiting records are sent. Otherwise the route is created
				// first, and that call then sends the records itself.
				if (S.hasNetWork && !isChooseOutline)
				{
					if (S.getRouteId() > 0)
					{
						// 发送记录
						sendRecords(S.getRouteId());
					}
					else
					{
						CreateRoute();
					}
				}
			}
		}, appState.getConfigSendTime(), appState.getConfigSendTime());
		// 定位更新用户所在城市

		updateLocationTimer = new Timer(true);
		Log.i(logTitle, "定时器-创建");
		// Starts after 500 ms and repeats every 5 * 60 * 1000 = 300000 ms. It only updates while
		// riding, with a known user location and network.
		updateLocationTimer.schedule(new TimerTask()
		{
			public void run()
			{
				if (S.isOnRiding && S.getUserLocationPoint() != null && S.hasNetWork)
				{

					updateUserLocation();
				}

			}
		}, 500, 5 * 60 * 1000);

		// 定位
		receiver = new GetLocationReceiver();
		// The receiver hears the location broadcasts. The service is then started with locSwitch
		// true, which the end paths send as false to stop it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.gps");
		context_this.registerReceiver(receiver, filter);

		// The same action string is used with locSwitch false in the handler and in onNewIntent.
		Intent intent2 = new Intent("cc.ralnenex.service.ralnenexService");
		intent2.putExtra("locSwitch", true);
		startService(intent2);
	}

	public void doSpeed()
	{
		// A weak signal shows dashes and leaves the maximum unchanged. Otherwise the current speed
		// is read from the shared user location point and the maximum is raised.
		if (locstate == LocState.weak)
		{
			tv_nowspeed.setText("---");
		}
		else
		{
			nowSpeedBetweenGps = S.getUserLocationPoint().getSpeed();
			if (maxSpeedBetweenGps < nowSpeedBetweenGps)
			{
				maxSpeedBetweenGps = nowSpeedBetweenGps;
			}
			tv_nowspeed.setText(String.format("%.2f", nowSpeedBetweenGps));
		}

		// The home-screen widget receives the current display texts for average speed, distance
		// and time.
		Intent intent = new Intent();
		intent.setAction("com.wd.appWidgetUpdate");
		intent.putExtra("speed", tv_runavaspeed_big.getText().toString());
		intent.putExtra("distance", tv_totaldistance.getText().toString());
		intent.putExtra("tvtime", tv_cm_time.getText().toString());
		sendBroadcast(intent);
	}

	public void doLocation(Record record)
	{
		// Handles one stored location record. It updates the type icon, and once GPS has been
		// flagged as found it updates the map, statistics and speed. While riding it either begins
		// the route on the first fix or stores the fix as a record to upload.
		nowLocation = new LocationPoint(record);
		nowrecord = record;

		// 写入定位类型
		if (nowLocation.getLoctype() == LocationPoint.LocType.gps && iv_loctype.getId() != 61)
		{
			// The id check means the background is set only when the location type changes.
			iv_loctype.setBackgroundResource(R.drawable.bygps);
			iv_loctype.setId(61);
		}
		else if (nowLocation.getLoctype() == LocationPoint.LocType.wifi && iv_loctype.getId() != 161)
		{
			iv_loctype.setBackgroundResource(R.drawable.bywifi);
			iv_loctype.setId(161);
		}
		// 第一时间开始记录距离 (当gps信号弱的时候，不必重新规划计算距离)
		if (S.isHasGetGPSLocation())
		{
			// 如果没有自动停止的广播
			if (!iv.getContentDescription().equals("true"))
			{
				// Runs once per screen: the content description becomes "true", so later fixes
				// skip this block.
				iv.clearAnimation();
				iv.setBackgroundResource(R.drawable.autostop_gone);
				iv.setContentDescription("true");
				// 当闪退重启时，只有当定位到才开始计时
				if (isRestart || isCrash)
				{
					// After a crash or restart the handler start message is never sent, because
					// hasSendBeginRiding is already true. The chronometers are started here
					// instead, from the base that was restored.
					cm_time.start();
					cm_time_big.start();
					Intent intentW = new Intent();
					intentW.setAction("com.wd.appWidgetUpdate");
					intentW.putExtra("start", true);
					intentW.putExtra("base", cm_time.getBase());
					sendBroadcast(intentW);
				}
			}
			markCurrLocation();
			doSpeed();

			// While the mode dialog is still open, fixes move the markers but do not begin the
			// ride.
			if (S.isOnRiding)
			{

				if (hasSendBeginRiding == false)
				{
					// 启动计时器
					handler.sendEmptyMessage(iAfterSendBeginRidingSuccess);
					// The handler message is queued and handled after this method returns, so
					// beginRidingHttp runs before the chronometer is reset to now.
					if (appState.getUser_2().getCityName() == null)
					{
						if (S.hasNetWork)
						{
							// The city is looked up from the shared user location only when none
							// is known and there is network. An IOException still begins the ride,
							// just without a city.
							android.location.Geocoder gc = new android.location.Geocoder(context_this, Locale.getDefault());
							try
							{
								List<android.location.Address> addresses = gc.getFromLocation(S.getUserLocationPoint().getLatitude(),
										S.getUserLocationPoint().getLongitude(), 1);
								StringBuilder sb = new StringBuilder();
								if (addresses.size() > 0 && addresses.get(0).getLocality() != null)
								{
									android.location.Address address = addresses.get(0);

									sb.append(address.getLocality());
									appState.getUser_2().setCityName(sb.toString());
								}
								beginRidingHttp();
							}
							catch (IOException e)
							{
								beginRidingHttp();

							}
						}
						else
						{
							beginRidingHttp();
						}
					}
					else
					{
						beginRidingHttp();
					}
					// Set after the request is started, so the next fix is stored as a record
					// instead of starting another route.
					hasSendBeginRiding = true;
				}
				else
				{

					// 保存数据
					JSONObject user = new JSONObject();
					// Rows carry the route index as well as the route id, which may still be -1
					// here. CreateRoute later rewrites the id of the rows stored under the index.
					try
					{
						user.put("distance", nowLocation.getDistanceFromLastLoc());
						user.put("altitude", nowLocation.getAltitude());
						user.put("record_time", record.getRecord_time());
						user.put("route_id", S.getRouteId());
						user.put("route_index", S.routeIndex);
						user.put("longitude", nowLocation.getLongitude());
						user.put("latitude", nowLocation.getLatitude());
						user.put("speed", nowLocation.getSpeed());
						dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

			}
		}
	}

	private void saveFaildRecord(JSONObject obj)
	{
		// Stores a request that could not go out. A createRoute request becomes a local route row
		// marked as not created, and S.routeIndex is reloaded from the database. A saveRecord
		// request is stored under the current index. Other types, or objects without data, are
		// ignored.
		JSONObject data = null;
		try
		{
			if (obj.has("data"))
			{
				data = obj.getJSONObject("data");
			}

			if (data != null)
			{
				String type = null;
				if (obj.has("type"))
				{
					type = obj.getString("type");
				}
				if (type != null)
				{
					// The local route row gives the index that all later records use, and
					// CreateRoute uploads it later.
					if (type.equals("createRoute"))
					{
						// 标记为没有开始
						data.put("isCreate", "0");
						dbClient.insertRoute(data, dbClient.getSQLiteDatabase());
						// 取得当前的routeIndex
						S.routeIndex = dbClient.searchCurrentRouteIndex(dbClient.getSQLiteDatabase());
						// 将路书下的所有保存在离线中
						dbClient.searchRouteLiveBeforeRouteSendSuccess(dbClient.getSQLiteDatabase());
					}
					else if (type.equals("saveRecord"))
					{
						// Stamped with the current index so the record belongs to the local route.
						data.put("route_index", S.routeIndex);
						dbClient.insertRecord(data, dbClient.getSQLiteDatabase());
					}
				}
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	/*
	 * 第一次点击开始骑行
	 */
	private void beginRidingHttp()
	{
		// 上传建立路书
		int code = 0;
		// Builds the createRoute request from the first fix. Offline or without network it is
		// stored at once. Otherwise it is posted, and any failed, unsuccessful or unparsable reply
		// stores it the same way, so the send timer can create the route later.
		try
		{
			code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
		}
		String device_detail = "android/" + android.os.Build.VERSION.RELEASE + "/v" + code + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL;

		final JSONObject obj = new JSONObject();
		try
		{
			JSONObject user = new JSONObject();
			user.put("user_id", appState.getUser_2().getId());
			Log.i("google", appState.getUser_2().getId() + "");
			user.put("distance", 0);
			user.put("altitude", nowLocation.getAltitude());
			user.put("record_time", Utils.getNowTime());
			// -1 until the server assigns an id; the route row is then linked to the route index
			// instead.
			user.put("route_id", -1);// 启动时刻产生路书索引
			user.put("longitude", nowLocation.getLongitude());
			user.put("latitude", nowLocation.getLatitude());

			user.put("liveContent", startRidingContent);
			user.put("riding_type", riding_type);
			// Milliseconds are converted to seconds. For example, 5000 becomes 5 and 300000
			// becomes 300, with the send interval written as a string.
			user.put("collectInterval", appState.getConfigLocationTime() / 1000);
			user.put("sendInterval", appState.getConfigSendTime() / 1000 + "");
			user.put("visibleType", routePrivate);
			if (equipment_id > 0)
			{
				user.put("equipment_id", equipment_id);
			}
			user.put("isIOS", "0");
			user.put("device_detail", device_detail);

			obj.put("type", "createRoute");
			obj.put("data", user);
			obj.put("userid", appState.getUser_2().getId());
			Log.i("google", "id=" + appState.getUser_2().getId());
			obj.put("liveContent", startRidingContent);
			Log.i(logTitle, "beginRiding  " + obj.toString());

		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
		// 点击开始骑行发送数据 新建记录
		if (isChooseOutline || !S.hasNetWork)
		{
			// The same stored request is what CreateRoute uploads later from the timer.
			Log.i(logTitle, "没有网络");
			saveFaildRecord(obj);

		}
		else
		{
			HTTPUtils.httpPost("services/mobile/createRoute.shtml", new ResultJSONListener()
			{
				public void getJSON(JSONObject json)
				{
					try
					{
						// A reply without a success field counts as a failure and is stored
						// offline.
						if (!json.has("success"))
						{

							saveFaildRecord(obj);
							Log.i(logTitle, json.optString("data"));
						}
						else
						{
							if (json.getBoolean("success"))
							{

								// Only a positive id counts as a created route. A success reply
								// with an id of 0 or less changes nothing further.
								S.setRouteId(json.getInt("routeId"));
								if (S.getRouteId() > 0)
								{
									isStartRidingSuccess = true;
									// 开始发送微博
									Message msg = new Message();
									// The live id from the reply goes into arg1, so the start post
									// can link to this live entry.
									msg.what = iSendWeibo;
									msg.arg1 = Integer.parseInt(json.getString("liveId"));
									handler.sendMessage(msg);

									// The local route row is stored with isCreate "1" and the
									// server id, and S.routeIndex is reloaded from the database.
									JSONObject data = obj.getJSONObject("data");
									data.put("isCreate", "1");
									data.put("route_id", S.getRouteId());

									dbClient.insertRoute(data, dbClient.getSQLiteDatabase());
									// 取得当前的routeIndex
									S.routeIndex = dbClient.searchCurrentRouteIndex(dbClient.getSQLiteDatabase());
									dbClient.searchRouteLiveBeforeRouteSendSuccess(dbClient.getSQLiteDatabase());
								}
							}
							else
							{
								saveFaildRecord(obj);
							}
						}

					}
					catch (JSONException e)
					{
						saveFaildRecord(obj);
						e.printStackTrace();
					}
				}

				public void getException(Exception ex)
				{

					// Network errors store the request offline before the default handling runs.
					saveFaildRecord(obj);
					super.getException(ex);
				}

			}, new BNVP("route.create_date", Utils.getNowTime()),
					new BNVP("route.visibleType", routePrivate + ""),
					new BNVP("route.user_id", appState.getUser_2().getId() + ""),
					new BNVP("route.riding_type", riding_type + ""),
					new BNVP("latitude", nowLocation.getLatitude() + ""),
					new BNVP("longitude", nowLocation.getLongitude() + ""),
					new BNVP("route.collectInterval", appState.getConfigLocationTime() / 1000 + ""),
					new BNVP("route.sendInterval", appState.getConfigSendTime() / 1000 + ""),
					new BNVP("startLiveContent", startRidingContent), new BNVP("route.isIOS", "0"),
					new BNVP("route.device_detail", device_detail),
					new BNVP("route.equipment_id", equipment_id > 0 ? equipment_id + "" : null),
					new BNVP("city", appState.getUser_2().getCityName()));
		}
	}

	/**
	 * Shows whether the Tencent post worked. The message object must be a map whose flag is "1" on
	 * success.
	 */
	private Handler tencentWeiboHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			@SuppressWarnings("unchecked")
			HashMap<String, String> obj = (HashMap<String, String>) msg.obj;
			if (obj.get("flag").toString().equals("1"))
			{
				Toast.makeText(context_this, "腾讯微博发送成功", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(context_this, "腾讯微博发送失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Shows whether the Sina post worked, using the boolean flag in the message data.
	 */
	private Handler weiboHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.getData().getBoolean("flag"))
			{
				Toast.makeText(context_this, "微博发送成功", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(context_this, "微博发送失败", Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * Main-thread handler created with the activity. It dispatches end-button (0), close-screen
	 * (11), start-post, timer-start and end-post messages.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(final Message msg)
		{
			super.handleMessage(msg);

			if (msg.what == 0)
			{
				// Ending before the ride began abandons it: the flags are cleared, the location
				// service is stopped and the main screen opens. After the ride began, only the end
				// screen opens and this activity keeps recording until onNewIntent receives
				// isneedstop or isdrop.
				if (!hasSendBeginRiding)
				{
					S.isOnRiding = false;
					SPUtils.saveBoolean("isOnRiding", false);
					Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
					intentclose.putExtra("locSwitch", false);
					startService(intentclose);
					Intent intent_it = new Intent(context_this, MainActivity.class);
					startActivity(intent_it);
					finish();
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				else
				{

					Intent intent_it = new Intent(context_this, EndRidingActivity.class);
					intent_it.putExtra("time", totaltime);
					intent_it.putExtra("tv_time", tv_cm_time.getText().toString());
					// Distance in km with two decimals. For example, 12345 m gives "12.35". The
					// altitude text is passed as alatitude.
					intent_it.putExtra("distance", String.format("%.2f", (double) (totaldistance / 1000)));
					intent_it.putExtra("maxspeed", String.format("%.2f", maxSpeedBetweenGps));
					intent_it.putExtra("avaspeed", tv_currentspeed.getText());
					intent_it.putExtra("alatitude", tv_totalspeed.getText());
					intent_it.putExtra("maxalatitude", String.format("%.2f", maxAltitude));

					startActivity(intent_it);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

				}
			}
			else if (msg.what == 11)
			{
				// Closes the ride screen: dismisses any progress dialog, clears the GPS flag,
				// brings the existing main screen to the front and finishes.
				if (progressDialog != null)
				{
					progressDialog.dismiss();
				}

				S.setHasGetGPSLocation(false);

				Intent setIntent = new Intent(context_this, MainActivity.class);
				setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(setIntent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				Log.i(logTitle, "关闭骑行页面");
			}
			else if (msg.what == iSendWeibo)
			{
				// 发送微博
				if (isNeedSendWeibo)
				{

					// Posts only when the launch bundle asked for it, the stored preference is on
					// and the account is connected. With a route id, the text gets a link to the
					// route page with the live id.
					SharedPreferences sp = getSharedPreferences("usersDefaults", Context.MODE_PRIVATE);
					if (sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false)
							&& appState.getUser_2().isSinaWeiboConnected())
					{
						if (S.getRouteId() > 0)
						{
							cc.ralnenex.utils.Utils.postSina(
									(weiboText + " " + S.getHttpServerHost(GaoDeRunningActivityCopyof.this) + "user/route/"
											+ S.getRouteId() + ".shtml" + "?live_id=" + msg.arg1), null, msg.arg1 + "", weiboHandler);
						}
						else
						{
							cc.ralnenex.utils.Utils.postSina(weiboText, null, msg.arg1 + "", weiboHandler);
						}
					}
					if (sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false)
							&& appState.getUser_2().isTencentWeiboConnected())
					{
						if (S.getRouteId() > 0)
						{
							cc.ralnenex.utils.Utils.postTencent((weiboText + " " + S.getHttpServerHost(GaoDeRunningActivityCopyof.this)
									+ "user/route/" + S.getRouteId() + ".shtml" + "?live_id=" + msg.arg1), null, msg.arg1 + "", tencentWeiboHandler);
						}
						else
						{
							cc.ralnenex.utils.Utils.postTencent(weiboText, null, msg.arg1 + "", tencentWeiboHandler);
						}
					}

				}

			}

			else if (msg.what == iAfterSendBeginRidingSuccess)
			{
				// The ride clock starts at the first fix, not at screen start. The base is sent to
				// the widget so it counts from the same moment.
				cm_time.setBase(SystemClock.elapsedRealtime());
				cm_time_big.setBase(cm_time.getBase());
				cm_time.start();
				cm_time_big.start();
				cm_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
				{
					public void onChronometerTick(Chronometer chronometer)
					{
						if ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 % 60 == 0)
						{
							long time_sec = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
							String showtime = ((time_sec / 3600 > 9) ? (time_sec / 3600) : ("0" + time_sec / 3600)) + ":"
									+ ((time_sec / 60 % 60 > 9) ? (time_sec / 60 % 60) : ("0" + time_sec / 60 % 60));

						}

					}

				});
				// 更新小部件数据
				Intent intentW = new Intent();
				intentW.setAction("com.wd.appWidgetUpdate");
				intentW.putExtra("start", true);
				intentW.putExtra("base", cm_time.getBase());
				context_this.sendBroadcast(intentW);
			}
			else if (msg.what == iSendEndRidingWeibo)
			{
				Log.i(logTitle, "准备发送结束微博");
				// The end post text replaces the start text. Each target is decided from the
				// stored preferences and account links, and WeChat also needs app support.
				weiboText = endWeiboRidingContent;
				Bundle b = msg.getData();

				final String liveId = b.getString("liveId");
				final String mapAddress = b.getString("mapAddress");
				SharedPreferences sp = getSharedPreferences("usersDefaults", Context.MODE_PRIVATE);
				// 是否发送新浪微博
				final Boolean isNeedSinaWeibo = sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false)
						&& appState.getUser_2().isSinaWeiboConnected();
				// 是否发送腾讯微博
				final Boolean isNeedQQWeibo = sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false)
						&& appState.getUser_2().isTencentWeiboConnected();
				// 是否发送微信朋友圈
				Boolean isNeedWeixin;
				if (sp.getBoolean("liveSendToWeixin", false))
				{
					if (WeixinUtils.isWXAppSupportAPI(context_this))
					{
						isNeedWeixin = true;
					}
					else
					{
						isNeedWeixin = false;
					}

				}
				else
				{
					isNeedWeixin = false;
				}
				if (isNeedSinaWeibo || isNeedQQWeibo || isNeedWeixin)
				{

					// 下载图片
					final String endDistance = String.format("%.2f", (double) (totaldistance / 1000));
					// The distance, speed and time texts are captured now and drawn onto the
					// downloaded map image.
					final String endAvaspeed = tv_currentspeed.getText().toString();
					final String endTime = tv_cm_time.getText().toString();
					final Boolean b1 = isNeedWeixin;
					BitmapDeal.downLoadMap(context_this, mapAddress, new BitmapDeal.endWeiboPhotoStateListener()
					{
						public void onEndWeiboPhoto(boolean result, Bitmap composeBitmap)
						{

							// With a route id, the posts link to the route page with the live id.
							// All of them use the composed image saved at the fixed sdcard path.
							if (S.getRouteId() > 0)
							{
								if (isNeedSinaWeibo)
								{
									cc.ralnenex.utils.Utils.postSinaImage(
											(weiboText + " " + S.getHttpServerHost(GaoDeRunningActivityCopyof.this) + "user/route/"
													+ S.getRouteId() + ".shtml" + "?live_id=" + liveId), "/sdcard/qiji/endweibo.png", liveId,
											weiboHandler);
								}
								if (isNeedQQWeibo)
								{
									cc.ralnenex.utils.Utils.postTencent((weiboText + " "
											+ S.getHttpServerHost(GaoDeRunningActivityCopyof.this) + "user/route/" + S.getRouteId()
											+ ".shtml" + "?live_id=" + liveId), "/sdcard/qiji/endweibo.png", liveId, tencentWeiboHandler);
								}
							}
							else
							{
								if (isNeedSinaWeibo)
								{
									cc.ralnenex.utils.Utils.postSinaImage(weiboText, "/sdcard/qiji/endweibo.png", liveId, weiboHandler);
								}
								if (isNeedQQWeibo)
								{
									cc.ralnenex.utils.Utils.postTencent(weiboText, "/sdcard/qiji/endweibo.png", liveId, tencentWeiboHandler);
								}
							}

							if (b1)
							{
								// 发送微信朋友圈

								boolean res = WeixinUtils.sendBitmap(context_this, WeixinUtils.WeixinType.timeline, composeBitmap, weiboText, weiboText);
								if (!res)
								{
									Toast.makeText(context_this, "发送到微信失败了", Toast.LENGTH_LONG).show();
								}

							}

						}
					}, endAvaspeed, endDistance, endTime);

				}
				// The close message is sent right after the image download starts, without waiting
				// for the posts.
				handler.sendEmptyMessage(11);
			}
		}

	};

	View.OnClickListener btnonclicklistener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Fast double taps are ignored before any button is handled.
			if (!Utils.isFastDoubleClick())
			{
				switch (v.getId())
				{
				case R.id.returnbtn:
					onBackPressed();
					break;
				case R.id.mapzoomin:
					// mapzoomin steps the zoom level down by one while above the map minimum, and
					// mapzoomout steps it up while below the maximum. For example, a camera at 16
					// goes to 15 on the first press.
					if (nowZoom < 0)
					{
						nowZoom = aMap.getCameraPosition().zoom;
					}
					if (nowZoom > aMap.getMinZoomLevel())
					{
						nowZoom = nowZoom - 1;
						aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
					}
					break;
				case R.id.mapzoomout:
					if (nowZoom < 0)
					{
						nowZoom = aMap.getCameraPosition().zoom;
					}
					if (nowZoom < aMap.getMaxZoomLevel())
					{
						nowZoom = nowZoom + 1;
						aMap.animateCamera(CameraUpdateFactory.zoomTo(nowZoom));
					}
					break;
				case R.id.ridingrunnig_goridingbtn:
					Log.i(logTitle, "EndRidingActivity 启动");
					// Sends message 0 instead of acting directly, so the handler picks abandon or
					// end screen.
					if (_singleClickEnable)
					{
						_singleClickEnable = false;
						handler.sendEmptyMessage(0);
					}
					break;
				case R.id.livepublishbtn:
					if (_singleClickEnable)
					{
						_singleClickEnable = false;
						Intent in = new Intent(context_this, LivePublishActivity.class);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					break;
				case R.id.locationbtn:
					if (nowLatLng != null)
					{
						moveCamera(nowLatLng);
					}
					break;
				case R.id.compassbtn:
					// 只有地图放大时才能切换指南针
					if (zoomBtn.isSelected())
					{
						// The compass toggle works only in the big map and switches sensor-driven
						// map rotation on or off.
						if (compassBtn.isSelected())
						{
							compassBtn.setSelected(false);
							aMapEx.setRotateWithSensor(false);
						}
						else
						{
							compassBtn.setSelected(true);
							aMapEx.setRotateWithSensor(true);
						}
					}
					break;
				case R.id.aroundbtn:
					if (_singleClickEnable)
					{
						_singleClickEnable = false;
						Intent in;
						// Opens the Google Map version only when it is enabled and AMap is not the
						// default; otherwise the AMap version opens.
						if (appState.isGoogleMapEnable() && !appState.isGaoDeMapDefault())
						{
							in = new Intent(context_this, GMapRoundDetailActivity.class);
						}
						else
						{
							in = new Intent(context_this, RoundDetailActivity.class);
						}
						in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(in);
					}
					break;
				case R.id.morebtn:
					// The dimmed overlay is hidden again by the popup's dismiss listener.
					rl_semicolo.setVisibility(View.VISIBLE);
					showPopupWindow();
					break;
				default:
					break;
				}
			}
		}
	};

	// 更多选择列表
	public void initPopupWindow()
	{
		// Builds the menu popup: full width, a quarter of the screen high, anchored at the bottom
		// left. Item 0 opens the route list, and item 1 exists only after a route was loaded.
		popupWindow = new PopupWindow(context_this);
		int height = (int) (appState.getDmheightPixels() / 4.0);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context_this).inflate(R.layout.run_more_dialog, null);

		RelativeLayout rl_closemore = (RelativeLayout) layout.findViewById(R.id.rl_close_more);

		rl_closemore.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View arg0)
			{
				popupWindow.dismiss();
			}
		});
		lv_morelist = (ListView) layout.findViewById(R.id.run_more_list);
		lv_more_adapter = new RunMenuAdapter(context_this, listMoreBtn);
		lv_morelist.setAdapter(lv_more_adapter);
		lv_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Tapping item 0 also clears the badge preference, so the badge does not come
				// back.
				if (arg2 == 0)
				{
					if (SPUtils.getBooleanDefalse("dynamicrunmore"))
					{
						ImageView iv = (ImageView) findViewById(R.id.icon_dynamic);
						iv.setVisibility(View.GONE);
						SPUtils.saveBoolean("dynamicrunmore", false);
					}
					Intent in = new Intent(context_this, RouteListActivity.class);
					if (followRoute_id > 0)
					{
						in.putExtra("followRoute_id", followRoute_id);
					}
					startActivity(in);
				}
				// Toggles the followed route. The hidden state redraws only the own track, and the
				// shown state draws it again from the stored point list. The item title swaps
				// between show and hide.
				if (arg2 == 1)
				{
					if (!isFavRouteHide)
					{
						HideRouteLine();
						Map<String, Object> map;
						map = new HashMap<String, Object>();
						map.put("title", "显示轨迹");
						map.put("icon", R.drawable.slt_btn_run_loadroute);
						listMoreBtn.set(1, map);
						lv_more_adapter.notifyDataSetChanged();
						hasLoadRoundRoute = true;
					}
					else
					{
						DrawRouteLine();
						Map<String, Object> map;
						map = new HashMap<String, Object>();
						map.put("title", "隐藏轨迹");
						map.put("icon", R.drawable.slt_btn_run_loadroute);
						listMoreBtn.set(1, map);
						lv_more_adapter.notifyDataSetChanged();
						hasLoadRoundRoute = true;
					}
					// Same as negating the flag.
					isFavRouteHide = !isFavRouteHide ? true : false;

				}

				popupWindow.dismiss();
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			public void onDismiss()
			{
				rl_semicolo.setVisibility(View.GONE);
			}
		});

		// A background drawable is set so the popup, being outside-touchable, closes on a touch
		// outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		popupWindow.setHeight(height);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);

		popupWindow.setAnimationStyle(R.style.AnimationPreview);

	}

	public void showPopupWindow()
	{
		popupWindow.showAtLocation(findViewById(R.id.rl_run_main), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	private void setUpMap()
	{
		// The map comes from the layout's fragment. AMapEx needs a loaded map, so it is created in
		// the load callback and stays null until then.
		if (aMap == null)
		{
			aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		}
		if (aMap.getUiSettings() != null)
		{
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.getUiSettings().setCompassEnabled(true);
			aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener()
			{
				public void onMapLoaded()
				{
					aMapEx = new AMapEx(context_this, aMap);
				}
			});
		}

		// With a known user location the map starts there at zoom 16 with a start marker.
		// Otherwise it starts at fixed coordinates at zoom 4.
		if (S.getUserLocationPoint() != null)
		{
			nowLatLng = new LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng)
					.zoom(16f) // Sets the zoom
					.bearing(0)
					.tilt(0)
					.build()));
			defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
		}
		else
		{

			nowLatLng = new LatLng(30.658601, 104.064855);
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng)
					.zoom(4) // Sets the zoom
					.bearing(0)
					.tilt(0) // Sets the tilt of the camera to 0 degrees
					.build()));

		}
	}

	private void moveCamera(LatLng moveLatLng)
	{
		// Keeps the current zoom; bearing and tilt are always reset to 0.
		moveCamera(moveLatLng, aMap.getCameraPosition().zoom);
	}

	private void moveCamera(LatLng moveLatLng, float xzoom)
	{
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(moveLatLng)
				.zoom(xzoom) // Sets the zoom
				.bearing(0)
				.tilt(0)
				.build()));
	}

	private void CountDownTimeAnim()
	{

		final RelativeLayout rl_time = (RelativeLayout) findViewById(R.id.rl_chrometime);
		final TextView tv = (TextView) findViewById(R.id.chrometime);
		// No countdown after a crash or restart. Otherwise the text fades in six times over about
		// 6 s (one run plus five repeats).
		if (isCrash || isRestart)
		{
			rl_time.setVisibility(View.GONE);
		}
		else
		{

			AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
			// 渐变时间
			alphaAnimation2.setDuration(1000);
			alphaAnimation2.setRepeatCount(5);
			alphaAnimation2.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationStart(Animation animation)
				{
				}

				public void onAnimationRepeat(Animation animation)
				{
					// Each repeat lowers the digit: 5 repeats show 4, 3, 2, 1 and then Go!.
					tvi--;
					if (tvi == 0)
					{
						tv.setText("Go!");
					}
					else
					{
						tv.setText(tvi + "");
					}
				}

				public void onAnimationEnd(Animation animation)
				{
					rl_time.setVisibility(View.GONE);
				}
			});
			tv.startAnimation(alphaAnimation2);

		}
	}

	@Override
	public void onBackPressed()
	{
		// While riding, back brings the main screen forward and this screen keeps recording.
		// Otherwise the screen finishes.
		if (S.isOnRiding)
		{
			Log.i(logTitle, "isOnRiding返回onBackPressed Called");
			Intent setIntent = new Intent(context_this, MainActivity.class);
			setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(setIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		else
		{
			Log.i(logTitle, "isNotOnRiding返回finish");
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.i(logTitle, "回到骑行页面");
		super.onNewIntent(intent);
		if (intent.getExtras() != null)
		{
			Bundle bundle = intent.getExtras();
			// Drop ends the ride without a final record: flags cleared, clocks stopped, widget
			// told, receiver, service and timers stopped, then the screen closes.
			if (bundle.get("isdrop") != null && bundle.getBoolean("isdrop"))
			{
				progressDialog = ProgressDialog.show(context_this, null, "正在放弃轨迹中", true, false);
				S.isOnRiding = false;
				SPUtils.saveBoolean("isOnRiding", false);
				cm_time.stop();
				cm_time_big.stop();
				Intent intentW = new Intent();
				intentW.setAction("com.wd.appWidgetUpdate");
				intentW.putExtra("start", false);
				intentW.putExtra("stop", true);
				intentW.putExtra("base", cm_time.getBase());
				context_this.sendBroadcast(intentW);

				// After this, onDestroy's unregister call throws IllegalArgumentException, which
				// it catches.
				context_this.unregisterReceiver(receiver);
				Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
				intentclose.putExtra("locSwitch", false);
				startService(intentclose);
				if (sendRecordTimer != null)
				{
					sendRecordTimer.cancel();
				}
				if (updateLocationTimer != null)
				{
					updateLocationTimer.cancel();
				}

				progressDialog.dismiss();
				handler.sendEmptyMessage(11);
			}
			else if (bundle.get("isneedstop") != null && bundle.getBoolean("isneedstop"))
			{
				// 点击确认结束后dialog.show
				Log.i(logTitle, "收到结束骑行的消息了");
				progressDialog = ProgressDialog.show(context_this, null, "正在结束骑行中", true, false);
				Log.i(logTitle, "准备发送数据剩余轨迹数据");
				JSONObject user;
				// Fills the end text templates. For example, #distance# becomes km with one
				// decimal (12345 m gives "12.3") and #time# becomes hours with the pattern #0.#
				// (5400 s gives "1.5", 3600 s gives "1").
				if (bundle.getBoolean("hascontent"))
				{
					// 获取一波用户输入的信息
					DecimalFormat formater = new DecimalFormat();
					formater.applyPattern("#0.#");
					endRidingContent = (bundle.getString("content")).replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
					endWeiboRidingContent = (bundle.getString("weibocontent")).replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
					float time = (float) (totaltime / 3600);
					endRidingContent = endRidingContent.replaceAll("#time#", formater.format(time));
					endWeiboRidingContent = endWeiboRidingContent.replaceAll("#time#", formater.format(time));
				}
				// 停止
				S.isOnRiding = false;
				// The flag is cleared in memory and in preferences before the final upload, so a
				// relaunch does not resume this ride.
				SPUtils.saveBoolean("isOnRiding", false);

				cm_time.stop();
				cm_time_big.stop();
				Intent intentW = new Intent();
				intentW.setAction("com.wd.appWidgetUpdate");
				intentW.putExtra("start", false);
				intentW.putExtra("stop", true);
				intentW.putExtra("base", cm_time.getBase());
				context_this.sendBroadcast(intentW);

				// Everything that could add or send records is stopped before the final record is
				// written.
				context_this.unregisterReceiver(receiver);
				Intent intentclose = new Intent("cc.ralnenex.service.ralnenexService");
				intentclose.putExtra("locSwitch", false);
				startService(intentclose);
				if (sendRecordTimer != null)
				{
					sendRecordTimer.cancel();
				}
				if (updateLocationTimer != null)
				{
					updateLocationTimer.cancel();
				}
				// 取得时间
				Date nowTime = new Date();
				// This timestamp is used only when there is no last record to take the time from.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
				String nowTimeStr = format.format(nowTime);

				// A ride restored after a crash has no point until a new fix arrives; it then ends on
				// its last stored point, and with none stored it gets no final record.
				if (nowLocation == null)
				{
					nowrecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);
					if (nowrecord != null)
					{
						nowLocation = new LocationPoint(nowrecord);
					}
				}

				// The stop record carries isStop "1", the end text and an optional title.
				// isStoping is set first, so the timer's sendRecords stops sending.
				user = new JSONObject();
				if (nowLocation != null)
				{
					try
					{
						if (bundle.getString("routeTitle") != null)
						{
							user.put("routeTitle", bundle.getString("routeTitle"));
						}
						user.put("isStop", "1");
						user.put("liveContent", endRidingContent);
						user.put("distance", nowLocation.getDistanceFromLastLoc());
						user.put("altitude", nowLocation.getAltitude());
						if (nowrecord != null)
						{
							user.put("record_time", nowrecord.getRecord_time());
						}
						else
						{
							user.put("record_time", nowTimeStr);
						}

						user.put("route_id", S.getRouteId());
						user.put("route_index", S.routeIndex);
						user.put("longitude", nowLocation.getLongitude());
						user.put("latitude", nowLocation.getLatitude());
						user.put("speed", nowLocation.getSpeed());
						isStoping = true;
						dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

				// Offline or without network, the route is marked in the database and the screen
				// closes. The route index is reset to its no-route value.
				if (!S.hasNetWork || isChooseOutline)
				{
					Toast.makeText(context_this, "当前轨迹已保存到离线数据中", Toast.LENGTH_LONG).show();
					dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
					S.routeIndex = Integer.MAX_VALUE;
					S.isOnRiding = false;
					SPUtils.saveBoolean("isOnRiding", false);
					handler.sendEmptyMessage(11);

				}
				else
				{
					// 发送剩余轨迹
					if (S.getRouteId() > 0)
					{

						// With a server route, all waiting records, including the stop record, are
						// sent. On failure they are marked unsent and the screen closes. On
						// success they are marked sent and the end post message follows, carrying
						// the callback bundle with liveId and mapAddress, and that message closes
						// the screen.
						recordListWaitForSend = dbClient.selectRecordWaitForSend(dbClient.getSQLiteDatabase(), S.getRouteId());
						Utils.sendCacheLocation(S.getRouteId(), recordListWaitForSend, new Utils.onSendCacheLocationCallback()
						{
							public void done(boolean result, Bundle b)
							{
								Log.i(logTitle, "发送剩余数据回调");
								if (!result)
								{
									// 发送所有都失败 标记为没有发送成功
									dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(), 0);
									// 更新路书发送状态,成功就可以在首页显示
									dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);
									S.routeIndex = Integer.MAX_VALUE;
									S.isOnRiding = false;
									SPUtils.saveBoolean("isOnRiding", false);
									handler.sendEmptyMessage(11);
								}
								else
								{
									// 更新路书发送状态,成功就可以在首页显示
									dbClient.updateSendRecordsSuccess(dbClient.getSQLiteDatabase(), S.getRouteId(), 1);
									dbClient.updateSendRouteSuccessState(dbClient.getSQLiteDatabase(), S.getRouteId(), S.routeIndex);

									Log.i(logTitle, "发送结束骑行成功");
									// 发送行程微博
									Message msg = new Message();
									msg.what = iSendEndRidingWeibo;
									msg.setData(b);
									handler.sendMessage(msg);

									S.isOnRiding = false;
									SPUtils.saveBoolean("isOnRiding", false);

									Log.i(logTitle, "通知首页更新数据");
									// Tells the main screen to refresh its list with the finished
									// ride.
									ObservingService.postNotification("on_liveReflash", null);

								}
								// The progress dialog is cancelled in both outcomes.
								if (progressDialog != null)
								{
									progressDialog.cancel();
								}
							}
						});

					}
					else
					{
						// 没有与服务器进行交互
						S.routeIndex = Integer.MAX_VALUE;
						// No route was ever created on the server, so the index is reset and the
						// screen closes without marking any route.
						handler.sendEmptyMessage(11);

					}

				}
			}

		}
	}

	/**
	 * Handles location-service broadcasts. Auto-stop or weak-GPS extras pause the ride clock; any
	 * other broadcast resumes it if paused and then processes every waiting location record.
	 */
	public class GetLocationReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			// 是否是停止
			if (intent.getBooleanExtra("autostop", false) || intent.getBooleanExtra("weakgps", false))
			{
				// Pauses only once per stop. The stored total time for the route index is reloaded
				// so that a resume can restart from it.
				if (!isAutoPause)
				{
					totaltime = dbClient.getRouteTotalTimeFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
					cm_time.stop();
					cm_time_big.stop();
					isAutoPause = true;
					Intent intentW = new Intent();
					intentW.setAction("com.wd.appWidgetUpdate");
					intentW.putExtra("start", false);
					intentW.putExtra("base", cm_time.getBase());
					context_this.sendBroadcast(intentW);
				}

				// 如果之前不是信号弱，那就开始提示信号弱了
				if (!locstate.equals(LocState.weak) && intent.hasExtra("weakgps"))
				{
					// Switches to the weak state only when the broadcast has a weakgps extra and
					// the state was not already weak.
					tv_cm_time.refreshTimer();
					tv_cm_time_big.refreshTimer();
					iv.setBackgroundResource(R.drawable.weakgps);
					locstate = LocState.weak;
					tv_nowspeed.setText("---");

				}
				else
				{
					// 如果没有提示停止提示停止
					if (!locstate.equals(LocState.stop) && !intent.hasExtra("weakgps"))
					{
						// Shows the stop state only once; further stop broadcasts change nothing.
						tv_cm_time.refreshTimer();
						tv_cm_time_big.refreshTimer();
						iv.setBackgroundResource(R.drawable.autostop);
						locstate = LocState.stop;
						tv_nowspeed.setText("0.00");
					}
				}
			}
			else
			{
				locstate = LocState.normal;
				// Resuming rebuilds the base from the stored total time. For example, 600 s gives
				// base = now - 600000 ms, so pause time is not counted.
				if (isAutoPause)
				{
					tv_cm_time.refreshTimer();
					tv_cm_time_big.refreshTimer();
					totaltime = dbClient.getRouteTotalTimeFromRouteIndex(dbClient.getSQLiteDatabase(), S.routeIndex);
					cm_time.setBase(SystemClock.elapsedRealtime() - (int) (totaltime * 1000));
					cm_time.start();
					cm_time_big.setBase(cm_time.getBase());
					cm_time_big.start();

					cm_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
					{
						public void onChronometerTick(Chronometer chronometer)
						{
							long time_sec = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
							if (time_sec % 60 == 0)
							{
								int h = (int) (time_sec / 3600);
								int m = (int) time_sec / 60 % 60;
								String showtime = ((h > 9 ? h : ("0" + h))) + ":" + ((m) > 9 ? (m) : ("0" + (m)));
							}

						}

					});
					isAutoPause = false;
					// 启动图标背景
					iv.setBackgroundResource(R.drawable.autostop_gone);
					Intent intentW = new Intent();
					intentW.setAction("com.wd.appWidgetUpdate");
					intentW.putExtra("start", true);
					intentW.putExtra("base", cm_time.getBase());
					context_this.sendBroadcast(intentW);

				}
				else
				{
					// Without a pause the text timers just advance one step per broadcast.
					tv_cm_time.addOneTimer();
					tv_cm_time_big.addOneTimer();

				}

				// Each waiting record is handled by doLocation and then deleted by its id, so
				// every stored fix is processed exactly once, in the order returned.
				List<Record> records = dbClient.selectServerRecord(dbClient.getSQLiteDatabase());
				Log.i("temp", "收到定位广播" + records.size());
				if (records.size() > 0)
				{
					for (int i = 0; i < records.size(); i++)
					{
						doLocation(records.get(i));
						dbClient.deleteServerRoute(records.get(i).getId(), dbClient.getSQLiteDatabase());
					}
				}

			}

		}
	}

	/**
	 * 加载路线数据得到gps结果
	 *
	 * @param route_id
	 */
	private void LoadRouteDateGet(int route_id)
	{
		// Shows progress, adjusts the menu, then asks the server for the route's points. The
		// progress dialog is closed on success, failure and exceptions.
		countprogressDialog.show("正在导入轨迹");
		// 如果没有加载过
		Map<String, Object> map;
		// The first load renames item 0 to change and appends the hide item at position 1. Later
		// loads only reset item 1 to hide, since it already exists.
		if (!hasLoadRoundRoute)
		{
			map = new HashMap<String, Object>();
			map.put("title", "更换轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.set(0, map);

			hasLoadRoundRoute = true;

			map = new HashMap<String, Object>();
			map.put("title", "隐藏轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.add(map);
			lv_more_adapter.notifyDataSetChanged();
			isFavRouteHide = false;
		}
		else
		{
			map = new HashMap<String, Object>();
			map.put("title", "隐藏轨迹");
			map.put("icon", R.drawable.slt_btn_run_loadroute);
			listMoreBtn.set(1, map);

			lv_more_adapter.notifyDataSetChanged();
			isFavRouteHide = false;
		}
		String urlString = "services/mobile/route/searchRouteDetail.shtml";
		try
		{
			HTTPUtils.httpPost(urlString, new ResultStringListener()
			{
				public void getString(String str)
				{
					try
					{
						Log.i("Alarm", "数据加载成功" + str);
						JSONObject jsonobject = new JSONObject(str);
						// The success field is read as a string, so a JSON boolean true also
						// matches.
						if (jsonobject.getString("success").equals("true"))
						{
							// data.recordList is stored before drawing, so DrawRouteLine and a
							// later show can use it.
							JSONObject jsonobjectmsg = new JSONObject(jsonobject.get("data").toString());
							jsonobjectridingdata = new JSONArray(jsonobjectmsg.get("recordList").toString());
							DrawRouteLine();
						}
						else
						{
							Log.i("Alarm", "数据加载失败");
						}
					}
					catch (Exception e1)
					{
						e1.printStackTrace();
					}
					countprogressDialog.closeProgress();
				}

				public void getException(Exception ex)
				{
					Log.i("Alarm", "数据加载失败");
					countprogressDialog.closeProgress();
					super.getException(ex);
				}

			}, new BasicNameValuePair("id", route_id + ""));
		}
		catch (Exception e)
		{
			Log.i("Alarm", "数据加载失败");
			countprogressDialog.closeProgress();
			e.printStackTrace();
		}
	}

	/*
	 * 绘制导航路线数据
	 */
	private void DrawNavigationRouteLine(List<LatLng> data)
	{
		// Clears the map, redraws the own track and markers, then draws the navigation points in
		// red with start and end markers and fits the camera to them. A single point only centres
		// the map at zoom 15.
		int id = data.size();
		Log.i("send", "数量=" + id);
		countprogressDialog.show();
		aMap.clear();
		if (locList.size() > 1)
		{
			LatLng nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
			aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7));
			defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.defaultMarker()));
			lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
		}
		else
		{
			if (nowLatLng != null)
			{
				defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
			}
		}
		double nowLat, nowLng;
		double maxLat, maxLng, minLat, minLng;
		// 开始位置
		LatLng nowLatLng = data.get(0);
		// The local nowLatLng declared above shadows the field, so navigation points leave the
		// rider's position alone. A local lastLatLng likewise keeps the track's last point intact.
		LatLng lastLatLng = nowLatLng;
		// The bounding box starts at the first point and grows with each later point.
		maxLat = nowLat = (double) nowLatLng.latitude;
		minLat = nowLat;
		maxLng = nowLng = (double) nowLatLng.longitude;
		minLng = nowLng;
		if (data.size() == 1)
		{
			float mapZoom = 15;
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));
			countprogressDialog.closeProgress();
			return;
		}

		for (int i = 1; i < data.size(); i++)
		{
			nowLatLng = data.get(i);
			nowLat = nowLatLng.latitude;
			nowLng = nowLatLng.longitude;

			if (nowLat > maxLat)
			{
				maxLat = nowLat;
			}
			if (nowLng > maxLng)
			{
				maxLng = nowLng;
			}
			if (nowLat < minLat)
			{
				minLat = nowLat;
			}
			if (nowLng < minLng)
			{
				minLng = nowLng;
			}

			lastLatLng = nowLatLng;
		}

		// 画起点结束点标志
		final LatLng liveLatLng1 = data.get(0);
		aMap.addMarker(new MarkerOptions().position(liveLatLng1).title("开始骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
		final LatLng liveLatLng = data.get(data.size() - 1);
		aMap.addMarker(new MarkerOptions().position(liveLatLng).title("结束骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));

		if (data.size() > 1)
		{
			aMap.addPolyline((new PolylineOptions()).addAll(data).color(Color.RED).width(7));
		}
		// The camera first goes to the box centre at zoom 15. Then the listener measures on screen
		// how far the box corner is from the centre and refits the zoom once.
		final LatLng CenterLatLng = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
		final LatLng LeftTopLatLng = new LatLng(maxLat, maxLng);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
		isNeedReZoom = true;
		// 根据屏幕上中心点与角点的距离重新计算缩放级别
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener()
		{

			public void onCameraChange(CameraPosition arg0)
			{
				if (isNeedReZoom)
				{
					isNeedReZoom = false;
					Projection proj = aMap.getProjection();
					Point startPoint = proj.toScreenLocation(LeftTopLatLng);
					Point centerPoint = proj.toScreenLocation(CenterLatLng);

					double xZoom;

					if (Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x)) > Math.abs((double) centerPoint.y)
							/ (centerPoint.y - startPoint.y))
					{
						xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
					}
					else
					{
						xZoom = Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x));
					}
					// Each doubling of the screen ratio adds one zoom level, and 0.7 is subtracted
					// for margin. For example, ratio 2 gives 16 and then 15.3; ratio 0.5 gives 14
					// and then 13.3.
					if (xZoom >= 1)
					{
						xZoom = 15 + Math.log(xZoom) / Math.log(2);
					}
					else if (xZoom < 1)
					{
						xZoom = 15 - Math.log(1 / xZoom) / Math.log(2);
					}
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom - (float) 0.7));
				}
			}

			public void onCameraChangeFinish(CameraPosition arg0)
			{

			}

		});
		countprogressDialog.closeProgress();
	}

	/*
	 * 隐藏路线
	 */
	private void HideRouteLine()
	{
		// Redraws only the own track: the start marker at its first point and the current marker
		// at its last. The followed route's lines and markers are gone after the clear.
		countprogressDialog.show();
		aMap.clear();
		if (locList.size() > 1)
		{
			LatLng nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
			aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7));
			defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.defaultMarker()));
			lastLatLng = new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
		}
		else
		{
			// With fewer than two track points, both markers go to the current position if there
			// is one.
			if (nowLatLng != null)
			{
				defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
			}
		}
		countprogressDialog.closeProgress();
	}

	/*
	 * 绘制路线数据
	 */
	private void DrawRouteLine()
	{
		// Same drawing and zoom fit as the navigation line, but the points come from the stored
		// server JSON, and consecutive duplicate points are skipped. JSON errors are only logged
		// and the progress dialog is still closed.
		countprogressDialog.show();
		double nowLat, nowLng;
		double maxLat, maxLng, minLat, minLng;

		List<LatLng> data = new ArrayList<LatLng>();
		aMap.clear();
		if (locList.size() > 1)
		{
			LatLng nowLatLng = new LatLng(locList.get(0).latitude, locList.get(0).longitude);
			aMap.addPolyline((new PolylineOptions()).addAll(locList).color(Color.BLUE).width(7));
			defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
			nowMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里").snippet("Marker")
					.icon(BitmapDescriptorFactory.defaultMarker()));
			new LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
		}
		else
		{
			if (nowLatLng != null)
			{
				defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
				nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker")
						.icon(BitmapDescriptorFactory.defaultMarker()));
			}
		}

		try
		{
			Log.i("Alarm", "轨迹线路  11>>>" + jsonobjectridingdata.getJSONObject(0).toString());
			// 开始位置
			nowLat = jsonobjectridingdata.getJSONObject(0).getDouble("latitude");
			nowLng = jsonobjectridingdata.getJSONObject(0).getDouble("longitude");
			LatLng nowLatLng = new LatLng(nowLat, nowLng);
			data.add(nowLatLng);
			LatLng lastLatLng = nowLatLng;
			maxLat = nowLat;
			minLat = nowLat;
			maxLng = nowLng;
			minLng = nowLng;
			// A single point only centres the map at zoom 15.
			if (jsonobjectridingdata.length() == 1)
			{
				float mapZoom = 15;
				// 移动地图位置
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));
				countprogressDialog.closeProgress();
				return;
			}
			for (int i = 1; i < jsonobjectridingdata.length(); i++)
			{
				nowLat = jsonobjectridingdata.getJSONObject(i).getDouble("latitude");
				nowLng = jsonobjectridingdata.getJSONObject(i).getDouble("longitude");
				if (nowLat > maxLat)
				{
					maxLat = nowLat;
				}
				if (nowLng > maxLng)
				{
					maxLng = nowLng;
				}
				if (nowLat < minLat)
				{
					minLat = nowLat;
				}
				if (nowLng < minLng)
				{
					minLng = nowLng;
				}
				nowLatLng = new LatLng(nowLat, nowLng);
				// Duplicates are compared with the previous point read, not with the last kept
				// one, so only consecutive repeats are dropped.
				if (!nowLatLng.equals(lastLatLng))
				{
					data.add(nowLatLng);
				}
				lastLatLng = nowLatLng;
			}

			// 画起点结束点标志
			final LatLng liveLatLng1 = data.get(0);
			aMap.addMarker(new MarkerOptions().position(liveLatLng1).title("开始骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
			final LatLng liveLatLng = data.get(data.size() - 1);
			aMap.addMarker(new MarkerOptions().position(liveLatLng).title("结束骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));

			if (data.size() > 1)
			{
				aMap.addPolyline((new PolylineOptions()).addAll(data).color(Color.RED).width(7));
			}
			final LatLng CenterLatLng = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
			final LatLng LeftTopLatLng = new LatLng(maxLat, maxLng);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
			// Setting a new camera listener replaces the previous one, so only the latest drawn
			// route is refitted.
			isNeedReZoom = true;
			// 根据屏幕上中心点与角点的距离重新计算缩放级别
			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener()
			{

				public void onCameraChange(CameraPosition arg0)
				{
					if (isNeedReZoom)
					{
						isNeedReZoom = false;
						Projection proj = aMap.getProjection();
						Point startPoint = proj.toScreenLocation(LeftTopLatLng);
						Point centerPoint = proj.toScreenLocation(CenterLatLng);

						double xZoom;

						if (Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x)) > Math.abs((double) centerPoint.y)
								/ (centerPoint.y - startPoint.y))
						{
							xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
						}
						else
						{
							xZoom = Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x));
						}
						if (xZoom >= 1)
						{
							xZoom = 15 + Math.log(xZoom) / Math.log(2);
						}
						else if (xZoom < 1)
						{
							xZoom = 15 - Math.log(1 / xZoom) / Math.log(2);
						}
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom - (float) 0.7));
					}
				}

				public void onCameraChangeFinish(CameraPosition arg0)
				{

				}

			});

		}
		catch (JSONException e2)
		{
			e2.printStackTrace();
		}
		countprogressDialog.closeProgress();
	}

	/**
	 * Sends the user's current position as an updateAroundLocation message over the app's socket
	 * channel on a new thread. The reply is only logged.
	 */
	private void updateUserLocation()
	{
		Log.i("google", "更新用户城市");
		try
		{
			JSONObject user = new JSONObject();
			user.put("longitude", S.getUserLocationPoint().getLongitude());
			user.put("latitude", S.getUserLocationPoint().getLatitude());
			user.put("user_id", appState.getUser_2().getId());

			final JSONObject obj = new JSONObject();
			obj.put("type", "updateAroundLocation");
			obj.put("data", user);
			obj.put("userid", appState.getUser_2().getId());

			Thread thread = new Thread()
			{
				public void run()
				{
					JSONObject getSocketJson = SocketTrans.sendSocket(obj);
					Log.i("google", "更新用户城市获得的数据" + getSocketJson.toString());
				}
			};
			thread.start();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

}
