package cc.ralnenex.event;

import java.util.Observable;
import java.util.Observer;

/**
 * "on_eventlistReflash": reloads the visible feed from page 1.
 */
class ReflashObserver implements Observer {
    private final EventListActivity activity;

    ReflashObserver(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.onRefresh();
    }
}
