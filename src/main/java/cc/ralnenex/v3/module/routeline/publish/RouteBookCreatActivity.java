/*
 * Builds a walking route book on an AMap map and uploads it. A one-shot location fix, parsed on
 * the main-thread handler, centres the map and unlocks the point buttons. The start, midway and
 * end buttons each take the current map centre and append it, in that order, to the midPoint list.
 * Generate then asks for walking routes one segment at a time. Each successful segment sends the
 * BLUETOOTH_SCAN_STOP broadcast, and the receiver answers by searching the next segment. Save
 * packs the start point, the pointElevation entries and the end point, then uploads them with the
 * static distance. The keyword box runs POI searches whose picks move the map centre.
 */
package cc.ralnenex.v3.module.routeline.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cc.ralnenex.config.S;
import cc.ralnenex.diff.tool.Diff;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.routeline.publish.Utils.AMapUtil;
import cc.ralnenex.v3.module.routeline.publish.Utils.Utils;
import cc.ralnenex.v3.module.routeline.publish.Utils.WalkRouteOverlay;
import cc.ralnenex.v3.module.routeline.publish.model.Locationinfo;
import cc.ralnenex.v3.view.StatusBarView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 路书创建
 *
 */
public class RouteBookCreatActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, TextWatcher, AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener,PoiSearch.OnPoiSearchListener {

    /**
     * Action string used only inside this activity to chain route segments. onWalkRouteSearched
     * sends it after each drawn segment, and the bluetoothupdate receiver, registered for this
     * action in initView, starts the next search.
     */
    public static final String BLUETOOTH_SCAN_STOP = "com.bis.smartlock.scan.stop";

    private MapView mapView;
    private AMap aMap;
    private ImageView closedown;
    private Button btnCancel;
    private Button btnGenerate;
    private ImageView iv_local;
    private Button btnEnd;
    private Button btnMidway;
    private Button btnStart;
    private Button btnSave;

    /**
     * Fields of the comma-split location string from the last fix. The handler reads index 1 as
     * longitude and index 2 as latitude.
     */
    private String[] strMsg;
    private AutoCompleteTextView atv_keyword;
    private ListView list_address;
    //The PoiSearch object.
    private PoiSearch poiSearch;
    //The Query object.
    private PoiSearch.Query query;
    /**
     * City of the last location callback. It is set before the handler runs and is passed as the
     * region of every POI query in doSearchQuery.
     */
    private String address;
    /**
     * POI titles shown in list_address. They are in the same order as locationInfo.lat and
     * locationInfo.lng, so a list position indexes all three. The list stays null until the first
     * POI callback, which is why onTextChanged checks it for null.
     */
    List<String> locationInformationList;
    /**
     * Current map centre, rewritten on every camera move. The start, midway and end buttons all
     * store this value, so the user places points by panning the map, not by tapping it.
     */
    private LatLonPoint nowPoint;
    private TextView tvDistance;
    private WalkRouteResult mWalkRouteResult;

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;


    private RouteSearch mRouteSearch;
    /**
     * 定位
     */
    private AMapLocationClient locationClient = null;
    //初始化AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;


    private GeocodeSearch geocoderSearch;
    private UiSettings mUiSettings;

    private Marker geoMarker;

    /**
     * Last parsed location fix, kept in a static field. onRegeocodeSearched moves the camera and
     * the geo marker to this point, not to anything in the geocode result.
     */
    private static LatLonPoint latLonPoint;
    private LatLonPoint myPoint;

    private StatusBarView statusBarView;
    //起点
    private LatLonPoint mStartPoint = null;
    //终点
    private LatLonPoint mEndPoint = null;
    //中间点集
    private ArrayList<LatLonPoint> midPoint = new ArrayList<>();

    private ArrayList<LatLonPoint> allPoint = new ArrayList<>();


    //设置是否已锁定起步
    private boolean startBool = false;
    //设置是否已锁定终点
    private boolean endBool = false;

    /**
     * Stays false until the handler has received a fix. The start, midway, end and cancel buttons
     * refuse to act while it is false.
     */
    private boolean touchEnable = false;

    /**
     * Static list shared outside this activity instance. It is cleared in initView, on cancel, on
     * exit and after a successful upload. Save is refused while it is empty, and on upload its
     * entries sit between the start and end points.
     */
    public static List<LatLonPoint> pointElevation = new ArrayList<>();

