/*
 * Wraps a Baidu LocationClient that requests fixes at a fixed interval. For a GPS or network fix
 * with a known radius and coordinates away from zero, it writes the point, the success time and
 * two map LatLng values into the shared static holder S. StartLocation also starts a polling
 * thread that wakes every locTime ms and calls the caller's GetLocationListener whenever S holds a
 * user point, so the callback is driven by S rather than by each fix. StopLocation clears the
 * running flag and discards the client and listener, and StartLocation rebuilds them when they are
 * null. GetCountry posts the point held in S to a server and saves a region code in preferences.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;

import com.amap.api.maps.model.LatLng;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度定位
 *
 */
public class BaiduLocation {
    public static String TAG = "LocTestDemo";
    /**
     * Set by StartLocation and called from the polling thread without a null check.
     */
    private GetLocationListener gl;
    private String mData;
    /**
     * Must be assigned before a NotifyLister receives a notification, because onNotify vibrates
     * through it.
     */
    public Vibrator mVibrator01;
    private LocationPoint tempLp;

    /**
     * Runs on the polling thread, not the UI thread, once per interval while S holds a user point.
     */
    public interface GetLocationListener{

        void onGetLocation();

    }
    /**
     * Created in the constructor, set to null by StopLocation and created again by StartLocation.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();


	public NotifyLister mNotifyer = null;

    private GPSFix gpfFix=new GPSFix();
    /**
     * Loop condition of the polling thread; StopLocation sets it false, and the thread exits when
     * it next wakes.
     */
    private Boolean isOnLocation=true;
    private Context mContext;
    /**
     * Interval in milliseconds; 60*1000 is one minute. It serves both as the scan span and as the
     * polling thread's sleep. The scan span is read only when the client is created, so setLocTime
     * afterwards changes only the sleep until the client is created again.
     */
    private int locTime=60*1000;


    public int getLocTime() {
        return locTime;
    }

    public void setLocTime(int locTime) {
        this.locTime = locTime;
    }

    /**
     * Configures the client and registers the listener but does not start it; StartLocation starts
     * it.
     */
    public BaiduLocation(Context mContext){
        this.mContext = mContext;
        mLocationClient = new LocationClient(mContext);
        setLocationOption();
        mLocationClient.registerLocationListener(myListener);

    }

    /**
     * The flag is set before the thread starts so the loop's first check passes; each call starts
     * one more polling thread.
     */
    public void StartLocation(GetLocationListener gl){
        isOnLocation=true;
        this.gl=gl;
        Log.i("Test","百度开始定位");
        // After StopLocation both the client and the listener are null. setLocationOption must run
        // after the client exists because it writes the options into it.
        if(mLocationClient==null) {
            mLocationClient = new LocationClient(mContext);
            setLocationOption();
            myListener = new MyLocationListenner();
            mLocationClient.registerLocationListener(myListener);
        }
        mLocationClient.start();
        new Thread(new myThread()).start();
    }

