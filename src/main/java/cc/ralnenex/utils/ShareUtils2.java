package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * WeChat sharing of the old screens, done through WeixinUtils.
 */
public class ShareUtils2 {

    public static boolean isShareAvailable(Context context) {
        return WeixinUtils.isWXAppSupportAPI(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return WeixinUtils.isWXAppSupportAPI(context);
    }

    public static boolean isWeixinBound() {
        return WeixinUtils.isWeixinConnected();
    }

    /**
     * Shares the link with its thumbnail and title to a WeChat chat or the timeline; whether it
     * was sent.
     */
    public static boolean share(Context context, ShareChannel channel, String url, Bitmap thumb, String title,
                                String description) {
        WeixinUtils.WeixinType type = channel == ShareChannel.timeline
                ? WeixinUtils.WeixinType.timeline : WeixinUtils.WeixinType.session;
        return WeixinUtils.sendURL(context, type, url, thumb, title, description);
    }

    public static boolean shareToWeixin(Context context, ShareChannel channel, String url, Bitmap thumb,
                                        String title, String description) {
        return share(context, channel, url, thumb, title, description);
    }
}
