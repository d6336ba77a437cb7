package cc.ralnenex.mobile2;

import java.util.Observable;
import java.util.Observer;

class FollowStateObserver implements Observer {
    final CommunicationActivity activity;

    FollowStateObserver(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A follow changed somewhere: the follow and fan lists built so far reload.
        if (activity.followsList != null) {
            activity.followsList.onRefresh();
        }
        if (activity.fansList != null) {
            activity.fansList.onRefresh();
        }
    }
}
