package cc.ralnenex.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cc.ralnenex.common.image.ImageLoader;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ShareChannel;
import cc.ralnenex.utils.ShareUtils2;

/**
 * Shares the new topic to the WeChat timeline with its first picture as thumbnail (the launcher
 * icon when the picture could not be loaded).
 */
class WeixinShareListener implements ImageLoader.BitmapListener {
    final TopicPostActivity activity;
    final String url;
    final String topic;

    WeixinShareListener(TopicPostActivity activity, String url, String topic) {
        this.activity = activity;
        this.url = url;
        this.topic = topic;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        }
        ShareUtils2.shareToWeixin(activity, ShareChannel.timeline, url, bitmap, topic, null);
    }
}
