package cc.ralnenex.bug;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {
    final BugListActivity activity;

    ListBackClickListener(BugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
