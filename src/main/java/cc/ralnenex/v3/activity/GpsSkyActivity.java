/*
 * Shows a satellite sky view with a GPS quality hint and, when launched with the forSport extra,
 * starts a sport session as soon as a location fix arrives. onCreate first asks the user to turn
 * GPS on if it is off. afterOnCreate then reads the extra, requests fine-location permission and
 * wires the buttons. Once permission is granted, startGpsListener registers for GPS status events
 * and location updates: status events feed the sky view and the hint text, and location fixes
 * record a timestamp and call startSport. The orientation sensor drives the sky view between
 * onResume and onPause, and the destroy flag stops the callbacks after onDestroy.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentGpsSkyBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.loc.GPSUtils;
import cc.ralnenex.v3.function.rxjava.RxDialog;
import cc.ralnenex.v3.function.sport.SportAgent;

import com.selrerix.helper.DensityUtil;

public class GpsSkyActivity extends BaseActivity implements LocationListener,GpsStatus.Listener {

    private SensorManager mSensorManager;
    private FragmentGpsSkyBinding mDataBinding;
    /**
     * When true, both the go-on button and a location fix start a sport session, and
     * updateInfoText leaves the hint untouched; when false, the button just closes the screen.
     */
    private boolean forSport = false;
    /**
     * Makes startSport run its body at most once, even if fixes keep arriving or the button is
     * tapped after a fix.
     */
    private boolean hasGoToSport=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.fragment_gps_sky);
        checkGPSOpen();
        afterOnCreate();
    }

    public void afterOnCreate() {
        // The extra is optional; without it forSport stays false.
        if (getIntent()!=null && getIntent().hasExtra("forSport")){
            forSport = getIntent().getBooleanExtra("forSport",false);
        }
        mDataBinding.tvGoon.setText(getString(forSport?R.string.Still_continue:R.string.colse));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Location listeners are registered only from the permission callback, so no GPS data
        // arrives until fine location is granted.
        checkLocationPermission();
        // Runs once before any status event: lastLocSuccessTime is still 0, so the gap is huge and
        // the sky view's used-in-fix count picks the text.
        updateInfoText();

        mDataBinding.ivBack.setOnClickListener((v) ->{finish();});
        mDataBinding.tvGoon.setOnClickListener((v) ->{
            if (forSport) {
                startSport();
            }else {
                finish();
            }
        });

        //计算速算按钮的bottom margin
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mDataBinding.btnSpeedUp.getLayoutParams();
        // The margin is half of 0.9 times the screen width, truncated to int; a width of 1080
        // gives 486.
        lps.bottomMargin = (int) ( DensityUtil.getScreenW()*0.9/2);
        mDataBinding.btnSpeedUp.setLayoutParams(lps);
        mDataBinding.btnSpeedUp.setOnClickListener((v)->{
            // With no network only a toast is shown, and loadAGPS is still called.
            if (!Utils.isNetworkAvailable()){
                ToastUtil.show(R.string.need_open_net);
            }
            GPSUtils.loadAGPS(this,true);
        });
    }

    void checkLocationPermission(){
        PermissionBiz.requestPermission(this, permission -> {
            if (permission.granted){
                startGpsListener();
            }else {
                // A denial of fine location leads to PermissionBiz's dedicated prompt; other
                // denied permission names are ignored.
                if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    PermissionBiz.AskFor_ACCESS_FINE_LOCATION_Permission(GpsSkyActivity.this);
                }
            }
        },new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }


    LocationManager mService;
    LocationProvider mProvider;
    /**
     * Permission is checked again before the LocationManager calls, which need fine location;
     * updates come from the GPS provider at most every 1000 ms with no minimum distance.
     */
    void startGpsListener(){
        if(PermissionBiz.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
            mService = (LocationManager) getSystemService(LOCATION_SERVICE);
            mService.addGpsStatusListener(this);//注册监听对象，获取返回的status和event值
            mService.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The orientation sensor may be absent, in which case the sky view is never registered for
        // sensor events.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null){
            mSensorManager.registerListener(mDataBinding.gpsSkyView, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onDestroy() {
        // Set first so GPS status events delivered during teardown no longer touch the views.
        destroy=true;
        if(PermissionBiz.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
            // mService is null when permission was never granted, because startGpsListener is the
            // only place that assigns it.
            if(mService!=null) {
                mService.removeGpsStatusListener(this);
                mService.removeUpdates(this);
            }
        }
        super.onDestroy();
    }

    private void startSport(){
        if (!forSport){
            return;
        }
        if (hasGoToSport){
            return;
        }
        hasGoToSport=true;
        // A stored id of -1 (the default) or 0 means no route book is selected, so the plain
        // startSport overload is used.
        int routeId = SPUtils.getInt("routebook_selectedRouteBookId", -1);
        boolean isRoute = SPUtils.getBooleanDefalse("routebook_selectedIsRouteBook");
        if (routeId > 0){
            Bundle bundle = new Bundle();
            String contentText =  RalnenexApplication.getAppContext().getResources().getString(R.string.FavRouteListAdaptor_4);
            bundle.putBoolean("hascontent",true);
            bundle.putString("content",contentText);
            bundle.putInt("riding_type", 0);
            bundle.putInt("routePrivate", 0);
            bundle.putInt("equipment_id",-1);
            bundle.putInt("followroute_id", routeId);
            bundle.putBoolean("isroutebook", isRoute);

            SportAgent.getInstance().startSport(this,bundle);
        }else{
            SportAgent.getInstance().startSport(this);
        }
        LogUtil.i("SportMain_st"+"####\n"+ Utils.getNowTime());
        // The screen closes right after the session is handed to SportAgent.
        finish();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the sensor stops while the activity is
        // paused.
        mSensorManager.unregisterListener(mDataBinding.gpsSkyView);
        super.onPause();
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
    public void onLocationChanged(Location location) {
        // Any non-null fix counts as success; updateInfoText compares the current time against it
        // with a 2 second window.
        if (location!=null){
            lastLocSuccessTime = System.currentTimeMillis();
            startSport();
        }
    }

    private boolean destroy=false;
    @Override
    public void onGpsStatusChanged(int event) {
        if ( destroy){
            return;
        }
        if(PermissionBiz.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)) {

            // The status is read before the switch, though only the satellite-status case uses it.
            GpsStatus status = mService.getGpsStatus(null); //取当前状态
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    mDataBinding.gpsSkyView.setStarted();
                    break;

                case GpsStatus.GPS_EVENT_STOPPED:
                    mDataBinding.gpsSkyView.setStopped();
                    break;

                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    mDataBinding.gpsSkyView.setSats(status);
                    // Each satellite report also refreshes the hint, which is how the text changes
                    // while no fixes arrive.
                    updateInfoText();
                    break;
            }
        }
    }

    private long lastLocSuccessTime=0;
    void updateInfoText(){
        if (destroy){
            return;
        }
        if (forSport){
            return;
        }
        // Example: a fix 1500 ms ago gives the good hint. At 3000 ms with at least one satellite
        // used in the fix, it gives the not-good hint with an accuracy warning. With none, it
        // gives the no-signal hint and a cannot-record warning.
        long timeGap = System.currentTimeMillis() - lastLocSuccessTime;
        if (timeGap<2*1000){
            mDataBinding.tvGpsHint.setText(R.string.gps_good);
            // INVISIBLE rather than GONE keeps the info line's space in the layout.
            mDataBinding.tvGpsInfo.setVisibility(View.INVISIBLE);
        }else{
            if (mDataBinding.gpsSkyView.mUsedInFixSvCounts>= 1) {
                mDataBinding.tvGpsHint.setText(R.string.gps_nogood);
                mDataBinding.tvGpsInfo.setText(R.string.May_affect_Trajectory_Accuracy);
                mDataBinding.tvGpsInfo.setVisibility(View.VISIBLE);

            } else {
                mDataBinding.tvGpsHint.setText(R.string.gps_nosignal);
                mDataBinding.tvGpsInfo.setText(R.string.Unable_to_record_the_track_of_motion);
                mDataBinding.tvGpsInfo.setVisibility(View.VISIBLE);
            }
        }
    }


    public boolean checkGPSOpen() {

        boolean isOpen = false;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Any exception from the location manager leaves isOpen false, so the dialog is still
            // shown.
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        if (!isOpen) {
            RxDialog.showConfirmDialog(GpsSkyActivity.this,
                    R.string.SportAgent_1,
                    R.string.Please_turn_on_your_phone_GPS,
                    R.string.SportAgent_3,
                    R.string.cancel)
                    .subscribe((isConfirm) -> {
                        // Cancel does nothing; confirm opens the location settings, and if that
                        // fails a toast is shown instead.
                        if (isConfirm) {
                            // 跳转到手机原生设置页面
                            try {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            } catch (Exception e) {
                                ToastUtil.show(R.string.SportAgent_4);
                            }
                        }
                    }, LogUtil::e);
        }

        // Returns the state read before the dialog, not after the user acts on it.
        return isOpen;
    }
}
