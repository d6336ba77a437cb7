package cc.ralnenex.event;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    BackClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
