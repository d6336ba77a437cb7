package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "TopicListActivity_TopiclistUpdate": a topic was added or removed, the list reloads.
 */
class TopicListUpdateObserver implements Observer {
    private final TopicListActivity activity;

    TopicListUpdateObserver(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.refreshTopicList();
    }
}
