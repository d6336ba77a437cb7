package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.AddFriendActivity;

class FriendsRightClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsRightClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddFriendActivity.class));
    }
}
