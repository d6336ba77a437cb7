package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;

/**
 * On the All tab the city chooser opens; on the self tab the publish screen.
 */
class NavRightClickListener implements View.OnClickListener {
    private final EventListActivity activity;

    NavRightClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("All".equals(activity.searchParameter)) {
            activity.startActivityForResult(new Intent(activity, EventChooseCityActivity.class), activity.cityRequestCode);
        } else {
            activity.startActivity(new Intent(activity, EventPublishActivity.class));
        }
    }
}
