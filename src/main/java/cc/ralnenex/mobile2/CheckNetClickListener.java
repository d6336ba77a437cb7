package cc.ralnenex.mobile2;

import android.view.View;

class CheckNetClickListener implements View.OnClickListener {
    final GpsconfActivity activity;

    CheckNetClickListener(GpsconfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startServerChecks();
    }
}
