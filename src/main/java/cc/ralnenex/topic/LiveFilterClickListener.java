package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.cache.SPUtils;

/**
 * Switches the live list between all posts and posts with images, and reloads it.
 */
class LiveFilterClickListener implements View.OnClickListener {
    private final MyFocusActivity activity;

    LiveFilterClickListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onlyImageLive = !activity.onlyImageLive;
        SPUtils.saveBoolean("sp_onlyimagelive", activity.onlyImageLive);
        v.setSelected(activity.onlyImageLive);
        activity.liveUrl = activity.onlyImageLive ? "services/mobile/live/search2.shtml?imageFilter=true" : "services/mobile/live/search2.shtml";
        if (activity.liveList != null) {
            activity.liveList.setUrlString(activity.liveUrl);
            activity.liveList.onRefresh();
        }
    }
}
