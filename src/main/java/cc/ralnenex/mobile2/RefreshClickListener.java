package cc.ralnenex.mobile2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    RefreshClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNotifications(1);
    }
}
