package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import cc.ralnenex.v3.activity.RalnenexApplication;

import app.prefs.RecordStore;
import app.config.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    public static void hideSoftKeyboard(Activity act) {
        // Does nothing unless the activity has a focused view with a window token.
        InputMethodManager imm = (InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isBluetoothLeSupported() {
        boolean result = false;
        // Use this check to determine whether BLE is supported on the device.
        // Then you can selectively disable BLE-related features.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            boolean hasBLE = RalnenexApplication.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            result = hasBLE;
        }

        return result;
    }

    /**
     * 载入已保存的的用户登录用信息
     * @param context
     */
    public static void loadLoginUserInfo(Context context) {
        // context's application must be RalnenexApplication, or the cast throws. Returns early when
        // both user and serial are already set.
        RalnenexApplication mApplication = (RalnenexApplication)context.getApplicationContext();
        if (mApplication.getUser_2() != null && UserSession.serial != null) {
            return;
        }
        // The stored serial only fills an unset value and never overwrites one.
        if (UserSession.serial==null && RecordStore.getString("serial")!=null) {
            UserSession.serial = RecordStore.getString("serial");
        }
        SharedPreferences preferences = context.getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
        if (preferences.contains("sp_saveLoginUserInfo")) {
            JSONObject jsonObject = null;
            try {
                String jsonStr = preferences.getString("sp_saveLoginUserInfo", null);
                // With malformed JSON, the error is only logged, and push is not started.
                jsonObject = new JSONObject(jsonStr);
                UserSession.onAutoLogin(jsonObject, context);
                UserSession.startPush();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static double round(double value, int scale) {
        return Utils.decimal(value, scale);
    }

    public static String getVersionName(Context context) {
        return Utils.getAppVersionName(context);
    }

    public static boolean isFastClick() {
        return Utils.isFastDoubleClick();
    }

    public static boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        return Utils.checkNetState(context);
    }

    public static int dip2px(Context context, float dp) {
        return Utils.dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return Utils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Utils.dp2px(context, dp);
    }

    public static android.util.DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String now() {
        return Utils.getNowTime();
    }

    public static String getNowString() {
        return Utils.getNowTime();
    }

    public static String getNowTime() {
        return Utils.getNowTime();
    }

    public static String getCurrentTime() {
        return Utils.getNowTime();
    }

    public static String formatDate(java.util.Date date) {
        return Utils.parseDateToString(date);
    }

    public static java.util.Date parseDate(String text) {
        return Utils.parseDate(text);
    }

    public static boolean isValidIdCard(String id) {
        return Utils.isIDCardValid(id);
    }

    public static void fillList(org.json.JSONArray array, java.util.List<java.util.Map<String, Object>> list) throws JSONException {
        Utils.getList(array, list);
    }

    public static java.util.List<JSONObject> toJsonList(org.json.JSONArray array) {
        return Utils.convertJSONArrayToJSONObjectList(array);
    }

    public static java.util.List<JSONObject> parseJsonObjects(org.json.JSONArray array) {
        return Utils.convertJSONArrayToJSONObjectList(array);
    }
}
