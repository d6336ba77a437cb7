package cc.ralnenex.topic;

import android.content.DialogInterface;
import cc.ralnenex.utils.ShareUtils;

/**
 * Shares the topic's text and link through the picked channel.
 */
class MoreItemsDialogListener implements DialogInterface.OnClickListener {
    private final TopicDetailActivity activity;
    private final String url;
    private final String imageUrl;

    MoreItemsDialogListener(TopicDetailActivity activity, String url, String imageUrl) {
        this.activity = activity;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareUtils.share(activity, which, activity.content, url);
    }
}
