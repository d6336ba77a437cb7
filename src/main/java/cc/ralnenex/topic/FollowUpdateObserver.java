package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * A follow state changed elsewhere: the rows are drawn again.
 */
class FollowUpdateObserver implements Observer {
    private final TopicPraiselistActivity activity;

    FollowUpdateObserver(TopicPraiselistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.adapter.notifyDataSetChanged();
    }
}
