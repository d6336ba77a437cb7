/*
 * Resolves a LocationPoint to a city name and pushes that name into app state and preferences.
 * Reverse geocoding goes to AMap first. When AMap fails or yields no name, the same point is sent
 * to the Google geocode JSON endpoint instead. Found names are normalized by stripping city and
 * county suffixes and by folding several Taiwan regions into Taipei, Kaohsiung or Taichung. The
 * getCityNameAndWeather path also records the location fix, requests the city user count and sends
 * the city over a socket, while the getCityName path reports success or failure to its Callback.
 * getAddress separately builds a street-level string from a Google result.
 */
package cc.ralnenex.location;

import android.content.Context;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.GPSFix;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.SocketTrans;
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

public class GetLocationInfomation  {
    /**
     * Application instance that dealWithCity, dealCity and updateUserCity use to reach the user
     * object through getUser_2.
     */
    private RalnenexApplication appState = (RalnenexApplication) RalnenexApplication.getAppContext().getApplicationContext();

    /**
     * The context argument is not kept; every geocoder and resource lookup uses the application
     * context instead.
     */
    public GetLocationInfomation(Context context) {
    }

    /**
     * Posts the city name to the city user count service. Only a response with success true and a
     * "data" field updates the count, which is then written both to S.cityusercount and to
     * preferences under "cityusercount". A JSON parse error is only printed and leaves the old
     * count in place.
     */
    public static void getCityUserCount(String cityname){
        HTTPUtils.httpPost(new StringBuffer("services/mobile/location_event/cityusercount.shtml").toString(), new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jsonObject) {
                try {
                    if (jsonObject.getBoolean("success") && jsonObject.has("data")){
                        S.cityusercount = jsonObject.getString("data");
                        SPUtils.saveString("cityusercount",S.cityusercount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void getException(Exception exc) {
                // Errors go to the base listener, and no count is stored.
                super.getException(exc);
            }
        }, new BasicNameValuePair("cityname", cityname));
    }

    /**
     * Overload with no callback.
     */
    public void getCountryCityWeatherInfoMation(final LocationPoint tempLp){
        getCountryCityWeatherInfoMation(tempLp,null);
    }
    /**
     * Delegates straight to getCityNameAndWeather. Along that path the callback is passed on but
     * never invoked, because dealWithCity ignores it.
     */
    public void getCountryCityWeatherInfoMation(final LocationPoint tempLp,final Callback callback){

        getCityNameAndWeather(tempLp, callback);

    }

    /**
     * Starts an asynchronous AMap reverse geocode. The listener either uses the AMap address or
     * falls back to getCityNameAndWeatherByGoogle.
     */
    public void getCityNameAndWeather(final LocationPoint locationPoint, final Callback callback){
        GeocodeSearch geocoderSearch = new GeocodeSearch(RalnenexApplication.getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                String city = null;
                // 1000 is AMap's success code. Any other code leaves city null and drops straight
                // to the Google fallback below.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        city = result.getRegeocodeAddress().getCity();


                        String district = result.getRegeocodeAddress().getDistrict();
                        String province = result.getRegeocodeAddress().getProvince();
                        Log.e("send", "高德回调 = " + province +" - "+ city+ "  -  "+ district);
                        LogUtil.i("高德城市搜索回调：province="+province+" - city="+city + "  -  distric=" + district);
                        // Some addresses carry no city level. When the province name contains "省",
                        // the district stands in for the city. Otherwise the province itself
                        // becomes the city, so a province-level region whose name lacks that
                        // character is used whole.
                        if (city == null || city.length() == 0) {
                            if (province.contains("省")) {
                                city = district;
                            } else {
                                city = province;
                            }
                        }
                        if (city != null && city.length() > 0) {
                            // A Hong Kong result stores fix state -1, which skips the coordinate
                            // transform in saveLocFixState. Every other city stores 0 and has its
                            // point transformed before dealWithCity runs.
                            if (city.equals("香港特別行政區") || city.equals("香港特别行政区")) {
                                saveLocFixState(-1, locationPoint);
                            } else {
                                saveLocFixState(0, locationPoint);
                            }
                            dealWithCity(city, callback);
                        }
                    }else {
                        city = null;
                    }
                }
                // Reached when the code was not 1000, when the result was empty, or when both the
                // city and its substitute were empty. The Google service then gets the same point
                // and callback.
                if (city == null || city.length() == 0) {
                    getCityNameAndWeatherByGoogle(locationPoint, callback);
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(locationPoint.getLatitude(), locationPoint.getLongitude());
        // The query searches within 200 meters of the point, and AMAP marks the input as AMap
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200, GeocodeSearch.AMAP);
        //异步请求
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Same AMap lookup as getCityNameAndWeather, but on an AMap hit it neither records the fix
     * state nor notifies the server. A found name goes through dealCity, which reports true to the
     * callback. A miss falls back to getCityNameByGoogle.
     */
    public void getCityName(final LocationPoint locationPoint,final Callback callback){
        GeocodeSearch geocoderSearch = new GeocodeSearch(RalnenexApplication.getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                String city = null;
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null) {
                        city = result.getRegeocodeAddress().getCity();
                        String district = result.getRegeocodeAddress().getDistrict();
                        String province = result.getRegeocodeAddress().getProvince();
                        Log.e("CZJ", "高德回调 = " + province +" - "+ city+ "  -  "+ district);
                        if (city == null || city.length() == 0) {
                            if (province.contains("省")) {
                                city = district;
                            } else {
                                city = province;
                            }
                        }
                        if (city != null && city.length() > 0) {
                            dealCity(city,callback);
                        }
                    } else {
                        city = null;
                    }
                }
                // Failures here reach the callback only through getCityNameByGoogle, which reports
                // false when it also finds nothing.
                if (city == null || city.length() == 0) {
                    getCityNameByGoogle(locationPoint, callback);
                }
             }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(locationPoint.getLatitude(), locationPoint.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200, GeocodeSearch.AMAP);
//异步请求
        geocoderSearch.getFromLocationAsyn(query);
    }




