/*
 * Normalises a city name from a location result and spreads it to stored preferences, the app
 * user, the weather state and the server. dealCity strips the City and County strings, folds three
 * groups of names into the Taipei, Kaohsiung and Taichung strings, then saves and propagates the
 * result. updateUserCity sends the user's position and city over a socket on a new thread. A null
 * name returns null and changes nothing.
 */
package cc.ralnenex.v3.function.loc;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.location.GetLocationInfomation;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.SocketTrans;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocServicePresent {
    final static String TAG = "LocService";

    public String dealCity(String s_city) {
        String city = null;
        if (s_city != null) {
            // replace removes every occurrence of the suffix strings, wherever they appear in the
            // name.
            s_city = s_city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.City), "");
            s_city = s_city.replace(RalnenexApplication.getAppContext().getResources().getString(R.string.County), "");
            city = s_city;
            List<String> northlist = new ArrayList<>();
            northlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taoyuan));
            northlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hsinchu));
            northlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Ilan));
            // Lookups need an exact match after stripping; example: the Hsinchu string followed by
            // the City string is stripped to Hsinchu and becomes the Taipei string. Names in none
            // of the lists are kept as stripped.
            if (northlist.contains(s_city)) {
                city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taipei);
            }
            List<String> southlist = new ArrayList<>();
            southlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Chiayi));
            southlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Tainan));
            southlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Taitung));
            southlist.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Pingtung));
            if (southlist.contains(s_city)) {
                city = RalnenexApplication.getAppContext().getResources().getString(R.string.Kaohsiung);
            }
            List<String> southlist2 = new ArrayList<>();
            southlist2.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Miaoli));
            southlist2.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Changhua));
            southlist2.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Nantou));
            southlist2.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Hualien));
            southlist2.add(RalnenexApplication.getAppContext().getResources().getString(R.string.Yunlin));
            if (southlist2.contains(s_city)) {
                city = RalnenexApplication.getAppContext().getResources().getString(R.string.Taichung);
            }

            // Saved under the "cityname" key and set on the app user before any network work.
            SPUtils.saveString("cityname",city);
            RalnenexApplication.getAppUser().setCityName(city);

            // The city user count is requested only while S.cityusercount is still unset, so later
            // city changes do not refresh it.
            if(null == S.cityusercount){
                GetLocationInfomation.getCityUserCount(city);
            }
            updateUserCity(city);
            S.weather.setCity_name(city);

        }
        return city;
    }

    /**
     * 更新用户的cityName
     */
    private void updateUserCity(String city) {
        try {
            // Skipped silently when either the user's location point or the app user is missing.
            if(null != S.getUserLocationPoint() && null != RalnenexApplication.getAppUser()) {
                JSONObject data = new JSONObject();
                data.put("longitude", S.getUserLocationPoint().getLongitude());
                data.put("latitude", S.getUserLocationPoint().getLatitude());
                data.put("user_id", RalnenexApplication.getAppUser().getId());
                data.put("city", city);
                JSONObject object2 = new JSONObject();
                object2.put("type", "updateUserCity");
                object2.put("data", data);
                object2.put("userid", RalnenexApplication.getAppUser().getId());
                // Keeps the socket send off the calling thread; each call starts its own thread.
                new Thread() {
                    public void run() {
                        SocketTrans.onlysendSocket(object2);
                    }
                }.start();
            }
        } catch (final JSONException e) {
            // A JSON build failure is only printed, and nothing is sent.
            e.printStackTrace();
        }
    }
}
