/*
 * Shows one recorded sport route on three pager pages: a summary data page, a live page with the
 * map and a list of live posts, and a chart page. onCreate picks one of three ways to load the
 * route, according to the launch extras: an unsynced local route, a synced local route, or another
 * user's route. Route detail arrives as JSON from the server, while point streams arrive either as
 * binary records decoded by RecordDealer or as local database rows and sensor tables. Each stream
 * fills a pair of arrays, the values and their distances in km, thinned toward maxPoints and sets
 * a ready flag. checkAllDataReady draws the map zoom and the chart once all five flags are set,
 * and only for a page the user has shown. These arrays and flags are written from worker threads
 * and HTTP callbacks and read when the UI draws.
 */
package cc.ralnenex.ui.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.LiveAdapter;
import cc.ralnenex.chart.BarChartView;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.SportChartData;
import cc.ralnenex.entity.BikeEquipment;
import cc.ralnenex.entity.ChartSeries;
import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.SportSegment;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.http.HTTPNewUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.map.GaoDeMapView;
import cc.ralnenex.map.MapControl;
import cc.ralnenex.map.RenderType;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import app.prefs.UserPrefs;
import cc.ralnenex.record.RecordData;
import cc.ralnenex.record.RecordDealer;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.SharePlatform;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.SpeedUtils;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunDetailActivity extends BaseActivity {

    /* package */ double totaldistance = 0.0;
    /**
     * Tab icons for the data, live and chart pages; MyOnPageChangeListener keeps their selected
     * state in step with the shown page.
     */
    ImageView iv_data, iv_live, iv_chart;
    /**
     * Index of the shown page: 0 data, 1 live, 2 chart. checkAllDataReady draws the map only while
     * this is 1 and the chart only while it is 2.
     */
    int currIndex = 0;
    View view_live, view_chart;
    private View view_data, view_sel;
    private List<View> listViews;
    ViewPager mPager;
    private LiveAdapter myAdapter;
    /**
     * Becomes true after the first pass of updataLiveView() that has live data, so later passes
     * (for example from the marker toggle) never add the live markers to the map a second time.
     */
    private boolean liveMarkersAdded = false;
    ListView liveListView;
    /* package */ List<Live> listLiveArrayData = null;
    /**
     * -1 until zoom() first runs; it then holds the map container's height at that moment, which
     * later shrink animations use as their translation distance.
     */
    int start_position = -1;
    /* package */ RelativeLayout rl_mapcontent;

    /* package */ String route_id = "-1";

    /**
     * Map view found in onCreate; every draw method adds markers and points to it, and the
     * lifecycle overrides forward to it.
     */
    protected MapControl map;

    /* package */ double[] listDistance;
    /* package */ double[] listSpeed;
    /**
     * Each value array below pairs index for index with the distance array of the same metric, and
     * both always hold the same length after trimming.
     */
    private double[] listHeartRate;
    private double[] listCsc;
    private double[] listTemp;
    /* package */ double[] listAlatitude;
    private double[] listAltitude_distance;
    private double[] listTP_distance;
    private double[] listSpeed_distance;
    private double[] listHeartRate_distance;
    private double[] listCsc_distance;

    /**
     * Sensor speed and the segment-based altitude; when present, drawChartLine prefers them over
     * the stream series.
     */
    private double[] listBlueToothSpeed;
    private double[] listBTSpeed_distance;
    private double[] listBTAltitude;

    /**
     * Chart series built from the arrays in drawchartOnUiThread and read by drawChartLine; all
     * stay null until the first chart draw.
     */
    private ChartSeries spdDistanceData, altDistanceData, heartbeatData, altitudeData, cscData, distanceData,
            HRdistanceData, CSCdistanceData;
    private ChartSeries BTspeedData, BTSpeeddistanceData, BTaltitudeData, speedData;
    private ImageView iv_speed, iv_altitude, iv_heartbeat, iv_cadence;
    private TextView tv_title_data1, tv_title_data2, tv_title_data3;
    private TextView tv_data1, tv_data2, tv_data3;
    private LinearLayout llBarChart;
    ImageView iv_distance, iv_time;

    /**
     * Local store of routes, records and segments; loadNativeRoute opens it again under the same
     * name before reading.
     */
    FailedPointStore dbClient = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");

    /**
     * Thresholds used when thinning points: a point whose distance is below minUseDistance (and,
     * for local records, whose speed is also below minUseSpeed) is dropped unless it is the first,
     * the last or a maximum point.
     */
    float minUseSpeed = 1f;
    float minUseDistance = 1f;

    private String flag = null;
    /**
     * Set when the launch extras carry route_index or a true mylive; it decides the route type,
     * the nav buttons and the more menu.
     */
    boolean myRoute = false;
    boolean isFavRoute = false;

    /**
     * Draw gates: a start flag turns true once its page has been shown, and the matching has flag
     * makes checkAllDataReady draw that page only once.
     */
    boolean hasDrawChart = false;
    boolean startDrawChart = false;
    boolean startDrawMap = false;
    boolean hasDrawMap = false;

    /**
     * Set by checkAllDataReady once all five streams report ready.
     */
    boolean hasGetData = false;

    RouteInfo route;
    int route_index;
    /**
     * Local route points read in loadNativeRoute; DoLocalRecords walks them to fill the map and
     * chart arrays.
     */
    List<RoutePoint> records;

    private RouteType routeType = RouteType.otherroute;

    /**
     * When true, LoadRouteDateGet asks the detail service with localRecords=true instead of
     * withSensorData=true; only a synced local route sets it.
     */
    private boolean localRecords = false;//请求路由详情时是否带本地记录参数

    /**
     * Map ids of the kilometre markers returned by addViewMarker; the marker toggle on the live
     * page binds an event to each of them.
     */
    List<Integer> markers_index = new ArrayList<Integer>();
    /**
     * Target number of chart points. Value arrays start at this size, grow by a quarter of it when
     * full, and are trimmed to the kept count at the end.
     */
    int maxPoints = 200;

    /**
     * Ready flags for the five streams. checkAllDataReady needs all of them true, and each fetch
     * in SyncPointsData sets its own flag from its decode result.
     */
    boolean gpsReady;
    boolean speedReady;
    boolean altitudeReady;
    boolean bleHeartrateReady;
    boolean bleCadenceReady;
    /**
     * Page to open first, from the "selindex" extra; InitTextView clicks the matching tab.
     */
    private int selIndex = 0;
    /**
     * False when updataUserData finds the route hidden from this viewer. Start, end and kilometre
     * markers and the map zoom are then left out, and end-of-sport live posts are removed from the
     * list.
     */
    boolean isRouteVisible = true;
    Uri shareImageUri = null;

    /**
     * Set by getSchemInfo when the launching intent carries "fromBrowser".
     */
    private boolean fromBrowser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The map SDK's storage directory is set before super.onCreate and the layout inflation,
        // so it is in place before any map view is created.
        MapsInitializer.sdcardDir = AppConfig.sdcardPath;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rundetail);

        // A browser launch sets route_id from the "id" extra; a "routeid" in the extras below
        // still overrides it.
        getSchemInfo(getIntent());

        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            if (b.containsKey("routeid")) {
                this.route_id = b.getString("routeid");
            }
            // The presence of route_index marks a route stored on this device, which is why it
            // also sets myRoute.
            if (b.containsKey("route_index")) {
                this.route_index = b.getInt("route_index");
                this.myRoute = true;
            }
            if (b.containsKey("flag")) {
                this.flag = b.getString("flag");
            }
            if (b.containsKey("mylive")) {
                if (b.getBoolean("mylive")) {//我的直播
                    this.myRoute = true;
                }
            }

            // Defaults to 0, the data page, when the extra is absent.
            this.selIndex = b.getInt("selindex", 0);
        }

        // Example: an own route whose flag is null or "-1" has never been synced and is loaded
        // from the server only; any other flag, such as "1", is a synced local route read from the
        // database.
        if (myRoute) {
            if (flag == null || flag.equals("-1")) {// 未同步的本地路由
                routeType = RouteType.unsyncroute;
            } else { // 已同步的本地路由
                routeType = RouteType.nativeroute;
                localRecords = true;
                // A synced local route starts with every ready flag true, because its data comes
                // from local rows rather than the five server streams; SyncPointsData can still
                // reset them if it runs.
                gpsReady = true;
                speedReady = true;
                altitudeReady = true;
                bleHeartrateReady = true;
                bleCadenceReady = true;
            }
        } else {
            routeType = RouteType.otherroute;
        }

        // InitViewPager inflates view_live, view_data and view_chart, so it must run before any
        // lookup below that uses those views.
        InitViewPager();

        liveListView = (ListView) view_live.findViewById(R.id.listlive);
        rl_mapcontent = (RelativeLayout) view_live.findViewById(R.id.rl_mapcontent);

        LinearLayout ll_map = (LinearLayout) view_live.findViewById(R.id.ll_map);
        // The map layout is inflated into ll_map first, so the bmapView lookup on view_live can
        // find the map view inside it.
        View v = getLayoutInflater().inflate(R.layout.view_map_gaodemap, ll_map, false);
        ll_map.addView(v);

        map = (GaoDeMapView) view_live.findViewById(R.id.bmapView);
        map.setRenderType(RenderType.photo);
        // The map receives the saved state so it can restore itself; onSaveInstanceState below
        // writes that state.
        map.onCreate(savedInstanceState, this);

        map.setZoomControlsEnabled(false);

        // The static handler serves as both the marker click and the map click listener.
        map.setOnMarkerClickListener(handler);
        map.setOnMapClickListener(handler);

        // initNav reads myRoute and so must follow the type decision; InitTextView may switch the
        // page right away through selIndex before any data has loaded.
        initNav();
        InitTextView();
        initView();

        // Exactly one loader runs. All three start background or HTTP work and return at once, so
        // onCreate finishes before any data arrives.
        if (routeType.equals(RouteType.nativeroute)) {
            loadNativeRoute();
        } else if (routeType.equals(RouteType.unsyncroute)) {
            loadSyncRoute();
        } else {
            loadOtherRoute();
        }
    }


    /**
     * Returns true for a browser launch and also records it in fromBrowser and route_id; onCreate
     * does not use the return value.
     */
    private boolean getSchemInfo(Intent intent) {
        if (intent != null && intent.hasExtra("fromBrowser")) {
            fromBrowser = true;
            route_id = intent.getStringExtra("id");
            return true;
        }
        return false;

    }

    /**
     * Loads a local route. If it is synced, the server detail request runs alongside, while a
     * worker thread reads local records and sensor tables into the chart arrays and then checks
     * readiness.
     */
    private void loadNativeRoute() {
        dbClient = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
        // The route row is found by its index inside the table whose id the store reports.
        route = dbClient.getRouteInfo(dbClient.getRouteTableId(), route_index);
        // A sync flag of "1" means the server holds this route, so its detail and live posts are
        // requested as well; the reply can also start SyncPointsData through updataRouteRecord.
        if (route.getSyncFlag() != null && route.getSyncFlag().equals("1")) {//已经同步到服务器数据
            LoadRouteDateGet(new GetHttpResult() {
                @Override
                public void onResult(boolean bok, JSONObject jsData, JSONArray jaData) {
                    if (bok) {
                        updataRouteRecord(jsData, jaData, new GetResult() {
                            @Override
                            public void onResult(boolean bok) {
                            }
                        });
                    }
                }
            });
        }

        // Database reads and array building stay off the UI thread; the helpers post their button
        // changes back with runOnUiThread.
        new Thread(new Runnable() {//从本地读取获取路由数据
            @Override
            public void run() {

                // 数据从本地获取
                records = dbClient.getRecords(route_index, 0);
                // With no local records, DoLocalRecords returns false and the five server streams
                // are fetched instead, with local=true.
                if (!DoLocalRecords()) {// 从服务器获取
                    SyncPointsData(route, true);
                } else {
                    // Local records filled the map and the chart arrays, so the GPS part counts as
                    // ready.
                    gpsReady = true;
                }

                //从传感器表读取
                getSensorHrData();
                getSensorSpeedData();
                getSensorCscData();

                // 尝试從本地获取海拔
                genSensorTempAltitude();

                // Runs on this worker thread. It can draw only if the live or chart page was
                // already shown, and the chart draw itself is posted to the UI thread by
                // drawchart.
                checkAllDataReady();
            }
        }).start();
    }

    /**
     * Reads heart-rate chart data from the sensor table, at most maxPoints points, and keeps the
     * heart-rate button enabled only when data exists; the arrays and the route's min and average
     * are set on the calling thread.
     */
    final void getSensorHrData() {
        SportChartData data = BleHeartrate.selectChartData(route.toRoute(), route_index, maxPoints);
        // A null result from the table query counts as no sensor data.
        final boolean hasBLEData = data == null ? false : true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasBLEData) {
                    iv_heartbeat.setClickable(false);
                    iv_heartbeat.setImageResource(R.drawable.rundetail_heartbeat_disable);
                } else {
                    iv_heartbeat.setClickable(true);
                    iv_heartbeat.setImageResource(R.drawable.heartbeat_sel);
                }
            }
        });
        if (hasBLEData) {
            listHeartRate = data.getY_datas();
            listHeartRate_distance = data.getX_datas();
            // The min and average go into the route, where drawchartOnUiThread uses them as the
            // y-axis bounds and the reference line of the heart-rate series.
            route.setMinHeartRate((int) data.getMin());
            route.setAvgHeartRate((int) data.getAvg());
        }
    }

    /**
     * Fills the sensor speed arrays only when the table returns data; otherwise the previous
     * arrays stay as they were and no button changes.
     */
    final void getSensorSpeedData() {
        SportChartData data = BleSpeed.selectChartData(route.toRoute(), route_index, maxPoints);
        boolean hasBLESpeed = data == null ? false : true;
        if (hasBLESpeed) {
            listBlueToothSpeed = data.getY_datas();
            listBTSpeed_distance = data.getX_datas();
        }

    }

    /**
     * Same pattern as getSensorHrData for cadence: toggles the cadence button and copies the min
     * and average into the route for the chart bounds and reference.
     */
    final void getSensorCscData() {
        SportChartData data = BleCadence.selectChartData(route.toRoute(), route_index, maxPoints);
        final boolean hasBLEData = data == null ? false : true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!hasBLEData) {
                    iv_cadence.setClickable(false);
                    iv_cadence.setImageResource(R.drawable.rundetail_csc_disable);
                } else {
                    iv_cadence.setClickable(true);
                    iv_cadence.setImageResource(R.drawable.csc_sel);
                }
            }
        });
        if (hasBLEData) {
            listCsc = data.getY_datas();
            listCsc_distance = data.getX_datas();
            route.setMinCadence((float) data.getMin());
            route.setAvgCadence((float) data.getAvg());
        }
    }

    /**
     * Builds temperature and altitude series from the local segments. Up to maxPoints segments are
     * copied one to one; more are averaged into distance buckets.
     */
    final void genSensorTempAltitude() {
        List<SportSegment> listSegmentData = dbClient.getSegments(route_index);
        // No segments leaves listTemp, listTP_distance and listBTAltitude untouched, so
        // drawChartLine falls back to the stream altitude.
        if (listSegmentData.size() == 0)
            return;

        // fillRouteInfo runs before route.getDistance() is read below, which sets the bucket
        // width.
        dbClient.fillRouteInfo(route, route_index);

        int count = maxPoints;
        if (listSegmentData.size() > maxPoints) {
            // Example: distance 10 with maxPoints 200 gives a step of 0.05. Segments accumulate
            // until one has a distance past idx times 0.05; the bucket then takes their average
            // altitude and integer average temperature, at that segment's distance.
            double distancePointStep = route.getDistance() / maxPoints;

            listTemp = new double[maxPoints];
            listTP_distance = new double[maxPoints];
            listBTAltitude = new double[maxPoints];
            {
                int idx = 0;
                double alt_total = 0;
                int tmp_total = 0;
                int cnt = 0;
                for (int k = 0; k < listSegmentData.size() && idx < maxPoints; k++) {
                    SportSegment segment = listSegmentData.get(k);
                    tmp_total += segment.getTemperature();
                    cnt++;
                    alt_total += segment.getAltitude();
                    // With idx 0 the bound is 0, so the first segment with a positive distance
                    // closes bucket 0 by itself.
                    if (segment.getDistance() > idx * distancePointStep) {
                        listTemp[idx] = (int) ((float) tmp_total / cnt);
                        listBTAltitude[idx] = alt_total / cnt;
                        listTP_distance[idx] = segment.getDistance();
                        idx++;
                        tmp_total = 0;
                        cnt = 0;
                        alt_total = 0;
                    }
                }

                count = idx;
                // Fewer than maxPoints buckets can close when distances stop early, so all three
                // arrays are cut to the filled length to keep the pairs aligned.
                if (idx < maxPoints) {//清理后面的数据
                    listTemp = RunDetailActivity.decreasecopy(listTemp, count);
                    listTP_distance = RunDetailActivity.decreasecopy(listTP_distance, count);
                    listBTAltitude = RunDetailActivity.decreasecopy(listBTAltitude, count);
                }
            }
        } else {
            // At most maxPoints segments: each one becomes a point with its own temperature,
            // distance and altitude, with no averaging.
            count = listSegmentData.size();
            listTemp = new double[count];
            listTP_distance = new double[count];
            listBTAltitude = new double[count];
            for (int i = 0; i < count; i++) {
                SportSegment segment = listSegmentData.get(i);
                listTemp[i] = segment.getTemperature();
                listTP_distance[i] = segment.getDistance();
                listBTAltitude[i] = segment.getAltitude();
            }
        }

    }

    /**
     * Loads another user's route: the detail request, then updataRouteRecord on success; the final
     * result is ignored.
     */
    final void loadOtherRoute() {
        LoadRouteDateGet(new GetHttpResult() {// 其他人的路由详情

            @Override
            public void onResult(boolean bok, JSONObject jsData, JSONArray jaData) {
                if (bok) {
                    updataRouteRecord(jsData, jaData, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads an own route that was never synced. Like loadOtherRoute, but when the reply holds no
     * dataPacket a message dialog is shown on the UI thread.
     */
    private void loadSyncRoute() {
        LoadRouteDateGet(new GetHttpResult() {
            @Override
            public void onResult(boolean bok, JSONObject jsData, JSONArray jaData) {
                if (bok) {
                    updataRouteRecord(jsData, jaData, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                            // bok here is updataRouteRecord's ok, which is false only when
                            // rusultJO was null.
                            if (!bok) {
                                //没有有效数据
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        org.dialog.LoadingDialogUtil.show(RunDetailActivity.this,
                                                RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_21), 3.0F);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * On a new thread, starts the point-stream fetches when the detail JSON exists. It then
     * updates the live list or hides the map content, and reports whether the JSON existed.
     */
    final void updataRouteRecord(final JSONObject rusultJO, final JSONArray liveJA, final GetResult result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null rusultJO means LoadRouteDateGet could not read dataPacket; no point
                // streams are requested then.
                boolean ok = rusultJO != null;
                if (ok) {
                    SyncPointsData(route, false);
                }

                // A non-empty live array fills the live list and markers on the UI thread; an
                // empty or null one hides the map content block.
                if (liveJA != null && liveJA.length() > 0) {
                    runOnUiThread(new Runnable() {//更新实况view中listview
                        @Override
                        public void run() {
                            updataLiveView(liveJA);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {//更新实况view中的地图
                        @Override
                        public void run() {
                            rl_mapcontent.setVisibility(View.GONE);
                        }
                    });
                }

                // The callback runs on this worker thread, so callers that touch views must post
                // back, as loadSyncRoute does.
                if (result != null) {
                    result.onResult(ok);
                }
            }
        }).start();
    }


    /**
     * Parses a live JSON array into listLiveArrayData with Gson and hands off to updataLiveView();
     * an empty or null array shows a blank page image behind the list.
     */
    final void updataLiveView(JSONArray liveJA) {
        if (liveJA != null && liveJA.length() != 0) {
            view_live.findViewById(R.id.listlive).setBackgroundResource(R.color.background);
            if (listLiveArrayData == null) {
                listLiveArrayData = new ArrayList<Live>();
            }

            // The parse replaces the list object outright, so the empty list made just above is
            // discarded.
            listLiveArrayData = new Gson().fromJson(liveJA.toString(), new TypeToken<ArrayList<Live>>() {
            }.getType());
            updataLiveView();

        } else {
            Drawable drawable = BitmapUtils.createBlankPage(RunDetailActivity.this,
                    R.drawable.blankpage_runhistory, RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_3), 66, 0);
            view_live.findViewById(R.id.listlive).setBackgroundDrawable(drawable);
        }
    }

    /**
     * Shows listLiveArrayData: it removes end-of-sport posts while the route is hidden, attaches
     * the list adapter once, and on the first call with data adds one map marker per post that has
     * coordinates.
     */
    final void updataLiveView() {
        if (listLiveArrayData == null) {
            return;
        }
        // 路径不可见时移除结束点直播
        if (!isRouteVisible) {
            // Removal goes through the iterator, because removing from the list while a for-each
            // walks it would throw ConcurrentModificationException.
            Iterator<Live> iter = listLiveArrayData.iterator();
            while (iter.hasNext()) {
                Live live = iter.next();
                // Only posts whose end flag is exactly "1" are removed here.
                if ("1".equals(live.getIsEndSportLive())) {
                    iter.remove();
                }
            }
        }

        if (listLiveArrayData.size() > 0) {
            view_live.findViewById(R.id.listlive).setBackgroundResource(R.color.background);
            // The adapter is built once around the list object that exists at that moment.
            if (myAdapter == null) {
                myAdapter = new LiveAdapter(RunDetailActivity.this, listLiveArrayData);
                liveListView.setAdapter(myAdapter);
            }

            for (Live live : listLiveArrayData) {
                // Marker choice, in order: start post, end post (added only while the route is
                // visible), local post with video, then thumbnail, then neither; any other post
                // uses its thumbnail or a plain live marker.
                if (!liveMarkersAdded && live.getLatitude() != null && live.getLongitude() != null) {
                    GeoPoint2 point = new GeoPoint2(live.getLatitude(), live.getLongitude());
                    if (live.getIsStartSportLive() != null) {
                        map.addMarker(point, R.drawable.routedetailbegin, RalnenexApplication.getAppContext().getResources().getString(
                                R.string.RunDetailActivity_4), "");
                    } else if (live.getIsEndSportLive() != null) {
                        if (isRouteVisible) {
                            map.addMarker(point, R.drawable.routedetailend, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_5), "");
                        }
                    } else if (live.isLocaldata()) {
                        if (live.getVideo_path() != null) {
                            map.addMarker(point, R.drawable.marker_live, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_6), live.getVideo_path());
                        } else if (live.getThumbnail_path() != null) {
                            map.addMarker(point, R.drawable.marker_live, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_7), live.getThumbnail_path());
                        } else {
                            map.addMarker(point, R.drawable.marker_live, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_8), "");
                        }
                    } else {
                        if (live.getThumbnail_path() != null) {
                            map.addMarker(point, R.drawable.marker_live, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_9), live.getThumbnail_path());
                        } else {
                            map.addMarker(point, R.drawable.marker_live, RalnenexApplication.getAppContext().getResources().getString(
                                    R.string.RunDetailActivity_8), "");
                        }
                    }

                }
            }
            // Set even if no post had coordinates, so the map never gets live markers from a later
            // pass.
            liveMarkersAdded = true;

        } else {
            Drawable drawable = BitmapUtils.createBlankPage(RunDetailActivity.this,
                    R.drawable.blankpage_runhistory, RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_3), 66, 0);
            view_live.findViewById(R.id.listlive).setBackgroundDrawable(drawable);
        }
    }


    /**
     * 用服务器返回的数据更新路由基本属性
     *
     * @param rusultJO
     */
    final void updataUserData(JSONObject rusultJO) throws JSONException {
        // Copies the server's route fields into route and decides visibility, then refreshes the
        // data page. getString, getInt and getDouble throw JSONException for a present key of the
        // wrong type.
        route.setVisibleType(rusultJO.optInt("visibleType", 0));
        int isFriend = rusultJO.optInt("is_friend", 0);
        // Hidden for another user's route unless visibleType is 0, or visibleType is 1 and
        // is_friend is 1. Example: visibleType 1 with is_friend 0 is hidden; visibleType 2 is
        // hidden whatever the friendship.
        if (!this.myRoute && route.getVisibleType() != 0 && !(route.getVisibleType() == 1
                && isFriend == 1)) {
            this.findViewById(R.id.mapInvisible).setVisibility(View.VISIBLE);
            isRouteVisible = false;
        } else {
            isRouteVisible = true;
        }

        route.setSportType(rusultJO.optString("sport_type", "0"));
        // Weather and temperature are set only as a pair; if either is absent, both keep their
        // earlier values.
        if (rusultJO.has("weather") && rusultJO.has("temperature")) {
            route.setWeather(rusultJO.getString("weather"));
            route.setTemperature(rusultJO.getInt("temperature"));
        }
        // Zero or negative averages from the server leave the current average in place, so a
        // locally computed value survives.
        if (rusultJO.has("avg_speed")) {
            float avapace = (float) rusultJO.getDouble("avg_speed");
            if (avapace > 0)
                route.setAvgSpeed(avapace);
        }
        if (rusultJO.has("distance")) {
            // totaldistance takes the same value as the route distance and becomes the x-axis
            // bound of every chart series.
            totaldistance = (float) rusultJO.getDouble("distance");
            route.setDistance((float) rusultJO.getDouble("distance"));
        }
        if (rusultJO.has("elevation_correct_flag")) {
            if (rusultJO.getString("elevation_correct_flag").equals("1")) {
                route.setElevationCorrected(true);
            } else {
                route.setElevationCorrected(false);
            }
        }
        if (rusultJO.has("max_altitude")) {
            route.setMaxAltitude(rusultJO.getDouble("max_altitude"));
        }
        if (rusultJO.has("min_altitude")) {
            route.setMinAltitude(rusultJO.getDouble("min_altitude"));
        }
        if (rusultJO.has("max_speed")) {
            float vmax = (float) rusultJO.getDouble("max_speed");
            if (vmax > 0)
                route.setMaxSpeed(vmax);
        }
        if (rusultJO.has("sportTime")) {
            route.setSportTime((float) rusultJO.getDouble("sportTime"));
        }
        // Favourite state is false unless the key is present and equals 1; the more menu and the
        // favourite requests read it.
        if ((rusultJO.has("isFavorite") && rusultJO.getInt("isFavorite") == 1)) {
            isFavRoute = true;
        } else {
            isFavRoute = false;
        }
        if (rusultJO.has("name")) {
            route.setName(rusultJO.getString("name"));
        } else {
            route.setName(RalnenexApplication.getAppContext().getResources().getString(
                    R.string.RunDetailActivity_10));
        }
        // A missing creation date falls back to the current time.
        if (rusultJO.has("create_date")) {
            route.setCreateDate(rusultJO.getString("create_date"));
        } else {
            route.setCreateDate(AppUtils.getCurrentTime());
        }
        if (rusultJO.has("thumbnail_path")) {
            route.setThumbnailPath(rusultJO.getString("thumbnail_path"));
        }

        if (rusultJO.has("elevation_correct_flag")) {
            if (rusultJO.getString("elevation_correct_flag").equals("1")) {
                route.setElevationCorrected(true);
            } else {
                route.setElevationCorrected(false);
            }
        }

        // Missing climb and calorie fields reset to 0 rather than keep earlier values.
        if (rusultJO.has("down_elevation")) {
            route.setDownElevation(rusultJO.optDouble("down_elevation"));
        } else {
            route.setDownElevation(0);
        }

        if (rusultJO.has("up_elevation")) {
            route.setUpElevation(rusultJO.optDouble("up_elevation"));
        } else {
            route.setUpElevation(0);
        }

        if (rusultJO.has("downhill_distance")) {
            route.setDownhillDistance(rusultJO.optDouble("downhill_distance"));
        } else {
            route.setDownhillDistance(0);
        }

        if (rusultJO.has("uphill_distance")) {
            route.setUphillDistance(rusultJO.optDouble("uphill_distance"));
        } else {
            route.setUphillDistance(0);
        }

        if (rusultJO.has("calorie")) {
            route.setCalorie(rusultJO.optDouble("calorie"));
        } else {
            route.setCalorie(0);
        }

        // Equipment is attached only for a positive id; its other fields default to 0 or an empty
        // string when absent.
        if (rusultJO.has("equipment_id")) {
            int equipmentId = rusultJO.optInt("equipment_id");
            if (equipmentId > 0) {
                BikeEquipment equipment = new BikeEquipment();
                equipment.setId(equipmentId);
                equipment.setDistance(rusultJO.optDouble("equipment_distance", 0d));
                equipment.setLogo(rusultJO.optString("equipment_logo", ""));
                equipment.setSportTime(rusultJO.optDouble("equipment_sport_time", 0d));
                equipment.setName(rusultJO.optString("equipment_name", ""));
                route.setEquipment(equipment);
            }
        }

        // The data page is refreshed last, so it shows every field set above.
        updataRouteViewData();
    }

    /**
     * Writes the route's fields into the data page and copies distance, time and average speed
     * into the corner labels of the live page.
     */
    final void updataRouteViewData() {

        // 显示地图下方 装备信息
        if (route.getEquipment() != null || ((route.getEquipmentId() != null)
                && (route.getEquipmentId() > 0))) {
            view_data.findViewById(R.id.rl_equipment).setVisibility(View.VISIBLE);
            // An equipment object from the server wins. Without one, an own route looks up its
            // equipment id in the user's stored bike list.
            if (route.getEquipment() != null) {
                ((AsynImageView) view_data.findViewById(R.id.bikegrand)).loadFromUrl(
                        route.getEquipment().getLogo());
                ((TextView) view_data.findViewById(R.id.bikedetail)).setText(
                        route.getEquipment().getName());
                ((TextView) view_data.findViewById(R.id.equipment_distance)).setText(String
                        .format(Locale.CHINA, "%.1f", route.getEquipment().getDistance()));

            } else if (myRoute) {//如果是我的路由
                // The stored value is a JSON array of bikes; the first entry whose "id" equals the
                // route's equipment id fills the logo, description and distance, and parse errors
                // are only logged.
                String userbikesInfo = UserPrefs.getString("spuser_userbikes");
                if (userbikesInfo != null) {
                    try {
                        JSONArray jb = new JSONArray(userbikesInfo);
                        for (int i = 0; i < jb.length(); i++) {
                            JSONObject bikeofjson = jb.getJSONObject(i);
                            if (bikeofjson.optInt("id") == route.getEquipmentId()) {
                                String image_path = bikeofjson.optString("image_path");
                                String description = bikeofjson.optString("description");
                                double distance = bikeofjson.optDouble("distance");
                                ((AsynImageView) view_data.findViewById(R.id.bikegrand)).loadFromUrl(
                                        image_path);
                                ((TextView) view_data.findViewById(R.id.bikedetail)).setText(
                                        description);
                                ((TextView) view_data.findViewById(R.id.equipment_distance))
                                        .setText(String.format(Locale.CHINA, "%.1f", distance));
                                break;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            view_data.findViewById(R.id.rl_equipment).setVisibility(View.GONE);
        }

        //赋值基本数据view
        if (route.getMapImageUrl() != null) {
            ((AsynImageView) view_data.findViewById(R.id.map)).loadFromUrl(
                    route.getMapImageUrl().replace("-s160", "-s640"));
        } else {
            ((AsynImageView) view_data.findViewById(R.id.map)).setVisibility(View.GONE);
        }
        ((TextView) view_data.findViewById(R.id.calorie)).setText("" + (int) route.getCalorie());
        // The run type icon is selected only when the run type is exactly "1".
        view_data.findViewById(R.id.iv_runtype).setSelected(
                route.getRunType() != null && route.getRunType().equals("1"));

        // Sport time is in fractional hours. Example: 1.75 gives h = 1 and m = 45, shown as
        // "01:45"; 12.5 gives "12:30". Minutes are truncated, so 0.999 shows "00:59".
        int h = (int) route.getSportTime();
        int m = (int) ((route.getSportTime() - h) * 60);
        String time = "" + ((h > 9) ? h : "0" + h);
        time = time + ":" + ((m > 9) ? m : "0" + m);

        ((TextView) view_data.findViewById(R.id.rectime)).setText(time);

        ((TextView) view_data.findViewById(R.id.tv_distance)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDistance()));

        // A zero average leaves the view's earlier text, so no 0.0 is written.
        if (route.getAvgSpeed() > 0) {
            ((TextView) view_data.findViewById(R.id.run_avaspeed)).setText(
                    String.format(Locale.CHINA, "%.1f", route.getAvgSpeed()));
        }

        if (route.getAvgSpeed() > 0) {
            // Pace is 60 divided by the average speed; example: 20 gives 3.0.
            double pace = 60 / (double) route.getAvgSpeed();
            ((TextView) view_data.findViewById(R.id.tv_avamspeed)).setText(
                    String.format(Locale.CHINA, "%.1f", pace));
        }
        if (route.getMaxSpeed() > 0) {
            ((TextView) view_data.findViewById(R.id.tv_maxspeed)).setText(
                    String.format(Locale.CHINA, "%.1f", route.getMaxSpeed()));
        }
        if (route.getMaxAltitude() > 0) {
            ((TextView) view_data.findViewById(R.id.tv_maxalaltitude)).setText(
                    String.format(Locale.CHINA, "%.1f", route.getMaxAltitude()));
        }

        ((TextView) view_data.findViewById(R.id.tv_uphill)).setText(
                String.format(Locale.CHINA, "%.1f", route.getUphill() / 1000));
        ((TextView) view_data.findViewById(R.id.tv_downhill)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDownhill() / 1000));
        ((TextView) view_data.findViewById(R.id.tv_upelevator)).setText(
                String.format(Locale.CHINA, "%.1f", route.getUpElevator()));
        ((TextView) view_data.findViewById(R.id.tv_downelevator)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDownElevator()));

        // The question marks appear when the elevation is not corrected; nothing here hides them
        // again.
        if (!route.isElevationCorrected()) {//未矫正海拔
            view_data.findViewById(R.id.downelevator_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.upelevator_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.downhill_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.uphill_question).setVisibility(View.VISIBLE);
        }

        // 实况view上角标数据
        ((TextView) view_live.findViewById(R.id.tv_rundistance_big)).setText(
                ((TextView) view_data.findViewById(R.id.tv_distance)).getText().toString());
        ((TextView) view_live.findViewById(R.id.tv_rectime_big)).setText(
                ((TextView) view_data.findViewById(R.id.rectime)).getText().toString());
        ((TextView) view_live.findViewById(R.id.tv_runavaspeed_big)).setText(
                String.format(Locale.CHINA, "%.1f", route.getAvgSpeed()));
    }

    /**
     * Static handler that shows a network error dialog for any message whose what is 100 or more
     * and whose obj is an Activity; other messages are ignored.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 网络错误提示
            if (msg.what >= 100 && msg.obj instanceof Activity) {
                org.dialog.LoadingDialogUtil.show((Activity) msg.obj,
                        RalnenexApplication.getAppContext().getResources().getString(
                                R.string.Network_error), 1.0F);
            }
        }
    };

    /**
     * Wires the four elevation question marks, the map zoom toggle and the kilometre marker toggle
     * on the live page.
     */
    private void initView() {

        // 地图下方问号点击
        view_data.findViewById(R.id.downelevator_question).setOnClickListener(
                onclickQuestionlistener);
        view_data.findViewById(R.id.upelevator_question).setOnClickListener(onclickQuestionlistener);
        view_data.findViewById(R.id.downhill_question).setOnClickListener(onclickQuestionlistener);
        view_data.findViewById(R.id.uphill_question).setOnClickListener(onclickQuestionlistener);

        //放大缩放
        view_live.findViewById(R.id.iv_zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state doubles as the zoom direction: selected enlarges the map,
                // unselected restores it.
                v.setSelected(!v.isSelected());
                zoom(v.isSelected());
            }

        });

        // 绑定marker事件
        view_live.findViewById(R.id.iv_marker).setSelected(false);
        // The first press selects the toggle and binds an event to every kilometre marker recorded
        // so far; the next press unselects it and runs updataLiveView() again.
        view_live.findViewById(R.id.iv_marker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    updataLiveView();
                    return;
                }
                v.setSelected(true);
                for (Integer marker_index : markers_index) {
                    map.bindMarkerEvent(marker_index);
                }
            }
        });

    }

    /**
     * Shows a tip dialog for the pressed question mark; the downhill and uphill marks share one
     * tip.
     */
    private View.OnClickListener onclickQuestionlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tip = null;
            switch (v.getId()) {
                case R.id.downelevator_question:
                    tip = RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_33);
                    break;
                case R.id.upelevator_question:
                    tip = RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_34);
                    break;
                case R.id.downhill_question:
                case R.id.uphill_question:
                    tip = RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_35);
                    break;
            }
            // A view id outside the four cases leaves tip null, and no dialog opens.
            if (tip != null) {
                new AlertDialog.Builder(RunDetailActivity.this).setMessage(tip)
                        .setPositiveButton(getString(R.string.cancel), null).create().show();
            }

        }
    };

    // 放大缩放
    final void zoom(final boolean enlarge) {
        // The first call caches the container's height, so later shrinks translate by that
        // original height even if the layout has changed.
        if (start_position == -1) {
            start_position = rl_mapcontent.getHeight();
        }
        TranslateAnimation animhide;

        // Enlarging translates the map container down by the whole live page height; shrinking
        // translates it by the cached height. Both animations start at 0, and setFillAfter keeps
        // the end position.
        int bottom = enlarge ? view_live.getHeight() : start_position;

        animhide = new TranslateAnimation(0, 0, 0, bottom);
        animhide.setDuration(250);
        animhide.setFillAfter(true);
        animhide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The map zoom and the info panel change only when the animation ends, so they
                // follow the slide instead of running during it.
                if (enlarge) {
                    map.zoomOut();
                    view_live.findViewById(R.id.rl_infomap).setVisibility(View.GONE);
                } else {
                    map.zoomBack();
                    view_live.findViewById(R.id.rl_infomap).setVisibility(View.VISIBLE);
                }
            }
        });

        rl_mapcontent.startAnimation(animhide);
    }

    /**
     * 设置标题
     */
    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(
                R.string.RunDetailActivity_14));
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.nav_morebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreBtnMenu();
            }
        });

        findViewById(R.id.nav_sharebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareBtnMenu();
            }
        });

        // Another user's route shows only the more button; an own route also shows share. The
        // forward button is hidden in both cases.
        if (!myRoute) {// 是公开路由时，只显示一个按钮
            findViewById(R.id.nav_sharebtn).setVisibility(View.GONE);
            findViewById(R.id.nav_morebtn).setVisibility(View.VISIBLE);//显示更多按钮
            findViewById(R.id.nav_forwardbtn).setVisibility(View.GONE);//隐藏转发按钮
        } else {
            findViewById(R.id.nav_morebtn).setVisibility(View.VISIBLE);
            findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
            findViewById(R.id.nav_forwardbtn).setVisibility(View.GONE);
        }
    }

    /**
     * 显示更多按钮的菜单
     */
    final void showMoreBtnMenu() {
        // Builds the more menu: an own route with a server id gets items 15, 16 and a favourite
        // toggle; an own route without one gets 15 and 16; another user's route gets the toggle
        // and item 19.
        String[] items;
        if (myRoute) {
            if ((route_id != null && !route_id.equals("-1"))) {
                items = new String[3];
                items[0] = RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_15);
                items[1] = RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_16);
                // The toggle text reflects the current favourite state, so the label shows the
                // action the tap will take.
                items[2] = isFavRoute ? RalnenexApplication.getAppContext().getResources()
                        .getString(R.string.RunDetailActivity_17) : RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_18);

            } else {
                items = new String[2];
                items[0] = RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_15);
                items[1] = RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_16);
            }
        } else {
            items = new String[2];
            items[0] = isFavRoute ? RalnenexApplication.getAppContext().getResources().getString(
                    R.string.RunDetailActivity_17) : RalnenexApplication.getAppContext().getResources()
                    .getString(R.string.RunDetailActivity_18);
            items[1] = RalnenexApplication.getAppContext().getResources().getString(
                    R.string.RunDetailActivity_19);
        }

        new AlertDialog.Builder(RunDetailActivity.this)
                .setPositiveButton(
                        RalnenexApplication.getAppContext().getResources().getString(R.string
                                .RunDetailActivity_20), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Taps map by position: for own routes index 1 deletes and index 2 toggles
                        // the favourite; for other routes index 0 toggles it. Other indexes do
                        // nothing here.
                        if (myRoute) {
                            switch (which) {
                                case 1: { // 删除路径
                                    dialog.dismiss();
                                    // In the delete confirmation the positive button carries the
                                    // cancel label, and the delete runs from the negative button,
                                    // which carries the ok label.
                                    new AlertDialog.Builder(RunDetailActivity.this).setTitle(
                                            RalnenexApplication.getAppContext().getResources()
                                                    .getString(R.string.delete_confirm_title))
                                            .setMessage(R.string.delete_confirm).setPositiveButton(
                                            RalnenexApplication.getAppContext().getResources()
                                                    .getString(R.string.cancel), null)
                                            .setNegativeButton(
                                            RalnenexApplication.getAppContext().getResources()
                                                    .getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // A successful delete closes the screen; a failed
                                                    // one shows the delete error on top of any dialog
                                                    // deleteRoute already showed.
                                                    deleteRoute(new GetResult() {
                                                        @Override
                                                        public void onResult(boolean bok) {
                                                            if (bok) {
                                                                finish();
                                                            } else {
                                                                org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.delete_error), 3.0F);
                                                            }
                                                        }
                                                    });
                                                }
                                            }).create().show();
                                }
                                break;
                                case 2:// 收藏/取消收藏
                                    // route_id is sent as is; the server reply decides whether
                                    // isFavRoute flips.
                                    if (isFavRoute) {
                                        cancelFavRoute(route_id);
                                    } else {
                                        FavRoute(route_id);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        } else { //公开路由
                            switch (which) {
                                case 0: // 收藏/取消收藏
                                    if (isFavRoute) {
                                        cancelFavRoute(route_id);
                                    } else {
                                        FavRoute(route_id);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }).create().show();
    }

    /**
     * 显示分享按钮菜单
     */
    final void showShareBtnMenu() {
        // Sharing needs a loaded route and a server id; without an id only a message is shown.
        if (route == null)
            return;

        if (route_id.equals("-1")) {
            org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.Track_not_upload_please_upload_track_again_to_share), 3.0F);
        } else {
            // The menu strings from R.array.social are matched by position to the six platforms in
            // types, so both lists must keep the same order and the array must have no more than
            // six entries.
            final String[] menuArray = getResources().getStringArray(R.array.social);

            final String[] descs = {getString(R.string.RunDetailActivity_33),
                    getString(R.string.RunDetailActivity_34),
                    getString(R.string.RunDetailActivity_35)};

            // One of three texts is picked at random, and any "#distance#" in it becomes the
            // distance with one decimal.
            Random r = new Random();
            int idx = r.nextInt(descs.length);
            final String content = descs[idx].replace("#distance#", String.format(Locale.CHINA, "%.1f", route.getDistance()));
            // The shared image is the map image's local path when a map image URL exists,
            // otherwise null.
            final String filepath = route.getMapImageUrl() != null ? AppUtils.getLocalImagePath(RunDetailActivity.this,
                    route.getMapImageUrl()) : null;
            // A route share URL from the server wins; otherwise the link is built from the base
            // URL and route_id.
            final String surl = (route.getShareUrl() != null) ? route.getShareUrl() : AppConfig.getBaseUrl(this) + "route.shtml?id=" + route_id;

            final SharePlatform[] types = {
                    SharePlatform.weibo,
                    SharePlatform.tencent,
                    SharePlatform.qq,
                    SharePlatform.qzone,
                    SharePlatform.wechat,
                    SharePlatform.wechatzone,
            };

            new AlertDialog.Builder(RunDetailActivity.this).setPositiveButton(
                    getString(R.string.cancel), null).setItems(menuArray,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharePlatform type = types[which];
                            ShareUtils.share(RunDetailActivity.this, type, content,
                                    surl, getString(R.string.app_name), filepath, null);
                        }

                    }).create().show();
        }
    }

    /**
     * Posts the title-bar progress indicator change to the UI thread, so worker threads and
     * callbacks can call it.
     */
    final void showProgressDialog(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressBarIndeterminateVisibility(isShow);
            }
        });
    }

    /**
     * Posts the route id to the detail service, fills route from dataPacket and passes dataPacket
     * and liveData on. A success reply always reports true, even when dataPacket could not be
     * read.
     */
    private void LoadRouteDateGet(final GetHttpResult result) {
        showProgressDialog(true);
        // Synced local routes ask for localRecords; every other route asks for withSensorData.
        final String url = (localRecords) ? "services/mobile/route/routedetail.shtml?localRecords=true"
                : "services/mobile/route/routedetail.shtml?withSensorData=true";

        HttpHelper.post(url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                showProgressDialog(false);
                JSONObject rusultJO = null;
                JSONArray liveJA = null;

                try {
                    rusultJO = response.getJSONObject("dataPacket");
                    // getJSONArray throws when liveData is absent, so rusultJO can be set while
                    // liveJA stays null.
                    liveJA = rusultJO.getJSONArray("liveData");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Other users' routes and unsynced routes have no RouteInfo yet, so one is created
                // here before updataUserData writes into it.
                if (route == null) {
                    route = new RouteInfo();
                }

                try {
                    if (rusultJO != null) {
                        updataUserData(rusultJO);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // updataRouteRecord receives a null rusultJO when the packet was unreadable and
                // then treats the load as not ok.
                if (result != null) {
                    result.onResult(true, rusultJO, liveJA);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showProgressDialog(false);
                if (result != null) {
                    result.onResult(false, null, null);
                }
            }

        }, new BasicNameValuePair("id", route_id));
    }


    /**
     * Fetches one binary point stream of the route: codes 4 to 8 select records, elevations,
     * speeds, cadences or heartRates, and any other code falls back to records.
     */
    private void loadPointsData(final int datatype, final GetByteResult result) {
        String point_spec = "records";
        switch (datatype) {
            case 4: {
                point_spec = "records";
                break;
            }
            case 5: {
                point_spec = "elevations";
                break;
            }
            case 6: {
                point_spec = "speeds";
                break;
            }
            case 7: {
                point_spec = "cadences";
                break;
            }
            case 8: {
                point_spec = "heartRates";
                break;
            }

        }

        final String dataGetSpec = point_spec;
        // The path is /route/{route_id}/{spec}, for example /route/123/speeds.
        HTTPNewUtils.get("/route/" + route_id + "/" + dataGetSpec, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                // Only the records stream turns the progress indicator on and off, so four of the
                // five fetches never touch it.
                if ("records".equals(dataGetSpec)) {
                    showProgressDialog(true);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (result != null) {
                    result.onResult(true, responseBody);
                }

                if ("records".equals(dataGetSpec)) {
                    showProgressDialog(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (result != null) {
                    result.onResult(false, null);
                }

                if ("records".equals(dataGetSpec)) {
                    showProgressDialog(false);
                }
            }
        });
    }

    /**
     * 获取路由中的轨迹点数据（GPS，速度，海拔，踏频，心率）
     */
    final void SyncPointsData(final RouteInfo route, boolean localRecords) {
        // Starts the five stream fetches in parallel. Each decodes its body and sets its own ready
        // flag, true only when the decode succeeds and false on a failed request.
        showProgressDialog(true);
        // The GPS records also draw the track line, start marker and kilometre markers on the map
        // while they decode.
        loadPointsData(4, new GetByteResult() {

            @Override
            public void onResult(boolean bok, byte[] body) {
                if (bok) {
                    updateGPSData(body, new GetResult() {//绘制轨迹线
                        @Override
                        public void onResult(boolean bok) {
                            gpsReady = bok;
                        }
                    });
                } else {
                    gpsReady = false;
                }
            }
        });
        // Nothing in SyncPointsData calls checkAllDataReady after a flag changes, so a draw waits
        // for the next page change or another check.
        loadPointsData(6, new GetByteResult() {

            @Override
            public void onResult(boolean bok, byte[] body) {
                if (bok) {
                    updateSpeedData(body, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                            speedReady = bok;
                        }
                    });
                } else {
                    speedReady = false;
                }
            }
        });

        loadPointsData(5, new GetByteResult() {

            @Override
            public void onResult(boolean bok, byte[] body) {
                if (bok) {
                    updateAltitudeData(body, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                            altitudeReady = bok;
                        }
                    });
                } else {
                    altitudeReady = false;
                }
            }
        });

        loadPointsData(7, new GetByteResult() {

            @Override
            public void onResult(boolean bok, byte[] body) {
                if (bok) {
                    updateBleCadenceData(body, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                            bleCadenceReady = bok;
                        }
                    });
                } else {
                    bleCadenceReady = false;
                }
            }
        });

        loadPointsData(8, new GetByteResult() {

            @Override
            public void onResult(boolean bok, byte[] body) {
                if (bok) {
                    updateBleHeartrateData(body, new GetResult() {
                        @Override
                        public void onResult(boolean bok) {
                            bleHeartrateReady = bok;
                        }
                    });
                } else {
                    bleHeartrateReady = false;
                }
            }
        });
    }

    /**
     * 检查全部图表数据是否获取完毕
     *
     * @return true:全部获取完毕，否则返回false
     */
    final boolean checkAllDataReady() {
        // Returns true once all five streams are ready, and then draws the map zoom if the live
        // page is showing and was shown before, and the chart if the chart page is. Example: flags
        // all true, chart page shown, startDrawChart true, so drawchart runs once and hasDrawChart
        // stops a repeat.
        if (gpsReady && speedReady && altitudeReady && bleCadenceReady && bleHeartrateReady) {
            hasGetData = true;
            if (!hasDrawMap && startDrawMap && currIndex == 1) {
                hasDrawMap = true;
                drawRouteLineAndAutoZoom();
            }
            if (!hasDrawChart && startDrawChart && currIndex == 2) {
                hasDrawChart = true;
                drawchart();
            }
        } else {
            // With any flag false it returns early, leaving hasGetData unset and drawing nothing.
            return false;
        }

        return true;
    }

    /**
     * 检查可以显示的其他图表数据（心跳，踏频）是否已经获取完毕
     *
     * @return true:其他图表数据（心跳，踏频）已经全部加载完毕，否则返回false
     */
    final boolean checkChartDataReady() {
        return speedReady && altitudeReady && bleCadenceReady && bleHeartrateReady;
    }

    /**
     * 检查gps数据是否获取完毕
     *
     * @return true:gps数据获取完毕，否则为false
     */
    private boolean checkMapDataReady() {
        return gpsReady;
    }

    /**
     * 更新GPS数据
     *
     * @param body
     * @param result
     */
    final void updateGPSData(byte[] body, final GetResult result) {
        // Decodes the GPS records into map points, a start marker and kilometre markers, and
        // reports false for an empty body or any exception.
        Log.i("rundetail", "enter updateGPSData");
        if (body == null || body.length < 1) {
            result.onResult(false);
            return;
        }

        try {
            RecordDealer dealer = new RecordDealer(body);
            // Decoding starts from the dealer's minimum record, and each decode receives the last
            // accepted record.
            RecordData preData = dealer.minRecordData;
            int i = 0;
            int miles = 0;

            while (dealer.index < dealer.bytes.length) {
                RecordData data = dealer.decode(preData);

                // A record without longitude, latitude or distance is dropped and does not become
                // preData.
                if (data.longitude == null || data.latitude == null || data.distance == null) {
                    continue;
                }

                // The start marker goes on the first complete record, and only while the route is
                // visible.
                if (i == 0 && isRouteVisible) {
                    GeoPoint2 startPoint = new GeoPoint2(data.latitude, data.longitude);
                    map.addMarker(startPoint, R.drawable.routedetailbegin, RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_1), "");
                }

                // 当前点与上一点坐标相同，则不显示该点
                if (!data.latitude.equals(preData.latitude) || !data.longitude.equals(preData.longitude)) {
                    // A point repeating the previous accepted coordinates is not added, so the
                    // line has no zero-length segments.
                    map.addPoint(data.latitude, data.longitude);
                }

                if (isRouteVisible) {
                    // 设置marker
                    if (data.distance > (miles + 1) * 1000) {
                        // Example: distance 2350 m with miles 1 passes 2000, so miles becomes 2
                        // and a "2" marker is placed. A jump from 900 m to 3100 m gives one
                        // marker, "3", with no separate 1 and 2.
                        miles = (int) (data.distance / 1000);
                        final GeoPoint2 point = new GeoPoint2(data.latitude, data.longitude);
                        final RelativeLayout rlMarker = (RelativeLayout) getLayoutInflater().inflate(
                                R.layout.marker_distance, null);
                        TextView tvDistance = (TextView) rlMarker.findViewById(R.id.tv_distance);
                        tvDistance.setText("" + miles);
                        // Each kilometre marker's map id is kept for the marker toggle on the live
                        // page.
                        markers_index.add(map.addViewMarker(point, rlMarker, RalnenexApplication.getAppContext().getResources().getString(
                                R.string.RunDetailActivity_2), ""));
                    }
                }

                i++;
                preData = data;
            }

            Log.i("rundetail", "update gps last record index=" + i);
            if (result != null) {
                result.onResult(true);
            }
        } catch (Exception e) {
            Log.i("rundetail", "update records error: " + (e != null ? e.toString() : ""));
            e.printStackTrace();

            if (result != null) {
                result.onResult(false);
            }
        }
    }

    /**
     * 更新速度数据
     *
     * @param body
     * @param result
     */
    final void updateSpeedData(byte[] body, final GetResult result) {
        // Decodes the speeds stream into listSpeed and listSpeed_distance (km), dropping
        // out-of-range points but always keeping the first, the last and the route's maximum.
        if (body == null || body.length < 1) {
            result.onResult(false);
            return;
        }

        try {

            // 设置速度默认上限值
            double szmax = 100;
            if (route.getMaxSpeed() > 0) {
                szmax = route.getMaxSpeed();
            }

            int count = maxPoints;
            // When the arrays fill, they grow by n = ceil(200 * 0.25) = 50 slots; example: idx 200
            // grows both to 250.
            int n = (int) Math.ceil(count * 0.25);
            listSpeed = new double[count];
            listSpeed_distance = new double[count];

            int idx = 0;

            RecordDealer dealer = new RecordDealer(body);
            RecordData preData = dealer.minRecordData;
            RecordData data;
            while (dealer.index < dealer.bytes.length) {
                data = dealer.decode(preData);

                if (idx > listSpeed_distance.length - 1) {
                    listSpeed_distance = RunDetailActivity.arrycopy(listSpeed_distance,
                            idx + n);
                    listSpeed = RunDetailActivity.arrycopy(listSpeed, idx + n);
                }

                if (data.speed == null || data.distance == null) {
                    continue;
                }

                boolean bskip = false;
                // After a decode, dealer.index equal to the byte length means this is the last
                // record; it and the first kept point skip the range test.
                if (idx != 0 && (dealer.index < dealer.bytes.length)) {// 速度从1始，去除最后一个点
                    // Later points are dropped when their distance is below minUseDistance, their
                    // speed is below 1 or their speed is above the bound.
                    if ((data.distance < minUseDistance)
                            || (data.speed < 1) || (data.speed > szmax)) {
                        bskip = true;
                    }
                }
                // Example: with a maximum of 42.5, a point of 42.495 is kept even if another test
                // marked it, so the peak stays on the curve.
                if (route.getMaxSpeed() > 0 && Math.abs(
                        (double) route.getMaxSpeed() - data.speed) < 0.01) {// 是最大速度点
                    bskip = false; // 最大速度点不能丢弃
                }

                if (!bskip) {
                    listSpeed[idx] = (double) (data.speed);
                    listSpeed_distance[idx] = data.distance / 1000;
                    preData = data;
                    idx++;
                }
            }

            // Trimming to idx keeps the value and distance arrays the same length and free of
            // unused zero slots.
            if (idx < listSpeed_distance.length) {
                listSpeed_distance = RunDetailActivity.decreasecopy(listSpeed_distance, idx);
                listSpeed = RunDetailActivity.decreasecopy(listSpeed, idx);
            }

            if (result != null) {
                result.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false);
            }
        }
    }

    /**
     * 更新海拔数据
     *
     * @param body
     * @param result
     */
    final void updateAltitudeData(byte[] body, GetResult result) {
        // Same decode and thinning as updateSpeedData for the elevations stream, with bounds from
        // the route's min and max altitude, or 0 and 1400 when those are not positive.
        if (body == null || body.length < 1) {
            result.onResult(false);
            return;
        }

        try {
            // 设置海拔默认最大最小值
            double altmax = route.getMaxAltitude() > 0 ? route.getMaxAltitude() : 1400;
            double altmin = route.getMinAltitude() > 0 ? route.getMinAltitude() : 0;

            int count = maxPoints;
            int n = (int) Math.ceil(count * 0.25);
            listAltitude_distance = new double[count];
            listAlatitude = new double[count];

            int idx = 0;

            RecordDealer dealer = new RecordDealer(body);
            RecordData preData = dealer.minRecordData;
            RecordData data;
            while (dealer.index < dealer.bytes.length) {
                data = dealer.decode(preData);

                if (idx > listAltitude_distance.length - 1) {
                    listAltitude_distance = RunDetailActivity.arrycopy(
                            listAltitude_distance, idx + n);
                    listAlatitude = RunDetailActivity.arrycopy(listAlatitude, idx + n);
                }

                if (data.elevation == null || data.distance == null) {
                    continue;
                }

                boolean bskip = false;
                if (idx != 0 && (dealer.index < dealer.bytes.length)) {// 海拔从0始，去除最后一个点
                    if ((data.distance < minUseDistance)
                            || (data.elevation < altmin) || (data.elevation > altmax)) {
                        bskip = true;
                    }
                }
                // The maximum-altitude point is kept when it lies within 0.01 of the route's
                // maximum.
                if (route.getMaxAltitude() > 0
                        && Math.abs(route.getMaxAltitude() - data.elevation) < 0.01) {// 是最大海拔点
                    bskip = false; // 最大海拔点不能丢弃
                }

                if (!bskip) {
                    listAlatitude[idx] = data.elevation;
                    listAltitude_distance[idx] = data.distance / 1000;
                    preData = data;
                    idx++;
                }
            }

            if (idx < listAltitude_distance.length) {
                listAltitude_distance = RunDetailActivity.decreasecopy(listAltitude_distance, idx);
                listAlatitude = RunDetailActivity.decreasecopy(listAlatitude, idx);
            }

            if (result != null) {
                result.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false);
            }
        }
    }


    /**
     * 更新踏频数据
     *
     * @param body
     * @param result
     */
    final void updateBleCadenceData(byte[] body, final GetResult result) {
        // Same pattern for the cadences stream, with bounds from the route's cadence min and max,
        // or 0 and 300 when those are null or not positive.
        if (body == null || body.length < 1) {
            result.onResult(false);
            return;
        }

        try {
            // 设置踏频默认最大最小值
            double csmax = (route.getMaxCadence() != null && route.getMaxCadence() > 0)
                    ? route.getMaxCadence() : 300;
            double csmin = (route.getMinCadence() != null && route.getMinCadence() > 0)
                    ? route.getMinCadence() : 0;

            int count = maxPoints;
            int n = (int) Math.ceil(count * 0.25);
            listCsc_distance = new double[count];
            listCsc = new double[count];

            int idx = 0;

            RecordDealer dealer = new RecordDealer(body);
            RecordData preData = dealer.minRecordData;
            RecordData data;
            while (dealer.index < dealer.bytes.length) {
                data = dealer.decode(preData);

                if (idx > listCsc_distance.length - 1) {
                    listCsc_distance = RunDetailActivity
                            .arrycopy(listCsc_distance, idx + n);
                    listCsc = RunDetailActivity.arrycopy(listCsc, idx + n);
                }

                if (data.cadence == null || data.distance == null) {
                    continue;
                }

                boolean bskip = false;
                if (idx != 0 && (dealer.index < dealer.bytes.length)) {// 踏频从0始，去除最后一个点
                    if ((data.distance < minUseDistance)
                            || (data.cadence < csmin) || (data.cadence > csmax)) {
                        bskip = true;
                    }
                }
                // The maximum-cadence point is kept within 0.01 of the route's maximum; a null
                // maximum turns this check off.
                if (route.getMaxCadence() != null && route.getMaxCadence() > 0 && Math.abs(
                        route.getMaxCadence() - data.cadence) < 0.01) {// 是最大踏频点
                    bskip = false; // 最大踏频点不能丢弃
                }

                if (!bskip) {
                    listCsc[idx] = (double) (data.cadence);
                    listCsc_distance[idx] = data.distance / 1000;
                    preData = data;
                    idx++;
                }
            }

            if (idx < listCsc_distance.length) {
                listCsc_distance = RunDetailActivity.decreasecopy(listCsc_distance, idx);
                listCsc = RunDetailActivity.decreasecopy(listCsc, idx);
            }

            if (result != null) {
                result.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false);
            }
        }
    }


    /**
     * 更新心跳数据
     *
     * @param body
     * @param result
     */
    final void updateBleHeartrateData(byte[] body, final GetResult result) {
        // Same pattern for the heartRates stream, with bounds from the route's heart-rate min and
        // max, or 0 and 254 when those are null or not positive.
        if (body == null || body.length < 1) {
            result.onResult(false);
            return;
        }

        try {
            // 设置心率默认最大最小值
            double htmax = (route.getMaxHeartRate() != null && route.getMaxHeartRate() > 0)
                    ? route.getMaxHeartRate() : 254;
            double htmin = (route.getMinHeartRate() != null && route.getMinHeartRate() > 0)
                    ? route.getMinHeartRate() : 0;

            int count = maxPoints;
            int n = (int) Math.ceil(count * 0.25);
            listHeartRate_distance = new double[count];
            listHeartRate = new double[count];

            int idx = 0;

            RecordDealer dealer = new RecordDealer(body);
            RecordData preData = dealer.minRecordData;
            RecordData data;
            while (dealer.index < dealer.bytes.length) {
                data = dealer.decode(preData);

                if (idx > listHeartRate_distance.length - 1) {
                    listHeartRate_distance = RunDetailActivity
                            .arrycopy(listHeartRate_distance, idx + n);
                    listHeartRate = RunDetailActivity.arrycopy(listHeartRate, idx + n);
                }

                if (data.heart_rate == null || data.distance == null) {
                    continue;
                }

                boolean bskip = false;
                if (idx != 0 && (dealer.index < dealer.bytes.length)) {// 心率从0始，去除最后一个点
                    if ((data.distance < minUseDistance)
                            || (data.heart_rate < htmin) || (data.heart_rate > htmax)) {
                        bskip = true;
                    }
                }
                // Heart rate uses a tolerance of 1.0 instead of 0.01; example: with a maximum of
                // 178, a point of 177.5 is kept.
                if (route.getMaxHeartRate() != null && route.getMaxHeartRate() > 0 && Math.abs(
                        route.getMaxHeartRate() - data.heart_rate) < 1.0) {// 是最大心率点
                    bskip = false; // 最大心率点不能丢弃
                }

                if (!bskip) {
                    listHeartRate[idx] = (double) (data.heart_rate);
                    listHeartRate_distance[idx] = data.distance / 1000;
                    preData = data;
                    idx++;
                }
            }

            if (idx < listHeartRate_distance.length) {
                listHeartRate_distance = RunDetailActivity.decreasecopy(listHeartRate_distance, idx);
                listHeartRate = RunDetailActivity.decreasecopy(listHeartRate, idx);
            }

            if (result != null) {
                result.onResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.onResult(false);
            }
        }
    }

    /* 更新基本属性块 */
    final void updatedata() {
        if ((route.getEquipmentId() != null) && (route.getEquipmentId() > 0)) {
            view_data.findViewById(R.id.rl_equipment).setVisibility(View.VISIBLE);
            if (myRoute) {
                String userbikesInfo = UserPrefs.getString("spuser_userbikes");
                if (userbikesInfo != null) {
                    try {
                        JSONArray jb = new JSONArray(userbikesInfo);
                        for (int i = 0; i < jb.length(); i++) {
                            JSONObject bikeofjson = jb.getJSONObject(i);
                            if (bikeofjson.optInt("id") == route.getEquipmentId()) {
                                String image_path = bikeofjson.optString("image_path");
                                String description = bikeofjson.optString("description");
                                double distance = bikeofjson.optDouble("distance");
                                ((AsynImageView) view_data.findViewById(R.id.bikegrand)).loadFromUrl(
                                        image_path);
                                ((TextView) view_data.findViewById(R.id.bikedetail)).setText(
                                        description);
                                ((TextView) view_data.findViewById(R.id.equipment_distance))
                                        .setText(
                                                String.format(Locale.CHINA, "%.1f", distance));
                                break;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            view_data.findViewById(R.id.rl_equipment).setVisibility(View.GONE);
        }
        ((TextView) view_data.findViewById(R.id.calorie)).setText("" + (int) route.getCalorie());
        view_data.findViewById(R.id.iv_runtype).setSelected(
                route.getRunType() != null && route.getRunType().equals("1"));

        int h = (int) route.getSportTime();
        int m = (int) ((route.getSportTime() - h) * 60);
        String time = "" + ((h > 9) ? h : "0" + h);
        time = time + ":" + ((m > 9) ? m : "0" + m);

        ((TextView) view_data.findViewById(R.id.rectime)).setText(time);

        ((TextView) view_data.findViewById(R.id.tv_distance)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDistance()));
        ((TextView) view_data.findViewById(R.id.run_avaspeed)).setText(
                String.format(Locale.CHINA, "%.1f", route.getAvgSpeed()));

        if (route.getAvgSpeed() > 0) {
            double pace = (double) 60 / route.getAvgSpeed();
            ((TextView) view_data.findViewById(R.id.tv_avamspeed)).setText(
                    String.format(Locale.CHINA, "%.1f", pace));
        } else {
            ((TextView) view_data.findViewById(R.id.tv_avamspeed)).setText("0");
        }

        ((TextView) view_data.findViewById(R.id.tv_maxspeed)).setText(
                String.format(Locale.CHINA, "%.1f", route.getMaxSpeed()));
        ((TextView) view_data.findViewById(R.id.tv_maxalaltitude)).setText(
                String.format(Locale.CHINA, "%.1f", route.getMaxAltitude()));
        ((TextView) view_data.findViewById(R.id.tv_uphill)).setText(
                String.format(Locale.CHINA, "%.1f", route.getUphill() / 1000));
        ((TextView) view_data.findViewById(R.id.tv_downhill)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDownhill() / 1000));
        ((TextView) view_data.findViewById(R.id.tv_upelevator)).setText(
                String.format(Locale.CHINA, "%.1f", route.getUpElevator()));
        ((TextView) view_data.findViewById(R.id.tv_downelevator)).setText(
                String.format(Locale.CHINA, "%.1f", route.getDownElevator()));

        if (!route.isElevationCorrected()) {//未矫正海拔
            view_data.findViewById(R.id.downelevator_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.upelevator_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.downhill_question).setVisibility(View.VISIBLE);
            view_data.findViewById(R.id.uphill_question).setVisibility(View.VISIBLE);
        }

        // 路径图上角标数据
        ((TextView) view_live.findViewById(R.id.tv_rundistance_big)).setText(
                ((TextView) view_data.findViewById(R.id.tv_distance)).getText().toString());
        ((TextView) view_live.findViewById(R.id.tv_rectime_big)).setText(
                ((TextView) view_data.findViewById(R.id.rectime)).getText().toString());
        ((TextView) view_live.findViewById(R.id.tv_runavaspeed_big)).setText(
                String.format(Locale.CHINA, "%.1f", route.getAvgSpeed()));
    }

    /**
     * Grows an array to newSize and keeps the old values at the front; newSize below the old
     * length makes System.arraycopy throw. Example: 200 values to 250 leaves slots 200 to 249 at
     * 0.0.
     */
    static double[] arrycopy(double oldArray[], int newSize) {
        double newArray[] = new double[newSize];
        System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
        return newArray;
    }

    /**
     * Cuts an array to its first newSize values; newSize must not exceed the old length.
     */
    static double[] decreasecopy(double[] oldArray, int newSize) {
        double[] newArray = new double[newSize];
        System.arraycopy(oldArray, 0, newArray, 0, newSize);
        return newArray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets each lifecycle call so it can free, pause and resume its own resources
        // with the activity.
        map.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including after a delete.
        overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    /**
     * 删除路由
     *
     * @param result
     */
    final void deleteRoute(final GetResult result) {
        // Deletes the route by id on the server. Only a JSON reply with code "200" counts as
        // success; unparsable replies and request failures report false.
        HttpHelper.post("services/mobile/dropRoute.shtml", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("code").equals("200")) {
                        result.onResult(true);
                    } else {
                        result.onResult(false);
                    }
                } catch (JSONException e) {
                    result.onResult(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                result.onResult(false);
                if (throwable != null) {
                    // The throwable's message, when there is one, replaces the response text
                    // appended to the error message.
                    s = throwable.getMessage();
                }

                org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.delete_error) + s, 3.0F);
            }
        }, new BasicNameValuePair("routeId", route_id));
    }

    /**
     * 收藏
     *
     * @param routeId
     */
    final void FavRoute(final String routeId) {
        // Marks the route as a favourite. On code "200" it flips isFavRoute, shows the server's
        // result text and mirrors the state in the more button's selection.
        RequestParam nvp = new RequestParam("routeId", routeId);

        HttpHelper.post("services/mobile/favoriteRoute.shtml", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("200")) {
                        isFavRoute = !isFavRoute;
                        org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, jsonObject.getString("result"), 1.0F);
                        findViewById(R.id.nav_morebtn).setSelected(isFavRoute);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(
                        R.string.operator_error), 1.0F);
            }
        }, nvp);
    }

    /**
     * 取消收藏
     *
     * @param routeId
     */
    final void cancelFavRoute(final String routeId) {
        // Removes the favourite with the same reply handling as FavRoute, flipping isFavRoute on
        // code "200".
        RequestParam nvp = new RequestParam("routeId", routeId);

        HttpHelper.post("services/mobile/cancelFavoriteRoute.shtml", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("code").equals("200")) {
                        isFavRoute = !isFavRoute;
                        org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, jsonObject.getString("result"), 1.0F);
                        findViewById(R.id.nav_morebtn).setSelected(isFavRoute);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                org.dialog.LoadingDialogUtil.show(RunDetailActivity.this, RalnenexApplication.getAppContext().getResources().getString(
                        R.string.operator_error), 1.0F);
            }
        }, nvp);
    }

    /**
     * Binds the three tabs to pages 0, 1 and 2, selects the data tab, opens the selIndex page if
     * it is 1 or 2, and then sets up the chart buttons.
     */
    private void InitTextView() {
        iv_data = (ImageView) findViewById(R.id.iv_data);
        iv_live = (ImageView) findViewById(R.id.iv_live);
        iv_chart = (ImageView) findViewById(R.id.iv_chart);
        iv_data.setOnClickListener(new MyOnClickListener(0));
        iv_live.setOnClickListener(new MyOnClickListener(1));
        iv_chart.setOnClickListener(new MyOnClickListener(2));
        iv_data.setSelected(true);
        iv_live.setSelected(false);
        iv_chart.setSelected(false);

        if (selIndex == 1) {
            // performClick switches the pager, and the page listener then sets the draw gates and
            // runs a readiness check.
            iv_live.performClick();
        } else if (selIndex == 2) {
            iv_chart.performClick();
        }

        initChartBtn();
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {

        // The order in which the pages are added fixes the indexes used everywhere else: 0 data, 1
        // live, 2 chart.
        mPager = (ViewPager) findViewById(R.id.vPager);
        listViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();

        view_data = mInflater.inflate(R.layout.activity_rundetail_data, mPager, false);
        listViews.add(view_data);

        view_live = mInflater.inflate(R.layout.activity_rundetail_live, mPager, false);
        listViews.add(view_live);

        view_chart = mInflater.inflate(R.layout.activity_rundetail_chart2, mPager, false);
        listViews.add(view_chart);

        mPager.setAdapter(new MyPagerAdapter(listViews));
        // Setting page 0 by code does not raise onPageSelected, so the draw gates stay false until
        // another page is chosen.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 处理从服务器及本地路由记录信息数据
     */
    final boolean DoLocalRecords() {
        // Turns local records into the map track, kilometre markers and thinned chart arrays, and
        // fills the route's altitude range, average speed, pace and maximum speed; returns false
        // when there are no records.
        if (records == null || records.size() < 1) {
            return false;
        }

        double maxSpeed = 0.0;
        double maxSpecial = -10000;
        double minSpecial = 10000;
        GeoPoint2 line = new GeoPoint2(0.0, 0.0);
        double totalDistance = 0.0;

        int count = maxPoints;
        // n stays -1 for up to maxPoints records, which turns off the stride skipping below;
        // example: 1000 records give n = ceil(1000 / 200) = 5.
        int n = -1;
        if (records.size() > maxPoints) {
            n = (int) Math.ceil(1.0 * records.size() / maxPoints);
        } else {
            count = records.size();
        }

        int more = (int) Math.ceil(count * 0.25);
        listDistance = new double[count];
        listSpeed = new double[count];
        listAlatitude = new double[count];

        double preLatitude = 0.0;
        double preLongitude = 0.0;
        int skip = 0;
        int miles = 0;
        int idx = 0;

        for (int k = 0; k < records.size(); k++) {

            // Arrays grow by a quarter of the starting count when full, so the three stay the same
            // length.
            if (idx > listDistance.length - 1) {
                listDistance = RunDetailActivity.arrycopy(listDistance, idx + more);
                listSpeed = RunDetailActivity.arrycopy(listSpeed, idx + more);
                listAlatitude = RunDetailActivity.arrycopy(listAlatitude, idx + more);
            }

            RoutePoint p = records.get(k);
            double vd = p.getSpeed();
            maxSpeed = (maxSpeed < vd) ? vd : maxSpeed;
            double dd = 0;
            // Corrected routes chart elevation; uncorrected ones chart altitude.
            if (route.isElevationCorrected()) {
                dd = p.getElevation();
            } else {
                dd = p.getAltitude();
            }

            double latitude = p.getLatitude();
            double longitude = p.getLongitude();
            line.setLatitude(latitude);
            line.setLongitude(longitude);

            // 累加距离
            totalDistance += p.getDistance();

            // 起点标记
            if (k == 0) {
                GeoPoint2 startPoint = new GeoPoint2(latitude, longitude);
                if (isRouteVisible) {
                    map.addMarker(startPoint, R.drawable.routedetailbegin, RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_1), "");
                }

            }

            // 经纬度都有变化时才添加轨迹点
            if ((latitude != preLatitude) && (longitude != preLongitude)) {
                map.addPoint(latitude, longitude);
                preLongitude = longitude;
                preLatitude = latitude;
            }

            // 抽稀图表数据点
            boolean bskip = false;
            // The first and last records are always kept. With n = 5 a kept point is followed by
            // five skipped ones, so about one record in six survives.
            if (k != 0 && k != (records.size() - 1)) { // 首点与尾点不跳过
                if (n > 0) {
                    if (skip != n) { // 跳过n个点
                        skip++;
                        bskip = true;
                    } else {
                        skip = 0;
                    }
                }
                // A record both nearer than minUseDistance and slower than minUseSpeed is dropped
                // even when the stride would keep it.
                if ((p.getDistance() < minUseDistance)
                        && (p.getSpeed() < minUseSpeed)) {
                    bskip = true;
                }
            }

            // A record equal to the route's known maximum altitude or speed is always kept, so
            // chart peaks match the summary.
            if (route.getMaxAltitude() > 0) {
                if (route.getMaxAltitude() == dd) { // 海拔是最大点
                    bskip = false; // 不能丢弃该点，
                }
            }
            if (route.getMaxSpeed() > 0) {
                if (route.getMaxSpeed() == vd) { // 速度是最大点
                    bskip = false; // 不能丢弃该点
                }
            }

            if (bskip) {
                continue;
            }

            // 记录速度，海拔，里程
            listAlatitude[idx] = dd;
            listSpeed[idx] = p.getSpeed() * 1;

            // The altitude range covers kept points only; the first record is always kept, so the
            // initial -10000 and 10000 are always replaced.
            if (listAlatitude[idx] > maxSpecial) {
                maxSpecial = listAlatitude[idx];
            }
            if (listAlatitude[idx] < minSpecial) {
                minSpecial = listAlatitude[idx];
            }

            listDistance[idx] = totalDistance / 1000;
            idx++;

            // 设置marker
            if (isRouteVisible) {
                // Kilometre markers use the running total of all records, skipped ones included,
                // so their positions do not depend on the thinning.
                if (totalDistance > (miles + 1) * 1000) {
                    miles = (int) (totalDistance / 1000);
                    final GeoPoint2 point = new GeoPoint2(latitude, longitude);
                    final RelativeLayout rlMarker = (RelativeLayout) getLayoutInflater().inflate(
                            R.layout.marker_distance, null);
                    TextView tvDistance = (TextView) rlMarker.findViewById(R.id.tv_distance);
                    tvDistance.setText(miles + "");
                    markers_index.add(map.addViewMarker(point, rlMarker, RalnenexApplication.getAppContext().getResources().getString(
                            R.string.RunDetailActivity_2), ""));
                }
            }
        }

        if (idx < listDistance.length) {
            listDistance = RunDetailActivity.decreasecopy(listDistance, idx);
            listSpeed = RunDetailActivity.decreasecopy(listSpeed, idx);
            listAlatitude = RunDetailActivity.decreasecopy(listAlatitude, idx);
        }

        route.setMaxAltitude(maxSpecial);
        route.setMinAltitude(minSpecial);

        // Example: 15000 m over 0.5 h gives an average of 30, set only when the route's average is
        // still 0.
        if (route.getSportTime() > 0 && route.getAvgSpeed() == 0) { // 应以时间算平均速度
            double avaspeed = totalDistance / 1000 / route.getSportTime();
            route.setAvgSpeed((float) avaspeed);
        }
        if (totalDistance > 0 && route.getPace() == 0) { // 以时间/距离算配速
            // Example: 0.5 h over 15000 m gives a pace of 60000 * 0.5 / 15000 = 2.0, set only when
            // the pace is still 0.
            float pace = (float) (60000F * route.getSportTime() / totalDistance);
            route.setPace(pace);
        }
        // The maximum speed is never below the average: the larger of the raw maximum and the
        // average is kept.
        if (maxSpeed > route.getAvgSpeed()) {
            route.setMaxSpeed((float) maxSpeed);
        } else {
            route.setMaxSpeed(route.getAvgSpeed());
        }

        return true;
    }

    /**
     * 同步 服务器到本地
     *
     * @param route
     */
    private void syncServerToLocal(final RouteInfo route, final JSONObject response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(true);

                JSONObject rusultJO = null;
                JSONArray liveJA = null;
                try {
                    rusultJO = response.getJSONObject("dataPacket");
                    liveJA = rusultJO.getJSONArray("liveData");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                showProgressDialog(false);

                if (rusultJO == null || liveJA == null) {
                    return;
                }

                final JSONArray liveData = liveJA;
                if (liveData.length() > 0) {//更新实况view中listview
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updataLiveView(liveData);
                        }
                    });
                } else {//更新实况view中的地图
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl_mapcontent.setVisibility(View.GONE);
                        }
                    });
                }

                //绘制踏频 海拔 心率 温度
                checkAllDataReady();

            }
        }).start();
    }

    /**
     * 绘绘制轨迹线
     */
    final void drawRouteLineAndAutoZoom() {
        // Fits the map view around what has been drawn, with arguments derived from the screen
        // width; example: 1080 px gives 1080, 432 and 54. A hidden route skips this.
        if (isRouteVisible) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int left = dm.widthPixels;
            int left_most = (int) (dm.widthPixels * 0.4);
            int bottom = (int) (dm.widthPixels * 0.05);

            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Draw_a_map_ok));
            map.zoomToFit(left, left_most, bottom);
            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.Videos_Map_ok));
        }
    }

    /**
     * 绘制图表
     */
    final void drawchart() {

        // 直接刷新UI
        runOnUiThread(new Runnable() {
            // Runs drawchartOnUiThread on the UI thread, because checkAllDataReady may call
            // drawchart from a worker thread.
            @Override
            public void run() {
                drawchartOnUiThread();
            }
        });
    }

    /**
     * 初始化图表释放数据
     */
    private void initChartBtn() {

        // Looks up the chart page's buttons, titles and chart container, selects the distance
        // axis, and disables the heart-rate and cadence buttons until sensor data enables them.
        iv_speed = (ImageView) view_chart.findViewById(R.id.iv_speed);
        iv_speed.setSelected(false);

        iv_altitude = (ImageView) view_chart.findViewById(R.id.iv_altitude);
        iv_altitude.setSelected(false);

        iv_heartbeat = (ImageView) view_chart.findViewById(R.id.iv_heartbeat);
        iv_heartbeat.setSelected(false);

        iv_cadence = (ImageView) view_chart.findViewById(R.id.iv_cadence);
        iv_cadence.setSelected(false);

        tv_title_data1 = (TextView) view_chart.findViewById(R.id.tv_title_data1);
        tv_title_data2 = (TextView) view_chart.findViewById(R.id.tv_title_data2);
        tv_title_data3 = (TextView) view_chart.findViewById(R.id.tv_title_data3);

        tv_data1 = (TextView) view_chart.findViewById(R.id.tv_data1);
        tv_data2 = (TextView) view_chart.findViewById(R.id.tv_data2);
        tv_data3 = (TextView) view_chart.findViewById(R.id.tv_data3);

        llBarChart = (LinearLayout) view_chart.findViewById(R.id.llBarChart);

        iv_distance = (ImageView) view_chart.findViewById(R.id.iv_distance);

        iv_distance.setSelected(true);

        iv_time = (ImageView) view_chart.findViewById(R.id.iv_time);
        iv_time.setSelected(false);

        // 添加事件
        iv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    iv_time.setSelected(false);

                    drawChartLine(view_sel);
                }

            }
        });

        iv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Speed, altitude, heart-rate and cadence buttons all draw through drawChartLine, which
        // makes the pressed one the single selection.
        iv_speed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawChartLine(v);
            }
        });

        iv_altitude.setOnClickListener(viewDrawChartClick);
        iv_heartbeat.setOnClickListener(viewDrawChartClick);
        // Disabled until getSensorHrData finds data; the cadence button below waits in the same
        // way for getSensorCscData.
        iv_heartbeat.setClickable(false);
        iv_heartbeat.setImageResource(R.drawable.rundetail_heartbeat_disable);
        iv_cadence.setOnClickListener(viewDrawChartClick);
        iv_cadence.setClickable(false);
        iv_cadence.setImageResource(R.drawable.rundetail_csc_disable);

    }

    /**
     * Shared by the altitude, heart-rate and cadence buttons; the speed button uses its own
     * listener with the same call.
     */
    private View.OnClickListener viewDrawChartClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawChartLine(v);
        }
    };

    /**
     * 绘制图表里的曲线
     *
     * @param v
     */
    final void drawChartLine(View v) {
        // Draws the chart for the pressed metric button. Altitude is always the filled first
        // series, the chosen metric is added as a second, and the three info rows show the
        // metric's current value, maximum and reference.
        if (v.isSelected()) {
            return;
        }

        v.setSelected(true);
        if (view_sel != null) {
            view_sel.setSelected(false);
        }
        view_sel = v;

        ChartSeries leftSeries = null;

        List<ChartSeries> vseries = new ArrayList<ChartSeries>();
        List<ChartSeries> hseries = new ArrayList<ChartSeries>();

        // Segment-based altitude with its distances is preferred over the stream altitude; with
        // neither, no chart is drawn, though the selection has already moved.
        if (BTaltitudeData != null && listTP_distance != null) {
            vseries.add(BTaltitudeData);
            hseries.add(new ChartSeries(listTP_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km",
                    0, totaldistance));
        } else if (altitudeData != null && altDistanceData != null) {
            vseries.add(altitudeData);
            hseries.add(altDistanceData);
        } else {
            return;
        }
        vseries.get(0).setLineColor(getResources().getColor(R.color.u2_oringe_55ff));
        vseries.get(0).setFillColor(getResources().getColor(R.color.u2_oringe_22ff));

        // Speed prefers the sensor series with its distances and falls back to the stream speed;
        // the info rows always use the stream speedData.
        if (view_sel == iv_speed) {
            if (BTspeedData != null && BTSpeeddistanceData != null) {
                vseries.add(BTspeedData);
                hseries.add(BTSpeeddistanceData);
            } else if (speedData != null && spdDistanceData != null) {
                vseries.add(speedData);
                hseries.add(spdDistanceData);
            }
            leftSeries = speedData;
        } else if (view_sel == iv_altitude) {
            // For altitude no second series is added; the base series gets stronger colours.
            vseries.get(0).setLineColor(getResources().getColor(R.color.u2_oringe_ff));
            vseries.get(0).setFillColor(getResources().getColor(R.color.u2_oringe_aaff));
            leftSeries = altitudeData;
        } else if (view_sel == iv_cadence) {
            vseries.add(cscData);
            hseries.add(CSCdistanceData);
            leftSeries = cscData;
        } else if (view_sel == iv_heartbeat) {
            vseries.add(heartbeatData);
            hseries.add(HRdistanceData);
            leftSeries = heartbeatData;
        }

        // 设置曲线图表标题
        if (leftSeries != null) {
            view_chart.findViewById(R.id.rl_data1_layout).setVisibility(View.VISIBLE);
            view_chart.findViewById(R.id.view_line1).setVisibility(View.VISIBLE);

            tv_title_data1.setText(RalnenexApplication.getAppContext().getResources().getString(
                    R.string.RunDetailActivity_56) + leftSeries.getTitle() + " " + leftSeries.getUnit());
            tv_data1.setText("" + SpeedUtils.format(leftSeries.getCurrentValue(), 1));


            // 速度不显示最大值，其他显示
            if (!(leftSeries == speedData)) {
                view_chart.findViewById(R.id.rl_data2_layout).setVisibility(View.VISIBLE);
                view_chart.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);

                tv_title_data2.setText(RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_57) + leftSeries.getTitle() + " " + leftSeries.getUnit());
                tv_data2.setText("" + SpeedUtils.format(leftSeries.getMaxValue(), 1));
            } else {
                view_chart.findViewById(R.id.rl_data2_layout).setVisibility(View.GONE);
                view_chart.findViewById(R.id.view_line2).setVisibility(View.GONE);
            }

            // The third row appears only when the series has a reference, the average that
            // drawchartOnUiThread sets.
            if (leftSeries.getReference() != null) {
                view_chart.findViewById(R.id.rl_data3_layout).setVisibility(View.VISIBLE);

                tv_title_data3.setText(RalnenexApplication.getAppContext().getResources().getString(
                        R.string.RunDetailActivity_58) + leftSeries.getTitle() + " " + leftSeries.getUnit());
                tv_data3.setText("" + SpeedUtils.format(leftSeries.getReference().doubleValue(), 1));
            } else {
                view_chart.findViewById(R.id.rl_data3_layout).setVisibility(View.GONE);
            }

        }

        if (altitudeData != null && altDistanceData != null) {
            ((TextView) view_chart.findViewById(R.id.tv_vxtitle)).setText(altDistanceData.getLabel());
        }
        // When speed data exists its x-axis label is written last and wins over the altitude
        // label.
        if (speedData != null && spdDistanceData != null) {
            ((TextView) view_chart.findViewById(R.id.tv_vxtitle)).setText(spdDistanceData.getLabel());
        }

        // A new chart view is built on every draw and replaces the container's children, so only
        // the latest chart remains.
        BarChartView barChartView = new BarChartView(RunDetailActivity.this, hseries, vseries);
        barChartView.setTitleView(((TextView) view_chart.findViewById(R.id.tv_vytitle)));
        barChartView.setRightTitleView(((TextView) view_chart.findViewById(R.id.tv_vytitle_right)));
        View createView = barChartView.createView(RunDetailActivity.this);
        if (createView != null) {
            try {
                llBarChart.removeAllViews();

                llBarChart.addView(createView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("rundetail", RalnenexApplication.getAppContext().getResources().getString(R.string.Videos_trajectory_ok));
    }

    /**
     * 绘制图片线
     */
    final void drawchartOnUiThread() {
        // Builds every chart series from the arrays and route totals, then clicks the speed button
        // so the speed chart is drawn first.
        if (this.route == null) {
            return;
        }

        showProgressDialog(true);

        //速度图
        double max_y = route.getMaxSpeed() + 20;
        speedData = new ChartSeries(listSpeed, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_59), "km/h", 0,
                max_y, 0, max_y - 20, false, true, getResources().getColor(R.color.u2_blue_6e));
        speedData.setReference(route.getAvgSpeed() * 1.0);
        if (listBlueToothSpeed != null) {
            BTspeedData = new ChartSeries(listBlueToothSpeed, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_59), "km/h", 0,
                    max_y, 0, max_y, false, true, getResources().getColor(R.color.u2_blue_6e));

            BTspeedData.setReference(route.getAvgSpeed() * 1.0);
        }
        // 总里程传入
        if (listDistance != null) {
            // listDistance is the default x-axis for both speed and altitude; the stream distance
            // arrays below replace it when present.
            spdDistanceData = new ChartSeries(listDistance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km", 0,
                    totaldistance);
            altDistanceData = new ChartSeries(listDistance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km", 0,
                    totaldistance);
        }

        if (listSpeed_distance != null) {
            spdDistanceData = new ChartSeries(listSpeed_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km",
                    0, totaldistance);
        }
        if (listAltitude_distance != null) {
            altDistanceData = new ChartSeries(listAltitude_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60),
                    "km", 0, totaldistance);
        }

        // 海拔图
        altitudeData = new ChartSeries(listAlatitude, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_61), "m", route.getMinAltitude(),
                route.getMaxAltitude(), route.getMinAltitude(), route.getMaxAltitude(), true, false,
                getResources().getColor(R.color.u2_oringe_aaff));
        altitudeData.setFillColor(getResources().getColor(R.color.u2_oringe_55ff));
        altitudeData.setSecondaryColor(getResources().getColor(R.color.u2_oringe_ff));

        if (listBTAltitude != null) {
            BTaltitudeData = new ChartSeries(listBTAltitude, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_61), "m", route.getMinAltitude(),
                    route.getMaxAltitude(), route.getMinAltitude(), route.getMaxAltitude(), true, false,
                    getResources().getColor(R.color.u2_oringe_ff));
        }

        //心率图
        if (listHeartRate != null)  // 心率
        {
            // Heart rate and cadence take their bounds from the route's min and max and their
            // reference from the route's average.
            heartbeatData = new ChartSeries(listHeartRate, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_62),
                    RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_63), route.getMinHeartRate(),
                    route.getMaxHeartRate(), route.getMinHeartRate(), route.getMaxHeartRate(), false, true,
                    getResources().getColor(R.color.u2_blue_6e));
            heartbeatData.setReference(route.getAvgHeartRate() * 1.0);
        }

        // 踏频图
        if (listCsc != null) {
            cscData = new ChartSeries(listCsc, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_64), RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_65), route.getMinCadence(),
                    route.getMaxCadence(), route.getMinCadence(), route.getMaxCadence(), false, true,
                    getResources().getColor(R.color.u2_blue_6e));
            cscData.setReference((double) route.getAvgCadence().floatValue());
        }

        if (listHeartRate_distance != null) {
            HRdistanceData = new ChartSeries(listHeartRate_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km",
                    0, totaldistance);
        }

        if (listCsc_distance != null) {
            CSCdistanceData = new ChartSeries(listCsc_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km",
                    0, totaldistance);
        }

        if (listBTSpeed_distance != null) {
            BTSpeeddistanceData = new ChartSeries(listBTSpeed_distance, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_60), "km", 0,
                    totaldistance);
        }

        // This click goes through drawChartLine, which returns at once if the speed button is
        // already selected.
        view_chart.findViewById(R.id.iv_speed).performClick();

        showProgressDialog(false);

        Log.i("rundetail", "perform speed btn ok");
    }

    /**
     * Result callback carrying only success.
     */
    interface GetResult {
        void onResult(boolean result);
    }

    /**
     * Result callback for a fetched stream: success plus the response body, null on failure.
     */
    interface GetByteResult {
        void onResult(boolean result, byte[] data);
    }

    /**
     * This screen passes the live list as a third value; the split-out callbacks take two.
     */
    interface GetHttpResult {
        /**
         * The three-value call drops the live list and forwards to the two-value one; every
         * implementation in this activity overrides the three-value form.
         */
        default void onResult(boolean result, JSONObject data, JSONArray list) {
            onResult(result, data);
        }

        default void onResult(boolean result, JSONObject data) {
        }
    }

    /**
     * A tab (data 0, live 1, chart 2) turns the pager to its page.
     */
    class MyOnClickListener implements View.OnClickListener {
        private final int index;

        MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Tab state is not changed here; the page change listener selects the tab after the
            // pager moves.
            mPager.setCurrentItem(index);
        }
    }

    /**
     * The three pages (data, live, chart) as inflated in InitViewPager.
     */
    class MyPagerAdapter extends android.support.v4.view.PagerAdapter {
        private final List<View> views;

        MyPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages live in the list for the whole activity, so instantiating re-adds the same
            // view and destroying only detaches it.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * The shown page selects its tab and becomes currIndex; the map or chart of that page is drawn
     * once its data is in.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currIndex = position;
            // The gates are sticky: once the live or chart page has been shown, later checks may
            // draw it.
            startDrawMap = startDrawMap || position == 1;
            startDrawChart = startDrawChart || position == 2;
            iv_data.setSelected(position == 0);
            iv_live.setSelected(position == 1);
            iv_chart.setSelected(position == 2);
            // A page change re-runs the readiness check, so data that arrived before the page was
            // shown is drawn now.
            checkAllDataReady();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
