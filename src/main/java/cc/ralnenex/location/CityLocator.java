/*
 * Resolves a LocationPoint to a city name and passes it through the app. locate and
 * locateWithCallback start an asynchronous AMap reverse geocode. When AMap yields no usable city,
 * geocodeByGoogle asks the Google geocoding web API instead. Both paths first call saveLocation,
 * which may convert the coordinates and stores them in UserSession, and then updateCity, which
 * folds regional names into three larger cities, persists the name and sends it to the server. The
 * callback, when given, receives true only when a city was applied for a signed-in user.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.util.Log;

import app.config.UserSession;
import app.prefs.RecordStore;
import app.prefs.SpUtils;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CoordinateConverter;
import cc.ralnenex.utils.LogUtils;
import cc.ralnenex.utils.WebSocketSender;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.sport.Callback;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityLocator {

    /**
     * Application object that supplies the signed-in user; with no user, updateCity skips all its
     * updates and uploadUserCity sends nothing.
     */
    private RalnenexApplication app;

    public CityLocator(Context context) {
        // The application is taken from RalnenexApplication.getAppContext() and cast to
        // RalnenexApplication.
        app = (RalnenexApplication) RalnenexApplication.getAppContext().getApplicationContext();
    }

    /**
     * Does nothing but report false to callback when city is null or no user is signed in.
     * Regional names are folded into the three larger cities below by exact string match.
     */
    private void updateCity(String city, Callback callback) {
        if (null != city && null != app.getCurrentUser()) {
            // Removes every occurrence of the City and County resource strings, not only a
            // trailing one, so the result can match the region lists below by exact equality.
            String cityName = city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.City), "").replace(RalnenexApplication.getAppContext().getResources().getString(R.string.County), "");
            // Example: a name that equals the Hsinchu string after stripping is replaced by the
            // Taipei string; a name in none of the three lists is kept unchanged.
            List<String> north = new ArrayList<String>();
            north.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taoyuan));
            north.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hsinchu));
            north.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Ilan));
            if (north.contains(cityName)) {
                cityName = RalnenexApplication.getAppContext().getResources().getString(R.string.Taipei);
            }

            List<String> south = new ArrayList<String>();
            south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Chiayi));
            south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Tainan));
            south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taitung));
            south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Pingtung));
            if (south.contains(cityName)) {
                cityName = RalnenexApplication.getAppContext().getResources().getString(R.string.Kaohsiung);
            }

            List<String> central = new ArrayList<String>();
            central.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Miaoli));
            central.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Changhua));
            central.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Nantou));
            central.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hualien));
            central.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Yunlin));
            if (central.contains(cityName)) {
                cityName = RalnenexApplication.getAppContext().getResources().getString(R.string.Taichung);
            }
            // The folded name is stored under "cityname" and on the user object, so both hold the
            // same value that is uploaded below.
            SpUtils.putString("cityname", cityName);
            app.getCurrentUser().setCityName(cityName);

            // The count is reported only until a successful response fills UserSession.appChannel;
            // after that, later calls skip it.
            if (null == UserSession.appChannel)
                reportCityUserCount(cityName);

            // On both geocoding paths saveLocation has already stored the last location, so
            // uploadUserCity has coordinates to send.
            uploadUserCity(cityName);
            UserSession.weatherInfo.setCity_name(cityName);
        }
        // Reports true exactly when the block above ran.
        if (null != callback)
            callback.onResult(null != city && null != app.getCurrentUser());
    }

    /**
     * Posts the city as "cityname" to services/mobile/location_event/cityusercount.shtml. On a
     * success response carrying data, that data is kept in UserSession.appChannel and persisted
     * under "cityusercount".
     */
    public static void reportCityUserCount(String city) {
        String apiPath = new StringBuffer("services/mobile/location_event").append("/cityusercount").append(".shtml").toString();

        HTTPUtils.httpPost(apiPath, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject result) {
                try {
                    if (result.getBoolean("success")
                            && result.has("data")) {
                        UserSession.appChannel = result.getString("data");
                        SpUtils.putString("cityusercount", UserSession.appChannel);
                    }
                } catch (JSONException e) {
                    // A JSON error leaves appChannel unchanged, so if it is still null the next
                    // updateCity call reports again.
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }

        }, new BasicNameValuePair("cityname", city));
    }

    /**
     * An isNeedFixLoc of 0 converts the coordinates with CoordinateConverter. Any other value,
     * such as the -1 passed for Hong Kong or for non-CN/MO Google results, keeps them as given.
     * The flag is persisted under "isneedfixloc" and read back, so the branch follows the stored
     * value.
     */
    private void saveLocation(int isNeedFixLoc, LocationPoint lastLoc) {
        RecordStore.putInt("isneedfixloc", isNeedFixLoc);
        if (RecordStore.getInt("isneedfixloc", 0) == 0) {
            CoordinateConverter local = new CoordinateConverter();
            // Coordinates are narrowed to float before conversion, and the converted values
            // overwrite the fields of the caller's LocationPoint.
            local.convert((float) lastLoc.getLatitude(), (float) lastLoc.getLongitude());
            lastLoc.setLatitude((double) local.latitude);
            lastLoc.setLongitude((double) local.longitude);
        }
        // The point is stored with the current Date and epoch millis; push is switched on only if
        // it is not already running.
        UserSession.setSyncDate(new Date());
        UserSession.setLastLocation(lastLoc);
        UserSession.setLastLocationTime(System.currentTimeMillis());
        if (!UserSession.isPushRunning())
            UserSession.setPushRunning(true);
    }

    /**
     * Sends nothing without a last location or a signed-in user. The message wraps longitude,
     * latitude, user id and city under the type updateUserCity.
     */
    private void uploadUserCity(final String cityname) {
        try {
            if (null != UserSession.getLastLocation() && null != app.getCurrentUser()) {
                final JSONObject json = new JSONObject();
                json.put("longitude", UserSession.getLastLocation().getLongitude());
                json.put("latitude", UserSession.getLastLocation().getLatitude());
                json.put("user_id", app.getCurrentUser().getId());
                json.put("city", cityname);

                final JSONObject message = new JSONObject();
                message.put("type", "updateUserCity");
                message.put("data", json);
                message.put("userid", app.getCurrentUser().getId());

                // Each call starts its own thread for WebSocketSender.send, so the caller does not
                // wait for the send.
                new Thread() {
                    public void run() {
                        WebSocketSender.send(message);
                    }
                }.start();


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 逆编码搜索
     *
     * @param lastLoc
     */
    public void reverseGeocode(final LocationPoint lastLoc, final Callback callback) {
        // The listener fires asynchronously after getFromLocationAsyn, so this method returns
        // before any result is known.
        GeocodeSearch geocoderSearch = new GeocodeSearch(RalnenexApplication.getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                String province = null;
                String city = null;
                String district = null;
                // 1000 is the AMap success code. Any other code or a missing address leaves city
                // null, and the request falls through to the Google path below.
                if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                    city = regeocodeResult.getRegeocodeAddress().getCity();
                    district = regeocodeResult.getRegeocodeAddress().getDistrict();
                    province = regeocodeResult.getRegeocodeAddress().getProvince();

                    Log.e("send", "高德回调 = " + province + " - " + city + "  -  " + district);
                    LogUtils.writeLog("高德城市搜索回调：province=" + province + " - city=" + city + "  -  distric=" + district);
                    // With an empty city, a province containing 省 gives way to the district;
                    // otherwise the province itself is used as the city.
                    if (null == city || city.length() == 0) {
                        if (province.contains("省")) {
                            city = district;
                        } else {
                            city = province;
                        }
                    }
                    if (city != null && city.length() > 0) {
                        //是否在香港
                        if (city.equals("香港特別行政區") || city.equals("香港特别行政区")) {
                            // Hong Kong results skip coordinate conversion (-1); all other AMap
                            // results are converted (0).
                            saveLocation(-1, lastLoc);
                        } else {
                            saveLocation(0, lastLoc);
                        }
                        updateCity(city, callback);
                    }
                }
                // This also holds when AMap succeeded but every level was empty, so updateCity and
                // the Google request never both run for one result.
                if (null == city || city.length() == 0) {
                    //高德解析失败时改用谷歌解析
                    geocodeByGoogle(lastLoc, callback);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(lastLoc.getLatitude(), lastLoc.getLongitude());
        // 200 is the search radius in meters around the point, and "autonavi" marks the
        // coordinates as being in AMap's own system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // 执行异步查询
        geocoderSearch.getFromLocationAsyn(query);

    }

    /**
     * 利用谷歌的地理编码API根据经纬度解析城市
     *
     * @param locationPoint
     */
    public void geocodeByGoogle(final LocationPoint locationPoint,
                                final Callback cb) {
        // A null point returns without invoking cb.
        if (locationPoint == null)
            return;
        StringBuffer url = new StringBuffer();
        // The coordinates go in latitude,longitude order, and language=zh_cn requests Chinese
        // names.
        url.append(
                "http://ditu.google.cn/maps/api/geocode/json?latlng=")
                .append(locationPoint.getLatitude()).append(",")
                .append(locationPoint.getLongitude())
                .append("&sensor=false&language=zh_cn");
        HTTPUtils.httpGet(url.toString(), new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject result) {
                String status = result.optString("status");
                // A non-OK status, or no results, ends here with no city update and reports false.
                if (!status.equals("OK") || !result.has("results")) {
                    if (null != cb) cb.onResult(false);
                    return;
                }
                JSONArray results = result.optJSONArray("results");
                if (results == null || results.length() <= 0) {
                    if (null != cb) cb.onResult(false);
                    return;
                }

                // Only the first result is read.
                JSONObject jsonObject = results.optJSONObject(0);
                if (jsonObject == null
                        || !jsonObject.has("address_components")) {
                    if (null != cb) cb.onResult(false);
                    return;
                }
                JSONArray address_components = jsonObject
                        .optJSONArray("address_components");
                String city_lv_1 = null;
                String city_lv_2 = null;
                String city_lv_3 = null;
                String city_lv_4 = null;
                // Set true when the country component's short_name is CN or MO; it then selects
                // coordinate conversion below.
                boolean isTaiwan = false;
                // Only the first type of each component is read. Every component is examined,
                // including those listed after the locality.
                for (int i = 0; i < address_components.length(); i++) {
                    JSONObject temp = address_components.optJSONObject(i);
                    if (temp == null || !temp.has("long_name"))
                        continue;
                    JSONArray types = temp.optJSONArray("types");

                    if (types == null || types.length() <= 0)
                        continue;
                    if (types.length() >= 0) {
                        String type = types.optString(0);
                        // A later component of the same type overwrites an earlier value of the
                        // same level.
                        if (type.equals("administrative_area_level_2")) {
                            city_lv_1 = temp.optString("long_name");
                        } else if (type.equals("locality")) {
                            city_lv_2 = temp.optString("long_name");
                            continue;
                        } else if (type.equals("country")) {
                            String shortName = temp.optString("short_name");
                            if (shortName != null) {
                                if (shortName.equals("CN") || shortName.equals("MO")) {
                                    isTaiwan = true;
                                }
                            }
                        } else if (type.equals("administrative_area_level_1")) {
                            city_lv_3 = temp.optString("long_name");
                        } else if (type.equals("sublocality"))
                            city_lv_4 = temp.optString("long_name");
                    }
                }

                // Precedence runs locality, then sublocality, then administrative_area_level_2,
                // then administrative_area_level_1. Example: a locality A and an
                // administrative_area_level_2 B give A; with only an administrative_area_level_1 C
                // the result is C.
                String regionName = null;

                if (city_lv_2 != null)
                    regionName = city_lv_2;
                else if (city_lv_4 != null)
                    regionName = city_lv_4;
                else if (city_lv_1 != null)
                    regionName = city_lv_1;
                else if (city_lv_3 != null)
                    regionName = city_lv_3;

                //国家代码为 CN 或 MO 时需要坐标纠偏
                if (!isTaiwan) {
                    // The location is saved even when no region name is found, so it is stored
                    // before cb reports false.
                    saveLocation(-1, locationPoint);
                } else {
                    saveLocation(0, locationPoint);
                }

                if (null != regionName)
                    updateCity(regionName, cb);
                else if (null != cb)
                    cb.onResult(false);
            }

            @Override
            public void getException(Exception exception) {
                // Network or parse failures are logged, and then the callback reports false.
                super.getException(exception);
                LogUtils.logException(exception, "根据谷歌服务解析城市Exception");
                if (null != cb)
                    cb.onResult(false);
            }
        });
    }

    public void locate(LocationPoint locationPoint) {
        locateWithCallback(locationPoint, null);
    }

    /**
     * AMap is tried first, and geocodeByGoogle runs only as its fallback.
     */
    public void locateWithCallback(LocationPoint locationPoint, Callback cb) {
        reverseGeocode(locationPoint, cb);
    }

}
