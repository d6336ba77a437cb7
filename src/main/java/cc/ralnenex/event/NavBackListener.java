package cc.ralnenex.event;

import android.view.View;

class NavBackListener implements View.OnClickListener {
    private final EventListActivity activity;

    NavBackListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
