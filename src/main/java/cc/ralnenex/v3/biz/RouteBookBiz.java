/*
 * Fetches a driving route between two points from the Google directions service and decodes it
 * into a list of LocationPoints. getGooglePlanningRoute runs the request on an IO thread, and
 * dealGoogleRoutePlan pulls the step polylines of the first route out of the response. getPath
 * decodes each encoded polyline and appends to one shared list, so the steps join into a single
 * path.
 */
package cc.ralnenex.v3.biz;

import android.util.Log;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.convert.JSONConverterFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteBookBiz {

    //获取谷歌路线规划
    public static void  getGooglePlanningRoute(LocationPoint start,LocationPoint end,BizCallback<List<LocationPoint>> callback){
        // With a missing endpoint the method returns without ever invoking callback.
        if(start==null || end==null){
            return;
        }

        RetrofitHttp.getRxHttp("http://ditu.google.cn/", JSONConverterFactory.create())
                .Directions("false",start.getLatitude()+","+start.getLongitude(),end.getLatitude()+","+end.getLongitude(),"driving","highways")
                .map(jsonObject->{
                    if(jsonObject!=null){
                      return dealGoogleRoutePlan(jsonObject);
                    }
                    return null;})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{callback.OnResult(result);},throwable -> {
                    // Errors reach the callback as a null result on the main thread, the same as a
                    // response that could not be parsed.
                    callback.OnResult(null);
                });
    }

    /**
     * Returns null when status is not "OK" or there are no routes or legs. Otherwise it returns
     * all steps of all legs of the first route, in order, skipping legs without steps.
     */
    public static List<LocationPoint> dealGoogleRoutePlan(JSONObject jsonObject) {
       if(!"OK".equals(jsonObject.getString("status"))){
           return null;
       }
       JSONArray routes = jsonObject.getJSONArray("routes");
       if(routes == null || routes.size() == 0){
           Log.i("send","谷歌失败" + jsonObject.toString());
           return  null;
       }
       JSONArray legs = routes.getJSONObject(0).getJSONArray("legs");
       if(legs == null || legs.size() == 0){
        return  null;
       }
       List<LocationPoint> result =  new ArrayList<>();

       for (int index = 0;index < legs.size(); index++){
           JSONObject leg = legs.getJSONObject(index);
           int steps_ditance = 0;
           JSONObject distance = leg.getJSONObject("distance");
           if(distance.containsKey("value")){
               steps_ditance += distance.getIntValue("value");
           }
           JSONArray steps = leg.getJSONArray("steps");
           if(steps == null || steps.size() <= 0){
               continue;
           }
           for (int indexS = 0;indexS < steps.size(); indexS++){
               JSONObject step = steps.getJSONObject(indexS);
               String path = step.getJSONObject("polyline").getString("points");

               getPath(path,result);
           }
       }

       return result;
    }


    /**
     * Decodes the standard encoded polyline format, in which each value is split into 5-bit groups
     * stored as chars offset by 63. Groups come lowest first, and the 0x20 bit marks that more
     * follow. The lowest bit of the result gives the sign, and each value is a delta from the
     * previous point in units of 1e-5 degrees. For example, 'A' decodes to 2, a delta of +1, and
     * '@' decodes to 1, a delta of -1.
     */
    public static void getPath(String encodedPoints,  List<LocationPoint> positionList) {  //解析polyline
        int index = 0;
        int len = encodedPoints.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int shift = 0;
            int result = 0;
            while (true) {
                int b = encodedPoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            }
            lat += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;
            while (true) {
                int b = encodedPoints.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            }

            lng += ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            LocationPoint temperLatLng=new LocationPoint(((double)lat/(double)100000),((double)lng/(double)100000));

            positionList.add(temperLatLng);
        }
    }

}
