/*
 * Plays back a recorded ride on a satellite map: a dot slides along a thinned copy of the track
 * while a second polyline grows behind it. initData reads the route figures from the Intent and
 * the track points from the application object, keeps every skip-th point in latLngList, then sets
 * up the map and a frame renderer. onMapLoaded draws the full route and the start and end markers.
 * A click on the play button runs startTrack, then moveMarker, whose MovingPointOverlay callbacks
 * drive the progress bar, mileage text and kilometre markers until the dot stops, when the idle
 * layout comes back. The save button does the same run under screen recording through a bound
 * RecordService, and afterwards opens a share dialog.
 */
package cc.ralnenex.v3.activity.animationshare;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.RecordService;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.biz.SportDetailBiz;
import cc.ralnenex.v3.model.ChartData;
import cc.ralnenex.v3.view.dialog.BottomDialogAnimShare;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Registered as the map's load listener in initMap, so onMapLoaded only draws once the map tiles
 * and style are ready.
 */
public class AnimShareActivity extends MyBaseActivity implements AMap.OnMapLoadedListener {
    @BindView(R.id.mapView)
    MapView mapView;
    //人像
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    //名字
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.play_anim_iv)
    ImageView playAnimIv;
    @BindView(R.id.riding_time_ll)
    LinearLayout ridingTimeLl;
    @BindView(R.id.riding_time_tv)
    TextView ridingTimeTv;
    @BindView(R.id.riding_speed_ll)
    LinearLayout ridingSpeedLl;
    @BindView(R.id.riding_speed_tv)
    TextView ridingSpeedTv;
    @BindView(R.id.calories_ll)
    LinearLayout caloriesLl;
    @BindView(R.id.calories_tv)
    TextView caloriesTv;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.mileage_ll)
    LinearLayout mileageLl;
    @BindView(R.id.mileage_tv)
    TextView mileageTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.bottom_mileage_tv)
    TextView bottomMileageTv;
    @BindView(R.id.logo_ll)
    LinearLayout logoLl;
    @BindView(R.id.bottom_mileage_ll)
    LinearLayout bottomMileageLl;
    @BindView(R.id.map_mask_iv)
    ImageView mapMaskIv;
    /**
     * Positions the moving dot has passed, one added per rendered frame; the live polyline is
     * reset to this whole list every frame, and startTrack clears it before each run.
     */
    private List<LatLng> mList = new ArrayList<>();
    private AMap aMap;
    private Polyline mPolyline;
    private UiSettings mUiSettings;
    private CustomMapStyleOptions customMapStyleOptions;
    private static String TAG = "My_anim";
    /**
     * Colours for the live gradient line, at most one added per frame; cleared in startTrack along
     * with mList.
     */
    private List<Integer> colorValues = new ArrayList<>();
    /**
     * Thinned track; it feeds the full route line, the bounds, the start and end markers, the
     * moving overlay and the colour lookup by index.
     */
    private ArrayList<LatLng> latLngList = new ArrayList<>();
    /**
     * Route length in metres, from the route's kilometre total times 1000; it is the base for
     * progress, marker spacing, zoom and play duration.
     */
    private double mileageDistance;//里程
    /**
     * Set true just before the overlay starts and false when it reports zero distance left;
     * onDrawFrame does nothing while it is false.
     */
    private boolean isMoving;//正在移动吗
    /**
     * Metres covered so far, worked out as mileageDistance minus the overlay's remaining distance.
     */
    private double tempDistance;//移动的距离
    /**
     * Last percentage pushed to the progress bar, so the bar is only updated when the whole-number
     * value changes.
     */
    private int mProgress;
    /**
     * Distance in metres at which the next kilometre marker appears; startTrack sets it and each
     * marker doubles it.
     */
    private double markerDistance;
    /**
     * Full-route line drawn in onMapLoaded; it is removed when playback starts so only the growing
     * line shows.
     */
    private Polyline mInitPolyline;
    private Marker mCircleMarker;//移动的圆点
    private Marker mMarkerStart, mMarkerEnd;
    /**
     * Overlay that moves mCircleMarker along latLngList; a new one is made for each run.
     */
    private MovingPointOverlay smoothMarker;
    /**
     * Count of points kept after thinning; onDrawFrame scans this many points.
     */
    private int mTrackSize;
    /**
     * Kilometre markers shown during the current run; hideMarker shrinks them and empties the
     * list.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    /**
     * From the "lineType" extra, default 0; 0 gives the speed-coloured gradient line, any other
     * value a single-colour line.
     */
    private int mLineType;
    @BindView(R.id.riding_progressbar)
    RoundCornerProgressBar ridingProgressbar;
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Zoom of the first camera move to finish; 0 means it has not been captured yet, and
     * startTrack zooms 0.45 above it.
     */
    private float initZoom = 0;
    private ChartData chartData;
    /**
     * Length of the speed data, left at 0 when there is no chart, which makes onDrawFrame add no
     * colours.
     */
    private int mColorSize;//颜色的组数，表示有多少颜色
    /**
     * Counted per moving frame and used only in a log line.
     */
    private int frameCount;

    private MediaProjection mediaProjection;
    /**
     * True when the current run was started by the save button; at the end of the run it triggers
     * stopRecord and the share dialog.
     */
    private boolean isRecord;//是否录制
    private MediaProjectionManager projectionManager;
    /**
     * Filled in asynchronously by the service connection; the recording paths use it without a
     * null check, so the bind must have completed first.
     */
    private RecordService recordService;
    /**
     * Request code that onActivityResult matches to recognise the screen-capture permission
     * result.
     */
    private static final int RECORD_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        BarUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_animshare);
        mapView.onCreate(savedInstanceState);// 此方法必须调用
    }

    @Override
    protected void init() {
        //获取传过来的轨迹线条样式   1：单色   0：变色
        mLineType = getIntent().getIntExtra("lineType", 0);
        MyLogger.d(TAG, "轨迹线条类型：" + mLineType);
        // Screen-capture manager, used for the permission intent and later to turn its result into
        // a MediaProjection.
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        //隐藏虚拟导航按钮
        BarUtils.setNavBarVisibility(this, false);
        //让toolbar 偏移一个statusBar的高度
        BarUtils.addMarginTopEqualStatusBarHeight(getToolbar());
        //dark模式---黑色 / light模式---白色
        BarUtils.setStatusBarLightMode(this, false);
        //设置返回按钮的图片
        setBackButtonImg(R.drawable.arrow_left_white);
        setToolBarBackground(R.color.transparent);
        Intent intent = new Intent(this, RecordService.class);
        // BIND_AUTO_CREATE starts RecordService if it is not running; onDestroy unbinds through
        // the same connection object.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        //自定义地图样式对象
        customMapStyleOptions = new CustomMapStyleOptions();
        //设置自定义地图样式
        setMapCustomStyleFile();
    }

    /**
     * Receives the RecordService instance once the bind completes and sizes its capture to the
     * full screen.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RecordService.RecordBinder binder = (RecordService.RecordBinder) iBinder;
            recordService = binder.getRecordService();
            // Width, height and density come from the whole screen, so the recording matches the
            // display.
            recordService.setConfig(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), ScreenUtils.getScreenDensityDpi());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void initData() {
        // Speed chart data whose y values give one speed per track index; it may be absent, and
        // every user of it checks for null first.
        chartData = getIntent().getParcelableExtra("chartData");
        if (chartData != null && chartData.speedChart != null && chartData.speedChart.getyData().length > 0) {
            mColorSize = chartData.speedChart.getyData().length;
        }

        //获取传过来的路线数据
        Route route = getIntent().getParcelableExtra("route");
        // Without a route the text fields keep their layout defaults and mileageDistance stays 0.
        if (route != null) {
            // The route stores kilometres; playback math works in metres, e.g. 12.5 km becomes
            // 12500.
            float distance = route.getTotalDistance_km() * 1000;
            mileageDistance = distance;
            MyLogger.d(TAG, "播放的里程：" + mileageDistance);
            //设置里程
            mileageTv.setText(MessageFormat.format("{0,number,0.00}", route.getTotalDistance_km()));
            //设置运动时长
            ridingTimeTv.setText(Utils.formatHour(route.getSportTime_h()));
            //设置平均速度
            ridingSpeedTv.setText(MessageFormat.format("{0,number,0.0}", route.getAvaSpeed()));
            //设置卡路里
            caloriesTv.setText(MessageFormat.format("{0,number,0}", route.getCalorie()));
            //设置时间
            String data = MyTimeUtils.getData(route.getCreate_date(), route.getEnd_date());
            timeTv.setText(data);
        }
        // The name comes from User.single while the avatar comes from the application's user
        // object; Glide shows avatar_rect if the avatar load fails.
        String name = User.single.getName();
        nameTv.setText(name);
        Glide.with(this).load(RalnenexApplication.getAppUser().getUseravatar())
                .error(R.drawable.avatar_rect)
                .into(headIv);
        RalnenexApplication application = (RalnenexApplication) getApplication();
        // The track points arrive through the application object rather than the Intent extras.
        ArrayList<LocationPoint> originalLatLng = application.getAnimShareLocationList();
        //原始轨迹点的集合数据
        if (originalLatLng != null && originalLatLng.size() > 0) {
            int originalLatLngSize = originalLatLng.size();
            MyLogger.d(TAG, "原始轨迹点：" + originalLatLngSize);
            // Step between kept points: tracks up to 3000 points keep every point; between 3000
            // and 6000 it is round(n/1000), e.g. 4500 points gives step 5 and 900 kept; above 6000
            // it is round(n/1500), e.g. 9000 gives step 6 and 1500 kept.
            int skip = 1;
            if (originalLatLngSize > 3000 && originalLatLngSize < 6000) {
                skip = Math.round(originalLatLngSize / 1000f);
            } else if (originalLatLngSize > 6000) {
                skip = Math.round(originalLatLngSize / 1500f);
            }
            // The first point is always kept, and the last is kept only when its index falls on
            // the step.
            for (int i = 0; i < originalLatLngSize; ) {
                LatLng latLng = new LatLng(originalLatLng.get(i).getLatitude(), originalLatLng.get(i).getLongitude());
                latLngList.add(latLng);
                i += skip;
            }
            //筛选后的轨迹点个数
            mTrackSize = latLngList.size();
            MyLogger.d(TAG, "筛选轨迹点：" + mTrackSize);
        }
        // initMap must run first because it fetches aMap, which drawMoveLine needs to install the
        // renderer.
        initMap();
        drawMoveLine();
    }

    //初始化地图
    private void initMap() {
        // The map and its UI settings are fetched only once, so a second call just re-applies the
        // listeners and style.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }
        aMap.setOnMapLoadedListener(this);
        // The satellite map type is combined with the custom style bytes loaded in init, and map
        // labels are turned off.
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        //设置自定义地图样式
        aMap.setCustomMapStyle(customMapStyleOptions);
        //关闭地图标注
        aMap.showMapText(false);
        // Only the finish callback is used, to capture initZoom once; later camera moves only log
        // their zoom.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (initZoom == 0) {
                    initZoom = cameraPosition.zoom;
                }
                MyLogger.d(TAG, "当前地图的缩放级别为: " + cameraPosition.zoom);
            }
        });
    }

    //渲染移动的轨迹线段
    private void drawMoveLine() {
        // The renderer runs once per map frame on the map's GL thread, so the live line grows at
        // the frame rate rather than at overlay callback rate.
        aMap.setCustomRenderer(new CustomRenderer() {
            @Override
            public void OnMapReferencechanged() {

            }

            @Override
            public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

            }

            @Override
            public void onSurfaceChanged(GL10 gl10, int i, int i1) {

            }

            @Override
            public void onDrawFrame(GL10 gl10) {
                // Frames are drawn before and after playback as well, and smoothMarker may not
                // exist yet, so nothing is done unless a run is active.
                if (!isMoving) return;
                //每一帧+1
                frameCount += 1;
                //每绘制一帧就获取当前Marker位置,并将当前位置添加到polyline中
                LatLng latLng = smoothMarker.getPosition();
                MyLogger.d(TAG, latLng.latitude + "," + latLng.longitude);
                // mList only ever grows during a run, so the whole path so far is pushed to the
                // polyline each frame.
                mList.add(latLng);
                mPolyline.setPoints(mList);
                // Colours are matched only for the gradient line type; the single-colour line
                // keeps the colour it was created with.
                if (mLineType == 0) {
                    // Finds the first kept track point within 10 m of the dot and uses that
                    // point's index into the speed data; a frame with no point that close adds no
                    // colour.
                    for (int i = 0; i < mTrackSize; i++) {
                        // Distance in metres between the dot and the kept point, which is compared
                        // against 10 below.
                        float distance = AMapUtils.calculateLineDistance(latLng, latLngList.get(i));
                        //小于10米判定为在原始的轨迹点上
                        if (distance < 10) {
                            //保证原始轨迹点的索引在颜色或速度组的长度之内
                            if (i >= mColorSize) {
                                break;
                            }
                            // Speed data and kept points are paired by position: index i here is
                            // the i-th kept point, not the i-th raw sample.
                            double speedValue = chartData.speedChart.getyData()[i];
                            // Same speed-to-colour bands as createColorValues: below 1, [1,16],
                            // (16,32], (32,48], above 48. Change both together or the live line
                            // and the full route will disagree.
                            if (speedValue < 1) {
                                colorValues.add(0xff2cb3b5);
                            } else if (speedValue >= 1 && speedValue <= 16) {
                                colorValues.add(0xff2cb580);
                            } else if (speedValue > 16 && speedValue <= 32) {
                                //黄色
                                colorValues.add(0xffffcc00);
                            } else if (speedValue > 32 && speedValue <= 48) {
                                //橙色
                                colorValues.add(0xffd95a30);
                            } else if (speedValue > 48) {
                                colorValues.add(0xffd95a30);
                            }
                            // Only one colour is added per frame, even when several kept points
                            // are within 10 m.
                            break;
                        }
                    }
                    //设置颜色渐变
                    MyLogger.d("rgdthy", "颜色：" + colorValues.size() + "      " + frameCount);
                    // The whole colour list built so far is set on the live line's options with
                    // gradient enabled.
                    mPolyline.getOptions().colorValues(colorValues).useGradient(true);
                }
            }
        });
    }

    @Override
    public void onMapLoaded() {
        // Gestures are turned off so the viewer cannot move the camera while it is being animated
        // and recorded.
        MyLogger.d(TAG, "地图加载完成");
        mUiSettings.setZoomControlsEnabled(false);//缩放的图标
        mUiSettings.setZoomGesturesEnabled(false);//支持手势控制缩放级别
        mUiSettings.setRotateGesturesEnabled(false);//支持手势控制地图方向（双指移动）
        mUiSettings.setScrollGesturesEnabled(false);//支持手势控制地图位置（单指移动）
        // The full route and its markers go first, then the live line, which is added last; it
        // starts empty and is 8 dp wide.
        drawPolyline();
        drawMarker();
        //创建Polyline(初始)
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(0xff2cb3b5).width(ConvertUtils.dp2px(8f));
        // startTrack replaces this line only when it is non-null, so onMapLoaded must have run
        // before playback.
        mPolyline = aMap.addPolyline(polylineOptions);
    }

    private void drawPolyline() {
        // The full route is drawn through every kept point at 8 dp.
        PolylineOptions polylineOptions = new PolylineOptions();
        // The gradient colour list has one entry per kept point that has a speed value.
        polylineOptions.addAll(latLngList);
        polylineOptions.width(ConvertUtils.dp2px(8f));
        //判断路线是单色还是多色
        //多色
        if (mLineType == 0) {
            //创建颜色数组
            List<Integer> colorValue = createColorValues();
            //设置多彩线
            polylineOptions.colorValues(colorValue);
            //设置颜色渐变
            polylineOptions.useGradient(true);
        }
        //单色
        else {
            polylineOptions.color(0xff2cb3b5);
        }
        // Kept in mInitPolyline so the play paths can remove it and onDestroy can clean it up.
        mInitPolyline = aMap.addPolyline(polylineOptions);
        //设置地图缩放级别，以适应canvas
        LatLngBounds latLngBounds = getBounds(latLngList);
        // Fits the whole route into view with 150 px padding; the end of this move is usually what
        // sets initZoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
    }

    private void drawMarker() {
        // latLngList must hold at least one point here, otherwise get(0) throws.
        MarkerOptions optionsStart = new MarkerOptions()
                .position(latLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_start_point));
        mMarkerStart = aMap.addMarker(optionsStart);
        MarkerOptions optionsEnd = new MarkerOptions()
                .position(latLngList.get(latLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point));
        mMarkerEnd = aMap.addMarker(optionsEnd);
    }

    //分段添加超过的公里数
    private void showMarket(String kilometer, LatLng latLng) {
        // The label view is rendered to a bitmap icon that reads like "3km".
        MarkerOptions optionsMile = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(getMarkerView(kilometer)));
        // The marker is stored before the null check, so markerList can hold null; hideMarker's
        // runnable checks for that.
        Marker m2 = aMap.addMarker(optionsMile);
        markerList.add(m2);
        if (m2 == null) return;
        // The marker grows from zero to full size over 400 ms.
        Animation startAnimation = new ScaleAnimation(0, 1, 0, 1);
        startAnimation.setInterpolator(new LinearInterpolator());
        startAnimation.setDuration(400);
        m2.setAnimation(startAnimation);
        m2.startAnimation();
    }

    //隐藏这些公里数
    private void hideMarker() {
        // Shrink animations are staggered by 100 ms per marker, e.g. three markers start at 0, 100
        // and 200 ms.
        for (int i = 0; i < markerList.size(); i++) {
            final Marker marker = markerList.get(i);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each runnable holds its own final reference, so clearing markerList straight
                    // after posting does not affect the pending animations.
                    if (marker == null) return;
                    Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0);
                    scaleAnimation.setInterpolator(new LinearInterpolator());
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            // The marker is removed from the map only after its 300 ms shrink
                            // finishes.
                            marker.remove();
                        }
                    });
                    scaleAnimation.setDuration(300);
                    marker.setAnimation(scaleAnimation);
                    marker.startAnimation();
                }
            }, i * 100);
        }
        // The list is emptied at once, so a later run starts with no markers queued.
        markerList.clear();
    }

    private View getMarkerView(String title) {
        // Inflated with no parent because the view is only used to make a bitmap icon.
        View mapCustomMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_text, null);
        TextView tv_name = (TextView) mapCustomMarkerView.findViewById(R.id.marker_tv);
        tv_name.setText(title + "km");
        return mapCustomMarkerView;
    }

    //获取路线的边界点
    private LatLngBounds getBounds(List<LatLng> latlngs) {
        // Each point is included, so the bounds cover the whole route for newLatLngBounds.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (latlngs == null) {
            return boundsBuilder.build();
        }
        for (int i = 0; i < latlngs.size(); i++) {
            boundsBuilder.include(latlngs.get(i));
        }
        return boundsBuilder.build();
    }

    //开始轨迹播放
    private void startTrack() {
        //将结束的marker移除
        if (mMarkerEnd != null)
            mMarkerEnd.remove();
        //清空集合
        mList.clear();
        // Both lists are reset together, so the live line's points and colours start at zero for
        // each run.
        colorValues.clear();
        //先将之前的Polyline移除，然后新建一条Polyline，用于绘制行进路线
        if (mPolyline != null) {
            // The old live line is replaced by a fresh 5 dp line, so a replay does not keep the
            // previous run's path.
            mPolyline.remove();
            mPolyline = aMap.addPolyline(new PolylineOptions()
                    .color(0xff2cb3b5)
                    .width(ConvertUtils.dp2px(5f)));
        }
        // Zooms 0.45 above the fitted zoom; routes over 30 km use a fixed 12.5 instead.
        float zoomValue = initZoom + 0.45f;
        //相机更新到第一个点，并缩放地图的缩放级别
        if (mileageDistance > 30000) {
            zoomValue = 12.5f;
        }
        //设置中心，地图缩放级别，倾斜度，角度
        CameraPosition updatePosition = new CameraPosition(latLngList.get(0), zoomValue, 50, 0);
        // Moves to the first point with tilt 50 and bearing 0 over 800 ms, and the dot only starts
        // once this finishes.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(updatePosition), 800, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                //底部里程出现
                showBottomView();
                //记录轨迹播放的距离
                tempDistance = 0;
                //设置第一个公里数出现的距离
                if (mileageDistance > 3 * 1000) {
                    // Over 3 km the first marker appears at a third of the route, e.g. 9000 m
                    // gives 3000; otherwise it appears at 1000 m.
                    markerDistance = mileageDistance / 3;
                } else {
                    markerDistance = 1000;
                }
                // The distance counters are reset before moveMarker so the first move callback
                // works from zero.
                moveMarker();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //让Marker沿着轨迹移动
    private void moveMarker() {
        //移动所需的时间
        int time;
        // Play duration passed to the overlay: under 5 km it is 7; 5 to 10 km it is 9; 10 to 40 km
        // it is km times 0.65 cut to an int, e.g. 20 km gives 13; 40 km and above it is 30.
        if (mileageDistance < 5 * 1000) {
            //小于5km
            time = 7;
        } else if (mileageDistance >= 5 * 1000 && mileageDistance < 10 * 1000) {
            //大于5km小于10km
            time = 9;
        } else if (mileageDistance >= 10 * 1000 && mileageDistance < 40 * 1000) {
            // 大于10km小于40km
            time = (int) ((mileageDistance / 1000) * 0.65);
        } else {
            //大于40km
            time = 30;
        }
        MyLogger.d(TAG, "播放动画的时间:" + time);
        // The previous overlay's listener is cleared before destroying it, so an old run cannot
        // keep calling back during a replay.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }
        //移动的圆点
        mCircleMarker = aMap.addMarker(new MarkerOptions().
                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_animshare_icon))
                .anchor(0.5f, 0.5f));
        //设置轨迹坐标点
        smoothMarker = new MovingPointOverlay(aMap, mCircleMarker);
        // The overlay follows the thinned points, so its remaining distance can differ from the
        // route's recorded total.
        smoothMarker.setPoints(latLngList);
        smoothMarker.setTotalDuration(time);
        // Called as the dot advances, with the distance still left along the points; zero means
        // the end has been reached.
        smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(final double distance) {
                final LatLng latLng = smoothMarker.getPosition();
                int index = smoothMarker.getIndex();
                // The camera re-centres on the dot only when the overlay index is a multiple of
                // 10, e.g. at 0, 10, 20 and 30.
                int num = index % 20;
                if (num == 0) {
                    //根据移动点来设置相机位置
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 800, null);
                } else if (num == 10) {
                    //根据移动点来设置相机位置
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 800, null);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is the share of the route covered, e.g. 10000 m total with 2500
                        // m left gives 75.
                        int progress = (int) (((mileageDistance - distance) / mileageDistance) * 100);
                        if (mProgress != progress) {
                            mProgress = progress;
                            ridingProgressbar.setProgress(progress);
                        }
                        //获取轨迹播放的距离
                        tempDistance = mileageDistance - distance;
                        // Covered distance can go below zero when the overlay's path is longer
                        // than the recorded total, and the text then shows 0.00 rather than a
                        // negative value.
                        double km = tempDistance / 1000;
                        String format = df.format(km);
                        if (km < 0) {
                            bottomMileageTv.setText("0.00");
                        } else {
                            bottomMileageTv.setText(format);
                        }
                        //判断是否要显示公里标志点
                        if (tempDistance >= markerDistance) {
                            // The label is the covered kilometres rounded half-up to a whole
                            // number, e.g. 3120 m shows 3.
                            BigDecimal bigDecimal = new BigDecimal(tempDistance / 1000).setScale(0, BigDecimal.ROUND_HALF_UP);
                            showMarket(bigDecimal.toString(), latLng);
                            // The threshold doubles each time: with 3000 m it goes 6000, then
                            // 12000, so a 9 km route shows markers near 3 km and 6 km; with 1000 m
                            // a 2.5 km route shows them near 1 km and 2 km.
                            markerDistance += markerDistance;
                        }
                    }
                });
                // The end of the run: the flag stops the frame renderer, the dot is removed, and
                // the full-route view comes back.
                if (distance == 0) {
                    isMoving = false;
                    //圆点消失
                    if (mCircleMarker != null) {
                        mCircleMarker.remove();
                    }
                    //更新显示距离
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //隐藏这些公里点
                            hideMarker();
                            // The final total is shown to one decimal place, half-up, e.g. 12345 m
                            // shows 12.3.
                            BigDecimal bigDecimal = new BigDecimal(mileageDistance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP);
                            if (bigDecimal.doubleValue() < 0) {
                                bottomMileageTv.setText("0.00");
                            } else {
                                bottomMileageTv.setText(bigDecimal.toString());
                            }
                            //底部的里程米数消失
                            hideBottomView();
                            //中间的动画按钮出现
                            showCenterView();
                        }
                    });
                    //设置相机
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(latLngList), 150), 800, null);
                    //在结束点加上终点的图标
                    MarkerOptions optionsEnd = new MarkerOptions()
                            .position(latLngList.get(latLngList.size() - 1))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_end_point));
                    // The end marker that startTrack removed is added again at the last kept
                    // point.
                    mMarkerEnd = aMap.addMarker(optionsEnd);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The 850 ms delay runs just past the 800 ms camera move started above
                            // before the controls come back.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the play button and back icon again; the save button
                                    // only comes back here when the run was a recording.
                                    playAnimIv.setVisibility(View.VISIBLE);
                                    getToolbarBackIv().setVisibility(View.VISIBLE);
                                    getToolbarBackIv().setEnabled(true);
                                    //取消遮罩
                                    mapMaskIv.setBackgroundResource(R.drawable.map_mask_bg);
                                    //是否正在录制
                                    if (isRecord) {
                                        // When recording, the status bar is restored before
                                        // stopRecord so that recording is not cut short by its
                                        // reappearance.
                                        saveBtn.setVisibility(View.VISIBLE);
                                        BarUtils.setStatusBarVisibility(AnimShareActivity.this, true);
                                        //停止动画录制
                                        recordService.stopRecord();
                                        //分享视频
                                        shareVideo();
                                    }
                                }
                            }, 850);
                        }
                    });
                }
            }
        });
        // Set before the overlay starts, so onDrawFrame picks up positions from the first step.
        isMoving = true;
        //开始移动动画
        smoothMarker.startSmoothMove();
    }

    //底部的里程和logo出现
    private void showBottomView() {
        // The bottom mileage box grows from zero over 300 ms while the logo fades in over 500 ms.
        bottomMileageLl.setVisibility(View.VISIBLE);
        //放大出现
        ObjectAnimator enlargeAnimX = ObjectAnimator.ofFloat(bottomMileageLl, "scaleX", 0f, 1f);
        ObjectAnimator enlargeAnimY = ObjectAnimator.ofFloat(bottomMileageLl, "scaleY", 0f, 1f);
        AnimatorSet enlargeSet = new AnimatorSet();
        enlargeSet.setDuration(300);
        enlargeSet.playTogether(enlargeAnimX, enlargeAnimY);
        enlargeSet.start();
        logoLl.setVisibility(View.VISIBLE);
        // The bottom box shrinks and the logo fades out together over 300 ms.
        ValueAnimator logoAlphaAnim = ObjectAnimator.ofFloat(logoLl, "alpha", 0, 1f);
        logoAlphaAnim.setDuration(500);
        logoAlphaAnim.start();
    }

    private void hideBottomView() {
        ObjectAnimator enlargeAnimX = ObjectAnimator.ofFloat(bottomMileageLl, "scaleX", 1, 0f);
        ObjectAnimator enlargeAnimY = ObjectAnimator.ofFloat(bottomMileageLl, "scaleY", 1, 0f);
        AnimatorSet enlargeSet = new AnimatorSet();
        enlargeSet.setDuration(300);
        enlargeSet.playTogether(enlargeAnimX, enlargeAnimY);
        enlargeSet.start();
        ValueAnimator logoAlphaAnim = ObjectAnimator.ofFloat(logoLl, "alpha", 1f, 0);
        logoAlphaAnim.setDuration(300);
        logoAlphaAnim.start();
    }

    //中间控件消失的动画
    private void hideCenterView() {
        // The back icon, play button, save button and mileage fade out over 500 ms, while the
        // three stat rows slide left out of view.
        ValueAnimator headAlphaAnim = ObjectAnimator.ofFloat(getToolbarBackIv(), "alpha", 1f, 0);
        headAlphaAnim.setDuration(500);
        headAlphaAnim.start();
        ValueAnimator playAlphaAnim = ObjectAnimator.ofFloat(playAnimIv, "alpha", 1f, 0);
        playAlphaAnim.setDuration(500);
        playAlphaAnim.start();
        ValueAnimator shareAlphaAnim = ObjectAnimator.ofFloat(saveBtn, "alpha", 1f, 0);
        shareAlphaAnim.setDuration(500);
        shareAlphaAnim.start();
        ValueAnimator mileageAlphaAnim = ObjectAnimator.ofFloat(mileageLl, "alpha", 1f, 0);
        mileageAlphaAnim.setDuration(500);
        mileageAlphaAnim.start();
        // Each row slides left by its own width plus 15 dp, and the speed and calorie rows follow
        // after 100 and 200 ms for a staggered exit.
        ValueAnimator timeHideAnim = ObjectAnimator.ofFloat(ridingTimeLl,
                "translationX", -(ridingTimeLl.getWidth() + ConvertUtils.dp2px(15f)));
        timeHideAnim.setDuration(500);
        timeHideAnim.start();
        // A new Handler is made for each delay; these run on the thread that called the method.
        Handler handleSpeed = new Handler();
        handleSpeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator speedHideAnim = ObjectAnimator.ofFloat(ridingSpeedLl,
                        "translationX", -(ridingSpeedLl.getWidth() + ConvertUtils.dp2px(15f)));
                speedHideAnim.setDuration(500);
                speedHideAnim.start();
            }
        }, 100);
        Handler handleCalorie = new Handler();
        handleCalorie.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator caloreHideAnim = ObjectAnimator.ofFloat(caloriesLl,
                        "translationX", -(caloriesLl.getWidth() + ConvertUtils.dp2px(15f)));
                caloreHideAnim.setDuration(500);
                caloreHideAnim.start();
            }
        }, 200);
    }

    //中间的四个动画按钮出现
    private void showCenterView() {
        // Reverses hideCenterView: the same views fade in and the three rows slide back to a
        // translation of zero with the same 0, 100, 200 ms stagger.
        ValueAnimator headAlphaAnim = ObjectAnimator.ofFloat(getToolbarBackIv(), "alpha", 0f, 1f);
        headAlphaAnim.setDuration(500);
        headAlphaAnim.start();
        ValueAnimator playAlphaAnim = ObjectAnimator.ofFloat(playAnimIv, "alpha", 0f, 1f);
        playAlphaAnim.setDuration(500);
        // The play button is enabled only when its fade-in ends, so it cannot be tapped while it
        // is still appearing.
        playAlphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playAnimIv.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        playAlphaAnim.start();
        ValueAnimator shareAlphaAnim = ObjectAnimator.ofFloat(saveBtn, "alpha", 0f, 1f);
        shareAlphaAnim.setDuration(500);
        shareAlphaAnim.start();
        ValueAnimator mileageAlphaAnim = ObjectAnimator.ofFloat(mileageLl, "alpha", 0f, 1f);
        mileageAlphaAnim.setDuration(500);
        mileageAlphaAnim.start();
        ValueAnimator timeShowAnim = ObjectAnimator.ofFloat(ridingTimeLl, "translationX", 0);
        timeShowAnim.setDuration(500);
        timeShowAnim.start();
        Handler handleSpeed = new Handler();
        handleSpeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator speedShowAnim = ObjectAnimator.ofFloat(ridingSpeedLl, "translationX", 0);
                speedShowAnim.setDuration(500);
                speedShowAnim.start();
            }
        }, 100);
        Handler handleCalore = new Handler();
        handleCalore.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator caloreShowAnim = ObjectAnimator.ofFloat(caloriesLl, "translationX", 0);
                caloreShowAnim.setDuration(500);
                caloreShowAnim.start();
            }
        }, 200);
    }

    private boolean hasPermissions() {
        // Only the storage write permission is checked; checkPermission returns 0
        // (PERMISSION_GRANTED) when it is held.
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        int storagePermission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);
        // OR-ing with 0 leaves the result unchanged, so this is true only when the permission
        // check returned 0.
        int complete = 0 | storagePermission;
        return complete == 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound first, then the overlay, markers and route line are released
        // before the map view.
        unbindService(connection);
        // The listener is cleared before destroy so no move callback reaches views that are being
        // torn down.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
            smoothMarker = null;
        }
        if (mMarkerStart != null) {
            mMarkerStart.remove();
            mMarkerStart.destroy();
            mMarkerStart = null;
        }
        if (mMarkerEnd != null) {
            mMarkerEnd.remove();
            mMarkerEnd.destroy();
            mMarkerEnd = null;
        }
        if (mInitPolyline != null) {
            mInitPolyline.remove();
            mInitPolyline = null;
        }
        // The map view's destroy comes last because the markers and lines above belong to its map.
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's state is saved into the same bundle that onCreate passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.play_anim_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //播放动画
            case R.id.play_anim_iv:
                // A play-only run clears isRecord, so the end of the run neither stops recording
                // nor opens the share dialog.
                isRecord = false;
                // Play and back stay disabled until the run ends, so startTrack cannot be started
                // twice at once.
                playAnimIv.setEnabled(false);
                getToolbarBackIv().setEnabled(false);
                hideCenterView();
                //开始轨迹播放
                startTrack();
                // The full-route line is removed so only the growing line is visible during the
                // run.
                if (mInitPolyline != null) {
                    mInitPolyline.remove();
                }
                //加上遮罩层的背景
                mapMaskIv.setBackgroundResource(R.drawable.share_anim_riding_bg);
                break;
            //分享按钮
            case R.id.save_btn:
                // Recording is offered only with storage permission; otherwise, on Android M and
                // newer, the permission is requested and nothing else happens.
                if (hasPermissions()) {
                    getToolbarBackIv().setVisibility(View.GONE);
                    getToolbarBackIv().setEnabled(false);
                    saveBtn.setVisibility(View.GONE);
                    playAnimIv.setVisibility(View.GONE);
                    //隐藏状态栏
                    BarUtils.setStatusBarVisibility(this, false);
                    isRecord = true;
                    // The system capture prompt is shown, and playback starts in onActivityResult
                    // only if the user accepts.
                    Intent captureIntent = projectionManager.createScreenCaptureIntent();
                    startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
                    mapMaskIv.setBackgroundResource(R.drawable.share_anim_riding_bg);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PermissionBiz.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a refusal, goes to the else branch, which restores the
        // controls hidden by the save click.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            // The run starts 500 ms after the capture prompt closes.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //隐藏虚拟导航按钮
                    BarUtils.setNavBarVisibility(AnimShareActivity.this, false);
                    //记录录屏的mediaProjection
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    // The projection from the accepted result is handed to the bound RecordService
                    // before startRecord is called.
                    recordService.setMediaProject(mediaProjection);
                    playAnimIv.setEnabled(false);
                    //中间的动画的view消失
                    hideCenterView();
                    //开始轨迹播放
                    startTrack();
                    // Same steps as a play click, with recording started right after startTrack.
                    if (mInitPolyline != null) {
                        mInitPolyline.remove();
                    }
                    //开始录制
                    recordService.startRecord();
                }
            }, 500);
        } else {
            //未开始录屏
            //隐藏虚拟导航按钮
            BarUtils.setNavBarVisibility(this, false);
            // Undoes the hiding done by the save click and brings the status bar back.
            getToolbarBackIv().setVisibility(View.VISIBLE);
            getToolbarBackIv().setEnabled(true);
            saveBtn.setVisibility(View.VISIBLE);
            playAnimIv.setVisibility(View.VISIBLE);
            //取消遮罩层
            mapMaskIv.setBackgroundResource(R.drawable.map_mask_bg);
            BarUtils.setStatusBarVisibility(this, true);
        }
    }

    //分享到
    private void shareVideo() {
        // Shown after a recorded run; each share type only opens the target app's launcher screen
        // by package name and does not attach the video.
        SportDetailBiz.showShareDialog(this, getString(R.string.share_complete_title), true,
                new SportDetailBiz.ShareDialogListener() {
                    @Override
                    public void onClick(IRSDK.IRType irType) {
                        if (irType == IRSDK.IRType.wechat) {
                            try {
                                //获取PackageManager实例
                                PackageManager packageManager = getPackageManager();
                                // getLaunchIntentForPackage returns null when the package is not
                                // installed, so getComponent below throws and the catch shows the
                                // not-installed toast.
                                Intent startIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A fresh MAIN/LAUNCHER intent is built from the found component,
                                // with NEW_TASK so the app opens in its own task.
                                intent.setComponent(startIntent.getComponent());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toastWithIconfail(R.string.no_installed);
                            }
                        } else if (irType == IRSDK.IRType.weibo) {
                            try {
                                //获取PackageManager实例
                                PackageManager packageManager = getPackageManager();
                                Intent startIntent = packageManager.getLaunchIntentForPackage("com.sina.weibo");
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(startIntent.getComponent());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toastWithIconfail(R.string.no_installed);
                            }
                        } else if (irType == IRSDK.IRType.qq) {
                            try {
                                //获取PackageManager实例
                                PackageManager packageManager = getPackageManager();
                                Intent startIntent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(startIntent.getComponent());
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toastWithIconfail(R.string.no_installed);
                            }
                        }
                    }
                }, new BottomDialogAnimShare.OnCancelClickListener() {   //点击取消分享返回事件
                    // Cancelling the dialog only hides the navigation bar again.
                    @Override
                    public void onClick(View v) {
                        //隐藏虚拟导航按钮
                        BarUtils.setNavBarVisibility(AnimShareActivity.this, false);
                    }
                });
    }

    //设置自定义地图样式文件
    private void setMapCustomStyleFile() {
        // Reads the asset "style.data" into customMapStyleOptions, the same object initMap gives
        // to the map.
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("style.data");
            // The buffer is sized by available() and filled by one read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            // If opening or reading fails, the style data is left unset and the map uses its
            // default look.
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

    // 创建颜色数组
    private List<Integer> createColorValues() {
        // Builds one colour per kept point for the full route line, using the same speed bands as
        // onDrawFrame.
        List<Integer> colorValues = new ArrayList<>();
        // With no speed data an empty list is returned, and drawPolyline still applies it with
        // gradient on.
        if (chartData == null || chartData.speedChart == null || chartData.speedChart.getyData().length <= 0)
            return colorValues;
        int mSpeedSize = chartData.speedChart.getyData().length;
        // Stops at whichever is shorter, kept points or speed values, e.g. 900 points with 600
        // speeds gives 600 colours.
        for (int i = 0; i < latLngList.size(); i++) {
            if (i < mSpeedSize) {
                // Speed index i is paired with kept point i; e.g. a speed of 20 falls in the
                // (16,32] band and gets the yellow entry.
                double speedValue = chartData.speedChart.getyData()[i];
                if (speedValue < 1) {
                    colorValues.add(0xff2cb3b5);
                } else if (speedValue >= 1 && speedValue <= 16) {
                    colorValues.add(0xff2cb580);
                } else if (speedValue > 16 && speedValue <= 32) {
                    //黄色
                    colorValues.add(0xffffcc00);
                } else if (speedValue > 32 && speedValue <= 48) {
                    //橙色
                    colorValues.add(0xffd95a30);
                } else if (speedValue > 48) {
                    colorValues.add(0xffd95a30);
                }
            }
        }
        return colorValues;
    }

}
