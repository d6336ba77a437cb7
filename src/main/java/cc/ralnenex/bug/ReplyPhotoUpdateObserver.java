package cc.ralnenex.bug;

import java.util.Observable;
import java.util.Observer;

class ReplyPhotoUpdateObserver implements Observer {
    final BugReplyActivity activity;

    ReplyPhotoUpdateObserver(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.photoAdapter.notifyDataSetChanged();
    }
}