    /**
     * The polling thread is not interrupted, so it can sleep for up to locTime before it sees the
     * cleared flag and exits.
     */
    public void StopLocation(){
        Log.i("Test", "百度结束定位");
        isOnLocation=false;
        if(mLocationClient!=null) {
            Log.i("Test","mLocationClient关闭");
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
            mLocationClient=null;
            myListener=null;
        }
    }
    /**
     * 设置定位选项
     *
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);         // 打开gps
        option.setCoorType("gcj02");     // 设置坐标类型
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPoiExtraInfo(false);//是否获取周边检索信息
        // Takes locTime as it is when the client is created.
        option.setScanSpan(locTime);   // 设置发起定位请求的间隔时长
        option.setPriority(1);
        option.setPoiNumber(10);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListenner implements BDLocationListener {

        //接收基本定位结果
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves S unchanged.
            if (location == null)
            {
                return;
            }


            // 得到定位类型：161基站，61GPS
            int i_locType = location.getLocType();
            Log.i("Test", "定位error = "+i_locType+ "百度定位Client" +mLocationClient+"定位精度"+location.getRadius());
            //只处理能取到精度的点
            if (location.hasRadius())
            {
                Log.i("Test", "定位精度" + location.getRadius());
                double f_radius=location.getRadius();
                // The type is stored for every fix with a radius, before the type check, so S
                // records even types that are dropped next.
                S.setBaiduLocType(location.getLocType());


                // Only GPS and network fixes update the point; other types with a radius change
                // only the stored type.
                if(i_locType == BDLocation.TypeGpsLocation || i_locType == BDLocation.TypeNetWorkLocation)
                {

                    //过滤经纬度接近0的点
                    if((float)Math.abs(location.getLatitude())<0.1||(float)Math.abs(location.getLongitude())<0.1)
                    {
                        return;
                    }
                    // A fix such as latitude 0.05, longitude 116.4 never reaches here, because
                    // either coordinate below 0.1 in magnitude is rejected above. Coordinates are
                    // narrowed to float here.
                    LocationPoint tempLp = new LocationPoint((float)location.getLatitude(), (float)location.getLongitude(), (float)location.getAltitude());
                    // The time and the point are written together; the polling thread reads the
                    // point on its next wake.
                    S.setLastSuccessLocTime(new Date());
                    S.setUserLocationPoint(tempLp);

                    gpfFix.transform(location.getLatitude(),location.getLongitude());

                    //当前百度定位坐标
                    LatLng nowLatLng = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    // The same coordinates go unchanged into both the AMap and the Google LatLng
                    // types, in the gcj02 system requested in setLocationOption.
                    S.setNowLatLng(nowLatLng);

                    com.google.android.gms.maps.model.LatLng nowgoogleLatLng=
                            new com.google.android.gms.maps.model.LatLng(location.getLatitude(),
                            location.getLongitude());
                    S.setNowGoogleLatLng(nowgoogleLatLng);


                }

            }

        }

        //接收POI定位结果
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null){
                return ;
            }
            StringBuffer sb = new StringBuffer(256);
            sb.append("Poi time : ");
            sb.append(poiLocation.getTime());
            sb.append("\nerror code : ");
            sb.append(poiLocation.getLocType());
            sb.append("\nlatitude : ");
            sb.append(poiLocation.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(poiLocation.getLongitude());
            sb.append("\nradius : ");
            sb.append(poiLocation.getRadius());
            if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
                sb.append("\naddr : ");
                sb.append(poiLocation.getAddrStr());
            }
            if(poiLocation.hasPoi()){
                sb.append("\nPoi:");
                sb.append(poiLocation.getPoi());
            }else{
                sb.append("noPoi information");
            }

        }
    }

    /**
     * 设置警戒位置
     *
     */

    public class NotifyLister extends BDNotifyListener{
        @Override
        public void onNotify(BDLocation mlocation, float distance){
            // Vibrates for 1000 ms whenever the registered notify condition fires.
            mVibrator01.vibrate(1000);//震动提醒
        }
    }




    /**
     * Reads the last point in S instead of waiting for a fix, so gl is called once per interval
     * even when no new fix has arrived.
     */
    class myThread implements Runnable {

        @Override
        public void run() {

            Log.i("Alarm", "百度定位线程 isOnLocation"+String.valueOf(isOnLocation));
            while (isOnLocation) {
                Log.i("Alarm", "定位");
                if(S.getUserLocationPoint()!=null) {
                    Log.i("Alarm", "定位成功" + S.getUserLocationPoint().getLatitude()
                            + S.getUserLocationPoint().getLongitude());
                    gl.onGetLocation();
                }
                try {

                    // locTime is read on each pass, so setLocTime changes the wait from the next
                    // sleep on.
                    Thread.sleep(locTime);
                } catch (InterruptedException e) {
                    // An interrupt only logs; the loop keeps running while the flag stays true.
                    Log.e("Location", e.getMessage());
                }

            }
        }
    }
    //获取当前国家
    public void GetCountry() {
        Log.i("Alarm", "GetCountry");
        String urlString = "services/mobile/location/iscoordinateinchina.shtml";
        try {
            // The coordinates come from S at call time. If S holds no point yet, building these
            // parameters throws, and the outer catch logs it.
            HTTPUtils.httpPost(urlString, new ResultJSONListener() {
                @Override
                public void getException(Exception e) {
                    Log.i("Alarm", "数据加载失败");
                    super.getException(e);
                }

                @Override
                public void getJSON(JSONObject json) {
                    try {
                        // When success is false nothing is saved and the previous value stays.
                        if (json.getBoolean("success")) {
                            // Example: inChina true and inHKorTWNorMAC false gives 0, and inChina
                            // false gives 1. inHKorTWNorMAC true overrides both with -1. A missing
                            // key throws JSONException, and then nothing is saved.
                            int country = -1;
                            if (json.getBoolean("inChina"))
                                country = 0;
                            else
                                country = 1;
                            if (json.getBoolean("inHKorTWNorMAC"))
                                country = -1;
                            Log.i("Alarm", "GetCountrySuccess"+country);


                            SPUtils.saveInt("isneedfixloc", country);


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new BasicNameValuePair("latitude",
                    new StringBuilder(String.valueOf(
                            S.getUserLocationPoint().getLatitude())).toString()), new BasicNameValuePair(
                    "longitude",
                    new StringBuilder(String.valueOf(
                            S.getUserLocationPoint().getLongitude())).toString()));
        } catch (Exception e) {
            Log.i("Alarm", "数据加载失败");
            e.printStackTrace();

        }
    }

}
