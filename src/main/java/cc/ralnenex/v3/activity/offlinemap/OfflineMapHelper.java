/*
 * Keeps the user's own-city download status in SPUserUtils under three fixed keys, and turns it
 * into the description and selected flag of an ActionDialog entry. OfflineMapActivity.finish
 * writes the status through saveState. getMapTextContent compares the saved name with
 * LocOnSubscribe.city and shows saved progress only when either name contains the other. Otherwise
 * it reports not downloaded, or locating when no city is known yet.
 */
package cc.ralnenex.v3.activity.offlinemap;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.function.rxjava.message.OfflineMapEvent;
import cc.ralnenex.v3.view.ActionDialog;

public class OfflineMapHelper {
    public static ActionDialog.TextContent getMapTextContent(){
        ActionDialog.TextContent textContent = new ActionDialog.TextContent();
        if (LocOnSubscribe.city != null) {
            String cityName = getCityName();
            if (cityName == null || cityName.equals("")) {
                textContent.description = LocOnSubscribe.city + ", " + ResUtils.getString(R.string.has_not_load);
                textContent.hasSelect = false;
            } else {
                // Uses the same two-way contains match as the activity, so a suffixed and a bare
                // city name still count as the same city.
                if (cityName.contains(LocOnSubscribe.city) || LocOnSubscribe.city.contains(cityName)) {
                    // 所在城市与缓存的城市一致
                    int state = getState();
                    textContent.description = getMyCityStateStr(cityName, state, getPercent());
                    textContent.hasSelect = isMyCityLoaded(state);
                } else {
                    // 所在城市没有离线地图
                    textContent.description = LocOnSubscribe.city + ", " + ResUtils.getString(R.string.has_not_load);
                    textContent.hasSelect = false;
                }
            }
        } else {
            textContent.description = ResUtils.getString(R.string.locating);
            textContent.hasSelect = false;
        }
        return textContent;
    }

    public static String getMyCityStateStr(OfflineMapEvent mapEvent){
        return getMyCityStateStr(mapEvent.cityName,mapEvent.state,mapEvent.percent);
    }
    /**
     * Maps a state to a label. For example, Y, 0, 42 gives "Y 已下载42%", and 3 reads the same way.
     * States 1 and 6 give the not-downloaded text and 4 the downloaded text. Any other value gives
     * an empty string, including -1, 101, 102 and the -1000 default.
     */
    public static String getMyCityStateStr(String cityName, int state, int percent) {
        StringBuffer sb = new StringBuffer("");
        switch (state) {
            case -1:
            case 101:
            case 102:
                break;
            case 0:
            case 3:
                sb.append(cityName);
                sb.append(" 已下载");
                sb.append(percent);
                sb.append("%");
                break;
            case 1:
            case 6:
                sb.append(cityName);
                sb.append(", ");
                sb.append(ResUtils.getString(R.string.has_not_load));
                break;
            case 4:
                sb.append(cityName);
                sb.append(", ");
                sb.append(ResUtils.getString(R.string.has_load));
                break;
        }
        return sb.toString();
    }

    public static String getCityName() {
        return SPUserUtils.getString("cache_mycityofflinemap_cityname");
    }

    public static int getState() {
        // -1000 marks that nothing was saved; getMyCityStateStr then returns an empty string, and
        // isMyCityLoaded returns false.
        return SPUserUtils.getInt("cache_mycityofflinemap_state", -1000);
    }

    public static int getPercent() {
        return SPUserUtils.getInt("cache_mycityofflinemap_percent", -1000);
    }

    public static void saveState(OfflineMapEvent mapEvent) {
        SPUserUtils.saveString("cache_mycityofflinemap_cityname", mapEvent.cityName);
        SPUserUtils.saveInt("cache_mycityofflinemap_state", mapEvent.state);
        SPUserUtils.saveInt("cache_mycityofflinemap_percent", mapEvent.percent);
    }

    /**
     * Only state 4 counts as loaded, which matches the has_load label in getMyCityStateStr.
     */
    public static boolean isMyCityLoaded(int state) {
        return state == 4;
    }
}
