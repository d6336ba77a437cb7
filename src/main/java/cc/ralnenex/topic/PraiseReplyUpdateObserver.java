package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "TopicListActivity_topiclistPraiseOrReplyUpdate": "<status> <position>" updates one row's counts.
 */
class PraiseReplyUpdateObserver implements Observer {
    private final TopicListActivity activity;

    PraiseReplyUpdateObserver(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.onTopicUpdate(data);
    }
}
