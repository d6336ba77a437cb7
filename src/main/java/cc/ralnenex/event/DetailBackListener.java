package cc.ralnenex.event;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
    private final EventMoreDetailActivity activity;

    DetailBackListener(EventMoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
