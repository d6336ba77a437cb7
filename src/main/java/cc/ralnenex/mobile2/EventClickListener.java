package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.event.EventNotificationActivity;

class EventClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    EventClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EventNotificationActivity.class));
    }
}
