package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "on_BoardTopicDetailActivityReflash" (a reply was posted): reloads the replies.
 */
class ReflashObserver implements Observer {
    private final TopicDetailActivity activity;

    ReflashObserver(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.listView.onRefresh();
    }
}
