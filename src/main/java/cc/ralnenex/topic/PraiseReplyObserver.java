package cc.ralnenex.topic;

import java.util.Observable;
import java.util.Observer;

/**
 * "MyFocusActivity_updatePraiseOrReply": "<action> <position>" updates one row's counts.
 */
class PraiseReplyObserver implements Observer {
    private final MyFocusActivity activity;

    PraiseReplyObserver(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.handleUpdate(data);
    }
}
