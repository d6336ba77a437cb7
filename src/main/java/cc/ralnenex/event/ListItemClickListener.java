package cc.ralnenex.event;

import android.view.View;
import android.widget.AdapterView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping a friend adds it to the selection or takes it out again.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final EventInviteFriendsActivity activity;

    ListItemClickListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = parent.getItemAtPosition(position);
        if (!(row instanceof JSONObject)) {
            return;
        }
        JSONObject item = (JSONObject) row;
        boolean checked = !activity.selectedFriends.contains(item);
        try {
            item.put("checked", checked);
            activity.updateSelected(item, checked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.friendAdapter.notifyDataSetChanged();
    }
}
