package cc.ralnenex.event;

import android.view.View;

class BackListener implements View.OnClickListener {
    private final EventShowLocation activity;

    BackListener(EventShowLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
