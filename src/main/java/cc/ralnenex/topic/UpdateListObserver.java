package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "MyFocusActivity_updateListView": both lists reload the next time the screen shows.
 */
class UpdateListObserver implements Observer {
    private final MyFocusActivity activity;

    UpdateListObserver(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.needsRefresh = true;
    }
}
