package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.cache.SPUtils;

/**
 * Orders the list by newest replies (remembered as community_flow_newest = 0) and reloads it.
 */
class MineButtonClickListener implements View.OnClickListener {
    private final TopicListActivity activity;

    MineButtonClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sortType == TopicSortType.lastReplyTopics) {
            return;
        }
        activity.sortType = TopicSortType.lastReplyTopics;
        SPUtils.saveInt("community_flow_newest", 0);
        activity.newButton.setSelected(false);
        activity.mineButton.setSelected(true);
        activity.refreshTopicList();
    }
}
