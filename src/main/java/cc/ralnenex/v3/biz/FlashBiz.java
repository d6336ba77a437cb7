/*
 * Startup helpers backed by SharedPreferences. init sets the map flag on the application, may
 * refresh online config, checks the network and applies a default configuration to resources.
 * getCoverImageInfo picks a loading image from cached preferences and bumps its show count.
 * updateSendConfig and dealLoadWeiboTemplate request server data only when their cache is out of
 * date, and write it back in the listener callbacks. uploadToQQHealthCenter posts the day's record
 * data when QQ is connected.
 */
package cc.ralnenex.v3.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashBiz {
    /**
     * Set only on the fresh-cache path of dealLoadWeiboTemplate.
     */
    static boolean isWeiboTemplateReady =false;
    public static void init(Context context) {
        // The application context must be a RalnenexApplication, or this cast throws
        // ClassCastException.
        RalnenexApplication myApp = (RalnenexApplication) context
                .getApplicationContext();

        if (MapUtils.isGoogleMapsInstalled()) {
            myApp.setGoogleMapEnable(true);
        } else {
            myApp.setGoogleMapEnable(false);
        }


        // The online config is refreshed only when the stored "app" value equals this fixed
        // number. A missing key reads as -1 and skips the refresh.
        SharedPreferences sp = context.getSharedPreferences("guide", 0);
        int header = sp.getInt("app", -1);
        if (header == 2100) {
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        }
        Utils.checkNetState(context);
        Resources resources = context.getResources();
        // Applies a default Configuration (for example, font scale 1) to the app resources with
        // the current display metrics.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Picks the image with the lowest score, where score = stored show count for its id × (6 −
     * weight). The first entry always wins at first; later entries replace it only with a strictly
     * lower score, so ties keep the earlier one. Example: counts 4 and 3 with weights 2 and 1 give
     * scores 16 and 15, so the second is chosen. If either preference is missing, the map is
     * empty. A JSON error, such as a missing count for an id, keeps whatever was picked so far.
     */
    public static Map<String,String> getCoverImageInfo(){
        Map<String,String> coverImageData = new HashMap<String,String>();
        String localLoadingImageData = SPUtils.getString("localLoadingImageData");
        String localLoadingImageCount = SPUtils.getString("localLoadingImageCount");
        if(localLoadingImageData!=null&&localLoadingImageCount!=null){
            try{
                JSONArray loadingImageData = new JSONArray(localLoadingImageData);
                JSONObject loadingImageCount = new JSONObject(localLoadingImageCount);
                int lastImageId = -1,lastRmber=-1;
                for(int i=0;i<loadingImageData.length();i++){
                    JSONObject loadingInfo = loadingImageData.getJSONObject(i);
                    int image_id = loadingInfo.getInt("image_id");
                    int showCount = loadingInfo.getInt("weight");
                    int rmber = loadingImageCount.getInt("" + image_id)*(6-showCount);
                    if(lastImageId<0){
                        coverImageData.put("image_id",String.valueOf(image_id));
                        // Drops a url left by an earlier pick, so the id is never paired with
                        // another image's url.
                        if(loadingInfo.has("url")){
                            coverImageData.put("url",loadingInfo.getString("url"));
                        }else if(coverImageData.containsKey("url")){
                            coverImageData.remove("url");
                        }
                    }else if(rmber<lastRmber){
                        coverImageData.put("image_id",String.valueOf(image_id));
                        if(loadingInfo.has("url")){
                            coverImageData.put("url",loadingInfo.getString("url"));
                        }else if(coverImageData.containsKey("url")){
                            coverImageData.remove("url");
                        }
                    }else{
                        continue;
                    }
                    lastImageId = image_id;
                    lastRmber = rmber;
                }
                // Adds one to the chosen id's show count and saves it, raising its score so other
                // images rotate in. Only positive ids are counted.
                if(lastImageId>0){
                    int count = loadingImageCount.getInt(""+lastImageId);
                    loadingImageCount.put(""+lastImageId, count+1);
                    SPUtils.saveString("localLoadingImageCount", loadingImageCount.toString());
                }
            }catch(JSONException e){
                e.printStackTrace();
                LogUtil.e(e);
            }
        }
        return coverImageData;
    }

    /**
     * Fetches when the version code has grown since it was last saved, or when no cached data
     * exists; otherwise it returns early. A failed version lookup uses 0, so no upgrade is
     * detected.
     */
    public static void updateSendConfig(final Context context){
        SharedPreferences sp = context.getSharedPreferences("appconfig", 0);
        int appVersionCode;
        try {
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e);
            appVersionCode = 0;
        }
        if (sp.getInt("appVersionCode", 0) < appVersionCode) {
            // 新版本更新后恢复发帖设置为默认动态的发帖配置
            SharedPreferences.Editor edit = sp.edit();
            // On upgrade, this saves the new version code and sets dynamicrunmore back to true
            // before fetching.
            edit.putInt("appVersionCode", appVersionCode);
            edit.commit();
            SPUtils.saveBoolean("dynamicrunmore", true);
        } else if (sp.contains("sendConfigCatheData")) {
            return;
        }

        String s = new StringBuffer("services/mobile/sendConfig/search.shtml").toString();
        HTTPUtils.httpGet(s, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject jsonObject) {
                try {
                    // On success with non-empty data, the array is cached together with the index
                    // of the last entry whose isDefault is 1, or 0 if none is. Both are written in
                    // one commit.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray sendConfigData = jsonObject.getJSONArray("data");
                        if (sendConfigData.length() > 0) {
                            SharedPreferences.Editor sendConfigCathe = context.getSharedPreferences("appconfig", 0).edit();
                            sendConfigCathe.putString("sendConfigCatheData", sendConfigData.toString());
                            int defaultSendConfigNo = 0;
                            for (int i = 0; i < sendConfigData.length(); i++) {
                                if (sendConfigData.getJSONObject(i).has("isDefault") &&
                                        sendConfigData.getJSONObject(i).getInt("isDefault") == 1) {
                                    defaultSendConfigNo = i;
                                }
                            }
                            sendConfigCathe.putInt("defaultsendConfigNo", defaultSendConfigNo);
                            sendConfigCathe.commit();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }
        });
    }

    public static void dealLoadWeiboTemplate() {
        final SharedPreferences preferences = RalnenexApplication.getAppContext().getSharedPreferences("user", 0);
        boolean loadNet = false;
        // Uses the cache when its timestamp is less than 604800000 ms (seven days) old. A missing
        // or older timestamp triggers a download.
        if (preferences.contains("weiboTemplateCacheTime")) {
            long weiboTemplateCacheTime = preferences.getLong("weiboTemplateCacheTime", 0);
            if (new Date().getTime() - weiboTemplateCacheTime < 604800000) {//一星期
                isWeiboTemplateReady = true;
            } else loadNet = true;
        } else {
            loadNet = true;
        }
        if (loadNet) {
            String s = "services/mobile/user/weibo.shtml";
            HTTPUtils.httpGet(s, new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject jsonObject) {
                    try {
                        SharedPreferences.Editor editor = preferences.edit();
                        // getJSONArray throws if "data" is absent. The exception is caught before
                        // commit, so neither key is saved.
                        editor.putString("weiboTemplateCache", jsonObject.getJSONArray("data").toString());
                        editor.putLong("weiboTemplateCacheTime", new Date().getTime());

                        boolean commit = editor.commit();
                        Log.d("backav", RalnenexApplication.getAppContext().getResources().getString(R.string.SplashScreen_1)  + commit);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getException(Exception e) {
                    super.getException(e);
                }
            });
        }
    }



    /**
     * Does nothing unless QQ is connected or when the formatted time is null or empty.
     */
    public static void uploadToQQHealthCenter(String type){
        if(SocialUtils.isQQConnected()){
            Log.i("CZJ","start upload QQ health data");
            Date date = new Date();
            String currentTime = StringHelper.getChinaFormatTime(date);
            if(currentTime==null||currentTime.equals("")){
                return;
            }
            // At most the first 10 characters of the formatted time serve as the database lookup
            // key.
            if(currentTime.length()>10){
                currentTime = currentTime.substring(0,10).trim();
            }
            // Reads that day's data for the current user's id and posts it with the caller's type.
            RecordDBClient recordDBClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
            Map<String,String> data = recordDBClient.getQQHealthCenterData(RalnenexApplication.getAppUser().getId()+"",currentTime);
            SocialUtils.postToQQHealth(RalnenexApplication.getAppContext(),data,type);
        }
    }
}
