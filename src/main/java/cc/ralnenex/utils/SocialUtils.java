/*
 * Static helper that keeps Sina Weibo and QQ credentials, plus tc fields, in static state, with
 * share, login and profile calls built on them. initSina and initQQ, and their wrappers
 * setAppCredentials and setQqSession, fill the fields and skip null or empty arguments. The clear
 * methods wipe the per-user token, id and expiry. The connected and expired checks read those
 * fields, and getMyInfoFromQQ and postToQQHealth build their requests from them. Results reach a
 * Callback on the main thread through callSuccess and callFail, and share picks a path by
 * SocialType and turns the outcome into toasts.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUtils {

    public final static String sinaBaseUrl = "https://api.weibo.com/";
    public final static String OAUTH_VERSION_2_A = "2.a";
    public static final String sinaScope = "all";
    public static String tcKey;
    private static String sinaKey;
    private static String qqKey;
    private static String tcId;
    private static String qqId;
    private static String sinaId;
    private static String sinaRedirect;
    private static String tcRedirect;
    /**
     * Expiry times compared with the current time by isSinaExpired and isTencentExpires; a null
     * value counts as expired.
     */
    private static Date sinaExpires;
    private static Date tcExpires;
    private static Date qqExpires;
    /**
     * A non-null, non-empty token is what the isConnected checks treat as connected.
     */
    private static String sinaToken;
    private static String tcToken;
    private static String qqToken;
    private static String tcSecret;
    private static int tcLoginRequestCode = 11223388;
    private static Callback tcLoginCallback;

    static {
        // Runs once when the class loads; the null arguments leave their fields unset because the
        // init methods skip them.
        initSina("YOUR_SINA_APP_KEY", null, "http://www.redirect.example", null, null, null);
        initQQ("YOUR_QQ_APP_ID", null, null, null, null, null);
    }

    /**
     * 初始化新浪设置
     *
     * @param sinaKey
     * @param sinaSecret
     * @param sinaRedirect
     */
    public static void initSina(String sinaKey, String sinaSecret,
                                String sinaRedirect, String sinaToken, String sinaId,
                                Date sinaExpires) {
        // Each field is overwritten only by a non-null, non-empty argument, so passing null keeps
        // the earlier value. sinaSecret is accepted but never stored.
        if (notNull(sinaKey))
            SocialUtils.sinaKey = sinaKey;
        if (notNull(sinaRedirect))
            SocialUtils.sinaRedirect = sinaRedirect;
        if (notNull(sinaToken))
            SocialUtils.sinaToken = sinaToken;
        if (notNull(sinaId))
            SocialUtils.sinaId = sinaId;
        if (notNull(sinaExpires))
            SocialUtils.sinaExpires = sinaExpires;
    }

    /**
     * 初始化QQ设置
     *
     * @param qqKey
     * @param qqToken
     * @param qqId
     */
    public static void initQQ(String qqKey, String qqSecret, String qqRedirect,
                              String qqToken, String qqId, Date qqExpires) {
        // Same rule as initSina; qqSecret and qqRedirect are accepted but not stored.
        if (notNull(qqKey))
            SocialUtils.qqKey = qqKey;
        if (notNull(qqToken))
            SocialUtils.qqToken = qqToken;
        if (notNull(qqId))
            SocialUtils.qqId = qqId;
        if (notNull(qqExpires))
            SocialUtils.qqExpires = qqExpires;
    }

    /**
     * The key and redirect are kept, so the app stays configured while isSinaConnected turns
     * false.
     */
    public static void clearSinaUserData() {
        sinaExpires = null;
        sinaToken = null;
        sinaId = null;
    }

    public static void clearQQUserData() {
        qqExpires = null;
        qqToken = null;
        qqId = null;
    }

    /**
     * 是否连接微博
     *
     * @return
     */
    public static boolean isSinaConnected() {
        // Connected only means a token is present; whether it is still valid is checked separately
        // by isSinaExpired.
        return notNull(sinaToken);
    }

    public static boolean isTencentConnected() {
        return notNull(tcToken);
    }

    public static boolean isQQConnected() {
        return notNull(qqToken);
    }

    /**
     * 微博认证是否过期
     *
     * @return
     */
    public static boolean isSinaExpired() {
        // A missing expiry counts as expired, and a one-second margin ends the token early. For
        // example, expiry 5000 ms against now 4200 ms gives 4000 <= 4200, so the token is already
        // treated as expired.
        return !notNull(sinaExpires)
                || sinaExpires.getTime() - 1000l <= new Date().getTime();
    }

    public static boolean isTencentExpires() {
        // Same one-second margin and null rule as isSinaExpired, applied to tcExpires.
        return !notNull(tcExpires)
                || tcExpires.getTime() - 1000l <= new Date().getTime();
    }

    public static void handleSinaLoginActivityResult(int requestCode,
                                                     int resultCode, Intent data) {

    }

    public static void handleQQActivityResult(final int requestCode, int resultCode, Intent data) {

    }

    /**
     * data from: https://graph.qq.com/user/get_user_info
     *
     * @param callback
     */
    public static void getMyInfoFromQQ(Context ctx, final Callback callback) {
        // The query string is built from the stored qqKey, qqToken and qqId, so initQQ or
        // setQqSession must have supplied them before this call.
        HTTPUtils.getFromFullURL("https://graph.qq.com/user/get_user_info?"
                + "oauth_consumer_key=" + qqKey + "&access_token="
                + qqToken + "&openid=" + qqId, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) throws JSONException {
                try {
                    // A ret of 0 counts as success. Any other code is reported with the response's
                    // msg, and the whole JSON becomes the exception text. A missing ret or msg
                    // throws and lands in the catch, which reports the SocialUtils_7 message
                    // instead.
                    int ret = json.getInt("ret");
                    if (ret == 0) {
                        callSuccess(callback, json);
                    } else {
                        String msg = json.getString("msg");
                        callFail(callback, msg, new Exception(json.toString()));
                    }
                } catch (Exception e) {
                    String mes = RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_7);
                    callFail(callback, mes, e);
                }
            }

            @Override
            public void getException(Exception exp) {
                // Transport errors reach the callback with the SocialUtils_5 message after the
                // base handler has run.
                super.getException(exp);
                String mes = RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_5);
                callFail(callback, mes, exp);
            }

        });
    }

    public static void getMyInfoFromSina(Context ctx, final Callback callback) {
    }

    public static void shareToSina(String content, final String url,
                                   String imageUri, Result result) {
        // Connection is checked before expiry, and each failed check ends with its own toast and
        // no share.
        if (!isSinaConnected()) {
            ToastUtil.show(R.string.Has_not_been_associated_Sina_microblogging_please_association_first);
            return;
        }

        if (isSinaExpired()) {
            ToastUtil.show(R.string.Weibo_authorization_expired_please_go_to_my_page_authorize_reassociate);
            return;
        }

        if (imageUri == null || imageUri.equals("no_image")) {
        }
    }

    @Deprecated
    public static boolean sendImageToSinaWithUrl(Context context, final String content, final String imageUrl, final Callback callback) {
        return true;
    }

    public static void shareNewsToQzone(final Activity context, final String title, final String summary, final String imageUrl, final String targetUrl, final Callback result) {
        // A null targetUrl is replaced by the HTTP server host from S. openInApp is always false,
        // and true as the first argument selects Qzone.
        shareNewsToQQorQZone(true, context, title, summary, imageUrl, false, targetUrl == null
                ? S.getHttpServerHost(context) : targetUrl, result);
    }

    public static void shareNewsToQQ(final Activity context, final String title, final String summary, final String imageUrl, final String targetUrl, final Callback result) {
        // Same as shareNewsToQzone except that sendToQzone is false.
        shareNewsToQQorQZone(false, context, title, summary, imageUrl, false, targetUrl == null
                ? S.getHttpServerHost(context) : targetUrl, result);
    }

    public static void shareImageToWechat(final Activity activity, final boolean shareAsWechatFriend, final String imgUrl) {
    }

    public static void shareImageToQQOrQzone(final Activity activity,
                                             final boolean shareToQzone, final String imgUrl,
                                             final Callback callback) {
    }

    public static void shareNewsToQQorQZone(final boolean sendToQzone,
                                            final Activity activity, final String title,
                                            final String text, final String picUrl,
                                            final boolean openInApp, final String targetUrl,
                                            final Callback callback) {

    }

    /**
     * Moves delivery to the main thread through RxJava, so success handlers may touch views; a
     * null callback is skipped.
     */
    private static void callSuccess(final Callback callback, final JSONObject json) {
        if (null != callback) {
            Observable.just(json).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::success);
        }
    }

    /**
     * Logs first even when there is no callback, then posts fail to the main looper so it runs on
     * the UI thread like callSuccess.
     */
    private static void callFail(final Callback callback, String msg, Throwable e) {
        Log.e("SocialUtils", msg, e);
        if (null != callback) {
            final String message = msg;
            final Throwable exp = e;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.fail(message, exp);
                }
            });
        }
    }

    /**
     * Treats null and the empty string as absent. Any other object counts as present, including a
     * Date or an empty collection.
     */
    private static boolean notNull(Object param) {
        if (param != null) {
            if (param instanceof String) {
                return !"".equals(param);
            }
            return true;
        } else
            return false;
    }

    public static void shareToMediaByIntent(Context context, Uri uri, String wechatShareText) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        if (uri != null) {
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_12 ));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, wechatShareText);
        sharingIntent.putExtra(Intent.EXTRA_TITLE, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_12 ));
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sharingIntent, RalnenexApplication.getAppContext().getResources().getString(R.string.SocialUtils_13 )));
    }


    /**
     * Share targets accepted by share. Only weibo, qq and qzone have a branch there; the others
     * fall to default and do nothing.
     */
    public enum SocialType {
        weibo, qq, qzone, wechat, wechatzone, other
    }

    /**
     * Turns each target's outcome into a toast: share_success on success, otherwise the returned
     * message or share_fail.
     */
    public static void share(SocialType type, Context context, String text, String imagePath, String url) {
        switch (type) {
            case weibo:
                // Weibo gets text and url joined with nothing between them. The Result lambda
                // shows share_success or the error message.
                shareToSina(text + url, url, imagePath, (isSuccess, message) -> ToastUtil.show(isSuccess ? ResUtils.getString(R.string.share_success) : message));
                break;
            case qq:
                // The Activity cast sits inside the try, so a non-Activity context throws
                // ClassCastException, which is logged and ends in a share_fail toast.
                try {
                    shareNewsToQQ((Activity) context, text, null, imagePath, url, new Callback() {
                        @Override
                        public void success(JSONObject json) {
                            ToastUtil.show(R.string.share_success);
                        }

                        @Override
                        public void fail(String message, Throwable throwable) {
                            ToastUtil.show(message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e, "#SocialUtils_share():qq#");
                    ToastUtil.show(R.string.share_fail);
                }
                break;
            case qzone:
                try {
                    shareNewsToQzone((Activity) context, text, null, imagePath, url, new Callback() {
                        @Override
                        public void success(JSONObject json) {
                            ToastUtil.show(R.string.share_success);
                        }

                        @Override
                        public void fail(String message, Throwable throwable) {
                            ToastUtil.show(message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e, "#SocialUtils_share():qzone#");
                    ToastUtil.show(R.string.share_fail);
                }
                break;
            default:
                break;
        }
    }

    public static void postToQQHealth(Context context, Map<String, String> qqDataMap, String qqAccessToken) {
        // Null or empty data stops before any request is made, and a null or empty token falls
        // back to the stored qqToken.
        if (qqDataMap == null || qqDataMap.size() <= 0) {
            Log.i("CZJ", "upload qq health data=null");
            return;
        }
        if (qqAccessToken == null || qqAccessToken.equals("")) {
            qqAccessToken = qqToken;
        }
        // Map keys are renamed to request fields: start_date becomes time, time becomes duration
        // and avg_speed becomes speed. A missing key gives a null value from Map.get. The server
        // reply is only logged.
        HTTPUtils.postToFullURL("https://openmobile.qq.com/v3/health/report_riding", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json){
                try {
                    Log.i("CZJ", "json=" + json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                LogUtil.e(ex);
            }
        },
                new BasicNameValuePair("access_token", qqAccessToken),
                new BasicNameValuePair("oauth_consumer_key", qqKey),
                new BasicNameValuePair("openid", qqId),
                new BasicNameValuePair("pf", "qzone"),
                new BasicNameValuePair("time", qqDataMap.get("start_date")),
                new BasicNameValuePair("distance", qqDataMap.get("distance")),
                new BasicNameValuePair("duration", qqDataMap.get("time")),
                new BasicNameValuePair("calories", qqDataMap.get("calories")),
                new BasicNameValuePair("speed", qqDataMap.get("avg_speed"))
        );

    }

    public static Bitmap getDefaultQijiLogo() {
        // Decodes the ic_launcher3 drawable through BitmapDeal, using the application context.
        return BitmapDeal.readBitMap(RalnenexApplication.getContext(), R.drawable.ic_launcher3);
    }

    public static void loginWithQQ(final Activity activity, final Callback callback) {
    }

    public static void loginWithSina(Activity activity, final Callback callback) {
    }

    public interface Result {
        /**
         * Reports whether a share worked; errorMsg carries the text shown on failure, as used by
         * the weibo branch of share.
         */
        void onResult(boolean isSuccess, String errorMsg);
    }

    public static void setAppCredentials(String sinaKey, String sinaSecret, String sinaRedirect,
                                         String sinaToken, String sinaId, Date sinaExpires) {
        // Thin wrapper with the same null-skipping rule as initSina.
        initSina(sinaKey, sinaSecret, sinaRedirect, sinaToken, sinaId, sinaExpires);
    }

    public static void setQqSession(String qqKey, String qqSecret, String qqRedirect,
                                    String qqToken, String qqId, Date qqExpires) {
        // Thin wrapper with the same null-skipping rule as initQQ.
        initQQ(qqKey, qqSecret, qqRedirect, qqToken, qqId, qqExpires);
    }

    public static void clearAppCredentials() {
        // Clears only the Sina token, id and expiry; the QQ fields are untouched.
        clearSinaUserData();
    }

    public static void clearAccessToken() {
        // Clears only the QQ token, id and expiry.
        clearQQUserData();
    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * Receives the parsed JSON on success; callSuccess and callFail deliver both methods on
         * the main thread.
         */
        void success(JSONObject json);

        void fail(String msg, Throwable exp);
    }
}
