package cc.ralnenex.bug;

import android.content.Intent;
import android.view.View;

class NewBugClickListener implements View.OnClickListener {
    final BugListActivity activity;

    NewBugClickListener(BugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BugPublishActivity.class));
    }
}
