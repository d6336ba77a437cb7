/*
 * Filters Baidu fixes before they reach the shared holder S. A fix is dropped when it repeats the
 * stored point, has no radius, is a GPS fix with a radius over 300 m, is neither GPS nor network,
 * or lies near zero coordinates. It is also dropped when it is a network fix right after a GPS
 * one, implies over 65 km/h from the stored point, or implies acceleration over 1. A surviving fix
 * becomes the new user point, with the speed computed from the previous point, and sets S's
 * has-GPS flag. StartLocation applies options and starts the client; StopLocation stops it and
 * clears that flag, which turns off the checks that depend on it.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

/**
 * 百度定位
 * 1.负责数据预处理，过滤异常点
 */
public class BaiduLocationListen {

    private String logTitle = "google";
    private GetLocationListener gl;

    private Context mContext;

    /**
     * Created once per instance and reused across StartLocation and StopLocation; it is never set
     * to null.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();

    public interface GetLocationListener{

        void onGetLocation();
    }
    /**
     * Defaults to 10 s and may be replaced by the two-argument constructor. It takes effect when
     * StartLocation applies the options.
     */
    private int locTime=10*1000;

    /**
     * Returns metres from Location.distanceBetween, which fills the first element of the result
     * array.
     */
    public double getDistance(double lat1, double lng1, double lat2,
                               double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
    /**
     * Compares with exact double equality, so two fixes that differ by 1e-9 degrees count as
     * different.
     */
    public boolean isLocationEqual(double lat1, double lng1, double lat2,
                                   double lng2){
        boolean b_repeat=false;
        if(lat1==lat2 && lng1 ==lng2)
        {
            b_repeat=true;
            Log.i(logTitle, "lat1=" + lat1 + "lat2="+ lat2 + "lon1=" + lng1
                    + "lon2=" + lng2);
        }
        return b_repeat;



    }
    /**
     * Neither constructor sets options; setLocationOption runs only in StartLocation.
     */
    public BaiduLocationListen(Context mContext, int locTime) {
        this.locTime = locTime;
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(myListener);

    }
    public BaiduLocationListen(Context mContext) {
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(myListener);
    }

    /**
     * Codes not listed, including 161's neighbours, keep the default label set above.
     */
    private String locationType(int i_type)
    {
        String s_type="服务端定位失败";
        switch(i_type)
        {
            case 61:
                s_type = "GPS定位结果";
                break;
            case 62:
                s_type = "扫描整合定位依据失败";
                break;
            case 63:
                s_type = "网络异常，没有成功向服务器发起请求";
                break;
            case 65:
                s_type = "定位缓存的结果";
                break;
            case 66:
                s_type = "离线定位结果";
                break;
            case 67:
                s_type = "离线定位失败";
                break;
            case 68:
                s_type = "网络连接失败时，查找本地离线定位时对应的返回结果";
                break;
            case 161:
                s_type = "网络基站定位结果";
                break;
        }
        return s_type;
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
        option.setScanSpan(locTime);   // 设置发起定位请求的间隔时长
        option.setPriority(1);
        option.setPoiNumber(10);
        option.disableCache(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Options are applied on every start, so the configured locTime is used; the same client is
     * restarted each time.
     */
    public void StartLocation(GetLocationListener gl){

        this.gl=gl;
        //初始化定位参数
        setLocationOption();
        mLocationClient.start();
    }
    /**
     * Clearing the has-GPS flag means that, in the next session, the first fix skips the repeat,
     * GPS-to-network and acceleration checks.
     */
    public void StopLocation(){
        Log.i("Test", "百度结束定位");

        if(mLocationClient!=null) {
            Log.i(logTitle,"mLocationClient关闭");
            S.setHasGetGPSLocation(false);
            mLocationClient.stop();

        }
    }


    /**
     * 实现定位回调
     */
    public class MyLocationListenner implements BDLocationListener {

        //接收基本定位结果
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
            {
                return;
            }
            Log.i(logTitle, "#########  baidu定位  ######");

            //重复则抛弃
            S.setRepeatLoc(false);
            // The repeat flag is reset for every non-null fix and set true only here. A repeat
            // refreshes the success time and zeroes the stored speeds, so later speed checks
            // measure from this moment.
            if(S.getUserLocationPoint()!=null &&S.isHasGetGPSLocation()
                    && isLocationEqual(S.getUserLocationPoint().getLatitude(),
                    S.getUserLocationPoint().getLongitude(),
                    location.getLatitude(), location.getLongitude()))
            {
                Log.i(logTitle, "定位点重复,抛弃");
                S.setRepeatLoc(true);

                S.setLastSuccessLocTime(new Date());
                S.getUserLocationPoint().setSpeedbetweengps(0);
                S.getUserLocationPoint().setSpeed(0);
                return ;
            }


            // 得到定位类型：161基站，61GPS
            int i_locType = location.getLocType();
            Log.i(logTitle, "定位类型 = "+locationType(i_locType));
            //如果取不到精度，则抛弃
            if (location.hasRadius())
            {


                // Speed in m/s between the stored point and this fix; it stays 0 when S holds no
                // point.
                double speedbetweengps = 0;

                //如果精度大于300且定位类型为gps，则抛弃
                if (location.getRadius() > 300 && i_locType == BDLocation.TypeGpsLocation)
                {
                    // Only GPS fixes are held to 300 m; a network fix of any radius passes this
                    // test.
                    Log.i(logTitle, "GPS定位精度" + location.getRadius()+">300m 该点抛弃");
                    return ;
                }
                //网络或者定位
                else if(i_locType == BDLocation.TypeGpsLocation || i_locType == BDLocation.TypeNetWorkLocation)
                {
                }
                //其他类型
                else
                {
                    Log.i(logTitle, "非基站或GPS定位,该点抛弃");
                    return ;
                }



                //位置在0附近，则抛弃
                if((float)Math.abs(location.getLatitude())<0.1||(float)Math.abs(location.getLongitude())<0.1)
                {
                    Log.i(logTitle, "经纬度接近0,该点抛弃");
                    return ;
                }
                //上一次是gps而这次是基站，抛弃
                if(S.isHasGetGPSLocation())
                {
                    // Example: stored type 61 and this fix 161 drops the fix but sets the stored
                    // type to 161, so the next network fix passes. Each GPS-to-network switch
                    // blocks one fix.
                    if( S.getBaiduLocType()==BDLocation.TypeGpsLocation
                            && i_locType == BDLocation.TypeNetWorkLocation)
                    {
                        S.setBaiduLocType(BDLocation.TypeNetWorkLocation);
                        Log.i(logTitle, "上一次是GPS,本次是基站,该点抛弃");
                        return;
                    }
                }
                //计算速度
                if( S.getUserLocationPoint()!=null )
                {
                    // Example: 500 m in 20 s gives 25 m/s, which times 3.6 is 90 km/h, above 65,
                    // so the fix is dropped.
                    double distancebetweengps=getDistance(S.getUserLocationPoint().getLatitude(),S.getUserLocationPoint().getLongitude(),location.getLatitude(),location.getLongitude());
                    double timebetweengps=((double)(new Date().getTime()-S.getLastSuccessLocTime().getTime()))/1000;
                    speedbetweengps=distancebetweengps/timebetweengps;
                    Log.i(logTitle, "距离="+String.format("%.1fm", distancebetweengps)+"时间="+String.format("%.1fs", timebetweengps)
                            +"本次速度="+String.format("%.1fkm/h", 3.6*speedbetweengps));
                    //计算两点速度,如果大于65km/h，则抛弃
                    if(3.6*speedbetweengps>65)
                    {
                        Log.i(logTitle, "计算两点速度>65km/h,该点抛弃");
                        return ;
                    }
                }
                //加速度
                if(S.isHasGetGPSLocation()
                        && S.getLastSuccessLocTime()!=null
                        && S.getUserLocationPoint()!=null)
                {
                    // The stored speed is in km/h, so dividing it by 3.6 gives m/s. Example:
                    // stored 36 km/h (10 m/s), now 20 m/s after 5 s gives 2, which is above 1, so
                    // the fix is dropped. Slowing down gives a negative value and passes.
                    double acceleration=(speedbetweengps-S.getUserLocationPoint().getSpeedbetweengps()/3.6)
                            /(((double)(new Date().getTime()-S.getLastSuccessLocTime().getTime()))/1000);
                    Log.i(logTitle, "加速度a="+acceleration);
                    //加速度大于1，则抛弃
                    if(acceleration>1)
                    {
                        Log.i(logTitle, "加速度>1,该点抛弃");
                        return ;
                    }
                }
                //重新赋值
                S.setBaiduLocType(location.getLocType());

                // Altitude is stored as 0. The computed speed is stored in km/h, which the
                // acceleration check converts back.
                LocationPoint tempLp = new LocationPoint(location.getLatitude(),
                        location.getLongitude(), 0, location.getSpeed(), location.getRadius(),
                        (float)(3.6*speedbetweengps));
                S.setLastSuccessLocTime(new Date());
                S.setUserLocationPoint(tempLp);

                // The first accepted fix turns on the repeat, GPS-to-network and acceleration
                // checks.
                if(!S.isHasGetGPSLocation())
                    S.setHasGetGPSLocation(true);



            }
            else
            {
                Log.i(logTitle, "取不到定位精度,该点抛弃");
            }




        }

        //接收POI定位结果
        @Override
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null){
                return ;
            }
            poiLocation.getLocType();
            poiLocation.hasPoi();

        }
    }

}
