package cc.ralnenex.bug;

import java.util.Observable;
import java.util.Observer;

class DetailRefreshObserver implements Observer {
    final BugDetailActivity activity;

    DetailRefreshObserver(BugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.replyList.onRefresh();
    }
}
