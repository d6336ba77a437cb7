/*
 * Shows a rider's run history as an expandable list of months under a header of totals, in one of
 * two modes chosen from the launch intent. For the signed-in user's own history (myRoute true),
 * statistics and routes come from the local record database, and a route sync plus an optional
 * sensor-data migration run first, reporting to a progress dialog through dialogHandler messages.
 * For another rider, month statistics and month route lists are fetched by HTTP POST using
 * user_id. initUserHistoryGroupView builds one group per month with an empty child list;
 * updataMonthData fills a month's children when its group is first clicked, or when a month is
 * opened automatically. groupData and childData are shared by reference with the adapter, so every
 * rebuild clears and refills them in place and then notifies the adapter.
 */
package cc.ralnenex.v3.activity.sport.histroy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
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
import cc.ralnenex.utils.RxHelper;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.adapter.RunHistoryListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.HistroyBiz;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.rxjava.message.SportFinishEvent;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.vo.DataforSportPanel;
import cc.ralnenex.v3.module.rank.RankListActivity;
import cc.ralnenex.v3.module.sportmain.SportMainRepository;
import cc.ralnenex.v3.view.MyProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunHistoryActivity extends BaseActivity {
    /**
     * Local record database behind every own-history query, the unfinished-route repair, the
     * header distance text and the sensor migration.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Set from the "myroute" extra; decides between database and server loading, which child keys
     * are written, how visibility is mapped and whether events refresh the list.
     */
    public boolean myRoute = false;
    private ExpandableListView el_routes;

    private RunHistoryListAdapter adapter;
    private List<List<Map<String, Object>>> childData;
    private List<Map<String, String>> groupData;
    private Observer UpdateMyNativeRoute;
    private ProgressDialog syncDialog;
    private boolean hasDataFromLocal = true;
    /**
     * Another rider's id from the "user_id" extra, -1 when absent; sent again with each month
     * request.
     */
    private int user_id;
    private TextView tvTitle;
    private View navBottomLine;
    /**
     * Shared Calendar that getData resets to each start time before reading the weekday.
     */
    private Calendar cal = Calendar.getInstance();

    private View headView;
    /**
     * Optional "date" extra, read as year at characters 0–3, month at 4–5 and, when eight
     * characters long, day at 6–7; picks the month to open and the route to scroll to.
     */
    private String fromTime;

    /**
     * what-codes for dialogHandler messages; the sync and migration callbacks send these values.
     */
    private final int showDialog = 111;
    private final int closeDialg = 112;
    private final int onProgressDialog = 113;
    private final int checkMigrate = 114;

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runhistory);
        // Must run before any initView or server response, because initRouteInfo writes into
        // headView and list building uses el_routes.
        initNav();

        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("myroute", false)) {
                myRoute = true;
                if (getIntent().hasExtra("date"))
                    fromTime = getIntent().getStringExtra("date");
                //有本地原生的数据
                initNativeData();
                Log.i("ygb", "检查本地数据,将旧数据更新");
                initView(0);
                Log.i("ygb", "获取本地轨迹");
                // Sync and the server panel download only run for a signed-in user with a positive
                // id. The emitted panel is ignored; refreshRankInfo then re-reads the cached rank
                // text.
                if (User.single != null && User.single.getId() > 0) {
                    SyncRoute();

                    SportMainRepository.downloadServerData()
                            .compose(RxHelper.io2ui())
                            .subscribe(panel -> refreshRankInfo(), LogUtil::e);
                }
            } else {
                myRoute = false;
                //有其他人的数据
                user_id = getIntent().getIntExtra("user_id", -1);
                // Without a positive id nothing is requested and the list stays empty.
                if (user_id > 0) {
                    getRouteHistoryByMonth(getIntent().getIntExtra("user_id", -1));
                }
            }
        }
        Log.i("ygb", "与服务器同步本地轨迹");
        // Subscriptions are registered in both modes, but their handlers only act on the own
        // history.
        addEventListner();
        Log.i("ygb", "接收消息通知");
    }

    @Override
    protected void onDestroy() {
        //关闭dialog
        if (syncDialog != null && syncDialog.isShowing()) {
            syncDialog.cancel();
            syncDialog = null;
        }
        super.onDestroy();
    }

    private void addEventListner() {
        getEvent(RouteEvent.class).subscribe(routeEvent -> {
            // Only route events of type 2 or 3 rebuild the list, and only the own history. A rebuild
            // always opens the first month.
            if (myRoute && (routeEvent.type == 2 || routeEvent.type == 3)) {
                initView(0);
            }
        }, e -> LogUtil.e(e, "#RunHistoryActivity_rxRouteEvent()#"));
        // A finished sport also rebuilds the own list, opening the first month.
        getEvent(SportFinishEvent.class)
                .subscribe(sportFinishEvent -> {
                    if (myRoute) initView(0);
                }, e -> LogUtil.e(e, "#RunHistoryActivity_rxSportFinishEvent()#"));
    }

    /**
     * 主Handler 更新数据
     */
    private Handler dialogHandler = new MyHandler(this) {
        // Runs the dialog sequence: SyncRoute's callbacks send showDialog and progress messages
        // and finally checkMigrate. checkMigrate either starts the migration, whose callbacks send
        // show, progress and finally closeDialg, or, once migrated, starts SyncTool's sync and
        // closes the dialog. The dialog therefore stays up across sync and migration.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == showDialog) {
                    // A second show message while the dialog is already up does nothing, and
                    // nothing is shown once the activity is finishing or the dialog was never
                    // created.
                    if (!isFinishing() && syncDialog != null && !syncDialog.isShowing()) syncDialog.show();
                } else if (msg.what == checkMigrate) {
                    // The migration runs only while the "hasmigrate" flag reads false; its result
                    // callback ignores success and always sends closeDialg.
                    if (!LogSPUtils.getBooleanDefalse("hasmigrate")) {
                        dbClient.migrateSensorData(new cc.ralnenex.v3.function.sport.Callback() {
                            @Override
                            public void onResult(boolean success) {
                                // The final result is posted to the UI thread before being handed
                                // to the handler, matching SyncRoute's callback.
                                runOnUiThread(() -> {
                                    Message msg = new Message();
                                    msg.what = closeDialg;
                                    dialogHandler.sendMessage(msg);
                                });
                            }

                            @Override
                            public void onResult(boolean success, int resultType) {
                                if (success) {
                                    Message msg = new Message();
                                    msg.what = showDialog;
                                    dialogHandler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onProgress(int progress, String message) {
                                Log.i("send", "更新传感器进度 " + progress);
                                Message msg = new Message();
                                msg.what = onProgressDialog;
                                msg.arg1 = progress;
                                dialogHandler.sendMessage(msg);
                            }
                        });
                    } else {
                        LogUtil.i("histroy-startSync");
                        // startSync is reached only on this branch; after a migration in this
                        // session, the close message only dismisses the dialog.
                        SyncTool.single.startSync();
                        if (syncDialog != null && syncDialog.isShowing()) syncDialog.cancel();
                    }
                } else if (msg.what == closeDialg) {
                    if (syncDialog != null && syncDialog.isShowing()) syncDialog.cancel();
                } else if (msg.what == onProgressDialog) {
                    // arg1 carries the progress value set by the onProgress callbacks; it is
                    // applied only while the dialog is showing.
                    int progress = msg.arg1;
                    if (syncDialog != null && syncDialog.isShowing()) syncDialog.setProgress(progress);
                }
            }
        }
    };

    /**
     * 同步路线数据
     */
    private void SyncRoute() {
        // Returning here also leaves syncDialog null, so the dialog messages and the destroy check
        // find nothing to show or cancel.
        if (Sport.isOnSport()) //当前正在运动就不反显了
            return;
        // The dialog is only built here; it appears when the first successful showDialog message
        // arrives.
        syncDialog = new ProgressDialog(this);
        syncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        syncDialog.setMessage(getString(R.string.RunHistoryActivity_3));
        // 设置是否可以通过点击Back键取消
        syncDialog.setIndeterminate(true);
        // Not cancelable, so it goes away only through closeDialg, the already-migrated branch of
        // checkMigrate or onDestroy.
        syncDialog.setCancelable(false);

        SyncTool.single.syncRouteDate(new cc.ralnenex.v3.function.sport.Callback() {
            @Override
            public void onResult(boolean success) {
                // The success flag is not checked, so the migration check follows whether or not
                // the route sync succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = checkMigrate;
                        dialogHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void onResult(boolean success, int resultType) {
                if (success) {
                    Message msg = new Message();
                    msg.what = showDialog;
                    dialogHandler.sendMessage(msg);
                }
            }

            @Override
            public void onProgress(int progress, String message) {
                Message msg = new Message();
                msg.what = onProgressDialog;
                msg.arg1 = progress;
                dialogHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 从服务器中获取数据
     */
    private void getRouteHistoryByMonth(final int user_id) {
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
        // Expects "success", a "user" object with totals and an optional "data" array of month
        // statistics; a missing key throws JSONException, which is caught, and the spinner is
        // still paused.
        HTTPUtils.httpPost("services/mobile/route/getuserroutestatisticsgroupbymonth.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                JSONObject userjson = json.getJSONObject("user");
                                // The header is filled before the month list, so a response with
                                // totals but no routes still shows its totals.
                                initRouteInfo(userjson);
                                if (json.has("data")) {
                                    JSONArray routelist = json.getJSONArray("data");
                                    // An empty month array stops here without touching the list or
                                    // its adapter.
                                    if (routelist.length() == 0) {
                                        ((MyProgressView) findViewById(R.id.iv_progress)).pause();
                                        return;
                                    }
                                    // The index is passed but not used for this rider, because
                                    // automatic opening only happens for the own history.
                                    initUserHistoryGroupView(routelist, 0);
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

                }, new BasicNameValuePair("id", user_id + ""));
    }

    /**
     * 初始化数据
     */
    private void initNativeData() {
        // Runs the local route check on the database before the unfinished-route scan below.
        dbClient.checkNativeRoute(dbClient.getSQLiteDatabase());
        //不在运动中，才会检查是否有意外中断的轨迹
        if (!Sport.isOnSport()) {
            List<Integer> routeids = HistroyBiz.findUnstopRoutes(dbClient.getSQLiteDatabase());
            if (routeids.size() > 0) {
                for (Integer routeid : routeids) {
                    LogUtil.i("RunHistoryActivity_initNativeData()_routeid = " + routeid);
                    // Each route id the scan returns is repaired on its own; an empty result only
                    // logs.
                    HistroyBiz.fixUnStopRoute(routeid);
                }
            } else {
                LogUtil.i("RunHistoryActivity_initNativeData()_无异常stop轨迹");
            }
        }
    }

    private void initNav() {
        // The header is added before initUserHistoryGroupView sets any adapter, and it takes flat
        // list position 0, which the scroll fade and the smooth-scroll target both count.
        headView = getLayoutInflater().inflate(R.layout.headview_runhistory, el_routes, false);
        el_routes = (ExpandableListView) findViewById(R.id.el_routelist);
        el_routes.addHeaderView(headView);
        findViewById(R.id.nav_leftbtn).setOnClickListener(view -> finish());
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        navBottomLine = findViewById(R.id.navBottomLine);
        el_routes.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the header is the first visible row, alpha is -top / dip2px(43). For
                // example, at density 3 the limit is 129 px, so a header top of -64.5 px gives
                // alpha 0.5, and a top of 0 gives 0, hiding the title.
                if (view.getFirstVisiblePosition() == 0) {
                    // 拿到第一个子项
                    final View topChildView = view.getChildAt(0);
                    // No laid-out child exists while the list is empty, so the alphas are left
                    // unchanged.
                    if (topChildView == null)
                        return;
                    // 头部上移不足43dp时，标题栏按比例渐变
                    if (topChildView.getTop() > -DensityUtil.dip2px(43.0F)) {
                        tvTitle.setAlpha(topChildView.getTop() * (-1f) / DensityUtil.dip2px(43.0F));
                        navBottomLine.setAlpha(topChildView.getTop() * (-1f) / DensityUtil.dip2px(43.0F));
                    } else {
                        tvTitle.setAlpha(1f);
                        navBottomLine.setAlpha(1f);
                    }
                } else {
                    // Once the header has scrolled out, the title and line stay fully opaque.
                    tvTitle.setAlpha(1f);
                    navBottomLine.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Fills the header from a JSON object that must contain "totalDistance" and "routeCount",
     * otherwise a JSONException is thrown. For the own history the route count is also stored on
     * User.single.
     */
    private void initRouteInfo(JSONObject user) throws JSONException {
        Typeface typeFace = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);

        TextView tv_totaldistance = (TextView) headView.findViewById(R.id.tv_totaldistance);
        tv_totaldistance.setTypeface(typeFace);
        // Locale.CHINA keeps '.' as the decimal separator whatever the device locale is.
        tv_totaldistance.setText(String.format(Locale.CHINA, S.formatStr2, user.getDouble("totalDistance")));
        TextView tv_runcount = (TextView) headView.findViewById(R.id.tv_runcount);
        tv_runcount.setTypeface(typeFace);
        if (myRoute)
            User.single.setRouteCount(user.getInt("routeCount"));
        tv_runcount.setText(user.getInt("routeCount") + "");

        TextView tvChart = (TextView) headView.findViewById(R.id.tvChart);
        // Opens the rank list through GuestBiz with time_type 1 and range_type 2.
        tvChart.setOnClickListener(v -> GuestBiz.startActivity(RunHistoryActivity.this,
                new Intent(RunHistoryActivity.this, RankListActivity.class)
                        .putExtra("time_type", 1)
                        .putExtra("range_type", 2)));
        // The text is built from the signed-in user's local total in both modes. It is empty only
        // without a signed-in user, and INVISIBLE keeps the view's layout space.
        String calTotaldistance = getCalTotalDistanceDesc();
        if (calTotaldistance.length() > 0) {
            tvChart.setVisibility(View.VISIBLE);
            tvChart.setText(calTotaldistance);
        } else {
            tvChart.setVisibility(View.INVISIBLE);
        }
        // The cached monthly rank text, when valid, replaces the distance text just set.
        refreshRankInfo();

    }

    /**
     * 从缓存读取月度好友排名并刷新
     */
    private void refreshRankInfo() {
        TextView tvChart = (TextView) headView.findViewById(R.id.tvChart);
        // Reads the panel cached as JSON under "runmainactivity_data"; only a positive monthRank
        // with a non-null description overwrites the chart text, otherwise the current text stays.
        if (SPUtils.contains("runmainactivity_data")) {
            String json = SPUtils.getString("runmainactivity_data");
            if (json != null) {
                DataforSportPanel panel = JsonUtil.fromJsonString(json, DataforSportPanel.class);
                if (panel != null && panel.getMonthRank() > 0 && panel.getMonthFriendRankDesc() != null) {
                    tvChart.setText(panel.getMonthFriendRankDesc());
                }
            }
        }
    }

    /**
     * 更新记录文本
     */
    private String getCalTotalDistanceDesc() {
        String s = "";
        // Gives an empty string without a signed-in user with an id. Otherwise the local total is
        // divided by 407.06, for example 814.12 / 407.06 = 2.0; a zero or negative total formats
        // 0.
        if (User.single != null && User.single.getId()!=null) {
            double totalDistance = dbClient.getTotalDistance(dbClient.getSQLiteDatabase(), User.single.getId());
            if (totalDistance > 0) {
                s = String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), totalDistance / 407.06d);
            } else
                s = String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), 0d);
        }
        return s;
    }

    /**
     * Rebuilds the own history from the database and reopens groupIndex, which
     * initUserHistoryGroupView clamps. Without a signed-in user with an id, it only shows a toast.
     */
    private void initView(int groupIndex) {
        if (User.single != null && User.single.getId()!=null) {
            ((MyProgressView) findViewById(R.id.iv_progress)).run();
            try {
                // The returned object must hold "totalDistance" and "routeCount" for
                // initRouteInfo.
                JSONObject user = dbClient.StaticsAllRoutes(dbClient.getSQLiteDatabase(), User.single.getId());
                initRouteInfo(user);
                JSONArray routelist = dbClient.selectRouteStaticsGroupByMonth(dbClient.getSQLiteDatabase(), User.single.getId());
                initUserHistoryGroupView(routelist, groupIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((MyProgressView) findViewById(R.id.iv_progress)).pause();
        } else
            ToastUtil.show(R.string.RunHistoryActivity_8);
    }

    /**
     * 初始化跑步记录列表
     */

    private void initUserHistoryGroupView(JSONArray routelist, int groupIndex) throws JSONException {
        Log.e("RunHistory", "routelist:" + routelist);
        Log.e("RunHistory", "routelist:" + routelist.length());
        // Cleared in place rather than replaced, because the adapter keeps the same list objects.
        if (groupData == null)
            groupData = new ArrayList<Map<String, String>>();
        else
            groupData.clear();
        if (childData == null)
            childData = new ArrayList<List<Map<String, Object>>>();
        else
            childData.clear();
        Map<String, String> groupItem = null;
        for (int i = 0; i < routelist.length(); i++) {
            JSONObject item = routelist.getJSONObject(i);
            groupItem = new HashMap<String, String>();
            // Entries without a title of at least seven characters get no group, so a group index
            // can differ from its position in routelist; childData gets a list only alongside a
            // group, keeping the two aligned. Characters 0–3 are read as the year and 5–6 as the
            // month.
            if (item.has("title") && item.getString("title").length() >= 7) {

                groupItem.put("groupTextView", item.getString("title").substring(5, 7) + getString(R.string.RunHistoryActivity_9));
                int a = Integer.parseInt(item.getString("title").substring(0, 4));
                // The year label goes on the last entry of each run of equal years in array order.
                // For years A, A, B: entry 0 gets none, entry 1 gets A because the next year
                // differs, and entry 2 gets B because it is last, with b clamped to i.
                int b = i + 1 < routelist.length() ? i + 1 : i;
                int c = Integer.parseInt(routelist.getJSONObject(b).getString("title").substring(0, 4));
                if (a == c && i != routelist.length() - 1) {
                    groupItem.put("year", "");
                } else {
                    groupItem.put("year", item.getString("title").substring(0, 4) + getString(R.string.RunHistoryActivity_10));
                }
                groupItem.put("title", item.getString("title"));
                // The group's "time" column shows the month's "count" value.
                groupItem.put("time", item.getString("count"));
                groupItem.put("distance", String.format(Locale.CHINA, S.formatStr2, item.optDouble("distance", 0)));
                // 标记该月的子项尚未加载
                groupItem.put("hasdata", "0");
                groupData.add(groupItem);
                // 添加子项
                ArrayList<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
                // Each month starts with an empty child list, which updataMonthData appends to
                // later.
                childData.add(children);
            }
        }
        // The adapter is created once; later rebuilds only notify it, since the lists it holds
        // were refilled in place.
        if (adapter == null) {
            adapter = new RunHistoryListAdapter(this, groupData, R.layout.runhistroy_group, new String[]{"groupTextView",
                    "time", "distance", "year"}, new int[]{R.id.groupTextView, R.id.tv_totaltime, R.id.tv_totaldistance,
                    R.id.tv_year}, this.childData, R.layout.runhistroy_child, new String[]{"rundate", "distance",
                    "sportTime", "route_index", "flag", "route_id", "sporttype", "name", "isStop", "visibleType", "source"}, new int[]{
                    R.id.tv_rundate, R.id.tv_distance, R.id.tv_sporttime, R.id.tag_i, R.id.tv_sporttitle, R.id.iv_visible}, myRoute, "1");
            el_routes.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Set again on every rebuild. A month is loaded only while its hasdata is "0", which also
        // means a month whose load returned no routes is requested again on each click. Returning
        // false leaves expanding and collapsing to the list.
        el_routes.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (groupData.get(groupPosition).get("hasdata").toString().equals("0")) {
                    if (myRoute)
                        getUserRoutelist(groupPosition, groupData.get(groupPosition).get("title").toString());
                    else
                        getMonthRoutelist(groupPosition, groupData.get(groupPosition).get("title").toString());
                }
                return false;
            }
        });
        // Automatic opening is only for the own history. groupItem is the map made for the last
        // array entry, and it stays empty when that entry was skipped, in which case nothing
        // opens.
        if (myRoute && groupItem != null && groupItem.size() > 0) {
            // Clamps to the last group, for example 3 with two groups becomes 1.
            groupIndex = Math.min(groupIndex, groupData.size() - 1);
            int matchIndex = 0;
            // Each month whose year and month equal fromTime's becomes groupIndex; with
            // duplicates, the last match wins.
            if (fromTime != null) {
                for (int i = 0; i < groupData.size(); i++) {
                    String month = groupData.get(i).get("title");
                    if (month != null && month.length() >= 7 && fromTime.substring(0, 4).equals(month.substring(0, 4))
                            && fromTime.substring(4, 6).equals(month.substring(5, 7))) {
                        groupIndex = i;
                    }
                    // With an eight-character date, the day is looked up inside the currently
                    // selected month on each pass, giving the route's index within that month.
                    if (fromTime.length() == 8
                            && fromTime.substring(0, 4).equals(
                            groupData.get(groupIndex).get("title").substring(0, 4))
                            && fromTime.substring(4, 6).equals(
                            groupData.get(groupIndex).get("title").substring(5, 7))) {
                        String day = fromTime.substring(6, 8);
                        matchIndex = dbClient.getDateMatchIndexFromRoute(day, dbClient.getSQLiteDatabase(),
                                User.single.getId(), groupData.get(groupIndex).get("title").toString());
                    }
                }
            }

            // Loads the chosen month's routes from the database before expanding it. Its child
            // list was just recreated, so the append produces no duplicates.
            getUserRoutelist(groupIndex, groupData.get(groupIndex).get("title").toString());
            el_routes.expandGroup(groupIndex);
            if (matchIndex > 0)
                el_routes.smoothScrollToPosition(groupIndex + 1 + (matchIndex + 1));
            if (groupIndex == 0)
                el_routes.scrollTo(0, 0);
        }
    }


    private void getUserRoutelist(int groupIndex, String title) {
        // Routes are read from the local database for the month title and appended to the group's
        // children.
        JSONArray jroutes = dbClient.selectMonthRoutelist(dbClient.getSQLiteDatabase(), User.single.getId(), title);
        try {
            Log.e("TAG", "jroutes2222:" + jroutes);
            updataMonthData(groupIndex, jroutes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getMonthRoutelist(final int groupIndex, String title) {
        ((MyProgressView) findViewById(R.id.iv_progress)).run();
        // Posts the rider id and the month title. On success the "data" array is appended to the
        // month; the spinner is paused on both the success and the exception paths.
        HTTPUtils.httpPost("services/mobile/route/getuserroutelistbymonth.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                JSONArray jroutes = json.getJSONArray("data");
                                updataMonthData(groupIndex, jroutes);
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

                }, new BasicNameValuePair("id", user_id + ""),
                new BasicNameValuePair("month", title));
    }

    private void updataMonthData(int groupIndex, JSONArray jroutes) throws JSONException {
        Map<String, Object> childitem;
        // Appends to the existing child list without clearing it; the hasdata check before each
        // load keeps a filled month from being loaded twice.
        List<Map<String, Object>> children = childData.get(groupIndex);
        for (int j = 0; j < jroutes.length(); j++) {
            JSONObject route = jroutes.getJSONObject(j);
            childitem = new HashMap<String, Object>();
            // A route without create_date gets no "rundate" key.
            if (route.has("create_date")) {
                if (route.has("stop_time")) {
                    childitem.put("rundate",
                            getData(route.getString("create_date"),
                                    route.getString("stop_time"))); // 活动列表显示日期
                } else {
                    childitem.put("rundate", getData(route.getString("create_date"), null));
                }
            }
            double distance = 0;
            if (route.has("distance")) {
                distance = route.getDouble("distance");
                childitem.put("distance", distance); // 活动公里数
            } else {
                childitem.put("distance", 0.0); // 活动公里数
            }
            if (route.has("flag") && myRoute) {
                childitem.put("flag", route.getString("flag"));
            }
            if (route.has("sportTimeH") && route.has("sportTimeM")) {
                String speed = "0km/h";
                int m = route.getInt("sportTimeM");
                // Hours plus minutes as a fraction, for example 1 h 30 min gives 1.5; without
                // avg_speed, a distance of 12 over 1.5 gives 8.0 km/h. Zero time leaves "0km/h".
                double sportTimeH = route.getInt("sportTimeH") + (m / 60d);//小时
                if (route.has("avg_speed")) {
                    Double avgspeed = route.getDouble("avg_speed");
                    speed = String.format(Locale.CHINA, S.formatStr1 + "km/h", avgspeed);
                } else if (sportTimeH != 0)
                    speed = String.format(Locale.CHINA, S.formatStr1 + "km/h", (distance / sportTimeH));
                // Minutes below ten are zero-padded, so 5 shows as "05".
                childitem.put("sportTime", getString(R.string.RunHistoryActivity_11) + route.getInt("sportTimeH") + ":" + (m > 9 ? m : "0" + m) + getString(R.string.RunHistoryActivity_12) + speed);
            }
            // Own-route keys get defaults when missing: 0 for the index and id, "0" for isStop, ""
            // for visibleType.
            if (myRoute) {
                childitem.put("route_index", route.optInt("route_index")); // 路线序号
                childitem.put("isStop", route.optString("isStop", "0"));
                childitem.put("visibleType", route.optString("visibleType")); // 轨迹的可见规则
                childitem.put("route_id", route.optInt("route_id")); // 路线id
            }
            // The adapter reads source on every row; another rider's rows carry none and read 0.
            childitem.put("source", route.optInt("source"));
            // Another rider's route id comes from "id" instead of "route_id".
            if (route.has("id") && !myRoute) {
                childitem.put("route_id", route.getInt("id")); // 路线id
            }
            if (route.has("sport_type")) {
                childitem.put("sporttype", route.getString("sport_type"));
            }
            if (route.has("name")) {
                childitem.put("name", route.getString("name")); // 活动名
            } else if (route.has("sport_type") && route.getInt("sport_type") == 1) {
                childitem.put("name", getString(R.string.RunHistoryActivity_13));
            } else {
                childitem.put("name", getString(R.string.RunHistoryActivity_14));
            }

            int visibleType = route.optInt("visibleType", 0);
            boolean isFriend = route.optInt("is_friend", 0) == 1;

            // Overwrites any string visibleType stored above with an integer. Another rider's
            // route maps to 2 when its type is 2, or when it is 1 and the viewer is not a friend,
            // and to 0 otherwise; for example, type 1 for a friend gives 0.
            if (myRoute) {
                childitem.put("visibleType", visibleType);
            } else
                childitem.put("visibleType", visibleType == 2 || (visibleType == 1 && !isFriend) ? 2 : 0);
            children.add(childitem);
            // hasdata turns "1" only once at least one route has been added.
            groupData.get(groupIndex).put("hasdata", "1");
        }
        // One notify after all routes are appended, including when none were added.
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据开始和结束时间生成列表显示的日期文本
     */
    private String getData(String startTime, String endTime) {
        StringBuffer result = new StringBuffer();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so index dayStartOfWeek - 1 expects the
        // week array to begin with Sunday.
        String[] stringArray = getResources().getStringArray(R.array.week);
        String start = null;
        String end = null;
        if (startTime != null)
            start = StringHelper.getLocalStrFromChinaStr(startTime);
        if (endTime != null)
            end = StringHelper.getLocalStrFromChinaStr(endTime);
        // Reads character positions 5–9 as month-day, 8–9 as day and 11–15 as hour:minute of the
        // local strings. With an end time but no start time, the result stays empty.
        if (end != null) {
            if (start != null) {
                // Same day and same minute give "dd日 weekday"; same day with different minutes
                // adds "HH:mm ~ HH:mm". Different days give "dd日 HH:mm ~ dd日 HH:mm" with no
                // weekday.
                if (start.substring(5, 10).equals(end.substring(5, 10))) {
                    // The weekday comes from parsing the unconverted startTime, while the day text
                    // uses the converted string.
                    Date dateStart = StringHelper.getChinaFormatDate(startTime);
                    cal.setTime(dateStart);
                    int dayStartOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                    if (start.substring(11, 16).equals(end.substring(11, 16))) {
                        result.append(start.substring(8, 10)).append("日 ")
                                .append(stringArray[dayStartOfWeek - 1]).append(" ");
                    } else {
                        result.append(start.substring(8, 10)).append("日 ")
                                .append(stringArray[dayStartOfWeek - 1]).append(" ")
                                .append(start.substring(11, 16))
                                .append(" ~ ").append(end.substring(11, 16));
                    }
                } else
                    result.append(start.substring(8, 10)).append("日 ")
                            .append(start.substring(11, 16)).append(" ~ ")
                            .append(end.substring(8, 10)).append("日 ")
                            .append(end.substring(11, 16));
            }
        } else if (start != null) {
            // With no end time, the start day, weekday and time are shown.
            Date dateStart = StringHelper.getChinaFormatDate(startTime);
            cal.setTime(dateStart);
            int dayStartOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            result.append(start.substring(8, 10)).append("日 ")
                    .append(stringArray[dayStartOfWeek - 1]).append(" ")
                    .append(start.substring(11, 16));
        }
        return result.toString();
    }


    /**
     * Request code compared in onActivityResult; only results carrying it with RESULT_OK can
     * refresh the list.
     */
    private final int REQUEST_SPORTDETAIL = 8888;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_SPORTDETAIL) {
            if (data != null && data.hasExtra("refresh_list")) {
                boolean refreshList = data.getBooleanExtra("refresh_list", false);
                // Only an explicit true "refresh_list" extra triggers a rebuild.
                if (refreshList) {
                    //当前刷新的坐标： groupIndex
                    int count = el_routes.getCount();
                    int groupIndex = 0;
                    // Takes the first expanded group, or 0 when none is found, and rebuilds with
                    // it so the same month reopens.
                    for (int i = 0; i < count; i++) {
                        if (el_routes.isGroupExpanded(i)) {
                            groupIndex = i;
                            break;
                        }
                    }
                    Log.i("CZJ", "refresh run history list expandedIndex=" + groupIndex);
                    initView(groupIndex);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity only weakly and returns when it is gone; it handles no message itself.
     * dialogHandler's override calls this first and then runs its own logic either way.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivity.get();
            if (null == activity) {
                return;
            }

        }
    }
}
