package cc.ralnenex.event;

import android.view.View;

class LocationBackClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    LocationBackClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
