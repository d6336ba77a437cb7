package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    private final EventListActivity activity;

    HeaderClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EventPublishActivity.class));
    }
}