    /**
     * Stores loc under "isneedfixloc" and reads it back: 0 means the point is converted by GPSFix,
     * and -1 leaves it as received. The LocationPoint is changed in place, so the caller's object
     * holds the converted coordinates afterwards. That same object is then passed to the S setters
     * along with the current time.
     */
    private void saveLocFixState(int loc,LocationPoint lp) {

        SportSPUtils.saveInt("isneedfixloc", loc);
        if (SportSPUtils.getInt("isneedfixloc", 0) == 0) {
            GPSFix gpsFix = new GPSFix();
            // The coordinates are passed at full double precision.
            gpsFix.transform(lp.getLatitude(), lp.getLongitude());
            lp.setLatitude(gpsFix.mgLat);
            lp.setLongitude(gpsFix.mgLon);
        }
        S.setLastSuccessLocTime(new Date());
        S.setUserLocationPoint(lp);
        S.setUserLocationPointGetTime(System.currentTimeMillis());

        // The flag is only set here, never cleared.
        if (!S.isHasGetGPSLocation()) {
            S.setHasGetGPSLocation(true);
        }

    }


    /**
     * Normalizes a city name and applies it; without a user object nothing happens at all. After
     * the name is normalized, it is saved under "cityname" and set on the user. The user count is
     * requested while none is cached, and the city is sent to the server and set as the weather
     * city. The callback is not used.
     */
    private void dealWithCity(String city, Callback callback) {
        if (city == null) {
            return;
        }
        if (appState.getUser_2() == null) {
            return;
        }
        // Removing the City and County resource strings first lets a full name match the bare
        // names in the lists below. For example, a name equal to the Hsinchu string followed by
        // the County string reduces to the Hsinchu string and is then replaced by the Taipei
        // string.
        city = city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.City), "");
        city = city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.County), "");



        // Three region groups follow: north names become Taipei, south names become Kaohsiung, and
        // center names become Taichung. Only exact matches after stripping are replaced; any other
        // name passes through unchanged. The lists are rebuilt from resources on each call.
        List<String> northcity = new ArrayList<String>();
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taoyuan));
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hsinchu));
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Ilan));
        if (northcity.contains(city)) {
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taipei);
        }

        List<String> south = new ArrayList<>();
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Chiayi));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Tainan));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taitung));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Pingtung));
        if (south.contains(city)) {
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Kaohsiung);
        }

        List<String> center = new ArrayList<>();
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Miaoli));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Changhua));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Nantou));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hualien));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Yunlin));
        if(center.contains(city)){
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taichung);
        }
        SPUtils.saveString("cityname", city);
        appState.getUser_2().setCityName(city);
        // The count is fetched only while the cached value is null, so once a fetch succeeds,
        // later city changes do not refresh it.
        if(S.cityusercount == null) {
            getCityUserCount(city);
        }
        // The point sent with the city comes from S.getUserLocationPoint, not from the geocoded
        // point passed in earlier.
        updateUserCity(city);
        S.weather.setCity_name(city);
        return ;
    }

    /**
     * Same normalization as dealWithCity, but it runs without a user object, skips the server
     * update and the user count, and guards S.weather against null. It reports the outcome: false
     * for a null name, true once the name is saved.
     */
    private void dealCity(String city, Callback callback) {
        if (city == null) {
            if(callback!=null)callback.onResult(false);
            return;
        }

        city = city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.City), "");
        city = city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.County), "");

        List<String> northcity = new ArrayList<String>();
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taoyuan));
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hsinchu));
        northcity.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Ilan));
        if (northcity.contains(city)) {
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taipei);
        }

        List<String> south = new ArrayList<>();
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Chiayi));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Tainan));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taitung));
        south.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Pingtung));
        if (south.contains(city)) {
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Kaohsiung);
        }

        List<String> center = new ArrayList<>();
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Miaoli));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Changhua));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Nantou));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hualien));
        center.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Yunlin));
        if(center.contains(city)){
            city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taichung);
        }
        SPUtils.saveString("cityname", city);
        if(appState.getUser_2()!=null)
            appState.getUser_2().setCityName(city);
        if (S.weather != null) {
            S.weather.setCity_name(city);
        }
        if(callback!=null)callback.onResult(true);
        return ;
    }

    /**
     * Google geocode fallback for the weather path. A null point or any unusable response ends
     * silently with nothing saved. The coordinates go in as latitude,longitude, and results are
     * requested in Chinese.
     */
    public void getCityNameAndWeatherByGoogle(final LocationPoint tempLp,final Callback callback){
        if (tempLp == null) {
            return;
        }
        StringBuffer sb= new StringBuffer("http://ditu.google.cn/");
        sb.append("maps/api/geocode/json?latlng=").append(tempLp.getLatitude())
                .append(",").append(tempLp.getLongitude())
                .append("&sensor=false&language=zh_cn");
        HTTPUtils.httpGet(sb.toString(), new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jbj) {
                String cityName = null;
                String administrative_area_level_1 = null;
                String locality = null;
                String administrative_area_level_2 = null;
                String sublocality = null;
                boolean isChina = false;
                // Only the first result is read. Each address component is classified by its first
                // type, and when two components share a type, the later one wins.
                if (jbj.optString("status").equals("OK") && jbj.has("results")){
                    JSONArray results = jbj.optJSONArray("results");
                    if (results != null && results.length() > 0){
                        JSONObject result = results.optJSONObject(0);
                        if (result == null || !result.has("address_components")) {
                            return ;
                        }
                        JSONArray addressComponents = result.optJSONArray("address_components");
                        for (int i = 0; i < addressComponents.length(); i++){
                            JSONObject addressComponent = addressComponents.optJSONObject(i);
                            if (addressComponent == null) {
                                continue;
                            }
                            if (addressComponent != null && addressComponent.has("long_name")){
                                JSONArray types = addressComponent.optJSONArray("types");
                                if (types != null && types.length() > 0){
                                    if (types.length() >= 0){
                                        String msgTag = types.optString(0);
                                        if (msgTag.equals("administrative_area_level_2")){
                                            administrative_area_level_2 = addressComponent.optString("long_name");
                                        } else if(msgTag.equals("locality")){
                                            locality = addressComponent.optString("long_name");
                                            // Scanning goes on past the locality, so components
                                            // listed after it are read too.
                                            continue;
                                        } else if(msgTag.equals("country")){
                                            // Only a short_name of CN or MO sets isChina. Any
                                            // other country, or no country component at all,
                                            // leaves it false and so skips the coordinate
                                            // transform.
                                            String shortName = addressComponent.optString("short_name");
                                            if (shortName != null && (shortName.equals("CN") || shortName.equals("MO"))){
                                                isChina = true;
                                            }
                                        } else if(msgTag.equals("administrative_area_level_1")) {
                                            administrative_area_level_1 = addressComponent.optString("long_name");
                                        } else if (msgTag.equals("sublocality")) {
                                            sublocality =  addressComponent.optString("long_name");
                                        }
                                    }

                                }
                            }
                        }

                        // The most specific level wins: locality, then sublocality, then the
                        // second-level area, then the first-level area. For a result with both a
                        // locality and an administrative_area_level_1, the locality becomes the
                        // city.
                        if (locality != null) {
                            cityName = locality;
                        } else if (sublocality != null) {
                            cityName = sublocality;
                        } else if (administrative_area_level_2 != null) {
                            cityName = administrative_area_level_2;
                        } else if (administrative_area_level_1 != null) {
                            cityName = administrative_area_level_1;
                        }
                        // The fix state is saved even when no city name was found, so a result
                        // that has only a country still updates the stored point.
                        if (isChina == false){
                            saveLocFixState(-1, tempLp);
                        } else {
                            saveLocFixState(0, tempLp);
                        }
                        if (cityName != null) {
                            dealWithCity(cityName,callback);
                        }
                    }
                }
            }
            @Override
            public void getException(Exception exc) {
                super.getException(exc);
                LogUtil.e(exc, "根据谷歌服务解析城市Exception");
            }
        });
    }

    /**
     * Receives the text built by getAddress. The text is empty when no component matched the
     * listed types.
     */
    public interface  GetAddressResult {
        public void onResulte(String address);
    }

    /**
     * Google fallback for getCityName. Every failure path reports false to the callback: a null
     * point, a non-OK status, empty results, missing components, no usable level, or a request
     * exception. The callback must not be null, because it is called without a check.
     */
    public void getCityNameByGoogle(final LocationPoint tempLp, final Callback callback){
        if (tempLp == null) {
            callback.onResult(false);
            return;
        }
        StringBuffer sb= new StringBuffer("http://ditu.google.cn/");
        sb.append("maps/api/geocode/json?latlng=").append(tempLp.getLatitude())
                .append(",").append(tempLp.getLongitude())
                .append("&sensor=false&language=zh_cn");

        String url = sb.toString();
        HTTPUtils.httpGet(url, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject jbj) {
                String cityName = null;
                String administrative_area_level_1 = null;
                String locality = null;
                String administrative_area_level_2 = null;
                String sublocality = null;
                boolean isChina = false;

                if (jbj.optString("status").equals("OK") && jbj.has("results")){
                    JSONArray results = jbj.optJSONArray("results");
                    if (results != null && results.length() > 0){
                        JSONObject result = results.optJSONObject(0);
                        if (result == null || !result.has("address_components")) {
                            callback.onResult(false);
                            return ;
                        }
                        JSONArray addressComponents = result.optJSONArray("address_components");
                        for (int i = 0; i < addressComponents.length(); i++){
                            JSONObject addressComponent = addressComponents.optJSONObject(i);
                            if (addressComponent == null) {
                                continue;
                            }
                            if (addressComponent != null && addressComponent.has("long_name")){
                                JSONArray types = addressComponent.optJSONArray("types");
                                if (types != null && types.length() > 0){
                                    if (types.length() >= 0){
                                        String msgTag = types.optString(0);
                                        if (msgTag.equals("administrative_area_level_2")){
                                            administrative_area_level_2 = addressComponent.optString("long_name");
                                        } else if(msgTag.equals("locality")){
                                            locality = addressComponent.optString("long_name");
                                            continue;
                                        } else if(msgTag.equals("country")){
                                            String shortName = addressComponent.optString("short_name");
                                            if (shortName != null && (shortName.equals("CN") || shortName.equals("MO"))){
                                                isChina = true;
                                            }
                                        } else if(msgTag.equals("administrative_area_level_1")) {
                                            administrative_area_level_1 = addressComponent.optString("long_name");
                                        } else if (msgTag.equals("sublocality")) {
                                            sublocality =  addressComponent.optString("long_name");
                                        }
                                    }

                                }
                            }
                        }

                        if (locality != null) {
                            cityName = locality;
                        } else if (sublocality != null) {
                            cityName = sublocality;
                        } else if (administrative_area_level_2 != null) {
                            cityName = administrative_area_level_2;
                        } else if (administrative_area_level_1 != null) {
                            cityName = administrative_area_level_1;
                        }
                        // As in the weather path, the fix state is stored before the city is
                        // handled, and it is stored even when the name stays null.
                        if (isChina == false){
                            saveLocFixState(-1, tempLp);
                        } else {
                            saveLocFixState(0, tempLp);
                        }
                        if (cityName != null) {
                            dealCity(cityName,callback);
                        } else {
                            callback.onResult(false);
                        }
                    } else {
                        callback.onResult(false);
                        return ;
                    }
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void getException(Exception exc) {
                super.getException(exc);
                LogUtil.e(exc, "根据谷歌服务解析城市Exception");
                callback.onResult(false);
            }

        });
    }

    /**
     * Builds a street-level address from the first Google result. It concatenates, with no
     * separator, the long names of locality, sublocality, neighborhood, route and street_number
     * components. A null point, a non-OK status or a JSON error produces no callback at all.
     */
    public void getAddress(final LocationPoint tempLp, final GetAddressResult callback){
        if (tempLp == null) {
            return;
        }
        StringBuffer sb= new StringBuffer("http://ditu.google.cn/");
        sb.append("maps/api/geocode/json?latlng=").append(tempLp.getLatitude())
                .append(",").append(tempLp.getLongitude())
                .append("&sensor=false&language=zh_cn");

        HTTPUtils.httpGet(sb.toString(), new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jsonObject) {
                try {
                    if(jsonObject.has("status") && jsonObject.getString("status").equals("OK") && jsonObject.has("results")) {
                        JSONArray results = jsonObject.getJSONArray("results");
                        // getJSONObject(0) throws on an empty results array; the catch below
                        // swallows the error, so the callback is skipped.
                        JSONObject result = results.getJSONObject(0);
                        if (result == null || !result.has("address_components")) {
                            return;
                        }
                        String mResult = "";
                        JSONArray addressComponents = result.getJSONArray("address_components");
                        if (addressComponents != null) {
                            // Components are walked from last to first, so the text is assembled
                            // in reverse of the listed order. For example, components listed as
                            // street_number "5", route "X", locality "Y" give "YX5".
                            for (int i = addressComponents.length(); i > 0; i--){
                                JSONObject addressComponent = addressComponents.getJSONObject(i - 1);
                                if (addressComponent == null || !addressComponent.has("types")) {
                                    continue;
                                }
                                JSONArray types = addressComponent.getJSONArray("types");
                                // An empty types array makes getString(0) throw, which ends the
                                // whole parse without a callback.
                                if (types.length() >= 0){
                                    String msgTag = types.getString(0);
                                    if (msgTag.equals("locality")){
                                        mResult += addressComponent.getString("long_name");
                                    } else if (msgTag.equals("sublocality")) {
                                        mResult += addressComponent.getString("long_name");
                                    } else if (msgTag.equals("neighborhood")) {
                                        mResult += addressComponent.getString("long_name");
                                    }else if (msgTag.equals("route")) {//巷弄號
                                        mResult += addressComponent.getString("long_name");
                                    } else if (msgTag.equals("street_number")){//号
                                        mResult += addressComponent.getString("long_name");
                                    }
                                }
                            }
                            callback.onResulte(mResult);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sends the stored location, the user id and the city as an "updateUserCity" socket message.
     * Nothing is sent unless both the stored point and the user object exist. The send runs on a
     * new thread so the geocoder callback does not wait on socket work. JSON errors are only
     * printed.
     */
    private void updateUserCity(final String cityname) {
        try {

            if (S.getUserLocationPoint() != null && appState.getUser_2() != null) {
                JSONObject json = new JSONObject();
                json.put("longitude", S.getUserLocationPoint().getLongitude());
                json.put("latitude", S.getUserLocationPoint().getLatitude());
                json.put("user_id", appState.getUser_2().getId());
                json.put("city", cityname);

                final JSONObject socketJson = new JSONObject();
                socketJson.put("type", "updateUserCity");
                socketJson.put("data", json);
                socketJson.put("userid", appState.getUser_2().getId());

                new Thread() {
                    @Override
                    public void run() {
                        SocketTrans.onlysendSocket(socketJson);
                    }
                }.start();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
