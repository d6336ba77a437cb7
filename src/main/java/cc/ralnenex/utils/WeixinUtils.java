package cc.ralnenex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import cc.ralnenex.mobile.R;

/**
 * WeChat sharing and sign-in. Whether WeChat is there is the WeChat API's answer (its stand-in says
 * not installed), so sharing reports that nothing was sent and sign-in fails; the stored WeChat
 * credentials are kept as given.
 */
public class WeixinUtils {

    public enum WeixinType {
        session, timeline
    }

    public interface Callback extends SocialUtils.Callback {
    }

    private static String token;
    private static String openId;
    private static Date expires;
    private static String unionId;

    public static void configure(String appId, String secret, String redirect, String token,
                                 String openId, Date expires, String unionId) {
        initWeixin(appId, secret, redirect, token, openId, expires, unionId);
    }

    public static void initWeixin(String appId, String secret, String redirect, String token,
                                  String openId, Date expires, String unionId) {
        if (token != null && token.length() > 0) {
            WeixinUtils.token = token;
        }
        if (openId != null && openId.length() > 0) {
            WeixinUtils.openId = openId;
        }
        if (expires != null) {
            WeixinUtils.expires = expires;
        }
        if (unionId != null && unionId.length() > 0) {
            WeixinUtils.unionId = unionId;
        }
    }

    public static void clearAuthState() {
        token = null;
        openId = null;
        expires = null;
        unionId = null;
    }

    public static boolean isWeixinConnected() {
        return token != null && (expires == null || expires.after(new Date()));
    }

    /**
     * Whether a WeChat app that can take shares is installed: never here.
     */
    public static boolean isWXAppSupportAPI(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    public static boolean sendURL(Context context, WeixinType type, String url, Bitmap thumb,
                                  String title, String description) {
        return sendURL(context, type, url, thumb, title, description, null);
    }

    public static boolean sendURL(Context context, WeixinType type, String url, Bitmap thumb,
                                  String title, String description, String umEvent) {
        return isWXAppSupportAPI(context);
    }

    public static boolean sendImage(Context context, WeixinType type, Bitmap bitmap, String title,
                                    String description, String liveId, String umEvent) {
        return isWXAppSupportAPI(context);
    }

    public static boolean sendBitmap(Context context, WeixinType type, Bitmap bitmap, String title,
                                     String description) {
        return isWXAppSupportAPI(context);
    }

    public static boolean sendVideo(Context context, WeixinType type, String url, Bitmap thumb,
                                    String title, String description, String liveId, String umEvent) {
        return isWXAppSupportAPI(context);
    }

    public static boolean sendText(Context context, WeixinType type, String text, String title,
                                   String description, String liveId, String umEvent) {
        return isWXAppSupportAPI(context);
    }

    public static void loginWithWeixin(Context context, Callback callback) {
        callback.fail(context.getString(R.string.weixin_not_installed), null);
    }

    public static void getMyInfoByToken(String token, Callback callback) {
        callback.fail("WeChat is not available", null);
    }

    public static void getMyInfoFromWeixin(Context context, BaseResp resp) {
    }

    public static void installDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.weixin_not_installed)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A thumbnail as JPEG bytes under WeChat's 32 KB limit, lowering the quality as needed.
     */
    public static byte[] compressThumbnail(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 32 * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
