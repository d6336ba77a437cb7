package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "TagDetailActivity_TopicListUpdate": the lists reload the next time the screen shows.
 */
class TopicListObserver implements Observer {
    private final TagDetailActivity activity;

    TopicListObserver(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.needsRefresh = true;
    }
}
