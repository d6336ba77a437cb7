package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.PraisesListActivity;

class PraiseClickListener implements View.OnClickListener {
    final NotificationsActivity activity;

    PraiseClickListener(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PraisesListActivity.class));
    }
}
