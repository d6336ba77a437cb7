package cc.ralnenex.event;

import android.view.View;

class JoinLeftButtonClickListener implements View.OnClickListener {
    private final EventJoinActivity activity;

    JoinLeftButtonClickListener(EventJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
