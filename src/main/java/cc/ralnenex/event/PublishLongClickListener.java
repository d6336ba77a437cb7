package cc.ralnenex.event;

import android.view.View;

/**
 * Publishes a new event after the required fields are checked.
 */
class PublishLongClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    PublishLongClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PublishClickListener.check(activity)) {
            activity.addEvent();
        }
    }
}
