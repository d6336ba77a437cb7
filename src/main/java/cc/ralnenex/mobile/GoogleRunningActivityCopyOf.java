/*
 * Runs the live ride-tracking screen on a Google map. Broadcasts with the action
 * android.intent.action.gps reach GetLocationReceiver, which pulls pending records from the local
 * database and feeds each one to doLocation; doLocation moves the markers, updates the distance,
 * time and speed panels and stores a record row. The first fix creates the route on the server
 * through beginRidingHttp, or stores it locally so the send timer can upload it later through
 * CreateRoute. After that the timer uploads stored records with sendRecords, and the beginSending
 * flag lets only one upload run at a time. Ride state is copied into the saved-instance bundle and
 * into SPUtils preferences so that onCreate can rebuild the track after recreation or a crash,
 * while onNewIntent ends or drops the ride and the Handler closes the screen or posts share
 * messages.
 */
package cc.ralnenex.mobile;

import android.annotation.SuppressLint;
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
import android.location.Address;
import android.location.Geocoder;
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

import com.amap.api.maps.MapsInitializer;
import com.selrario.cn.apis.util.AMapGoogleEx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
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
 * All ride state lives in instance fields. The views and the Handler are used on the main thread,
 * while the two Timers and the socket thread call sendRecords, CreateRoute and updateUserLocation
 * from background threads.
 */
public class GoogleRunningActivityCopyOf extends FragmentActivity {
    private String logTitle="google";
    /**
     * Nothing in this class assigns this flag, so the MapsInitializer step at the start of
     * onCreate is skipped.
     */
    private boolean isGaoDeMap = false;// 当前地图是否是高德地图
    private int i_Rlayout = R.layout.activity_ridingrunning_new_google;
    private Context context_this = this;
    /**
     * The end, publish and nearby buttons clear this before they navigate, and onResume sets it
     * again, so each of those buttons acts only once per visit to this screen.
     */
    private boolean _singleClickEnable = true;
    /**
     * Largest value doSpeed has read from the current location point; EndRidingActivity receives
     * it formatted with two decimals.
     */
    private double maxSpeedBetweenGps = 0;// GPS回的最大速度
    private double nowSpeedBetweenGps = 0;// 现在的速度
    /**
     * Highest altitude updatePar has seen. It starts at 0, so a ride that stays below 0 reports 0.
     */
    private double maxAltitude = 0;// 最高海拔
    /**
     * Digit shown by CountDownTimeAnim. Each animation repeat lowers it by one, and at 0 the text
     * becomes Go!.
     */
    private int tvi = 5; // 倒计时
    /**
     * Set when the server confirms route creation, either in beginRidingHttp or through the
     * on_beingridingsuccess notification; it is saved and restored with the ride state.
     */
    private boolean isStartRidingSuccess = false;// 是否开始运动成功了
    /**
     * State used by the receiver: stop after an autostop broadcast, weak after one carrying a
     * weakgps extra, normal otherwise. The icon and speed text change only when the state changes.
     */
    public enum LocState{stop,weak,normal}
    /**
     * Only positive values are sent. Otherwise the stored JSON leaves the key out and the form
     * field carries null.
     */
    private int equipment_id = -1;
    /**
     * Visibility choice from the launching intent, sent as route.visibleType in the form and as
     * visibleType in the stored JSON.
     */
    private int routePrivate = 0;
    private int riding_type=0;
    // 地图
    private Button mapZoomIn;// 放大地图
    private Button mapZoomOut;// 缩小地图
    private RelativeLayout rl_maincontent; // 路线信息
    private Button zoomBtn;// 放大缩小按钮
    private Button compassBtn;// 指南针开关
    private Button goRidingBtn;// 开始骑行
    private Button livePublishbtnBtn;// 分享按钮
    private Button returnBtn;// 返回按钮
    private Button locationBtn;// 定位
    private Button aroundBtn;// 附近
    private Button moreBtn;
    private PopupWindow popupWindow;
    private ListView lv_morelist;
    /**
     * Rows of the more-menu list. Index 0 is the route import entry; index 1, which shows or hides
     * the imported route, exists only after LoadRouteDateGet has run once.
     */
    private List<Map<String, Object>> listMoreBtn;
    private RunMenuAdapter lv_more_adapter;
    /**
     * Dimming overlay, made visible when the menu popup opens and hidden by the popup's dismiss
     * listener.
     */
    private RelativeLayout rl_semicolo;
    /**
     * Points of the imported route, taken from the server's recordList. DrawRouteLine reads
     * latitude and longitude from each entry, so this must be set before DrawRouteLine runs.
     */
    private JSONArray jsonobjectridingdata;
    /**
     * GPS search indicator. It blinks until the first fix, and its content description holds
     * "true" once doLocation has stopped the blinking, so that step happens only once.
     */
    private ImageView iv;

    private Chronometer cm_time;// 时间
    private Chronometer cm_time_big;// 时间(在放大模式下)
    private TimerTextView tv_cm_time;// 时间
    private TimerTextView tv_cm_time_big;// 时间(在放大模式下)
    private TextView tv_totaldistance;// 实时距离
    private TextView tv_rundistance_big;// 实时距离(在放大模式下)
    private TextView tv_totalspeed;// 海拔高度
    private TextView tv_nowspeed;// 实时速度
    private TextView tv_currentspeed;// 平均速度(km/h)
    private TextView tv_runavaspeed_big;// 平均速度
    private ImageView iv_loctype;// 定位类型
    private LinearLayout ll_mainbtn;// 地图按钮控件界面
    private RelativeLayout rl_map;
    private LinearLayout ll_run_bigmap_par;
    // 开始骑行和结束骑行
    private boolean hasSendBeginRiding = false;
    // Handler全局变量
    private String startRidingContent = "";
    /**
     * Built in onNewIntent from the content template, with distance and time filled in, and stored
     * in the final record.
     */
    private String endRidingContent = "";
    private String endWeiboRidingContent = "";
    private String weiboText = "";

    /**
     * Zoom level the map buttons step through. -1 means it has not been read yet, and the first
     * press copies the camera's current zoom.
     */
    private float nowZoom = -1;

    private boolean isNeedSendWeibo;

    /**
     * Handler message codes. They are kept apart from 0 (end button) and 11 (close page), which
     * handleMessage also handles.
     */
    private int iSendWeibo = 10000;
    private int iAfterSendBeginRidingSuccess = 10001;
    private int iSendEndRidingWeibo = 10002;

    /**
     * Distance in metres, shown divided by 1000. Together with totaltime in seconds it gives the
     * average speed: metres per second times 3.6 is km/h.
     */
    private double totaldistance = 0;
    private double totaltime = 0;

    /**
     * Local store for routes, records and pending server records. Every query passes the client's
     * own SQLiteDatabase back in.
     */
    private RecordDBClient dbClient = new RecordDBClient(this, "faildPoint");

    /**
     * Set when the intent carries ReStart true. The route then resumes from rows already in the
     * database, the countdown is skipped and the chronometers start on the first fix.
     */
    private boolean isRestart = false;
    /**
     * Set by getSavedInstanceState on any restore. It has the same effect as isRestart on the
     * countdown and on starting the chronometers.
     */
    private boolean isCrash = false;

    /**
     * Offline mode. When true, the send timer uploads nothing and beginRidingHttp stores the route
     * locally instead of posting it.
     */
    private boolean isChooseOutline = false;

    private boolean isPauseRiding = false;
    /**
     * True while the receiver has stopped the chronometers after an autostop or weakgps broadcast;
     * the next normal broadcast starts them again.
     */
    private boolean isAutoPause = false;

    /**
     * Whether the more menu already holds its second entry. LoadRouteDateGet adds that entry on
     * the first import only and replaces it after that.
     */
    private boolean hasLoadRoundRoute = false;

    /**
     * Id of the imported route, or -1 when there is none. It is saved with the ride state so a
     * recreated screen reloads the route, and it is passed to RouteListActivity.
     */
    private int followRoute_id = -1;
    /**
     * Whether the imported route line is hidden. Menu entry 1 flips it and draws or removes the
     * line to match.
     */
    private boolean isFavRouteHide = false;

    /**
     * The rider's own track, in order. A point equal to the last one is not appended, and the
     * redraw methods rebuild the blue line from this list after aMap.clear().
     */
    private ArrayList<com.google.android.gms.maps.model.LatLng> locList;
    /**
     * Latest position. markCurrLocation draws each new segment from lastLatLng to this point and
     * then moves lastLatLng forward to it.
     */
    private com.google.android.gms.maps.model.LatLng nowLatLng;
    private com.google.android.gms.maps.model.LatLng lastLatLng;
    private LocationPoint nowLocation;
    private Record nowrecord;
    /**
     * Start marker. nowMarker follows the current position.
     */
    private Marker defaultMarker;
    private Marker nowMarker;
    /**
     * Shared by the timer thread and the HTTP callbacks. beginSending sets it under the lock, and
     * each finishing path clears it so the next timer tick can send again.
     */
    private volatile boolean isSending = false;
    /**
     * Set when onNewIntent writes the final record. From then on sendRecords only clears the send
     * flag.
     */
    private boolean isStoping = false;

    // 广播服务
    private GetLocationReceiver receiver;
    /**
     * Starts as normal; the receiver rewrites it on each broadcast.
     */
    private LocState locstate = LocState.normal;

    /**
     * Shown while an imported or navigation route is loaded or drawn.
     */
    private CountProgress countprogressDialog;
    private ProgressDialog progressDialog;

    /**
     * Both timers are created in StartRunning and cancelled in onDestroy and in the drop and stop
     * paths of onNewIntent. Their tasks run on timer threads, not on the main thread.
     */
    Timer sendRecordTimer = null;
    Timer updateLocationTimer = null;

    /**
     * Map taken from the layout's SupportMapFragment in setUpMap. The redraw methods clear it and
     * draw it again.
     */
    private GoogleMap aMap;
    /**
     * Created only when the map returns UI settings; the compass mode uses it to turn sensor
     * rotation on and off.
     */
    private AMapGoogleEx aMapEx;

    private RalnenexApplication appState;

