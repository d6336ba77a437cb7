/*
 * Runs the live ride screen: a map showing the recorded track, start and current-position markers,
 * an optional followed route, and team-member markers, plus a sport data fragment and, when the
 * user has joined a team, a team fragment. Location, route and sensor data arrive as broadcasts
 * with action "android.intent.action.gps". dealReceiver sends these to map drawing and UI updates,
 * and holds new points in pauseLocations while the activity is paused. A handler polls
 * updateBikeData every 10 seconds, which opens a BLE notification subscription for the selected
 * bike's battery level. The first notification stops that polling. Several fields are shared
 * across callbacks: startLocConfirm, latestLoc, isMapLoaded and onpause decide whether markers
 * move and whether points are drawn, buffered or skipped.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.OnMapChange;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mapmodule.impl.InfoWindowClickListener;
import cc.ralnenex.mapmodule.impl.MarkerClickListener;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.OrientationManager;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.amaputil.AMapEx;
import cc.ralnenex.v3.activity.GpsPowerStatusActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.ec1.BlueServer;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.RxBleClientUtils;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.RxBroadcastReceiver;
import cc.ralnenex.v3.model.AvatorTransform;
import cc.ralnenex.v3.model.ExtraPolyLine;
import cc.ralnenex.v3.model.TeamUser;
import cc.ralnenex.v3.model.TeamUserLocation;
import cc.ralnenex.v3.module.sportmain.BikeData;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.routeline.RoutelineRepository;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.polidea.rxandroidble.RxBleConnection;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Hosts both ride UI fragments and draws team members on the map when the team fragment reports a
 * click (only me, all members, or one member). It also reacts to the sport panel's slide offset.
 */
public class SportActivity extends MapActivity implements TeamUiFragment.TeamDialogClickListener, MainPannelMoveListner {
    private String TAG = "SportActivity";
    private Logger log = Logger.getLogger("sportui");
    SportView sportui;
    TeamUiFragment teamui;
    SMarkerOptions market_start, market_now, market_member;
    AMapEx aMapEx;
    /**
     * memberline is reused for the selected member's track each time one is drawn. newTempLine
     * carries the provisional segment that updateTempLine overwrites. routebookline is assigned
     * only when a followed route loads.
     */
    SPolyline sportLine = new SPolyline(), memberline = new SPolyline(), routebookline, newTempLine = new SPolyline();


    /**
     * Request code checked in onActivityResult; a RESULT_OK reply for it closes this screen.
     */
    public static final int REQUEST_END_SPORT = 8786;

    private ImageView compassbtn, locationbtn;


    private Thread thread;
    /**
     * Orientation degree last written under "OrientationDegree". It is compared with
     * nowScreenDegree so the value is stored again only when it has changed.
     */
    int lastSaveDegree;

    /**
     * Last point drawn on the track. updateTempLine prepends it to the provisional line unless its
     * section is negative, which marks a pause point.
     */
    LocationPoint latestLoc;
    /**
     * Once true, updateStartMarker and updateTempLine stop moving the start marker. The marker
     * placed in onMapLoaded does not set it, so the first drawn point can still move that marker.
     */
    boolean startLocConfirm;//start point 是否被更新过

    @Inject
    RoutelineRepository routelineRepository;

