package cc.ralnenex.mobile2;

import android.view.View;

class GpsconfBackClickListener implements View.OnClickListener {
    final GpsconfActivity activity;

    GpsconfBackClickListener(GpsconfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
