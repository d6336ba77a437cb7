/*
 * Shows a user's route history as an expandable list grouped by month, and, when started with a
 * device address, also pulls riding records from a BLE bike device and posts them to the server.
 * With the "myroute" extra the list is read from the local RecordDBClient database after
 * unfinished routes are repaired, and a server sync through SyncTool runs alongside, its callbacks
 * driving a progress dialog through dialogHandler messages. Without that extra, the month
 * statistics and routes of the given user_id are fetched over HTTP. Month groups are built first
 * with empty child lists and a "hasdata" flag of "0", and a month's routes are filled in when it
 * is first expanded. On the BLE side two characteristic notifications are enabled in turn, the
 * device is then asked for riding data, and the first status frame is parsed into one upload per
 * record.
 */
package cc.ralnenex.v3.synrecord;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cc.ralnenex.cache.LogSPUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.JsonUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.adapter.RunHistoryListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.HistroyBiz;
import cc.ralnenex.v3.ec1.BlueClient;
import cc.ralnenex.v3.ec1.ByteUtil;
import cc.ralnenex.v3.ec1.CRCUtil;
import cc.ralnenex.v3.ec1.FileSizeUtil;
import cc.ralnenex.v3.ec1.Slip;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.view.MyProgressView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the database helper, the group and child lists given to the adapter, sync dialog state and
 * BLE connection state; all of it lives only as long as the activity.
 */
public class SynRunHistoryActivity extends BaseActivity {
    String TAG = "SynRunHistoryActivity";
    /**
     * Opened in the constructor with the application context, because the activity's own context
     * is not attached yet when the constructor runs.
     */
    private RecordDBClient dbClient;

    private ExpandableListView el_routes;
    /**
     * One map per month, keyed by "groupTextView", "year", "title", "time", "distance" and
     * "hasdata"; "hasdata" is "0" until that month's routes have been loaded into the matching
     * childData list.
     */
    private List<Map<String,String>> groupData;
    /**
     * Parallel to groupData: index i holds the route rows of month i, so both lists must always be
     * cleared and filled together.
     */
    private List<List<Map<String,Object>>> childData;
    private RunHistoryListAdapter adapter;
    /**
     * Chooses between the local data path (own routes, with flags, visibility and local ids) and
     * the server path (another user's routes) throughout the class.
     */
    public boolean myRoute = false;
    private ProgressDialog syncDialog;
    private boolean hasDataFromLocal = true;
    /**
     * Optional target month from the "date" extra, as "yyyyMM" or "yyyyMMdd"; used to pick which
     * group to expand and which child to scroll to.
     */
    private String fromTime;
    /**
     * Shared by getData for weekday lookups; every call resets its time first, so no value carries
     * over between rows.
     */
    private Calendar cal = Calendar.getInstance();
    private View headView;
    private View navBottomLine;
    private int user_id;
    /**
     * Message codes handled by dialogHandler; each must stay distinct, since the handler branches
     * on msg.what alone.
     */
    private final int showDialog = 111;
    private final int closeDialg = 112;
    private final int onProgressDialog = 113;
    private final int checkMigrate = 114;
    private TextView tvTitle;

    //bike
    private BleScanRuleConfig scanRuleConfig;
    /**
     * Set only once a connection succeeds; onDestroy uses it to stop both notifications and
     * disconnect.
     */
    private BleDevice bleDevice;
    private String bikename;
    /**
     * Parsed from the "serviceId" extra and sent as "equipment_id" with each uploaded riding
     * record.
     */
    private Long serviceId;
    /**
     * Request code matched in onActivityResult to decide whether a returning screen may ask for
     * the list to be rebuilt.
     */
    private int REQUEST_SPORTDETAIL = 8888;
    private Observer UpdateMyNativeRoute;
    private Disposable bleDisposable;

    /**
     * Runs before onCreate, so the helper is ready for every lifecycle method that follows.
     */
    public SynRunHistoryActivity() {
        dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    }