    /*
     * 切换Activity时候触发
     */
    @Override
    protected void onResume() {
        // Re-arms the single-click guard so the navigation buttons work again after the user
        // returns from the screens they open.
        _singleClickEnable = true;
        super.onResume();
        // Analytics session start, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    // 获得上下文，当前活动布局
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isGaoDeMap) {
            MapsInitializer.sdcardDir = S.gaodemappath;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        setContentView(i_Rlayout);
        appState = (RalnenexApplication) this.getApplicationContext();
        // ReStart is read here, before the branch below, because init reads the same extra only
        // after this decision is made.
        Bundle bundle = getIntent().getExtras(); // 获取intent 的Bundle，获取传值
        if (bundle != null) {
            if (bundle.containsKey("ReStart")) {
                if (bundle.getBoolean("ReStart")) {
                    isRestart = true;
                }
            }
        }
        // A fresh start needs all four conditions: no saved state, S.isOnRiding off, no ReStart
        // extra and the isOnRiding preference off. Only then is the mode dialog shown and the
        // live-photo folder emptied.
        if (savedInstanceState == null && S.isOnRiding == false && isRestart == false
                && SPUtils.getBooleanDefalse("isOnRiding") == false) {
            useOutLineLiveStart();
            File dir = new File(S.livephotopath);
            BitmapDeal.deleteFile(dir);
        } else {
            // Any other start continues a ride. The stored offline choice is reused, and
            // S.isOnRiding is forced on so that init does not reset the offline switch.
            isChooseOutline = SPUtils.getBooleanDefalse("outlineswitch");
            S.isOnRiding = true;
            if (savedInstanceState == null && isRestart == false && S.isOnRiding == false) {
                CountDownTimeAnim();
            } else {
                // Hides the countdown overlay, so a continued ride shows its figures without the
                // five-second countdown.
                RelativeLayout rl_time = (RelativeLayout) findViewById(R.id.rl_chrometime);
                rl_time.setVisibility(View.GONE);
            }
        }
        // init resets the route id, the route index and locList, so every restore step below must
        // come after it.
        init();
        // Re-read from preferences. It is true only if StartRunning ran and no stop or drop
        // cleared it, and that is what selects the crash branch below.
        S.isOnRiding = SPUtils.getBooleanDefalse("isOnRiding");
        // Recreated by the system. Any database rows for the saved route index replace the
        // bundle's track, distance and time before getSavedInstanceState applies the bundle.
        if (savedInstanceState != null) {
            // Network state is taken from the hasWifiWork preference (true by default) and then
            // checked again.
            S.hasNetWork= SPUtils.getBooleanDetrue("hasWifiWork");
            Utils.checkNetState(context_this);
            S.routeIndex = savedInstanceState.getInt("routeIndex");
            ArrayList<com.google.android.gms.maps.model.LatLng> saveList = dbClient
                    .selectAllRecordFromRouteIndex(
                            dbClient.getSQLiteDatabase(), S.routeIndex);
            // A null query result becomes an empty list, which leaves the bundle's own values in
            // place.
            if (saveList == null) {
                saveList = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            }
            if (saveList.size() > 0) {
                savedInstanceState.remove("locList");
                savedInstanceState.putParcelableArrayList("locList", saveList);
                Route lastRoute = dbClient.getRouteResultPar(
                        dbClient.getSQLiteDatabase(), S.routeIndex);
                savedInstanceState.remove("totaldistance");
                savedInstanceState.putDouble("totaldistance",
                        lastRoute.getTotalDistance());
                savedInstanceState.remove("totaltime");
                savedInstanceState.putDouble("totaltime",
                        lastRoute.getTotalTime());
            }
            getSavedInstanceState(savedInstanceState);
        } else if(S.isOnRiding==true&&isRestart==false){// 闪退状态
            S.hasNetWork= SPUtils.getBooleanDetrue("hasWifiWork");
            Utils.checkNetState(context_this);
            Bundle outState=new Bundle();
            ArrayList<com.google.android.gms.maps.model.LatLng> saveList = dbClient
                    .selectAllNowRecord(dbClient.getSQLiteDatabase());
            if (saveList == null) {
                saveList = new ArrayList<com.google.android.gms.maps.model.LatLng>();
            }
            outState.putParcelableArrayList("locList", saveList);
            outState.putBoolean("hasSendBeginRiding", SPUtils.getBooleanDefalse("hasSendBeginRiding"));
            outState.putBoolean("isStartRidingSuccess",SPUtils.getBooleanDefalse("isStartRidingSuccess"));
            outState.putDouble("totaldistance", SPUtils.getFloat("totaldistance", 0f));
            outState.putDouble("totaltime", SPUtils.getFloat("totaltime", 0f));
            outState.putInt("routeid", SPUtils.getInt("routeid", -1));
            // Integer.MAX_VALUE is the same value init uses to mean no route index yet.
            outState.putInt("routeIndex", SPUtils.getInt("routeIndex", Integer.MAX_VALUE));
            outState.putString("serial", SPUtils.getString("serial"));
            outState.putBoolean("isPauseRiding", SPUtils.getBooleanDefalse("isPauseRiding"));
            outState.putInt("followRoute_id", SPUtils.getInt("followRoute_id", -1));
            getSavedInstanceState(outState);
        }
        // Recording and the observers start on every path, including while the mode dialog is
        // still open.
        StartRunning();
        observingService();

    }

