package cc.ralnenex.bug;

import java.util.Observable;
import java.util.Observer;

class BugListRefreshObserver implements Observer {
    final BugListActivity activity;

    BugListRefreshObserver(BugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reloads the list from page 1 when a bug was added or changed.
        activity.bugList.onRefresh();
    }
}
