package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Share helpers.
 */
public class ShareUtils {

    /**
     * True when any of the given client packages (e.g. "com.tencent.mm") is installed.
     */
    public static boolean isValidClient(String... packageNames) {
        PackageManager pm = RalnenexApplication.getAppContext().getPackageManager();
        for (String packageName : packageNames) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next one
            }
        }
        return false;
    }

    /**
     * Shares text and url from a channel menu (the index of the picked channel); every channel
     * goes through the system share sheet.
     */
    public static void share(Activity activity, int channel, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, text));
    }

    /**
     * The ride detail's share menu: the text and link go the way of the route share menu. The
     * share reports nothing back, so listener is not called.
     */
    public static void share(Activity activity, SharePlatform platform, String content, String url, String title,
                             String imagePath, cn.sharesdk.framework.PlatformActionListener listener) {
        share(platform, activity, content, imagePath, url);
    }

    private static final String TAG = "ShareUtils";

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** The app key of the Tencent Weibo open api (oauth_consumer_key). */
    public static final String tencentAppKey = "YOUR_TENCENT_APP_KEY";

    /** Weibo ids of the user's Weibo friends who follow each other on this app, as loaded. */
    private static final Set<String> ralnenexSinaFriends = new HashSet<String>();
    private static final Set<String> ralnenexTencentFriends = new HashSet<String>();

    private static Tencent tencent;

    private static synchronized Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(QQ_APP_ID, RalnenexApplication.getAppContext());
        }
        return tencent;
    }

    // ---------------------------------------------------------------- bound accounts

    private static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * A token's stored time ("yyyy-MM-dd HH:mm:ss") is its expiry; it counts as expired one
     * minute before, and when the time is missing or unreadable.
     */
    private static boolean isExpired(String expiry) {
        if (expiry == null) {
            return true;
        }
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(expiry).getTime();
            return time - System.currentTimeMillis() <= 60000;
        } catch (ParseException e) {
            return true;
        }
    }

    public static boolean isSinaBound() {
        return User.single != null && hasText(User.single.getSina_token());
    }

    public static boolean isSinaExpired() {
        return User.single == null || isExpired(User.single.getSina_updatetime());
    }

    public static boolean isSinaAuthorized() {
        return isSinaBound();
    }

    public static boolean isSinaTokenExpired() {
        return isSinaExpired();
    }

    public static boolean isWeiboBound() {
        return isSinaBound();
    }

    public static boolean isWeiboExpired() {
        return isSinaExpired();
    }

    public static boolean isTencentBound() {
        return User.single != null && hasText(User.single.getTencent_token());
    }

    public static boolean isTencentExpired() {
        return User.single == null || isExpired(User.single.getTencent_updatetime());
    }

    public static boolean isTencentAuthorized() {
        return isTencentBound();
    }

    public static boolean isTencentTokenExpired() {
        return isTencentExpired();
    }

    public static boolean isQqBound() {
        return User.single != null && hasText(User.single.getQq_token());
    }

    public static boolean isQQBound() {
        return isQqBound();
    }

    public static boolean isQqExpired() {
        return User.single == null || isExpired(User.single.getQq_updatetime());
    }

    public static Set<String> getRalnenexSinaFriends() {
        return ralnenexSinaFriends;
    }

    public static Set<String> getRalnenexTencentFriends() {
        return ralnenexTencentFriends;
    }

    // ---------------------------------------------------------------- sign-in results

    /**
     * QQ sign-in for binding; the listener gets the QQ SDK's answer.
     */
    public static void bindQQ(Activity activity, IUiListener listener) {
        getTencent().login(activity, "all", listener);
    }

    public static void onQqActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /**
     * Weibo and Tencent Weibo sign-in run in the SDKs' own screens; no result of theirs comes
     * back here.
     */
    public static void onSinaActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "no Weibo sign-in pending: " + requestCode);
    }

    public static void onTencentActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "no Tencent Weibo sign-in pending: " + requestCode);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onSinaActivityResult(requestCode, resultCode, data);
    }

    public static void handleAuthResult(int requestCode, int resultCode, Intent data) {
        onTencentActivityResult(requestCode, resultCode, data);
    }

    public static void handleShareResult(int requestCode, int resultCode, Intent data) {
        onQqActivityResult(requestCode, resultCode, data);
    }

    // ---------------------------------------------------------------- shares

    private static Bundle qqParams(String title, String summary, String imageUrl, String targetUrl) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);
        params.putString("targetUrl", targetUrl);
        return params;
    }

    public static void shareToQq(Activity activity, String title, String summary, String imageUrl, String targetUrl,
                                 IUiListener listener) {
        getTencent().shareToQQ(activity, qqParams(title, summary, imageUrl, targetUrl), listener);
    }

    public static void shareToQzone(Activity activity, String title, String summary, String imageUrl, String targetUrl,
                                    IUiListener listener) {
        getTencent().shareToQzone(activity, qqParams(title, summary, imageUrl, targetUrl), listener);
    }

    /**
     * Posts the text through the Weibo client; without it the share ends as cancelled.
     */
    public static void shareToWeibo(Activity activity, String text, String imageUrl, WbShareCallback callback) {
        WbShareHandler handler = new WbShareHandler(activity);
        if (!handler.registerApp() || !handler.isWbAppInstalled()) {
            callback.onWbShareCancel();
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = text;
        handler.shareMessage(message, false);
    }

    public static void shareToSina(Activity activity, String text, String imageUrl, WbShareCallback callback) {
        shareToWeibo(activity, text, imageUrl, callback);
    }

    /**
     * Tencent Weibo has no client to post through; the share ends as cancelled.
     */
    public static void shareToTencent(String text, String imageUrl, IUiListener listener) {
        listener.onCancel();
    }

    /**
     * Shares the route from the route share menu: WeChat through the WeChat client, the other
     * places through the system share sheet.
     */
    public static void share(SharePlatform platform, Activity activity, String title, String imageUrl, String url) {
        if (platform == SharePlatform.wechat || platform == SharePlatform.wechatzone) {
            ShareUtils2.share(activity, platform == SharePlatform.wechat ? ShareChannel.session : ShareChannel.timeline,
                    url, null, title, title);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shares the picture (text only when there is none) through the system share sheet.
     */
    public static void shareImage(Activity activity, Uri image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, text));
    }

    // ---------------------------------------------------------------- ride data to QQ Health / Weibo

    /**
     * Ride data goes to QQ Health only for a bound, unexpired QQ account.
     */
    public static boolean canPostQQHealth() {
        return isQqBound() && !isQqExpired();
    }

    public static boolean isReportEnabled() {
        return canPostQQHealth();
    }

    /**
     * A finished ride is posted to Weibo only for a bound, unexpired Weibo account.
     */
    public static boolean isSyncEnabled() {
        return isSinaBound() && !isSinaExpired();
    }

    /**
     * QQ Health takes data only through the QQ SDK's signed-in session, which this build never
     * has: nothing is sent.
     */
    public static void postQQHealth(Context context, Map<String, String> sports) {
        Log.i(TAG, "QQ Health: no QQ session, not sent: " + sports);
    }

    public static void report(Context context, Map<String, String> data) {
        postQQHealth(context, data);
    }

    public static void syncToQQHealth(Activity activity, Map<String, String> data) {
        postQQHealth(activity, data);
    }

    public static void shareData(Activity activity, Map<String, String> data) {
        postQQHealth(activity, data);
    }

    /**
     * Weibo posts need the Weibo client's session, which this build never has: nothing is sent.
     */
    public static void syncToWeibo(Activity activity, Map<String, String> data) {
        Log.i(TAG, "Weibo: no session, not sent: " + data);
    }
}
