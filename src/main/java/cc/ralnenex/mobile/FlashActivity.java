/*
 * Runs the splash screen at launch and decides which screen comes next. onCreate first notes
 * whether the launch came from the QQ health entry. It then starts a config download when the app
 * version is newer or no config is cached, and schedules a 1.5 second splash timer. It also
 * restores the saved user and checks the login state. Finally it refreshes the weibo link
 * templates unless they were cached within the last seven days. enterMain waits for three flags:
 * hasLogin, weiboReady and splashDone. Each event that sets one of them calls it, so whichever
 * finishes last opens the main tabs. Without a stored login, the timer routes to the guide or
 * launch screen instead.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RalnenexJsonHandler;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile2.GuidePageActivity;
import cc.ralnenex.prefs.FeatureFlags;
import cc.ralnenex.prefs.PrefsUtil;
import cc.ralnenex.store.FailedPointStore;
import cc.ralnenex.tab.MainTabActivity;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.UserLoader;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashActivity extends BaseActivity {

    /**
     * Set once the template check ends, whether from the cache, a success or a failure.
     */
    boolean weiboReady;
    /**
     * Set when a stored login loads, or when the login screen returns RESULT_OK.
     */
    boolean hasLogin;
    /**
     * Shared by both startActivityForResult calls and checked in onActivityResult.
     */
    private final int requestCode = 251;
    /**
     * True only when the login came from stored data. enterMain then adds the "autologin" extra
     * and may run QQ binding first.
     */
    private boolean autoLogin = false;
    private RalnenexApplication app;

    boolean configReady = false;
    /**
     * Starts true for a QQ health launch. checkLogin clears it when the stored user already has a
     * QQ token and update time. Otherwise it is passed on once to the next screen, or used by
     * enterMain.
     */
    private boolean needBindQQ = false;

    // 由QQ健康启动
    private boolean fromQQ = false;
    boolean pendingNav = false;

    // 启动页
    ImageView coverImage;
    TextView timeText;
    /**
     * Recycled and cleared in onStop.
     */
    Bitmap splashBitmap;
    /**
     * Set only by the splash timer through onSplashDone.
     */
    private boolean splashDone = false;

    /**
     * Set when there is no serial, no saved user, or saved data that fails to parse. Read by
     * onSplashDone.
     */
    private boolean needGuide = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // hasExtra is checked first so that a missing "from" never reaches equals. A launch
            // counts as from QQ health only when "from" is "qqhealth" and both token extras are
            // present.
            if (intent.hasExtra("from") && intent.getStringExtra("from").equals("qqhealth") && intent.hasExtra("accesstoken")
                    && intent.hasExtra("openid")) {
                needBindQQ = true;
                fromQQ = true;
            }
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splashscreen);
        coverImage = (ImageView) this.findViewById(R.id.sp_coverphoto);
        timeText = (TextView) this.findViewById(R.id.tv_time);

        // Issued before the timer so the config request runs during the splash delay.
        checkVersionAndConfig();

        // The runnable runs on this thread only after onCreate returns, so app and the login flags
        // below are already set when it fires. isFinishing skips it if the screen is already
        // closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onSplashDone();
                }
            }
        }, 1500);


        app = (RalnenexApplication) getApplicationContext();
        AppUtils.init(this);

        // The saved user goes into the application before checkLogin reads the stored login data.
        app.setUser(UserLoader.load());

        // checkLogin sets hasLogin, autoLogin or needGuide, which onSplashDone and enterMain read
        // later.
        checkLogin();
        checkWeiboTemplate();
        MobclickAgent.updateOnlineConfig(this);

        // Applies a default Configuration to the app resources, replacing values such as font
        // scale with their defaults.
        Resources resources = getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        resources.updateConfiguration(conf, resources.getDisplayMetrics());
    }

    /**
     * Called by the timer. With a login it tries enterMain, which may still wait for weiboReady.
     * Without a login it goes to the guide or launch flow only if needGuide is set.
     */
    final void onSplashDone() {
        splashDone = true;
        if (hasLogin) {
            enterMain();
        } else if (needGuide) {
            goToGuideOrLaunch();
        }
    }

    /**
     * Picks the stored loading image with the lowest weighted show count, bumps that image's
     * count, and returns its "image_id" plus its "url" when it has one. If either stored string is
     * missing, the map comes back empty.
     */
    final Map<String, String> loadLocalLoadingImage() {
        int imageIdMinTimes = -1;
        int imageIdMinTimesWeight = -1;
        Map<String, String> result = new HashMap<String, String>();
        String imageDataString = PrefsUtil.getString("localLoadingImageData");
        String imageTimesString = PrefsUtil.getString("localLoadingImageCount");
        JSONArray jsonArr;
        JSONObject jsonTimes;
        if (imageDataString != null && imageTimesString != null) {
            try {
                jsonArr = new JSONArray(imageDataString);
                jsonTimes = new JSONObject(imageTimesString);
                if (jsonArr != null && jsonTimes != null) {
                    int counts = jsonArr.length();
                    for (int i = 0; i < counts; i++) {
                        JSONObject jo = jsonArr.getJSONObject(i);
                        int image_id = jo.getInt("image_id");
                        int weight = jo.getInt("weight");
                        int times = jsonTimes.getInt("" + image_id);
                        // A higher weight shrinks the score, and the lowest score wins, with ties
                        // going to the earlier entry. Example: image 3 with weight 5 shown 4 times
                        // scores 1*4 = 4. Image 7 with weight 2 shown once scores 4*1 = 4. Image 9
                        // with weight 1 never shown scores 0, so image 9 wins.
                        int timesWithWeight = (6 - weight) * times;
                        if (imageIdMinTimes < 0) {
                            imageIdMinTimes = image_id;
                            imageIdMinTimesWeight = timesWithWeight;

                            result.put("image_id", String.valueOf(imageIdMinTimes));
                            if (jo.has("url")) {
                                result.put("url", jo.getString("url"));
                            } else if (result.containsKey("url")) {
                                result.remove("url");
                            }
                        } else if (timesWithWeight < imageIdMinTimesWeight) {
                            imageIdMinTimes = image_id;
                            imageIdMinTimesWeight = timesWithWeight;

                            result.put("image_id", String.valueOf(imageIdMinTimes));
                            if (jo.has("url")) {
                                result.put("url", jo.getString("url"));
                            } else if (result.containsKey("url")) {
                                result.remove("url");
                            }
                        }
                    }
                    if (imageIdMinTimes > 0) {
                        // Only the winner's count is raised and saved. In the example, image 9's
                        // count goes from 0 to 1, which makes its score 5 next time.
                        int iShowTimes = jsonTimes.getInt("" + imageIdMinTimes) + 1;
                        jsonTimes.put("" + imageIdMinTimes, iShowTimes);
                        PrefsUtil.putString("localLoadingImageCount", jsonTimes.toString());
                    }

                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                ErrorReporter.report(exception);
            }
        }

        return result;
    }

    private void checkLogin() {
        // A stored serial overrides AppConfig.serial and is copied to the feature flags. With no
        // serial from either source, the guide path is taken.
        if (PrefsUtil.getString("serial") != null) {
            AppConfig.serial = PrefsUtil.getString("serial");
            FeatureFlags.put("serial", AppConfig.serial);
        }

        if (AppConfig.serial == null) {
            needGuide = true;
        } else {
            // If the saved-user key is missing, or present with a null value, the guide path is
            // taken instead of a login.
            if (PrefsUtil.contains("sp_saveLoginUserInfo")) {
                String userSavedData = PrefsUtil.getString("sp_saveLoginUserInfo");
                if (userSavedData == null) {
                    needGuide = true;
                    return;
                }

                JSONObject userSavedJson = null;
                // For a QQ health launch, a stored user that already has a QQ token and update
                // time needs no new binding. A parse error here is only logged, and binding stays
                // requested.
                if (fromQQ) {
                    try {
                        userSavedJson = new JSONObject(userSavedData);
                        if (userSavedJson.has("qq_token")) {
                            String qqToken = userSavedJson.getString("qq_token");
                            if (qqToken != null && userSavedJson.has("qq_updatetime")) {
                                String qqTimestamp = userSavedJson.getString("qq_updatetime");
                                if (qqTimestamp != null) {
                                    needBindQQ = false;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("debug", "needBindQQ=" + needBindQQ);
                try {
                    // If this parse fails, the user goes to the guide rather than being logged in.
                    AppConfig.loadUser(new JSONObject(userSavedData), this);
                    AppConfig.initUser(this);
                    hasLogin = true;
                    autoLogin = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    needGuide = true;
                }
            } else {
                needGuide = true;
            }
        }
    }

    private void checkWeiboTemplate() {
        final SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);

        if (preferences.contains("weiboTemplateCacheTime")) {

            // contains is checked first, so the 0 default is never used. The age limit is
            // 7*24*60*60*1000 = 604,800,000 ms.
            long lastCacheTime = preferences.getLong("weiboTemplateCacheTime", 0);
            long currentTime = new Date().getTime();

            // 缓存未超过7天时不重新加载
            if (currentTime - lastCacheTime < 7L * 24 * 60 * 60 * 1000) {
                weiboReady = true;
                // This call normally returns at once because the splash timer has not fired yet.
                // The timer's later call then completes the move.
                enterMain();

                return;
            }
        }

        HttpHelper.request("services/mobile/user/weibo.shtml", new RalnenexJsonHandler() {

            @Override
            public void viewPanelUpdate(String msg) {

            }

            @Override
            public void onSuccess(int status, Header[] headers, JSONObject response) {
                super.onSuccess(status, headers, response);

                SharedPreferences.Editor editor = preferences.edit();
                // The cache time is saved only on success, so a failed fetch is tried again on the
                // next launch.
                editor.putLong("weiboTemplateCacheTime", new Date().getTime());
                editor.commit();

                AppConfig.setValue("weibo_ralnenex", response.optString("urliriding"));
                AppConfig.setValue("weibo_update", response.optString("urlupdata"));
                weiboReady = true;
                enterMain();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);

                // A failure still marks the templates as ready, so a network problem does not hold
                // up entering the app.
                weiboReady = true;
                enterMain();
                ErrorReporter.report(error);
            }
        });
    }

    private void goToGuideOrLaunch() {
        SharedPreferences prefs = getSharedPreferences("guide", MODE_PRIVATE);
        int i = prefs.getInt("app", 0);
        // The stored "app" value records whether the guide has been shown. It is written the first
        // time, so later launches go straight to the launch screen.
        if (i != 2100) {
            SharedPreferences.Editor editor = getSharedPreferences("guide", MODE_PRIVATE).edit();
            editor.putInt("app", 2100);
            editor.commit();
            Intent intent = new Intent(FlashActivity.this, GuidePageActivity.class).putExtra("tologin", true);
            // needBindQQ is handed to the next screen once and then cleared.
            if (needBindQQ) {
                intent.putExtra("needBindQQ", true);
                needBindQQ = false;
            }
            startActivityForResult(intent, requestCode);
            finish();
        } else {
            Intent launchIntent = new Intent(FlashActivity.this, LaunchActivity.class);
            if (needBindQQ) {
                launchIntent.putExtra("needBindQQ", true);
                needBindQQ = false;
            }
            startActivityForResult(launchIntent, requestCode);
            overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
            finish();
        }
    }

    @Override
    protected void onStop() {
        // The image view is cleared before the bitmap is recycled, so the view never draws a
        // recycled bitmap.
        coverImage.setImageBitmap(null);
        if (splashBitmap != null) {
            if (!splashBitmap.isRecycled()) {
                splashBitmap.recycle();
                // 释放内存垃圾
                System.gc();

            }
            splashBitmap = null;
        }
        super.onStop();
    }

    /**
     * Does nothing until hasLogin, weiboReady and splashDone are all true. With autoLogin it opens
     * the main tabs with "autologin" set. If binding is still needed, QQ binding runs first, and
     * each of its outcomes stores a "qqbundtext" value before navigating. For QQ health launches,
     * every path calls recordFailedPoint before starting the next screen.
     */
    final void enterMain() {
        if (!hasLogin || !weiboReady || !splashDone) {
            return;
        }

        if (autoLogin) {
            final Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("autologin", true);
            if (needBindQQ) {
                ShareUtils.bindQQ(FlashActivity.this, new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject obj = null;
                        try {
                            // A missing "ret" stores "bundsuccess". A nonzero ret stores the
                            // reply's "msg", or "bundfail" when there is none. A ret of 0 leaves
                            // "qqbundtext" unchanged.
                            obj = new JSONObject(response.toString());
                            if (obj.has("ret")) {
                                if (0 != obj.getInt("ret")) {
                                    if (obj.has("msg")) {
                                        PrefsUtil.saveString("qqbundtext", obj.getString("msg"));
                                    } else {
                                        PrefsUtil.saveString("qqbundtext", "bundfail");
                                    }
                                }
                            } else {
                                PrefsUtil.saveString("qqbundtext", "bundsuccess");
                            }
                        } catch (JSONException e) {
                            PrefsUtil.saveString("qqbundtext", "bundfail");
                            e.printStackTrace();
                        }
                        if (fromQQ) {
                            recordFailedPoint();
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                        finish();
                    }

                    @Override
                    public void onError(UiError error) {
                        PrefsUtil.saveString("qqbundtext", "bundfail");

                        if (fromQQ) {
                            recordFailedPoint();
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        PrefsUtil.saveString("qqbundtext", "bundfail");

                        if (fromQQ) {
                            recordFailedPoint();
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                        finish();
                    }

                });
            } else {
                if (fromQQ) {
                    recordFailedPoint();
                }
                startActivity(intent);
                overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                finish();
            }
        } else {
            // Here the login came from the login screen's result, so the main tabs open without
            // the "autologin" extra.
            if (fromQQ) {
                recordFailedPoint();
            }
            startActivity(new Intent(this, MainTabActivity.class));
            overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The field is qualified because the parameter of the same name shadows it. A result code
        // of 1000 finishes this screen and exits the app.
        if (FlashActivity.this.requestCode == requestCode) {
            if (resultCode == RESULT_OK) {
                hasLogin = true;
                enterMain();
            } else if (resultCode == 1000) {
                finish();
                RalnenexApplication.getInstance().exitApp();
            }
        }
    }

    private void checkVersionAndConfig() {
        SharedPreferences preferences = this.getSharedPreferences("appconfig", MODE_PRIVATE);
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // If the package lookup fails, the version stays 0 and no upgrade is detected.
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        }
        int appVerionCodeInt = preferences.getInt("appVersionCode", 0);
        // Example: a stored 12 with an installed 13 saves 13, sets "dynamicrunmore" and fetches.
        // The same version with a cached config returns without fetching. The same version with no
        // cache fetches.
        if (appVerionCodeInt < appVersionCode) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("appVersionCode", appVersionCode);
            editor.commit();
            PrefsUtil.putBoolean("dynamicrunmore", true);
        } else if (preferences.contains("sendConfigCatheData")) {
            return;
        }

        HttpHelper.request((new StringBuffer("services/mobile/sendConfig/search.shtml")).toString(),
                new RalnenexJsonHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        // "sendConfigCatheData" is written last, so a response that stops early
                        // leaves no cache, and the next launch fetches again.
                        if (jsonObject != null) {
                            if (jsonObject.has("sportStarttime")) {
                                String sportStarttime = jsonObject.optString("sportStarttime");
                                Log.i("FlashAcitivity", "sportStarttime " + sportStarttime);
                                PrefsUtil.saveString("sportStarttime", sportStarttime);
                            }
                            if (jsonObject.has("overTime")) {
                                String overTime = jsonObject.optString("overTime");
                                Log.i("FlashAcitivity", "overTime " + overTime);
                                PrefsUtil.saveString("overTime", overTime);
                            }

                            if (jsonObject.has("sportBJConfigdata")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("sportBJConfigdata");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject backgroundData;
                                    JSONArray backgroundArray = new JSONArray();
                                    for (int i_cfg = 0; i_cfg < jsonArray.length(); i_cfg++) {
                                        backgroundData = new JSONObject();
                                        backgroundData = jsonArray.optJSONObject(i_cfg);
                                        // optInt returns 0 for a missing key, and 0 passes the >=
                                        // 0 tests below, so an absent field writes 0 into its
                                        // slot. Only negative values leave a slot as it is. Slots
                                        // 0, 1, 6, 7 and 8 take upload codes, and slots 0, 1 and 8
                                        // also get display icons.
                                        int s_ico = backgroundData.optInt("ico");
                                        int run_ico = backgroundData.optInt("run_ico");
                                        int riding_ico = backgroundData.optInt("riding_ico");

                                        int running_ico = backgroundData.optInt("running_ico");
                                        int hiking_ico = backgroundData.optInt("hiking_ico");
                                        if (running_ico >= 0) {
                                            SportTypeFragment.UPLOAD_SPORTICO[6] = running_ico;
                                        }
                                        if (hiking_ico >= 0) {
                                            SportTypeFragment.UPLOAD_SPORTICO[7] = hiking_ico;
                                        }
                                        if (s_ico >= 0) {
                                            SportTypeFragment.SPORTICO[0] = R.mipmap.sport_cycling;
                                            SportTypeFragment.UPLOAD_SPORTICO[0] = s_ico;
                                        }
                                        if (run_ico >= 0) {
                                            SportTypeFragment.SPORTICO[1] = R.mipmap.sport_run;
                                            SportTypeFragment.UPLOAD_SPORTICO[1] = run_ico;
                                        }
                                        if (riding_ico >= 0) {
                                            SportTypeFragment.SPORTICO[8] = R.mipmap.sport_riding;
                                            SportTypeFragment.UPLOAD_SPORTICO[8] = riding_ico;
                                        }

                                        // An entry with all four values negative is treated as
                                        // custom. Slot 0 takes "custom_sport_ico", three keys are
                                        // removed, and the icon map is emptied. The callback then
                                        // returns without reading later entries or saving any
                                        // settings.
                                        if (hiking_ico < 0 && run_ico < 0 && riding_ico < 0 && s_ico < 0) {
                                            s_ico = backgroundData.optInt("custom_sport_ico");
                                            SportTypeFragment.SPORTICO[0] = R.mipmap.sport_cycling;
                                            SportTypeFragment.UPLOAD_SPORTICO[0] = s_ico;
                                            jsonObject.remove("sportBJConfigdata");
                                            jsonObject.remove("overTime");
                                            jsonObject.remove("sportStarttime");
                                            SportTypeFragment.ICONMAP.clear();
                                            return;
                                        }

                                    }
                                    // After all entries are read, the map is rebuilt as display
                                    // icon to upload code for each index of SPORTICO.
                                    SportTypeFragment.ICONMAP.clear();
                                    for (int i = 0; i < SportTypeFragment.SPORTICO.length; i++) {
                                        SportTypeFragment.ICONMAP.put(SportTypeFragment.SPORTICO[i],
                                                SportTypeFragment.UPLOAD_SPORTICO[i]);
                                    }
                                }
                            }

                            if (jsonObject.has("force_upload")) {
                                PrefsUtil.saveString("sportForceUpload", jsonObject.optString("force_upload"));
                            }
                            if (jsonObject.has("dynamic_show")) {
                                PrefsUtil.saveString("dynamicData", jsonObject.optString("dynamic_show"));
                            }
                            if (jsonObject.has("user_id")) {
                                PrefsUtil.saveString("dynamicUserId", jsonObject.optString("user_id"));
                            }
                            if (jsonObject.has("sport_require_point")) {
                                PrefsUtil.saveString("sport_require_point", jsonObject.optString("sport_require_point"));
                            }

                            if (jsonObject.has("sport_locate")) {
                                // parseInt is not guarded, so "sport_locate" must be a decimal
                                // integer string.
                                PrefsUtil.saveInt("sport_locate_config", Integer.parseInt(jsonObject.optString("sport_locate")));
                            }

                            if (jsonObject.has("action_nostart")) {
                                PrefsUtil.saveString("sport_action_nostart", jsonObject.optString("action_nostart"));
                            }

                            if (jsonObject.has("is_share_botton")) {
                                PrefsUtil.saveInt("share_result", jsonObject.optInt("is_share_botton"));
                            }
                            if (jsonObject.has("migration_url")) {
                                PrefsUtil.saveString("migration_url", jsonObject.optString("migration_url"));
                            }
                            if (jsonObject.has("continue_distance")) {
                                PrefsUtil.saveInt("continue_distance", jsonObject.optInt("continue_distance"));
                            }
                            if (jsonObject.has("version_num")) {
                                PrefsUtil.saveInt("version_num", jsonObject.optInt("version_num"));
                            }


                            if (jsonObject.has("height")) {//身高
                                // has is checked first, so these fallback values apply only when
                                // the key is present but not numeric.
                                UserInfo.setUserHeight(jsonObject.optInt("height", 6));
                            }
                            if (jsonObject.has("weight")) {//体重
                                UserInfo.setUserWeight(jsonObject.optInt("weight", 150));
                            }
                            if (jsonObject.has("birthdate")) {//生日
                                UserInfo.setUserBirthday(jsonObject.optString("birthdate"));
                            }


                            // Set on every processed response, with a fixed default when
                            // "inviteCode" is absent.
                            RalnenexApplication.setInviteCode(jsonObject.optString("inviteCode", "uvw5v"));

                            if (jsonObject.has("twitter_id")) {
                                PrefsUtil.saveString("twitter_id", jsonObject.optString("twitter_id"));
                            }

                            PrefsUtil.saveString("sendConfigCatheData", jsonObject.toString());
                        }
                    }

                    @Override
                    public void viewPanelUpdate(String s) {

                    }
                });
    }

    /**
     * Sends OAuth details to the connect endpoint. A reply flag of 0 loads the returned user and
     * stores "bundsuccess". Any other flag, a JSON error or a failed request stores "bundfail".
     * Every path records the failed point for QQ health launches, then opens the given intent and
     * closes this screen.
     */
    final void connectOauth(final Intent intent, String flag, String token, String uid, String updateTime, String nickname, String unionid) {
        HttpHelper.request("services/mobile/user/connectoauth.shtml", new RalnenexJsonHandler() {
            @Override
            public void viewPanelUpdate(String msg) {

            }

            @Override
            public void onSuccess(int status, Header[] headers, JSONObject response) {
                super.onSuccess(status, headers, response);
                int cmd = response.optInt("flag");
                if (cmd == 0) {
                    // "friends" is dropped from the response before it is passed to
                    // AppConfig.loadUser.
                    response.remove("friends");
                    try {
                        AppConfig.loadUser(response, FlashActivity.this);
                        AppConfig.initUser(FlashActivity.this);

                        PrefsUtil.saveString("qqbundtext", "bundsuccess");
                        if (fromQQ) {
                            recordFailedPoint();
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                        finish();
                        return;
                    } catch (JSONException e) {
                        PrefsUtil.saveString("qqbundtext", "bundfail");

                        if (fromQQ) {
                            recordFailedPoint();
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                        finish();
                    }

                } else {
                    PrefsUtil.saveString("qqbundtext", "bundfail");

                    if (fromQQ) {
                        recordFailedPoint();
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                    finish();
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                PrefsUtil.saveString("qqbundtext", "bundfail");
                if (fromQQ) {
                    recordFailedPoint();
                }
                startActivity(intent);
                overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                finish();
            }

        }, new RequestParam("uid", uid), new RequestParam("token", token), new RequestParam("updateTime", updateTime)
                , new RequestParam("nickname", nickname), new RequestParam("flag", flag), new RequestParam("unionid", unionid));
    }

    /**
     * Runs only when reporting is enabled. It looks up the stored failed-point data for the
     * current user and today's date, and reports it.
     */
    final void recordFailedPoint() {
        if (ShareUtils.isReportEnabled()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = format.format(new Date());
            if (date != null && !date.equals("")) {
                if (date.length() > 10) {
                    // The first 10 characters of the "yyyy-MM-dd HH:mm:ss" pattern are the
                    // "yyyy-MM-dd" part, which is used as the lookup key.
                    date = date.substring(0, 10).trim();
                }
                FailedPointStore sp = FailedPointStore.getInstance(
                        RalnenexApplication.getAppContext(), "faildPoint");
                // A current user must exist, because its id becomes the string key of the lookup.
                Map<String, String> failedPointInfo = sp.get(RalnenexApplication.getCurrentUser().getId() + "", date);
                ShareUtils.report(RalnenexApplication.getAppContext(), failedPointInfo);
            }
        }
    }
}
