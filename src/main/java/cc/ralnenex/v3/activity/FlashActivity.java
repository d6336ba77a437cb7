/*
 * Runs the launch splash screen and decides which screen comes next. onCreate reads push extras
 * and a QQ health hand-off from the launching intent and restores the saved or guest user. After
 * 1.5 s it opens either the privacy agreement or a cached cover image with a 3 s skip countdown.
 * The countdown's end, the skip tap and the cover tap all go through gotoMainActivity. That method
 * may first run a single QQ login and account binding, and every callback of that binding returns
 * to it. The needBindQQ, qqToken and objectType fields carry state from onCreate to that exit
 * path.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivitySplashscreenBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.LinkUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.FlashBiz;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.mob.pushsdk.MobPushUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class FlashActivity extends BaseActivity {

    private ActivitySplashscreenBinding binding;

    private Bitmap bmbackground;
    /**
     * Countdown started by loadFlashMap; stays null when no cover was shown.
     */
    private Subscription timerSubscription;
    private Subscription startSubscription;
    /**
     * Cover metadata from FlashBiz, read for image_id and url; it stays null until loadFlashMap
     * finds it, so cover taps do nothing before then.
     */
    private Map<String, String> imageInfo;

    private final int req_login = 251;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the superclass onCreate and before the layout is set, so a launch from a
        // notification can start MainTabActivity and finish here before any splash work.
        getThirdPartyAppData();
        setActivityAnimType(ActivityAnimType.upAnim);
        BarUtils.setStatusBarLightMode(this, true);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splashscreen);


        Intent intent = getIntent();
        // A QQ binding is marked as needed only when from is qqhealth and both accesstoken and
        // openid are present; openid is only checked for presence, and only the token is kept.
        if (intent != null && intent.hasExtra("from") && intent.getStringExtra("from").equals("qqhealth") && intent.hasExtra("accesstoken") && intent.hasExtra("openid")) {
            qqToken = intent.getStringExtra("accesstoken");
            needBindQQ = true;
            fromQQHealth = true;
        }

        FlashBiz.updateSendConfig(this);
        FlashBiz.init(this);

        instance = this;

        binding.spCoverphoto.setOnClickListener(v -> onClickCoverPhoto());
        binding.rlTime.setOnClickListener(v -> onTimeClick());
        binding.ivQijilogo.setOnClickListener(v -> onClickCoverPhoto());

        // After 1.5 s on the main thread, any stored guide/app value other than 2100 sends the
        // user to the privacy agreement, including a missing one, which reads as 0; only 2100
        // leads on to the cover.
        startSubscription = Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            //判断首次启动
            SharedPreferences sPre = getSharedPreferences("guide", 0);
            if (sPre.getInt("app", 0) != 2100) {
                toGuide();
            } else {
                loadFlashMap();
            }
        });
        // Runs synchronously, before the 1.5 s timer can fire, so needBindQQ is settled by the
        // time any exit path reaches gotoMainActivity.
        initUserLoginInfo();

        FlashBiz.dealLoadWeiboTemplate();

        /**
         * 检查是否重设新的网络模式
         */
        String msg = SPUtils.getNetString("all");
        // Seeds the network mode setting all with 1 only when it is missing or empty, and leaves
        // any stored value untouched.
        if (null == msg || msg.equals("")) {
            SPUtils.saveNewString("all", "1");
        }
    }


    /**
     * 初始化起始页图片和时间
     */
    void loadFlashMap() {
        // Any of the three checks below skips the cover and moves on: no cover info, no image
        // file, or a file that does not decode.
        imageInfo = FlashBiz.getCoverImageInfo();

        if (imageInfo == null) {
            gotoMainActivity();
            return;
        }

        // For example, an image_id of 42 gives the path S.weiobopath followed by
        // coverphoto_42.png.
        File file = new File(S.weiobopath + "coverphoto_" + imageInfo.get("image_id") + ".png");
        if (!file.exists()) {
            gotoMainActivity();
            return;
        }

        bmbackground = BitmapFactory.decodeFile(S.weiobopath + "coverphoto_" + imageInfo.get("image_id") + ".png");

        if (bmbackground == null) {
            gotoMainActivity();
            return;
        }

        binding.spCoverphoto.setImageBitmap(bmbackground);


        //倒数进度条
        binding.rlTime.setVisibility(View.VISIBLE);
        binding.tvTime.setText("跳过");

        // 300 ticks of 10 ms make a 3 s countdown, and the first tick fires at once; completion or
        // an error both leave the splash screen.
        timerSubscription = Observable.interval(0, 10, TimeUnit.MILLISECONDS).take(300)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        gotoMainActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        gotoMainActivity();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        binding.pbDonext.setVisibility(View.VISIBLE);
                        // Multiplying before dividing maps ticks 0 to 299 onto 0 to 99 percent,
                        // e.g. tick 150 gives 100 × 150 / 300 = 50, where 150 / 300 first would
                        // truncate to 0.
                        int progress = (int) (100 * aLong / 300);
                        binding.pbDonext.setProgress(progress);
                    }
                });
    }

    /**
     * Can be called when no countdown was started or when it has already ended; unsubscribing a
     * live countdown keeps its onCompleted from firing.
     */
    void closeTimerSubscription() {
        if (null != timerSubscription && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    private void initUserLoginInfo() {
        try {

            // With no saved login, a fixed guest profile is parsed instead, so S still gets a user
            // record to set up.
            String msg = SPUtils.getString("sp_saveLoginUserInfo");
            if (msg == null || msg.equals("")) {
                msg = "{\"clubCount\":0,\"club_id\":0,\"club_integral\":0,\"club_level\":0,\"dealer_id\":0,\"dialogueCount\":0,\"eachCount\":0,\"equipmentCount\":0,\"experience\":0,\"fansCount\":0,\"firendCount\":0,\"followCount\":0,\"i_fanssum\":0,\"i_followsum\":0,\"id\":0,\"isDealerUser\":0,\"isFollow\":0,\"isJoin\":0,\"isonline\":0,\"isrelationid\":0,\"join_club_type\":0,\"level\":0,\"liveCount\":0,\"manageClubCount\":0,\"member_count\":0,\"name\":\"游客模式\",\"otherFollow\":0,\"portalCover\":-5,\"postCommentCount\":0,\"postPraiseCount\":0,\"rankCount\":0,\"receiveCommentCount\":0,\"receivePraiseCount\":0,\"register_date\":\"2016-06-13 14:53:41.0\",\"role\":13,\"routeCount\":21,\"routeFavoriteCount\":0,\"routebookCount\":0,\"score\":0,\"serial\":\"YOUR_GUEST_SERIAL\",\"shoppingToken\":\"YOUR_GUEST_SHOPPING_TOKEN\",\"size\":0,\"totalMemberCount\":0,\"totalSportTimeH\":0,\"totalSportTimeM\":0,\"unAuditCount\":0,\"user_sequence\":\"STkZ2WtfvDKz\"}";
            }
            JSONObject object = new JSONObject(msg);
            S.initUserWithLoginResponseJsonData(object, this);

            SharedPreferences sPre = getSharedPreferences("guide", 0);
            // The default here is -1, unlike the 0 used by the start timer; either default fails
            // the check, so JPush starts only when 2100 is already stored.
            int lastAppUid = sPre.getInt("app", -1);

            //判断首次启动
            if (lastAppUid == 2100) {
                //重开app逻辑部分
                S.startJPush();
            }

            // 快速授权完成之后的绑定工作
            if (fromQQHealth && object.has("qq_token") && object.getString("qq_token") != null && object.has("qq_updatetime") && object.getString("qq_updatetime") != null) {
                // When the saved profile already holds a QQ token and update time, the QQ health
                // launch skips the login-and-bind step and uploads the intent's token at once.
                needBindQQ = false;
                FlashBiz.uploadToQQHealthCenter(qqToken);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(e, "FlashActivity_init_login_info_failed:");
            // A saved profile that fails to parse closes the splash without opening another screen
            // from here.
            finish();
        }
    }

    //进入使用说明
    private void toGuide() {
        Intent intent = new Intent(this, PrivacyagreementActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        // The view drops the bitmap before it is recycled, so it never draws a recycled bitmap;
        // onDestroy repeats this and finds bmbackground already null after a stop.
        binding.spCoverphoto.setImageBitmap(null);
        if (bmbackground != null) {
            if (!bmbackground.isRecycled()) {
                bmbackground.recycle();
                System.gc();
            }
            bmbackground = null;
        }

        super.onStop();
    }

    private void gotoMainActivity() {
        // Reached from the countdown, the skip and cover taps, and every success and failure
        // callback of bindQQ and connectWeibo.
        if (needBindQQ) {
            // 只尝试绑定一次，绑定结束后的回调会再次进入此方法
            needBindQQ = false;
            bindQQ();
        } else {
            startMainActivity();
        }
    }


    private String objectType;

    private void startMainActivity() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("objectType", objectType);
        intent.putExtra("autologin", false);
        startActivity(intent);
    }

    private boolean needBindQQ = false;
    private String qqToken;
    private boolean fromQQHealth = false;
    private boolean hasClickLink = false;

    /**
     * Runs three steps in sequence: QQ login yields the token, openId and expires, the profile
     * fetch yields the nickname, and connectWeibo sends them to the server; each failure shows its
     * message and moves on to the main screen.
     */
    private void bindQQ() {
        SocialUtils.loginWithQQ(FlashActivity.this, new SocialUtils.Callback() {
            @Override
            public void success(JSONObject object) {
                try {
                    final String token = object.getString("token");
                    final String openId = object.getString("openId");
                    final String expires = object.getString("expires");
                    // Registers the new token and openId with the QQ helper before the profile is
                    // requested.
                    SocialUtils.initQQ(null, null, null, token, openId, Utils.parseDate(expires));
                    SocialUtils.getMyInfoFromQQ(FlashActivity.this, new SocialUtils.Callback() {

                        @Override
                        public void success(JSONObject object) {
                            try {
                                connectWeibo("qq", token, openId, expires, object.getString("nickname"), "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                gotoMainActivity();
                            }
                        }

                        @Override
                        public void fail(String desc, Throwable err) {
                            ToastUtil.show(desc);
                            gotoMainActivity();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    gotoMainActivity();
                }
            }

            @Override
            public void fail(String desc, Throwable err) {
                ToastUtil.show(desc);
                gotoMainActivity();
            }
        });
    }

    /**
     * Posts the QQ credentials to connectoauth, with source sent as flag and uuid as unionid; each
     * response, error or parse failure ends in one gotoMainActivity call, which by then starts the
     * main screen because needBindQQ is already false.
     */
    private void connectWeibo(final String source, final String weiboToken, final String weiboUid, final String weiboExpires, final String nickName, final String uuid) {
        HTTPUtils.httpPost("services/mobile/user/connectoauth.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject object) {
                        try {
                            if (object.getBoolean("success")) {
                                // On success the app-wide user record takes the QQ name, openid,
                                // token and update time.
                                User user = RalnenexApplication.getAppUser();
                                user.setQq_name(nickName);
                                user.setQq_openid(weiboUid);
                                user.setQq_token(weiboToken);
                                user.setQq_updatetime(weiboExpires);
                                SocialUtils.initQQ(null, null, null, weiboToken, weiboUid, Utils.parseDate(weiboExpires));
                                ToastUtil.show(R.string.SocialBindAcitivity_4);
                                // 快速授权登陆绑定成功后的回调
                                FlashBiz.uploadToQQHealthCenter(weiboToken);
                                gotoMainActivity();
                            } else {
                                // Shows the server's message when one is sent, else the generic
                                // bind-failure text.
                                ToastUtil.show(object.has("message") ? object.getString("message") : ResUtils.getString(R.string.SocialBindAcitivity_5));
                                gotoMainActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            gotoMainActivity();
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        super.getException(e);
                        ToastUtil.show(R.string.SocialBindAcitivity_5);
                        gotoMainActivity();
                    }
                },
                new BasicNameValuePair("uid", weiboUid),
                new BasicNameValuePair("token", weiboToken),
                new BasicNameValuePair("updateTime", weiboExpires),
                new BasicNameValuePair("nickname", nickName),
                new BasicNameValuePair("flag", source),
                new BasicNameValuePair("unionid", uuid));
    }

    public void onTimeClick() {
        // Stopping the countdown first keeps its onCompleted from calling gotoMainActivity a
        // second time.
        closeTimerSubscription();
        gotoMainActivity();
    }

    public void onClickCoverPhoto() {

        // Only the first tap acts, and only once a cover is loaded; the main screen is started
        // before the link, so the link's screen is launched after it.
        if (imageInfo != null && !hasClickLink) {
            hasClickLink = true;
            closeTimerSubscription();
            if (imageInfo.containsKey("url") && null != imageInfo.get("url") && !imageInfo.get("url").equals("")) {
                String url = imageInfo.get("url");
                Log.i("FlashActivity", "url=" + url);
                gotoMainActivity();
                LinkUtils.gotoLink(url, FlashActivity.this);
            }else {
                gotoMainActivity();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skips the superclass handler and reports every key as unhandled.
        return false;
    }

    /**
     * Refers to the most recently created splash; set in onCreate.
     */
    public static FlashActivity instance = null;

    /**
     * 处理第三方应用发送来的数据
     */
    private void getThirdPartyAppData() {
        try {
            JSONArray jsonArray = MobPushUtils.parseMainPluginPushIntent(getIntent());
            MyLogger.d("MyMobPush", "parseMainPluginPushIntent:" + jsonArray);
            // Only an array with more than one element is acted on.
            if (null != jsonArray && jsonArray.length() > 1) {

                //获取app中Activity任务栈对象
                List<Activity> activityList = ActivityUtils.getActivityList();

                // If MainTabActivity is in the activity list, each element with objectType reopens
                // it with that value and closes the splash. With an empty list, objectType is kept
                // for startMainActivity, and the last matching element wins. A non-empty list
                // without MainTabActivity takes nothing from the push.
                if (activityList.size() > 0) {
                    for (int i = 0; i < activityList.size(); i++) {
                        Activity obj = activityList.get(i);
                        String simpleName = obj.getClass().getSimpleName();
                        MyLogger.d("MyMobPush", "任务栈Activity:" + simpleName);
                        if ("MainTabActivity".equals(simpleName)) {
                            MyLogger.d("MyMobPush", "app打开状态，直接进入主页");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject json = jsonArray.getJSONObject(j);
                                if (json.has("objectType")) {
                                    String objectType2 = json.getString("objectType");
                                    startActivity(new Intent(FlashActivity.this,
                                            MainTabActivity.class)
                                            .putExtra("objectType",
                                                    objectType2));
                                    finish();
                                }
                            }

                        }
                    }
                } else {
                    MyLogger.d("MyMobPush", "通知栏点击，app未打开状态");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject json = jsonArray.getJSONObject(j);
                        if (json.has("objectType")) {
                            objectType = json.getString("objectType");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and ignored, leaving objectType as it was.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone opens nothing: neither the 1.5 s start timer nor the countdown
        // may fire after this.
        startSubscription.unsubscribe();
        closeTimerSubscription();

        binding.spCoverphoto.setImageBitmap(null);
        if (bmbackground != null) {
            if (!bmbackground.isRecycled()) {
                bmbackground.recycle();
                System.gc();
            }
            bmbackground = null;
        }
    }

    /***
     * 6.0后动态权限处理
     */
    private void init_permission() {
        // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (!getSdkVersionSix()) {
            //如果 API level 小于23，按以前的方式处理
            return;
        }
        // Only permissions not yet granted are requested, under code 101; when all are granted no
        // dialog is shown.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
        };
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this,
                    permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//说明权限都已经有了
            mShowRequestPermission = true;
        } else {
            String[] newpermissions = new String[mPermissionList.size()];
            for (int i = 0; i < newpermissions.length; i++) {
                newpermissions[i] = mPermissionList.get(i);
            }
            //请求权限之后会调用 onRequestPermissionsResult() 方法，我们通过重写这个方法拿到权限申请结果。
            ActivityCompat.requestPermissions(this, newpermissions, 101);
        }
    }

    @Override
    public boolean isSystemBarEnable() {
        return false;
    }

    private boolean mShowRequestPermission = true;//用户是否禁止权限

    //sdk版本是否大于6.0
    public boolean getSdkVersionSix() {
        return android.os.Build.VERSION.SDK_INT >= 23;
    }

    //请求之后的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {//就是那个 Int 值，用来标识我们请求的是哪一个权限。如果这个 int 值和我们请求权限时候传递的 101 一样的话，那么就是我们想要的数据了。
            // A denial that can still be explained asks again through init_permission and stops
            // checking the rest; a denial marked not to ask again only clears
            // mShowRequestPermission.
            for (int i = 0; i < grantResults.length; i++) {//有时候我们会同时请求多个权限，所以不能只判断 grantResults[0] 的情况。
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//如果改变了权限授予状态,即 点击了拒绝
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        //用户拒绝了授权，但没有选择不再提示
                        init_permission();//要求用户执行权限请求操作
                        return;
                    } else {
                        mShowRequestPermission = false;
                    }
                }
            }
        }
    }

}
