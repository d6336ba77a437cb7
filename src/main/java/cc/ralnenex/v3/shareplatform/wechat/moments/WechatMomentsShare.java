/*
 * Sends text, web pages, videos and images to WeChat Moments through ShareSDK, and also exposes a
 * plain installed-client check. Every share method takes the same path: fetch the Moments
 * platform, stop with the app's not-installed tip if its client is not valid, fill a
 * Platform.ShareParams, attach the constructor's listener and call share. That single listener is
 * the only state the methods share, and it gets the results of every share started through this
 * object. When the client check fails, share is never called.
 */
package cc.ralnenex.v3.shareplatform.wechat.moments;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

public class WechatMomentsShare {

    /**
     * Set once by the constructor and attached to the platform just before each share call, so the
     * results of every share from this instance arrive here.
     */
    private PlatformActionListener platformActionListener = null;

    public WechatMomentsShare(PlatformActionListener listener) {
        platformActionListener = listener;
        //初始化判断是否安装了第三方应用
        ShareUtils.isValidClient("com.tencent.mm");

    }

    /**
     * 分享文字到指定平台
     *
     * @param title 标题
     * @param text  文本
     */
    public void shareText(String title, String text) {
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);

        // Returning here means no share is attempted and the listener gets no callback; the user
        // only sees the tip.
        if (!weChat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setShareType(Platform.SHARE_TEXT);
        weChat.setPlatformActionListener(platformActionListener);
        weChat.share(sp);
    }

    /**
     * 分享网页到指定平台
     *
     * @param title     标题
     * @param content   内容
     * @param imagePath 图片文件路径
     * @param bitmap    图片Bitmap
     * @param url       网址
     */
    public void shareWebpager(String title, String content, String imagePath, Bitmap bitmap, String url) {
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);

        if (!weChat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // The title doubles as the body text, so a null or empty content still leaves text in the
        // share; for example, title "Ride" with content "" sends "Ride", while content "10 km"
        // sends "10 km".
        sp.setText(title);

        if (!TextUtils.isEmpty(content)) {
            sp.setText(content);
        }

        // A path-based image and bitmap data are both set when both are supplied; null and empty
        // values are left out of the params.
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImageUrl(imagePath);
        }

        if (bitmap != null) {
            sp.setImageData(bitmap);
        }

        if (!TextUtils.isEmpty(url)) {
            sp.setUrl(url);
        }

        sp.setShareType(Platform.SHARE_WEBPAGE);
        weChat.setPlatformActionListener(platformActionListener);
        weChat.share(sp);
    }

    public void shareVideo(String title, String content, String url, Bitmap bitmap, String shareUrl) {
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);

        if (!weChat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // Same fallback as the web page share: the text is the title unless content is non-empty.
        sp.setText(title);

        if (!TextUtils.isEmpty(content)) {
            sp.setText(content);
        }
        if (bitmap != null) {
            sp.setImageData(bitmap);
        }

        if (!TextUtils.isEmpty(shareUrl)) {
            sp.setUrl(shareUrl);
        }

        sp.setShareType(Platform.SHARE_VIDEO);

        weChat.setPlatformActionListener(platformActionListener);
        weChat.share(sp);
    }

    /**
     * 分享图片到指定平台
     *
     * @param title     标题
     * @param content   内容
     * @param imagePath 图片路径
     * @param bitmap    图片Bitmap
     * @param url       网址
     */
    public void shareImage(String title, String content, String imagePath, Bitmap bitmap, String url) {
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);

        if (!weChat.isClientValid()) {
            RalnenexApplication.getAppInstance().showNoInstallTips();
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // Unlike the other shares, content is set as given, with no title fallback.
        sp.setText(content);
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImageUrl(imagePath);
        }
        if (bitmap != null) {
            sp.setImageData(bitmap);
        }
        if (!TextUtils.isEmpty(url)) {
            sp.setTitleUrl(url);
        }

        sp.setShareType(Platform.SHARE_IMAGE);
        weChat.setPlatformActionListener(platformActionListener);
        weChat.share(sp);

    }

    /**
     * 判断指定应用是否已安装
     */
    public boolean isClientValid() {
        // Asks the SDK on every call instead of caching, so an install or removal after
        // construction is seen.
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
        return weChat.isClientValid();
    }

}
