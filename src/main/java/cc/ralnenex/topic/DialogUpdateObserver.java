package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "TopicListActivity_DialogUpdate": the filter panel data is fetched again.
 */
class DialogUpdateObserver implements Observer {
    private final TopicListActivity activity;

    DialogUpdateObserver(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.loadFilterPanel();
    }
}
