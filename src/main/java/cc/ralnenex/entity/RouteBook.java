/*
 * Carries one route book's fields and provides static loaders that fetch a route's point list,
 * store it in shared preferences under the key followroute and report the outcome through a
 * Callback. The five-argument loadRoutebook wraps the caller's callback so that, only on success,
 * the route's name, distance, id and kind are saved to UserProfile and Sport before the caller
 * hears back. Route books are looked up first in the local database, then by HTTP POST; other
 * routes are fetched by HTTP GET as binary records and rebuilt into a string. A non-positive id
 * skips loading and reports success.
 */
package cc.ralnenex.entity;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.record.RecordData;
import cc.ralnenex.v3.function.record.RecordDealer;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultByteArrayListener;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONObject;

public class RouteBook {
    private int id;

    //起点城市ID
    private int startcity_id;

    //终点城市ID
    private int endcity_id;

    private int flag;

    //线路id
    private int route_id;

    //轨迹ID
    private int routebook_id;

    //所有轨迹点
    private String points;
    //地图类型
    private int plantype;

    private String create_time;

    private String name;

    //诱导分段点
    private String remarkpoints;

    //诱导点
    private String waypoints;

    private double distance;

    private int user_id;

    private String randomkey;

    private String update_time;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRandomkey() {
        return randomkey;
    }

    public void setRandomkey(String randomkey) {
        this.randomkey = randomkey;
    }

    public int getPlantype() {
        return plantype;
    }

    public void setPlantype(int plantype) {
        this.plantype = plantype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStartcity_id() {
        return startcity_id;
    }

    public void setStartcity_id(int startcity_id) {
        this.startcity_id = startcity_id;
    }

    public int getEndcity_id() {
        return endcity_id;
    }

    public void setEndcity_id(int endcity_id) {
        this.endcity_id = endcity_id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRoute_id() {
        return route_id;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public int getRoutebook_id() {
        return routebook_id;
    }

    public void setRoutebook_id(int routebook_id) {
        this.routebook_id = routebook_id;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarkpoints() {
        return remarkpoints;
    }

    public void setRemarkpoints(String remarkpoints) {
        this.remarkpoints = remarkpoints;
    }

    public String getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Chooses the loader by isroutebook and sends its result through a wrapping callback, so
     * resultCallBack receives exactly the loader's success value.
     */
    public static void loadRoutebook(final int route_id,final String name, final String distance,
                                     final boolean isroutebook, final Callback resultCallBack) {
        Callback callback =  new Callback() {
            @Override
            public void onResult(boolean success) {
                // On failure nothing is saved, so UserProfile and Sport keep whatever route was
                // set before.
                if (success) {
                    // Profile and Sport state are written before resultCallBack runs, so the
                    // caller can read the new route settings inside its handler.
                    UserProfile.saveIsRouteBook(isroutebook);
                    UserProfile.saveRouteBookeName(name);
                    UserProfile.saveRouteBookeDistance(distance);
                    UserProfile.saveRouteBookeId(route_id);
                    Sport.setRouteBook(isroutebook);
                    Sport.setFollowId(route_id);
                    resultCallBack.onResult(true);
                }else {
                    resultCallBack.onResult(false);
                }
            }
        };
        if(isroutebook){
            loadRoutebook(route_id,callback);
        }else{
            loadRealRoutebook(route_id,callback);
        }

    }
    /**
     * A route_id of 0 or below reports success without touching followroute. Through the
     * five-argument form that success still saves the id: route_id 0 with isroutebook true ends
     * with saveRouteBookeId(0) and Sport.setFollowId(0).
     */
    public static void loadRoutebook(final int route_id, final Callback callback){
        if(route_id<=0){
            callback.onResult(true);
            return ;
        }

        RecordDBClient helper =  RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
        // The id is passed to the lookup as its decimal string, so 42 becomes "42".
        RouteBook result = helper.getRouteBookFromId(helper.getSQLiteDatabase(),""+route_id);
        // A local hit stores the saved points and reports success with no network call.
        if(result != null){
            SPUtils.saveString("followroute", result.getPoints());
            callback.onResult(true);
            return ;
        }

        // This path stores the fetched points in preferences only; it does not write them to the
        // local database.
        HTTPUtils.httpPost("services/mobile/routebook/searchRouteBookDetail.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject result) {
                // optBoolean with a default of false treats a missing success key as failure.
                if (result.optBoolean("success", false)) {
                    SPUtils.saveString("followroute", result.optJSONObject("data").optString("points"));
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }
        }, new BasicNameValuePair("id", "" + route_id));
    }

    /**
     * Fetches the route's recorded samples and rebuilds them as a JSON-style array of "lat,lng"
     * strings. For example, two records (30.1,120.2) and (30.3,120.4) become
     * ["30.1,120.2","30.3,120.4"].
     */
    public static void loadRealRoutebook(final int route_id, final Callback callback) {
        if(route_id<=0){
            callback.onResult(true);
            return ;
        }
        HTTPUtils.httpGet("/route/" + route_id + "/records", new ResultByteArrayListener() {
            @Override
            public void getByteArray(int statusCode, byte[] data) {
                // Only status 200 with a body is decoded; any other status, or a null body, is
                // logged and reported as failure without changing followroute.
                if (statusCode == 200 && data != null) {
                    final StringBuffer buffer = new StringBuffer("[");
                    new RecordDealer(data).decode(new RecordDealer.DecodeListener() {
                        @Override
                        public void onResult(RecordData record, int index, int total) {
                            // A comma goes before each entry whose index is above zero, so when
                            // indexes start at 0 the array has no leading or trailing comma.
                            if (index > 0) buffer.append(",");
                            buffer.append("\"").append(record.latitude)
                                    .append(",").append(record.longitude)
                                    .append("\"");
                        }

                        @Override
                        public void onSuccess(boolean success) {
                            // The closing bracket is added only here, so the key is written once,
                            // after decoding succeeds.
                            if (!success) {
                                callback.onResult(false);
                                return;
                            }
                            buffer.append("]");
                            // Overwrites any earlier followroute value with the rebuilt array.
                            SPUtils.saveString("followroute", buffer.toString());
                            callback.onResult(true);
                        }
                    });
                } else {
                    LogUtil.i("loadRouteRecords error statusCode =" + statusCode);
                    callback.onResult(false);
                }
            }

            @Override
            public void getException(Exception e) {
                // A request exception is logged and reported as failure, and followroute keeps its
                // previous value.
                LogUtil.e(e, "loadRouteRecords records data error.");
                callback.onResult(false);
            }
        });
    }

}
