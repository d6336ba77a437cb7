/*
 * Receives AMap updates through LocationManagerProxy and filters them before writing to S. It
 * drops fixes without accuracy, GPS fixes worse than 300 m, other providers, near-zero
 * coordinates, acceleration over 0.66, reported speeds over 65, and a network fix right after a
 * GPS one. Provider names are mapped to the codes 61 and 161 and kept in the same type field of S
 * that the Baidu listeners use. Each accepted fix becomes the user point and triggers the caller's
 * callback. StopLocation removes updates and destroys the manager, so the next StartLocation
 * creates a new one.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;

import java.util.Date;

/**
 * 高德定位
 * 1.负责数据预处理，过滤异常点
 */
public class GaoDeLocation implements AMapLocationListener {
    private String logTitle = "baidu";
    /**
     * Called for every accepted fix without a null check, so StartLocation must run before updates
     * arrive.
     */
    private GetGaoDeLocationListener gl;
    private LocationManagerProxy mAMapLocationManager;
    private LocationSource.OnLocationChangedListener mListener;
    private Context appContext;

    /**
     * Milliseconds passed to requestLocationUpdates; a change takes effect on the next start.
     */
    private int locTime=2000;
    /**
     * Speed of the last accepted fix, used by the acceleration check; it starts at 0.
     */
    private float lastspeed=0;

    private boolean lastGpsToWifi=false;



    public interface GetGaoDeLocationListener {

        void onGetLocation();
    }

    public int getLocTime() {
        return locTime;
    }

    public void setLocTime(int locTime) {
        this.locTime = locTime;
    }

    public GaoDeLocation(Context mContext) {
        appContext = mContext;
     }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i("GaoDe", "AMapLocation onLocationChanged"+location);
        if(location!=null)
        {
            Log.i("GaoDe", "location != null");

        }
        else{
            Log.i("GaoDe", "location == null");

        }
        if (location != null) {
            Log.i(logTitle, "定位 onLocationChanged");
            Log.i(logTitle, "海拔高度 = " + location.getAltitude());
            Log.i(logTitle, "定位类型 = " + location.getProvider());
            // A provider other than gps or network keeps 0 and is dropped below.
            int i_locType = 0;
            if (location.getProvider().equals("gps"))
                i_locType =61;
            else if(location.getProvider().equals("network"))
                i_locType =161;
            Log.i(logTitle, "定位精度" + location.getAccuracy());
            if (location.hasAccuracy())
            {
                //如果精度大于300且定位类型为gps，则抛弃
                if ( (location.getAccuracy() > 300 && location.getProvider().equals("gps")) )
                {
                    // This branch only logs and falls through to the end, so nothing is stored and
                    // the callback is not called.
                    Log.i(logTitle, "GPS定位精度" + location.getAccuracy()+">300m 该点抛弃");
                }
                //网络或者定位
                else
                {
                    if( location.getProvider().equals("gps") ||location.getProvider().equals("network"))
                    {}
                    //其他类型
                    else
                    {
                        Log.i(logTitle, "非基站或GPS定位,该点抛弃");
                        return ;
                    }


                    //过滤经纬度接近0的点
                    if((float)Math.abs(location.getLatitude())<0.1||(float)Math.abs(location.getLongitude())<0.1)
                    {
                        Log.i(logTitle, "经纬度接近0,该点抛弃");
                        return ;
                    }
                    //加速度
                    if(S.isHasGetGPSLocation()
                            && S.getLastSuccessLocTime()!=null
                    )
                    {
                        // Speeds are divided by 3.6 before dividing by the seconds since the last
                        // success. Example: a rise of 12 over 5 s gives 12/3.6/5 ≈ 0.67, which is
                        // above 0.66, so the fix is dropped.
                        double acceleration=(location.getSpeed()-lastspeed)/3.6/
                                (((double)(new Date().getTime()-S.getLastSuccessLocTime().getTime()))/1000);
                        Log.i(logTitle, "加速度a="+acceleration);
                        //加速度大于0.66，则抛弃
                        if(acceleration>0.66)
                        {
                            Log.i(logTitle, "加速度>0.66,该点抛弃");
                            return ;
                        }
                    }

                    //计算即时速度
                    Log.i(logTitle, "本次速度="+location.getSpeed()/3.6+"m/s");
                    // The raw reported speed is compared with 65, not a value computed from
                    // distance as in the Baidu listener.
                    if(location.getSpeed()>65)
                    {
                        Log.i(logTitle, "当前即时速度>65km/h,该点抛弃");
                        return ;
                    }
                    //上一次是gps而这次是基站，抛弃
                    if(S.isHasGetGPSLocation())
                    {
                        // A network fix right after a GPS one is dropped, and the type is switched
                        // to 161 so the next network fix passes.
                        if( S.getBaiduLocType()==61
                                && i_locType == 161)
                        {
                            S.setBaiduLocType(161);
                            Log.i(logTitle, "上一次是GPS,本次是基站,该点抛弃");
                            return;
                        }
                    }
                    else{
                        lastGpsToWifi=false;
                    }
                    //重新赋值
                    S.setBaiduLocType(i_locType);
                    // lastspeed and S change only for accepted fixes, so the next acceleration is
                    // measured against the last accepted one.
                    lastspeed=location.getSpeed();
                    // Latitude and longitude are narrowed to float before storage.
                    LocationPoint tempLp = new LocationPoint((float)location.getLatitude(),
                            (float)location.getLongitude(), (float)location.getAltitude(),
                            location.getSpeed(),location.getAccuracy());

                    S.setLastSuccessLocTime(new Date());
                    S.setUserLocationPoint(tempLp);

                    if(!S.isHasGetGPSLocation())
                        S.setHasGetGPSLocation(true);


                    if( location.getProvider().equals("gps") ||location.getProvider().equals("network"))
                    {
                        gl.onGetLocation();
                    }

                }

            }
            else
            {
                Log.i(logTitle, "取不到定位精度,该点抛弃");
            }

        }


    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.i("GaoDe", "onProviderDisabled");


    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.i("GaoDe", "onProviderEnabled");


    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.i("GaoDe", "onStatusChanged");

    }
    public void StartLocation(GetGaoDeLocationListener gl) {
        Log.i("GaoDe", "StartLocation");
        this.gl = gl;
        start();
    }

    private void start() {
        Log.i("GaoDe", "准备开始定位");
        if (mAMapLocationManager == null) {
            // The manager is created on the first start after construction or StopLocation, and
            // reused after that. Updates are requested again on every call, every locTime ms and 10 m.
            mAMapLocationManager = LocationManagerProxy
                    .getInstance(appContext);
          }
        /*
         * 参数依次为：定位provider，时间间隔（毫秒），距离间隔（米），定位监听者
         */
        mAMapLocationManager.requestLocationUpdates(
                "lbs", locTime, 10, this);
        Log.i("GaoDe", "准备开始定位");


    }

    /**
     * Destroying the manager and nulling it makes a second call harmless and forces start to
     * obtain a new instance.
     */
    public void StopLocation() {
        Log.i("GaoDe", "StopLocation");
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destory();
        }
        mAMapLocationManager = null;
    }
    /**
     * The plain Location overload only logs; filtering and storage happen only in the AMapLocation
     * overload.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i("GaoDe", "onLocationChanged");

    }



}
