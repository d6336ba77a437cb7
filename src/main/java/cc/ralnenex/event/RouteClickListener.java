package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.RouteListActivity;

/**
 * Opens the route list in choosing mode; the chosen route comes back as "id", "name", "isroutebook".
 */
class RouteClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    RouteClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, RouteListActivity.class);
        in.putExtra("iseventchooseroute", true);
        activity.startActivityForResult(in, activity.requestRouteCode);
    }
}
