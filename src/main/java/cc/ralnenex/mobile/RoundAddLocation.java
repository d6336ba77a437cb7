/*
 * Lets the user choose a place on an AMap map, either by long-pressing a point or by taking the
 * device's current position, and sends each point to its own GeoSearchTask for reverse geocoding.
 * The map is set up lazily from onResume, and the camera is centred from locationEntity, then the
 * last known location, then a fixed default. The activity is also the map's LocationSource:
 * activate starts AMap location updates and feeds them to the map's location dot and to the
 * geocoder, while deactivate and onDestroy stop them. Button clicks and messages go to
 * UseLocationClickListener and LocationHandler, which are bound to this activity.
 */
package cc.ralnenex.mobile;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.EventEntity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;

public class RoundAddLocation extends BaseFragmentActivity implements
        AMapLocationListener, OnMapLongClickListener, LocationSource {
    Context context = this;
    AMap map;
    private OnLocationChangedListener locationChangedListener;
    private LocationManagerProxy locationManager;
    /**
     * When true, onCreate points the map SDK's sdcardDir at AppConfig.sdcardDir before the layout
     * holding the map fragment is inflated.
     */
    private boolean shouldInitSdcardDir = true;
    private int layoutResId = R.layout.activity_round_addlocation;
    /**
     * Screen width in pixels, used in onCreate to size the bottom button bar and its two buttons.
     */
    private int screenWidth;
    /**
     * When set with positive latitude and longitude, setupMapCamera centres on it and drops the
     * marker there.
     */
    private EventEntity locationEntity = null;
    // 地图视角中心点
    private LatLng centerLatLng;
    /**
     * The single pick marker; it is created once, by setupMapCamera or the first long press, and
     * moved on later presses.
     */
    private Marker marker;
    TextView tipView;
    ImageView tipIconView;
    /**
     * Built with true as its third argument and fed device locations; pickedLocationSearchTask is
     * built with false and fed long-pressed points.
     */
    GeoSearchTask myLocationSearchTask;
    GeoSearchTask pickedLocationSearchTask;
    String addressText;
    String cityText;
    String provinceText;
    String countryText;
    String districtText;
    String streetText;
    Button useSelectedBtn;
    Button useMyLocationBtn;
    /**
     * The most recent long-pressed point, kept after the marker is moved.
     */
    LatLng longPressLatLng;
    /**
     * onActivityResult closes this screen when a result arrives with this code, whatever its
     * resultCode.
     */
    int requestCode = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is done before super.onCreate and setContentView, so the directory is set before
        // the map fragment exists.
        if (shouldInitSdcardDir) {
            MapsInitializer.sdcardDir = AppConfig.sdcardDir;
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);

        initTitleBar();

        myLocationSearchTask = new GeoSearchTask(this, this, true);
        pickedLocationSearchTask = new GeoSearchTask(this, this, false);

		((Button)findViewById(R.id.zoomin)).setOnClickListener(new ZoomInClickListener(this));

        tipView = (TextView) findViewById(R.id.tv_tixin);
        tipIconView = (ImageView) findViewById(R.id.iv_tixin);
        tipView.setOnClickListener(new TipClickListener(this));

        tipIconView.setOnClickListener(new TipIconClickListener(this));

		((Button)findViewById(R.id.zoomout)).setOnClickListener(new ZoomOutClickListener(this));

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BackClickListener5(this));

        // The bar height is 0.140625 of the screen width; for example, 1080 px wide gives (int)
        // 151.875 = 151 px.
        int parentHeight = (int) (0.140625f * screenWidth);// 底部按钮栏

        LinearLayout btnParent = (LinearLayout) findViewById(R.id.btnParent);
        ViewGroup.LayoutParams toolBarLi = btnParent.getLayoutParams();
        toolBarLi.width = screenWidth;
        toolBarLi.height = parentHeight;
        btnParent.setLayoutParams(toolBarLi);

        // Integer halving comes first; for example, 1080 gives 540 - 1 = 539 px, so both buttons
        // together take 1078 px.
        int btnWidth = (screenWidth / 2) - 1;// 按钮宽度
        // For example, 0.26415094339 * 540 = 142.6, which truncates to 142 px.
        int btnHeight = (int) (0.26415094339f * (screenWidth / 2));// 按钮高度

        useMyLocationBtn = (Button) findViewById(R.id.useMyLocationBtn);
        LinearLayout.LayoutParams useMyLocationBtnLp = (LinearLayout.LayoutParams) useMyLocationBtn
                .getLayoutParams();
        useMyLocationBtnLp.width = btnWidth;
        useMyLocationBtnLp.height = btnHeight;
        // The top margin of parentHeight - btnHeight, for example 151 - 142 = 9 px, pushes the
        // button down to the bottom edge of the bar.
        useMyLocationBtnLp.setMargins(0, parentHeight - btnHeight, 0, 0);
        useMyLocationBtn.setLayoutParams(useMyLocationBtnLp);

        useSelectedBtn = (Button) findViewById(R.id.useSelectedBtn);
        LinearLayout.LayoutParams useSelectedBtnLp = (LinearLayout.LayoutParams) useSelectedBtn
                .getLayoutParams();
        useSelectedBtnLp.width = btnWidth;
        useSelectedBtnLp.height = btnHeight;
        useSelectedBtnLp.setMargins(0, parentHeight - btnHeight, 0, 0);
        useSelectedBtn.setLayoutParams(useSelectedBtnLp);

        // clickListener is a field initializer, so it already exists when onCreate runs, even
        // though it is declared below.
        useMyLocationBtn.setOnClickListener(clickListener);
        useSelectedBtn.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new UseLocationClickListener(this);
    Handler handler = new LocationHandler(this);


    /**
     * Sets the title text and blanks the right-hand nav button.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
                .getAppContext().getResources()
                .getString(R.string.RoundAddLocation_3));
        TextView rightBtn = (TextView) findViewById(R.id.nav_rightbtn);
        rightBtn.setText(null);
    }

    /**
     * Runs on every onResume, but the null check means setup happens only once; if getMap returns
     * null, the next onResume tries again.
     */
    private void initMap() {
        if (map == null) {
            map = ((SupportMapFragment) (Object) getSupportFragmentManager()
                    .findFragmentById(R.id.map)).getMap();

            if (map != null) {
                setupMapCamera();
            }
        }
    }

    /**
     * Turns on long-press picking and the my-location layer with this activity as source, which
     * leads the map to call activate. It then centres the camera using the first case that
     * applies.
     */
    private void setupMapCamera() {
        map.getUiSettings().setZoomControlsEnabled(false);

        map.setOnMapLongClickListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(getResources().getColor(R.color.black));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
        // This starting angle is replaced by the camera bearing on each location update.
        map.setMyLocationRotateAngle(180);
        map.setLocationSource(this);// 设置定位监听
        map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // Only strictly positive latitude and longitude count, so zero, or a negative value on
        // either axis, falls through to the next case.
        if (locationEntity != null && locationEntity.getLatitude() != null && locationEntity.getLongitude()!=null
        && locationEntity.getLatitude() > 0 && locationEntity.getLongitude() > 0) {
            centerLatLng = new LatLng(locationEntity.getLatitude(),
                    locationEntity.getLongitude());
            map.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(
                            centerLatLng).zoom(16).bearing(0).tilt(0).build()));
            marker = map
                    .addMarker(new MarkerOptions()
                            .anchor(0.5f, 1)
                            .icon(BitmapDescriptorFactory.defaultMarker(240.0f))
                            .position(centerLatLng)
                            .title(RalnenexApplication.getAppContext().getResources()
                                    .getString(R.string.RoundAddLocation_4)));
        } else if (AppConfig.getLastLocation() != null) {
            centerLatLng = new LatLng(AppConfig.getLastLocation()
                    .getLatitude(), AppConfig.getLastLocation().getLongitude());
            map.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(
                            centerLatLng).zoom(16).bearing(0).tilt(0).build()));
        } else {
            // With no entity and no last location, the camera uses a fixed coordinate at zoom 4, a
            // much wider view than the 16 used above, and adds no marker.
            centerLatLng = new LatLng(30.658601, 104.064855);
            map.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(
                            centerLatLng).zoom(4).bearing(0).tilt(0).build()));
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so that the slide-out animation replaces the default
        // transition.
        overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMap();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        longPressLatLng = latLng;
        if (marker == null) {
            TranslateAnimation ta = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

            ta.setFillAfter(true);

            marker = map
                    .addMarker(new MarkerOptions()
                            .anchor(0.5f, 1)
                            .icon(BitmapDescriptorFactory.defaultMarker(240.0f))
                            .position(latLng)
                            .title(RalnenexApplication.getAppContext().getResources()
                                    .getString(R.string.RoundAddLocation_4)));
        } else {
            marker.setPosition(latLng);
        }
        pickedLocationSearchTask.search(new LatLonPoint(latLng.latitude,
                latLng.longitude));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Uses the same teardown as deactivate, in case the map did not already stop updates.
        super.onDestroy();
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * The plain Android listener callbacks are required by the interface but do nothing; only the
     * AMapLocation overload acts on updates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Acts only between activate and deactivate, when locationChangedListener is set. Each
        // update, about every 10000 ms, marks the my-location button selected, starts a new
        // geocode and moves the dot.
        if (locationChangedListener != null && location != null) {
            useMyLocationBtn.setSelected(true);
            myLocationSearchTask.search(new LatLonPoint(location.getLatitude(),
                    location.getLongitude()));
            locationChangedListener.onLocationChanged(location);// 显示系统小蓝点

            // Turns the location dot to match the current camera bearing.
            float bearing = map.getCameraPosition().bearing;
            map.setMyLocationRotateAngle(bearing);// 设置小蓝点旋转角度
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The proxy is created only once, so repeated activate calls just swap the listener.
        // Updates use the "lbs" provider with at least 10000 ms between them and a 0 m minimum
        // distance.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.requestLocationUpdates(
                    "lbs", 10000, 0, this);
            locationManager.setGpsEnable(true);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulls the proxy after destroying it so that a later activate builds a new one.
        locationChangedListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // 关闭当前页
        if (code == requestCode) {
            finish();
        }
    }
}
