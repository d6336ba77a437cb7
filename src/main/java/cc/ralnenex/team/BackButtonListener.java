package cc.ralnenex.team;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final TeamJoinActivity activity;

    BackButtonListener(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestBack();
        activity.finish();
    }
}
