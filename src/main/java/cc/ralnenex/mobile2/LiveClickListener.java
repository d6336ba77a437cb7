package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.LiveCommentListActivity;

class LiveClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    LiveClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LiveCommentListActivity.class));
    }
}
