package cc.ralnenex.event;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    private final EventInviteFriendsActivity activity;

    RightButtonClickListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitInvites();
    }
}