    /**
     * Read once in onCreate from the stored team flag. It decides whether the team fragment is
     * added, whether getTeamui looks it up, and whether the panel-move listener is registered.
     */
    private boolean joinedTeam;
    /**
     * True only when the default UI mode type is "r1". onCreate clears it again when the current
     * bike is an EC1, EF2 or EC2.
     */
    boolean isR1;
    @Override
    protected void beforeContentView() {
        String type = SportUiMode.getDefaultUIModeByType().getType();
        if ("r1".equals(type)) {
            isR1 = true;
        } else {
            isR1 = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutResID(R.layout.activity_sport);
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);//设置状态栏透明
        BarUtils.setStatusBarLightMode(this, true);//设置状态栏文字颜色为深色

        // Injection fills routelineRepository, which drawRouteLine uses once the map has loaded.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent())
                .build().inject(this);

        // The options object must exist before setMapCustomStyleFile runs, because that method
        // only stores the style bytes when customMapStyleOptions is non-null.
        customMapStyleOptions = new CustomMapStyleOptions();
        setMapCustomStyleFile();

        //弹出提示 设置自启动
        if (!SPUserUtils.getBooleanDefalse("os_setting_activity")) {
            // The flag is saved before the dialog is shown, so the prompt appears once even if the
            // user dismisses it without opening the settings screen.
            SPUserUtils.saveBoolean("os_setting_activity", true);
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog);
            dialog.setTitle("重要提示")
                    .setMessage("为保证骑记运动正常运行，避免拉直线、里程丢失等情况，建议您进行相关设置。")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(SportActivity.this, GpsPowerStatusActivity.class);
                            startActivity(intent);
                        }
                    });
            dialog.show();
        }

        // Every broadcast with this action goes to dealReceiver. The subscription is released in
        // onDestroy.
        mSubscriptionReceiver = RxBroadcastReceiver.create(this, new IntentFilter("android.intent.action.gps")).subscribe(intent -> dealReceiver(intent));

        BikeRepository bikeRepository = ((RalnenexApplication) getApplication()).getBikeRepository();
        // bikes is static and built from the repository's list. updateBikeData reads it on every
        // poll.
        bikes = new BikeData();
        bikes.setBikeList(bikeRepository.getBikes());
        Log.e(TAG,"bikeRepository.getBikes():" + bikeRepository.getBikes());
        Log.e(TAG,"bikeRepository.getSelBike():" + bikeRepository.getSelBike());
        // An empty bike list only logs. Otherwise EC1, EF2 or EC2 bikes force the non-R1 layout by
        // clearing isR1.
        if (bikes.getBikeList().size() == 0) {
            Log.i(TAG, "isce1.size");
        } else {
            if (bikes.getCurrentBike().isEC1() || bikes.getCurrentBike().isEF2() || bikes.getCurrentBike().isEC2()) {
                Log.i(TAG, "bikes.isec1");
                isR1 = false;
            }
        }

        /***************************连接**************************/

        BlueServer.closeBle();

        // First BLE attempt runs now. The runnable repeats it 2 seconds later and then every 10
        // seconds until a battery value arrives.
        updateBikeData();


        //是否开启组队
        if(SPUserUtils.getBooleanDefalse("myteam_haveJoinedTeam")) {
            joinedTeam = true;
        }

        // Fragments are added only on a fresh start. After recreation the FragmentManager restores
        // them under the same tags, so adding them again would create duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SportUiFragment(), "sportui").commit();

            if (joinedTeam) {
                getSupportFragmentManager().beginTransaction().add(R.id.teamui, new TeamUiFragment(), "teamui").commit();
            }
        }

        // When no ride is in progress, a new one starts and the widget is told. Otherwise the
        // points already saved for the current Sport.route_index are reloaded into locList, and
        // onMapLoaded draws them.
        if (!SportSPUtils.getBooleanDefalse("isOnRiding")) {
            LogUtil.i("sportactivity startSport >>>");
            Sport.startSport(this);
            //通知小部件开启运动
            BroadStartToWidget();
        } else {
            Sport.update();
            locList = dbClient.selectAllLPRecordFromRouteIndex(dbClient.getSQLiteDatabase(), Sport.route_index);
            setAddPointsSection(locList);
        }
        // layout() binds compassbtn before the orientation listener below reads its selected
        // state.
        layout();
        initMap();


        //屏幕常亮
        if (SPUserUtils.getBooleanDefalse("isScreenWakeInRiding")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }
        // Both degree fields start from the stored value, which defaults to 0 when none has been
        // saved.
        nowScreenDegree = lastSaveDegree = SPUtils.getInt("OrientationDegree", 0);

        orientationManager = new OrientationManager(this, new OrientationManager.OrientationListener() {
            @Override
            public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation, float oldPosition, float angle) {
                //关闭自动旋转时不处理
                if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
                    // With system auto-rotate switched off, screen orientation changes are ignored
                    // entirely.
                    return;
                }
                // When the compass toggle is off, the map bearing is turned opposite to the
                // screen: oldPosition -90 gives bearing 90, 90 gives -90, and 0 gives 0. Any other
                // value leaves nowScreenDegree and the camera unchanged. The fragments are
                // notified in every case.
                if (!compassbtn.isSelected()) {
                    if (oldPosition == 0) {
                        nowScreenDegree = 0;
                        map.moveCamera(mSCameraPosition.setBearing(0));
                    } else if (oldPosition == -90) {
                        nowScreenDegree = -90;
                        map.moveCamera(mSCameraPosition.setBearing(90));
                    } else if (oldPosition == 90) {
                        nowScreenDegree = 90;
                        map.moveCamera(mSCameraPosition.setBearing(-90));
                    }
                }
                getSportUi().onOrientationChange(screenOrientation, oldPosition, angle);
                if (getTeamui() != null) {
                    getTeamui().onOrientationChange(screenOrientation, oldPosition, angle);
                }
            }

            @Override
            public void onStart(float cAngle) {
                if (getTeamui() != null) {
                    getTeamui().onOrientationChangeStart(cAngle);
                }
            }
        });

        Utils.initLastClickTime();

        Log.i(TAG, "sportActivity--onCreate");

        // Starts the polling loop. onDestroy removes it, and so does the first BLE battery
        // notification.
        handler.postDelayed(runnable, 2000);//2秒后开始执行runnable


        Log.e(TAG, "每10秒执行一次runnable1111");

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Created with no Looper argument while the activity is being constructed, so its callbacks
     * run on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Reposts itself after each run, giving a 10-second poll until removeCallbacks is called.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateBikeData();
            handler.postDelayed(this, 10000);//每10秒执行一次runnable.
        }
    };
    /**
     * Static, so the selected-bike data outlives this activity instance and is shared with other
     * code that reads SportActivity.bikes.
     */
    public static BikeData bikes;
    /**
     * Does nothing but log when there are no bikes. Otherwise it drops any previous BLE
     * subscription, then, if the selected bike has a BLE address, watches its connection state.
     * Each state change requests the current connection, sets up notifications on one
     * characteristic, converts each payload to a hex string and hands the battery value to the
     * sport UI.
     */
    private void updateBikeData() {
        if (bikes.getBikeList().size() == 0) {

            Log.i(TAG, "bikes.size-----" + bikes.getBikeList().size());
            Log.e(TAG, "每10秒执行一次runnable222");

        } else {
            // Without this, each 10-second poll would add another connection subscription
            // alongside the old one.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                RxBleClientUtils.getInstance().disconnect(subscription);
            }
            BikeRepository bikeRepository = ((RalnenexApplication) getApplication()).getBikeRepository();

            if (bikeRepository.getSelBike() != null) {

                Log.e(TAG, "选中的车辆名称：" + bikeRepository.getSelBike().getName());
                Log.e(TAG, "选中的车辆名称11：" + bikes.getCurrentBikeDescription());
                if (!TextUtils.isEmpty(bikeRepository.getSelBike().getR1_ble_address())) {

                    subscription = RxBleClientUtils.getInstance().getDevice(bikeRepository.getSelBike().getR1_ble_address())
                            .observeConnectionStateChanges()
                            .observeOn(AndroidSchedulers.mainThread())
                            .concatMap(new Func1<RxBleConnection.RxBleConnectionState, Observable<RxBleConnection>>() {
                                @Override
                                public Observable<RxBleConnection> call(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
                                    // Only DISCONNECTED has an effect here: it clears the static
                                    // connection and device held by RxBleClientUtils. Every state,
                                    // including CONNECTED and CONNECTING, then asks for the bike's
                                    // connection.
                                    if(rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTED)){
                                    }else if(rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED)){
                                        RxBleClientUtils.rxBleConnection = null;
                                        RxBleClientUtils.rxBleDevice = null;
                                    }else if(rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTING)){}

                                    return RxBleClientUtils.getInstance().getCurrentConnectBike(bikeRepository.getSelBike().getR1_ble_address());
                                }
                            })
                            .flatMap(new Func1<RxBleConnection, Observable<Observable<byte[]>>>() {
                                @Override
                                public Observable<Observable<byte[]>> call(RxBleConnection rxBleConnection) {
                                    // setupNotification emits an Observable of payloads. The
                                    // following flatMap flattens it into individual byte arrays.
                                    return rxBleConnection.setupNotification(UUID.fromString("aa210004-2a75-43c8-9d6f-d757468c80e9"));
                                }
                            })
                            .flatMap(new Func1<Observable<byte[]>, Observable<byte[]>>() {
                                @Override
                                public Observable<byte[]> call(Observable<byte[]> observable) {
                                    return observable;
                                }
                            })
                            .map(ByteUtil::bytesToHexString)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // Stops the 10-second poll as soon as one notification
                                    // arrives. If the stream errors before that, the error is only
                                    // logged and the poll tries again on its next run.
                                    handler.removeCallbacks(runnable);
                                    Log.i(TAG, "result2222=" + s);
                                    // Takes the third byte of the payload, hex characters 4 and 5,
                                    // so the payload needs at least three bytes. For hex "01025a",
                                    // substring(4, 6) is "5a", which FileSizeUtil.hexToDec
                                    // converts.
                                    getSportUi().updateBattery(FileSizeUtil.hexToDec(s.substring(4, 6)));
                                }
                            }, e2 -> Log.d("通知", e2.toString()));

                }
            }
        }
    }

    /**
     * Static BLE subscription, shared by updateBikeData and onDestroy, which each unsubscribe it
     * and disconnect before it is dropped.
     */
    public static Subscription subscription;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        Log.i(TAG, "sportActivity--onWindowFocusChanged");

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (joinedTeam){
                setMainPannelMoveListner();
            }

            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {
                if (nowScreenDegree != lastSaveDegree) {
                    lastSaveDegree = nowScreenDegree;
                    SPUtils.saveInt("OrientationDegree", nowScreenDegree);
                }
            }
        }
    }

    private void layout() {
        compassbtn = findViewById(R.id.compassbtn);
        locationbtn = findViewById(R.id.locationbtn);
    }


    /**
     * FragmentTransaction.commit is asynchronous, so the lookup can find nothing just after
     * onCreate. The field stays null in that case and the lookup is retried on the next call.
     */
    private SportView getSportUi() {
        if (this.sportui == null) {
            sportui = (SportView) getSupportFragmentManager().findFragmentByTag("sportui");
        }
        return this.sportui;
    }

    /**
     * The "sportui" tag may hold either a SportUiFragment or a SportR1UiFragment. Any other
     * fragment type is left without a listener.
     */
    private void setMainPannelMoveListner(){
        Fragment sportui = getSupportFragmentManager().findFragmentByTag("sportui");
        if(sportui instanceof SportUiFragment){
            ((SportUiFragment)sportui).setMainPannelMoveListner(this);
        }else if(sportui instanceof SportR1UiFragment){
            ((SportR1UiFragment)sportui).setMainPannelMoveListner(this);
        }

    }

    /**
     * Returns null whenever the user has not joined a team. Once the fragment is found, it is
     * cached.
     */
    private TeamUiFragment getTeamui() {
        if (joinedTeam && teamui == null) {
            teamui = (TeamUiFragment) getSupportFragmentManager().findFragmentByTag("teamui");
        }
        return teamui;
    }

    /**
     * Null is ignored, so latestLoc keeps the last real point.
     */
    void updateLatestLoc(LocationPoint loc) {
        if (loc != null)
            latestLoc = loc;
    }

   /**
    * Style templates filled in initMap. Until initMap runs they hold SPolyline defaults.
    */
   private SPolyline solidLine = new SPolyline(), dottedLine = new SPolyline();
    /**
     * Returns a new line for each call, copying style so drawn segments never share an object.
     * Type 0 copies the solid style, any positive type copies the dotted style, and a negative
     * type returns null.
     */
    @Override
    public SPolyline getPolyLine(int type) {
        SPolyline polyline = null;
        if (type == 0) {
            polyline = new SPolyline();
            polyline.setColor(solidLine.getColor());
            polyline.setWidth(solidLine.getWidth());
            polyline.setDottedLine(solidLine.isDottedLine());
            polyline.setzIndex(solidLine.getzIndex());
        } else if (type > 0) {
            polyline = new SPolyline();
            polyline.setColor(dottedLine.getColor());
            polyline.setWidth(dottedLine.getWidth());
            polyline.setDottedLine(dottedLine.isDottedLine());
            polyline.setzIndex(dottedLine.getzIndex());
        }
        return polyline;
    }

    /**
     * Database helper used in onCreate to reload the points of a ride already in progress.
     */
    RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    private List<LocationPoint> locList = new ArrayList<>();
    /**
     * Track segments. onMapLoaded rebuilds them from locList with getExtraPolyLine, and
     * drawAddLine extends them.
     */
    private List<ExtraPolyLine> multiPolyLines = new ArrayList<>();

    /**
     * Appends a batch of points to the segments. The last point becomes latestLoc and the
     * current-position marker. The first point is offered as start, and it only moves the start
     * marker if startLocConfirm is still false.
     */
    void drawSportLine(List<LocationPoint> newPoints) {
        if (newPoints.size() == 0) return;
        drawAddLine(this.multiPolyLines, newPoints);
        updateLatestLoc(newPoints.get(newPoints.size() - 1));
        updateStartMarker(newPoints.get(0));
        updateEndMarker(newPoints.get(newPoints.size() - 1));
    }

    /**
     * Unlike the list version, this does not move the current-position marker. dealReceiver does
     * that separately from the "newLoc" extra.
     */
    void drawSportLine(LocationPoint newPoint) {
        if(newPoint == null) return;
        drawAddLine(this.multiPolyLines, newPoint);
        updateLatestLoc(newPoint);
        updateStartMarker(newPoint);
    }

    @Override
    protected void onDestroy() {
        if (orientationManager != null) {
            orientationManager.setListener(null);
        }

        if (mSubscriptionReceiver != null && !mSubscriptionReceiver.isUnsubscribed()){
            mSubscriptionReceiver.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            RxBleClientUtils.getInstance().disconnect(subscription);
        }
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    Subscription mSubscriptionReceiver;
    /**
     * Acts only on the first call after startup. It either creates the start marker or moves the
     * one onMapLoaded placed at the latest known fix.
     */
    void updateStartMarker(LocationPoint loc) {

        if (!startLocConfirm) {
            startLocConfirm = true;

            if (market_start == null) {
                market_start = getStartMarker();
                map.addMarker(market_start.setPosition(loc));
            } else {
                market_start.setPosition(loc);
                map.updateMarker(market_start);
            }
        }
    }

    /**
     * On first creation the camera jumps to the point at zoom 16. Later calls just recenter the
     * camera. In both cases the camera moves only while canResetPos is true, which the location
     * button sets.
     */
    void updateEndMarker(LocationPoint loc) {
        if (market_now == null) {
            market_now = getEndMarker();
            map.addMarker(market_now.setPosition(loc));
            if (canResetPos) map.moveCamera(mSCameraPosition.setLoc(loc).setZoom(16f));
        } else {
            market_now.setPosition(loc);
            map.updateMarker(market_now);
            if (canResetPos) map.moveCamera(loc);
        }

    }

    private OrientationManager orientationManager;
    private CustomMapStyleOptions customMapStyleOptions;
    @Override
    public void onResume() {
        Log.i("LZH", "开启后台服务2");
        checkToStartService();

        Log.i(TAG, "sportActivity--onResume");

        log.info("onresume " + isMapLoaded);
        if (pauseLocations.size() > 0) {
            drawSportLine(pauseLocations);
            pauseLocations.clear();
        }
        if (orientationManager != null)
            orientationManager.enable();

        if (Sport.route == null) {
            Sport.updataRoute();
        }
        if (Sport.route != null) MyLogger.d("MySportActivity", "Sport.route:" + (Sport.route.getTotalDistance_km() + Sport.route.offsetDistance_km) + "    #  " + Sport.route.getSportTime_h());
        getSportUi().updateUIData(Sport.route, null);


        log.info("onresume ---");
        onpause = false;
        super.onResume();
    }

    /**
     * From API 26 the service must be started with startForegroundService. Older versions use
     * startService. Both pass "reStartService" as true.
     */
    private void checkToStartService() {
        log.info(">> 开启后台定位服务");
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           startForegroundService(new Intent(this, ForegroundService.class).putExtra("reStartService", true));
       } else {
           startService(new Intent(this, ForegroundService.class).putExtra("reStartService", true));
       }
    }

    /**
     * 判断服务是否开启
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * True from onPause until onResume. While set, dealReceiver only buffers new valid points.
     */
    private boolean onpause;

    /**
     * One camera-position object reused for every camera move here instead of building a new one
     * each time.
     */
    private SCameraPosition mSCameraPosition = new SCameraPosition();
    /**
     * Holds 0, -90 or 90 as set by the orientation listener. onWindowFocusChanged persists it.
     */
    private int nowScreenDegree = 0;

    @Override
    public void onPause() {
        onpause = true;
        if (orientationManager != null)
            orientationManager.disable();
        super.onPause();
    }

    /**
     * Sets the line styles: solid and dotted templates for getPolyLine and the provisional-line
     * style, all with width 12 and z-index 100. It then wires rotation, marker, info-window and
     * map-load callbacks, and finally performs an initial location-button click.
     */
    private void initMap() {

        solidLine.setColor(0xff2cb3b5);
        solidLine.setWidth(12);
        solidLine.setDottedLine(false);
        solidLine.setzIndex(100);

        dottedLine.setColor(0x66282828);
        dottedLine.setWidth(12);
        dottedLine.setDottedLine(true);
        dottedLine.setzIndex(100);

        newTempLine.setColor(0xff2cb3b5);
        newTempLine.setWidth(12);
        newTempLine.setzIndex(100);

        aMapEx = new AMapEx(this);
        // While compass rotation is on, each sensor angle recenters the camera on the
        // current-position marker with that bearing. Nothing happens before that marker has a
        // position.
        aMapEx.setOnRotationChange(cAngle -> {
            if (market_now != null && market_now.getPosition() != null)
                map.animateCamera(mSCameraPosition.setLoc(market_now.getPosition()).setBearing(cAngle));
        });

        map.setInfoWindowClickListener(new InfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(SMarkerOptions smo) {
                map.hideInfoWindow(smo);
            }
        });
        // Returning null shows no info window, both for blank snippets and for team markers, which
        // use the snippet "team".
        map.setInfoWindowAdapter(sMarkerOptions -> {
            if (sMarkerOptions.getSnippet().trim().length() == 0 || sMarkerOptions.getSnippet().equals("team")) {
                return null;
            }
            return MapUtils.getStarndardInfoWindowView(this, sMarkerOptions.getSnippet());
        });
        map.setMarkerClickListener(new MarkerClickListener() {
            @Override
            public boolean onMarkerClick(SMarkerOptions smo) {
                // Team markers carry the member's user id as their title, set in addMemberMarker.
                // Id 0 shows a cancelled-account message, and any other id opens that user's
                // profile. Returning true consumes the click, while false leaves other markers to
                // the map's default handling.
                if (smo.getSnippet().equals("team")) {
                    if (smo.getTitle() != null && smo.getTitle().trim().length() > 0) {
                        //标记点被点击
                        if(Integer.valueOf(smo.getTitle()) == 0){
                            ToastUtil.show(R.string.account_cancellation);
                        }else {
                            Intent intent = new Intent(SportActivity.this, PersonalTabActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", Integer.valueOf(smo.getTitle()));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        map.setOnMapChange(new OnMapChange() {
            @Override
            public void onMapLoaded() {
                // When the map finishes loading, it applies the custom style and centres on the
                // latest fix at zoom 14. It then draws any followed route and either places
                // markers at the latest fix (no stored points) or redraws the stored track.
                LocationPoint loc = LocOnSubscribe.getLatestLocation();
                ((AMapView)map).getMap().setCustomMapStyle(customMapStyleOptions);
                map.setMapBasicType(1);
                if (loc != null) {
                    map.moveCamera(new SCameraPosition(loc).setZoom(14f));
                }

                //画路线
                drawRouteLine();

                // With no stored points, both markers go to the latest fix. startLocConfirm stays
                // false, so the first recorded point can still move the start marker.
                if (locList == null || locList.size() == 0) {
                    if (loc != null) {
                        if (market_start == null) {
                            market_start = getStartMarker();
                            map.addMarker(market_start.setPosition(loc));
                        } else {
                            market_start.setPosition(loc);
                            map.updateMarker(market_start);
                        }
                        updateEndMarker(loc);
                    }
                } else {
                    multiPolyLines = getExtraPolyLine(locList);
                    MyLogger.d("my_draw", "SportActivity画点数量：" + locList.size());
                    MyLogger.d("my_draw", "SportActivity画几段：" + multiPolyLines.size());
                    drawLine(multiPolyLines.toArray(new ExtraPolyLine[multiPolyLines.size()]));
                    updateLatestLoc(locList.get(locList.size() - 1));//将得到的线段更新最后位置
                    updateStartMarker(locList.get(0));
                    updateEndMarker(locList.get(locList.size() - 1));

                    getSportUi().updateUIData(Sport.route, null);
                }
                // Set last so that broadcast points are only drawn after any restored track has
                // been laid down.
                isMapLoaded = true;
            }
        });
        map.setZoomControlsEnabled(false);//不显示缩放控件
        // Simulated click: centres on the current marker if one exists and enables camera
        // following.
        OnBtnClick(findViewById(R.id.locationbtn));
    }


    /**
     * The compass button toggles its own selected state and sensor-driven map rotation. The
     * orientation listener reads that state to skip its bearing changes. The location button
     * recenters and sets canResetPos.
     */
    public void OnBtnClick(View view) {
        switch (view.getId()) {
            case R.id.compassbtn: {
                if (view.isSelected()) {
                    view.setSelected(false);
                    aMapEx.setRotateWithSensor(false);
                } else {
                    view.setSelected(true);
                    aMapEx.setRotateWithSensor(true);
                }
            }
            break;
            case R.id.locationbtn: {
                if (market_now != null && market_now.getPosition() != null)
                    map.animateCamera(mSCameraPosition.setLoc(market_now.getPosition()));

                canResetPos = true;
            }
            break;
        }
    }

    /**
     * Stays false until onMapLoaded. Points that arrive earlier are logged and not drawn.
     */
    private boolean isMapLoaded = false;
    private List<LocationPoint> pauseLocations = new ArrayList<>();

    private boolean canResetPos = true;

    /**
     * Prepends latestLoc unless its section is negative, so the provisional line continues from
     * the recorded track but never from a pause point. For example, temp [B, C] with latestLoc L
     * in section 0 draws [L, B, C], while with L in section -1 it draws [B, C]. The passed list
     * itself is modified. updateLine replaces the previous provisional data.
     */
    private void updateTempLine(ArrayList<LocationPoint> tempList) {
        if (tempList != null && tempList.size() > 0) {
            if (latestLoc != null && latestLoc.getSection() >= 0) {//排除暂停点
                tempList.add(0, latestLoc);//补充新线头
            }
            if (!startLocConfirm) {
                if (market_start == null) {
                    market_start = getStartMarker();
                    map.addMarker(market_start.setPosition(tempList.get(0)));
                } else {
                    market_start.setPosition(tempList.get(0));
                    map.updateMarker(market_start);
                }
            }
            map.updateLine(newTempLine, tempList);//覆盖旧数据
        }
    }

    //定位信息处理
    private void dealReceiver(Intent intent) {
        LocationPoint newLoc = intent.getParcelableExtra("newValidLoc");
        if(intent.hasExtra("route")){
            Sport.route = intent.getParcelableExtra("route");
        }
        if (onpause) {//暂停画图，存起来
            if (newLoc != null)
                pauseLocations.add(newLoc);
            return;
        }
        //刷新sportUI界面
        if (Sport.route != null) {
            getSportUi().updateUIData(Sport.route, newLoc);
        }
        //更新当前终点图标

        if (intent.hasExtra("newLoc")) {
            updateEndMarker((LocationPoint) intent.getParcelableExtra("newLoc"));
        }

        //在地图是显示状态画路径

        if (newLoc != null) {
            if (isMapLoaded) {
                drawSportLine(newLoc);
            } else {
                log.info("isMapLoaded =false ");
            }
        }

        if (intent.hasExtra("pausePoints")) {
            if (isMapLoaded) {
                ArrayList<LocationPoint> listLocs = intent.getParcelableArrayListExtra("pausePoints");
                if (listLocs != null && listLocs.size() > 0) {
                    drawSportLine(listLocs);
                }

            } else {
                log.info("isMapLoaded =false ");
            }
        }

        //更新虚拟路径
        if (intent.hasExtra("tempShowLocs")) {
            ArrayList<LocationPoint> listLocs = intent.getParcelableArrayListExtra("tempShowLocs");
            if (listLocs != null && listLocs.size() > 0) {
               updateTempLine(listLocs);
            }
        }

        if (intent.hasExtra("lastPointIsPause")) {
            // Runs after the provisional line has been updated for this broadcast. Marking
            // latestLoc with section -1 keeps the next provisional line from starting at it.
            if (latestLoc != null)
                latestLoc.setSection(-1);//标记暂停点
        }

        //踏速更新
        if (intent.hasExtra("cadence")) {
            getSportUi().updateCadenceData((float) intent.getDoubleExtra("cadence", 0));
        }
        //BLE骑行速度
        if (intent.hasExtra("bluetoothspeed")) {
            getSportUi().updateBLEspeedData((float) intent.getDoubleExtra("bluetoothspeed", 0));
        }
        //当前齿盘齿位
        if (intent.hasExtra("currentGear")) {
            getSportUi().updateGear(intent.getIntExtra("currentGear", 0));
        }
        //电池电量
        if (intent.hasExtra("battery")) {
            getSportUi().updateBattery(intent.getIntExtra("battery", 0));
        }
        //当前心率
        if (intent.hasExtra("hr_data")) {
            getSportUi().updateHrData(intent.getIntExtra("hr_data", 0));
        }
        //当前功率
        if (intent.hasExtra("power")) {
            // A power reading can carry the same sensor's speed and cadence. These overwrite any
            // values shown from the "bluetoothspeed" or "cadence" extras earlier in this
            // broadcast.
            getSportUi().updateBlePowerData((float) intent.getDoubleExtra("power", 0));
            if (intent.hasExtra("power_speed"))
                getSportUi().updateBLEspeedData((float) intent.getDoubleExtra("power_speed", 0));
            if (intent.hasExtra("power_cadence"))
                getSportUi().updateCadenceData((float) intent.getDoubleExtra("power_cadence", 0));
        }

        if (intent.hasExtra("di2")){
            // Defaults to -1 when absent. A "battery" extra in the same broadcast was already
            // passed to updateBattery above with default 0.
            int battery = intent.getIntExtra("battery",-1);
            getSportUi().updateBleDi2Data(intent.getStringExtra("di2"), battery);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_END_SPORT) {
            if (resultCode == RESULT_OK){
                Log.i("XXX", "onActivityResult: 关闭页面 ");
                finish();
            }else {
                Fragment sportUiFragment =  getSupportFragmentManager().findFragmentByTag("sportui");
                if (sportUiFragment == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.container, new SportUiFragment(), "sportui").commit();
                }

                if (sportUiFragment != null){
                    ((SportUiFragment) sportUiFragment).onActivityResult(REQUEST_END_SPORT, resultCode, data);
                }

            }

        }
    }

    /**
     * Draws only when a route is being followed (follow id above 0). Points load on a computation
     * thread, bound to the activity lifecycle, and need at least two points for the start marker,
     * end marker and line.
     */
    void drawRouteLine() {
        if (Sport.getFollowId() <= 0) return;
        routelineRepository.getRouteLinePoints()
                .compose(this.<List<GeoPoint>>bindToLifecycle())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ps -> {
                    if (ps.size() > 1) {
                        addStartMarker(ps.get(0));
                        addEndMarker(ps.get(ps.size() - 1));
                        routebookline = getRouteLine();
                        map.drawLine(routebookline, ps);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Fragment sportui = getSupportFragmentManager().findFragmentByTag("sportui");
            if (sportui != null) {
                ((SportUiFragment) sportui).touchScreen();

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMove(float slideOffset, float offTop) {
        TeamUiFragment fragment = getTeamui();
        if (slideOffset > 0.95) {
            fragment.findViewById(R.id.rlTeamBtn).setVisibility(View.VISIBLE);
        } else if (slideOffset <= 0.95) {
            fragment.findViewById(R.id.rlTeamBtn).setVisibility(View.GONE);
        }
    }

    /**
     * Reads the whole "style.data" asset into a buffer sized by available() with a single read.
     * The stream is closed in finally. On IOException the trace is printed and no style data is
     * set.
     */
    private void setMapCustomStyleFile() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            if (customMapStyleOptions != null)
                customMapStyleOptions.setStyleData(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Markers for the all-members view. market_member is the single marker for one selected
     * member.
     */
    List<SMarkerOptions> markets_member = new ArrayList<>();
    /**
     * Picasso holds its targets only weakly. This list keeps each pending avatar target reachable
     * until it loads or fails, and the target then removes itself.
     */
    private final List<Target> memberTargets = new ArrayList<>();

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public void drawOnlyMyselfLineAndMarker() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearTeamMemberLineAndMarkers();

            }
        });
    }

    /**
     * Clears earlier team drawings. It returns when the list is null or empty. It skips the
     * signed-in user's own id, and each other member's marker is tracked in markets_member before
     * its icon loads.
     */
    public void drawAllMemberMarkers(List<TeamUserLocation> mTeamLocations) {
        clearTeamMemberLineAndMarkers();

        if (mTeamLocations == null || mTeamLocations.size() == 0) return;
        if (markets_member == null) {
            markets_member = new ArrayList<>();
        } else {
            for (SMarkerOptions marker : markets_member) {
                map.removeMarker(marker);
            }
            markets_member.clear();
        }
        for (int i = 0; i < mTeamLocations.size(); i++) {
            TeamUserLocation t = mTeamLocations.get(i);
            if (t.getUser_id() == User.single.getId().intValue()) {//去除自己
                continue;
            }

            TeamUser u = new TeamUser();
            u.setId(t.getUser_id());
            u.setLatitude(t.getLatitude());
            u.setLongitude(t.getLongitude());
            u.setAvatar_path(t.getAvatar_path());
            u.setUser_flag(t.getUser_flag());

            SMarkerOptions marker = new SMarkerOptions();

            markets_member.add(marker);
            addMemberMarker(u, marker);
        }
    }

    /**
     * Draws the member's track only when there are at least two points. The marker is always
     * attempted, and addMemberMarker skips it if user is null.
     */
    public void drawTeamMemberLineAndMarker(List<LocationPoint> locations, TeamUser user) {
        clearTeamMemberLineAndMarkers();

        if (locations != null && locations.size() > 0) {
            if (locations.size() > 1) {
                memberline.setColor(ResUtils.getColor(R.color.u2_green_6433));
                memberline.setWidth(12);
                map.drawLine(memberline, locations);
            }
        }

        if (market_member == null) {
            market_member = new SMarkerOptions();
        }
        addMemberMarker(user, market_member);
    }

    /**
     * With no avatar path, it uses the default drawable scaled by 0.25, recycles the full-size
     * source, and adds the marker at once. With a path, Picasso loads a 30 dp square transformed
     * avatar and the marker is added in the callback, so a failed load adds no marker. Snippet
     * "team" and the user id as title are what the click and info-window handlers check.
     */
    private void addMemberMarker(final TeamUser user, final SMarkerOptions marker) {
        if (user == null || marker == null) return;

        final LocationPoint memberLastLatLng = new LocationPoint(user.getLatitude(), user.getLongitude());
        int iconSize = DensityUtil.dip2px(30f);//头像图标大小

        String path = user.getAvatar_path();
        if (path == null || "".equals(path)) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.avator_circle);
            Bitmap smallBM = BitmapDeal.scaleBitmap(bm, 0.25f);//显示地图为缩放比例
            if (null != bm && false == bm.isRecycled()) {
                bm.recycle();
            }
            map.addMarker(marker.setPosition(memberLastLatLng).setSnippet("team").setTitle("" + user.getId()).setBm(smallBM));

        } else {
            Target mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    memberTargets.remove(this);
                    map.addMarker(marker.setPosition(memberLastLatLng).setSnippet("team").setTitle("" + user.getId()).setBm(bitmap));

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    memberTargets.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            memberTargets.add(mTarget);
            Picasso.with(getApplicationContext())
                    .load(Utils.dealImageUrl(path))
                    .resize(iconSize, iconSize)
                    .transform(new AvatorTransform())
                    .into(mTarget);
        }
    }

    /**
     * Removes all member markers and the selected-member marker. market_member is nulled so the
     * next member draw creates a fresh marker. The memberline object is kept and reused.
     */
    public void clearTeamMemberLineAndMarkers() {

        if (markets_member.size() > 0) {
            for (SMarkerOptions marker : markets_member) {
                map.removeMarker(marker);
            }
            markets_member.clear();
        }
        if (market_member != null) {
            map.removeMarker(market_member);
            market_member = null;
        }
        if (memberline != null) {
            map.removePolyLine(memberline);
        }
    }

    @Override
    public void onOnlyMeClick() {
        drawOnlyMyselfLineAndMarker();
    }

    @Override
    public void onAllMembersClick(List<TeamUserLocation> mTeamLocations) {
        drawAllMemberMarkers(mTeamLocations);
    }

    @Override
    public void onMemberClick(List<LocationPoint> memberLastLoc, TeamUser user) {
        drawTeamMemberLineAndMarker(memberLastLoc, user);
    }

    //开启运动后发送广播至小部件
    private void BroadStartToWidget(){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.gps");
        intent.putExtra("widget-start",true);
        RalnenexApplication.getAppContext().sendBroadcast(intent);//发送广播


    }
}