    /**
     * Asks for offline or live mode. The dialog does not block, so onCreate carries on, and the
     * countdown starts only when a button is pressed.
     */
    private void useOutLineLiveStart() {
        new AlertDialog.Builder(context_this).setTitle("请选择直播发布模式")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("离线直播无流量,结束后手动上传\r\n实时直播耗流量,让好友如影随形")
                .setPositiveButton("离线", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Offline also saves onlylocbygps as true; the live choice leaves that
                        // preference unchanged.
                        SPUtils.saveBoolean("outlineswitch", true);
                        SPUtils.saveBoolean("onlylocbygps", true);
                        isChooseOutline = true;
                        S.isOnRiding = true;
                        CountDownTimeAnim();
                    }
                }).setNegativeButton("实时", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SPUtils.saveBoolean("outlineswitch", false);
                isChooseOutline = false;
                S.isOnRiding = true;
                CountDownTimeAnim();
            }
        }).show();
    }

    /**
     * Registers three named observers with ObservingService. Each one is kept in a field because
     * onDestroy must pass the same instance to removeObserver.
     */
    protected void observingService() {
        onBeginRidingSuccess = new Observer() {
            @Override
            public void update(Observable observable, Object object) {
                // Posted by CreateRoute after a locally stored route has been uploaded.
                isStartRidingSuccess = true;
            }
        };
        ObservingService.addObserver("on_beingridingsuccess",
                onBeginRidingSuccess);

        onLoadRouteFinish = new Observer() {
            @Override
            public void update(Observable observable, Object object) {
                // The object must be a Bundle; if it has no route_id, nothing happens.
                Bundle b = (Bundle) object;
                if (b.containsKey("route_id")) {
                    followRoute_id = b.getInt("route_id");
                    LoadRouteDateGet(b.getInt("route_id"));
                }
            }
        };
        ObservingService.addObserver("on_chooseroutefinish", onLoadRouteFinish);

        onLoadNavigationFinish = new Observer() {
            @Override
            public void update(Observable observable, Object object) {
                // The object must be a list of LatLng with at least one point;
                // DrawNavigationRouteLine fits the camera to those points.
                List<com.google.android.gms.maps.model.LatLng> data = (List<com.google.android.gms.maps.model.LatLng>) object;
                DrawNavigationRouteLine(data);
            }
        };
        ObservingService.addObserver("on_LoadNavigationFinish",
                onLoadNavigationFinish);
    }

    private Observer onBeginRidingSuccess;
    private Observer onLoadRouteFinish;
    private Observer onLoadNavigationFinish;

    /**
     * Undoes observingService and StartRunning: removes the three observers, cancels both timers
     * and unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        ObservingService.removeObserver("on_beingridingsuccess",
                onBeginRidingSuccess);
        ObservingService.removeObserver("on_chooseroutefinish", onLoadRouteFinish);
        ObservingService.removeObserver("on_LoadNavigationFinish",
                onLoadNavigationFinish);
        if (sendRecordTimer != null) {
            sendRecordTimer.cancel();
        }
        if (updateLocationTimer != null) {
            updateLocationTimer.cancel();
        }
        if (receiver != null) {
            try {
                context_this.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // already unregistered by the drop or stop path
            }
        }
        super.onDestroy();
    }

    /**
     * Applies a ride-state bundle, whether it came from the system or was rebuilt from
     * preferences, to the fields and views. It also sets isCrash, which skips the countdown and
     * lets the first fix start the chronometers.
     */
    private void getSavedInstanceState(Bundle savedInstanceState) {
        isCrash = true;
        Utils.checkNetState(context_this);
        isPauseRiding = savedInstanceState.getBoolean("isPauseRiding");
        // Rebuilds the logged-in user from the JSON saved under sp_saveLoginUserInfo, because a
        // restore can follow a process restart. A parse failure is only logged.
        String userDate = SPUtils.getString("sp_saveLoginUserInfo");
        try {
            JSONObject json = new JSONObject(userDate);
            Log.i("temp", "googlerunningactivity");
            S.initUserWithLoginResponseJsonData(json, context_this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("temp", "闪退重启获取的数据");
        // A missing list becomes empty, so the size checks below work.
        locList = savedInstanceState.getParcelableArrayList("locList");
        if (locList == null) {
            locList = new ArrayList<com.google.android.gms.maps.model.LatLng>();
        }
        hasSendBeginRiding = savedInstanceState.getBoolean("hasSendBeginRiding");
        isStartRidingSuccess = savedInstanceState
                .getBoolean("isStartRidingSuccess");
        totaldistance = savedInstanceState.getDouble("totaldistance");
        tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
        tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));
        totaltime = savedInstanceState.getDouble("totaltime");
        // The base is set so the chronometer already shows the restored time. For totaltime 125.0
        // the base is 125000 ms before now, and the display reads 02:05.
        cm_time.setBase(SystemClock.elapsedRealtime() - (long) (totaltime * 1000));
        cm_time_big.setBase(cm_time.getBase());
        // Skipped at 0 seconds to avoid dividing by zero. Example: 3000 m over 600 s is 5 m/s,
        // shown as 18.0.
        if (totaltime > 0) {
            tv_currentspeed.setText(String.format("%.1f",
                    (totaldistance / totaltime) * 3.6));
            tv_runavaspeed_big.setText(String.format("%.1f",
                    (totaldistance / totaltime) * 3.6));
        }
        // A missing key reads as 0, which the send timer treats as no route id.
        S.setRouteId(savedInstanceState.getInt("routeid"));
        S.routeIndex = savedInstanceState.getInt("routeIndex");
        // A non-empty serial in the user preferences replaces the current one; an empty value
        // leaves it as it is.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String serial_value = sp.getString("serial", "");
        if (!"".equals(serial_value)) {
            S.serial = serial_value;
        }
        // An imported route takes priority, because DrawRouteLine redraws locList as well.
        // Otherwise the stored track is drawn directly when it has at least two points.
        if (savedInstanceState.getInt("followRoute_id") > 0) {
            LoadRouteDateGet(savedInstanceState.getInt("followRoute_id"));
        } else if (locList.size() > 1) {
            aMap.clear();
            // Both markers start on the first point and the camera goes to the last point at zoom
            // 16. nowMarker stays at the start until the next fix moves it.
            nowLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions().addAll(locList)
                    .color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
            lastLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);

            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(lastLatLng).zoom(16).bearing(0).tilt(0).build()));
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Saves state only while riding, into both the bundle and SPUtils. onCreate reads the bundle
     * after a system recreation and the SPUtils copies after a crash, so the two sets of keys must
     * stay in step.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (S.isOnRiding) {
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
            // The preference copies of distance and time are floats, so they keep less precision
            // than the bundle's doubles.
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
    protected void onStop() {
        super.onStop();
    }

    /*
     * 恢复方法，Activity被唤醒时候调用
     */
    @Override
    protected void onRestart() {
        // Recentres on the latest position at the current zoom when the screen comes back.
        if(nowLatLng!=null){
            moveCamera(nowLatLng);
        }
        super.onRestart();
    }

    /**
     * Slides the stats panel out of view or back into view. true moves it down by its own height
     * and gives the map the full screen height minus the button bar and status bar. false moves it
     * back up and returns both map and panel to a third of the screen.
     */
    private void zoom(final boolean value) {
        int position;
        if (value) {
            position = rl_maincontent.getHeight();
        } else {
            position = -rl_maincontent.getHeight();
        }
        // With fill-after, the panel stays at the animated offset until onAnimationEnd clears the
        // animation and applies the matching layout margin.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, position);
        translate.setDuration(250);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!value) {
                    rl_maincontent.setVisibility(View.VISIBLE);
                    ll_run_bigmap_par.setVisibility(View.INVISIBLE);
                } else {
                    // The status bar height is the top of the visible frame. Example: a screen of
                    // 1920 px, a button bar of 182 px and a status bar of 63 px give a map height
                    // of 1675 px.
                    Rect frame = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(
                            frame);
                    int statusBarHeight = frame.top;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map
                            .getLayoutParams();
                    lp.height = appState.getDmheightPixels()
                            - ll_mainbtn.getHeight() - statusBarHeight;
                    rl_map.setLayoutParams(lp);
                    Log.i("send",
                            "appState.getDmheightPixels()="
                                    + appState.getDmheightPixels()
                                    + "lp.map height=" + lp.height
                                    + "  ll_mainbtn="
                                    + ll_mainbtn.getHeight());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_maincontent.clearAnimation();
                if (value) {
                    ll_run_bigmap_par.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent
                            .getLayoutParams();
                    // A top margin equal to the full screen height keeps the panel below the
                    // visible area while the map is expanded.
                    lp_content.setMargins(0, appState.getDmheightPixels(), 0, 0);
                    rl_maincontent.setLayoutParams(lp_content);
                } else {
                    RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent
                            .getLayoutParams();
                    // For example, 1920 / 3 = 640 px, matching the map height set below.
                    lp_content.setMargins(0,
                            appState.getDmheightPixels() / 3, 0, 0);
                    rl_maincontent.setLayoutParams(lp_content);
                }
                if (!value) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_map
                            .getLayoutParams();
                    lp.height = appState.getDmheightPixels() / 3;
                    rl_map.setLayoutParams(lp);
                } else {
                    rl_maincontent.setVisibility(View.INVISIBLE);
                }

            }
        });
        rl_maincontent.startAnimation(translate);
    }

    /*
     * 初始化数据
     */
    @SuppressLint("NewApi")
    private void init() {
        // The progress dialog serves the route import. The route id of -1 and the index of
        // Integer.MAX_VALUE mean no route yet, which makes the send timer try CreateRoute.
        countprogressDialog = new CountProgress(context_this);
        S.setRouteId(-1);
        S.routeIndex = Integer.MAX_VALUE;
        // doLocation draws nothing until S.isHasGetGPSLocation() turns true again.
        S.setHasGetGPSLocation(false);

        locList = new ArrayList<com.google.android.gms.maps.model.LatLng>();

        // 离线直播
        if (!S.isOnRiding) {
            // The offline switch is reset only when no ride is running, so a continued ride keeps
            // the stored choice.
            SPUtils.saveBoolean("outlineswitch", false);
        }
        isChooseOutline = SPUtils.getBooleanDefalse("outlineswitch");

        // 初始化地图
        setUpMap();

        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        ll_run_bigmap_par = (LinearLayout) findViewById(R.id.ll_run_bigmap_par);

        // The menu starts with the import entry only; LoadRouteDateGet adds the show/hide entry.
        listMoreBtn = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("title", "导入轨迹");
        map.put("icon", R.drawable.slt_btn_run_loadroute);
        listMoreBtn.add(map);

        // Must follow the list setup, because the popup's adapter is built on listMoreBtn.
        initPopupWindow();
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
        // Shows the badge on the more button until menu entry 0 is first used.
        if (SPUtils.getBooleanDefalse("dynamicrunmore")) {
            ImageView iv = (ImageView) findViewById(R.id.icon_dynamic);
            iv.setVisibility(View.VISIBLE);
        }
        tv_nowspeed = (TextView) findViewById(R.id.tv_nowspeed);
        mapZoomIn = (Button) findViewById(R.id.mapzoomin);
        mapZoomIn.setOnClickListener(btnonclicklistener);
        mapZoomOut = (Button) findViewById(R.id.mapzoomout);
        mapZoomOut.setOnClickListener(btnonclicklistener);
        compassBtn = (Button) findViewById(R.id.compassbtn);
        compassBtn.setOnClickListener(btnonclicklistener);
        // The compass button is visible only in expanded map mode.
        compassBtn.setVisibility(View.INVISIBLE);
        compassBtn.setSelected(false);
        rl_maincontent = (RelativeLayout) findViewById(R.id.rl_maincontent);
        zoomBtn = (Button) findViewById(R.id.zoom);
        zoomBtn.setSelected(false);
        // The zoom button's selected state means expanded map mode. Entering it shows the compass
        // button and turns sensor rotation back on if the compass was left selected; leaving it
        // hides the compass and turns rotation off.
        zoomBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!zoomBtn.isSelected()) {
                    compassBtn.setVisibility(View.VISIBLE);
                    if(compassBtn.isSelected()){
                        aMapEx.setRotateWithSensor(true);
                    }
                    zoomBtn.setBackgroundResource(R.drawable.run_zoomin);
                    zoomBtn.setSelected(true);
                    zoom(true);
                } else {
                    compassBtn.setVisibility(View.INVISIBLE);
                    aMapEx.setRotateWithSensor(false);
                    zoomBtn.setBackgroundResource(R.drawable.run_zoomout);
                    zoom(false);
                    zoomBtn.setSelected(false);
                }
            }
        });
        iv_loctype = (ImageView) findViewById(R.id.locationtype);
        // The view id is reset to 0 and then reused to mark which icon is shown (61 or 161 in
        // doLocation), so the first fix of either type sets its icon.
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
        // Blinks from 10% to full opacity every 500 ms, reversing without end, until doLocation
        // clears it.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setRepeatCount(-1);
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        iv.startAnimation(alphaAnimation1);
        // "false" means the first fix has not yet been handled.
        iv.setContentDescription("false");

        // The extras are read again here to set up the ride itself. ReStart resumes a route from
        // the database; any other launch reads the new ride's settings.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ReStart")) {
                if (bundle.getBoolean("ReStart")) {
                    isRestart = true;
                    // A resumed route uses a fixed 5000 ms location interval and a 5 × 60 × 1000 =
                    // 300000 ms send interval.
                    appState.setConfigLocationTime(5000);
                    appState.setConfigSendTime(5 * 60 * 1000);
                    S.routeIndex = bundle.getInt("route_index");
                    SPUtils.saveInt("routeIndex", S.routeIndex);
                    S.setRouteId(appState.getUser_2().getRouteId());
                    SPUtils.saveInt("routeid",S.getRouteId());
                    // Both flags are set so that doLocation stores fixes as records at once
                    // instead of creating a new route.
                    hasSendBeginRiding = true;
                    isStartRidingSuccess = true;
                    locList = dbClient
                            .selectAllRecordFromRouteIndex(
                                    dbClient.getSQLiteDatabase(),
                                    S.routeIndex);
                    // The track is drawn only with at least two points, because a single point
                    // gives no line.
                    if (locList.size() > 1) {
                        aMap.clear();
                        nowLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(0).latitude, locList.get(0).longitude);
                        aMap.addPolyline(new PolylineOptions().addAll(locList).color(Color.BLUE).width(7));
                        defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
                        nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
                        lastLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(lastLatLng).zoom(16).bearing(0).tilt(0).build()));
                    }
                    // Distance and time come from the database for this route index rather than
                    // from preferences.
                    totaldistance = dbClient.getRouteDistance(
                            dbClient.getSQLiteDatabase(),
                            S.routeIndex);
                    tv_totaldistance.setText(String.format("%.2f",
                            totaldistance / 1000));
                    tv_rundistance_big.setText(String.format("%.2f",
                            totaldistance / 1000));

                    totaltime = dbClient.getRouteTotalTimeFromRouteIndex(
                            dbClient.getSQLiteDatabase(),
                            S.routeIndex);
                    // The base lies totaltime seconds in the past, so the chronometer continues
                    // from the stored time once it starts.
                    long sporttime = SystemClock.elapsedRealtime()
                            - (long) (totaltime * 1000);
                    cm_time.setBase(sporttime);
                    cm_time_big.setBase(cm_time.getBase());
                    if (totaltime > 0) {
                        tv_currentspeed.setText(String.format("%.1f",
                                (totaldistance / totaltime) * 3.6));
                        tv_runavaspeed_big.setText(String.format("%.1f",
                                (totaldistance / totaltime) * 3.6));
                    }
                } else {
                    // ReStart present but false counts as a new ride, but no new-ride extras are
                    // read in this case.
                    isRestart = false;
                }
            } else {
                // New ride: live content, share text, visibility, riding type, equipment and an
                // optional route to follow come from the launching intent.
                isRestart = false;
                if (bundle.getBoolean("hascontent")) {
                    startRidingContent = bundle.getString("content");
                }
                if (bundle.getBoolean("hasWeibo")) {
                    weiboText = bundle.getString("weiboText");
                    isNeedSendWeibo = true;
                } else {
                    isNeedSendWeibo = false;
                }
                // 添加隐私状态以及车型id等添加数据
                routePrivate = bundle.getInt("routePrivate");
                riding_type=bundle.getInt("riding_type");
                equipment_id = bundle.getInt("equipment_id");
                // A follow route starts loading at once; its line is drawn when the HTTP reply
                // arrives.
                if (bundle.containsKey("followroute_id")) {
                    followRoute_id = bundle.getInt("followroute_id");
                    LoadRouteDateGet(bundle.getInt("followroute_id"));
                }
            }
        }

        ll_mainbtn = (LinearLayout) findViewById(R.id.ll_mainbtn);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_mainbtn
                .getLayoutParams();
        // Example: a width of 1080 px gives 270 × 0.675 = 182.25, truncated to 182 px.
        lp.height = (int) ((appState.getDmwidthPixels() / 4) * 0.675);
        ll_mainbtn.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_map
                .getLayoutParams();
        // Map and panel each start at a third of the screen height; zoom(false) restores the same
        // values.
        lp2.height = appState.getDmheightPixels() / 3;
        rl_map.setLayoutParams(lp2);
        RelativeLayout.LayoutParams lp_content = (RelativeLayout.LayoutParams) rl_maincontent
                .getLayoutParams();
        lp_content.setMargins(0, appState.getDmheightPixels() / 3, 0, 0);
        rl_maincontent.setLayoutParams(lp_content);
    }

    /**
     * Adds the new fix's distance from the previous one to the total. Elapsed time comes from the
     * chronometer base rather than from wall-clock time, so it follows the base resets done on
     * pause and resume.
     */
    private void updatePar() {
        totaldistance += nowLocation.getDistanceFromLastLoc();
        Log.i(
                "gdistance",
                ""
                        + nowLocation.getDistanceFromLastLoc());
        tv_totaldistance.setText(String.format("%.2f", totaldistance / 1000));
        tv_rundistance_big.setText(String.format("%.2f", totaldistance / 1000));
        // Integer division by 1000 drops the milliseconds before the value becomes a float: 61999
        // ms gives 61.0 s.
        float time = (SystemClock.elapsedRealtime() - cm_time.getBase()) / 1000;
        totaltime = time;
        // Example: 1500 m after 600 s shows 1.50 km and an average of (1500 / 600) × 3.6 = 9.0.
        if (time > 0) {
            tv_currentspeed.setText(String.format("%.1f",
                    (totaldistance / time) * 3.6));
            tv_runavaspeed_big.setText(String.format("%.1f",
                    (totaldistance / time) * 3.6));
        } else {
            tv_currentspeed.setText("0.0");
            tv_runavaspeed_big.setText("0.0");
        }
        // This view shows the current altitude with one decimal.
        tv_totalspeed.setText(String.format("%.1f", nowLocation.getAltitude()));
        if (nowLocation.getAltitude() > maxAltitude) {
            maxAltitude = nowLocation.getAltitude();
        }
    }

    /**
     * Works in two modes. Before route creation, each fix only moves both markers and restarts
     * locList at that point, so the track begins where the ride begins. After route creation, each
     * fix updates the totals, draws a segment from lastLatLng and extends locList.
     */
    private void markCurrLocation() {
        nowLatLng = new com.google.android.gms.maps.model.LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
        if (!hasSendBeginRiding) {
            if (defaultMarker == null) {
                defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            } else {
                defaultMarker.setPosition(nowLatLng);
            }
            if (nowMarker == null) {
                nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
            } else {
                nowMarker.setPosition(nowLatLng);
            }
            lastLatLng = nowLatLng;
            // The first fix zooms to 16; later fixes keep the user's zoom.
            moveCamera(nowLatLng, 16);
            locList.clear();
            locList.add(nowLatLng);
        } else {
            // Totals are updated before drawing, so the panel and the line change together.
            updatePar();
            // With no start marker yet, the segment start is set to this fix, so the first segment
            // drawn has zero length.
            if (defaultMarker == null) {
                defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
                lastLatLng = nowLatLng;
            }
            if (nowMarker == null) {
                nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
            } else {
                nowMarker.setPosition(nowLatLng);
                // For user id 180, segments ending on a wifi fix are drawn red; all other segments
                // are blue.
                if (appState.getUser_2().getId() == 180) {
                    if (nowLocation.getLoctype() == LocationPoint.LocType.wifi) {
                        aMap.addPolyline(new PolylineOptions().add(nowLatLng, lastLatLng).color(Color.RED).width(7));
                    } else {
                        aMap.addPolyline(new PolylineOptions().add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
                    }
                } else {
                    aMap.addPolyline(new PolylineOptions().add(nowLatLng, lastLatLng).color(Color.BLUE).width(7));
                }
            }

            lastLatLng = nowLatLng;
            // A fix at the same coordinates as the last stored point does not grow the track.
            if (locList.size() > 0) {
                if (!locList.get(locList.size() - 1).equals(nowLatLng)) {
                    locList.add(nowLatLng);
                }
            } else {
                locList.add(nowLatLng);
            }
            // In normal mode the camera follows each fix at the current zoom. In expanded mode it
            // follows only with the compass on, and then it keeps the camera's bearing and zoom.
            if (!zoomBtn.isSelected()) {
                if (nowLatLng != null) {
                    moveCamera(nowLatLng);
                }
            }
            if (compassBtn.isSelected()) {
                if (nowLatLng != null) {
                    CameraPosition position = aMap.getCameraPosition();
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(nowLatLng).tilt(0).bearing(position.bearing).zoom(position.zoom).build()));
                }
            }
        }
    }

    /**
     * Uploads a route that saveFaildRecord stored locally. It reads the row for S.routeIndex and
     * posts it to createRoute; on success it writes the new server id into the route, live and
     * record rows and then sends the records. It runs on the send timer thread while no route id
     * is known.
     */
    private void CreateRoute() {
        if (beginSending()) {
            Route route = dbClient.selectRouteFromRouteIndex(
                    S.routeIndex, dbClient.getSQLiteDatabase());
            int code = 0;
            // If the package lookup fails, the version code stays 0 in the device string.
            try {
                code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
            // Format: android/<release>/v<version code>/<brand> <model>.
            String device_detail = "android/" + android.os.Build.VERSION.RELEASE + "/v" + code + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL;

            List<NameValuePair> parameters = new ArrayList<NameValuePair>();

            BasicNameValuePair parameter = new BasicNameValuePair(
                    "route.create_date", route.getRecord_time());
            parameters.add(parameter);
            BasicNameValuePair userid = new BasicNameValuePair("route.user_id",
                    route.getUser_id() + "");
            parameters.add(userid);
            BasicNameValuePair equipment_id = new BasicNameValuePair(
                    "route.equipment_id", route.getEquipment_id() + "");
            parameters.add(equipment_id);
            BasicNameValuePair latitude = new BasicNameValuePair("latitude",
                    route.getLatitude() + "");
            parameters.add(latitude);
            BasicNameValuePair longitude = new BasicNameValuePair("longitude",
                    route.getLongitude() + "");
            parameters.add(longitude);
            BasicNameValuePair liveContent = new BasicNameValuePair(
                    "startLiveContent", route.getLive_content());
            parameters.add(liveContent);

            // 添加隐私状态以及车型id等数据
            BasicNameValuePair collectInterval = new BasicNameValuePair(
                    "route.collectInterval", route.getCollectInterval() + "");
            parameters.add(collectInterval);
            BasicNameValuePair visibleType = new BasicNameValuePair(
                    "route.visibleType", route.getVisibleType() + "");
            parameters.add(visibleType);
            BasicNameValuePair isIOS = new BasicNameValuePair("route.isIOS", 0
                    + "");
            parameters.add(isIOS);
            BasicNameValuePair sendInterval = new BasicNameValuePair(
                    "route.sendInterval", route.getSendInterval() + "");
            parameters.add(sendInterval);
            BasicNameValuePair androiddevice_detail = new BasicNameValuePair(
                    "route.device_detail", device_detail);
            parameters.add(androiddevice_detail);

            BasicNameValuePair city = new BasicNameValuePair("city", appState.getUser_2().getCityName());
            parameters.add(city);
            HTTPUtils.httpPost("services/mobile/createRoute.shtml",
                    new ResultJSONListener() {

                        @Override
                        public void getJSON(JSONObject res) {
                            // The flag is cleared first so that sendRecords below can take it
                            // again through beginSending.
                            isSending = false;
                            try {
                                // If success is false, only the flag changes, and the next timer
                                // tick tries the upload again.
                                if (res.getBoolean("success")) {
                                    Integer routeId = res.getInt("routeId");
                                    S.routeId = routeId;

                                    // Wakes the on_beingridingsuccess observer, which sets
                                    // isStartRidingSuccess.
                                    ObservingService.postNotification(
                                            "on_beingridingsuccess", null);
                                    dbClient.updateRoute(
                                            S.routeIndex, routeId,
                                            dbClient.getSQLiteDatabase());
                                    dbClient.updateLive(S.routeIndex,
                                            routeId,
                                            dbClient.getSQLiteDatabase());
                                    dbClient.updateRecord(
                                            S.routeIndex, routeId,
                                            dbClient.getSQLiteDatabase());
                                    // The records go out at once instead of waiting for the next
                                    // timer tick.
                                    sendRecords(routeId);
                                }
                            } catch (Exception e) {
                                isSending = false;
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void getException(Exception ex) {
                            // A transport failure only clears the flag; the row stays local and
                            // the timer retries.
                            isSending = false;
                        }
                    }, parameters.toArray(new NameValuePair[parameters.size()]));
        }
    }

    /**
     * Records chosen for the current upload.
     */
    private List<Record> recordListWaitForSend;

    /**
     * Test-and-set on isSending. It returns true to one caller at a time until the flag is
     * cleared, so CreateRoute and sendRecords never upload at the same time. Clearing happens
     * outside the lock, and the volatile field makes that change visible to the next caller.
     */
    private synchronized boolean beginSending() {
        if (isSending) {
            return false;
        }
        isSending = true;
        return true;
    }

    /**
     * Uploads the records not yet sent for routeId and marks them 1 on success or 0 on failure.
     * The flag is cleared in the callback, not when this method returns, so a timer tick during
     * the upload skips sending.
     */
    private void sendRecords(final int routeId) {
        if (beginSending()) {
            // After the final record has been written, this only clears the flag and sends
            // nothing.
            if (isStoping) {
                isSending = false;
            } else {
                recordListWaitForSend = dbClient.selectRecordWaitForSend(
                        dbClient.getSQLiteDatabase(), routeId);

                Utils.sendCacheLocation(S.getRouteId(),
                        recordListWaitForSend,
                        new Utils.onSendCacheLocationCallback() {
                            @Override
                            public void done(boolean result, Bundle b) {
                                if (!result) {
                                    dbClient.updateSendRecordsSuccess(
                                            dbClient.getSQLiteDatabase(),
                                            routeId, 0);
                                } else {
                                    dbClient.updateSendRecordsSuccess(
                                            dbClient.getSQLiteDatabase(),
                                            routeId, 1);
                                }
                                isSending = false;
                            }
                        });
            }

        }
    }

    /**
     * 开始记录
     */
    private void StartRunning() {
        // The isOnRiding preference is set first, so a crash from here on takes the crash branch
        // of onCreate.
        SPUtils.saveBoolean("isOnRiding", true);
        // This list is only used for the count in the send timer's log line.
        recordList = new ArrayList<Record>();

        // Daemon timer whose first delay and period both equal the configured send interval. Each
        // run does nothing without network or in offline mode; otherwise it uploads records when a
        // route id exists and tries to create the route from the stored row when none does.
        sendRecordTimer = new Timer(true);
        sendRecordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i("google",
                        "准备发送数据 一共" + recordList.size() + "个点");
                if (S.hasNetWork) {
                    if (isChooseOutline) {

                    } else {
                        if (S.getRouteId() > 0) {
                            sendRecords(S.getRouteId());
                        } else {
                            CreateRoute();
                        }
                    }
                }
            }
        }, appState.getConfigSendTime(), appState.getConfigSendTime());
        updateLocationTimer = new Timer(true);
        Log.i("google", "定时器-创建");
        // Runs 500 ms after start and then every 300000 ms (5 minutes). It reports the position
        // only while riding, when a location is known and there is network.
        updateLocationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (S.isOnRiding
                        && S.getUserLocationPoint() != null) {
                    if (S.hasNetWork) {
                        updateUserLocation();
                    }
                }
            }
        }, 500, 300000);

        // The receiver is registered for the same action string the location broadcasts use; the
        // stop, drop and destroy paths unregister it.
        receiver = new GetLocationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.gps");
        this.context_this.registerReceiver(receiver, filter);
        // Starts the location service by its action with locSwitch true; the stop and drop paths
        // send the same intent with false.
        Intent intent2 = new Intent("cc.ralnenex.service.ralnenexService");
        intent2.putExtra("locSwitch", true);
        startService(intent2);
    }

    /************************************* 广播服务定时触发方法 *******************************************/
    public class GetLocationReceiver extends BroadcastReceiver {
        /**
         * Each broadcast is either a pause signal (autostop or weakgps true) or a sign that new
         * fixes are waiting in the database. Only normal broadcasts feed fixes to doLocation.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("autostop", false)
                    || intent.getBooleanExtra("weakgps", false)) {
                // A pause is applied once: the time is reloaded from the database, both
                // chronometers stop and the widget is told to stop at the current base.
                if (!isAutoPause) {
                    totaltime = dbClient.getRouteTotalTimeFromRouteIndex(
                            dbClient.getSQLiteDatabase(), S.routeIndex);
                    cm_time.stop();
                    cm_time_big.stop();
                    isAutoPause = true;

                    Intent intentW = new Intent();
                    intentW.setAction("com.wd.appWidgetUpdate");
                    intentW.putExtra("start", false);
                    intentW.putExtra("base", cm_time.getBase());
                    context_this.sendBroadcast(intentW);
                }
                // A weakgps extra being present, whatever its value, selects weak; without it the
                // state is stop. Icon, timer refresh and speed text change only on a transition.
                if (!locstate.equals(LocState.weak) && intent.hasExtra("weakgps")) {
                    tv_cm_time.refreshTimer();// 刷新定位时间
                    tv_cm_time_big.refreshTimer();
                    iv.setBackgroundResource(R.drawable.weakgps);
                    locstate = LocState.weak;
                    tv_nowspeed.setText("---");
                } else if (!locstate.equals(LocState.stop) && !intent.hasExtra("weakgps")) {
                    tv_cm_time.refreshTimer();// 刷新定位时间
                    tv_cm_time_big.refreshTimer();
                    iv.setBackgroundResource(R.drawable.autostop);
                    locstate = LocState.stop;
                    tv_nowspeed.setText("0.00");
                }

            } else {
                // Any broadcast without a true pause extra returns the state to normal.
                locstate = LocState.normal;
                if (isAutoPause) {
                    tv_cm_time.refreshTimer();// 刷新定位时间
                    tv_cm_time_big.refreshTimer();

                    totaltime = dbClient.getRouteTotalTimeFromRouteIndex(
                            dbClient.getSQLiteDatabase(), S.routeIndex);
                    // Resuming sets the base so the chronometer continues from the stored total.
                    // For 300 s the base is 300000 ms before now and the display resumes at 05:00.
                    cm_time.setBase(SystemClock.elapsedRealtime()
                            - (int) (totaltime * 1000));
                    cm_time.start();
                    cm_time_big.setBase(cm_time.getBase());
                    cm_time_big.start();
                    cm_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            long time_sec = (SystemClock.elapsedRealtime() - chronometer
                                    .getBase()) / 1000;
                            if (time_sec % 60 == 0) {
                                int h = (int) (time_sec / 3600);
                                int m = (int) time_sec / 60 % 60;
                                String time = (h > 9 ? "" + h : ("0" + h))
                                        + ":"
                                        + (m > 9 ? "" + m : ("0" + m));
                            }
                        }
                    });
                    isAutoPause = false;
                    iv.setBackgroundResource(R.drawable.autostop_gone);
                    Intent intentW = new Intent();
                    intentW.setAction("com.wd.appWidgetUpdate");
                    intentW.putExtra("start", true);
                    intentW.putExtra("base", cm_time.getBase());
                    context_this.sendBroadcast(intentW);
                } else {
                    // While running, each normal broadcast advances the location timers by one
                    // step.
                    tv_cm_time.addOneTimer();
                    tv_cm_time_big.addOneTimer();
                }
                // Each pending record is drawn through doLocation and then deleted from that
                // table, so later broadcasts do not replay it.
                List<Record> records = dbClient.selectServerRecord(dbClient.getSQLiteDatabase());
                Log.i("temp", "收到定位广播" + records.size());
                if (records.size() > 0) {
                    for (int i = 0; i < records.size(); i++) {
                        doLocation(records.get(i));
                        dbClient.deleteServerRoute(records.get(i).getId(), dbClient.getSQLiteDatabase());
                    }
                }
            }
        }
    }

    /**
     * In the weak state it shows --- and leaves the maximum alone. Otherwise it shows the current
     * speed from S.getUserLocationPoint() with two decimals and tracks the maximum. Either way it
     * then broadcasts the displayed average speed, distance and time texts to the widget.
     */
    public void doSpeed() {
        if (locstate == LocState.weak) {
            tv_nowspeed.setText("---");
        } else {
            nowSpeedBetweenGps = S.getUserLocationPoint().getSpeed();
            if (maxSpeedBetweenGps < nowSpeedBetweenGps) {
                maxSpeedBetweenGps = nowSpeedBetweenGps;
            }
            tv_nowspeed.setText(String.format("%.2f", nowSpeedBetweenGps));
        }

        Intent intent = new Intent();
        intent.setAction("com.wd.appWidgetUpdate");
        intent.putExtra("speed", tv_runavaspeed_big.getText().toString());
        intent.putExtra("distance", tv_totaldistance.getText().toString());
        intent.putExtra("tvtime", tv_cm_time.getText().toString());
        sendBroadcast(intent);
    }

    /**
     * 更新地图上的定位点
     */
    public void doLocation(Record record) {
        // The record is kept in nowrecord as well, so onNewIntent can reuse its record time for
        // the final record.
        nowLocation = new LocationPoint(record);
        nowrecord = record;
        // The icon is reset only when the fix type differs from the marker stored in the view id.
        // Fix types other than gps and wifi leave the icon as it is.
        if (nowLocation.getLoctype() == LocationPoint.LocType.gps && iv_loctype.getId() != 61) {// gps定位
            iv_loctype.setBackgroundResource(R.drawable.bygps);
            iv_loctype.setId(61);
        } else if (nowLocation.getLoctype() == LocationPoint.LocType.wifi && iv_loctype.getId() != 161) { // wifi定位
            iv_loctype.setBackgroundResource(R.drawable.bywifi);
            iv_loctype.setId(161);
        }
        // Fixes are ignored until S.isHasGetGPSLocation() is true.
        if (S.isHasGetGPSLocation()) {
            if (!iv.getContentDescription().equals("true")) {
                iv.clearAnimation();
                iv.setBackgroundResource(R.drawable.autostop_gone);
                iv.setContentDescription("true");
                // A restarted or recovered ride with the route already started never gets the
                // iAfterSendBeginRidingSuccess message, so its chronometers start here from the
                // restored base.
                if (isRestart || isCrash) {
                    cm_time.start();
                    cm_time_big.start();
                    Intent intentW = new Intent();
                    intentW.setAction("com.wd.appWidgetUpdate");
                    intentW.putExtra("start", true);
                    intentW.putExtra("base", cm_time.getBase());
                    context_this.sendBroadcast(intentW);
                }
            }
            markCurrLocation();
            doSpeed();
            // After a stop or drop clears S.isOnRiding, fixes still move the map but are not
            // stored.
            if (S.isOnRiding) {
                if (hasSendBeginRiding) {
                    // 定位成功后才开始统计数据
                    JSONObject user = new JSONObject();
                    // Each fix becomes a record row tagged with both route_id and route_index.
                    // Before the server replies, route_id is still -1, and CreateRoute later
                    // writes the real id by route index.
                    try {
                        user.put("distance", nowLocation.getDistanceFromLastLoc());
                        user.put("altitude", nowLocation.getAltitude());
                        user.put("record_time", record.getRecord_time());
                        user.put("route_id", S.getRouteId());
                        user.put("route_index", S.routeIndex);
                        user.put("longitude", nowLocation.getLongitude());
                        user.put("latitude", nowLocation.getLatitude());
                        user.put("speed", nowLocation.getSpeed());
                        dbClient.insertRecord(user, dbClient.getSQLiteDatabase());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The first fix starts the chronometers from zero through the Handler and then
                    // creates the route.
                    handler.sendEmptyMessage(iAfterSendBeginRidingSuccess);
                    // If the user's city is unknown and there is network, the Geocoder's locality
                    // for the current position is stored first. beginRidingHttp is called whether
                    // the lookup finds a city, finds none or throws.
                    if(appState.getUser_2().getCityName()==null){
                        if(S.hasNetWork){
                            Geocoder gc = new Geocoder(context_this, Locale.getDefault());
                            List<Address> addresses;
                            try {
                                addresses = gc.getFromLocation(S.getUserLocationPoint()
                                        .getLatitude(), S
                                        .getUserLocationPoint().getLongitude(), 1);
                                StringBuilder sb = new StringBuilder();
                                if (addresses.size() > 0 && addresses.get(0).getLocality() != null) {
                                    Address address = addresses.get(0);
                                    sb.append(address.getLocality());
                                    appState.getUser_2().setCityName(sb.toString());
                                }
                                beginRidingHttp();
                            } catch (IOException e) {
                                beginRidingHttp();
                            }
                        }else{
                            beginRidingHttp();
                        }
                    }else{
                        beginRidingHttp();
                    }
                    // Set straight after the call, before any server reply, so later fixes are
                    // stored as records even if route creation fails.
                    hasSendBeginRiding = true;
                }
            }
        }
    }

    /**
     * Keeps an unsent request in the database according to its type. createRoute stores the route
     * data marked isCreate 0, which the send timer later uploads through CreateRoute, and points
     * S.routeIndex at that new row; saveRecord stores the data under the current route index.
     * Objects without data or type are ignored.
     */
    private void saveFaildRecord(JSONObject obj) {
        JSONObject data = null;
        String type = null;
        try {
            if (obj.has("data")) {
                data = obj.getJSONObject("data");
            }
            if (data != null) {
                if (obj.has("type")) {
                    type = obj.getString("type");
                }
                if (type != null) {
                    if (type.equals("createRoute")) {
                        data.put("isCreate", "0");
                        dbClient.insertRoute(data, dbClient.getSQLiteDatabase());
                        S.routeIndex = dbClient
                                .searchCurrentRouteIndex(dbClient
                                        .getSQLiteDatabase());
                        dbClient.searchRouteLiveBeforeRouteSendSuccess(dbClient
                                .getSQLiteDatabase());
                    } else if (type.equals("saveRecord")) {
                        data.put("route_index", S.routeIndex);
                        dbClient.insertRecord(data, dbClient.getSQLiteDatabase());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the route for the first fix. The payload is built twice: obj, of type createRoute,
     * for local storage through saveFaildRecord, and the form fields for the HTTP post. An
     * exception, a reply without success, success false or offline mode all end in
     * saveFaildRecord.
     */
    private void beginRidingHttp() {
        int code = 0;
        try {
            code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        String device_detail = "android/" + android.os.Build.VERSION.RELEASE + "/v" + code + "/" + android.os.Build.BRAND + " " + android.os.Build.MODEL;
        final JSONObject obj = new JSONObject();
        JSONObject user;
        try {
            user = new JSONObject();
            user.put("user_id", appState.getUser_2().getId());
            Log.i("google", appState.getUser_2().getId() + "");
            // The first point has no previous point, so its distance is 0.
            user.put("distance", 0);
            user.put("altitude", nowLocation.getAltitude());
            user.put("record_time", Utils.getNowTime());
            user.put("route_id", -1);
            user.put("longitude", nowLocation.getLongitude());
            user.put("latitude", nowLocation.getLatitude());
            user.put("liveContent", startRidingContent);
            user.put("riding_type",riding_type);
            // The interval is stored in seconds: 5000 ms becomes 5.
            user.put("collectInterval", appState.getConfigLocationTime() / 1000);
            user.put("sendInterval", (appState.getConfigSendTime() / 1000) + "");
            user.put("visibleType", routePrivate);
            if (equipment_id > 0) {// -1 表示未选择
                user.put("equipment_id", equipment_id);
            }
            user.put("isIOS", 0 + "");
            user.put("device_detail", device_detail);
            obj.put("type", "createRoute");
            obj.put("data", user);
            obj.put("userid", appState.getUser_2().getId());
            Log.i("google", "id=" + appState.getUser_2().getId());
            obj.put("liveContent", startRidingContent);
            Log.i(logTitle, "beginRiding  " + obj.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Posting needs live mode and network; the else branch below stores the route locally
        // instead.
        if (!isChooseOutline && S.hasNetWork) {
            BNVP Route_breati = new BNVP("route.create_date", Utils.getNowTime());
            BNVP route_typefilter_3 = new BNVP("route.visibleType", routePrivate + "");
            BNVP route_id = new BNVP("route.user_id", appState.getUser_2().getId() + "");
            BNVP route_type = new BNVP("route.riding_type", riding_type+"");
            BNVP latitude = new BNVP("latitude", nowLocation.getLatitude() + "");
            BNVP longitude = new BNVP("longitude", nowLocation.getLongitude() + "");
            HTTPUtils.httpPost("services/mobile/createRoute.shtml", new ResultJSONListener() {

                @Override
                public void getJSON(JSONObject json) {
                    try {
                        if (json.has("success")) {
                            if (json.getBoolean("success")) {
                                S.setRouteId(json.getInt("routeId"));
                                if (S.getRouteId() > 0) {//新建route成功后的回调
                                    isStartRidingSuccess = true;
                                    Message msg = new Message();
                                    msg.what = iSendWeibo;
                                    // liveId travels in arg1 to the iSendWeibo handler, which puts
                                    // it into the shared link.
                                    msg.arg1 = Integer.parseInt(json.getString("liveId"));
                                    handler.sendMessage(msg);
                                    JSONObject data = obj.getJSONObject("data");
                                    // The stored copy is marked isCreate 1 and carries the server
                                    // id. Because S.getRouteId() is now positive, the send timer
                                    // goes straight to sendRecords.
                                    data.put("isCreate", "1");
                                    data.put("route_id", S.getRouteId());

                                    dbClient.insertRoute(data, dbClient.getSQLiteDatabase());
                                    S.routeIndex = dbClient.searchCurrentRouteIndex(dbClient.getSQLiteDatabase());
                                    dbClient.searchRouteLiveBeforeRouteSendSuccess(dbClient.getSQLiteDatabase());
                                }
                            } else {
                                saveFaildRecord(obj);
                            }
                        } else {
                            saveFaildRecord(obj);
                            Log.i(logTitle, json.optString("data"));
                        }
                    } catch (JSONException e) {
                        saveFaildRecord(obj);
                        e.printStackTrace();
                    }
                }

                @Override
                public void getException(Exception ex) {
                    saveFaildRecord(obj);
                    super.getException(ex);
                }

            }, Route_breati, route_typefilter_3, route_id, route_type, latitude, longitude, new BNVP("route.collectInterval", (appState.getConfigLocationTime() / 1000) + ""), new BNVP("route.sendInterval", (appState.getConfigSendTime() / 1000) + ""), new BNVP("startLiveContent", startRidingContent), new BNVP("route.isIOS", 0 + ""), new BNVP("route.device_detail", device_detail), new BNVP("route.equipment_id", equipment_id > 0 ? (equipment_id + "") : null), new BNVP("city", appState.getUser_2().getCityName()));
        } else {
            Log.i(logTitle, "没有网络");
            saveFaildRecord(obj);
        }
    }

    // 初始化地图
    private void setUpMap() {
        // The map is taken from the fragment once; later calls reuse it.
        if (aMap == null) {
            aMap = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMap();
        }

        if(aMap.getUiSettings()!=null){

            // The screen's own buttons replace the built-in zoom controls.
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
            aMapEx=new AMapGoogleEx(context_this,aMap);
        }

        // With a known location the camera starts there at zoom 16 with a start marker. Otherwise
        // it shows a fixed fallback point at zoom 4 and adds no marker.
        if(S.getUserLocationPoint()!=null){
            nowLatLng=new com.google.android.gms.maps.model.LatLng(S.getUserLocationPoint().getLatitude(), S.getUserLocationPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(nowLatLng).zoom(16).bearing(0).tilt(0).build()));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet(
                    "Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
        }else{
            nowLatLng=new com.google.android.gms.maps.model.LatLng(30.658601, 104.064855);
            aMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(nowLatLng).zoom(4).bearing(0).tilt(0).build()));
        }
    }

    /**
     * Keeps the current zoom; both overloads reset bearing and tilt to 0.
     */
    private void moveCamera(com.google.android.gms.maps.model.LatLng moveLatLng){
        moveCamera(moveLatLng, aMap.getCameraPosition().zoom);
    }

    private void moveCamera(com.google.android.gms.maps.model.LatLng moveLatLng, float xzoom){
        aMap.moveCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition.Builder().target(moveLatLng).zoom(xzoom).bearing(0).tilt(0).build()));
    }

    /***
     * 倒计时
     */

    private void CountDownTimeAnim() {
        // With a repeat count of 5 the fade runs six times, one second each. Each of the five
        // repeats lowers tvi, so from 5 the text shows 4, 3, 2, 1 and then Go!, and the overlay
        // hides when the last run ends.
        final RelativeLayout rl_time = (RelativeLayout) findViewById(R.id.rl_chrometime);
        final TextView tv = (TextView) findViewById(R.id.chrometime);
        // A restarted or recovered ride hides the overlay without counting down.
        if (isCrash || isRestart) {
            rl_time.setVisibility(View.GONE);
        } else {
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
            alphaAnimation2.setDuration(1000);
            alphaAnimation2.setRepeatCount(5);
            alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    tvi--;
                    if (tvi == 0) {
                        tv.setText("Go!");
                    } else {
                        tv.setText(tvi + "");
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_time.setVisibility(View.GONE);
                }
            });
            tv.startAnimation(alphaAnimation2);
        }
    }

    /*
     * 点击返回按钮,判断是否正在骑行 是：直接返回主页面 否：关闭并结束本页面
     */
    @Override
    public void onBackPressed() {
        // While riding, the main screen is brought to the front instead of finishing, so this
        // activity, its timers and its receiver stay alive.
        if (S.isOnRiding) {
            Log.i(logTitle, "isOnRiding返回onBackPressed Called");
            Intent setIntent = new Intent(context_this, MainActivity.class);
            setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(setIntent);
            overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
        } else {
            Log.i(logTitle, "isNotOnRiding返回finish");
            finish(); // 调用finish方法后onDestroy会被调用回收资源
        }
    }

    /**
     * Handles the drop and stop requests that arrive as new intents while this activity is alive.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(logTitle, "回到骑行页面");
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // 点击放弃按钮
            if (bundle.get("isdrop") != null && bundle.getBoolean("isdrop")) {
                // Dropping ends the ride without writing a final record or uploading. It clears
                // the riding flags, stops the chronometers, tells the widget to stop, unregisters
                // the receiver, switches the location service off and cancels the timers; message
                // 11 then closes the screen.
                progressDialog = ProgressDialog.show(context_this, null,
                        "正在放弃轨迹中", true, false);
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
                context_this.unregisterReceiver(receiver);
                Intent intentclose = new Intent(
                        "cc.ralnenex.service.ralnenexService");
                intentclose.putExtra("locSwitch", false);
                startService(intentclose);
                if (sendRecordTimer != null) {
                    sendRecordTimer.cancel();
                }
                if (updateLocationTimer != null) {
                    updateLocationTimer.cancel();
                }
                progressDialog.dismiss();
                handler.sendEmptyMessage(11); // 发送关闭本页面的消息
            } else if (bundle.get("isneedstop") != null
                    && bundle.getBoolean("isneedstop")) {
                // Stopping does the same shutdown as dropping, then writes a final record and
                // uploads the remaining records when it can.
                Log.i(logTitle, "收到结束骑行的消息了");
                progressDialog = ProgressDialog.show(context_this, null,
                        "正在结束骑行中", true, false);

                Log.i(logTitle, "准备发送数据剩余轨迹数据");
                // #distance# becomes kilometres with one decimal, and #time# becomes hours under
                // the pattern #0.#. Example: 12345 m and 5400 s give 12.3 and 1.5, and 7200 s
                // gives 2.
                if (bundle.getBoolean("hascontent")) {
                    DecimalFormat formater = new DecimalFormat();
                    formater.applyPattern("#0.#");
                    endRidingContent = bundle.getString("content")
                            .replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
                    endWeiboRidingContent = bundle.getString("weibocontent")
                            .replaceAll("#distance#", String.format("%.1f", totaldistance / 1000));
                    float time = (float) (totaltime / 3600);
                    endRidingContent = endRidingContent.replaceAll("#time#", formater.format(time));
                    endWeiboRidingContent = endWeiboRidingContent
                            .replaceAll("#time#",
                                    formater.format(time));
                }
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
                context_this.unregisterReceiver(receiver);
                Intent intentclose = new Intent(
                        "cc.ralnenex.service.ralnenexService");
                intentclose.putExtra("locSwitch", false);
                startService(intentclose);
                if (sendRecordTimer != null) {
                    sendRecordTimer.cancel();
                }
                if (updateLocationTimer != null) {
                    updateLocationTimer.cancel();
                }
                // The final record's time comes from the last stored record if there is one.
                // Otherwise it is the current time, formatted in the Asia/Shanghai zone
                // regardless of the device zone.
                Date nowTime = new Date();
                // The format pattern and zone are used only when no stored record supplies a time.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                String nowTimeStr = format.format(nowTime);
                // A ride restored after a crash has no point until a new fix arrives; it then ends on
                // its last stored point, and with none stored it gets no final record.
                if (nowLocation == null) {
                    nowrecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), S.routeIndex);
                    if (nowrecord != null) {
                        nowLocation = new LocationPoint(nowrecord);
                    }
                }
                JSONObject user = new JSONObject();
                // With no current or stored fix, no final record is written.
                if (nowLocation != null) {
                    try {
                        if (bundle.getString("routeTitle") != null) {
                            user.put("routeTitle", bundle.getString("routeTitle"));
                        }
                        // isStop 1 marks this row as the end of the route for the upload.
                        user.put("isStop", "1");
                        user.put("liveContent", endRidingContent);
                        user.put("distance", nowLocation.getDistanceFromLastLoc());
                        user.put("altitude", nowLocation.getAltitude());
                        if (nowrecord != null) {
                            user.put("record_time", nowrecord.getRecord_time());
                        } else {
                            user.put("record_time", nowTimeStr);
                        }
                        user.put("route_id", S.getRouteId());
                        user.put("route_index", S.routeIndex);
                        user.put("longitude", nowLocation.getLongitude());
                        user.put("latitude", nowLocation.getLatitude());
                        user.put("speed", nowLocation.getSpeed());

                        // Set before the insert, so a timer run cannot start sendRecords for this
                        // route once the final record exists.
                        isStoping = true;
                        dbClient.insertRecord(user, dbClient.getSQLiteDatabase());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Uploads in live mode with network. Offline mode or no network goes to the else
                // branch, which keeps everything local.
                if (S.hasNetWork && !isChooseOutline) {
                    if (S.getRouteId() > 0) {
                        recordListWaitForSend = dbClient
                                .selectRecordWaitForSend(
                                        dbClient.getSQLiteDatabase(),
                                        S.getRouteId());
                        Utils.sendCacheLocation(S.getRouteId(),
                                recordListWaitForSend,
                                new Utils.onSendCacheLocationCallback() {

                                    @Override
                                    public void done(boolean result,
                                                     Bundle b) {
                                        Log.i(logTitle,
                                                "发送剩余数据回调");
                                        // On failure the records are marked 0 and the route's send
                                        // state is still updated, then the route index is reset
                                        // and the screen closes without sharing.
                                        if (!result) {
                                            dbClient.updateSendRecordsSuccess(
                                                    dbClient.getSQLiteDatabase(),
                                                    S.getRouteId(),
                                                    0);
                                            dbClient.updateSendRouteSuccessState(
                                                    dbClient.getSQLiteDatabase(),
                                                    S.getRouteId(),
                                                    S.routeIndex);
                                            S.routeIndex = Integer.MAX_VALUE;
                                            S.isOnRiding = false;
                                            SPUtils.saveBoolean(
                                                    "isOnRiding", false);
                                            handler.sendEmptyMessage(11);
                                        } else {
                                            dbClient.updateSendRecordsSuccess(
                                                    dbClient.getSQLiteDatabase(),
                                                    S.getRouteId(),
                                                    1);
                                            dbClient.updateSendRouteSuccessState(
                                                    dbClient.getSQLiteDatabase(),
                                                    S.getRouteId(),
                                                    S.routeIndex);
                                            Log.i(logTitle,
                                                    "发送结束骑行成功");
                                            Message msg = new Message();
                                            msg.what = iSendEndRidingWeibo;
                                            msg.setData(b);
                                            handler.sendMessage(msg);
                                            S.isOnRiding = false;
                                            SPUtils.saveBoolean(
                                                    "isOnRiding", false);
                                            Log.i(logTitle,
                                                    "通知首页更新数据");
                                            ObservingService
                                                    .postNotification(
                                                            "on_liveReflash",
                                                            null);
                                        }
                                        if (progressDialog != null) {
                                            progressDialog.cancel();
                                        }
                                    }
                                });

                    } else {
                        // The route was never created on the server, so the index is cleared and
                        // the screen closes; the rows stay in the database.
                        S.routeIndex = Integer.MAX_VALUE;
                        handler.sendEmptyMessage(11);
                    }
                } else {
                    // Offline or no network: the route's send state is updated and the ride ends
                    // locally.
                    Toast.makeText(context_this, "当前轨迹已保存到离线数据中",
                            Toast.LENGTH_LONG).show();
                    dbClient.updateSendRouteSuccessState(
                            dbClient.getSQLiteDatabase(),
                            S.getRouteId(), S.routeIndex);
                    S.routeIndex = Integer.MAX_VALUE;
                    S.isOnRiding = false;
                    SPUtils.saveBoolean("isOnRiding", false);
                    handler.sendEmptyMessage(11);
                }
            }
        }
    }

    /**
     * Handler消息
     */

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Dispatches the codes sent by the end button (0), by the close paths (11) and the three
        // named codes. It runs on the main thread because the Handler is created there.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // If the first fix never arrived, there is no route, so the ride is cleared and
                // the screen finishes straight away.
                if (!hasSendBeginRiding) {
                    S.isOnRiding = false;
                    SPUtils.saveBoolean("isOnRiding", false);
                    Intent intent_it = new Intent(context_this, MainActivity.class);
                    startActivity(intent_it);
                    finish(); // 调用finish方法后onDestroy会被调用回收资源
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                } else {
                    // Otherwise the end screen opens with the final figures; this activity is not
                    // finished here.
                    Intent intent_it = new Intent(context_this, EndRidingActivity.class);
                    intent_it.putExtra("time", totaltime);
                    intent_it.putExtra("tv_time", tv_cm_time.getText().toString());
                    intent_it.putExtra("distance", String.format("%.2f", totaldistance / 1000));
                    intent_it.putExtra("maxspeed", String.format("%.2f", maxSpeedBetweenGps));
                    intent_it.putExtra("avaspeed", tv_currentspeed.getText());
                    intent_it.putExtra("alatitude", tv_totalspeed.getText());
                    intent_it.putExtra("maxalatitude", String.format("%.2f", maxAltitude));
                    startActivity(intent_it);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else if (msg.what == 11) {// 关闭骑行页面
                // Closing resets the GPS flag so the next ride waits for a fresh fix before
                // drawing.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                S.setHasGetGPSLocation(false);
                Intent setIntent = new Intent(context_this, MainActivity.class);
                setIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(setIntent);
                finish(); // 调用finish方法后onDestroy会被调用回收资源
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                Log.i(logTitle, "关闭骑行页面");
            } else if (msg.what == iSendWeibo) {
                // The start message is posted only if the launch asked for it, the user's
                // preference is on and the account is connected. The link carries the route id and
                // the live id when a route id is known.
                if (isNeedSendWeibo) {
                    SharedPreferences sp = getSharedPreferences("usersDefaults", MODE_PRIVATE);
                    if (sp.contains("startRideSendSina") && (sp.getBoolean("startRideSendSina", false)) && appState.getUser_2().isSinaWeiboConnected()) {
                        if (S.getRouteId() > 0) {
                            Utils.postSina(weiboText
                                            + " "
                                            + S.getHttpServerHost(GoogleRunningActivityCopyOf.this)
                                            + "user/route/"
                                            + S.getRouteId()
                                            + ".shtml"
                                            + "?live_id="
                                            + msg.arg1, null,
                                    msg.arg1 + "", weiboHandler);
                        } else {
                            Utils.postSina(weiboText, null,
                                    msg.arg1 + "", weiboHandler);
                        }
                    }

                    if (sp.contains("startRideSendTencent") && (sp.getBoolean("startRideSendTencent", false)) && appState.getUser_2().isTencentWeiboConnected()) {
                        if (S.getRouteId() > 0) {
                            Utils.postTencent(weiboText
                                            + " "
                                            + S.getHttpServerHost(GoogleRunningActivityCopyOf.this)
                                            + "user/route/"
                                            + S.getRouteId()
                                            + ".shtml"
                                            + "?live_id="
                                            + msg.arg1, null,
                                    msg.arg1 + "", tencentWeiboHandler);
                        } else {
                            Utils.postTencent(weiboText, null,
                                    msg.arg1 + "", tencentWeiboHandler);
                        }
                    }
                }
            } else if (msg.what == iAfterSendBeginRidingSuccess) {
                // The first fix starts both chronometers from zero and tells the widget the new
                // base.
                cm_time.setBase(SystemClock.elapsedRealtime());
                cm_time_big.setBase(cm_time.getBase());
                cm_time.start();
                cm_time_big.start();
                cm_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        long time_sec = (SystemClock.elapsedRealtime() - chronometer
                                .getBase()) / 1000;
                        if (time_sec % 60 == 0) {
                            String time = ((time_sec / 3600) > 9 ? "" + time_sec / 3600
                                    : ("0" + time_sec / 3600))
                                    + ":"
                                    + (time_sec / 60 % 60 > 9 ? "" + time_sec
                                    / 60 % 60
                                    : ("0" + time_sec / 60 % 60));
                        }

                    }
                });
                // ======桌面小部件 开始计时
                Intent intentW = new Intent();
                intentW.setAction("com.wd.appWidgetUpdate");
                intentW.putExtra("start", true);
                intentW.putExtra("base", cm_time.getBase());
                context_this.sendBroadcast(intentW);
            } else if (msg.what == iSendEndRidingWeibo) {
                Log.i(logTitle, "准备发送结束微博");
                // The end message reuses weiboText, now set to the filled-in end template.
                weiboText = endWeiboRidingContent;
                Bundle b = msg.getData();
                final String liveId = b.getString("liveId");
                String mapAddress = b.getString("mapAddress");
                SharedPreferences sp = getSharedPreferences("usersDefaults", MODE_PRIVATE);
                // Each target needs its preference on, and the account connected or the app
                // supported.
                final Boolean isNeedSinaWeibo = (sp.contains("startRideSendSina") && sp.getBoolean("startRideSendSina", false) && appState.getUser_2().isSinaWeiboConnected());
                final Boolean isNeedQQWeibo = (sp.contains("startRideSendTencent") && sp.getBoolean("startRideSendTencent", false) && appState.getUser_2().isTencentWeiboConnected());
                Boolean b1 = false;
                if (sp.getBoolean("liveSendToWeixin", false)) {
                    if (WeixinUtils.isWXAppSupportAPI(context_this)) {
                        b1 = true;
                    }
                }
                final Boolean isNeedWeixin = b1;
                if (isNeedSinaWeibo || isNeedQQWeibo || isNeedWeixin) {
                    String endDistance = String.format("%.2f",
                            totaldistance / 1000);
                    String endAvaspeed = tv_currentspeed.getText().toString();
                    String entime = tv_cm_time.getText().toString();
                    // The map image is downloaded and combined with the end figures in the
                    // background; the posts and the bitmap share run in its callback.
                    BitmapDeal.downLoadMap(context_this, mapAddress,
                            new BitmapDeal.endWeiboPhotoStateListener() {
                                @Override
                                public void onEndWeiboPhoto(
                                        boolean result,
                                        Bitmap composeBitmap) {
                                    if (S.getRouteId() > 0) {
                                        if (isNeedSinaWeibo) {
                                            // 带图片微博
                                            Utils.postSinaImage(weiboText
                                                            + " "
                                                            + S.getHttpServerHost(GoogleRunningActivityCopyOf.this)
                                                            + "user/route/"
                                                            + S.getRouteId()
                                                            + ".shtml"
                                                            + "?live_id="
                                                            + liveId,
                                                    "/sdcard/qiji/endweibo.png",
                                                    liveId, weiboHandler);
                                        }
                                        if (isNeedQQWeibo) {
                                            Utils.postTencent(
                                                    weiboText
                                                            + " "
                                                            + S.getHttpServerHost(GoogleRunningActivityCopyOf.this)
                                                            + "user/route/"
                                                            + S.getRouteId()
                                                            + ".shtml"
                                                            + "?live_id="
                                                            + liveId,
                                                    "/sdcard/qiji/endweibo.png",
                                                    liveId,
                                                    tencentWeiboHandler);
                                        }

                                    } else {
                                        if (isNeedSinaWeibo) {
                                            Utils.postSinaImage(weiboText,
                                                    "/sdcard/qiji/endweibo.png",
                                                    liveId, weiboHandler);
                                        }
                                        if (isNeedQQWeibo) {
                                            Utils.postTencent(
                                                    weiboText,
                                                    "/sdcard/qiji/endweibo.png",
                                                    liveId,
                                                    tencentWeiboHandler);
                                        }
                                    }
                                    if (isNeedWeixin) {
                                        boolean res = WeixinUtils.sendBitmap(
                                                context_this,
                                                WeixinUtils.WeixinType.timeline,
                                                composeBitmap,
                                                weiboText, weiboText);
                                        if (!res) {
                                            Toast.makeText(
                                                    context_this,
                                                    "发送到微信失败了",
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }, endAvaspeed, endDistance, entime);
                }
                // The close message is sent straight away, without waiting for the download
                // callback.
                handler.sendEmptyMessage(11);
            }
        }
    };
    private Handler tencentWeiboHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply object must be a HashMap whose flag reads "1" on success.
            HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
            if (result.get("flag").toString().equals("1")) {
                Toast.makeText(context_this, "腾讯微博发送成功",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context_this, "腾讯微博发送失败",
                        Toast.LENGTH_LONG).show();
            }
        }

    };
    private Handler weiboHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success is a boolean flag in the message data.
            if (msg.getData().getBoolean("flag")) {
                Toast.makeText(context_this, "微博发送成功",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context_this, "微博发送失败",
                        Toast.LENGTH_LONG).show();
            }
        }
    };

    View.OnClickListener btnonclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that follow each other too quickly are dropped before any button is handled.
            if (!Utils.isFastDoubleClick()) {
                switch (v.getId()) {
                    case R.id.returnbtn: // 点击返回按钮
                        onBackPressed();
                        break;
                    case R.id.mapzoomin:
                        // The first press reads the camera zoom. Each press then steps the stored
                        // level by one within the map's limits, so later pinch zooms are not
                        // reflected in the next step.
                        if (nowZoom < 0)
                            nowZoom = aMap.getCameraPosition().zoom;
                        if (nowZoom > aMap.getMinZoomLevel()) {
                            nowZoom -= 1;
                            aMap.animateCamera(CameraUpdateFactory
                                    .zoomTo(nowZoom));
                        }
                        break;
                    case R.id.mapzoomout:
                        if (nowZoom < 0)
                            nowZoom = aMap.getCameraPosition().zoom;
                        if (nowZoom < aMap.getMaxZoomLevel()) {
                            nowZoom += 1;
                            aMap.animateCamera(CameraUpdateFactory
                                    .zoomTo(nowZoom));
                        }
                        break;
                    case R.id.ridingrunnig_goridingbtn:// 结束骑行
                        Log.i(logTitle, "EndRidingActivity 启动");
                        // Sends message 0 once per visit; the Handler decides between quitting and
                        // opening the end screen.
                        if (_singleClickEnable) {
                            _singleClickEnable = false;
                            handler.sendEmptyMessage(0);
                        }
                        break;
                    case R.id.livepublishbtn: // 点击直播发布按钮
                        if (_singleClickEnable) {
                            _singleClickEnable = false;
                            Intent in = new Intent(context_this, LivePublishActivity.class);
                            startActivity(in);
                            overridePendingTransition(R.anim.push_left_in,
                                    R.anim.push_left_out);
                        }
                        break;
                    case R.id.locationbtn:
                        if(nowLatLng!=null){
                            moveCamera(nowLatLng);
                        }
                        break;
                    case R.id.compassbtn:
                        // The compass toggles only in expanded mode, and it switches sensor
                        // rotation together with its own selected state.
                        if (zoomBtn.isSelected()) {
                            if (compassBtn.isSelected()) {
                                compassBtn.setSelected(false);
                                aMapEx.setRotateWithSensor(false);
                            } else {
                                compassBtn.setSelected(true);
                                aMapEx.setRotateWithSensor(true);
                            }
                        }
                        break;
                    case R.id.aroundbtn:
                        if (_singleClickEnable) {
                            _singleClickEnable = false;
                            Intent in;
                            // The Google-map nearby screen is chosen only when Google maps are
                            // enabled and not set as the second default.
                            if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault()){
                                in=new Intent(context_this, GMapRoundDetailActivity.class);
                            }else{
                                in = new Intent(context_this, RoundDetailActivity.class);
                            }
                            in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(in);
                        }
                        break;
                    case R.id.morebtn:
                        // The overlay is shown first; the popup's dismiss listener hides it again.
                        rl_semicolo.setVisibility(View.VISIBLE);
                        showPopupWindow();
                        break;

                }
            }
        }
    };

    private List<Record> recordList;

    public void initPopupWindow() {
        popupWindow = new PopupWindow(context_this);
        // The popup is a quarter of the screen high: 1920 / 4.0 = 480 px.
        int height = (int) (appState.getDmheightPixels() / 4.0);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context_this).inflate(R.layout.run_more_dialog, null);
        // 点击margin 隐藏popupwindow
        RelativeLayout rl_closemore = (RelativeLayout) layout.findViewById(R.id.rl_close_more);
        rl_closemore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        lv_morelist = (ListView) layout.findViewById(R.id.run_more_list);
        lv_more_adapter = new RunMenuAdapter(context_this, listMoreBtn);
        lv_morelist.setAdapter(lv_more_adapter);

        lv_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View clickedView,
                                                                       int position, long itemId) {
                                                   // Entry 0 opens the route list, passing the current
                                                   // follow route when there is one; it also clears the
                                                   // badge the first time.
                                                   if (position == 0) {

                                                       // 取消更多中的闪光
                                                       if (SPUtils.getBooleanDefalse("dynamicrunmore")) {
                                                           ImageView iv = (ImageView) findViewById(R.id.icon_dynamic);
                                                           iv.setVisibility(View.GONE);
                                                           SPUtils.saveBoolean("dynamicrunmore", false);
                                                       }
                                                       Intent in = new Intent(context_this, RouteListActivity.class);
                                                       if (followRoute_id > 0) {
                                                           in.putExtra("followRoute_id", followRoute_id);
                                                       }
                                                       startActivity(in);

                                                   }
                                                   // Entry 1 exists only after an import. It hides or
                                                   // redraws the imported line and swaps its label to
                                                   // match.
                                                   if (position == 1) {
                                                       if (!isFavRouteHide) {
                                                           HideRouteLine();
                                                           Map<String, Object> map;
                                                           map = new HashMap<String, Object>();
                                                           map.put("title", "显示轨迹");
                                                           map.put("icon", R.drawable.slt_btn_run_loadroute);
                                                           listMoreBtn.set(1, map);
                                                           lv_more_adapter.notifyDataSetChanged();
                                                           hasLoadRoundRoute = true;
                                                       } else {
                                                           DrawRouteLine();
                                                           Map<String, Object> map;
                                                           map = new HashMap<String, Object>();
                                                           map.put("title", "隐藏轨迹");
                                                           map.put("icon", R.drawable.slt_btn_run_loadroute);
                                                           listMoreBtn.set(1, map);
                                                           lv_more_adapter.notifyDataSetChanged();
                                                           hasLoadRoundRoute = true;
                                                       }
                                                       isFavRouteHide = !isFavRouteHide;
                                                   }
                                                   popupWindow.dismiss();
                                               }
                                           }
        );
        // 设置PopupWindow的OnDismiss事件监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_semicolo.setVisibility(View.GONE);
            }
        });

        // 添加透明背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(findViewById(R.id.rl_run_main),
                Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**************************
     * 以下为导入轨迹线路
     **************************/
    private void LoadRouteDateGet(int route_id) {
        // The menu is updated before the request, and the progress dialog is closed in the
        // success, failure and exception paths.
        countprogressDialog.show("正在导入轨迹");
        // On the first import, entry 0 becomes the change-route entry and entry 1 is added; later
        // imports only reset entry 1 to hide.
        if (!hasLoadRoundRoute) {
            Map<String, Object> map;
            map = new HashMap<>();
            map.put("title", "更换轨迹");
            map.put("icon", R.drawable.slt_btn_run_loadroute);
            listMoreBtn.set(0, map);
            hasLoadRoundRoute = true;
            map = new HashMap<>();
            map.put("title", "隐藏轨迹");
            map.put("icon", R.drawable.slt_btn_run_loadroute);
            listMoreBtn.add(map);
            lv_more_adapter.notifyDataSetChanged();
            isFavRouteHide = false;
        } else {
            Map<String, Object> map;
            map = new HashMap<String, Object>();
            map.put("title", "隐藏轨迹");
            map.put("icon", R.drawable.slt_btn_run_loadroute);
            listMoreBtn.set(1, map);
            lv_more_adapter.notifyDataSetChanged();
            isFavRouteHide = false;
        }

        String urlString = "services/mobile/route/searchRouteDetail.shtml";
        try {
            HTTPUtils.httpPost(urlString, new ResultStringListener() {
                        @Override
                        public void getString(String resultString) {
                            try {
                                Log.i("Alarm", "数据加载成功" + resultString);
                                JSONObject jsonobject = new JSONObject(resultString);
                                // success is compared as a string, so both a boolean true and the
                                // text "true" pass.
                                if (jsonobject.getString("success").equals("true")) {
                                    JSONObject jsonobjectmsg = new JSONObject(jsonobject.get("data").toString());
                                    jsonobjectridingdata = new JSONArray(jsonobjectmsg.get("recordList").toString());
                                    DrawRouteLine();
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
                    }, new BasicNameValuePair("id", route_id + "")
            );

        } catch (Exception e) {
            Log.i("Alarm", "数据加载失败");
            countprogressDialog.closeProgress();
            e.printStackTrace();
        }
    }

    /**
     * Clears the map, redraws the rider's own track, then draws the given route in red and fits
     * the camera to it. The list must hold at least one point, because its first entry seeds the
     * bounds.
     */
    private void DrawNavigationRouteLine(List<com.google.android.gms.maps.model.LatLng> data) {
        int id=data.size();
        Log.i("send", "数量="+id);
        countprogressDialog.show();
        aMap.clear();
        if (locList.size() > 1) {
            // This nowLatLng is local and hides the field, so the live position stored in the
            // field is not changed.
            com.google.android.gms.maps.model.LatLng nowLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions().addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
            lastLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
        } else if (nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }
        com.google.android.gms.maps.model.LatLng nowLatLng;
        lastLatLng=data.get(0);
        double maxLat = lastLatLng.latitude;
        double minLat = lastLatLng.latitude;
        double maxLng = lastLatLng.longitude;
        double minLng = lastLatLng.longitude;
        double nowLat;
        double nowLng;
        float mapZoom=15;
        // A single point cannot define a span, so the camera centres on it at zoom 15.
        if (data.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng,mapZoom));
            countprogressDialog.closeProgress();
            return;
        } else {
            for (int i = 1; i < data.size(); i++) {
                nowLatLng = data.get(i);
                nowLat = nowLatLng.latitude;
                nowLng = nowLatLng.longitude;
                if (nowLat > maxLat) {
                    maxLat = nowLat;
                }
                if (nowLng > maxLng) {
                    maxLng = nowLng;
                }
                if (nowLat < minLat) {
                    minLat = nowLat;
                }
                if (nowLng < minLng) {
                    minLng = nowLng;
                }
                lastLatLng = nowLatLng;
            }
            // Start and end markers go on the first and last points.
            com.google.android.gms.maps.model.LatLng liveLatLng = data.get(0);
            aMap.addMarker(new MarkerOptions().position(liveLatLng).title("开始骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
            liveLatLng = data.get(data.size() - 1);
            aMap.addMarker(new MarkerOptions().position(liveLatLng).title("结束骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
            if (data.size() > 1) {
                aMap.addPolyline(new PolylineOptions().addAll(data)
                        .color(Color.RED).width(7));
            }
            // The camera first centres on the middle of the bounding box; the corner point at the
            // maximum latitude and longitude later gives the screen distance to fit.
            final com.google.android.gms.maps.model.LatLng CenterLatLng = new com.google.android.gms.maps.model.LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
            final com.google.android.gms.maps.model.LatLng LeftTopLatLng = new com.google.android.gms.maps.model.LatLng(maxLat, maxLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
            // Allows one re-zoom after the move above; camera changes after that are ignored.
            isNeedReZoom=true;
            // 第一次相机变化后按屏幕投影重新计算缩放级别
            aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                               @Override
                                               public void onCameraChange(CameraPosition cameraPosition) {
                                                   // Right after the move, centerPoint is the screen
                                                   // midpoint, so its coordinate is half the screen
                                                   // size in pixels. Dividing it by the
                                                   // centre-to-corner distance shows how many times the
                                                   // half-box fits, and the selected ratio sets the
                                                   // zoom. Each zoom level doubles the scale, so the
                                                   // zoom changes by log2 of that ratio.
                                                   if (isNeedReZoom) {
                                                       isNeedReZoom = false;
                                                       Projection proj = aMap.getProjection();
                                                       Point startPoint = proj.toScreenLocation(LeftTopLatLng);
                                                       Point centerPoint = proj.toScreenLocation(CenterLatLng);
                                                       double xZoom;
                                                       if (Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x)) > Math.abs((double) centerPoint.y) / (centerPoint.y - startPoint.y)) {
                                                           xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
                                                       } else {
                                                           xZoom = Math.abs((double) centerPoint.x / (centerPoint.x - startPoint.x));
                                                       }
                                                       // Example: a centre x of 540 and a corner x of 740
                                                       // give 540 / 200 = 2.7, and 15 + log2(2.7) ≈ 16.43.
                                                       // A ratio of 0.5 gives 15 − log2(2) = 14.
                                                       if (xZoom >= 1) {
                                                           xZoom = 15 + Math.log(xZoom) / Math.log(2);
                                                       } else if (xZoom < 1) {
                                                           xZoom = 15 - Math.log(1 / xZoom) / Math.log(2);
                                                       }
                                                       // The 0.7 is subtracted to leave a margin around the
                                                       // route.
                                                       aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom - 0.7f));
                                                   }
                                               }
                                           }
            );
            countprogressDialog.closeProgress();
            return;
        }
    }

    /**
     * Removes the imported line by clearing the map and redrawing only the rider's track and
     * markers, with the current marker on the track's last point.
     */
    private void HideRouteLine() {
        countprogressDialog.show();
        aMap.clear();
        if (locList.size() > 1) {
            com.google.android.gms.maps.model.LatLng nowLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions().addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
            lastLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude);
        } else if (nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }
        countprogressDialog.closeProgress();
    }

    /**
     * Lets the camera-change listener re-zoom once after a route is drawn; the listener stays
     * installed but does nothing after that.
     */
    private boolean isNeedReZoom;

    /**
     * Same fitting as DrawNavigationRouteLine, but the points come from the imported JSON and
     * consecutive duplicates are left out. The bounds still use every point.
     */
    private void DrawRouteLine() {
        countprogressDialog.show();
        List<com.google.android.gms.maps.model.LatLng> data = new ArrayList<com.google.android.gms.maps.model.LatLng>();
        aMap.clear();
        if (locList.size() > 1) {
            com.google.android.gms.maps.model.LatLng nowLatLng = new com.google.android.gms.maps.model.LatLng(locList.get(0).latitude, locList.get(0).longitude);
            aMap.addPolyline(new PolylineOptions().addAll(locList).color(Color.BLUE).width(7));
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(locList.get(locList.size() - 1).latitude, locList.get(locList.size() - 1).longitude)).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        } else if (nowLatLng != null) {
            defaultMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.fromResource(R.drawable.routedetailbegin)));
            nowMarker = aMap.addMarker(new MarkerOptions().position(nowLatLng).title("我在这里").snippet("Marker").icon(BitmapDescriptorFactory.defaultMarker()));
        }
        double nowLat;
        double nowLng;
        com.google.android.gms.maps.model.LatLng nowLatLng;
        com.google.android.gms.maps.model.LatLng lastLatLng;
        double maxLat;
        double minLat;
        double maxLng;
        double minLng;
        float mapZoom;
        try {
            // An empty array throws a JSONException, which is caught below; the progress dialog
            // then closes at the end.
            Log.i("Alarm", "轨迹线路  11>>>" + jsonobjectridingdata.getJSONObject(0).toString());
            nowLat = jsonobjectridingdata.getJSONObject(0).getDouble("latitude");
            nowLng = jsonobjectridingdata.getJSONObject(0).getDouble("longitude");
            nowLatLng = new com.google.android.gms.maps.model.LatLng(nowLat, nowLng);
            data.add(nowLatLng);
            lastLatLng = nowLatLng;
            maxLat = nowLat;
            minLat = nowLat;
            maxLng = nowLng;
            minLng = nowLng;
            mapZoom = 15.0f;
            if (jsonobjectridingdata.length() == 1) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, mapZoom));
                countprogressDialog.closeProgress();
                return;
            } else {
                for (int i = 1; i < jsonobjectridingdata.length(); i++) {
                    nowLat = jsonobjectridingdata.getJSONObject(i).getDouble("latitude");
                    nowLng = jsonobjectridingdata.getJSONObject(i).getDouble("longitude");
                    if (nowLat > maxLat) {
                        maxLat = nowLat;
                    }
                    if (nowLng > maxLng) {
                        maxLng = nowLng;
                    }
                    if (nowLat < minLat) {
                        minLat = nowLat;
                    }
                    if (nowLng < minLng) {
                        minLng = nowLng;
                    }
                    nowLatLng = new com.google.android.gms.maps.model.LatLng(nowLat, nowLng);
                    // Only the drawn list drops duplicates; the bounds above have already counted
                    // the point.
                    if (!nowLatLng.equals(lastLatLng)) {
                        data.add(nowLatLng);
                    }
                    lastLatLng = nowLatLng;
                }
                com.google.android.gms.maps.model.LatLng liveLatLng = data.get(0);
                aMap.addMarker(new MarkerOptions().position(liveLatLng).title("开始骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routestart)));
                liveLatLng = data.get(data.size() - 1);
                aMap.addMarker(new MarkerOptions().position(liveLatLng).title("结束骑行").icon(BitmapDescriptorFactory.fromResource(R.drawable.routeend)));
                if (data.size() > 1) {
                    aMap.addPolyline(new PolylineOptions().addAll(data).color(Color.RED).width(7));
                }
                final com.google.android.gms.maps.model.LatLng CenterLatLng = new com.google.android.gms.maps.model.LatLng((maxLat+minLat)/2, (maxLng+minLng)/2);
                final com.google.android.gms.maps.model.LatLng LeftTopLatLng = new com.google.android.gms.maps.model.LatLng(maxLat, maxLng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, 15));
                isNeedReZoom=true;
                // 第一次相机变化后按屏幕投影重新计算缩放级别
                aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                                                   @Override
                                                   public void onCameraChange(CameraPosition cameraPosition) {
                                                       if(isNeedReZoom){
                                                           isNeedReZoom=false;
                                                           Projection proj = aMap.getProjection();
                                                           Point startPoint = proj.toScreenLocation(LeftTopLatLng);
                                                           Point centerPoint = proj.toScreenLocation(CenterLatLng);
                                                           double xZoom;
                                                           if(Math.abs((double)centerPoint.x/(centerPoint.x - startPoint.x))>Math.abs((double)centerPoint.y)/(centerPoint.y-startPoint.y)) {
                                                               xZoom = Math.abs((double) centerPoint.y / (centerPoint.y - startPoint.y));
                                                           } else{
                                                               xZoom = Math.abs((double)centerPoint.x/(centerPoint.x - startPoint.x));
                                                           }
                                                           if(xZoom>=1){
                                                               xZoom=15+Math.log(xZoom)/Math.log(2);
                                                           }else if(xZoom<1){
                                                               xZoom=15-Math.log(1/xZoom)/Math.log(2);
                                                           }
                                                           aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterLatLng, (float) xZoom-0.7f));
                                                       }
                                                   }
                                               }
                );
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The single-point path returns earlier after closing the dialog itself.
        countprogressDialog.closeProgress();
    }

    @SuppressWarnings("deprecation")
    private void updateUserLocation() {
        // Sends the current position as an updateAroundLocation message over SocketTrans on a new
        // thread, so the timer thread does not wait for the socket; the reply is only logged.
        Log.i("google", "更新用户城市");
        JSONObject user;
        try {
            user = new JSONObject();
            user.put("longitude", S.getUserLocationPoint()
                    .getLongitude());
            user.put("latitude", S.getUserLocationPoint()
                    .getLatitude());
            user.put("user_id", appState.getUser_2().getId());
            final JSONObject obj = new JSONObject();
            obj.put("type", "updateAroundLocation");
            obj.put("data", user);
            obj.put("userid", appState.getUser_2().getId());
            new Thread() {
                @Override
                public void run() {
                    JSONObject getSocketJson = SocketTrans.sendSocket(obj);
                    Log.i("google",
                            "更新用户城市获得的数据" + getSocketJson.toString());
                }
            }.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
