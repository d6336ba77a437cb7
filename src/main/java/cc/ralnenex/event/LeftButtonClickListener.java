package cc.ralnenex.event;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
    private final EventInviteFriendsActivity activity;

    LeftButtonClickListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