    /**
     * Static route length in metres. The result callback shows it as kilometres, and
     * sendToRalnenex uploads it as text. Closing, cancelling and successful saves reset it to 0.0.
     */
    public static Double distance = 0.0;

    /**
     * One dialog reused for every segment search, since showProgressDialog creates it only once.
     * The separate progress field is rebuilt for each upload.
     */
    private ProgressDialog progDialog = null;
    private ProgressDialog progress;

    /**
     * Holds the POI items from the last search, plus parallel lat and lng lists read by
     * onItemClick.
     */
    private Locationinfo locationInfo = new Locationinfo();

    /**
     * Set by Generate so a second press only shows a toast. Cancel clears it, so a new route can
     * be generated.
     */
    private Boolean isGenerate = false;

    /**
     * Handler created on the main thread during construction, so fixes posted from
     * onLocationChanged are processed there. A what value of 1 carries an AMapLocation. The empty
     * message 0 sent by Location() falls into the default branch and does nothing.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        AMapLocation location = (AMapLocation) msg.obj;
                        String str = Utils.getLocationStr(location, 1);
                        strMsg = str.split(",");
                        Toast.makeText(RouteBookCreatActivity.this, getString(R.string.location_yes), Toast.LENGTH_LONG).show();
                        touchEnable = true;
                        // LatLonPoint takes latitude first, so field 2 goes first and field 1
                        // second.
                        latLonPoint = new LatLonPoint(Double.valueOf(strMsg[2]), Double.valueOf(strMsg[1]));
                        myPoint = latLonPoint;
                        // Called on every fix, so each fix replaces the geo marker and rebuilds the
                        // geocoder and route search. The camera listener can only be set after
                        // this, because aMap is null before it.
                        initMap();
                        aMap.setOnCameraChangeListener(RouteBookCreatActivity.this);
                    } catch (Exception e) {
                        // Any parse or map failure in the block above ends here with a toast. The
                        // screen keeps its previous map state.
                        Toast.makeText(RouteBookCreatActivity.this, getString(R.string.location_no), Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上传路书时使用的点集
     **/
    List<LocationPoint> allPointList = new ArrayList<>();

