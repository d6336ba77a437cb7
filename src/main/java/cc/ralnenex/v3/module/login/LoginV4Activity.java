/*
 * Runs the login screen: it signs a user in by email or phone number and password, or through Sina
 * Weibo, WeChat, QQ or Xiaomi authorization. Each click handler in initView checks its input and
 * hands off either to login, which posts encrypted credentials, or to connectWeibo, which posts
 * the third-party token under field names chosen per platform. Both show a shared progress dialog
 * in mDialog and close it in their callbacks. A successful response stores the user through S and
 * ends in loginSuccess, either directly or after a follow-up screen whose RESULT_OK returns
 * through onActivityResult. keyboardListen scrolls the form up once each time the soft keyboard
 * opens.
 */
package cc.ralnenex.v3.module.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4LoginBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.SPHelper;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.MiOauth;
import cc.ralnenex.utils.MiUser;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SystemUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.RecommendedUserActivity;
import cc.ralnenex.v3.activity.WeiboConnectuserActivity;
import cc.ralnenex.v3.activity.WeiboNewUserActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.base.BaseFastFragment;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.register.RegisterV4Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ReflectablePlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginV4Activity extends BaseActivity {

    /**
     * Request code for the recommended-users screen opened by loginSuccess(true); its OK result
     * finishes this screen.
     */
    private static final int REQ_RECOMMENT_USER = 255; //推荐关注的用户

    /**
     * Request codes checked in onActivityResult; each one that returns RESULT_OK leads to
     * loginSuccess(false).
     */
    private static final int REQ_REGISTER = 253;//注册Activity
    private static final int REQ_WEIBO_USER = 252;//微博登录到新用户Activity
    private static final int REQ_SELECT_USER = 456;//选择已存在账号Activity

    /**
     * Progress dialog created by showDialog and dismissed by closeDialog; it stays null until the
     * first request is shown.
     */
    private ProgressDialog mDialog;
    /**
     * Key built fresh in each login call from fixed digits and the device IMSI, then used to
     * encrypt the password.
     */
    String loginKey;
    private ActivityV4LoginBinding mBinding;
    /**
     * Form field name for the username ("user.email" or "user.telephone"), set by the login click
     * handler just before login() reads it.
     */
    private String mUserType;
    private Handler mHandler=new Handler();
    private String mTAG="popo";
    /**
     * Set true after the form has been scrolled for the current keyboard opening, so later "shown"
     * events do not scroll again until the keyboard hides.
     */
    private boolean mIsin=false;
    /**
     * Encrypted password string sent as "user.password".
     */
    String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The animation type is set ahead of super.onCreate, so it is already in place for
        // anything the base class does during creation.
        setActivityAnimType(ActivityAnimType.upAnim);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_v4_login);
        initNav();
        initView();
        keyboardListen();
        // Pan mode shifts the window instead of resizing it; the keyboard listener then scrolls
        // the ScrollView so the lower fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initNav() {
        mBinding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_del);
        // The left button closes the screen without setting a result.
        mBinding.navMain.leftBtn.setOnClickListener(view -> {
            finish();
        });
        mBinding.navMain.title.setText(R.string.login);
        mBinding.navMain.rightBtn.setText(R.string.register);
        mBinding.navMain.rightBtn.setOnClickListener(view -> {
            // The "formLogin" extra tells the registration screen it was opened from here; it is
            // started without a request code, so REQ_REGISTER is not produced by this call.
            startActivity(new Intent(this, RegisterV4Activity.class).putExtra("formLogin", true));
        });
    }

    private void initView() {
        // Both input fields get the same pair of underline colours: grey when idle and a
        // translucent yellow-orange for the other state.
        mBinding.etUsername.setline(mBinding.etLine, Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);
        mBinding.etPassword.setline(mBinding.etLine2,Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);
        mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Checked shows the password as plain text; unchecked masks it again.
        mBinding.ivPasswordEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        // Copies a stored serial into S.serial only when one exists, so a missing value leaves
        // whatever S.serial already held.
        if (SportSPUtils.getString("serial") != null) {
            S.serial = SportSPUtils.getString("serial");
        }
        mBinding.tvLogin.setOnClickListener(v -> {
            // Drops a second tap that comes too soon after the first, so one press cannot send two
            // login requests.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Empty or whitespace-only username and password are rejected with separate messages
            // before any format check.
            if (mBinding.etUsername.getText().toString().trim().equals("")) {
                ToastUtil.show(R.string.LoginActivity_4);
                return;
            } else if (mBinding.etPassword.getText().toString().trim().equals("")) {
                ToastUtil.show(R.string.LoginActivity_6);
                return;
            } else if (DataCheckUtils.checkEmail(mBinding.etUsername.getText().toString().trim())
                       || DataCheckUtils.checkPhoneNumber(mBinding.etUsername.getText().toString().trim())) {
                // Email wins when the input passes both checks; only input that fails the email
                // check but passes the phone check is sent as "user.telephone".
                if (!DataCheckUtils.checkEmail(mBinding.etUsername.getText().toString().trim())) {
                    mUserType = "user.telephone";
                } else {
                    mUserType = "user.email";
                }
                login();
            } else {
                // Input that is neither a valid email nor a valid phone number gets a format error
                // and no request.
                ToastUtil.show(R.string.formaterror_retry);
                return;
            }
        });

        mBinding.tvForgetPassword.setOnClickListener(view -> {
            startActivity(new Intent(this, RefindActivity.class));
        });
        mBinding.ivV4LoginSina.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Sina Weibo login: any stored authorization is removed first, so every tap asks
                // the user to authorize again.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.removeAccount(true);
                weibo.setPlatformActionListener(new ReflectablePlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        super.onError(platform, i, throwable);
                        // A platform error, cancel or failed profile read each ends with a toast
                        // only; no request goes to the server.
                        ToastUtil.show("登录出错，请稍后再试");
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        super.onComplete(platform, i, hashMap);
                        try {
                            // The expiry time is formatted with a zero offset, and the profile's
                            // "screen_name" is the display name; Weibo sends no union id, so an
                            // empty string is passed.
                            connectWeibo(platform.getDb().getToken(),
                                         TimeUtils.getString(platform.getDb().getExpiresTime(), 0, 1),
                                         platform.getDb().getUserId(), hashMap.get("screen_name").toString(), "", "sina");
                        } catch (Exception e) {
                            // A missing "screen_name" makes toString throw, and this catch turns
                            // that into a toast.
                            ToastUtil.show("获取用户信息失败！");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        super.onCancel(platform, i);
                        ToastUtil.show("取消登录");
                    }
                });
                weibo.showUser(null);
            }
        });
        mBinding.ivV4LoginWeixin.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                // WeChat login needs the client app installed; otherwise a dialog offers a store
                // download instead.
                if (weixin.isClientValid()) {
                    weixin.removeAccount(true);
                    weixin.setPlatformActionListener(new ReflectablePlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            super.onError(platform, i, throwable);
                            ToastUtil.show("登录出错，请稍后再试");
                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            super.onComplete(platform, i, hashMap);
                            try {
                                // WeChat passes "nickname" and "unionid" from the profile; if
                                // either is absent, toString throws and the catch below shows an
                                // error and the bottom login bar.
                                connectWeibo(platform.getDb().getToken(),
                                             TimeUtils.getString(platform.getDb().getExpiresTime(), 0, 1),
                                             platform.getDb().getUserId(), hashMap.get("nickname").toString(),
                                             hashMap.get("unionid").toString(), "wx");
                            } catch (Exception e) {

                                ToastUtil.show(R.string.LoginActivity_3);
                                // Shows the bottom bar of third-party login icons again after a
                                // failed profile read.
                                mBinding.llBottom.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            super.onCancel(platform, i);
                            ToastUtil.show("取消登录");
                        }
                    });

                    weixin.showUser(null);
                } else {
                    final AlertDialog dialog = new AlertDialog.Builder(LoginV4Activity.this, R.style.AlertDialogTheme)
                            .setTitle(RalnenexApplication
                                    .getAppContext().getResources()
                                    .getString(R.string.Please_install_microletters_app_and_then_to_associate_or_log_ride_in_mind_download_it))
                            .setPositiveButton(RalnenexApplication
                                    .getAppContext().getResources()
                                    .getString(R.string.Download), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the store page for the WeChat package, but only if
                                    // some installed app can handle the market intent; starting it
                                    // with no handler would throw.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse("market://details?id=com.tencent.mm"));
                                    if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.show(R.string.Mobile_Android_application_market_is_not_installed_manually_install_micro_letter);
                                    }
                                }

                            }).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only tells the user the app is needed; the dialog
                                    // closes without further action.
                                    ToastUtil.show(R.string.Former_associate_or_login_install_micro_letter_app);
                                }
                            }).create();

                    dialog.show();
                }
            }
        });
        mBinding.ivV4LoginQq.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // QQ login follows the same pattern as WeChat: it needs the client installed,
                // clears any stored authorization, then fetches the profile.
                if (qq.isClientValid()) {
                    qq.removeAccount(true);
                    qq.setPlatformActionListener(new ReflectablePlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            super.onError(platform, i, throwable);
                            ToastUtil.show("登录出错，请稍后再试");
                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            super.onComplete(platform, i, hashMap);
                            try {
                                // QQ sends no union id, so an empty string is passed; a missing
                                // "nickname" throws and the catch only shows the bottom bar again.
                                String userName = hashMap.get("nickname").toString();
                                connectWeibo(platform.getDb().getToken(), TimeUtils.getString(platform.getDb().getExpiresTime(), 0, 1),
                                             platform.getDb().getUserId(), userName, "", "qq");

                            } catch (Exception e) {
                                mBinding.llBottom.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            super.onCancel(platform, i);
                            ToastUtil.show("取消登录");
                        }
                    });
                    qq.showUser(null);
                } else {
                    final AlertDialog dialog = new AlertDialog.Builder(LoginV4Activity.this, R.style.AlertDialogTheme)
                            .setTitle(RalnenexApplication
                                    .getAppContext().getResources()
                                    .getString(R.string.Please_install_tencent_qq))
                            .setPositiveButton(RalnenexApplication
                                    .getAppContext().getResources()
                                    .getString(R.string.Download), (dialog1, which) -> startActivity(new Intent().setAction(Intent.ACTION_VIEW)
                                    .setData(Uri.parse("https://im.qq.com/download/"))))
                            .setNegativeButton(RalnenexApplication
                                    .getAppContext().getResources()
                                    .getString(R.string.Cancel), (dialog12, which) -> ToastUtil.show(R.string.Former_associate_tencent_qq_letter_app)).create();

                    dialog.show();
                }
            }
        });
        mBinding.ivV4LoginMi.setOnClickListener(view -> {
            // Xiaomi login goes through MiOauth instead of ShareSDK; failures are only logged,
            // with no toast.
            MiOauth.loginWithXiaomi(this, new MiOauth.OnMiAuthListen() {
                @Override
                public void onSuccess(MiUser user) {
                    try {
                        String accessToken = user.getAccessToken();
                        String openId = user.getOpenId();
                        // The expiry in milliseconds becomes a date string. The same string goes
                        // to the server, and it is parsed back to a Date for MiOauth.initMi, so
                        // both hold the same value.
                        String updateTime = Utils.parseDateToString(new Date(user.getExpiresTime()));
                        String nickName = user.getNickname();
                        String miId = user.getMiid();
                        MiOauth.initMi(miId, nickName, accessToken, openId, Utils.parseDate(updateTime));
                        // The Xiaomi account id is sent in the unionid slot, and the open id as
                        // the uid.
                        connectWeibo(accessToken, updateTime, openId, nickName, miId, "xiaomi");
                    } catch (Exception e) {
                        LogUtil.e(e, "小米登录" + e.getMessage());
                    }
                }

                @Override
                public void onFailed(Exception exception) {
                    LogUtil.e(exception, "小米登录" + exception.getMessage());
                }
            });
        });

    }

    private void login() {
        loginKey = "";
        mPassword = "";
        // Requires getPhoneIMSI to return at least two characters, or substring throws before any
        // request. Example: an IMSI starting "46" gives "298"+"46"+"5757"+"46"+"18044" =
        // "2984657574618044", 16 characters.
        loginKey = "298" + Utils.getPhoneIMSI().substring(0, 2) + "5757" + Utils.getPhoneIMSI().substring(0, 2) + "18044";
        Log.i("ygb","username="+mBinding.etUsername.getText().toString().trim());
        // The trimmed password, not the raw text, is encrypted, so leading or trailing spaces are
        // never sent.
        mPassword = AESUtils.encrypt(loginKey,mBinding.etPassword.getText().toString().trim()).toString();
        HTTPUtils.HTTPUtilsOptions options = new HTTPUtils.HTTPUtilsOptions();
        // Login uses a 4000 request timeout and 6000 socket timeout, passed through
        // HTTPUtilsOptions; the other requests here use the defaults.
        options.setRequestTimeout(4000);
        options.setSocketTimeout(6000);
        showDialog(null, getString(R.string.LoginActivity_7));
        HTTPUtils.httpPost(options, "services/mobile/user/login.shtml", new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) throws JSONException {
                // The dialog is closed before the result is checked, so it goes away on both
                // success and server-side failure.
                closeDialog();
                if (json.optBoolean("success", false)) {
                    SystemUtils.closeSoftKeyBoard(LoginV4Activity.this);
                    // The response's "data" object is handed to S to set up the logged-in user;
                    // the username is then saved so it can be restored later.
                    S.initUserWithLoginResponseJsonData(json.optJSONObject("data"), LoginV4Activity.this);
                    SPHelper.putString(LoginV4Activity.this, Constants.ACOUNT, mBinding.etUsername.getText().toString().trim());
                    // loginSuccess(false) calls finish(), but finish does not return early, so the
                    // push setup, settings fetch and analytics calls below still run.
                    loginSuccess(false);
                    S.startJPush();
                    /**
                     * 缓存
                     */
                    pushremind();
                    // Flags BaseFastFragment so fragments that check isFirst treat their next load
                    // as a first load after login.
                    BaseFastFragment.isFirst = true;
                    SPUtils.saveString("RankingStatus", "登录");
                    MobclickAgent.onEvent(LoginV4Activity.this, "Dw_Event_Sign_In");
                } else {
                    // Shows the server's "message" when present, else a generic failure string.
                    ToastUtil.show(json.optString("message", ResUtils.getString(R.string.LoginActivity_9)));
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                // Network or parse failures close the dialog and show the generic failure message.
                closeDialog();
                ToastUtil.show(R.string.LoginActivity_9);
            }
        }, new BasicNameValuePair(mUserType, mBinding.etUsername.getText().toString().trim())
                , new BasicNameValuePair("user.password", mPassword)
                , new BasicNameValuePair("uuid", Utils.getPhoneIMSI())
        );

    }

    /**
     * true opens the recommended-users screen and waits for its result. false reports RESULT_OK to
     * the caller, posts LoginEvent(0) on IrBus for other listeners, and closes this screen.
     */
    private void loginSuccess(boolean isNeedSlectUser) {
        if (isNeedSlectUser) {
            startActivityForResult(new Intent(this, RecommendedUserActivity.class), REQ_RECOMMENT_USER);
            overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
        } else {
            setResult(RESULT_OK);
            IrBus.getInstance().post(new LoginEvent(0));
            finish();
        }
    }

    /**
     * Fetches the user's notification settings after login and stores each flag as "1" or "0"
     * under its own SPUtils key.
     */
    private void pushremind() {
        HTTPUtils.httpPost("services/mobile/user/information.shtml", new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                JSONObject data;
                try {
                    // getBoolean and getJSONObject throw when a key is missing, so an incomplete
                    // response falls into the catch below, like an unsuccessful one.
                    if (json.getBoolean("success")) {
                        // Settings are read from "iosPushConfig" inside "data"; each optBoolean
                        // gives false for an absent field, so a missing flag is stored as "0".
                        data = json.getJSONObject("data").getJSONObject("iosPushConfig");
                        if (data.optBoolean("flag")) {
                            SPUtils.saveNewString("all", "1");
                        } else {
                            SPUtils.saveNewString("all", "0");
                        }
                        if (data.optBoolean("message")) {
                            SPUtils.saveNewString("message", "1");
                        } else {
                            SPUtils.saveNewString("message", "0");
                        }
                        if (data.optBoolean("team_message")) {
                            SPUtils.saveNewString("teamMessage", "1");
                        } else {
                            SPUtils.saveNewString("teamMessage", "0");
                        }
                        if (data.optBoolean("live_comment")) {
                            SPUtils.saveNewString("liveComment", "1");
                        } else {
                            SPUtils.saveNewString("liveComment", "0");
                        }
                        if (data.optBoolean("live_praise")) {
                            SPUtils.saveNewString("livePraise", "1");
                        } else {
                            SPUtils.saveNewString("livePraise", "0");
                        }
                    } else {
                        // On an unsuccessful response, all five keys are set to empty strings
                        // rather than "0", which leaves them unset instead of off.
                        SPUtils.saveNewString("liveComment", "");
                        SPUtils.saveNewString("livePraise", "");
                        SPUtils.saveNewString("teamMessage", "");
                        SPUtils.saveNewString("message", "");
                        SPUtils.saveNewString("all", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    SPUtils.saveNewString("liveComment", "");
                    SPUtils.saveNewString("livePraise", "");
                    SPUtils.saveNewString("teamMessage", "");
                    SPUtils.saveNewString("message", "");
                    SPUtils.saveNewString("all", "");
                }


            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
            }
        }, new BasicNameValuePair("id", User.single.getId() + ""));
    }

    private void closeDialog() {
        // Null check covers requests whose showDialog did nothing because the activity was already
        // finishing.
        if (null != mDialog)
            mDialog.dismiss();
    }

    private void showDialog(final String title, final String message) {
        // Dialog creation is posted to the UI thread. It is skipped while finishing, because
        // showing a dialog on a finishing activity can fail.
        runOnUiThread(() -> {
            if (!isFinishing())
                mDialog = ProgressDialog.show(LoginV4Activity.this, title, message, true, false);
        });
    }

    /**
     * Exchanges a third-party token for an app login. flag selects the endpoint and the form field
     * names, and an unknown flag returns without sending anything.
     */
    final void connectWeibo(String token, String updatetime, String uid, String name, String unionid, final String flag) {
        String url = "";
        String uidName = "uid";
        String tokenName = "token";
        String updatetimeName = "updateTime";
        String nameName = "nickname";

        // Only "sina" and "tencent" rename every field. "qq" and "wx" keep the defaults
        // uid/token/updateTime/nickname, and "xiaomi" renames only uid to "open_id".
        if ("sina".equals(flag)) {
            url = "services/mobile/user/loginwithsina.shtml";
            tokenName = "sina_token";
            uidName = "sinauid";
            updatetimeName = "sina_updatetime";
            nameName = "sina_username";
        } else if ("tencent".equals(flag)) {
            url = "services/mobile/user/loginwithtencent.shtml";
            tokenName = "tencent_token";
            uidName = "tencent_id";
            updatetimeName = "tencent_updatetime";
            nameName = "tencent_username";
        } else if ("qq".equals(flag)) {
            url = "services/mobile/user/loginwithqqconnect.shtml";
        } else if ("wx".equals(flag)) {
            url = "services/mobile/user/loginwithwxconnect.shtml";
        } else if ("xiaomi".equals(flag)) {
            url = "services/mobile/user/loginwithxiaomi.shtml";
            uidName = "open_id";
        } else {
            return;
        }

        // Final copies let the anonymous listener put the original values into extras for the
        // new-user screen.
        final String finalUid = uid;
        final String finalName2 = name;
        final String finalToken3 = token;
        final String finalUpdatetime = updatetime;
        final String finalUnionid = unionid;

        showDialog(null, getString(R.string.LoginActivity_7));
        HTTPUtils.httpPost(url, new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                closeDialog();
                try {
                    // Counted as a third-party login attempt for every parsed response, whether or
                    // not it succeeds.
                    MobclickAgent.onEvent(LoginV4Activity.this, "Dw_Event_Third_Party_Login");
                    if (json.getBoolean("success")) {
                        String code = json.optString("code");
                        // Code "001" means no app account is linked yet. All the third-party
                        // details are forwarded to WeiboNewUserActivity, and its OK result
                        // finishes this screen.
                        if ("001".equals(code)) {
                            Intent intent = new Intent();
                            intent.setClass(LoginV4Activity.this, WeiboNewUserActivity.class);
                            intent.putExtra("flag", flag);
                            intent.putExtra("uid", finalUid);
                            intent.putExtra("name", finalName2);
                            intent.putExtra("updateTime", finalUpdatetime);
                            intent.putExtra("token", finalToken3);
                            intent.putExtra("unionid", finalUnionid);
                            startActivityForResult(intent, REQ_WEIBO_USER);

                        } else {
                            JSONArray data = json.getJSONArray("data");
                            // Exactly one account in "data" logs in directly. Zero or several
                            // accounts open the selection screen with the raw array. A missing
                            // "data" throws into the catch, which only prints the trace.
                            if (null != data && 1 == data.length()) {
                                S.initUserWithLoginResponseJsonData(data.getJSONObject(0), LoginV4Activity.this);
                                //极光推送关联账号
                                S.startJPush();
                                //新用户就跳到推荐用户页面
                                if (json.has("new") && json.getBoolean("new")) {
                                    // A true "new" flag sends the user to the recommended-users
                                    // screen before finishing; a missing or false flag finishes at
                                    // once.
                                    loginSuccess(true);
                                } else {
                                    loginSuccess(false);
                                }

                            } else {
                                Intent intent = new Intent();
                                intent.setClass(LoginV4Activity.this, WeiboConnectuserActivity.class);
                                intent.putExtra("data", data.toString());
                                startActivityForResult(intent, REQ_SELECT_USER);
                                overridePendingTransition(R.anim.push_up_in, R.anim.none);
                            }
                        }
                    } else {
                        // Failure shows the server's "message"; if that key is missing, getString
                        // throws and nothing is shown.
                        ToastUtil.show(json.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void getException(Exception e) {
                // Unlike login(), the dialog is closed before the parent handler runs; then the
                // generic failure toast is shown.
                closeDialog();
                super.getException(e);
                ToastUtil.show(getString(R.string.LoginActivity_9));
            }
        }, new BasicNameValuePair(uidName, uid),
                new BasicNameValuePair(tokenName, token),
                new BasicNameValuePair(updatetimeName, updatetime),
                new BasicNameValuePair(nameName, name),
                new BasicNameValuePair("from", "android"),
                new BasicNameValuePair("uuid", Utils.getPhoneIMSI()),
                new BasicNameValuePair("unionid", unionid));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result except the new-user screen's is passed to the Sina and Tencent login
        // helpers, which look at the request code themselves.
        if (requestCode != REQ_WEIBO_USER) {
            IRSDK.handleSinaLoginActivityResult(requestCode, resultCode, data);
            IRSDK.handleTencentLoginActivityResult(requestCode, resultCode, data);
        }

        // -1 is Activity.RESULT_OK. Canceled results or unlisted request codes leave this screen
        // open.
        if (resultCode == -1) {
            if (requestCode == REQ_REGISTER) {//注册完成，回前一页
                loginSuccess(false);
            } else if (requestCode == REQ_WEIBO_USER) {//绑定微博成功的用户，回前一页
                loginSuccess(false);
            } else if (requestCode == REQ_SELECT_USER) {//选择了账号，回前一页
                loginSuccess(false);
            } else if (requestCode == REQ_RECOMMENT_USER) {//推荐关注页返回，回前一页
                loginSuccess(false);
            }
        }
    }
    /**
     * Reacts to keyboard events from the custom root layout: -1 is first setup, -2 hidden and -3
     * shown.
     */
    private void keyboardListen() {
        mBinding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -1://初始化
                    Log.i(mTAG, "onKeyboardStateChanged: 软键盘初始化");
                    break;
                case -2://隐藏
                    Log.i(mTAG, "onKeyboardStateChanged: 软键盘隐藏");
                    // After a 100 delay the bottom bar is shown again and mIsin is reset, so the
                    // next keyboard opening scrolls once more.
                    mHandler.postDelayed(() -> {
                        mIsin=false;
                        mBinding.llBottom.setVisibility(View.VISIBLE);
                    },100);
                    break;
                case -3://显示
                    Log.i(mTAG, "onKeyboardStateChanged: 软键盘显示");
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    // The visible frame height is only logged; nothing else uses it.
                    int height = rect.bottom - rect.top;
                    Log.i(mTAG, "onKeyboardStateChanged: height = " + height);
                    // The delayed check lets the pan finish before scrolling to the bottom. mIsin
                    // makes repeated "shown" events scroll only once per opening.
                    mHandler.postDelayed(() -> {
                        if(mIsin==false) {
                            mIsin = true;
                            mBinding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    },100);
                    break;
            }
        });
    }
}