    /**
     * Configures BLE first, then sets up the header and scroll behaviour, loads the list from one
     * of two sources, subscribes to route events, and finally starts the BLE connection when an
     * address was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runhistory);
        // BleManager must be initialised with the application before any connect or notify call
        // made later in this activity.
        BleManager.getInstance().init(getApplication());
        // Writes are split into 200-byte chunks, a connection attempt gives up after 10000 ms, and
        // other BLE operations after 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setSplitWriteNum(200)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
        // Must run before initView or getRouteHistoryByMonth, because both use headView and
        // el_routes created here.
        initNav();
        if (getIntent() != null) {
            // Own-history path: local data is repaired, shown, and then synced; the server sync
            // only starts when a user with a positive id is logged in.
            if (getIntent().getBooleanExtra("myroute", false)) {
                myRoute = true;
                if (getIntent().hasExtra("date")) {
                    fromTime = getIntent().getStringExtra("date");
                }

                // Fixes unfinished routes before initView reads them, so the first list drawn
                // already reflects the repaired rows.
                initNativeData();
                Log.i("ygb", "检查本地数据,将旧数据更新");

                initView(0);
                Log.i("ygb", "获取本地轨迹");
                if (User.single != null && User.single.getId() > 0) {
                    SyncRoute();//与服务器同步
                }

            } else {
                // Other-user path: nothing is requested when "user_id" is missing or not positive,
                // leaving the list empty.
                myRoute = false;
                user_id = getIntent().getIntExtra("user_id", -1);
                if (user_id > 0)
                    getRouteHistoryByMonth(getIntent().getIntExtra("user_id", -1));
            }
        }
        Log.i("ygb", "与服务器同步本地轨迹");
        addEventListner();
        Log.i("ygb", "接收消息通知");

        //bike
        Intent intent = getIntent();
        if (intent != null) {
            // A connection is attempted only when the extra is present and not null; without it no
            // BLE work happens in this screen.
            if (intent.hasExtra("ble_address")) {
                String address = intent.getStringExtra("ble_address");
                Log.e(TAG, "address----L" + address);
                if (address != null) {
                    requestConnectDevices(address);
                }
            }
            bikename = intent.getStringExtra("bikename");
            serviceId = Long.valueOf(intent.getStringExtra("serviceId"));
            Log.e(TAG, "serviceId:" + serviceId);
        }

    }

    /**
     * Tears down in order: the dialog is closed, the Rx chain disposed so no further delayed
     * callbacks run, then both notifications are stopped before the device is disconnected.
     */
    @Override
    protected void onDestroy() {
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.cancel();
            syncDialog = null;
        }
        if (bleDisposable != null) {
            bleDisposable.dispose();
        }
        if (bleDevice != null) {
            BleManager.getInstance().stopNotify(bleDevice, "aa210001-2a75-43c8-9d6f-d757468c80e9", "aa210004-2a75-43c8-9d6f-d757468c80e9");
            BleManager.getInstance().stopNotify(bleDevice, "aa210001-2a75-43c8-9d6f-d757468c80e9", "aa210003-2a75-43c8-9d6f-d757468c80e9");
            BleManager.getInstance().disconnect(bleDevice);
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the list from the local database, with group 0 expanded on the own-routes path,
     * whenever a route event of type 2 or 3 or a sport-finish event arrives; errors are only
     * logged.
     */
    private void addEventListner() {
        getEvent(RouteEvent.class)
                .subscribe(p -> {
                    if (p.type == 2 || p.type == 3)
                        initView(0);
                }, e -> {
                    LogUtil.e(e, "#RunHistoryActivity_rxRouteEvent()#");
                });
        getEvent(SportFinishEvent.class)
                .subscribe(p -> initView(0), e -> {
                    LogUtil.e(e, "#RunHistoryActivity_rxSportFinishEvent()#");
                });
    }

    /**
     * Builds the spinner dialog but does not show it; it appears only when a showDialog message
     * arrives after a route is synced successfully. It is skipped entirely while a sport session
     * is running.
     */
    private void SyncRoute() {
        if (Sport.isOnSport()) return;
        syncDialog = new ProgressDialog(SynRunHistoryActivity.this);
        syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String str = this.getString(R.string.RunHistoryActivity_3);
        syncDialog.setMessage(str);
        syncDialog.setIndeterminate(true);
        syncDialog.setCancelable(false);

        // The three callbacks are turned into handler messages so every dialog change happens on
        // the thread that owns dialogHandler.
        SyncTool.single.syncRouteDate(new Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        // After the sync ends, the handler either migrates
                        // sensor data or starts the general sync.
                        message.what = checkMigrate;
                        dialogHandler.sendMessage(message);
                    }
                });
            }

            // Per-route result: only a success shows the dialog, and a dialog that is already
            // showing is left alone.
            @Override
            public void onResult(boolean bSuccess, int routeId) {
                if (bSuccess) {
                    Message message = new Message();
                    message.what = showDialog;
                    dialogHandler.sendMessage(message);
                }
            }

            // Forwards the sync percentage unchanged; the handler applies it only while the dialog
            // is visible.
            @Override
            public void onProgress(int nPercent, String strRouteId) {
                Message message = new Message();
                // arg1 carries the percentage.
                message.what = onProgressDialog;
                message.arg1 = nPercent;
                dialogHandler.sendMessage(message);
            }
        });
    }

    /**
     * Starts the spinner, posts the user id, and on success fills the header from "user" and the
     * month groups from "data"; the spinner is paused on every exit path, including JSON errors
     * and request failures.
     */
    private void getRouteHistoryByMonth(int userId) {
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
        HTTPUtils
                .httpPost(
                        "services/mobile/route/getuserroutestatisticsgroupbymonth.shtml", new ResultJSONListener() {

                            @Override
                            public void getJSON(JSONObject result) {
                                JSONArray jroutestatics = null;
                                try {
                                    if (result.getBoolean("success")) {
                                        JSONObject user = result.getJSONObject("user");
                                        initRouteInfo(user);
                                        if (result.has("data")) {
                                            jroutestatics = result.getJSONArray("data");
                                            // An empty month array leaves the header filled but
                                            // the list unchanged and returns early, so the spinner
                                            // is paused here as well.
                                            if (jroutestatics.length() == 0) {
                                                ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                                                return;
                                            }
                                            initUserHistoryGroupView(jroutestatics, 0);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                            }

                            @Override
                            public void getException(Exception e) {
                                super.getException(e);
                                ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                            }
                        }, new BasicNameValuePair("id", userId + ""));
    }

    /**
     * Checks stored routes first, then, only when no sport is running, repairs every route that
     * never received a stop, so that a live session's route is not closed by mistake.
     */
    private void initNativeData() {
        dbClient
                .checkNativeRoute(dbClient
                        .getSQLiteDatabase());
        if (!Sport.isOnSport()) {
            List<Integer> stopRouteIds = HistroyBiz
                    .findUnstopRoutes(dbClient
                            .getSQLiteDatabase());
            if (stopRouteIds.size() > 0) {
                for (Integer integer : stopRouteIds) {
                    LogUtil.i("RunHistoryActivity_initNativeData()_" + "routeid = " + integer);
                    HistroyBiz
                            .fixUnStopRoute(integer);
                }
            } else {
                LogUtil.i("RunHistoryActivity_initNativeData()_" + "无异常stop轨迹");
            }
        }
    }

    /**
     * Adds the statistics header as the list's first row and ties the title and bottom-line
     * opacity to how far that header has scrolled away.
     */
    private void initNav() {
        el_routes = (ExpandableListView) findViewById(R.id.el_routelist);
        headView = getLayoutInflater().inflate(R.layout.headview_runhistory, el_routes, false);
        el_routes.addHeaderView(headView);
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        navBottomLine = findViewById(R.id.navBottomLine);
        el_routes.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // While the header is the first visible row, opacity is its scrolled-off distance
                // divided by 43 dp, capped at 1; for example with 43 dp equal to 86 px and a top
                // of -43 px, the alpha is 0.5.
                if (view.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = view.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        if (firstVisibleItemView.getTop() > -DensityUtil.dip2px(43)) {
                            tvTitle.setAlpha(firstVisibleItemView.getTop() * -1 / (float) DensityUtil.dip2px(43));
                            navBottomLine.setAlpha(firstVisibleItemView.getTop() * -1 / (float) DensityUtil.dip2px(43));
                        } else {
                            tvTitle.setAlpha(1f);
                            navBottomLine.setAlpha(1f);
                        }
                    }
                } else {
                    // Once any later row is first, the header is fully gone, so the title is
                    // forced fully opaque.
                    tvTitle.setAlpha(1f);
                    navBottomLine.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Fills the header from a JSON object carrying "totalDistance" and "routeCount"; called with
     * server data for other users and with local statistics for own routes.
     */
    private void initRouteInfo(JSONObject user) throws JSONException {
        Typeface typeFace = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);
        TextView tv_totaldistance = (TextView) headView
                .findViewById(R.id.tv_totaldistance);
        tv_totaldistance.setTypeface(typeFace);
        tv_totaldistance
                .setText(String.format(Locale.CHINA, S.formatStr2, user.getDouble("totalDistance")));

        TextView tv_runcount = (TextView) headView
                .findViewById(R.id.tv_runcount);
        tv_runcount.setTypeface(typeFace);
        // Side effect: when listing own routes, the shared user's route count is taken from the
        // local statistics supplied in this object.
        if (myRoute)
            User.single.setRouteCount(user.getInt("routeCount"));
        tv_runcount.setText(user.getInt("routeCount") + "");

        TextView tvChart = (TextView) headView.findViewById(R.id.tvChart);
        tvChart.setOnClickListener(v -> {
            GuestBiz.startActivity(this, new Intent(this, RankListActivity.class).putExtra("time_type", 1).putExtra("range_type", 2));
        });

        // An empty hint means no logged-in user, in which case the label is hidden but keeps its
        // space; refreshRankInfo may then replace the text.
        String hintText = getCalTotalDistanceDesc();
        if (hintText.length() > 0) {
            tvChart.setVisibility(View.VISIBLE);
            tvChart.setText(hintText);
        } else {
            tvChart.setVisibility(View.INVISIBLE);
        }
        refreshRankInfo();
    }

    /**
     * Replaces the chart label with the cached monthly friend rank text when the stored panel data
     * has a rank above 0 and a non-null description; otherwise the distance hint stays.
     */
    private void refreshRankInfo() {
        TextView tvChart = (TextView) headView.findViewById(R.id.tvChart);
        if (SPUtils.contains("runmainactivity_data")) {
            String json = SPUtils.getString("runmainactivity_data");
            if (json != null) {
                DataforSportPanel dataforSportPanel = JsonUtil.fromJsonString(json, DataforSportPanel.class);
                if (dataforSportPanel != null && dataforSportPanel.getMonthRank() > 0) {
                    if (dataforSportPanel.getMonthFriendRankDesc() != null)
                        tvChart.setText(dataforSportPanel.getMonthFriendRankDesc());
                }
            }
        }
    }

    /**
     * Returns an empty string without a logged-in user; otherwise formats the local total distance
     * divided by 407.06, or 0.0 when the total is not positive.
     */
    private String getCalTotalDistanceDesc() {
        String hintText = "";
        if (User.single != null && User.single.getId() != null) {
            double totalDistance = dbClient.getTotalDistance(dbClient.getSQLiteDatabase(), User.single.getId());
            if (totalDistance > 0) {
                hintText = String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), totalDistance / 407.06);
            } else {
                hintText = String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), 0.0);
            }
        }
        return hintText;
    }

    /**
     * Reloads header and month groups from the local database for the logged-in user;
     * firstGroupIndex picks the group expanded afterwards on the own-routes path.
     */
    private void initView(int firstGroupIndex) {
        // Without a logged-in user nothing is read and a toast is shown instead.
        if (User.single != null && User.single.getId() != null) {
            ((MyProgressView) findViewById(R.id.iv_progress)).run();
            JSONArray jroutestatics = null;
            try {
                JSONObject jroutestatistics = dbClient.StaticsAllRoutes(dbClient.getSQLiteDatabase(), User.single.getId());
                initRouteInfo(jroutestatistics);
                // Month statistics use the same JSON shape as the server response, so the same
                // group builder serves both sources.
                jroutestatics = dbClient.selectRouteStaticsGroupByMonth(dbClient
                        .getSQLiteDatabase(), User.single
                        .getId());
                initUserHistoryGroupView(jroutestatics,firstGroupIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((MyProgressView) findViewById(R.id.iv_progress)).pause();
        }else {
            ToastUtil.show(R.string.RunHistoryActivity_8);
        }
    }

    /**
     * 获取用户历史统计信息
     * @throws JSONException
     */
    private void initUserHistoryGroupView(JSONArray jroutestatics, int firstGroupIndex)
            throws JSONException {
        // The lists are cleared and refilled in place rather than replaced, and an existing
        // adapter is only notified afterwards.
        if (groupData == null) {
            groupData = new ArrayList<Map<String, String>>();
        } else {
            groupData.clear();
        }
        if (childData == null) {
            childData = new ArrayList<List<Map<String, Object>>>();
        } else {
            childData.clear();
        }
        Map<String, String> groupMap = null;
        // Entries whose "title" is missing or shorter than 7 characters are skipped, adding
        // neither a group nor a child list, so both lists stay aligned.
        for (int i = 0; i < jroutestatics.length(); i++) {
            JSONObject routestatics = jroutestatics.getJSONObject(i);
            groupMap = new HashMap<String, String>();
            // Titles are read as "yyyy-MM...": characters 5 to 7 give the month label and
            // characters 0 to 4 the year.
            if (routestatics.has("title")
                    && routestatics.getString("title").length() >= 7) {
                groupMap.put(
                        "groupTextView",
                        routestatics.getString("title").substring(5, 7).toString()
                                + getString(R.string.RunHistoryActivity_9));
                // The year label appears only on January groups and on the last group, so the year
                // is shown where it changes and once at the end.
                if (routestatics.getString("title")
                        .substring(5, 7).equals("01")
                        || (i == jroutestatics.length() - 1)) {
                    groupMap.put("year", routestatics.getString("title").substring(0, 4)
                            .toString() + getString(R.string.RunHistoryActivity_10));
                } else {
                    groupMap.put("year", "");
                }
                groupMap.put("title", routestatics.getString("title"));
                groupMap.put("time", routestatics.getString("count") + "");
                groupMap.put(
                        "distance",
                        String.format(Locale.CHINA, S.formatStr2, routestatics.optDouble("distance", 0.00f)));
                // Marks the month as not loaded; the group click handler uses this to load its
                // routes only once.
                groupMap.put("hasdata", "0");
                groupData.add(groupMap);
                List<Map<String, Object>> childData1 = new ArrayList<Map<String, Object>>();
                childData.add(childData1);
            }
        }
        // Created once with the group and child lists and the view ids they map to; later rebuilds
        // only notify it.
        if (adapter == null) {
            adapter = new RunHistoryListAdapter(this,
                    groupData,
                    R.layout.runhistroy_group,
                    new String[]{"groupTextView", "time", "distance", "year"},
                    new int[]{R.id.groupTextView,
                            R.id.tv_totaltime,
                            R.id.tv_totaldistance,
                            R.id.tv_year},
                    childData,
                    R.layout.runhistroy_child,
                    new String[]{"rundate", "distance", "sportTime",
                            "route_index", "flag", "route_id",
                            "sporttype", "name", "isStop",
                            "visibleType","source"},
                    new int[]{R.id.tv_rundate, R.id.tv_distance,
                            R.id.tv_sporttime, R.id.tag_i,
                            R.id.tv_sporttitle,R.id.iv_visible}, myRoute, "2");
            el_routes.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Loads a month's routes on its first click, from the database for own routes or from the
        // server otherwise; returning false lets the list still expand or collapse the group.
        el_routes
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v,
                                                int groupPosition, long id) {
                        if (groupData.get(groupPosition).get("hasdata")
                                .toString().equals("0")) {
                            if (myRoute) {
                                getUserRoutelist(
                                        groupPosition,
                                        groupData.get(groupPosition)
                                                .get("title").toString());
                            } else {
                                getMonthRoutelist(
                                        groupPosition,
                                        groupData.get(groupPosition)
                                                .get("title").toString());
                            }
                        }
                        return false;
                    }
                });
        // Only the own-routes path auto-expands a group; the server path waits for the user to
        // click.
        if (myRoute) {
            // groupMap is null when the array was empty and empty when its last entry had no
            // usable title; in both cases no group is expanded.
            if (groupMap != null && groupMap.size() > 0) {
                int checkedChild = 0; // 子列表标记
                // Walks every group to find the one whose year and month match fromTime; the last
                // match wins.
                if (fromTime != null) {
                    for (int i = 0; i < groupData.size(); i++) {
                        String date = groupData.get(i).get("title");
                        if (date != null && date.length() >= 7) {
                            if (fromTime.substring(0, 4).equals(date.substring(0, 4))) {
                                if (fromTime.substring(4, 6).equals(date.substring(5, 7))) {
                                    firstGroupIndex = i;
                                }
                            }
                        }
                        // 以防works中传入的date值为8位时
                        if (fromTime.length() == 8) {
                            // With a full "yyyyMMdd" date, the day is looked up inside the
                            // currently selected group to find the child row to scroll to.
                            if (fromTime.substring(0, 4).equals(
                                    groupData.get(firstGroupIndex).get("title")
                                            .substring(0, 4))
                                    && fromTime.substring(4, 6).equals(
                                    groupData.get(firstGroupIndex).get("title")
                                            .substring(5, 7))) {
                                String day = fromTime.substring(6, 8);
                                checkedChild = dbClient
                                        .getDateMatchIndexFromRoute(
                                                day,
                                                dbClient.getSQLiteDatabase(),
                                                User.single.getId(),
                                                groupData.get(firstGroupIndex)
                                                        .get("title").toString());
                            }
                        }
                    }
                }

                // Loads the chosen month's routes before expanding it, so the expanded group shows
                // its rows at once.
                getUserRoutelist(
                        firstGroupIndex,
                        groupData.get(firstGroupIndex)
                                .get("title").toString());
                el_routes.expandGroup(firstGroupIndex);
                // Flat position counts the header row, the group rows up to and including the
                // expanded one, and then the child; for group 2 and child 3 that is 1 + 2 + 1 + 3
                // = 7.
                if (checkedChild > 0)
                    el_routes.smoothScrollToPosition(1 + firstGroupIndex + 1 + checkedChild);
                // For the first group the list is reset to the very top so the header is fully
                // visible.
                if (firstGroupIndex == 0)
                    el_routes.scrollTo(0, 0);
            }
        }
    }

    /**
     * 获取用户各月统计信息
     *
     * @param groupPosition 分组索引
     * @param month         需要查询的月份
     */
    private void getUserRoutelist(int groupPosition, String month) {
        // Reads the month's routes for the logged-in user from the local database and appends them
        // to the group's child list.
        JSONArray jroutes = dbClient.selectMonthRoutelist(dbClient.getSQLiteDatabase(), User.single.getId(),month);
            try {
                Log.e(TAG, "jroutes2222:" + jroutes);
                updataMonthData(groupPosition, jroutes);// 刷新本地数据
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Fetches the month's routes of user_id from the server and appends them to the given group,
     * showing the spinner while the request runs.
     */
    private void getMonthRoutelist(final int position, String month) {
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
        HTTPUtils.httpPost("services/mobile/route/getuserroutelistbymonth.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject result) {
                        JSONArray jroutes = null;
                        try {
                            // Rechecks "hasdata" when the answer arrives, so two clicks before the
                            // first response cannot append the same month twice.
                            if (result.getBoolean("success") && "0".equals(groupData.get(position).get("hasdata"))) {
                                jroutes = result.getJSONArray("data");
                                Log.e(TAG, "jroutes1111:" + jroutes);
                                updataMonthData(position, jroutes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                    }
                }, new BasicNameValuePair("id", user_id + ""), new BasicNameValuePair("month", month));
    }

    /**
     * Turns each route JSON into one child row and appends it to the group at position; rows are
     * appended, never replaced, so callers must rely on "hasdata" to avoid duplicates.
     */
    private void updataMonthData(int position, JSONArray jroutes)
            throws JSONException {
        // Expects a child list at this index, which holds whenever position comes from groupData,
        // since both lists are built together.
        List<Map<String, Object>> childData1 = childData.get(position);
        for (int j = 0; j < jroutes.length(); j++) {
            JSONObject jroute = jroutes.getJSONObject(j);

            Map<String, Object> childMap = new HashMap<String, Object>();
            double distance = 0.0;
            // 日期
            if (jroute.has("create_date")) {

                // The date label shows a range when "stop_time" is present and only the start
                // otherwise.
                if (jroute.has("stop_time")){
                    childMap.put("rundate", getData(jroute.getString("create_date"), jroute.getString("stop_time")));
                }else{
                    childMap.put("rundate", getData(jroute.getString("create_date"), null));
                }

            }
            if (jroute.has("distance")) {
                distance = jroute.getDouble("distance");
                childMap.put("distance", distance);
            } else {
                childMap.put("distance", 0.0);
            }

            if (jroute.has("flag") && myRoute) {
                childMap.put("flag", jroute.getString("flag"));
            }

            // The time label and speed need both hour and minute fields; without either the row
            // gets no "sportTime" entry.
            if (jroute.has("sportTimeH") && jroute.has("sportTimeM")) {
                int m = jroute.getInt("sportTimeM");
                int h = jroute.getInt("sportTimeH");
                // Hours as a decimal, used for the fallback speed; for example h = 1 and m = 30
                // give 1.5, and a distance of 12.0 then gives 8.0 km/h.
                double s = m / 60.0 + h;
                String speedStr = "";

                if (jroute.has("avg_speed")) {
                    double avg_speed = jroute.getDouble("avg_speed");
                    speedStr = String.format(Locale.CHINA, S.formatStr1 + "km/h", avg_speed);
                } else {
                    if (s == 0) {
                        speedStr = "0km/h";
                    } else {
                        double speed = distance / s;
                        speedStr = String.format(Locale.CHINA, S.formatStr1 + "km/h", speed);
                    }
                }

                // Minutes are zero-padded to two digits, so h = 1 and m = 5 read as "1:05".
                childMap.put("sportTime", getString(R.string.RunHistoryActivity_11)
                        + jroute.getInt("sportTimeH") + ":"
                        + (m > 9 ? m : "0" + m) + getString(R.string.RunHistoryActivity_12)
                        + speedStr);
            }

            // Own routes keep local ids, index, stop state, visibility and source from the local
            // record.
            if (myRoute) {
                childMap.put("route_index",
                        jroute.optInt("route_index"));
                childMap.put("isStop", jroute.optString("isStop", "0"));
                childMap.put("visibleType", jroute.optString("visibleType"));
                childMap.put("route_id",
                        jroute.optInt("route_id"));
                childMap.put("source",
                        jroute.optInt("source"));
            }
            // Server routes use their "id" as the route id, so the adapter gets a "route_id" on
            // both paths.
            if (jroute.has("id") && !myRoute) {
                childMap.put("route_id", jroute.getInt("id"));
            }
            if (jroute.has("sport_type")) {
                childMap.put("sporttype", jroute.getString("sport_type"));
            }
            // Without a name, sport type 1 gets one default title and every other or missing type
            // gets the other.
            if (jroute.has("name")) {
                childMap.put("name", jroute.getString("name"));
            } else {
                if (jroute.has("sport_type")
                        && jroute.getInt("sport_type") == 1) {
                    childMap.put("name",
                            getString(R.string.RunHistoryActivity_13));
                } else {
                    childMap.put("name",
                            getString(R.string.RunHistoryActivity_14));
                }
            }
            // For other users, a route shows as visible (0) unless it is type 2, or type 1 and the
            // viewer is not a friend; both of those become 2.
            int visibleType = jroute.optInt("visibleType", 0);
            boolean isFriend = jroute.optInt("is_friend",0)==1;
            if (myRoute) {
                childMap.put("visibleType",visibleType);
            } else {
                boolean isFriendVisible = !(visibleType == 2 || ((visibleType == 1) && !isFriend));
                childMap.put("visibleType",isFriendVisible?0:2);
            }
            childData1.add(childMap);
            // The flag is set inside the loop, so an empty route array leaves the month marked
            // unloaded and a later click tries again.
            groupData.get(position).put("hasdata", "1");
        }
        // Called even when nothing was added, so the list always redraws after a load attempt.
        adapter.notifyDataSetChanged();
    }

    // 得到gettime和stoptime,然后处理
    private String getData(String gettime, String stoptime) {
        // Builds the row date label from the start time and an optional stop time, converted by
        // StringHelper to local strings read as "yyyy-MM-dd HH:mm...": characters 5 to 10 are
        // month and day, 8 to 10 the day, and 11 to 16 the clock time.
        StringBuffer sb = new StringBuffer();
        int week;
        // Indexed by Calendar.DAY_OF_WEEK minus 1, so the array's first entry must be Sunday's
        // label and it needs seven entries.
        String[] weekarray = getResources().getStringArray(R.array.week);
        String localStartStr = null;
        String localStopStr = null;
        if (gettime != null) {
            localStartStr = StringHelper.getLocalStrFromChinaStr(gettime);
        }
        if (stoptime != null) {
            localStopStr = StringHelper.getLocalStrFromChinaStr(stoptime);
        }
        if (localStopStr != null) {
            if (localStartStr != null) {
                // Same month and day gives "dd日 weekday HH:mm ~ HH:mm"; different days give day
                // and time on both sides with no weekday.
                if (localStartStr.substring(5, 10).equals(localStopStr.substring(5, 10))) {
                    //同一天
                    Date date = StringHelper.getChinaFormatDate(gettime);
                    cal.setTime(date);
                    week = cal.get(Calendar.DAY_OF_WEEK);
                    sb.append(localStartStr.substring(8, 10));
                    sb.append("日 ");
                    sb.append(weekarray[week - 1]);
                    sb.append(" ");
                    sb.append(localStartStr.substring(11, 16));
                    sb.append(" ~ ");
                    sb.append(localStopStr.substring(11, 16));
                } else {
                    sb.append(localStartStr.substring(8, 10));
                    sb.append("日 ");
                    sb.append(localStartStr.substring(11, 16));
                    sb.append(" ~ ");
                    sb.append(localStopStr.substring(8, 10));
                    sb.append("日 ");
                    sb.append(localStopStr.substring(11, 16));
                }
            }
        } else {
            // Without a stop time only "dd日 weekday HH:mm" is built; with no start at all the
            // label is an empty string.
            if (localStartStr != null) {
                Date date = StringHelper.getChinaFormatDate(gettime);
                cal.setTime(date);
                week = cal.get(Calendar.DAY_OF_WEEK);
                sb.append(localStartStr.substring(8, 10));
                sb.append("日 ");
                sb.append(weekarray[week - 1]);
                sb.append(" ");
                sb.append(localStartStr.substring(11, 16));
            }
        }
        return sb.toString();
    }

    //loding进度显示
    private static class MyHandler extends Handler {

        /**
         * Weak reference so a pending message does not keep a finished activity alive.
         */
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {


            // Only the base method returns here; subclasses continue with their own handling after
            // calling super.
            if (mActivity.get() == null) {
                return;
            }
        }
    }

    /**
     * Created during field initialisation, which runs on the thread constructing the activity, so
     * messages are handled on that thread's looper.
     */
    private MyHandler dialogHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Branches on the four message codes; codes other than these are ignored.
            if (msg == null) {
                return;
            }

            // Shows the dialog only if the activity is not finishing and the dialog exists and is
            // not already visible.
            if (msg.what == showDialog) {
                if (!isFinishing() && syncDialog != null && !syncDialog.isShowing()) {
                    syncDialog.show();
                }
            } else if (msg.what == checkMigrate) {

                // 数据迁移：
                if (!LogSPUtils.getBooleanDefalse("hasmigrate")) {
                    // First run only: sensor data is moved while the dialog shows progress, and
                    // the dialog is closed when the migration ends; the general sync is not
                    // started in this branch.
                    dbClient.migrateSensorData(new cc.ralnenex.v3.function.sport.Callback() {

                        @Override
                        public void onResult(boolean bSuccess, int nIndex) {
                            if (bSuccess) {
                                Message message = new Message();
                                message.what = showDialog;
                                dialogHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onProgress(int percent, String text) {
                            Log.i("send", "更新传感器进度 " + percent);
                            Message message = new Message();
                            message.what = onProgressDialog;
                            message.arg1 = percent;
                            dialogHandler.sendMessage(message);
                        }

                        @Override
                        public void onResult(boolean bSuccess) {
                            runOnUiThread(() -> {
                                Message message = new Message();
                                message.what = closeDialg;
                                dialogHandler.sendMessage(message);
                            });
                        }
                    });
                } else {
                    // Migration already done, so the general sync is started and any visible sync
                    // dialog is closed straight away.
                    LogUtil.i("histroy-startSync");
                    SyncTool.single.startSync();
                    if (syncDialog != null && syncDialog.isShowing()) {
                        syncDialog.cancel();
                    }
                }

            } else if (msg.what == closeDialg) {
                if (syncDialog != null && syncDialog.isShowing()) {
                    syncDialog.cancel();
                }
            } else if (msg.what == onProgressDialog) {

                // The percentage travels in arg1 and is applied only while the dialog is visible.
                int percent = msg.arg1;
                if (syncDialog != null && syncDialog.isShowing()) {
                    syncDialog.setProgress(percent);
                }

            }

        }
    };


    /**
     * Set by the first frame whose type byte is "84", so toRecords runs at most once per activity
     * instance.
     */
    boolean isFirstStatus=false;


    /**
     * Rebuilds the list only when the detail screen returns RESULT_OK with a true "refresh_list";
     * the first expanded group index found is reused so the same month stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SPORTDETAIL && data!=null) {
                if (data.hasExtra("refresh_list")) {
                    if(data.getBooleanExtra("refresh_list",false)){
                        int firstGroupIndex = 0;
                        // Stops at the first expanded group; if none is expanded, index 0 is used.
                        for (int i = 0; i < el_routes.getCount(); i++) {
                            if (el_routes.isGroupExpanded(i)){
                                firstGroupIndex=i;
                                break;
                            }
                        }
                        Log.i("CZJ","refresh run history list expandedIndex="+firstGroupIndex);
                        initView(firstGroupIndex);
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Limits scanning to the given address with a 15 second scan timeout, then connects; on
     * success the notifications are set up and riding data is requested.
     */
    public void requestConnectDevices(String address) {
        //根据具体的项目需求进行设置

        scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(address)                  // 只扫描指定mac的设备，可选
                .setScanTimeOut(15)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        // Failures only show a toast; no retry is made.
        BleManager.getInstance().connect(address, new BleGattCallback() {
            @Override
            public void onStartConnect() {


            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                ToastUtil.show(R.string.device_disconnected);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // A connection made after the screen is gone is dropped at once.
                if (isDestroyed()) {
                    BleManager.getInstance().disconnect(bleDevice);
                    return;
                }
                // Stored before the notify observables are built, since both read bleDevice when
                // subscribed.
                SynRunHistoryActivity.this.bleDevice = bleDevice;
                Log.e(TAG, "device1111:" + bleDevice.getDevice());
                // Shared with BlueClient, which sends the riding data request over this device.
                BlueClient.getInstance().setBleDevice(bleDevice);
                // concat subscribes to the second notification only after the first completes; the
                // first emits no item, so subscribe's success branch runs once, on the main thread
                // 500 ms after the second succeeds, and either failure ends the chain.
                bleDisposable = Observable.concat(
                        initBleNotify(),
                        notifySendFile()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribe(b -> {
                            //通知骑行记录
                            BlueClient.getInstance().SynchroRidingData();
                        }, e -> {
                            Log.e(TAG, "throwable:" + e.getMessage());
                        });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

            }
        });
    }

    /**
     * Enables notifications on the basic communication characteristic; the observable completes on
     * success without emitting, and later frames still arrive in onCharacteristicChanged.
     */
    private Observable<Boolean> initBleNotify() {
        return Observable.create(emitter ->
                BleManager.getInstance() // 设备基础通讯通知
                        .notify(
                                bleDevice,
                                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                                "aa210004-2a75-43c8-9d6f-d757468c80e9",
                                new BleNotifyCallback() {
                                    @Override
                                    public void onNotifySuccess() {
                                        Log.i("JHF", "设备基础通讯通知开启成功！");
                                        // Completing without onNext is what lets concat move on to
                                        // notifySendFile.
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onNotifyFailure(final BleException exception) {
                                        emitter.onError(new Throwable(exception.toString()));
                                        Log.i("JHF", "设备基础通讯通知开启失败,失败原因:\n" + exception);
                                    }

                                    @Override
                                    public void onCharacteristicChanged(byte[] data) {
                                        // Each frame is SLIP-decoded and dropped when its CRC
                                        // check fails.
                                        byte[] bs = Slip.decode(data);
                                        if (!CRCUtil.isCRCValid(bs)) {
                                            return;
                                        }
                                        String hexString = ByteUtil.bytesToHexString(bs);
                                        Log.e(TAG, "onCharacteristicChanged--data:" + hexString);
                                        if (hexString != null) {
                                            // Only the first frame whose type byte at hex
                                            // characters 2 to 4 is "84" is parsed into records;
                                            // later ones are ignored.
                                            if (hexString.substring(2, 4).equals("84") && !isFirstStatus) {
                                                isFirstStatus = true;
                                                toRecords(hexString);
                                            }
                                        }

                                    }
                                }));
    }

    /**
     * Enables notifications on the file transfer characteristic; success emits true and completes,
     * and incoming data is only logged.
     */
    public Observable<Boolean> notifySendFile() {
        return Observable.create(emitter ->
                BleManager.getInstance()
                        .notify(bleDevice,
                                "aa210001-2a75-43c8-9d6f-d757468c80e9",
                                "aa210003-2a75-43c8-9d6f-d757468c80e9",
                                new BleNotifyCallback() {
                                    @Override
                                    public void onNotifySuccess() {
                                        Log.i("JHF", "传输文件通讯通知开启成功");
                                        // This single item is what triggers the riding data
                                        // request in the subscriber.
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onNotifyFailure(final BleException exception) {
                                        Log.i("JHF", "传输文件通讯通知开启失败，失败原因:\n" + exception);
                                        emitter.onError(new Throwable(exception.toString()));
                                    }

                                    @Override
                                    public void onCharacteristicChanged(byte[] data) {
                                        Log.i("JHF", "传输文件通讯：" + ByteUtil.bytesToHexString(data));
                                    }
                                }));
    }

    /**
     * 保存数据
     */
    final void toRecords(String hexString) {
        // Characters 4 to 8 hold the record count; records follow from character 8.
        int count = FileSizeUtil.hexToDec(hexString.substring(4, 8));
        // One map is reused for every record; each iteration overwrites all its keys before
        // sending.
        HashMap<String, Object> hashmap = new HashMap<>();

        // Record i starts at character 8 + i * 26 of the whole frame, e.g. record 1 at 34 and
        // record 2 at 60. A count larger than the frame
        // holds makes substring throw StringIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            // For i = 0 the record starts at 8; otherwise at 8 + i * 26.
            String datas = hexString.substring(8);
            if (i > 0) {
                datas = hexString.substring(8 + i * 26);
            }
            Log.e(TAG, "datas:" + datas);
            String createDate = "";
            // Builds "20" + year, then month, day, hour, minute and second from fixed offsets;
            // characters 4 to 6 are skipped, and fields are not zero-padded, which getStartDate
            // handles.
            createDate = "20" + FileSizeUtil.hexToDec(datas.substring(0, 2))
                    + "-" + FileSizeUtil.hexToDec(datas.substring(2, 4)) +
                    "-" + FileSizeUtil.hexToDec(datas.substring(6, 8)) +
                    " " + FileSizeUtil.hexToDec(datas.substring(8, 10)) +
                    ":" + FileSizeUtil.hexToDec(datas.substring(10, 12)) +
                    ":" + FileSizeUtil.hexToDec(datas.substring(12, 14));
            Log.e(TAG, "startTime:" + createDate);
            Log.e(TAG, "startTime1111:" + getStartDate(createDate));
            // Both values are the converted field times 0.1; for example 300 gives 30.0 and 150
            // gives 15.0.
            float qixingTime = (float) (FileSizeUtil.hexToDec(datas.substring(14, 18)) * 0.1);
            Log.e(TAG, "qixingTime:" + qixingTime);
            float qixingDistance = (float) (FileSizeUtil.hexToDec(datas.substring(18, 22)) * 0.1);
            Log.e(TAG, "qixingDistance:" + qixingDistance);
            Log.e(TAG, "qixingTime1111:" + qixingTime * 60);
            // Multiplied by 60 and truncated to whole seconds for the stop time; 30.0 becomes
            // 1800.
            float qixingTime1 = qixingTime * 60;
            int i1 = (int) qixingTime1;
            Log.e(TAG, "qixingTime2222:" + i1);
            Log.e(TAG, "stopTime:" + timePastTenSecond(getStartDate(createDate),i1));
            // Distance divided by time over 60; with the values above 15.0 / 0.5 = 30.0. A time of
            // 0 gives an infinite or NaN float rather than an exception.
            float avg_speed = qixingDistance / (qixingTime / 60);
            Log.e(TAG, "avg_speed:" + avg_speed);
            // The record name is the first 10 characters of the normalised start with dashes
            // replaced by dots, plus a fixed suffix.
            String names = getStartDate(createDate);
            String name = names.substring(0, 10).replace("-", ".") + "的骑行";
            Log.e(TAG, "namess.replace(\"-\",\".\"):" + names.substring(0, 10).replace("-", "."));
            hashmap.put("name",name);
            hashmap.put("create_date",getStartDate(createDate));
            // Stop time is the start plus the whole seconds computed above, or null if the start
            // cannot be parsed.
            hashmap.put("stop_time",timePastTenSecond(getStartDate(createDate),i1));
            hashmap.put("distance",qixingDistance);
            hashmap.put("sportTime",qixingTime);
            hashmap.put("avg_speed",avg_speed);
            hashmap.put("equipment_id",serviceId);
            hashmap.put("route_remark","");
            Log.e(TAG, "hashmap:" + hashmap.toString());
            // One request per record, sent in loop order; nothing waits for earlier ones to
            // finish.
            sends(hashmap);

        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss", adds the given number of seconds through Calendar, which
     * carries into minutes, hours and days, and formats back in the same pattern; any parse error
     * returns null.
     */
    public static String timePastTenSecond(String startTime,int seconds) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = sdf.parse(startTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTime);
            calendar.add(Calendar.SECOND, seconds);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * On API 26 and above, turns an unpadded "yyyy-M-d H:m:s" into "yyyy-MM-dd HH:mm:ss"; a string
     * that does not parse throws DateTimeParseException. Older versions get the input back
     * unchanged.
     */
    public String getStartDate(String ReceiveTime) {
        String StartDate = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-M-d H:m:s");
            DateTimeFormatter format1 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            StartDate  = LocalDateTime.parse(ReceiveTime, format).format(format1);
            return StartDate;
        }
        return ReceiveTime;
    }


    private void send(String name,  String create_date, String stop_time, float sportTime, float distance,
                      float avg_speed, long serialno, String  route_remark ){
        RetrofitHttp.getObject().sendRecords(name,create_date,stop_time,sportTime,distance,avg_speed,serialno,route_remark)
                .enqueue(new retrofit2.Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response != null) {
                            Log.i(TAG, "Utils.enableJpush():success="+response );
                        } else{
                            Log.i("CZJ","Utils.enableJpush():response=null");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (t != null) {
                            Log.i("CZJ","Utils.enableJpush():error="+t.toString() );
                        }else{
                            Log.i("CZJ","Utils.enableJpush():error=null");
                        }
                    }
                });
    }

    /**
     * Posts one record map through sendRecords1 asynchronously; the result or failure is only
     * logged, with no retry or user feedback.
     */
    private void sends( HashMap<String, Object> hashmap){
        RetrofitHttp.getObject().sendRecords1(hashmap)
                .enqueue(new retrofit2.Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response != null) {
                            Log.i(TAG, "Utils.enableJpush():success="+response );
                        } else{
                            Log.i("CZJ","Utils.enableJpush():response=null");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        if (t != null) {
                            Log.i("CZJ","Utils.enableJpush():error="+t.toString() );
                        }else{
                            Log.i("CZJ","Utils.enableJpush():error=null");
                        }
                    }
                });
    }
}