    /**
     * The soft-input mode is set before super.onCreate. mapView.onCreate must follow initView,
     * because mapView is only looked up there. Location starts at once if the permission is held
     * or the API level is below M. Otherwise it waits for onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_layout);
        initView();
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有获取到权限，请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            } else {
                Location();
            }
        } else {
            Location();
        }
    }

    /**
     * Clears the static pointElevation so entries left by a previous screen are not uploaded. It
     * registers the segment-chaining receiver, which onDestroy unregisters, and it wires every
     * button and the keyword box to this activity.
     */
    private void initView() {
        pointElevation.clear();
        IntentFilter bluetoohfilter = new IntentFilter();
        bluetoohfilter.addAction(BLUETOOTH_SCAN_STOP);
        registerReceiver(bluetoothupdate, bluetoohfilter);
        closedown = findViewById(R.id.closedown);
        atv_keyword = findViewById(R.id.atv_keyword);
        mapView = findViewById(R.id.mapviews);
        btnStart = findViewById(R.id.btnStart);
        btnMidway = findViewById(R.id.btnMidway);
        btnEnd = findViewById(R.id.btnEnd);
        btnGenerate = findViewById(R.id.btnGenerate);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.save_btn);
        tvDistance = findViewById(R.id.tvDistance);
        list_address = findViewById(R.id.list_address);
        list_address.setVisibility(View.GONE);
        statusBarView = findViewById(R.id.status);
        iv_local = (ImageView) findViewById(R.id.iv_local);
        closedown.setOnClickListener(this);
        atv_keyword.addTextChangedListener(this);
        btnStart.setOnClickListener(this);
        btnMidway.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
        btnGenerate.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        list_address.setOnItemClickListener(this);
        iv_local.setOnClickListener(this);
        statusBarView.setVisibility(View.VISIBLE);


    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map is fetched once and reused, because the handler calls initMap again on every
        // fix.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //定位点标记
        if (geoMarker != null) {
            // Removing the previous marker keeps only one location marker on the map after
            // repeated fixes.
            geoMarker.remove();
        }
        // The marker is added without a position. onRegeocodeSearched places it once the reverse
        // geocode succeeds.
        geoMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.punch_dw))));

        //uiSettings用于设置地图上面的控件
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);

        //实例化GeocodeSearch对象
        geocoderSearch = new GeocodeSearch(this);
        //注册监听
        geocoderSearch.setOnGeocodeSearchListener(this);

        //启动时解析一下当前的位置，传入的是实际定位点
        getAddress(latLonPoint);
        // The listeners are set again on each initMap call. Setting a listener replaces the
        // previous one, so the repeats do no harm.
        registerListener();
        /**
         * 路径规划的监听
         */
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

    }

    /**
     * 隐藏键盘
     */

    public void hideKeyboard() {
        // toggleSoftInput flips the input method's state, so this hides the keyboard only when it
        // is showing.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        // Map clicks, marker clicks and info-window events all route to this activity. The
        // info-window adapter methods below return null, so AMap uses its default views.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 定位回调
     *
     * @param amapLocation 定位
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only the city is read here. Everything else in the fix is handed to the handler, which
        // parses it and sets up the map. Null callbacks are dropped.
        if (amapLocation != null) {
            address = amapLocation.getCity();
            Message msg = mHandler.obtainMessage();
            msg.obj = amapLocation;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 开始单次定位
     */
    public void Location() {
        // A new client is built on every call, including cancel and the locate button, and the
        // previous one is destroyed. One-shot, battery-saving mode gives a single callback per call.
        try {
            //初始化AMapLocationClient,并绑定监听
            if (locationClient != null) {
                // The previous client is destroyed before it is replaced, so two clients never
                // report at the same time.
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            locationOption = new AMapLocationClientOption();
            //设置为低功耗定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位参数
            locationOption.setOnceLocation(true);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
            // This message has what set to 0, which the handler's default branch ignores.
            mHandler.sendEmptyMessage(0);

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.location_no), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 响应地理编码  根据坐标点拿地址
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // 设置异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * The result is only used to check that a formatted address came back. The camera zooms to
     * level 15 on the stored fix in latLonPoint. On any other code, or an empty result, the camera
     * and marker stay where they were.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        //根据坐标点拿地址获得的信息，这里是核心数据
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                //移动地图到实际的位置  然后给图标描点
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                geoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));

            }
        }
    }

    /**
     * Forward geocoding is never requested, so this callback has nothing to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * The AMap MapView needs each activity lifecycle call forwarded to it. That is the only extra
     * work done in this method and the overrides that follow it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Destroys the location client and unregisters the receiver registered in initView. The
     * unregister call throws if that registration never happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        unregisterReceiver(bluetoothupdate);
    }


    /**
     * Left empty on purpose. Points are taken from the camera centre, not from taps.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Returning false lets AMap run its default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }


    /**
     * Only the location request code gets special handling. A grant starts locating at once, and a
     * denial just shows a toast, so the point buttons stay locked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                showToast(getString(R.string.routebook_1));
                Location();
            } else {
                // 用户拒绝申请权限
                showToast(getString(R.string.routebook_2));
            }

        }
        // These log the array objects themselves, not the values inside them.
        Log.e("RouteBookCreatActivity", "requestCode:" + requestCode);
        Log.e("RouteBookCreatActivity", "permissions:" + permissions);
        Log.e("RouteBookCreatActivity", "grantResults:" + grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(RouteBookCreatActivity.this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /*路径规划*/

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        Log.i("RouteBook", "行车路线规划" + driveRouteResult);

    }


    /**
     * Handles one segment at a time. Each success draws its own overlay, which stays on the map
     * along with earlier segments. The broadcast then asks the receiver for the next segment. The
     * failure branches send no broadcast, so the chain stops at that segment.
     */
    @Override
    public void onWalkRouteSearched(final WalkRouteResult walkRouteResult, int errorCode) {
        Log.i("RouteBook", "行走路线规划" + walkRouteResult);
                // 1000 is the AMap services success code.
                if (errorCode == 1000) {
                    if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                        if (walkRouteResult.getPaths().size() > 0) {
                            //取出路线   一次只需要一条
                            mWalkRouteResult = walkRouteResult;
                            // Only the first path of each result is drawn.
                            WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                                    RouteBookCreatActivity.this, aMap, walkPath,
                                    mWalkRouteResult.getStartPos(),
                                    mWalkRouteResult.getTargetPos());
                            walkRouteOverlay.getWalkColor();//路网颜色
                            walkRouteOverlay.addToMap();
                            walkRouteOverlay.zoomToSpan();
                            walkRouteOverlay.setNodeIconVisibility(false);

                            //展示总里程
                            tvDistance.setText(cutDoubleNumber(distance * 0.001) + "km");

                            // Drives the next step of the segment chain in bluetoothupdate.
                            SendBroadcast(RouteBookCreatActivity.this, BLUETOOTH_SCAN_STOP);
                        } else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
                            Toast.makeText(RouteBookCreatActivity.this, getString(R.string.setfailed), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ToastUtil.show(getString(R.string.setfailed));
                    }
                } else {
                    // Any other code is shown raw as a number.
                    Toast.makeText(RouteBookCreatActivity.this, String.valueOf(errorCode), Toast.LENGTH_LONG).show();
                }


    }

    /**
     * Truncates to two decimals, because the rounding mode is FLOOR. For example, 3.149 becomes
     * "3.14" and 2.0 becomes "2.00".
     */
    public static String cutDoubleNumber(Double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(value);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        Log.i("RouteBook", "1111-------1111-----" + rideRouteResult);
        Log.i("RouteBook", "1111-------1111-----" + i);
    }

    /**
     * @param startPoint 开始点
     * @param endPoint   结束点
     * @param i          路段序号
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, int i) {
        // Shows the spinner for every segment. Only the receiver dismisses it, after the last
        // segment.
        showProgressDialog();
        Log.i("RouteBook", "规划路段方案" + i + ",midPoint.size():" + midPoint.size());
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // Mode 0 is the walking route mode passed to AMap. The result arrives in
        // onWalkRouteSearched.
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        mRouteSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * Builds the dialog only once, then updates and shows it each time. Because it is cancelable,
     * the user can close it even if a segment fails.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage(getString(R.string.routebook_searching));
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            // 隐藏dialog
            progDialog.dismiss();
        }
    }

    /**
     * Index of the end point of the segment being searched. Generate sets it to 1, each broadcast
     * adds one, and cancel resets it to 0.
     */
    private int midPointSize = 0;

    /**
     * Searches segment midPointSize-1 to midPointSize while more points remain. For example, with
     * start, one midway point and end (three points), Generate searches 0→1, the first broadcast
     * searches 1→2, and the second broadcast reaches 3, which is not below 3. The camera then fits
     * the first and last points with 100 px padding over 1000 ms.
     */
    private BroadcastReceiver bluetoothupdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BLUETOOTH_SCAN_STOP)) {
                //循环回调中间点
                midPointSize = midPointSize + 1;
                Log.e("RouteBook", "途径点路段");
                if (midPointSize < midPoint.size()) {
                    searchRouteResult(midPoint.get(midPointSize - 1), midPoint.get(midPointSize), midPointSize);
                } else {
                    //回调完最后一个点，把地图移动到包含起终点的区域
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(createBounds(midPoint.get(0).getLatitude(),
                            midPoint.get(0).getLongitude(),
                            midPoint.get(midPoint.size() - 1).getLatitude(),
                            midPoint.get(midPoint.size() - 1).getLongitude()), 100), 1000, null);
                    // Closes the spinner shown by the first segment search.
                    dissmissProgressDialog();
                }
            }
        }
    };


    /**
     * Fires repeatedly while the map moves, so nowPoint always tracks the centre. POI picks move
     * the camera too, which makes the chosen place the next candidate point.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 滑动地图后，找到地图中心点
        LatLng target = cameraPosition.target;
        nowPoint = new LatLonPoint(target.latitude, target.longitude);

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Each button checks its preconditions in turn: a fix must exist, the start must come before
     * midway or end points, and there is one start, one end and a fixed number of midway points.
     */
    @Override
    public void onClick(View v) {
        // This local hides the static field with the same name. Assigning it to
        // RouteBookCreatActivity.distance below resets the static value to 0.0.
        final Double distance = 0.0;
        switch (v.getId()) {
            //关闭按钮退出路书界面
            case R.id.closedown:
                // With nothing placed, the screen closes at once. Otherwise a dialog asks first,
                // and only the leave button calls quite().
                if (startBool == false && endBool == false && midPoint.size() == 0) {
                    RouteBookCreatActivity.distance = distance;
                    pointElevation.clear();
                    finish();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.if_finish_will_lose_edited_content)
                            .setPositiveButton(R.string.no, (dialog, which) -> {

                            })
                            .setNegativeButton(R.string.leave, (dialog, which) -> {
                                quite();
                            })
                            .create().show();
                }
                break;
            // The start point goes into midPoint first, at index 0. That is why later segment
            // searches begin from index 0.
            case R.id.btnStart:
                if (!touchEnable) {
                    ToastUtil.show(getString(R.string.routebookcreat_positioning));
                } else {
                    //锁定起点
                    if (!startBool) {
                        mStartPoint = nowPoint;
                        midPoint.add(nowPoint);
                        aMap.addMarker(new MarkerOptions()
                                .position(AMapUtil.convertToLatLng(nowPoint))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.routebook_start_select)));
                        startBool = true;
                    } else {
                        ToastUtil.show(getString(R.string.routebook_start1));
                    }
                }
                break;
            case R.id.btnMidway:
                if (!touchEnable) {
                    ToastUtil.show(getString(R.string.routebookcreat_positioning));
                } else {
                    if (!startBool) {
                        ToastUtil.show(getString(R.string.routebook_start2));
                    } else if (endBool) {
                        ToastUtil.show(getString(R.string.routebook_no));
                    } else if (midPoint.size() <= 7) {
                        // This line runs only while the list, start included, holds seven or fewer
                        // points. So sizes 1 to 7 each allow one more, and at most seven midway
                        // points fit. After the end point, the list can hold nine points.
                        midPoint.add(nowPoint);
                        aMap.addMarker(new MarkerOptions()
                                .position(AMapUtil.convertToLatLng(nowPoint))
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.routebook_halfway_select)));
                    } else {
                        ToastUtil.show(getString(R.string.routebook_8halfway));
                    }
                }
                break;
            case R.id.btnEnd:
                if (!touchEnable) {
                    ToastUtil.show(getString(R.string.routebookcreat_positioning));
                } else {
                    if (!startBool) {
                        ToastUtil.show(getString(R.string.routebook_start2));
                    } else {
                        if (!endBool) {
                            mEndPoint = nowPoint;
                            // The end point is appended last, after all midway points. After this,
                            // the midway button refuses to add more.
                            midPoint.add(nowPoint);
                            aMap.addMarker(new MarkerOptions()
                                    .position(AMapUtil.convertToLatLng(nowPoint))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.routebook_end_select)));
                            endBool = true;

                        } else {
                            ToastUtil.show(getString(R.string.routebook_end2));
                        }
                    }
                }
                break;
            // Start and end both add to midPoint, so by this point the list always holds at least
            // two points.
            case R.id.btnGenerate:
                if (!isGenerate) {
                    if (!startBool) {
                        //还没锁定起点
                        ToastUtil.show(getString(R.string.routebook_start2));
                    } else if (!endBool) {
                        //还没锁定终点
                        ToastUtil.show(getString(R.string.routebook_end1));
                    } else {
                        //判断有没有中间点
                        if (midPoint.size() == 0) {
                            //起点终点相连
                            searchRouteResult(mStartPoint, mEndPoint, 0);
                            isGenerate = true;
                        }else{
                            //有中间点
                            for(int i = 0;i < midPoint.size() ; i++){
                                    // Only the first pair, 0 to 1, is searched from this loop.
                                    // Every later segment is started by the broadcast receiver.
                                    if(i == 1){
                                        midPointSize = 1;
                                        Log.e("RouteBook","途径点路段");
                                        searchRouteResult(midPoint.get(i-1),midPoint.get(i),i);

                                    }
                                // Marks the route as generated before any result arrives, so
                                // pressing again during the search only shows a toast.
                                isGenerate = true;
                            }
                        }

                    }
                } else {
                    //已经生成路书
                    ToastUtil.show(getString(R.string.routebook_uploadyes));
                }
                break;
            //取消路书按钮
            case R.id.btnCancel:
                // Resets all route state: it clears every map overlay, the point list, the flags,
                // the distance and pointElevation. It then locates again, and that rebuilds the
                // location marker and map listeners removed by aMap.clear().
                if (!touchEnable) {
                    ToastUtil.show(getString(R.string.routebookcreat_positioning));
                } else {
                    ToastUtil.show(getString(R.string.routebook_noyes));
                    // aMap.clear() also removes the geo marker. The Location() call below restores
                    // it through the handler and initMap.
                    aMap.clear();
                    midPoint.clear();
                    startBool = false;
                    endBool = false;
                    isGenerate = false;
                    RouteBookCreatActivity.distance = distance;
                    tvDistance.setText("0.0km");
                    pointElevation.clear();
                    midPointSize = 0;
                    mStartPoint = null;
                    mEndPoint = null;
                    Location();
                }
                break;
            // Requests a fresh one-shot fix. Through the handler and the reverse geocode callback,
            // this re-centres the map on the user.
            case R.id.iv_local:
                Location();
                break;
            //保存按钮
            case R.id.save_btn:
                // Save needs a start, an end and at least one pointElevation entry. A generated
                // route alone is not enough.
                if (mStartPoint == null) {
                    ToastUtil.show(getString(R.string.routebook_start2));
                } else if (mEndPoint == null) {
                    ToastUtil.show(getString(R.string.routebook_end1));
                } else if (pointElevation.size() == 0) {
                    ToastUtil.show(getString(R.string.routebook_create));
                } else {
                    final EditText editText = new EditText(this);
                    editText.setSingleLine();
                    editText.setText(ResUtils.getString(R.string.RouteBookGenerateActivity_10));
                    AlertDialog.Builder inputDialog = new AlertDialog.Builder(RouteBookCreatActivity.this, R.style.AlertDialogTheme);
                    final AlertDialog dialog = inputDialog.setTitle(getString(R.string.RouteBookGenerateActivity_8))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setView(editText)
                            .setPositiveButton(getString(R.string.RouteBookGenerateActivity_9), null)
                            .setNegativeButton(getString(R.string.RouteBookGenerateActivity_11), null)
                            .create();
                    dialog.show();
                    // The positive button's listener is replaced after show(), so an empty title
                    // leaves the dialog open with a toast. A non-empty title is uploaded, and the
                    // dialog is dismissed.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String title = editText.getText().toString().trim();
                            if (title.length() == 0) {
                                ToastUtil.show(getString(R.string.routebook_title));
                            } else {
                                postToRalnenex(title);
                                dialog.dismiss();
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * @param Fromlatitude  开始的纬度
     * @param FromLongitude 开始的经度
     * @param Tolatitude    结束点的纬度
     * @param ToLongitude   结束点的经度
     * @return 地图的显示区域
     */
    public static LatLngBounds createBounds(Double Fromlatitude, Double FromLongitude, Double Tolatitude,
                                            Double ToLongitude) {
        // Orders the two corners so that From holds the larger latitude and longitude. For
        // example, (30, 120) and (31, 119) give a northeast corner of (31, 120) and a southwest
        // corner of (30, 119).
        if (Fromlatitude < Tolatitude) {
            Double tem = Fromlatitude;
            Fromlatitude = Tolatitude;
            Tolatitude = tem;
        }
        if (FromLongitude < ToLongitude) {
            Double tem = FromLongitude;
            FromLongitude = ToLongitude;
            ToLongitude = tem;
        }
        LatLng northeast = new LatLng(Fromlatitude, FromLongitude);
        LatLng southwest = new LatLng(Tolatitude, ToLongitude);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * 结束退出
     */
    private void quite() {
        // The statics are reset after finish(), because they would otherwise carry over to the
        // next time this screen opens.
        finish();
        distance = 0.0;
        pointElevation.clear();
    }

    /**
     * @param title 自定义路书名字
     */
    private void postToRalnenex(final String title) {
        // The dialog is closed in all three subscriber callbacks. A failed upload leaves the
        // screen open, so the user can retry.
        progress = new ProgressDialog(RouteBookCreatActivity.this);
        progress.setMessage(getString(R.string.Uploading_road_book_please_wait));
        progress.setCancelable(true);
        progress.show();
        // Uploaded order is start, then the pointElevation entries, then end; allPointList is
        // cleared and rebuilt here.
        allPointList.clear();
        addPoint(mStartPoint);
        for (int i = 0; i < pointElevation.size(); i++) {
            addPoint(pointElevation.get(i));
        }
        addPoint(mEndPoint);
        // The encoding and the local decode inside sendToRalnenex run off the main thread. Results
        // are delivered back on the main thread.
        new Thread() {
            @Override
            public void run() {
                // RouteBookPubBiz.getDiffBytes turns allPointList into the byte payload, which is
                // uploaded as an application/x-gzip file. isElevationIntegrity is passed as false,
                // so the server receives "0".
                sendToRalnenex(title, distance, RouteBookPubBiz.getDiffBytes(allPointList), false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                if (progress != null && progress.isShowing()) {
                                    progress.cancel();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("RouteBookUpload", "路书上传失败：" + e.getMessage());
                                if (progress != null && progress.isShowing()) {
                                    progress.cancel();
                                }
                            }

                            @Override
                            public void onNext(String result) {
                                if (progress != null && progress.isShowing()) {
                                    progress.cancel();
                                }
                                // onErrorResumeNext in sendToRalnenex turns errors into onNext
                                // strings. So "success", "failed" or a server or throwable message
                                // all arrive here, and only a literal "success" closes the screen.
                                if ("success".equals(result)) {
                                    // This event tells other listeners on the bus to refresh their
                                    // route books. The screen then clears the shared statics and
                                    // closes.
                                    ToastUtil.show("保存成功");
                                    //通知刷新路书数据
                                    IrBus.getInstance().post(new RouteBookEvent(7));
                                    SystemUtils.closeSoftKeyBoard(RouteBookCreatActivity.this);
                                    pointElevation.clear();
                                    distance = 0.0;
                                    finish();
                                } else {
                                    // A literal "failed" gets a fixed message. Any other string,
                                    // whether a server message or a parsed throwable, is shown as
                                    // it is.
                                    if ("failed".equals(result)) {
                                        ToastUtil.show("保存失败");
                                    } else {
                                        ToastUtil.show(result);
                                    }
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * Copies only the latitude and longitude into a new LocationPoint at the end of allPointList.
     * A null argument would throw here.
     */
    public void addPoint(LatLonPoint points) {
        LocationPoint locationPoint = new LocationPoint();
        locationPoint.setLatitude(points.getLatitude());
        locationPoint.setLongitude(points.getLongitude());
        allPointList.add(locationPoint);
    }

    /**
     * @param title               路书名
     * @param distance            一共多长
     * @param data                压缩格式
     * @param isElevationIntegrity 是否有高程
     * @return
     */
    public static Observable<String> sendToRalnenex(String title, double distance, byte[] data, boolean isElevationIntegrity) {
        // Returns a cold Observable that always emits exactly one string. That string is
        // "success", a server message, "failed" or a throwable message. The request is built and
        // the payload decoded when this method is called, but nothing is sent until the Observable
        // is subscribed.
        Log.i("RouteBook", "开始上传路书");
        // get md5 from data
        String md5 = cc.ralnenex.utils.Utils.getFileMD5(data);
        // Each entry becomes one multipart part. The MD5 of the payload is sent next to it, so the
        // receiver can check the file.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody requestBodyMD5 = RequestBody.create(MediaType.parse("text/plain"), md5);
        RequestBody requestBodyMime = RequestBody.create(MediaType.parse("text/plain"), "application/x-gzip");
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("application/x-gzip"), data);
        RequestBody requestBodyName = RequestBody.create(MediaType.parse("text/plain"), title);
        // The distance is sent as Java's default double text, so 0.0 becomes "0.0".
        RequestBody requestBodyDistance = RequestBody.create(MediaType.parse("text/plain"), "" + distance);
        RequestBody requestBodyIsElevationIntegrity = RequestBody.create(MediaType.parse("text/plain"), isElevationIntegrity ? "1" : "0");

        requestBodyMap.put("MD5", requestBodyMD5);
        requestBodyMap.put("mimeType", requestBodyMime);
        // The key closes the part name's quotes and adds a filename parameter to the part's
        // Content-Disposition header. The server therefore receives this part as a file named
        // "file".
        requestBodyMap.put("file\"; filename=\"file\" ", requestBodyFile);
        requestBodyMap.put("name", requestBodyName);
        requestBodyMap.put("distance", requestBodyDistance);
        requestBodyMap.put("is_elevation_integrity", requestBodyIsElevationIntegrity);

        /**
         * 本地解压，打印点的数量
         */

        Diff diff = new Diff();
        // Decoding the payload again only logs how many points it holds. The result is not used
        // anywhere else.
        List<LocationPoint> jsonResponse = diff.decode(data, LocationPoint.class);
        Log.i("RouteBook", "本地解压打印获得点的数量   ==========    " + jsonResponse.size());

        // 设置超时时间
        return RetrofitHttp.getRxJSON(S.connectTime, S.writeTime, S.readTime)
                .uploadRouteLine(requestBodyMap)
                .flatMap(jsonObject -> {
                    // A response counts as success only when its "success" field is true.
                    // Otherwise the server's message, if there is one, or "failed" is passed on.
                    if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                        Log.i("RouteBook", "路书上传成功" + jsonObject);
                        return Observable.just("success");
                    } else {
                        Log.i("RouteBook", "路书上传失败" + jsonObject);
                        return Observable.just(jsonObject.containsKey("message") ?
                                jsonObject.getString("message") : "failed");
                    }
                })
                .onErrorResumeNext(throwable -> {
                    Log.i("RouteBook", "路书上传失败2" + throwable);
                    // Errors are turned into a normal emission, so subscribers see failures in
                    // onNext rather than onError.
                    return Observable.just(throwable != null ? ThrowableUtil.parseThrowableMessage(throwable) : "failed");
                });

    }


    /**
     * The list position indexes the parallel lat and lng lists filled in onPoiSearched. Moving the
     * camera there updates nowPoint through onCameraChange.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list_address.setVisibility(View.GONE);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locationInfo.lat.get(position),
                locationInfo.lng.get(position))));
        hideKeyboard();
        // This clears the stored POI data, so a stale position cannot match a later list.
        locationInfo.clearList();
        locationInformationList.clear();
        // Clearing the text fires onTextChanged with an empty keyword, which hides the list again.
        atv_keyword.setText("");

    }

    /**
     * A new title list is made for every callback, even a failed one. The list never mixes results
     * from different searches.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        locationInformationList = new ArrayList<>();
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            return;
        }
        // lat and lng are rebuilt only when items are not empty. An empty result leaves the
        // previous list and coordinates in place.
        locationInfo.items = result.getPois();
        int size;
        if (locationInfo.items != null && locationInfo.items.size() > 0) {
            size = locationInfo.items.size();
            locationInfo.lat.clear();
            locationInfo.lng.clear();
            for (int i = 0; i < size; ++i) {
                PoiItem poiItem = locationInfo.items.get(i);
                Log.i("RouteBook", poiItem + "");
                locationInformationList.add(poiItem.getTitle());
                locationInfo.lat.add(poiItem.getLatLonPoint().getLatitude());
                locationInfo.lng.add(poiItem.getLatLonPoint().getLongitude());
            }
            AddressAdapter addressAdapter = new AddressAdapter(locationInformationList, this);
            list_address.setAdapter(addressAdapter);
            list_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit with a non-empty keyword starts a new POI search.
        if (atv_keyword.getText().toString().trim().length() > 0) {
            list_address.setVisibility(View.VISIBLE);
            doSearchQuery(atv_keyword.getText().toString());
        } else {
            if (locationInformationList != null) {
                locationInformationList.clear();
            }
            if (locationInfo.items != null) {
                locationInfo.clearList();
            }
            list_address.setVisibility(View.GONE);
        }
    }

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery(String string) {
        // The search is limited to the city from the last fix, returning the first page of up to
        // 10 results. Results arrive in onPoiSearched.
        query = new PoiSearch.Query(string, "", address);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Broadcasts an Intent that carries only the action. Here that reaches bluetoothupdate,
     * registered in initView, which continues the segment chain.
     */
    public void SendBroadcast(Context c, String action) {
        // 发送广播
        Intent it = new Intent();
        it.setAction(action);
        c.sendBroadcast(it);
    }

    /**
     * Searches start from onTextChanged, so this callback has nothing left to do.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
