package cc.ralnenex.team;

import android.view.View;

class CloseNavListener implements View.OnClickListener {
    final TeamListActivity activity;

    CloseNavListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
