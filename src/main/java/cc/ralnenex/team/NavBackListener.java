package cc.ralnenex.team;

import android.view.View;

class NavBackListener implements View.OnClickListener {
    final TeamCreateActivity activity;

    NavBackListener(TeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
