package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import java.util.Map;

/**
 * Opens the comments of the clicked event and clears the row's unread marker.
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    private final EventNotificationActivity activity;

    NotificationItemClickListener(EventNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id < 0 || id >= activity.notifications.size()) {
            return;
        }
        Map<String, Object> map = activity.notifications.get((int) id);
        if (map.containsKey("id")) {
            Intent intent = new Intent(activity, EventCommentActivity.class);
            intent.putExtra("id", String.valueOf(map.get("id")));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            map.put("hasNews", false);
            activity.notificationAdapter.notifyDataSetChanged();
        }
    }
}
