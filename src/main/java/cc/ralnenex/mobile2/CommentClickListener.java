package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.NotificationTopicListActivity;

class CommentClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    CommentClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NotificationTopicListActivity.class));
    }
}
