package cc.ralnenex.find;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile2.NotificationsActivity;

class NoteClickListener implements View.OnClickListener {
    final FindTabActivity activity;

    NoteClickListener(FindTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NotificationsActivity.class));
    }
}
