/*
 * Shows one recorded ride or run: summary figures, power zones, four line charts (speed,
 * elevation, cadence, power), the map track with start, end and per-km markers, live photo and
 * video markers, and team members. init reads the intent extras into the route field and picks a
 * RouteType. That type sends loading either down a synchronous local-database path or into four
 * concurrent RxJava chains for route info, chart samples, altitude and GPS points. The chains
 * share the route, chartData, locList, bleRoute and teamData fields and report through boolean
 * flags: the spinner hides only after all of them finish, the track is drawn only once the map has
 * loaded and the GPS points are ready, and screenshot sharing waits for every success flag. Menus,
 * a MediaStore screenshot observer and onActivityResult let the owner edit, report, delete, share
 * or refresh the route, and finish hands a refresh flag back to the caller.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.BleCadence;
import cc.ralnenex.db.entity.BleHeartrate;
import cc.ralnenex.db.entity.BleSpeed;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.db.entity.LiveAttach;
import cc.ralnenex.entity.Equipment;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolygonOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mapmodule.SVisibleRegion;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRundetailnew1Binding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.TraceSimplifier;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.bug.BugPublishActivity;
import cc.ralnenex.v3.activity.share.ShareActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.activity.team.TeamMember;
import cc.ralnenex.v3.base.MultiLineCreater;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.DealLocalSportData;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.LoadSportDataBiz;
import cc.ralnenex.v3.biz.SportDetailBiz;
import cc.ralnenex.v3.biz.TeamDataBiz;
import cc.ralnenex.v3.function.rxjava.message.RouteEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.BleRoute;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.model.LiveMarker;
import cc.ralnenex.v3.model.LoadData;
import cc.ralnenex.v3.model.TeamData;
import cc.ralnenex.v3.view.ChartMarkerView;
import cc.ralnenex.v3.view.IrMapView;
import cc.ralnenex.v3.widgets.BottomDeleteDialog;
import cc.ralnenex.v3.widgets.BottomMenuDialog;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.PopWindowTips;

import com.akexorcist.roundcornerprogressbar.common.BaseRoundCornerProgressBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 运动详情
 */

public class RunDetailNewActivity extends MyBaseActivity {

    /**
     * Request code for RunDetailLiveListActivity, which is opened by tapping a live marker.
     * onActivityResult matches it to rebuild the live markers when that screen returns RESULT_OK.
     */
    private int REQUEST_LIVE = 9999;
    /**
     * Request code for RunDetailEditV4Activity, which both the popup and the bottom menu start. A
     * RESULT_OK reply makes onActivityResult reload the editable fields, refresh the summary and
     * set hasEditRoute.
     */
    private int REQUEST_EDIT_ROUTE = 8888;
    /**
     * Starts as otherroute and is overwritten in init from the route_index and flag extras. This
     * happens before initPopupWindow and loadData, and both of them branch on it.
     */
    private RouteType routeType = RouteType.otherroute;

    private Bitmap avatorBmp;
    private String avator_img;
    /**
     * Holds the "more" popup built by initPopupWindow. updateRouteView, favRoute and
     * cancelFavRoute write into its tv_fav text, so it must exist before the first updateRouteView
     * call. init keeps that order by calling initPopupWindow before loadData.
     */
    private PopupWindow popupWindow;
    private Uri shareImageUri = null;

    /**
     * Track points of the route. The local path replaces the whole list from the database. The
     * server path passes this same list into loadLatLngDiffData so dealGPSData fills it in place.
     * drawRecordsLine, searchGps, team-member placement and shareRide all read it afterwards.
     */
    private ArrayList<LocationPoint> locList = new ArrayList<>();
    /**
     * Geographic bounds of the drawn track, read back from the map right after drawRecordsLine
     * hands the simplified points to the map view.
     */
    private SVisibleRegion routeBounds;

    /**
     * Created in initMap and filled with the bytes of the style.data asset. It is applied to the
     * AMap only in onMapLoaded, because the map object may not accept a style before then.
     */
    private CustomMapStyleOptions customMapStyleOptions;


    /**
     * data from jason
     */
    private ChartData chartData;

    /**
     * 最后处理结果标志：
     */
    private boolean hasChangeRouteStatus;//1.是否改变了完成状态？返回值
    /**
     * Set only after RESULT_OK from the edit screen. From then on, finish reports refresh_list to
     * the caller, including when the route is later deleted.
     */
    private boolean hasEditRoute;//2.是否编辑成功，返回值
    private boolean hasScreenContainRoute;

    /**
     * Fits the track into a viewport 300 dp high minus the status bar, and shifts the camera down
     * by half the chart panel height so the line sits above the data panel. The shift uses integer
     * division, so a 447 px panel gives 223 px.
     */
    public void zoomToDataPannel() {
        //缩放地图，使路线显示在下方数据面板之上，面板高度为 chartPannelHeight
        autoZoom(screenWidth, DensityUtil.dip2px(300) - DensityUtil.statusBarHeight(), chartPannelHeight / 2, true);
    }

    /**
     * Packs the viewport size, the vertical camera shift and the animate flag into an SAutoZoom.
     * The map's autoZoom does the fitting. In this class only zoomToDataPannel calls it, after the
     * line is drawn.
     */
    public void autoZoom(int screenWidth, int screenHeight, int cameraMoveDeltaY, boolean animate) {
        SAutoZoom autoZoom = new SAutoZoom(screenWidth, screenHeight)
                .setMoveDistanceY(cameraMoveDeltaY)
                .setNeedAnimate(animate);
        mDataBinding.mapView.mMap.autoZoom(autoZoom);
    }


    /**
     * 数据加载状态
     */
    private boolean gpsLocReady;//gps增量已处理
    /**
     * Set in initPopupWindow only when this is the owner's finished route with route_id > 0. The
     * bottom-menu share item and the screenshot observer both require it besides the load-success
     * flags.
     */
    private boolean mShareShouldVisible;//运动已上传（route_id>0）时可分享
    /**
     * The *Success flags are set only in onNext of their chain, unlike the hasLoad* flags, which
     * are set on any outcome. Sharing therefore needs real data, while the spinner only needs
     * every chain to have ended.
     */
    private boolean mLoadChartDataSuccess;//图表增量已处理
    private boolean mLoadRouteDataSuccess;//路线基本信息已解析
    private boolean mLoadAltitudeDataSuccess;//海拔增量已处理


    /**
     * 数据拖拽共用变量
     */
    private float startX, startY;
    private int randomSize;
    private float clickPosCircleRadius = 3.665f;
    private float moveChartRatio = 0.4f;
    private float moveMapRatio = 0.4f;
    private int chartMoveOrientaion = 0;
    private boolean oriFlag = false;
    /**
     * Set at the top of drawRecordsLine. canDraw then returns false for the other two triggers
     * (the local load and the delayed GPS callback, or onMapLoaded), so the track and its markers
     * are added at most once per activity.
     */
    private boolean hasDrawLine;
    /**
     * Set in onMapLoaded. Line drawing and addLiveMarkersToMap wait for it, and markers prepared
     * earlier stay queued in liveMarkerList until then.
     */
    private boolean isMapLoaded;
    /**
     * Passed as the show flag when live markers are first built, which decides their initial
     * visibility and whether rlShowlive is revealed. While it is true, onBackPressed ignores the
     * back key.
     */
    boolean isBigMap;
    /**
     * Computed once in init. Only screenWidth feeds later maths: the autoZoom viewport and every
     * chart's screenRatioX.
     */
    private int screenHeight;
    private int screenWidth;
    private int changeValue;
    /**
     * 149 dp in pixels. Half of it is the camera shift in zoomToDataPannel and also the value of
     * cameraMoveScreenDelta.
     */
    private int chartPannelHeight;// 图表高度
    private int dataViewHeight;
    private double cameraMoveScreenDelta;
    private int selectGpsIndex;
    private Typeface typefaceDincondence;
    private final int SPEED_CINDEX = 0;
    private final int ALT_CINDEX = 1;
    private final int BLEHR_CINDEX = 2;
    private final int BLECADENCE_CINDEX = 3;
    private final int BLEPOWER_CINDEX = 4;

    /**
     * Comes from the from_routelistact extra. When true, updateRouteView makes the title bar open
     * the route owner's personal page instead of setting a generic title.
     */
    private boolean from_routelistact = false;
    /**
     * activityOnPause is kept in step with onResume and onPause, so the screenshot observer opens
     * sharing only while this screen is in front. isScreenShoting makes one back press clear it
     * instead of leaving.
     */
    private boolean activityOnPause, isScreenShoting = false;
    /**
     * ----------------------------组件---------------------------------------
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * Inflated in onCreate. Every method reaches its views through it, so it must be set before
     * init runs.
     */
    ActivityRundetailnew1Binding mDataBinding;
    /**
     * ----------------------------用户信息---------------------------------------
     */
    private boolean myRoute = false;

    /**
     * ----------------------------运动信息---------------------------------------
     */
    private Route route = new Route();
    /**
     * Power and heart-rate summaries from the BLE sensors. It is filled by parseRouteData or by
     * DealLocalSportData.initLocalBleData. updateRouteView reads routePower, and handleChartData
     * lets its averages override the computed ones.
     */
    private BleRoute bleRoute = new BleRoute();
    private List<RouteLine> routeLines = new ArrayList<>();

    /**
     * memberList is filled by parseTeamMemberList. Each member's track is then loaded by
     * loadTeamMembers. Members are placed on the map only once canDealData() reports ready and the
     * GPS points are in.
     */
    private TeamData teamData = new TeamData();


    // 直播
    private List<Live> liveListData = new ArrayList<>();
    /**
     * One LiveMarker per live post that got a picture. Server posts reserve their slot before the
     * thumbnail arrives, so a slot can hold null options until updateLiveView fills it.
     */
    private List<LiveMarker> liveMarkerList = new ArrayList<>();

    //
    private ProgressDialog progressDialog;

    private final int MSG_SHOTSCREEN = 1;

    /**
     * 数据加载完成标志
     */
    private boolean hasLoadRouteData;//路线基本信息已加载
    private boolean hasLoadChartData;//图表数据已加载
    private boolean hasLoadAltitudeData;//海拔数据已加载


