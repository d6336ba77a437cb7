package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "TagDetailActivity_updatetopiclistPraiseOrReply": "<action> <position>" updates one row's counts.
 */
class PraiseReplyObserver2 implements Observer {
    private final TagDetailActivity activity;

    PraiseReplyObserver2(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.handleTopicEvent(data);
    }
}
