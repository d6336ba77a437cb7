package cc.ralnenex.mobile2;

import android.view.View;

class FriendsBackClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsBackClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
