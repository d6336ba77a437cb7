package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "myattentionactivity_update": the followed tags changed, the list reloads.
 */
class MyAttentionUpdateObserver implements Observer {
    private final TopicListActivity activity;

    MyAttentionUpdateObserver(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.refreshTopicList();
    }
}
