/*
 * Keeps process-wide login session state in static fields: the current serial, UI mode, last known
 * location, a push-running flag and a cached download setting, alongside fixed storage paths and
 * service base addresses. onLogin and onAutoLogin turn a server login JSON object into a fresh
 * User, hand any social tokens to their helpers, sync image-quality settings into
 * ConfigRepository, and then install the user on the application and persist the serial. logout
 * undoes this by dropping push aliases, installing an empty User and clearing stored keys and
 * credentials. startPush only acts once User.single is set, and getChatWsUrl reads whatever serial
 * is current. None of the static state is synchronized.
 */
package app.config;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.prefs.RecordStore;
import app.prefs.SpUtils;
import app.prefs.UserPrefs;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Weather;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CommonUtils;
import cc.ralnenex.utils.DateHelper;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.SportUiModeManager;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.utils.XiaomiAuthHelper;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.loc.LocOnSubscribe;
import cc.ralnenex.v3.repository.config.ConfigRepository;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {
  /**
   * String.format patterns for numbers; for example String.format(oneDecimalFormat, 3.14159) gives
   * "3.1" and intFormat gives "3", with the decimal mark following the default locale.
   */
  public static String intFormat="%.0f";
  public static String oneDecimalFormat="%.1f";
  public static String twoDecimalFormat="%.2f";

  /**
   * Three mutable timeouts in seconds, each starting at 60; they are public statics, so any caller
   * can change them for the whole process.
   */
  public static int timeoutSecA = 60;
  public static int timeoutSecB = 60;
  public static int timeoutSecC = 60;

  public static int counter;
  public static boolean flag;

  public static int version = 1;

  /**
   * Credentials that startPush passes to the push client when it registers.
   */
  private static String miAppId = "YOUR_MI_APP_ID";
  private static String miAppKey = "YOUR_MI_APP_KEY";
  public static String appChannel;

  /**
   * Cache for getNavAppDownload; null means the online config has not been read yet in this
   * process.
   */
  private static String downloadConfig;

  public static int pendingCount;
  /**
   * Session key for the logged-in user. onLogin and onAutoLogin set it, logout nulls it, and
   * getChatWsUrl embeds it, so it is null whenever nobody is logged in.
   */
  public static String serial;
  public static String[] cityNames = { "全国", "北京", "天津", "上海", "重庆", "香港", "澳门" };
  public static boolean ready;
  /**
   * The reference is final but the Weather object is shared and mutable; getCityName2 reads its
   * city name as one fallback.
   */
  public static final Weather weatherInfo = new Weather();
  /**
   * Every path below is built once, when the class loads, from the external storage root; qijiDir
   * and qijiRootDir hold the same string.
   */
  public static final String qijiDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/";
  public static final String qijiRootDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/";
  public static final String liveDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/live/";
  public static final String outlineLiveDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/outlinelive/";
  public static final String tempDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/temp/";
  public static final String imageDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/Image/";
  public static final String gaodeMapDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/gaodemap/";
  public static final String imageCacheDir = Environment.getExternalStorageDirectory().getPath() + "/qiji/imgcache/";

  /**
   * -1 until setMode is called; getMode returns it unchanged.
   */
  public static int mode = -1;
  public static Boolean enabled = false;
  private static Date syncDate;

  /**
   * Location and its time are stored by separate setters, so callers must set both to keep them
   * consistent; before that they read as null and 0.
   */
  private static LocationPoint lastLocation = null;
  private static long lastLocationTime = 0;

  /**
   * Only changed through setPushRunning; startPush does not set it.
   */
  private static boolean pushRunning = false;

  public static boolean loaded = false;
  public static Integer maxValue = Integer.MAX_VALUE;

  /**
   * Removes every push alias on this device before the user is replaced, so pushes sent to the old
   * "u<id>" alias stop arriving here.
   */
  public static void logout(Context context) {
    final RalnenexApplication app = (RalnenexApplication) context.getApplicationContext();
    for (String str : MiPushClient.getAllAlias(context)) {
      MiPushClient.unsetAlias(app.getAppContext(), str, null);
    }
    app.setUser(new User());
    // The serial is cleared in memory and in both stores; the stored login response and cached
    // lists are nulled and then removed.
    serial = null;
    SpUtils.putString("sp_saveLoginUserInfo", null);
    SpUtils.putString("myactivity_data", null);
    SpUtils.remove("serial");
    RecordStore.putString("serial", null);
    SpUtils.remove("sp_saveLoginUserInfo");
    SpUtils.remove("myactivity_data");
    SpUtils.remove("cachetime_myfollowslist");
    SpUtils.remove("cachetime_myfriendslist");
    UserPrefs.remove("cache_mytitle_name");

    //清除单车模式，清除登录信息
    SportUiModeManager.clearModes();
    // Clears stored social credentials, so a later login must supply its tokens again.
    SocialUtils.clearAppCredentials();
    SocialUtils.clearAccessToken();
    WeixinUtils.clearAuthState();
  }

  /**
   * Reads the online parameter once and then serves the cache. A null or empty value is cached as
   * "0", so the parameter is not queried again for the life of the process, even if it later
   * becomes available.
   */
  public static String getNavAppDownload(Context context) {
    if (downloadConfig != null) {
      return downloadConfig;
    }
    String temp = OnlineConfigAgent.getInstance().getConfigParams(context, "nav_app_download");
    if (temp != null&&!temp.equals("")) {
      downloadConfig = temp;
    } else {
      downloadConfig="0";
    }
    return downloadConfig;
  }

  public static int getMode() {
    return mode;
  }

  /**
   * The serial is joined in as text, so calling this while logged out puts the literal "null" into
   * the query.
   */
  public static String getChatWsUrl() {
    return S.host("ws://app-legacy-api.service.example/ws/chat?serial=" + serial);
  }

  public static LocationPoint getLastLocation() {
    return lastLocation;
  }

  public static long getLastLocationTime() {
    return lastLocationTime;
  }

  /**
   * Tries four sources in order and returns the first hit: the city from location updates, the
   * stored "cityname", a non-empty weather city, then the user's city. The stored value is
   * accepted even when empty, while the weather city must be non-empty. It returns null if all are
   * missing.
   */
  public static String getCityName2() {
    String str = LocOnSubscribe.city;
    if (str != null) {
      return str;
    } else if (SpUtils.getString6("cityname") != null) {
      str = SpUtils.getString6("cityname");
    } else if (UserSession.weatherInfo != null && UserSession.weatherInfo.getCity_name() != null
        && !UserSession.weatherInfo.getCity_name().equals("")) {
      str = UserSession.weatherInfo.getCity_name();
    } else if (RalnenexApplication.getAppUser() != null && RalnenexApplication.getAppUser().getCityName() != null) {
      str = RalnenexApplication.getAppUser().getCityName();
    }
    return str;
  }

  /**
   * Builds a new User from only the keys present in the response, so absent keys keep User's
   * defaults. A JSONException, such as a wrong value type, skips every later step, including
   * installing the user and persisting the serial.
   */
  public static void onAutoLogin(JSONObject res, Context context) {
    final RalnenexApplication app = (RalnenexApplication) context.getApplicationContext();
    User user = new User();
    // the response carries access tokens, so only its size is logged
    Log.i("CZJ", "alogin, fields=" + res.length());
    try {
      if (res.has("totalSportTime")) {
        user.setTotalSportTime(res.getDouble("totalSportTime"));
      }
      if (res.has("routeCount")) {
        user.setRouteCount(res.getInt("routeCount"));
      }
      if (res.has("totalDistance")) {
        user.setTotalDistance(res.getDouble("totalDistance"));
      }
      if (res.has("liveCount")) {
        user.setLiveCount(res.getInt("liveCount"));
      }
      if (res.has("user_sequence")) {
        user.setUser_sequence(res.getString("user_sequence"));
      }
      if (res.has("name")) {
        user.setName(res.getString("name"));
      }
      if (res.has("email")) {
        user.setEmail(res.getString("email"));
      }
      if (res.has("description")) {
        user.setDescription(res.getString("description"));
      }
      if (res.has("sex")) {
        user.setSex(res.getString("sex"));
      }
      if (res.has("age")) {
        user.setAge(res.getString("age"));
      }
      if (res.has("height")) {
        user.setHeight(res.getString("height"));
      }
      if (res.has("weight")) {
        user.setWeight(res.getString("weight"));
      }
      if (res.has("ftp")) {
        user.setFtp(res.getString("ftp"));
      }
      if (res.has("lthr")) {
        user.setLthr(res.getString("lthr"));
      }
      if (res.has("ftp_update_date")) {
        user.setFtp_update_date(res.getString("ftp_update_date"));
      }
      if (res.has("image_save_quality")) {
        user.setImage_save_quality(res.getString("image_save_quality"));
      }
      if (res.has("image_shows_quality")) {
        user.setImage_shows_quality(res.getString("image_shows_quality"));
      }
      if (res.has("lthr_update_date")) {
        user.setLthr_update_date(res.getString("lthr_update_date"));
      }
      if (res.has("sport_models")) {
        user.setSport_models(res.getString("sport_models"));
      }
      if (res.has("telephone")) {
        user.setTelephone(res.getString("telephone"));
      }
      if (res.has("portalCover")) {
        user.setPortalCover(res.getInt("portalCover"));
      }
      if (res.has("portalcover_path")) {
        user.setPortalcover_path(res.getString("portalcover_path"));
      }
      if (res.has("id")) {
        user.setId(res.getInt("id"));
      }
      if (res.has("avatar_path")) {
        user.setUseravatar(res.getString("avatar_path"));
      }
      if (res.has("serial")) {
        user.setSerial(res.getString("serial"));
        // The static serial is updated at once, before the user is installed at the end.
        serial = user.getSerial();
      }
      if (res.has("register_date")) {
        user.setRegisterDate(res.getString("register_date"));
        // totalDays is the day count from the register date to today. A parse failure is only
        // printed, so totalDays stays unset and the login goes on.
        try {
          user.setTotalDays(DateHelper.daysBetweenStrings(res.getString("register_date"), DateHelper.todayString()));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      // ===================route===========

      if (res.has("route_id")) {
        user.setRouteId(res.getInt("route_id"));
        Log.i("send",
              RalnenexApplication.getAppContext().getResources().getString(R.string.S_3) + user.getRouteId());
      } else {
        // -1 stands for "no route" when the response has no route_id.
        user.setRouteId(-1);
        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.S_4));
      }

      // user setting还有一些其他的配置，比如自行车模式之类的
      if (res.has("userSetting")) {
        JSONObject us = res.getJSONObject("userSetting");

        if (us.has("sport_models")) {
          //更新自行车模式
          SportUiModeManager.updateSportModels(us.getString("sport_models"));
        }

        if (us.has("image_shows_quality")) {
          int localConfig = ConfigRepository.getInstance().getImageShowQuality();
          int serverValue = us.getInt("image_shows_quality");
          if (localConfig != serverValue) {
            ConfigRepository.getInstance().setImageShowQuality(serverValue);
          }
        }

        if (us.has("image_save_quality")) {
          int localConfig = ConfigRepository.getInstance().getImageSaveQuality();
          int serverValue = us.getInt("image_save_quality");
          if (localConfig != serverValue) {
            ConfigRepository.getInstance().setImageSaveQuality(serverValue);
          }
        }
      }

      if (res.has("sina_token")) {
        user.setSina_token(res.getString("sina_token"));
      }
      if (res.has("sinaid")) {
        user.setSina_openid(res.getString("sinaid"));
      }
      if (res.has("sina_username")) {
        user.setSina_name(res.getString("sina_username"));
      }
      if (res.has("sina_updatetime")) {
        user.setSina_updatetime(res.getString("sina_updatetime"));
      }
      // The helper is given credentials only when both the token and its update time came back;
      // the update time is parsed by CommonUtils.parseUpdateTime.
      if (user.getSina_token() != null && user.getSina_updatetime() != null) {
        SocialUtils.setAppCredentials(null, null, null, user.getSina_token(), user.getSina_openid(),
                                      CommonUtils.parseUpdateTime(user.getSina_updatetime()));
      }

      if (res.has("xiaomi_token")) {
        user.setMi_token(res.getString("xiaomi_token"));
      }
      if (res.has("xiaomi_username")) {
        user.setMi_name(res.getString("xiaomi_username"));
      }
      if (res.has("xiaomi_id")) {
        user.setMi_openid(res.getString("xiaomi_id"));
      }
      if(res.has("xiaomi_updatetime")){
        user.setMi_updatetime(res.getString("xiaomi_updatetime"));
      }
      if (user.getMi_token() != null && user.getMi_updatetime() != null) {
        XiaomiAuthHelper.saveUserInfo(null,user.getMi_name(),user.getTencent_token(),user.getTencent_openid(),CommonUtils.parseUpdateTime(user.getTencent_updatetime()));
      }
      if (res.has("qq_token")) {
        user.setQq_token(res.getString("qq_token"));
      }
      if (res.has("qq_id")) {
        user.setQq_openid(res.getString("qq_id"));
      }
      if (res.has("qq_username")) {
        user.setQq_name(res.getString("qq_username"));
      }
      if (res.has("qq_updatetime")) {
        user.setQq_updatetime(res.getString("qq_updatetime"));
      }
      // Same rule for the QQ session: token and update time must both be present.
      if (user.getQq_token() != null && user.getQq_updatetime() != null) {
        SocialUtils.setQqSession(null, null, null, user.getQq_token(), user.getQq_openid(),
            CommonUtils.parseUpdateTime(user.getQq_updatetime()));
      }
      if (res.has("wx_token")) {
        user.setWeixin_token(res.getString("wx_token"));
      }
      if (res.has("wx_id")) {
        user.setWeixin_openid(res.getString("wx_id"));
      }
      if (res.has("wx_username")) {
        user.setWeixin_name(res.getString("wx_username"));
      }
      if (res.has("wx_updatetime")) {
        user.setWeixin_updatetime(res.getString("wx_updatetime"));
      }
      if (res.has("wx_unionid")) {
        user.setWeixin_unionid(res.getString("wx_unionid"));
      }
      if (res.has("user_title")) {
        UserPrefs.putString("cache_mytitle_name", res.getString("user_title"));
      }
      // Falls back to 0 when the flag is absent, so an unread-medal count from an earlier session
      // does not carry over.
      if(res.has("is_unread_medal")){
        UserPrefs.putInt("os_unread_medal", res.getInt("is_unread_medal"));
      }else {
        UserPrefs.putInt("os_unread_medal", 0);
      }
      // WeChat credentials also carry the union id; like the others, they are passed on only with
      // both token and update time.
      if (user.getWeixin_token() != null && user.getWeixin_updatetime() != null) {
        WeixinUtils.configure(null,null,null,
                              user.getWeixin_token(),
                              user.getWeixin_openid(), CommonUtils.parseUpdateTime(user.getWeixin_updatetime()),user.getWeixin_unionid());
      }

      // The user is installed only after all fields have been read. If the response had no serial,
      // the one already stored is reloaded into memory, and either way it is mirrored into
      // RecordStore.
      app.setUser(user);
      if (serial != null) {
        SpUtils.putString("serial", serial);
        RecordStore.putString("serial", serial);
      } else if (SpUtils.getString6("serial") != null) {
        serial = SpUtils.getString6("serial");
        RecordStore.putString("serial", serial);
      }
      // The whole raw response is saved under the key that logout later nulls and removes.
      SpUtils.putString("sp_saveLoginUserInfo", res.toString());
    } catch (JSONException e) {
      Log.e("backav", RalnenexApplication.getAppContext().getResources().getString(R.string.S_5), e);
    }

  }

  /**
   * Maps the same fields as onAutoLogin and also reads the IM token from "rongCloudToken". It tags
   * crash reports with the user's id and name. It does not forward the Xiaomi fields to a helper,
   * writes the serial only to SpUtils, and does not save the raw response.
   */
  public static void onLogin(JSONObject res, Context context) {
    final RalnenexApplication app = (RalnenexApplication) context.getApplicationContext();
    User user = new User();
    // the response carries access tokens, so only its size is logged
    Log.i("CZJ", "login, fields=" + res.length());
    try {
      if (res.has("totalSportTime")) {
        user.setTotalSportTime(res.getDouble("totalSportTime"));
      }
      if (res.has("routeCount")) {
        user.setRouteCount(res.getInt("routeCount"));
      }
      if (res.has("totalDistance")) {
        user.setTotalDistance(res.getDouble("totalDistance"));
      }
      if (res.has("liveCount")) {
        user.setLiveCount(res.getInt("liveCount"));
      }
      if (res.has("user_sequence")) {
        user.setUser_sequence(res.getString("user_sequence"));
      }
      if (res.has("name")) {
        user.setName(res.getString("name"));
      }
      if (res.has("email")) {
        user.setEmail(res.getString("email"));
      }
      if (res.has("description")) {
        user.setDescription(res.getString("description"));
      }
      if (res.has("sex")) {
        user.setSex(res.getString("sex"));
      }
      if (res.has("age")) {
        user.setAge(res.getString("age"));
      }
      if (res.has("height")) {
        user.setHeight(res.getString("height"));
      }
      if (res.has("weight")) {
        user.setWeight(res.getString("weight"));
      }
      if (res.has("ftp")) {
        user.setFtp(res.getString("ftp"));
      }
      if (res.has("lthr")) {
        user.setLthr(res.getString("lthr"));
      }
      if (res.has("ftp_update_date")) {
        user.setFtp_update_date(res.getString("ftp_update_date"));
      }
      if (res.has("image_save_quality")) {
        user.setImage_save_quality(res.getString("image_save_quality"));
      }
      if (res.has("image_shows_quality")) {
        user.setImage_shows_quality(res.getString("image_shows_quality"));
      }
      if (res.has("lthr_update_date")) {
        user.setLthr_update_date(res.getString("lthr_update_date"));
      }
      if (res.has("sport_models")) {
        user.setSport_models(res.getString("sport_models"));
      }
      if (res.has("telephone")) {
        user.setTelephone(res.getString("telephone"));
      }
      if (res.has("portalCover")) {
        user.setPortalCover(res.getInt("portalCover"));
      }
      if (res.has("portalcover_path")) {
        user.setPortalcover_path(res.getString("portalcover_path"));
      }
      if (res.has("id")) {
        user.setId(res.getInt("id"));
      }
      if (res.has("avatar_path")) {
        user.setUseravatar(res.getString("avatar_path"));
      }
      if (res.has("serial")) {
        user.setSerial(res.getString("serial"));
        serial = user.getSerial();
      }
      // Only this login path copies the IM token into the User.
      if (res.has("rongCloudToken")) {
        user.setImToken(res.getString("rongCloudToken"));
      }
      if (res.has("register_date")) {
        user.setRegisterDate(res.getString("register_date"));
        try {
          user.setTotalDays(DateHelper.daysBetweenStrings(res.getString("register_date"), DateHelper.todayString()));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      // ===================route===========

      if (res.has("route_id")) {
        user.setRouteId(res.getInt("route_id"));
        Log.i("send",
              RalnenexApplication.getAppContext().getResources().getString(R.string.S_3) + user.getRouteId());
      } else {
        // Same -1 route rule as in onAutoLogin.
        user.setRouteId(-1);
        Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.S_4));
      }

      // user setting还有一些其他的配置，比如自行车模式之类的
      if (res.has("userSetting")) {
        JSONObject us = res.getJSONObject("userSetting");

        if (us.has("sport_models")) {
          //更新自行车模式
          SportUiModeManager.updateSportModels(us.getString("sport_models"));
        }

        if (us.has("image_shows_quality")) {
          int localConfig = ConfigRepository.getInstance().getImageShowQuality();
          int serverValue = us.getInt("image_shows_quality");
          if (localConfig != serverValue) {
            ConfigRepository.getInstance().setImageShowQuality(serverValue);
          }
        }

        if (us.has("image_save_quality")) {
          int localConfig = ConfigRepository.getInstance().getImageSaveQuality();
          int serverValue = us.getInt("image_save_quality");
          if (localConfig != serverValue) {
            ConfigRepository.getInstance().setImageSaveQuality(serverValue);
          }
        }
      }

      if (res.has("sina_token")) {
        user.setSina_token(res.getString("sina_token"));
      }
      if (res.has("sinaid")) {
        user.setSina_openid(res.getString("sinaid"));
      }
      if (res.has("sina_username")) {
        user.setSina_name(res.getString("sina_username"));
      }
      if (res.has("sina_updatetime")) {
        user.setSina_updatetime(res.getString("sina_updatetime"));
      }
      if (user.getSina_token() != null && user.getSina_updatetime() != null) {
        SocialUtils.setAppCredentials(null, null, null, user.getSina_token(), user.getSina_openid(),
                                      CommonUtils.parseUpdateTime(user.getSina_updatetime()));
      }

      if (res.has("xiaomi_token")) {
        user.setMi_token(res.getString("xiaomi_token"));
      }
      if (res.has("xiaomi_username")) {
        user.setMi_name(res.getString("xiaomi_username"));
      }
      if (res.has("xiaomi_id")) {
        user.setMi_openid(res.getString("xiaomi_id"));
      }
      // The Xiaomi fields are only stored on the User here; no helper receives them.
      if (res.has("xiaomi_updatetime")) {
        user.setMi_updatetime(res.getString("xiaomi_updatetime"));
      }
      if (res.has("qq_token")) {
        user.setQq_token(res.getString("qq_token"));
      }
      if (res.has("qq_id")) {
        user.setQq_openid(res.getString("qq_id"));
      }
      if (res.has("qq_username")) {
        user.setQq_name(res.getString("qq_username"));
      }
      if (res.has("qq_updatetime")) {
        user.setQq_updatetime(res.getString("qq_updatetime"));
      }
      if (user.getQq_token() != null && user.getQq_updatetime() != null) {
        SocialUtils.setQqSession(null, null, null, user.getQq_token(), user.getQq_openid(),
            CommonUtils.parseUpdateTime(user.getQq_updatetime()));
      }
      if (res.has("wx_token")) {
        user.setWeixin_token(res.getString("wx_token"));
      }
      if (res.has("wx_id")) {
        user.setWeixin_openid(res.getString("wx_id"));
      }
      if (res.has("wx_username")) {
        user.setWeixin_name(res.getString("wx_username"));
      }
      if (res.has("wx_updatetime")) {
        user.setWeixin_updatetime(res.getString("wx_updatetime"));
      }
      if (res.has("wx_unionid")) {
        user.setWeixin_unionid(res.getString("wx_unionid"));
      }
      if (user.getWeixin_token() != null && user.getWeixin_updatetime() != null) {
        WeixinUtils.configure(null,null,null,
                              user.getWeixin_token(),
                              user.getWeixin_openid(), CommonUtils.parseUpdateTime(user.getWeixin_updatetime()),user.getWeixin_unionid());
      }

      if (res.has("user_title")) {
        UserPrefs.putString("cache_mytitle_name", res.getString("user_title"));
      }

      if(res.has("is_unread_medal")){
        UserPrefs.putInt("os_unread_medal", res.getInt("is_unread_medal"));
      }else {
        UserPrefs.putInt("os_unread_medal", 0);
      }

      // Crash reports get tagged only after the user is installed; the id is turned into text by
      // concatenation, and the name is attached only when it is non-null.
      app.setUser(user);
      CrashReport.setUserId(user.getId()+"");
      if(user.getName()!=null){
        CrashReport.putUserData(context,"userName",user.getName());
      }
      // Prefers the serial from this response. Otherwise it restores the stored one into memory,
      // so getChatWsUrl still has a serial.
      if (serial != null) {
        SpUtils.putString("serial", serial);
      } else if (SpUtils.getString6("serial") != null) {
        serial = SpUtils.getString6("serial");
      }
    } catch (JSONException e) {
      Log.e("backav", RalnenexApplication.getAppContext().getResources().getString(R.string.S_5), e);
    }
  }

  public static boolean isPushRunning() {
    return pushRunning;
  }

  /**
   * Plain flag setter with no side effects; callers are responsible for keeping it in line with
   * the push client's real state.
   */
  public static void setPushRunning(boolean pushRunning) {
    UserSession.pushRunning = pushRunning;
  }

  /**
   * Stores the sync date; nothing else in this class touches it.
   */
  public static void setSyncDate(Date syncDate1) {
    syncDate = syncDate1;
  }

  public static void setMode(int mode) {
    UserSession.mode = mode;
  }

  public static void setLastLocation(LocationPoint lastLocation1) {
    lastLocation = lastLocation1;
  }

  public static void setLastLocationTime(long lastLocationTime1) {
    lastLocationTime = lastLocationTime1;
  }

  /**
   * Does nothing until User.single exists. It registers with the push service, sets the alias "u"
   * plus the user id (id 42 gives "u42", the same form logout removes), and saves the client's
   * registration id through CommonUtils.
   */
  public static void startPush() {
    if (User.single != null) {
      Log.i("CZJ","启动推送服务:s=u"+User.single.getId());
      MiPushClient.registerPush(RalnenexApplication.getAppContext(), miAppId, miAppKey);
      MiPushClient.setAlias(RalnenexApplication.getAppContext(), "u" + User.single.getId(), null);
      CommonUtils.savePushRegId(MiPushClient.getRegId(RalnenexApplication.getAppContext()));
    }
  }

  /**
   * Each address getter passes a fixed base through S.host and returns its result; getHwJavaApiUrl
   * and getJavaApiUrl use the same base.
   */
  public static String getHwApiUrl() {
    return S.host("http://hw-app-api.service.example/");
  }

  public static String getHwJavaApiUrl() {
    return S.host("http://hw-app-api-java.service.example/");
  }

  public static String getJavaApiUrl(Context context) {
    return S.host("http://hw-app-api-java.service.example/");
  }

  /**
   * Base address for older images, resolved through S.host like the others.
   */
  public static String getImageOldUrl() {
    return S.host("http://image-old.service.example/");
  }

  /**
   * Base address for video, resolved through S.host the same way.
   */
  public static String getVideoUrl(Context context) {
    return S.host("http://video.service.example/");
  }
}
