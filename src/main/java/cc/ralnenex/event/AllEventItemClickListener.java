package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.v3.activity.RalnenexApplication;
import java.util.Map;

/**
 * Opens the clicked event of the All feed (the row id indexes allEvents).
 */
class AllEventItemClickListener implements AdapterView.OnItemClickListener {
    private final EventListActivity activity;

    AllEventItemClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0 && id < activity.allEvents.size()) {
            open(activity, activity.allEvents.get((int) id));
        }
    }

    /** Opens an event row: "bjbluesky" events in their own detail screen; editable when the signed-in user created it. */
    static void open(EventListActivity activity, Map<String, Object> m) {
        Intent intent;
        if (m.containsKey("type") && "bjbluesky".equals(String.valueOf(m.get("type")))) {
            intent = new Intent(activity, EventDetailBlueSkyActivity.class);
        } else {
            intent = new Intent(activity, EventDetailActivity.class);
        }
        boolean editable = RalnenexApplication.getAppUser() != null && m.get("creator") != null
                && String.valueOf(m.get("creator")).equals(String.valueOf(RalnenexApplication.getAppUser().getId()));
        intent.putExtra("eventid", String.valueOf(m.get("id")));
        intent.putExtra("iseditable", editable);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
