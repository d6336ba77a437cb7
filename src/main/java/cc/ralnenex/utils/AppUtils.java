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

    public static boolean shouldIgnoreClick() {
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

    public static void fillList(org.json.JSONArray array, java.util.List<java.util.Map<String, Object>> list) {
        Utils.getList(array, list);
    }

    public static java.util.List<JSONObject> toJsonList(org.json.JSONArray array) {
        return Utils.convertJSONArrayToJSONObjectList(array);
    }

    public static java.util.List<JSONObject> parseJsonObjects(org.json.JSONArray array) {
        return Utils.convertJSONArrayToJSONObjectList(array);
    }

    /** The number font of the ride screens, in the assets. */
    public static final String defaultFont = "fonts/AkzidenzGrotConBQ-Bold.otf";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The font file from the assets.
     */
    public static android.graphics.Typeface loadTypeface(String fontFile) {
        return android.graphics.Typeface.createFromAsset(RalnenexApplication.getAppContext().getAssets(), fontFile);
    }

    /**
     * A path of the legacy server made a full url (a full url stays as it is).
     */
    public static String formatUrl(Context context, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = cc.ralnenex.config.S.getHttpServerHost(context);
        return url.startsWith("/") ? host + url.substring(1) : host + url;
    }

    public static String formatShareUrl(Context context, String url) {
        return formatUrl(context, url);
    }

    /**
     * An image path of the image server made a full url.
     */
    public static String resolveImagePath(Context context, String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = cc.ralnenex.config.S.getImageHost(context);
        return path.startsWith("/") ? host + path.substring(1) : host + path;
    }

    /**
     * The device's id (Android id), sent as the login's uuid.
     */
    public static String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceSerial(Context context) {
        return getDeviceId(context);
    }

    /**
     * The time of this list load, sent back as lastLiveTime on the next one.
     */
    public static String getLatestId() {
        return now();
    }

    /**
     * 0 when the external storage can be written, 1 otherwise.
     */
    public static int getStorageState() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) ? 0 : 1;
    }

    /**
     * The picture of a built-in (negative) portal cover id.
     */
    public static int getPortalCoverRes(Integer coverId) {
        return cc.ralnenex.mobile.R.drawable.headbg;
    }

    public static int getPortalCoverId(Integer coverId) {
        return getPortalCoverRes(coverId);
    }

    public static android.graphics.Bitmap loadBitmap(Activity activity, String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /**
     * The routes of a server answer as JSON objects; an entry that is not an object is an error.
     */
    public static java.util.List<JSONObject> parseRoutes(org.json.JSONArray array) throws JSONException {
        java.util.List<JSONObject> routes = new java.util.ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            routes.add(array.getJSONObject(i));
        }
        return routes;
    }

    /**
     * Shows the guide layout over the screen the first time (per key); a tap hides it.
     */
    public static void showGuide(Activity activity, int layoutId, String key) {
        if (GuideUtils.isGuideShown(key)) {
            return;
        }
        final android.view.ViewGroup root = (android.view.ViewGroup) activity.getWindow().getDecorView();
        final android.view.View guide = activity.getLayoutInflater().inflate(layoutId, root, false);
        guide.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                root.removeView(guide);
            }
        });
        root.addView(guide);
        GuideUtils.markGuideShown(key);
    }

    /**
     * The file a downloaded picture is kept under on the device, or null when it isn't there.
     */
    public static String getLocalImagePath(Context context, String imageUrl) {
        if (imageUrl == null) {
            return null;
        }
        java.io.File file = new java.io.File(UserSession.imageCacheDir, Integer.toHexString(imageUrl.hashCode()) + ".png");
        return file.exists() ? file.getPath() : null;
    }
}