    /**
     * Both polylines get the same orange, width 15 and z-index 100 in initMap and differ only in
     * the dotted flag. Their z-index puts them above the background cover (49) and the
     * hidden-route mask (50).
     */
    private SPolyline solidLine = new SPolyline();
    private SPolyline dottedLine = new SPolyline();
    /**
     * Collects every per-km marker added by drawRecordsLine. They are added with
     * setVisible(false), so the list keeps their options for later use.
     */
    private List<SMarkerOptions> routeMarkers = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_rundetailnew1, null, false);
        View view = mDataBinding.getRoot();
        setContentView(view);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void init() {
        BarUtils.transparentStatusBar(this);
        screenWidth = DensityUtil.getScreenW();
        // From API 19 the status bar is transparent and content runs under it, so the full screen
        // height is usable. On older systems the status bar is subtracted.
        if (Build.VERSION.SDK_INT >= 19) {
            screenHeight = DensityUtil.getScreenH();
        } else {
            screenHeight = DensityUtil.getScreenH() - DensityUtil.statusBarHeight();
        }
        changeValue = DensityUtil.dip2px(140);
        chartPannelHeight = DensityUtil.dip2px(149);
        dataViewHeight = DensityUtil.dip2px(260);
        cameraMoveScreenDelta = chartPannelHeight * 0.5;
        typefaceDincondence = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Links from a browser carry the server id as text under "id". A value that does not
            // parse is caught and only logged, which leaves route_id unset.
            if (bundle.containsKey("fromBrowser")) {
                try {
                    route.setRoute_id(Integer.valueOf(bundle.getString("id")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Unlike the browser case, this parse has no catch, so a non-numeric routeid throws
            // here.
            if (bundle.containsKey("routeid")) {
                route.setRoute_id(Integer.valueOf(bundle.getString("routeid")));
            }
            // route_index is the local database key. Its presence marks the route as the user's
            // own and enables the owner menus.
            if (bundle.containsKey("route_index")) {//本地运动ID
                route.setId(bundle.getInt("route_index"));
                route.setMyRoute(true);
                myRoute = true;
            }

            if (bundle.containsKey("flag")) {//flag=0 本地未上传服务器
                route.setFlag(bundle.getString("flag"));
            }

            // Marks a user's own live route as owned without setting myRoute, so initNav keeps the
            // menu entry hidden unless route_index is also present.
            if (bundle.containsKey("mylive") && bundle.getBoolean("mylive")) {//用户自己的直播
                route.setMyRoute(true);
            }


            if (bundle.containsKey("sportTime")) {
                route.setSportTimeStr(bundle.getString("sportTime"));
            }
            if (bundle.containsKey("from_routelistact")) {
                if (bundle.getBoolean("from_routelistact")) {
                    from_routelistact = true;
                }
            }
            if (bundle.containsKey("avator_image")) {
                avator_img = bundle.getString("avator_image");
            }

            if (bundle.containsKey("startPoint")) {
                mDataBinding.startPointTv.setText(bundle.getString("startPoint"));
            }

            if (bundle.containsKey("endPoint")) {
                mDataBinding.endPointTv.setText(bundle.getString("endPoint"));
            }

        }
        // Chooses the loading path. An owned route with flag "0" becomes nativeroute and is read
        // from the database. Any other owned route becomes unsyncroute, and anyone else's becomes
        // otherroute; both are loaded from the server. For example, route_index 12 with flag "1"
        // loads from the server.
        if (route.isMyRoute()) {

            // drawRecordsLine covers the whole map with an opaque grey polygon when isVisible is
            // false. Marking owned routes visible keeps their map uncovered.
            route.setVisible(true);

            if (route.getFlag() != null && route.getFlag().equals("0")) {
                routeType = RouteType.nativeroute;
            } else {
                routeType = RouteType.unsyncroute;
            }

        } else {
            routeType = RouteType.otherroute;

        }

        // Created before loadData so the loading paths have an object to fill.
        chartData = new ChartData();

        // initPopupWindow must run before loadData, because the first updateRouteView writes into
        // the popup's tv_fav view.
        initNav();
        initMap();
        initPopupWindow();
        loadData();
        addListener();
        // The map receives the extras bundle, not savedInstanceState, as its creation state.
        mDataBinding.mapView.mMap.onMapCreate(bundle, this);
        initBottomSheet();

        initChartTouch();

        // Both map toggles start selected. getRouteDetail may replace their state and tags with
        // the values stored on the server.
        mDataBinding.mapTextIv.setSelected(true);
        mDataBinding.mapBgIv.setSelected(true);

        // A polygon spanning latitudes ±85 and longitudes ±179 with a solid fill and no stroke.
        // showMapBg adds it to hide the base map and removes it to show it again. Its z-index of
        // 49 keeps it under the hidden-route mask and the track.
        sPolygonOptions = new SPolygonOptions()
                .setPoints(Arrays.asList(
                        new LocationPoint(85.0f, -179.0f),
                        new LocationPoint(85.0f, 179.0f),
                        new LocationPoint(0.0f, 179.0f),
                        new LocationPoint(-85.0f, 179.0f),
                        new LocationPoint(-85.0f, -179.0f),
                        new LocationPoint(0.0f, -179.0f)
                )).setFillColor(0xFF717F8C)
                .setzIndex(49)
                .setStrokeWidth(0);

        // Returns at once when the route has no server id, so local-only routes keep the initial
        // toggle state.
        getRouteDetail();
    }

    @Override
    protected void initListener() {
        mDataBinding.askIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopWindowTips(RunDetailNewActivity.this)
                        .showAsDropDown(v);
            }
        });

        mDataBinding.chartPowerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is parsed from its text form, so an Integer tag set below reads the same
                // as one given as text.
                if (Integer.parseInt(mDataBinding.chartPowerTv.getTag().toString()) == 1) {
                    mDataBinding.chartPowerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                    mDataBinding.chartPowerFl.setVisibility(View.GONE);
                    mDataBinding.chartPowerTv.setTag(0);
                } else {
                    mDataBinding.chartPowerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                    mDataBinding.chartPowerFl.setVisibility(View.VISIBLE);
                    mDataBinding.chartPowerTv.setTag(1);
                }
            }
        });

        mDataBinding.chartCadenceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(mDataBinding.chartCadenceTv.getTag().toString()) == 1) {
                    mDataBinding.chartCadenceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                    mDataBinding.chartCscFl.setVisibility(View.GONE);
                    mDataBinding.chartCadenceTv.setTag(0);
                } else {
                    mDataBinding.chartCadenceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                    mDataBinding.chartCscFl.setVisibility(View.VISIBLE);
                    mDataBinding.chartCadenceTv.setTag(1);
                }
            }
        });

        mDataBinding.chartSpeedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(mDataBinding.chartSpeedTv.getTag().toString()) == 1) {
                    mDataBinding.chartSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                    mDataBinding.chartSpeedFl.setVisibility(View.GONE);
                    mDataBinding.chartSpeedTv.setTag(0);
                } else {
                    mDataBinding.chartSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                    mDataBinding.chartSpeedFl.setVisibility(View.VISIBLE);
                    mDataBinding.chartSpeedTv.setTag(1);
                }
            }
        });

        mDataBinding.chartElevationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(mDataBinding.chartElevationTv.getTag().toString()) == 1) {
                    mDataBinding.chartElevationTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                    mDataBinding.chartElevationFl.setVisibility(View.GONE);
                    mDataBinding.chartElevationTv.setTag(0);
                } else {
                    mDataBinding.chartElevationTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_gray, 0);
                    mDataBinding.chartElevationFl.setVisibility(View.VISIBLE);
                    mDataBinding.chartElevationTv.setTag(1);
                }
            }
        });

        mDataBinding.mapTextLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is set to the new state: status 0 becomes selected and shows
                // labels, status 1 is cleared and hides them.
                int mapTextStatus = Integer.parseInt(mDataBinding.mapTextIv.getTag().toString());
                mDataBinding.mapTextIv.setSelected(mapTextStatus == 1 ? false : true);
                if (mapTextStatus == 0) {
                    mDataBinding.mapTextIv.setTag(1);
                    ((AMapView) mDataBinding.mapView.getMap())
                            .getMap().showMapText(true);
                    // The server call always sends both flags. The background flag is read
                    // unchanged from the other toggle's tag.
                    setMapParam(1, Integer.parseInt(mDataBinding.mapBgIv.getTag().toString()));
                } else {
                    mDataBinding.mapTextIv.setTag(0);
                    ((AMapView) mDataBinding.mapView.getMap())
                            .getMap().showMapText(false);
                    setMapParam(0, Integer.parseInt(mDataBinding.mapBgIv.getTag().toString()));
                }
            }
        });

        mDataBinding.mapBgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the background on removes the cover polygon and turning it off adds it.
                // Then both flags are sent to the server, as for the text toggle.
                int mapBgStatus = Integer.parseInt(mDataBinding.mapBgIv.getTag().toString());
                mDataBinding.mapBgIv.setSelected(mapBgStatus == 1 ? false : true);
                if (mapBgStatus == 0) {
                    mDataBinding.mapBgIv.setTag(1);
                    showMapBg(true);
                    setMapParam(Integer.parseInt(mDataBinding.mapTextIv.getTag().toString()), 1);
                } else {
                    mDataBinding.mapBgIv.setTag(0);
                    showMapBg(false);
                    setMapParam(Integer.parseInt(mDataBinding.mapTextIv.getTag().toString()), 0);
                }
            }
        });
    }

    /**
     * Each chart asks its parents not to intercept touches while a finger moves, so horizontal
     * drags move the chart highlight instead of scrolling the drawer. Up or cancel releases the
     * request. Returning false leaves the event to the chart's own handling.
     */
    private void initChartTouch() {
        mDataBinding.chartCsc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDataBinding.chartCsc.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mDataBinding.chartCsc.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mDataBinding.chartElevation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDataBinding.chartElevation.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mDataBinding.chartElevation.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mDataBinding.chartSpeed.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDataBinding.chartSpeed.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mDataBinding.chartSpeed.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        mDataBinding.chartPower.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDataBinding.chartPower.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mDataBinding.chartPower.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * The drawer height is screen height minus the status bar, the navigation bar and 48 dp. For
     * example, at density 3 a 2340 px screen with a 72 px status bar and a 126 px nav bar gives
     * 2340 − 72 − 126 − 144 = 1998 px.
     */
    private void initBottomSheet() {
        ViewGroup.LayoutParams layoutParams = mDataBinding.bottomDrawer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ConvertUtils.dp2px(48);
            mDataBinding.bottomDrawer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        mDataBinding.mapView.mMap.onMapDestroy();
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
        }
        super.onDestroy();
    }


    /**
     * nativeroute loads synchronously from the database on the calling thread. unsyncroute and
     * otherroute both start the asynchronous server chains.
     */
    void loadData() {

        switch (routeType) {
            case nativeroute:
                Log.i("CZJ", "native route");
                loadNativeData();
                break;
            case unsyncroute:
            case otherroute:
                Log.i("CZJ", "server route");
                loadServiceData();
                break;
        }
    }

    /**
     * The track can be drawn only when three things hold: the map has loaded, the points are
     * ready, and nothing has been drawn yet. Three callers test this, and whichever condition
     * becomes true last triggers the single draw.
     */
    private boolean canDraw() {
        Log.i("LZH", "isMapLoaded:" + isMapLoaded + ",gpsLocReady:" + gpsLocReady + ",!hasDrawLine:" + !hasDrawLine);
        return (isMapLoaded && gpsLocReady && !hasDrawLine);
    }


    /**
     * Watches external images, including descendant URIs. contentObserver is a field initialised
     * at construction, so it already exists when init calls this.
     */
    private void addListener() {
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
    }


    /**
     * Builds the popup once. Item visibility depends on routeType, on whether the route is being
     * recorded right now, and on whether it has a server id.
     */
    protected void initPopupWindow() {
        popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_more_rundetail, null, false);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);

        // For another user's route, the toolbar entry and every popup item are hidden.
        if (routeType == RouteType.otherroute) { //别人的运动详情

            //初始化
            mDataBinding.toolbarTitleSubIv.setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_bug).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_share).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_fav).setVisibility(View.GONE);
            popupWindowView.findViewById(R.id.tv_shot).setVisibility(View.GONE);

            ((TextView) popupWindowView.findViewById(R.id.tv_fav)).setOnClickListener(v -> {

                // The favourite action runs only when GuestBiz.ifStartLogin returns false. It then
                // adds or removes the favourite according to the route's current isCollect state.
                if (!GuestBiz.ifStartLogin(RunDetailNewActivity.this)) {

                    if (route.isCollect()) {
                        cancelFavRoute("" + route.getRoute_id());
                    } else {
                        favRoute("" + route.getRoute_id());
                    }
                }

                popupWindow.dismiss();
            });
        } else { //自己的运动详情
            //运动进行中和已结束两种状态
            if (Sport.isOnSport() && route.getId() != null && Sport.getRouteIndex() == route.getId()) {//进行中

                //初始化
                mDataBinding.toolbarTitleSubIv.setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_bug).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_share).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_fav).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_shot).setVisibility(View.GONE);

            } else {//已结束

                //初始化
                popupWindowView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_bug).setVisibility(View.GONE);
                popupWindowView.findViewById(R.id.tv_share).setVisibility(View.GONE);

                // A server id above 0 means the route exists on the server, which is what editing,
                // bug reports and sharing need.
                if (route.getRoute_id() != null && route.getRoute_id() > 0) {

                    //错误报告，编辑
                    mShareShouldVisible = true;
                    popupWindowView.findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
                    popupWindowView.findViewById(R.id.tv_bug).setVisibility(View.VISIBLE);

                    // equipment_id from the route is overwritten by the equipment object's id when
                    // that id is above 0. A negative bike distance is sent as 0.
                    popupWindowView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
                        // 跳转到编辑页面
                        Intent intent = new Intent(RunDetailNewActivity.this, RunDetailEditV4Activity.class);

                        if (route.getId() != null) {
                            intent.putExtra("route_index", route.getId());
                        }

                        if (route.getRoute_id() != null) {
                            intent.putExtra("route_id", route.getRoute_id());
                        }

                        if (route.getEquipment_id() != null) {
                            intent.putExtra("equipment_id", route.getEquipment_id());
                        }

                        if (route.getEquipment() != null) {
                            if (route.getEquipment().getId() > 0) {
                                intent.putExtra("equipment_id", route.getEquipment().getId());
                            }
                            if (route.getEquipment().getName() != null) {
                                intent.putExtra("equipment_name", route.getEquipment().getName());
                            }
                            if (route.getEquipment().getLogo() != null) {
                                intent.putExtra("bikeImage_path", route.getEquipment().getLogo());
                            }
                            if (route.getEquipment().getDistance() >= 0) {
                                intent.putExtra("bikeDistance", route.getEquipment().getDistance());
                            } else {
                                intent.putExtra("bikeDistance", (double) 0);

                            }
                        }
                        intent.putExtra("is_commute", route.getIs_commute());
                        intent.putExtra("title", route.getName());
                        intent.putExtra("visible_Type", route.getVisibleType());
                        intent.putExtra("sport_type", route.getSport_type());
                        intent.putExtra("route_remark", route.getRoute_remark());

                        startActivityForResult(intent, REQUEST_EDIT_ROUTE);

                        popupWindow.dismiss();
                    });

                    // The share item becomes visible only when all four load-success flags are
                    // already true at the moment this runs.
                    if (mLoadAltitudeDataSuccess && mLoadChartDataSuccess && mLoadLatLngDataSuccess && mLoadRouteDataSuccess) {
                        popupWindowView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
                    }

                    popupWindowView.findViewById(R.id.tv_share).setOnClickListener(v -> {
                        popupWindow.dismiss();
                        shareRide(null);

                    });

                    popupWindowView.findViewById(R.id.tv_bug).setOnClickListener(v -> {
                        // 跳转到报告错误页面
                        Intent bugintent = new Intent(RunDetailNewActivity.this, BugPublishActivity.class);
                        bugintent.putExtra("title", route.getName());
                        bugintent.putExtra("id", "" + route.getRoute_id());

                        startActivity(bugintent);
                        popupWindow.dismiss();
                    });
                }

                //删除
                popupWindowView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
                popupWindowView.findViewById(R.id.tv_delete).setOnClickListener(v -> {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    dialog.setTitle(getString(R.string.RunDetailActivity_22))
                            .setIcon(android.R.drawable.ic_dialog_info)//设置对话框icon
                            .setMessage(getString(R.string.RunDetailActivity_23))
                            .setPositiveButton(getString(R.string.RunDetailActivity_24), (dialog1, which) -> {

                            })
                            .setNegativeButton(getString(R.string.RunDetailActivity_20), null).show();

                    popupWindow.dismiss();
                });
                // The screenshot item stays hidden, but its click still closes the popup and opens
                // sharing with no image path.
                TextView tv_shot = popupWindowView.findViewById(R.id.tv_shot);
                tv_shot.setVisibility(View.GONE);
                tv_shot.setOnClickListener(v -> {

                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    shareRide(null);

                });

                //收藏
                popupWindowView.findViewById(R.id.tv_fav).setVisibility(View.GONE);

                popupWindowView.findViewById(R.id.tv_canle).setOnClickListener(v -> {
                    popupWindow.dismiss();
                });


                // When the popup closes, window alpha returns to 1, which is fully opaque.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window. 1 is opaque, and lower values let the content
     * behind show through.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    private void loadNativeData() {
        // The database result replaces the route field entirely. If the returned route has no id,
        // nothing more is loaded and the screen keeps its empty views.
        route = dbClient.selectRouteFromRouteIndex(dbClient.getSQLiteDatabase(), route.getId());
        if (route.getId() == null) {
            return;
        }
        Log.i("CZJ", "load from route table");
        Log.i("CZJ", "route---------:" + route.toString());
        // The summary is shown before the live posts and track load, so the figures appear even if
        // later steps find nothing.
        updateRouteView(route);

        //活动点
        liveListData = dbClient.searchRouteLiveFromRouteIndex(route.getId(), dbClient.getSQLiteDatabase());
        updataLiveView(liveListData, isBigMap);
        // Local live posts are drawn first. Posts stored on the server are then fetched and merged
        // when the route has a server id.
        loadUploadedLiveData();

        //轨迹点
        locList = dbClient.selectAllLPRecordFromRouteIndex(dbClient.getSQLiteDatabase(), route.getId());

        // Its result is not kept, so this step acts on the list passed in, before gpsLocReady lets
        // drawing use it.
        MultiLineCreater.setDiscardToSection(locList);

        gpsLocReady = true;

        // Draws now only if the map has already loaded. Otherwise onMapLoaded draws once it fires,
        // because gpsLocReady is already true by then.
        if (canDraw()) {
            Log.i("LZH", "划线3");
            drawRecordsLine(locList);
        }

        // Local chart and BLE data are derived from the same points and the route row; no server
        // request is made for them.
        DealLocalSportData.initLocalChartData(locList, route, chartData);
        DealLocalSportData.initLocalBleData(route, chartData, bleRoute);

        if (locList != null) {
            locList.size();
        }

    }

    /**
     * Runs only for routes with a server id. It shows the spinner, fetches the route data on an IO
     * thread, parses its live posts into liveListData on the main thread, and redraws the markers.
     * On error it only hides the spinner.
     */
    private void loadUploadedLiveData() {

        if (route.getRoute_id() != null && route.getRoute_id() > 0) {
            mDataBinding.pbLoading.setVisibility(View.VISIBLE);
            Observable.just(route.getRoute_id())
                    .subscribeOn(Schedulers.io())
                    .flatMap(LoadSportDataBiz::loadRouteDate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mDataBinding.pbLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {

                            mDataBinding.pbLoading.setVisibility(View.GONE);

                            try {
                                JSONObject jdata = jsonObject.getJSONObject("data");
                                LoadSportDataBiz.parseLiveData(liveListData, jdata);
                                updataLiveView(liveListData, isBigMap);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.e(e, " RunDetailNewActivity_loadRcordsDataFromRecordTab_LoadRouteDateGet ");
                            }
                        }
                    });

        }

    }

    /**
     * Shows the spinner and starts four independent chains. Each one calls
     * showProgressDialog(false) when it ends, but the spinner stays until the last of them has set
     * its flag. The size logged here is taken before the GPS chain has filled locList.
     */
    private void loadServiceData() {
        Log.i("CZJ", "loadServiceData() routeId=" + route.getRoute_id());
        Log.i("ygf", "loadServiceData() routeIndex=" + route.getId());
        showProgressDialog(true);

        loadRouteData(route, liveListData, teamData);
        loadChartJsonData(route, chartData);
        loadAltDiffData(route);
        loadLatLngDiffData(route, locList);
        Log.i("locList", locList.size() + "");
    }


    /**
     * Runs in stages, switching threads between them. The local route is read on IO and shown on
     * main. Server route data is then fetched on IO and parsed on main into live posts, the route,
     * the database copy and the team list. Each team member's track is loaded on IO, and the
     * members are placed on main.
     */
    private void loadRouteData(Route localRoute, List<Live> liveList, TeamData teamData) {
        final Route sportRoute = localRoute;
        final List<Live> mliveList = liveList;
        final TeamData mteamData = teamData;

        //1.load local route  2.update view
        Observable.just(localRoute).subscribeOn(Schedulers.io())
                .flatMap(LoadSportDataBiz::loadLocalRoute)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Route, Observable<Route>>() {
                    @Override
                    public Observable<Route> call(Route route) {
                        updateRouteView(route);
                        return Observable.just(route);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Route, Observable<? extends JSONObject>>() {
                    @Override
                    public Observable<? extends JSONObject> call(Route route) {
                        return LoadSportDataBiz.loadRouteDate(route.getRoute_id());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JSONObject, Observable<? extends TeamMember>>() {
                    @Override
                    public Observable<? extends TeamMember> call(JSONObject jsonObject) {


                        try {
                            JSONObject jdata = jsonObject.getJSONObject("data");
                            Log.i("CZJ", "jdata=" + jdata.toString());
                            LoadSportDataBiz.parseLiveData(mliveList, jdata);
                            updataLiveView(mliveList, isBigMap);
                            LoadSportDataBiz.parseRouteData(jsonObject, sportRoute, bleRoute, routeLines);
                            // Server values are written back to the local database before the view
                            // is refreshed, so later local reads see them.
                            dbClient.updateRouteFromServer(sportRoute);
                            Log.i("CZJ", "route----22222:" + jdata.toJSONString());
                            updateRouteView(sportRoute);
                            LoadSportDataBiz.parseTeamMemberList(mteamData.memberList, jdata);

                            // The chart chain may finish before this one, so the climb figure is
                            // pushed into the already-built altitude chart data as well.
                            if (chartData != null && chartData.altChart != null) {
                                chartData.altChart.setAltClimb(sportRoute.getUpelevation());
                            }

                            mLoadRouteDataSuccess = true;

                            // Emits each team member separately so the next stage loads their
                            // tracks one by one. An empty list goes straight to onCompleted.
                            return Observable.from(mteamData.memberList);
                        } catch (Exception e) {
                            LogUtil.e(e, "#RunDetailNewActivity_loadServiceRoute()#");
                            // Any parse failure ends the whole chain in onError, which shows the
                            // load-error toast and releases the spinner.
                            return Observable.error(e);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<TeamMember, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(TeamMember teamMember) {
                        Log.i("CZJ", "load teamMember: " + teamMember.getUserName());

                        return loadTeamMembers(teamMember);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                        // hasLoadRouteData is set in all three callbacks, so the spinner can still
                        // hide after a failure.
                        hasLoadRouteData = true;
                        showProgressDialog(false);

                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.e(e, "#RunDetailNewActivity.loadRouteData()#");
                        hasLoadRouteData = true;
                        MyToast.initIconSuccessToast(RunDetailNewActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                        showProgressDialog(false);
                    }

                    @Override
                    public void onNext(Boolean success) {

                        hasLoadRouteData = true;
                        // Members can be placed only after both the team data and the rider's own
                        // points are ready. The GPS chain's onNext runs the same check, so
                        // whichever finishes second does the placement.
                        if (teamData.canDealData() && gpsLocReady) {
                            TeamDataBiz.dealTeamMembLacation(teamData.memberList, locList);
                            updateTeamView();
                        }
                    }
                });
    }

    /**
     * Fills every summary figure from curRoute and, for rides, the power, cadence, time and climb
     * details from bleRoute. It runs again after each load stage and after an edit, so each branch
     * sets views directly rather than appending.
     */
    private void updateRouteView(final Route curRoute) {
        if (curRoute == null) {
            return;
        }
        // && binds tighter than ||, so the entry shows for a stopped native route (isStop "1") or
        // for any unsyncroute.
        if (routeType == RouteType.nativeroute && curRoute.getIsStop() != null && curRoute.getIsStop().equals("1") || routeType == RouteType.unsyncroute) {
            mDataBinding.toolbarTitleSubIv.setVisibility(View.VISIBLE);
        }
        int sport_type = 0;
        // sport_type "1" maps to local value 0 and anything else, including null, to 1. Only 1
        // shows the battery or power figure, the bike and the ride details below.
        if (curRoute.getSport_type() != null && curRoute.getSport_type().equals("1")) {
            sport_type = 0;
        } else {
            sport_type = 1;
        }

        if (curRoute.isCollect()) {
            ((TextView) popupWindow.getContentView().findViewById(R.id.tv_fav)).setText(R.string.cancal1);
        } else {
            ((TextView) popupWindow.getContentView().findViewById(R.id.tv_fav)).setText(R.string.shoucang);
        }

        //标题
        if (from_routelistact) {//标题点击进入用户主页
            final Integer user_id = curRoute.getUser_id();
            if (user_id != null && user_id > 0) {
                mDataBinding.rlTitle.setOnClickListener(v -> {

                    if (curRoute.getUser_flag() <= 0) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }

                    Intent intent = new Intent(RunDetailNewActivity.this, PersonalTabActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", user_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            } else {
                ToastUtil.show(R.string.account_cancellation);
            }
        } else {
            if (curRoute.getSport_type() != null && curRoute.getSport_type().equals("1")) {
                mDataBinding.tvTitle.setText(R.string.myrun);
            } else {
                mDataBinding.tvTitle.setText(R.string.myride);
            }
        }

        // A non-empty route name replaces whichever title was set above.
        if (curRoute.getName() != null && curRoute.getName().length() > 0) {
            mDataBinding.tvTitle.setText(curRoute.getName());
        }

        //运动时间
        mDataBinding.tvSporttime.setText(MyTimeUtils.getData(curRoute.getCreate_date(), curRoute.getEnd_date()));

        //公里数
        mDataBinding.tvDistance.setText(
                formatData(S.formatStr2, curRoute.getTotalDistance_km()));

        //有效公里数
        mDataBinding.tvDistanceReal.setText(
                formatData(S.formatStr2, curRoute.getValid_distance()));

        //运动时间
        mDataBinding.tvTime.setText(
                Utils.formatHour(curRoute.getSportTime_h()));

        //消耗
        mDataBinding.tvCalorie.setText(
                formatData("%.0f", curRoute.getCalorie()));

        //爬升
        mDataBinding.tvClimbup.setText(
                formatData("%.0f", curRoute.getUpelevation()));

        if (sport_type != 0) {
            //电池
            if (curRoute.getModel() != null && curRoute.getModel().equals("EF1") && curRoute.getBattery_usage() != null && curRoute.getBattery_usage() > 0) {
                mDataBinding.tvAvgPower.setText(MessageFormat.format("{0, number, integer}%", curRoute.getBattery_usage()));
                mDataBinding.tvAvgPowerTitle.setText(R.string.haodianliang);
                mDataBinding.tvAvgPower.setTextColor(Color.rgb(74, 74, 74));
                mDataBinding.tvAvgPower.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (bleRoute.routePower != null && bleRoute.routePower.getAva_power() > 0) {//功率
                mDataBinding.tvAvgPower.setText(formatData("%.0f", bleRoute.routePower.getAva_power()));
                mDataBinding.tvAvgPower.setTextColor(Color.rgb(74, 74, 74));
                mDataBinding.tvAvgPower.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }

        if (sport_type != 0) {

            //平均速度
            mDataBinding.tvSpeed.setText(
                    formatData(S.formatStr1, curRoute.getAvaSpeed()));

            //自行车

            if ((curRoute.getEquipment() != null) || (curRoute.getEquipment_id() != null && curRoute.getEquipment_id() > 0)) {
                int pic_size = DensityUtil.dip2px(15);

                if (curRoute.getEquipment() != null) {
                    mDataBinding.tvRadingEquipment.setText(curRoute.getEquipment().getName());
                } else if (curRoute.isMyRoute()) {

                    if (User.single != null && User.single.getId() != null) {
                        List<DbBike> bikes = BikeBiz.loadLocalBikes();
                        for (DbBike dbBike : bikes) {

                            if (dbBike.getService_id() == curRoute.getEquipment_id().intValue()) {

                                mDataBinding.tvRadingEquipment.setText(dbBike.getDescription());

                                break;
                            }
                        }
                    }
                }
            }

            // The power block is hidden first and shown again only with a positive average power,
            // so a refresh clears data from an earlier pass.
            mDataBinding.llPowerDetail.setVisibility(View.GONE);
            if (bleRoute.routePower != null && bleRoute.routePower.getAva_power() > 0) {
                mDataBinding.llPowerDetail.setVisibility(View.VISIBLE);

                //平均功率
                if (bleRoute.routePower.getAva_power() > 0) {
                    mDataBinding.tvAvgPowerInRide.setText(formatData("%.0f", bleRoute.routePower.getAva_power()));
                }

                //最大功率
                if (bleRoute.routePower.getMaxpower() > 0) {
                    mDataBinding.tvMaxPowerInRide.setText(formatData("%.0f", bleRoute.routePower.getMaxpower()));
                }

                //w/kg
                if (bleRoute.routePower.getAva_power() > 0) {
                    // The rider weight stored with the power data wins. Otherwise the user's
                    // weight text is parsed, and a missing or unparsable value leaves −1, which
                    // hides W/kg. For example, 200 W at 72 kg is 2.78, shown as "3" by %.0f.
                    double userweight = -1;
                    if (bleRoute.routePower.getWeight() > 0) {
                        userweight = bleRoute.routePower.getWeight();
                    } else {
                        String weight_str = User.single != null ? User.single.getWeight() : null;
                        if (weight_str != null && weight_str.length() > 0) {
                            try {
                                userweight = Double.valueOf(weight_str);
                            } catch (Exception e) {

                            }
                        }
                    }

                    if (userweight > 0) {
                        mDataBinding.tvPowerPerWeightInRide.setText(formatData("%.0f", bleRoute.routePower.getAva_power() / userweight));
                    }
                }

                //训练评分
                if (bleRoute.routePower.getTss() > 0) {
                    mDataBinding.tvTrainScore.setText(formatData(S.formatStr, bleRoute.routePower.getTss()));
                    if (bleRoute.routePower.getTss() < 150) {
                        mDataBinding.ivTrainScore.setText("低");
                        mDataBinding.ivTrainScore.setBackgroundResource(R.drawable.shape_power_mark_oval);
                    } else if (bleRoute.routePower.getTss() >= 150 && bleRoute.routePower.getTss() < 300) {
                        mDataBinding.ivTrainScore.setText("中等");
                        mDataBinding.ivTrainScore.setBackgroundResource(R.drawable.shape_power_mark_rectangle);
                        mDataBinding.ivTrainScore.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(2), ConvertUtils.dp2px(5), ConvertUtils.dp2px(2));
                    } else if (bleRoute.routePower.getTss() >= 300 && bleRoute.routePower.getTss() < 450) {
                        mDataBinding.ivTrainScore.setText("高");
                        mDataBinding.ivTrainScore.setBackgroundResource(R.drawable.shape_power_mark_oval);
                    } else if (bleRoute.routePower.getTss() >= 450) {
                        mDataBinding.ivTrainScore.setText("非常高");
                        mDataBinding.ivTrainScore.setBackgroundResource(R.drawable.shape_power_mark_rectangle);
                        mDataBinding.ivTrainScore.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(2), ConvertUtils.dp2px(5), ConvertUtils.dp2px(2));
                    }
                }

                //标准功率
                if (bleRoute.routePower.getNp() > 0) {
                    mDataBinding.tvStandardPower.setText(formatData("%.0f", bleRoute.routePower.getNp()));
                }

                //强度因子
                if (bleRoute.routePower.getIf() > 0) {
                    mDataBinding.tvTrainStrength.setText(formatData("%.3f", bleRoute.routePower.getIf()));
                    if (bleRoute.routePower.getIf() < 0.75) {
                        mDataBinding.ivTrainStrength.setText("低");
                        mDataBinding.ivTrainStrength.setBackgroundResource(R.drawable.shape_power_mark_oval);
                    } else if (bleRoute.routePower.getIf() >= 0.75 && bleRoute.routePower.getIf() < 0.85) {
                        mDataBinding.ivTrainStrength.setText("中等");
                        mDataBinding.ivTrainStrength.setBackgroundResource(R.drawable.shape_power_mark_rectangle);
                        mDataBinding.ivTrainStrength.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(2), ConvertUtils.dp2px(5), ConvertUtils.dp2px(2));
                    } else if (bleRoute.routePower.getIf() >= 0.85 && bleRoute.routePower.getIf() < 0.95) {
                        mDataBinding.ivTrainStrength.setText("高");
                        mDataBinding.ivTrainStrength.setBackgroundResource(R.drawable.shape_power_mark_oval);
                    } else if (bleRoute.routePower.getIf() >= 0.95) {
                        mDataBinding.ivTrainStrength.setText("非常高");
                        mDataBinding.ivTrainStrength.setBackgroundResource(R.drawable.shape_power_mark_rectangle);
                        mDataBinding.ivTrainStrength.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(2), ConvertUtils.dp2px(5), ConvertUtils.dp2px(2));
                    }
                }

                //FTP
                if (bleRoute.routePower.getFtp() > 0) {
                    mDataBinding.rlPowerZones.setVisibility(View.VISIBLE);
                    mDataBinding.tvFTPValue.setText(MessageFormat.format("FTP：{0, number, integer}", bleRoute.routePower.getFtp()));
                    //L1
                    mDataBinding.tvZoneDesZ1.setText(MessageFormat.format("积极恢复 0-{0, number, integer} w", (int) (bleRoute.routePower.getFtp() * 0.55)));
                    mDataBinding.tvZoneTimeZ1.setText(formatZone(bleRoute.routePower.getZ1_time_ms()));
                    // The listener is attached before setProgress, so the first value already
                    // passes through it. Above 83 the label gets position priority 0 and white
                    // text.
                    mDataBinding.z1Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z1Progress.setTextPositionPriority(0);
                                mDataBinding.z1Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    // Zone shares arrive as fractions. The bar takes the truncated percent and the
                    // label the rounded one, so 0.236 gives a bar of 23 and a label of "24%".
                    mDataBinding.z1Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getActivie_recovery()));
                    mDataBinding.z1Progress.setProgressText(fmtZonePer(bleRoute.routePower.getActivie_recovery()));
                    //L2
                    mDataBinding.tvZoneDesZ2.setText(MessageFormat.format("耐力 {0, number, integer}-{1, number, integer} w", (int) (bleRoute.routePower.getFtp() * 0.55) + 1, (int) (bleRoute.routePower.getFtp() * 0.75)));
                    mDataBinding.tvZoneTimeZ2.setText(formatZone(bleRoute.routePower.getZ2_time_ms()));
                    mDataBinding.z2Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z2Progress.setTextPositionPriority(0);
                                mDataBinding.z2Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    mDataBinding.z2Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getEndurance()));
                    mDataBinding.z2Progress.setProgressText(fmtZonePer(bleRoute.routePower.getEndurance()));
                    //L3
                    mDataBinding.tvZoneDesZ3.setText(MessageFormat.format("Tempo {0, number, integer}-{1, number, integer} w", (int) (bleRoute.routePower.getFtp() * 0.75) + 1, (int) (bleRoute.routePower.getFtp() * 0.89)));
                    mDataBinding.tvZoneTimeZ3.setText(formatZone(bleRoute.routePower.getZ3_time_ms()));
                    mDataBinding.z3Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z3Progress.setTextPositionPriority(0);
                                mDataBinding.z3Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    mDataBinding.z3Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getTempo()));
                    mDataBinding.z3Progress.setProgressText(fmtZonePer(bleRoute.routePower.getTempo()));
                    //L4
                    mDataBinding.tvZoneDesZ4.setText(MessageFormat.format("乳酸阈值 {0, number, integer}-{1, number, integer} w", (int) (bleRoute.routePower.getFtp() * 0.89) + 1, (int) (bleRoute.routePower.getFtp() * 1.05)));
                    mDataBinding.tvZoneTimeZ4.setText(formatZone(bleRoute.routePower.getZ4_time_ms()));
                    mDataBinding.z4Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z4Progress.setTextPositionPriority(0);
                                mDataBinding.z4Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    mDataBinding.z4Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getThreshold()));
                    mDataBinding.z4Progress.setProgressText(fmtZonePer(bleRoute.routePower.getThreshold()));
                    //L5
                    mDataBinding.tvZoneDesZ5.setText(MessageFormat.format("VO2max {0, number, integer}-{1, number, integer} w", (int) (bleRoute.routePower.getFtp() * 1.05) + 1, (int) (bleRoute.routePower.getFtp() * 1.2)));
                    mDataBinding.tvZoneTimeZ5.setText(formatZone(bleRoute.routePower.getZ5_time_ms()));
                    mDataBinding.z5Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z5Progress.setTextPositionPriority(0);
                                mDataBinding.z5Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    mDataBinding.z5Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getVo2max()));
                    mDataBinding.z5Progress.setProgressText(fmtZonePer(bleRoute.routePower.getVo2max()));
                    //L6
                    mDataBinding.tvZoneDesZ6.setText(MessageFormat.format("无氧能力 {0, number, integer} w+", (int) (bleRoute.routePower.getFtp() * 1.2) + 1));
                    mDataBinding.tvZoneTimeZ6.setText(formatZone(bleRoute.routePower.getZ6_time_ms()));
                    mDataBinding.z6Progress.setOnProgressChangedListener(new BaseRoundCornerProgressBar.OnProgressChangedListener() {
                        @Override
                        public void onProgressChanged(View progressBar, float current, boolean max, boolean fromUser) {
                            if (current > 83) {
                                mDataBinding.z6Progress.setTextPositionPriority(0);
                                mDataBinding.z6Progress.setTextProgressColor(ContextCompat.getColor(RunDetailNewActivity.this, R.color.white));
                            }
                        }
                    });
                    mDataBinding.z6Progress.setProgress(fmtZonePerProgress(bleRoute.routePower.getAnaerobic()));
                    mDataBinding.z6Progress.setProgressText(fmtZonePer(bleRoute.routePower.getAnaerobic()));

                }
            }

            // The cadence block is shown only with a positive average cadence. The maximum is read
            // unguarded in the same branch.
            mDataBinding.llCscDetail.setVisibility(View.GONE);
            if (curRoute.getAvaCandence() != null && curRoute.getAvaCandence() > 0) {
                mDataBinding.llCscDetail.setVisibility(View.VISIBLE);

                //平均踏频
                mDataBinding.tvAvgCscInRide.setText(String.valueOf((int) curRoute.getAvaCandence().floatValue()));
                mDataBinding.tvMaxCscInRide.setText(String.valueOf((int) curRoute.getMaxCadence().floatValue()));
            }

            // Total time is the wall-clock span from create to end date in hours, but never less
            // than the recorded sport time. For example, 09:00 to 11:30 gives 9000 s / 3600 = 2.5
            // h, while a sport time of 2.7 h would show 2.7.
            if (curRoute.getCreate_date() != null && curRoute.getEnd_date() != null) {
                long temp1 = Utils.getTimeStamp(curRoute.getCreate_date()) / 1000;
                long temp2 = Utils.getTimeStamp(curRoute.getEnd_date()) / 1000;
                float useTime = 0;
                if ((temp1 > 0) && (temp2 > 0) && (temp2 >= temp1)) {
                    useTime = (temp2 - temp1) / 3600.0f;//
                    if (useTime < curRoute.getSportTime_h()) {
                        useTime = curRoute.getSportTime_h();
                    }

                    //骑行总时长
                    mDataBinding.tvTotalTimeInRide.setText(Utils.formatHour(useTime));
                }
            }

            //平均速度、最大速度
            mDataBinding.tvAvgSpeedInRide.setText(formatData(S.formatStr1, curRoute.getAvaSpeed()));
            mDataBinding.tvMaxSpeedInRide.setText(formatData(S.formatStr1, curRoute.getMaxSpeed()));

            //海拔爬升
            mDataBinding.tvAltClimbupInRide.setText(formatData(S.formatStr, curRoute.getUpelevation()));

            //海拔落差
            mDataBinding.tvAltCreaseInRide.setText(formatData(S.formatStr, curRoute.getMaxAltitude() - curRoute.getMinAltitude()));

            //爬坡距离
            mDataBinding.tvAltCreaseDisInRide.setText(formatData(S.formatStr2,
                    curRoute.getUphill() / 1000.0));
        }
    }

    /**
     * Set only in the GPS chain's onNext. Share gating in initPopupWindow, showBottomMenu and the
     * screenshot observer requires it.
     */
    private boolean mLoadLatLngDataSuccess;

    /**
     * load GPS diff data
     */
    private void loadLatLngDiffData(Route localRoute, final List<LocationPoint> locList) {
        final Route route = localRoute;
        Observable.just(
                new LoadData(
                        route.getId() != null ? route.getId() : -1,
                        route.getRoute_id() != null ? route.getRoute_id() : -1,
                        4,
                        route.isMyRoute())
        ).observeOn(Schedulers.io())
                .flatMap(loadData -> {
                    Log.i("CZJ", "load local diff data");
                    return LoadSportDataBiz.loadLocalDiffData(loadData);
                })
                .flatMap(loadData -> {
                    // A cached result skips the network. Only a null data field triggers
                    // loadDiffPoint.
                    if (loadData.data != null) {
                        return Observable.just(loadData);
                    } else {
                        Log.i("CZJ", "load server diff data");
                        return LoadSportDataBiz.loadDiffPoint(loadData);
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMap(loadData -> {
                    Log.i("CZJ", "parse diff data");
                    return LoadSportDataBiz.dealGPSData(locList, loadData, route);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // gpsLocReady is set on completion and on error too, so the spinner and
                        // team placement are not blocked by a failed download.
                        gpsLocReady = true;
                        showProgressDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("CZJ", "load GPS diff data error: " + (e != null && e.getMessage() != null ? e.getMessage() : ""));
                        gpsLocReady = true;
                        showProgressDialog(false);
                    }

                    @Override
                    public void onNext(Boolean hasDealData) {
                        gpsLocReady = true;
                        mLoadLatLngDataSuccess = true;

                        if (teamData.canDealData()) {
                            TeamDataBiz.dealTeamMembLacation(teamData.memberList, locList);
                            updateTeamView();
                        }

                        // The line is drawn 3 s later and only when the diff data was processed.
                        // This call goes through canDraw(), so it does not draw a second time.
                        if (hasDealData) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Log.i("LZH", "划线1");
                                    if (canDraw()) {
                                        drawRecordsLine(locList);
                                    }
                                }
                            }, 3000);
                        }

                    }
                });
    }


    /**
     * Uses the same cache-then-server pattern as the GPS chain, but with type code 5 and
     * loadDiffPoint2. dealAltitudeData emits whether it revised the route's altitude figures, and
     * only a true result refreshes the summary.
     */
    private void loadAltDiffData(Route localRoute) {
        final Route route = localRoute;

        Observable.just(
                new LoadData(
                        route.getId() != null ? route.getId() : -1,
                        route.getRoute_id() != null ? route.getRoute_id() : -1,
                        5,
                        route.isMyRoute()))
                .observeOn(Schedulers.io())
                .flatMap(LoadSportDataBiz::loadLocalDiffData)
                .flatMap(new Func1<LoadData, Observable<LoadData>>() {
                    @Override
                    public Observable<LoadData> call(LoadData loadData) {
                        if (loadData.data != null) {
                            return Observable.just(loadData);
                        } else {
                            return LoadSportDataBiz.loadDiffPoint2(loadData);
                        }
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMap(loadData -> LoadSportDataBiz.dealAltitudeData(loadData, route))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        hasLoadAltitudeData = true;
                        showProgressDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hasLoadAltitudeData = true;
                        Log.i("ygb", "rundetailnew--onerroe");
                        showProgressDialog(false);
                    }

                    @Override
                    public void onNext(Boolean hasReviseAlt) {
                        hasLoadAltitudeData = true;
                        mLoadAltitudeDataSuccess = true;

                        Log.i("CZJ", "route----33333:" + route.toString());

                        if (hasReviseAlt) {
                            updateRouteView(route);
                        }
                    }
                });
    }


    /**
     * Fetches chart samples only when the route has a server id of 0 or more. handleChartData then
     * fills chartData and builds the four charts on the main thread.
     */
    private void loadChartJsonData(final Route route, final ChartData chartData) {
        if (route.getRoute_id() != null && route.getRoute_id() >= 0) {
            Observable.just(route)
                    .subscribeOn(Schedulers.io())
                    .flatMap(route1 -> LoadSportDataBiz.loadChartData(route1.getRoute_id()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            hasLoadChartData = true;
                            showProgressDialog(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            hasLoadChartData = true;
                            showProgressDialog(false);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            hasLoadChartData = true;
                            mLoadChartDataSuccess = true;
                            handleChartData(jsonObject, route, bleRoute);
                        }
                    });
        }

    }

    private void initMap() {

        customMapStyleOptions = new CustomMapStyleOptions();
        setMapCustomStyleFile();
        //初始化路径线
        solidLine.setColor(getResources().getColor(R.color.v4_orange_fill));
        solidLine.setWidth(15);
        solidLine.setDottedLine(false);
        solidLine.setzIndex(100);
        dottedLine.setColor(getResources().getColor(R.color.v4_orange_fill));
        dottedLine.setWidth(15);
        dottedLine.setDottedLine(true);
        dottedLine.setzIndex(100);

        mDataBinding.mapView.mMap.setMarkerClickListener(marker -> {
            String title = marker.getTitle();
            // Per-km markers and markers without a title swallow the click. Start and end markers
            // have an empty title and return false, leaving the map's default click handling.
            if (title == null || title.equals("perkm")) {
                return true;
            }

            if (title.equals("")) {
                return false;
            }

            // Live markers carry their index from updataLiveView as the snippet, which the live
            // list screen receives as "position".
            String position = marker.getSnippet();
            Intent intent = new Intent(RunDetailNewActivity.this, RunDetailLiveListActivity.class);
            intent.putExtra("position", position);

            switch (routeType) {

                // 自己的本地运动
                case nativeroute:

                    //是否上传服务器
                    if (route.getFlag() != null && route.getFlag().equals("1")) {
                        intent.putExtra("type", "my_server");
                        if (route.getRoute_id() != null && route.getRoute_id() > 0) {
                            intent.putExtra("route_id", String.valueOf(route.getRoute_id()));
                        }
                        intent.putExtra("route_index", String.valueOf(route.getId()));
                    } else {
                        intent.putExtra("type", "my_local");
                        if (route.getRoute_id() != null && route.getRoute_id() > 0) {
                            intent.putExtra("route_id", String.valueOf(route.getRoute_id()));
                        }
                        intent.putExtra("route_index", String.valueOf(route.getId()));
                    }

                    break;
                case unsyncroute:
                    intent.putExtra("type", "my_server");
                    intent.putExtra("route_id", String.valueOf(route.getRoute_id()));

                    break;
                // 别人的运动
                case otherroute:
                    intent.putExtra("type", "other_server");
                    intent.putExtra("route_id", String.valueOf(route.getRoute_id()));
                    break;
            }
            startActivityForResult(intent, REQUEST_LIVE);

            return true;
        });


        mDataBinding.mapView.setOnMapListener(new IrMapView.OnMapListener() {

            @Override
            public void onMapReady() {
                mDataBinding.mapView.mMap.setZoomControlsEnabled(false);
            }

            @Override
            public void onMapLoaded() {

                // isMapLoaded is set first so that the canDraw check below and addLiveMarkersToMap
                // can proceed.
                isMapLoaded = true;

                ((AMapView) mDataBinding.mapView.getMap())
                        .getMap()
                        .setCustomMapStyle(customMapStyleOptions);

                mDataBinding.mapView.mMap.setMapBasicType(1); //普通地图

                // The draw happens here when the GPS points arrived before the map finished
                // loading.
                if (canDraw()) {

                    Log.i("LZH", "划线2");
                    drawRecordsLine(locList);
                }

                // Adds live markers that were prepared while the map was still loading.
                addLiveMarkersToMap();
            }
        });

        mDataBinding.mapView.mMap.setInfoWindowClickListener(marker -> {
            mDataBinding.mapView.mMap.hideInfoWindow(marker);
        });

        mDataBinding.mapView.mMap.setInfoWindowAdapter(marker -> {
            // Markers with an empty snippet, such as the per-km ones, get no custom info-window
            // view. Others show their snippet in the standard view from MapUtils.
            if (marker.getSnippet().trim().length() == 0) {
                return null;
            } else {
                return MapUtils.getStarndardInfoWindowView(RunDetailNewActivity.this, marker.getSnippet());
            }
        });
    }

    /**
     * synchronized with updataLiveView and refreshLiveView, which replace liveMarkerList. It adds
     * every marker that has options and has not been drawn, then marks it drawn so later calls
     * skip it. It does nothing until the map has loaded.
     */
    private synchronized void addLiveMarkersToMap() {

        if (liveMarkerList == null || liveMarkerList.size() <= 0 || !isMapLoaded) return;

        for (LiveMarker liveMarker : liveMarkerList) {
            if (liveMarker.getOptions() != null && !liveMarker.isHasDraw()) {
                mDataBinding.mapView.mMap.addMarker(liveMarker.getOptions());
                liveMarker.setHasDraw(true);
            }
        }
    }

    private void setMapCustomStyleFile() {
        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets()
                    .open("style.data");
            // The buffer is sized by available(), and the whole asset is read in one read call. A
            // missing asset only logs, and the map keeps its default style.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            if (customMapStyleOptions != null) {
                customMapStyleOptions.setStyleData(b);
            }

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

    private SPolygonOptions sPolygonOptions;

    /**
     * 显示地图背景
     *
     * @param show
     */
    private void showMapBg(boolean show) {

        if (show) {
            mDataBinding.mapView.mMap.removePolygon(sPolygonOptions);
        } else {
            mDataBinding.mapView.mMap.addPolygon(sPolygonOptions);
        }
    }

    private void showBottomMenu() {

        // Item 2 is added only when the route is shareable and the chart, GPS and route loads
        // succeeded; the altitude flag is not required here. The click handler tells items apart
        // by view id.
        int[] menuItems = new int[]{0, 1, 3};
        if (mShareShouldVisible && mLoadChartDataSuccess && mLoadLatLngDataSuccess && mLoadRouteDataSuccess) {
            menuItems = new int[]{0, 1, 2, 3};
        }
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(this, menuItems);
        bottomMenuDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.edit_tv:
                        // 跳转到编辑页面
                        Intent intent = new Intent(RunDetailNewActivity.this, RunDetailEditV4Activity.class);

                        if (route.getId() != null) {
                            intent.putExtra("route_index", route.getId());
                        }

                        if (route.getRoute_id() != null) {
                            intent.putExtra("route_id", route.getRoute_id());
                        }

                        if (route.getEquipment_id() != null) {
                            intent.putExtra("equipment_id", route.getEquipment_id());
                        }

                        if (route.getEquipment() != null) {
                            if (route.getEquipment().getId() > 0) {
                                intent.putExtra("equipment_id", route.getEquipment().getId());
                            }
                            if (route.getEquipment().getName() != null) {
                                intent.putExtra("equipment_name", route.getEquipment().getName());
                            }
                            if (route.getEquipment().getLogo() != null) {
                                intent.putExtra("bikeImage_path", route.getEquipment().getLogo());
                            }
                            if (route.getEquipment().getDistance() >= 0) {
                                intent.putExtra("bikeDistance", route.getEquipment().getDistance());
                            } else {
                                intent.putExtra("bikeDistance", (double) 0);

                            }
                        }
                        intent.putExtra("is_commute", route.getIs_commute());
                        intent.putExtra("title", route.getName());
                        intent.putExtra("visible_Type", route.getVisibleType());
                        intent.putExtra("sport_type", route.getSport_type());
                        intent.putExtra("route_remark", route.getRoute_remark());
                        // Same extras as the popup's edit item, plus source = 0.
                        intent.putExtra("source", 0);
                        startActivityForResult(intent, REQUEST_EDIT_ROUTE);
                        break;

                    case R.id.feedback_tv:
                        // 跳转到报告错误页面
                        Intent bugintent = new Intent(RunDetailNewActivity.this, BugPublishActivity.class);
                        bugintent.putExtra("title", route.getName());
                        bugintent.putExtra("id", "" + route.getRoute_id());

                        startActivity(bugintent);
                        break;
                    case R.id.share_tv:
                        shareRide(null);
                        break;

                    case R.id.delete_tv:
                        MyLogger.d("rgth", "delete");
                        BottomDeleteDialog deleteDialog = new BottomDeleteDialog(RunDetailNewActivity.this, R.style.ActionSheetDialogStyle);
                        deleteDialog.setMenuListener(new BottomDeleteDialog.DialogOnClickListener() {
                            @Override
                            public void onMenu1Click(View view, Dialog dialog) {
                                dialog.dismiss();

                                // A server id other than -1 deletes on the server, then its local
                                // copy and points, and finishes on success. Otherwise the local route and its BLE cadence,
                                // heart-rate and speed rows, keyed by route_index, are deleted.
                                if (route.getRoute_id() != null && route.getRoute_id() != -1) {
                                    LogUtil.i("RunDetailNewActivity_start delete routeId=" + route.getRoute_id());

                                    // deleteRoute reports through a callback. On success the local
                                    // record and route row go and the screen closes. On failure
                                    // only the error tip shows and the screen stays.
                                    SportDetailBiz.deleteRoute(route.getRoute_id(), (success, e) -> {
                                        if (success) {
                                            if (route.getId() != null) {
                                                dbClient.deleteRecord(route.getId(), dbClient.getSQLiteDatabase());
                                            }
                                            dbClient.deleteRouteFromRouteId(route.getRoute_id(), dbClient.getSQLiteDatabase());
                                            toastWithIconSuccess(R.string.RunDetailActivity_49);
                                            // Both the IrBus and EventUtils buses receive the
                                            // deletion notice. The local branch below posts the
                                            // same pair, but with the local id.
                                            IrBus.getInstance().post(new RouteEvent(3, route.getRoute_id()));
                                            EventUtils.post(new EventMessage<>(1003));

                                            finish();
                                        } else {
                                            ErrorTipsUtils.errorTips(e);
                                        }
                                    });
                                } else {
                                    LogUtil.i("RunDetailNewActivity_start delete routeIndex=" + route.getId());

                                    dbClient.deleteRoute(route.getId(), dbClient.getSQLiteDatabase());
                                    //删除对应的数据
                                    DataSupport.deleteAll(BleCadence.class, "route_index = ? ", String.valueOf(route.getId()) + "");
                                    DataSupport.deleteAll(BleHeartrate.class, "route_index = ? ", String.valueOf(route.getId()) + "");
                                    DataSupport.deleteAll(BleSpeed.class, "route_index = ? ", String.valueOf(route.getId()) + "");

                                    IrBus.getInstance().post(new RouteEvent(3, route.getId()));
                                    EventUtils.post(new EventMessage<>(1003));

                                    finish();
                                }
                            }

                            @Override
                            public void onMenu2Click(View view, Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two menu
                        // buttons.
                        deleteDialog.setCancelable(false);
                        deleteDialog.show();

                        break;
                }

            }
        });
        bottomMenuDialog.show();
    }

    private void initNav() {
        // Pushes the toolbar below the transparent status bar. The menu entry is shown only for
        // owned routes, and updateRouteView may show it later for some route types.
        BarUtils.addMarginTopEqualStatusBarHeight(mDataBinding.toolbar);
        if (myRoute) {//自己的运动，显示编辑、反馈等菜单入口
            mDataBinding.toolbarTitleSubIv.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarTitleSubIv.setVisibility(View.GONE);
        }

        mDataBinding.toolbarBackIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }

        });
        mDataBinding.toolbarTitleSubIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showBottomMenu();
            }
        });

    }

    /**
     * draw GPS records line
     */
    private void drawRecordsLine(List<LocationPoint> source) {

        Log.i("CZJ", "draw line");
        // The flag is set before any check, so even an empty track counts as drawn and later
        // triggers do nothing.
        hasDrawLine = true;

        // A hidden route gets an opaque grey cover over the whole map at z-index 50. That is above
        // the background cover (49) but below the track (100).
        if (!route.isVisible()) {
            //遮罩
            Log.i("CZJ", "draw line11111111111");

            mDataBinding.mapView.mMap
                    .addPolygon(new SPolygonOptions()
                            .setPoints(
                                    Arrays.asList(
                                            new LocationPoint(85.0f, -179.0f),
                                            new LocationPoint(85.0f, 179.0f),
                                            new LocationPoint(0.0f, 179.0f),
                                            new LocationPoint(-85.0f, 179.0f),
                                            new LocationPoint(-85.0f, -179.0f),
                                            new LocationPoint(0.0f, -179.0f)
                                    ))
                            .setFillColor(Color.argb(255, 200, 200, 200))
                            .setzIndex(50)
                            .setStrokeWidth(0)
                    );
        }

        // With no points, no markers or line are added, and the spinner gets its usual completion
        // check.
        if (source == null || source.size() <= 0) {
            showProgressDialog(false);
            return;
        }

        Log.i("CZJ", "draw line2222222222222");
        if (route.getSport_type() != null && route.getSport_type().equals("1")) {
            solidLine.setColor(getResources().getColor(R.color.v4_orange_fill));
            dottedLine.setColor(getResources().getColor(R.color.v4_orange_fill));
        }

        {
            //起点标记
            SMarkerOptions startMarker = new SMarkerOptions();
            // The start and end markers take the first and last raw points, not the simplified
            // ones, and have empty titles so their taps open the snippet info window.
            mDataBinding.mapView.mMap
                    .addMarker(
                            startMarker
                                    .setPosition(source.get(0))
                                    .setTitle("")
                                    .setSnippet(getString(R.string.sniper_start))
                                    .setIcon_resource(R.drawable.icon_start_point));
            //终点标记
            SMarkerOptions endMarker = new SMarkerOptions();
            mDataBinding.mapView.mMap
                    .addMarker(
                            endMarker.setPosition(source.get(source.size() - 1))
                                    .setTitle("")
                                    .setSnippet(getString(R.string.sniper_end))
                                    .setIcon_resource(R.drawable.icon_end_point));
        }

        // positionsPerKm is a JSON array of objects holding lat, lng and dis. Each sampled entry
        // becomes a small bitmap marker labelled with its dis value.
        String pathData = route.getPositionsPerKm();
        if (pathData != null && !pathData.equals("")) {
            try {
                int width = DensityUtil.dip2px(16);
                int height = DensityUtil.dip2px(16);
                JSONArray ja = JSONArray.parseArray(pathData);
                //按间隔提取点，间隔为总数的 1/500，至少为 1
                int div = ja.size() / 500;
                // With 1234 entries, div is 2 and indices 0, 2, 4 … are used. With 120 entries,
                // 120 / 500 is 0, so div becomes 1 and every entry is used.
                if (div <= 0) {
                    div = 1;
                }
                for (int i = 0; i < ja.size(); i += div) {
                    JSONObject jparent = ja.getJSONObject(i);
                    LocationPoint point = new LocationPoint(jparent.getDouble("lat"), jparent.getDouble("lng"));

                    RelativeLayout marker_content;

                    marker_content = (RelativeLayout) getLayoutInflater().inflate(R.layout.marker_distance, null);
                    ((TextView) marker_content.findViewById(R.id.tv_distance)).setText((String.valueOf(jparent.getIntValue("dis"))));

                    // The inflated view is measured and laid out at 16 × 16 dp so the drawing
                    // cache can turn it into the marker bitmap.
                    marker_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    marker_content.layout(0, 0, width, height);

                    marker_content.setDrawingCacheEnabled(true);
                    SMarkerOptions perKmMarker = new SMarkerOptions()
                            .setPosition(point)
                            .setBm(marker_content.getDrawingCache(true))
                            .setTitle("perkm")
                            .setSnippet("")
                            .setAnchorX(0.5f)
                            .setAnchorY(0.5f)
                            .setVisible(false);
                    routeMarkers.add(perKmMarker);
                    //里程标记
                    mDataBinding.mapView.mMap
                            .addMarker(
                                    perKmMarker
                            );
                }
            } catch (Exception e) {
                // A malformed array stops the per-km markers at that point, but the track is still
                // drawn below.
                LogUtil.e(e, "#RunDetailNewActivity_drawRecordsLine()#");
            }

        }

        // 应用压缩算法简化线
        TraceSimplifier simplifier = new TraceSimplifier();
        // TraceSimplifier reduces the points with a tolerance of 10.0 before colouring and
        // drawing.
        List simplePoints = simplifier.simplify(source, 10.0);

        // 数据简化颜色赋值
        ArrayList colorValues = createColorValues(simplePoints);

        mDataBinding.mapView.drawLine(colorValues, simplePoints, 0);
        //更新边界
        routeBounds = mDataBinding.mapView.mMap.getRouteLatLngBounds();

        //缩放到数据表区域
        zoomToDataPannel();

        // The search overlay is pinned at the current screen position of the last simplified
        // point. Its label is that point's cumulative distance divided by 1000, so 45678 m formats
        // from 45.678. The overlay is then left INVISIBLE.
        Point point = mDataBinding.mapView.mMap.toScreenLocation((IGeoPoint) simplePoints.get(simplePoints.size() - 1));
        mDataBinding.ivSearchpoint.setVisibility(View.VISIBLE);
        mDataBinding.tvSearchDistance.setText(String.format(S.formatStr2 + " km", ((LocationPoint) simplePoints.get(simplePoints.size() - 1)).getSumDistance() / 1000.0));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.rlSearchOverlay.getLayoutParams();
        layoutParams.leftMargin = point.x;
        layoutParams.topMargin = point.y;
        mDataBinding.rlSearchOverlay.setLayoutParams(layoutParams);

        mDataBinding.rlSearchOverlay.setVisibility(View.INVISIBLE);
        // Fades the map shadow from 1 to 0 over 300 ms, then removes it from layout.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener((animation) -> {

            float alpha = (Float) animation.getAnimatedValue();
            mDataBinding.ivMapshadow.setAlpha(alpha);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDataBinding.ivMapshadow.setVisibility(View.GONE);
            }
        });
        animator.setDuration(300);
        animator.start();

        // Releases the spinner once the track is drawn, subject to the same all-flags check.
        showProgressDialog(false);
    }

    /**
     * Binary search over cumulative distance in locList, returning the index nearest searchDis.
     * For distances [0, 100, 250, 400] and a search of 180, the loop ends with start = 2; 180 −
     * 100 = 80 is more than 250 − 180 = 70, so it returns 2. A search past the end returns the
     * last index, and an empty list returns 0.
     */
    private int searchGps(double searchDis) {
        if (locList == null || locList.size() == 0) {
            return 0;
        }
        int start = 0, end = locList.size() - 1;
        //注意：一定要加上start<end的判断，否则start，end会越界
        while (start < end) {
            int mid = (start + end) / 2;
            double midVal = locList.get(mid).getSumDistance();
            if (searchDis < midVal)
                end = mid - 1;
            else if (searchDis > midVal)
                start = mid + 1;
            else
                return mid;
        }
        //注意：最后要判断当前的输入参数与start所在的node值
        if (searchDis > locList.get(start).getSumDistance()) {
            if (locList.size() > start + 1) {
                if (locList.get(start + 1).getSumDistance() - searchDis > searchDis - locList.get(start).getSumDistance()) {
                    return start;
                } else {
                    return start + 1;
                }
            } else {
                return start;
            }
        } else if (start > 0) {
            //searchDis - (start - 1)的距离，与start - searchDis距离相比
            if (searchDis - locList.get(start - 1).getSumDistance() > locList.get(start).getSumDistance() - searchDis) {
                return start;
            } else {
                return start - 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * synchronized with the other live-marker methods. It filters out end-of-sport posts, removes
     * markers already on the map, rebuilds liveMarkerList from live_data, and adds whatever is
     * ready. Server thumbnails arrive later through updateLiveView.
     */
    private synchronized void updataLiveView(List<Live> live_data, boolean show) {
        Log.i("CZJ", "updata live view");
        if (live_data == null || live_data.size() <= 0) {
            return;
        }
        if (show) {
            mDataBinding.rlShowlive.setVisibility(View.VISIBLE);
        }
        // An explicit iterator allows removing end-of-sport posts during the loop without a
        // ConcurrentModificationException. Their content is kept on the route as the end-live
        // text.
        for (Iterator<Live> it = live_data.iterator(); it.hasNext(); ) {
            Live live = it.next();

            if("1".equals(live.getIsEndSportLive())) {
                route.setEnd_Live_Content(live.getContent());
                it.remove();
            }
        }

        // Drawn markers are removed and the list replaced. Before the map has loaded, nothing
        // has been drawn to remove.
        if (liveMarkerList != null && liveMarkerList.size() > 0) {
            // Only markers flagged as drawn are removed from the map. Before the map loads nothing
            // is flagged, and the list is simply replaced.
            for (LiveMarker liveMarker : liveMarkerList) {
                if (liveMarker.getOptions() != null && liveMarker.isHasDraw()) {
                    mDataBinding.mapView.mMap.removeMarker(liveMarker.getOptions());
                }
            }

            liveMarkerList = new ArrayList<>();
        }

        // marker_id is the post's index in the filtered list, so it keeps pointing at the right
        // post even when posts without a picture get no marker.
        for (int i = 0; i < live_data.size(); i++) {
            Live live = live_data.get(i);

            // Each marker view is laid out at 42 × 44.33 dp before its bitmap is taken.
            final int picwidth = DensityUtil.dip2px(42);
            final int picheigth = DensityUtil.dip2px(44.33f);

            if (live.getLatitude() != null && live.getLongitude() != null) {
                LocationPoint point = new LocationPoint(
                        live.getLatitude(),
                        live.getLongitude());

                // A local post shows a 200 × 200 video thumbnail when it has a video path.
                // Otherwise it shows its first stored photo. With neither, or when decoding fails,
                // it gets no marker.
                if (live.isLocaldata()) { // 没有上传的直播信息
                    List photos = LiveAttach.getLiveImages(live.getId());

                    // 视频缩略图
                    if (live.getVideo_path() != null) {
                        String marker_id = "" + i;
                        Bitmap b = BitmapDeal.getVideoThumbnail(live.getVideo_path(), 200, 200);
                        if (b != null) {
                            // A LiveMarker slot is added only once the bitmap exists, so slot
                            // positions need not match marker_id.
                            liveMarkerList.add(new LiveMarker());
                            View marker_content = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
                            AsynImageView iv_path = (AsynImageView) marker_content.findViewById(R.id.iv_photo);
                            iv_path.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            iv_path.setImageBitmap(b);

                            marker_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            marker_content.layout(0, 0, picwidth, picheigth);

                            marker_content.setDrawingCacheEnabled(true);
                            SMarkerOptions liveMarker = new SMarkerOptions()
                                    .setPosition(point)
                                    .setBm(marker_content.getDrawingCache(true))
                                    .setTitle("live_offline_video")
                                    .setSnippet(marker_id)
                                    .setAnchorX(0.5f)
                                    .setAnchorY(1.0f)
                                    .setVisible(show);
                            liveMarkerList.get(liveMarkerList.size() - 1).setOptions(liveMarker);
                        }
                    } else if (photos != null && photos.size() > 0) {
                        // 相册展示第一张图片，有视频展示视频。
                        String marker_id = "" + i;

                        // Local photo attachments come back as raw byte arrays, and only the first
                        // one is decoded.
                        byte[] bytes = (byte[]) photos.get(0);

                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        if (bitmap != null) {

                            // The decoded photo is resized through BitmapDeal to 200 before it
                            // goes into the marker view.
                            Bitmap b = BitmapDeal.reSizeByThumbnailUtils(bitmap, 200);

                            if (b != null) {
                                liveMarkerList.add(new LiveMarker());

                                View marker_content = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
                                AsynImageView iv_path = (AsynImageView) marker_content.findViewById(R.id.iv_photo);
                                iv_path.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv_path.setImageBitmap(b);

                                marker_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                marker_content.layout(0, 0, picwidth, picheigth);

                                marker_content.setDrawingCacheEnabled(true);
                                SMarkerOptions liveMarker = new SMarkerOptions()
                                        .setPosition(point)
                                        .setBm(marker_content.getDrawingCache(true))
                                        .setTitle("live_offline_photo").setSnippet(marker_id)
                                        .setAnchorX(0.5f)
                                        .setAnchorY(1.0f)
                                        .setVisible(show);
                                liveMarkerList.get(liveMarkerList.size() - 1).setOptions(liveMarker);
                            }
                        }
                    }

                } else {// 从服务端下载的直播信息
                    if (live.getThumbnail_path() != null) {
                        String marker_id = String.valueOf(i);
                        final View marker_content = LayoutInflater.from(this).inflate(R.layout.mapmarker_livephoto_rundetail, null);
                        AsynImageView iv_path = (AsynImageView) marker_content.findViewById(R.id.iv_photo);

                        // The slot is reserved before the asynchronous download. finalMarkerIndex
                        // records where updateLiveView must put the options, and
                        // addLiveMarkersToMap skips the slot while its options are null.
                        liveMarkerList.add(new LiveMarker());
                        final int finalMarkerIndex = liveMarkerList.size() - 1;

                        // The thumbnail loads asynchronously and is handled on the main thread. A
                        // failed download only logs, which leaves the reserved slot empty.
                        PhotoTool.getBitmap(live.getThumbnail_path())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new UpdateLiveViewAction(this, iv_path, marker_content, picwidth, picheigth, point, marker_id, show, finalMarkerIndex), new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        LogUtil.e(throwable, "#RunDetailNewActivity_updataLiveView() error:url=" + live.getThumbnail_path() + "#");
                                    }
                                });
                    }

                }
            }
        }

        // Adds the local markers built above. Server thumbnails add their own markers when they
        // arrive.
        addLiveMarkersToMap();
    }

    /**
     * Draws one server live marker once its thumbnail arrives (UpdateLiveViewAction calls it with
     * the emitted bitmap): the slot reserved at finalMarkerIndex gets its options.
     */
    void updateLiveView(AsynImageView iv_path, View marker_content, int picwidth, int picheigth, LocationPoint point, String marker_id, boolean show, int finalMarkerIndex, Bitmap bitmap) {
        // Same measure, layout and drawing-cache steps as the local markers. The resulting bitmap
        // becomes the marker image, anchored at bottom centre.
        iv_path.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_path.setImageBitmap(bitmap);

        marker_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker_content.layout(0, 0, picwidth, picheigth);

        marker_content.setDrawingCacheEnabled(true);
        SMarkerOptions liveMarker = new SMarkerOptions()
                .setPosition(point)
                .setBm(marker_content.getDrawingCache(true))
                .setTitle("live_online_photo_video")
                .setSnippet(marker_id)
                .setAnchorX(0.5f)
                .setAnchorY(1.0f)
                .setVisible(show);

        // Fills the reserved slot and triggers drawing. addLiveMarkersToMap does nothing until the
        // map has loaded.
        liveMarkerList.get(finalMarkerIndex).setOptions(liveMarker);
        addLiveMarkersToMap();
    }

    /**
     * 收藏
     */
    private void favRoute(String routeId) {
        // Posts routeId to the favourite service. Only a JSON reply with success = true marks the
        // route collected and switches the popup text. A reply without a success field, or a
        // transport failure, shows the failure toast.
        String path = "services/mobile/favoriteRoute.shtml";
        HTTPUtils.httpPost(path, new ResultJSONListener() {

            @Override
            public void getJSON(org.json.JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.RunDetailActivity_51);
                        route.setCollect(true);

                        ((TextView) popupWindow.getContentView().findViewById(R.id.tv_fav)).setText(R.string.cancal2);
                    }
                } catch (JSONException e) {
                    ToastUtil.show(R.string.RunDetailActivity_52);
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                ToastUtil.show(R.string.RunDetailActivity_52);
                super.getException(e);
            }
        }, new BNVP("routeId", routeId));
    }

    /**
     * 取消收藏
     */
    private void cancelFavRoute(String route_id) {
        // Mirror of favRoute for removal. Success clears isCollect and restores the popup text,
        // and a failure shows its own toast.
        String path = "services/mobile/cancelFavoriteRoute.shtml";
        HTTPUtils.httpPost(path, new ResultJSONListener() {

            @Override
            public void getJSON(org.json.JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.RunDetailActivity_53);
                        route.setCollect(false);
                        ((TextView) popupWindow.getContentView().findViewById(R.id.tv_fav)).setText(R.string.shoucang1);
                    }
                } catch (JSONException e) {
                    ToastUtil.show(R.string.RunDetailActivity_54);
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                ToastUtil.show(R.string.RunDetailActivity_54);
                super.getException(e);
            }
        }, new BNVP("routeId", route_id));

    }

    /**
     * 刷新活动点显示
     */
    private synchronized void refreshLiveView() {

        // Called after the live list returns RESULT_OK. Drawn markers are removed only when the
        // map has loaded. The local posts are then re-read and shown as visible, and server posts
        // are fetched again.
        if (liveMarkerList != null && isMapLoaded) {
            for (int i = 0; i < liveMarkerList.size(); i++) {
                LiveMarker liveMarker = liveMarkerList.get(i);
                if (liveMarker.getOptions() != null && liveMarker.isHasDraw()) {
                    mDataBinding.mapView.mMap.removeMarker(liveMarker.getOptions());
                }
            }
            liveMarkerList = new ArrayList<>();
        }

        liveListData = dbClient.searchRouteLiveFromRouteIndex(route.getId(), dbClient.getSQLiteDatabase());
        updataLiveView(liveListData, true);
        loadUploadedLiveData();
    }

    private void showProgressDialog(boolean show) {
        // Showing is unconditional. Hiding waits for all four load flags, so with the chart done
        // but the route still loading the spinner stays.
        if (show) {
            mDataBinding.pbLoading.setVisibility(View.VISIBLE);
        } else if (hasLoadRouteData && gpsLocReady && hasLoadChartData && hasLoadAltitudeData) {
            mDataBinding.pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when r2 lies inside r1 horizontally (left ≤, right ≥), with the vertical test
     * reversed: r1.top ≥ r2.top and r1.bottom ≤ r2.bottom. For example, r1 (0, 10, 10, 0) contains
     * r2 (2, 8, 8, 2).
     */
    private boolean containRect(RectF r1, RectF r2) {
        if (r1.left > r2.left || r1.right < r2.right || r1.top < r2.top || r1.bottom > r2.bottom) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Loads one member's track from the server with type code 4 and the member's route id, marks
     * the member loaded, and parses the points into the member's own list on the computation
     * scheduler.
     */
    private Observable<Boolean> loadTeamMembers(final TeamMember teamMember) {

        final LoadData loadData = new LoadData(0, teamMember.getRouteId(), 4, false);

        return LoadSportDataBiz.loadDiffPoint(loadData)
                .observeOn(Schedulers.computation())
                .flatMap(new Func1<LoadData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(LoadData loadedData) {
                        teamMember.setHasLoaded(true);
                        return LoadSportDataBiz.dealGPSData(teamMember.getLocList(), loadData, route);
                    }
                });
    }

    private void updateTeamView() {
        // Draws every team member's view into rlMembercontainer, using the locations
        // dealTeamMembLacation has already matched against the rider's track.
        TeamDataBiz.addTeamMemberView(RunDetailNewActivity.this, teamData.memberList, mDataBinding.rlMembercontainer);
    }


    @Override
    public void onBackPressed() {
        if (!isBigMap) {
            if (isScreenShoting) {
                isScreenShoting = false;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void finish() {
        // Pending loader requests are cancelled first, so callbacks from them do not run against a
        // closing screen. This covers every path that closes the screen, including the delete
        // path.
        LoadSportDataBiz.cancleHttpRequest();

        if (hasEditRoute || hasChangeRouteStatus) {//返回值
            Intent intent = new Intent();
            intent.putExtra("refresh_list", true);
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GuestBiz sees every result first, before the codes below are checked.
        GuestBiz.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A route with a local id refreshes its live markers in place. A route with neither id
            // recreates the activity. A server-only route changes nothing here.
            if (requestCode == REQUEST_LIVE) {// 直播
                if (route.getId() != null) {
                    refreshLiveView();
                } else if (route.getRoute_id() == null) {
                    recreate();
                }
            } else if (requestCode == REQUEST_EDIT_ROUTE) {// 编辑运动
                // Editable fields are reloaded from the database before the reply extras, so the
                // extras take precedence. When both are present, bikeDescription overwrites the
                // name set from bikeName.
                dbClient.getRouteEditableInfo(route);
                if (route.getEquipment() == null) {
                    route.setEquipment(new Equipment());
                    Log.e("TAG", "setEquipment111111111111");
                }
                if (data != null) {
                    if (data.hasExtra("bikeId")) {
                        route.getEquipment().setId(data.getIntExtra("bikeId", -1));
                    }

                    if (data.hasExtra("bikeName")) {
                        route.getEquipment().setName(data.getStringExtra("bikeName"));
                    }

                    if (data.hasExtra("bikeDescription")) {
                        route.getEquipment().setName(data.getStringExtra("bikeDescription"));
                    }

                    if (data.hasExtra("bikeImage_path")) {
                        route.getEquipment().setLogo(data.getStringExtra("bikeImage_path"));
                    }

                    if (data.hasExtra("bikeDistance")) {
                        route.getEquipment().setDistance(data.getDoubleExtra("bikeDistance", 0));
                    }

                    if (data.hasExtra("title")) {
                        route.setName(data.getStringExtra("title"));
                    }

                    if (data.hasExtra("route_remark")) {
                        route.setRoute_remark(data.getStringExtra("route_remark"));
                    }

                    if (data.hasExtra("sportType")) {
                        route.setSport_type(data.getStringExtra("sportType"));
                    }

                    if (data.hasExtra("visibleType")) {
                        route.setVisibleType(data.getIntExtra("visibleType", 0));
                    }
                    if (data.hasExtra("is_commute")) {
                        route.setIs_commute(data.getIntExtra("is_commute", 0));
                    }

                    // Read under the key as spelled here. getStringExtra returns null when the key
                    // is absent, which clears the route's random key.
                    route.setRandomkey(data.getStringExtra("randmokey"));
                }
                Log.i("CZJ", "route----444444:" + route.toString());
                updateRouteView(route);

                hasEditRoute = true;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle as the activity state.
        mDataBinding.mapView.mMap.onMapSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // The pause flag is updated before super and the map's own lifecycle call, and the
        // screenshot observer reads it.
        activityOnPause = false;
        super.onResume();
        mDataBinding.mapView.mMap.onMapResume();
    }

    @Override
    public void onPause() {
        activityOnPause = true;
        super.onPause();
        mDataBinding.mapView.mMap.onMapPause();
    }

    /**
     * nativeroute is an owned route stored only on the device and read from the database.
     * unsyncroute is an owned route loaded from the server. otherroute is another user's route
     * loaded from the server.
     */
    private enum RouteType {
        nativeroute, unsyncroute, otherroute
    }

    /**
     * Uses Locale.CHINA so the decimal separator is a point. For example, formatData("%.0f",
     * 245.6) gives "246".
     */
    public static String formatData(String pattern, double item) {
        return String.format(Locale.CHINA, pattern, item);
    }

    /**
     * Converts a fraction to a rounded percent string: 0.234 gives "23%".
     */
    public static String fmtZonePer(double precent) {
        return formatData("%.0f", precent * 100) + '%';
    }

    /**
     * Truncates instead of rounding, so the bar length can be one below the label from fmtZonePer.
     */
    public int fmtZonePerProgress(double precent) {
        return (int) (precent * 100);
    }

    /**
     * Formats milliseconds as h:mm:ss from one hour, as m:ss from one minute, and as seconds
     * otherwise. For example, 3725000 ms gives "1:02:05", 125000 gives "2:05" and 45000 gives
     * "45s".
     */
    public static String formatZone(long ms) {
        long s = ms / 1000;
        if (s >= 3600) {
            long hour = s / 3600;
            s = s % 3600;
            long second = s % 60;
            long min = s / 60;
            return hour + ":" + (min > 9 ? min : "0" + min) + ":" + (second > 9 ? second : "0" + second);
        } else if (s >= 60) {
            long second = s % 60;
            long min = s / 60;
            return min + ":" + (second > 9 ? second : "0" + second);
        } else {
            return s + "s";
        }
    }

    View popupWindowView;

    /**
     * When set, a screenshot whose path contains this name is not treated as a new screenshot.
     */
    private static String shotingFileName;
    /**
     * The change URI must contain this text before the observer queries it, which ignores changes
     * to other media collections.
     */
    private static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    private static final String SORT_ORDER = "date_added DESC";

    /**
     * 查询的列
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,};

    /**
     * 需要检测的时间 多少秒范围内才算有效
     */

    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    /**
     * 监听截屏，截屏后跳转分享
     */
    ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            //数据全部加载完成后才响应截屏
            if (mShareShouldVisible && mLoadAltitudeDataSuccess && mLoadChartDataSuccess && mLoadLatLngDataSuccess && mLoadRouteDataSuccess) {
                if (uri.toString().contains(EXTERNAL_CONTENT_URI_MATCHER)) {
                    Cursor cursor = null;
                    try {
                        // Newest first, so the first row is the image that caused the change.
                        cursor = getContentResolver().query(uri, PROJECTION, null, null,
                                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                        if (cursor != null && cursor.moveToFirst()) {
                            // 获取路径
                            String data = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            //获取时间（拿日期），主要区分是否是截屏
                            long dateTaken = cursor
                                    .getLong(cursor
                                            .getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                            //获取当前时间
                            long currentTime = System.currentTimeMillis() / 1000;
                            // 路径包含 screenshot 且在检测时间范围内才算截屏
                            if ((shotingFileName == null || !data.contains(shotingFileName))
                                    && data.toLowerCase().contains("screenshot")
                                    && Math.abs(currentTime - dateTaken) <= DEFAULT_DETECT_WINDOW_SECONDS) {
                                // Hands the path over on the main thread, where the popup is
                                // closed before sharing.
                                Observable.just(data)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(path -> {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                            // Only owned routes share, and only while this screen
                                            // is resumed.
                                            if (routeType != RouteType.otherroute && !activityOnPause) {
                                                shareRide(path);
                                            }
                                        });
                            }
                        } else {
                            LogUtil.i("ScreenShotManager_setScreenShotListener():cursor == null");
                        }
                    } catch (Exception e) {
                        LogUtil.e(e, "ScreenShotManager_setScreenShotListener():");
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                super.onChange(selfChange, uri);
            }
        }
    };


    /**
     * path is null for the menu share items and is the screenshot file for the observer. The
     * current map text and background toggles are passed along so the shared map matches the
     * screen.
     */
    public void shareRide(String path) {

        Intent intent = ShareActivity.getStartIntent(path, route, chartData, locList, Integer.parseInt(mDataBinding.mapTextIv.getTag().toString()) == 1, Integer.parseInt(mDataBinding.mapBgIv.getTag().toString()) == 1);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_start_share_in, R.anim.activity_start_share_out);
    }

    /**
     * The reply has a keys array naming the columns and a values array of rows. Column positions
     * are found by name; time, distance, elevation and speed are required, while cadence, heart
     * rate and power (cpm) are optional and enable their lists only when present.
     */
    private void handleChartData(JSONObject jsonObject, Route route, BleRoute bleRoute) {
        Log.i("CZJ", "start deal chart data");

        try {
            JSONArray chartKeys = null;
            JSONArray chartValues = null;

            if (jsonObject.containsKey("keys") && jsonObject.containsKey("values")) {
                chartKeys = jsonObject.getJSONArray("keys");
                chartValues = jsonObject.getJSONArray("values");
            }

            if (chartKeys == null || chartKeys.size() <= 0 ||
                    chartValues == null || chartValues.size() <= 0) {
                return;
            }
            int timeIndex = -1;
            int distanceIndex = -1;
            int altIndex = -1;
            int velocityIndex = -1;
            int cadenceIndex = -1;
            int heartrateIndex = -1;
            int powerIndex = -1;

            int longitudeIndex = -1;
            int latitudeIndex = -1;

            for (int i = 0; i < chartKeys.size(); i++) {
                String key = chartKeys.getString(i);
                if (key.equals("record_time")) {
                    timeIndex = i;
                }

                if (key.equals("elevation")) {
                    altIndex = i;
                }

                if (key.equals("distance")) {
                    distanceIndex = i;
                }

                if (key.equals("latitude")) {
                    latitudeIndex = i;
                }

                if (key.equals("longitude")) {
                    longitudeIndex = i;
                }

                if (key.equals("speed")) {
                    velocityIndex = i;
                }

                if (key.equals("cadence")) {
                    cadenceIndex = i;
                }

                if (key.equals("heart_rate")) {
                    heartrateIndex = i;
                }

                if (key.equals("cpm")) {
                    powerIndex = i;
                }
            }

            if (timeIndex < 0 || distanceIndex < 0 || altIndex < 0 || velocityIndex < 0) {
                return;
            }

            List<LocationPoint> chartPoints = new ArrayList<>();
            List<Double> cscList = null;
            List<Double> cscDistanceList = null;
            if (cadenceIndex >= 0) {
                cscList = new ArrayList<>();
                cscDistanceList = new ArrayList<>();
            }

            List<Double> hrList = null;
            List<Double> hrDistanceList = null;
            if (heartrateIndex >= 0) {
                hrList = new ArrayList<>();
                hrDistanceList = new ArrayList<>();
            }

            List<Double> powerList = null;
            List<Double> powerDistanceList = null;
            if (powerIndex >= 0) {
                powerList = new ArrayList<>();
                powerDistanceList = new ArrayList<>();
            }


            // Sentinels the min/max updates must beat. Any left untouched after the loop are reset
            // to 0 below.
            double minAlt = 10000;
            double maxAlt = -1400;
            double maxVel = 0;
            double minCsc = 255, maxCsc = 0;
            double minHr = 255, maxHr = 0;
            double minPower = 1000, maxPower = 0;

            double sumVel = 0;
            double sumCsc = 0;
            double sumHr = 0;
            double sumPower = 0;

            int velCount = 0, cscCount = 0, hrCount = 0, powerCount = 0;

            for (int i = 0; i < chartValues.size(); i++) {
                JSONArray jvalues = chartValues.getJSONArray(i);

                Double dAlt = jvalues.getDouble(altIndex);
                Double dDistance = jvalues.getDouble(distanceIndex);
                Double dVelocity = jvalues.getDouble(velocityIndex);
                Double dLat = jvalues.getDouble(latitudeIndex);
                Double dLng = jvalues.getDouble(longitudeIndex);
                Double dTime = jvalues.getDouble(timeIndex);

                // Rows with a missing field, a negative distance or a negative speed are dropped
                // entirely and add to no list.
                if (dTime == null || dDistance == null || dAlt == null || dVelocity == null
                        || dLat == null || dLng == null || dDistance < 0 || dVelocity < 0) {
                    continue;
                }
                LocationPoint gps = new LocationPoint(dLat, dLng);
                gps.setRecordTimeStamp(dTime);
                // Altitudes of −1400 or lower are stored on the point as 0. The min/max tracking
                // uses the raw value.
                gps.setAltitude((dAlt <= -1400 ? 0 : dAlt));
                gps.setSpeed(dVelocity.floatValue());
                gps.setSumDistance(dDistance);
                chartPoints.add(gps);
                sumVel += gps.getSpeed();
                velCount++;

                if (cscList != null) {
                    Double dCadence = jvalues.getDouble(cadenceIndex);
                    if (dCadence != null) {
                        // An out-of-range cadence is stored as 0 to keep its distance entry
                        // aligned, but it is left out of the average and the min/max. For example,
                        // readings 80, 300, 90 store 80, 0, 90 and average 85.
                        if (dCadence >= 0 && dCadence < 255) {
                            maxCsc = dCadence > maxCsc ? dCadence : maxCsc;
                            minCsc = dCadence < minCsc ? dCadence : minCsc;
                            cscList.add(dCadence);
                            sumCsc += dCadence;
                            cscCount++;
                        } else {
                            cscList.add(0d);
                        }

                        // Distances for the optional series are converted from metres to km.
                        cscDistanceList.add(gps.getSumDistance() * 0.001);
                    }
                }
                if (hrList != null) {
                    Double dHeartrate = jvalues.getDouble(heartrateIndex);
                    if (dHeartrate != null) {
                        if (dHeartrate >= 0 && dHeartrate < 255) {
                            maxHr = dHeartrate > maxHr ? dHeartrate : maxHr;
                            minHr = dHeartrate < minHr ? dHeartrate : minHr;
                            hrList.add(dHeartrate);
                            sumHr += dHeartrate;
                            hrCount++;
                        } else {
                            hrList.add(0d);
                        }

                        hrDistanceList.add(gps.getSumDistance() * 0.001);
                    }
                }

                if (powerList != null) {
                    Double dPower = jvalues.getDouble(powerIndex);
                    if (dPower != null) {
                        if (dPower >= 0 && dPower < 1000) {
                            maxPower = dPower > maxPower ? dPower : maxPower;
                            minPower = dPower < minPower ? dPower : minPower;
                            powerList.add(dPower);
                            sumPower += dPower;
                            powerCount++;
                        } else {
                            powerList.add(0d);
                        }

                        powerDistanceList.add(gps.getSumDistance() * 0.001);
                    }
                }

                if (maxVel < dVelocity) {
                    maxVel = dVelocity;
                }

                if (dAlt > maxAlt) {
                    maxAlt = dAlt;
                }

                if (dAlt < minAlt) {
                    minAlt = dAlt;
                }
            }

            if (chartPoints.size() < 1) return;

            // Resets any sentinel never reached, so a series with no valid sample gets 0 instead
            // of 10000, 255 or 1000.
            maxAlt = maxAlt <= -1400 ? 0 : maxAlt;
            minAlt = minAlt >= 10000 ? 0 : minAlt;
            minCsc = minCsc >= 255 ? 0 : minCsc;
            minHr = minHr >= 255 ? 0 : minHr;
            minPower = minPower >= 1000 ? 0 : minPower;

            //转换成chart的数据格式
            double maxDistance = 0;
            double[] velData = new double[chartPoints.size()];
            double[] distanceData = new double[chartPoints.size()];
            double[] altDistanceData = new double[chartPoints.size()];
            double[] altData = new double[chartPoints.size()];

            for (int i = 0; i < chartPoints.size(); i++) {
                distanceData[i] = chartPoints.get(i).getSumDistance() * 0.001;
                altDistanceData[i] = chartPoints.get(i).getSumDistance() * 0.001;
                velData[i] = chartPoints.get(i).getSpeed();
                altData[i] = chartPoints.get(i).getAltitude();
            }
            double[] cscData = null;
            double[] cscDistanceData = null;
            if (cscList != null && cscList.size() > 0) {
                cscData = new double[cscList.size()];
                cscDistanceData = new double[cscList.size()];
                for (int i = 0; i < cscDistanceList.size(); i++) {
                    cscData[i] = cscList.get(i);
                    cscDistanceData[i] = cscDistanceList.get(i);
                }
            }

            double[] hrData = null;
            double[] hrDistanceData = null;
            if (hrList != null && hrList.size() > 0) {
                hrData = new double[hrList.size()];
                hrDistanceData = new double[hrList.size()];
                for (int i = 0; i < hrDistanceList.size(); i++) {
                    hrData[i] = hrList.get(i);
                    hrDistanceData[i] = hrDistanceList.get(i);
                }
            }

            double[] powerData = null;
            double[] cpmDistanceData = null;
            if (powerList != null && powerList.size() > 0) {
                powerData = new double[powerList.size()];
                cpmDistanceData = new double[powerList.size()];
                for (int i = 0; i < powerDistanceList.size(); i++) {
                    powerData[i] = powerList.get(i);
                    cpmDistanceData[i] = powerDistanceList.get(i);
                }
            }
            // The chart x range ends at the last point's distance in km.
            maxDistance = chartPoints.get(chartPoints.size() - 1).getSumDistance() * 0.001;

            chartData.speedChart.setxData(distanceData);
            chartData.speedChart.setyData(velData);
            chartData.speedChart.setMaxX(maxDistance);
            chartData.speedChart.setMaxY(maxVel);
            chartData.speedChart.setMinY(0);
            // The route's own average wins when positive. Otherwise the mean of the samples is
            // used, and velCount is above 0 because chartPoints is not empty.
            chartData.speedChart.setAvgY(route.getAvaSpeed() > 0 ? route.getAvaSpeed() : sumVel / velCount);
            // Pixels per km across the screen: 1080 px over 45.2 km gives about 23.9.
            chartData.speedChart.setScreenRatioX((float) (screenWidth / maxDistance));


            chartData.altChart.setxData(altDistanceData);
            chartData.altChart.setyData(altData);
            chartData.altChart.setMaxX(maxDistance);
            chartData.altChart.setMaxY(maxAlt);
            // The axis starts at 0 unless the minimum altitude is negative. The average line is
            // the midpoint of that range, so max 350 with min 20 gives 175, and max 350 with min
            // −5 gives 172.5.
            chartData.altChart.setMinY(minAlt < 0 ? minAlt : 0);
            chartData.altChart.setAltClimb(route.getUpelevation());
            chartData.altChart.setAvgY((minAlt < 0 ? maxAlt + minAlt : maxAlt + 0) / 2);
            chartData.altChart.setScreenRatioX((float) (screenWidth / maxDistance));

            chartData.cscChart.setxData(cscDistanceData);
            chartData.cscChart.setyData(cscData);
            chartData.cscChart.setMaxX(maxDistance);
            chartData.cscChart.setMaxY(maxCsc);
            chartData.cscChart.setMinY(minCsc);
            // With no valid cadence sample the average falls back to the midpoint of max and min,
            // which are both 0 after the reset.
            chartData.cscChart.setAvgY(cscCount > 0 ? sumCsc / cscCount : (maxCsc + minCsc) / 2);
            chartData.cscChart.setScreenRatioX((float) (screenWidth / maxDistance));

            chartData.hrChart.setxData(hrDistanceData);
            chartData.hrChart.setyData(hrData);
            chartData.hrChart.setMaxX(maxDistance);
            chartData.hrChart.setMaxY(maxHr);
            chartData.hrChart.setMinY(minHr);
            double hravg = hrCount > 0 ? sumHr / hrCount : (maxHr + minHr) / 2;
            // A positive BLE average heart rate replaces the one computed from samples.
            if (bleRoute != null && bleRoute.routeHr != null) {
                if (bleRoute.routeHr.getAvg_hr() > 0) {
                    hravg = bleRoute.routeHr.getAvg_hr();
                }
            }
            chartData.hrChart.setAvgY(hravg);
            chartData.hrChart.setScreenRatioX((float) (screenWidth / maxDistance));

            chartData.powerChart.setxData(cpmDistanceData);
            chartData.powerChart.setyData(powerData);
            chartData.powerChart.setMaxX(maxDistance);
            chartData.powerChart.setMaxY(maxPower);
            chartData.powerChart.setMinY(minPower);
            double avgPower1 = powerCount > 0 ? sumPower / powerCount : (maxPower + minPower) / 2;
            if (bleRoute != null && bleRoute.routePower != null) {
                if (bleRoute.routePower.getAva_power() > 0) {
                    avgPower1 = bleRoute.routePower.getAva_power();
                }
            }
            chartData.powerChart.setAvgY(avgPower1);
            chartData.powerChart.setScreenRatioX((float) (screenWidth / maxDistance));

            // The charts are built from the same arrays and averages that were stored in chartData
            // above.
            initPowerChart(cpmDistanceData, powerData, avgPower1, maxPower, minPower);
            initCSCChart(cscDistanceData, cscData, cscCount > 0 ? sumCsc / cscCount : (maxCsc + minCsc) / 2, maxCsc, minCsc);
            initSpeedChart(distanceData, velData, route.getAvaSpeed() > 0 ? route.getAvaSpeed() : sumVel / velCount, maxVel);
            initElevationChart(altDistanceData, altData, minAlt < 0 ? (maxAlt + minAlt) / 2 : (maxAlt + 0) / 2, maxAlt, minAlt < 0 ? minAlt : 0);

        } catch (Exception e) {
            Log.i("CZJ", "deal Chart Data error: " + (e.getMessage() != null ? e.getMessage() : ""));
            LogUtil.e(e, "#RunDetailNewActivity_updateSpeedDataForJson()#");
        }
    }

    /**
     * A null distance array, when there is no cpm column, returns early and leaves the chart
     * empty. X values are sample indexes, and the axis formatter maps each index back to its
     * distance.
     */
    private void initPowerChart(double[] distance, double[] power, double avgPower, double maxY, double minY) {
        if (distance == null || distance.length < 1) {
            return;
        }
        mDataBinding.chartPower.getDescription().setEnabled(false);

        mDataBinding.chartPower.setTouchEnabled(true);

        mDataBinding.chartPower.setDrawGridBackground(false);
        mDataBinding.chartPower.setDragEnabled(true);
        mDataBinding.chartPower.setScaleEnabled(false);

        mDataBinding.chartPower.setNoDataText(" ");

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        ChartMarkerView chartMarkerView = new ChartMarkerView(this, R.layout.chart_marker_view);
        // set the marker to the chart
        chartMarkerView.setChartView(mDataBinding.chartPower);
        mDataBinding.chartPower.setMarker(chartMarkerView);

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0, s = power.length; i < s; i++) {
            values.add(new Entry(i, (float) power[i]));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        set1.setDrawIcons(false);

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighLightColor(0xFFD5D5D5);
        set1.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chart_bg);

        set1.setFillDrawable(drawable);

        XAxis xAxis = mDataBinding.chartPower.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        xAxis.setTextSize(10f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is truncated to an index into distance, which has one entry per
                // plotted sample, and shown with two decimals.
                return NumberUtils.format(distance[(int) value], 2, true);
            }
        });

        YAxis leftAxis = mDataBinding.chartPower.getAxisLeft();
        YAxis rightAxis = mDataBinding.chartPower.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        leftAxis.setTextSize(10f);

        leftAxis.setAxisMinimum((float) minY);
        leftAxis.setAxisMaximum((float) maxY);

        // The dashed line marks the average passed in, which may come from BLE data rather than
        // the samples.
        LimitLine ll1 = new LimitLine((float) avgPower, "");
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLineColor(0xB2D95A30);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        leftAxis.addLimitLine(ll1);
        // create a dataset and give it a type
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(dataSets);

        mDataBinding.chartPower.getLegend().setForm(Legend.LegendForm.NONE);

        mDataBinding.chartPower.setData(data);
        mDataBinding.chartPower.invalidate();
        MyLogger.d("my_chart", "加载功率图表成功");
    }

    /**
     * Same setup as the power chart, but the y axis always starts at 0 and ends at the highest
     * speed.
     */
    private void initSpeedChart(double[] distance, double[] speed, double avgSpeed, double maxY) {
        if (distance == null || distance.length < 1) {
            return;
        }
        mDataBinding.chartSpeed.getDescription().setEnabled(false);

        mDataBinding.chartSpeed.setTouchEnabled(true);

        mDataBinding.chartSpeed.setDrawGridBackground(false);
        mDataBinding.chartSpeed.setDragEnabled(true);
        mDataBinding.chartSpeed.setScaleEnabled(false);

        mDataBinding.chartSpeed.setNoDataText(" ");

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        ChartMarkerView chartMarkerView = new ChartMarkerView(this, R.layout.chart_marker_view);
        // set the marker to the chart
        chartMarkerView.setChartView(mDataBinding.chartSpeed);
        mDataBinding.chartSpeed.setMarker(chartMarkerView);

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0, s = speed.length; i < s; i++) {
            values.add(new Entry(i, (float) speed[i]));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        set1.setDrawIcons(false);

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighLightColor(0xFFD5D5D5);
        set1.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chart_bg);

        set1.setFillDrawable(drawable);

        XAxis xAxis = mDataBinding.chartSpeed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        xAxis.setTextSize(10f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return NumberUtils.format(distance[(int) value], 2, true);
            }
        });

        YAxis leftAxis = mDataBinding.chartSpeed.getAxisLeft();
        YAxis rightAxis = mDataBinding.chartSpeed.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        leftAxis.setTextSize(10f);

        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum((float) maxY);

        LimitLine ll1 = new LimitLine((float) avgSpeed, "");
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLineColor(0xB2D95A30);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        leftAxis.addLimitLine(ll1);
        // create a dataset and give it a type
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(dataSets);

        mDataBinding.chartSpeed.getLegend().setForm(Legend.LegendForm.NONE);

        mDataBinding.chartSpeed.setData(data);
        mDataBinding.chartSpeed.invalidate();
        MyLogger.d("my_chart", "加载速度图表成功");
    }

    /**
     * Same setup as the power chart for cadence, with the axis from the cadence minimum to its
     * maximum.
     */
    private void initCSCChart(double[] distance, double[] csc, double avgCSC, double maxY, double minY) {
        if (distance == null || distance.length < 1) {
            return;
        }

        mDataBinding.chartCsc.getDescription().setEnabled(false);

        mDataBinding.chartCsc.setTouchEnabled(true);

        mDataBinding.chartCsc.setDrawGridBackground(false);
        mDataBinding.chartCsc.setDragEnabled(true);
        mDataBinding.chartCsc.setScaleEnabled(false);

        mDataBinding.chartCsc.setNoDataText(" ");

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        ChartMarkerView chartMarkerView = new ChartMarkerView(this, R.layout.chart_marker_view);
        // set the marker to the chart
        chartMarkerView.setChartView(mDataBinding.chartCsc);
        mDataBinding.chartCsc.setMarker(chartMarkerView);

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0, s = csc.length; i < s; i++) {
            values.add(new Entry(i, (float) csc[i]));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        set1.setDrawIcons(false);

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighLightColor(0xFFD5D5D5);
        set1.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chart_bg);

        set1.setFillDrawable(drawable);

        XAxis xAxis = mDataBinding.chartCsc.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        xAxis.setTextSize(10f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return NumberUtils.format(distance[(int) value], 2, true);
            }
        });

        YAxis leftAxis = mDataBinding.chartCsc.getAxisLeft();
        YAxis rightAxis = mDataBinding.chartCsc.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        leftAxis.setTextSize(10f);

        leftAxis.setAxisMinimum((float) minY);
        leftAxis.setAxisMaximum((float) maxY);

        LimitLine ll1 = new LimitLine((float) avgCSC, "");
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLineColor(0xB2D95A30);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        leftAxis.addLimitLine(ll1);
        // create a dataset and give it a type
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(dataSets);

        mDataBinding.chartCsc.getLegend().setForm(Legend.LegendForm.NONE);

        mDataBinding.chartCsc.setData(data);
        mDataBinding.chartCsc.invalidate();
        MyLogger.d("my_chart", "加载踏频图表成功");
    }

    /**
     * Guards on altitude length, not distance length; the two arrays have the same size.
     */
    private void initElevationChart(double[] distance, double[] altitude, double avgAltitude, double maxY, double minY) {

        if (distance == null || altitude.length < 1) {
            return;
        }

        mDataBinding.chartElevation.getDescription().setEnabled(false);
        mDataBinding.chartElevation.setNoDataText(" ");
        mDataBinding.chartElevation.setTouchEnabled(true);

        mDataBinding.chartElevation.setDrawGridBackground(false);
        mDataBinding.chartElevation.setDragEnabled(true);
        mDataBinding.chartElevation.setScaleEnabled(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        ChartMarkerView chartMarkerView = new ChartMarkerView(this, R.layout.chart_marker_view);
        // set the marker to the chart
        chartMarkerView.setChartView(mDataBinding.chartElevation);
        mDataBinding.chartElevation.setMarker(chartMarkerView);

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0, s = altitude.length; i < s; i++) {
            values.add(new Entry(i, (float) altitude[i]));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        set1.setDrawIcons(false);

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.toast_text_color));
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setHighLightColor(0xFFD5D5D5);
        set1.setHighlightLineWidth(ConvertUtils.dp2px(0.5f));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.chart_bg);

        set1.setFillDrawable(drawable);

        XAxis xAxis = mDataBinding.chartElevation.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        xAxis.setTextSize(10f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return NumberUtils.format(distance[(int) value], 2, true);
            }
        });

        YAxis leftAxis = mDataBinding.chartElevation.getAxisLeft();
        YAxis rightAxis = mDataBinding.chartElevation.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_hint_color));
        leftAxis.setTextSize(10f);

        leftAxis.setAxisMinimum((float) minY);
        leftAxis.setAxisMaximum((float) maxY);

        LimitLine ll1 = new LimitLine((float) avgAltitude, "");
        ll1.setLineWidth(2f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLineColor(0xB2D95A30);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);
        leftAxis.addLimitLine(ll1);
        // create a dataset and give it a type
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(dataSets);

        mDataBinding.chartElevation.getLegend().setForm(Legend.LegendForm.NONE);

        mDataBinding.chartElevation.setData(data);
        mDataBinding.chartElevation.invalidate();
        MyLogger.d("my_chart", "加载海拔图表成功");
    }

    /**
     * Builds one colour per simplified track point from the speed samples. Point i takes speed
     * sample i, and points past the last sample get no colour. Buckets: below 1; from 1 up to 16;
     * above 16 up to 32; above 32, where the two highest buckets share one colour.
     */
    private ArrayList createColorValues(List<LocationPoint> list) {
        ArrayList cValues = new ArrayList(list.size());
        // The speed samples come from handleChartData or the local chart loader. Point i uses
        // sample i, so with fewer samples than points the list ends early.
        int velSize = chartData.speedChart.getyData().length;
        for (int i = 0; i < list.size(); i++) {
            if (i < velSize) {
                double speed = chartData.speedChart.getyData()[i];
                // For example, 20 km/h falls in the 16–32 bucket and 12.5 in the 1–16 bucket.
                if (speed < 1) {
                    cValues.add(0xFF2CB3B5);
                } else if (speed >= 1 && speed <= 16) {
                    cValues.add(0xFF2CB580);
                } else if (speed > 16 && speed <= 32) {
                    cValues.add(0xFFFFCC00);
                } else if (speed > 32 && speed <= 48) {
                    cValues.add(0xFFD95A30);
                } else if (speed > 48) {
                    cValues.add(0xFFD95A30);
                }
            }
        }
        return cValues;
    }

    /**
     * Saves both map toggles on the server with a PUT of routeId, showMap and showMapText. The
     * request is tagged with this activity. A reply code other than 0 shows the server's msg in a
     * failure toast, and a transport error shows the generic error tip.
     */
    private void setMapParam(int showMapText, int showMpa) {
        OkGo.<String>put(S.host("https://newapi.example/app/route/updateShowMap"))
                .headers("serial", S.serial)
                .tag(this)
                .params("routeId", route.getRoute_id().intValue(), new boolean[0])
                .params("showMap", showMpa, new boolean[0])
                .params("showMapText", showMapText, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response.body());
                            if (object.getInt("code") != 0) {
                                MyToast.initIconSuccessToast(RunDetailNewActivity.this, object.getString("msg"), R.drawable.icon_toast_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorTipsUtils.errorTips(response.getException());
                    }
                });
    }

    /**
     * Reads the saved toggles from the route record. On code 0 it sets both icons' selected state
     * and tags, shows or hides the map labels, and adds or removes the background cover. Failures
     * are only logged, which keeps the defaults from init.
     */
    private void getRouteDetail() {
        if (route.getRoute_id() == null) {
            return;
        }
        OkGo.<String>get(S.host("https://newapi.example/app/route/getRoute"))
                .headers("serial", S.serial)
                .params("id", route.getRoute_id().intValue(), new boolean[0])
                .tag("getRouteDetail")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(response.body());
                            if (object.getInt("code") == 0) {
                                org.json.JSONObject jObj = object.getJSONObject("obj");
                                int showMap = jObj.getInt("showMap");
                                int showMapText = jObj.getInt("showMapText");
                                mDataBinding.mapTextIv.setSelected(showMapText == 0 ? false : true);
                                mDataBinding.mapTextIv.setTag(showMapText);
                                mDataBinding.mapBgIv.setSelected(showMap == 0 ? false : true);
                                mDataBinding.mapBgIv.setTag(showMap);
                                AMapView aMapView = (AMapView) mDataBinding.mapView.getMap();
                                AMap aMap = aMapView.getMap();
                                if (showMapText == 0) {
                                    aMap.showMapText(false);
                                } else {
                                    aMap.showMapText(true);
                                }
                                if (showMap == 0) {
                                    showMapBg(false);
                                } else {
                                    showMapBg(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
