/*
 * Formats an AMap location result as text and defines two location message codes. The method is
 * static and synchronized, so concurrent callers take turns on the class lock. Depending on the
 * result, it returns a multi-line report or a short comma-joined address record.
 */
package cc.ralnenex.v3.module.routeline.publish.Utils;

import com.amap.api.location.AMapLocation;

public class Utils {

    //开始进行定位
    public static final int MSG_LOCATION_START = 0;
    //定位完成
    public static final int MSG_LOCATION_FINISH = 1;

    /**
     * 获取定位信息
     *
     * @param loc 需要解析的定位
     * @return 解析后的定位信息
     */
    public synchronized static String getLocationStr(AMapLocation loc, int locType) {
        // A null location yields null rather than an empty report.
        if (null == loc) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Error code 0 marks a successful fix; any other code produces the failure report with
        // code, info and detail.
        if (loc.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度    : " + loc.getLongitude() + "\n");
            sb.append("纬    度    : " + loc.getLatitude() + "\n");
            sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + loc.getProvider() + "\n");

            // For the GPS provider, the multi-line report with speed, bearing and satellite count
            // is returned. For any other provider the method returns early with address, longitude
            // and latitude, for example "Road 1,116.4,39.9", instead of the report.
            if (loc.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有

                sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + loc.getBearing() + "\n");
                //获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + loc.getSatellites() + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + loc.getCountry() + "\n");
                sb.append("省            : " + loc.getProvince() + "\n");
                sb.append("市            : " + loc.getCity() + "\n");
                sb.append("城市编码 : " + loc.getCityCode() + "\n");
                sb.append("区            : " + loc.getDistrict() + "\n");
                sb.append("区域 码   : " + loc.getAdCode() + "\n");
                sb.append("地    址    : " + loc.getAddress() + "\n");
                sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                return (loc.getAddress() + ","
                        + loc.getLongitude() + "," + loc.getLatitude());
            }
        }
        //定位失败
        else {
            //定位错误返回错误码信息
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }

        return sb.toString();

    }

}
