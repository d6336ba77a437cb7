package cc.ralnenex.event;

import android.view.View;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping a chosen friend's avatar takes the friend out of the selection.
 */
class SelectedAvatarClickListener implements View.OnClickListener {
    private final EventInviteFriendsActivity activity;

    SelectedAvatarClickListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.selectedContainer.indexOfChild(v);
        if (index >= 0 && index < activity.selectedFriends.size()) {
            try {
                JSONObject item = activity.selectedFriends.get(index);
                item.put("checked", false);
                activity.updateSelected(item, false);
                activity.friendAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
