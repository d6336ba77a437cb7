package cc.ralnenex.mobile2;

import cc.ralnenex.view.SideBar;

class FriendsLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {
    final CommunicationActivity activity;

    FriendsLetterChangedListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Jumps to the first friend filed under the touched letter.
        for (int i = 0; i < activity.friends.size(); i++) {
            if (s.equals(activity.friends.get(i).optString("sortletters"))) {
                activity.friendsList.setSelection(i + activity.friendsList.getHeaderViewsCount());
                return;
            }
        }
    }
}
