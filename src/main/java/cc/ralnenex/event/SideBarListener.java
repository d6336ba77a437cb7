package cc.ralnenex.event;

import cc.ralnenex.view.SideBar;
import org.json.JSONObject;

/**
 * Scrolls the friend list to the first friend whose sort letter is the touched one.
 */
class SideBarListener implements SideBar.OnTouchingLetterChangedListener {
    private final EventInviteFriendsActivity activity;

    SideBarListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        for (int i = 0; i < activity.displayedFriends.size(); i++) {
            JSONObject friend = activity.displayedFriends.get(i);
            if (s.equals(friend.optString("sortletters"))) {
                activity.xListView.setSelection(i + activity.xListView.getHeaderViewsCount());
                return;
            }
        }
    }
}
