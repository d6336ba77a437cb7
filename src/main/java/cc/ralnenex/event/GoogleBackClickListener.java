package cc.ralnenex.event;

import android.view.View;

class GoogleBackClickListener implements View.OnClickListener {
    private final EventChooseLocationGoogle activity;

    GoogleBackClickListener(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
