package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.cache.SPUtils;

/**
 * Orders the list by newest topics (remembered as community_flow_newest = 1) and reloads it.
 */
class NewButtonClickListener implements View.OnClickListener {
    private final TopicListActivity activity;

    NewButtonClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortType == TopicSortType.lastPublishTopics) {
            return;
        }
        activity.sortType = TopicSortType.lastPublishTopics;
        SPUtils.saveInt("community_flow_newest", 1);
        activity.newButton.setSelected(true);
        activity.mineButton.setSelected(false);
        activity.refreshTopicList();
    }
}
