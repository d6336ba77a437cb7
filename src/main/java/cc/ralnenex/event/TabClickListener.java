package cc.ralnenex.event;

import android.view.View;
import android.widget.TextView;
import cc.ralnenex.mobile.R;

/**
 * Switches between the All feed and the self feed; the first visit of a tab loads its page 1.
 */
class TabClickListener implements View.OnClickListener {
    private final EventListActivity activity;

    TabClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.allEventButton) {
            if ("All".equals(activity.searchParameter)) {
                return;
            }
            activity.searchParameter = "All";
            activity.eventListView.setVisibility(View.VISIBLE);
            activity.myEventListView.setVisibility(View.INVISIBLE);
            activity.cityText.setVisibility(View.VISIBLE);
            activity.noCityText.setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.nav_rightbtn)).setText(activity.getString(R.string.EventListActivity_3));
            ((TextView) activity.findViewById(R.id.tv_navtitle)).setText(activity.getString(R.string.EventListActivity_2));
            activity.eventListView.setPullLoadEnable(activity.allLoadable);
            activity.allEventButton.setSelected(true);
            activity.myEventButton.setSelected(false);
            if (activity.allAdapter == null) {
                activity.loadEvents(true);
            }
        } else {
            if ("self".equals(activity.searchParameter)) {
                return;
            }
            activity.searchParameter = "self";
            activity.eventListView.setVisibility(View.INVISIBLE);
            activity.myEventListView.setVisibility(View.VISIBLE);
            activity.cityText.setVisibility(View.GONE);
            activity.noCityText.setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.nav_rightbtn)).setText(activity.getString(R.string.EventListActivity_4));
            ((TextView) activity.findViewById(R.id.tv_navtitle)).setText(activity.getString(R.string.EventListActivity_5));
            activity.myEventListView.setPullLoadEnable(activity.myLoadable);
            activity.allEventButton.setSelected(false);
            activity.myEventButton.setSelected(true);
            if (activity.myAdapter == null) {
                activity.loadEvents(true);
            }
        }
    }
}
