package cc.ralnenex.team;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final TeamListActivity activity;

    ExitClickListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitTroop();
    }
}
