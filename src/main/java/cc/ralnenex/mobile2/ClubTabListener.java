package cc.ralnenex.mobile2;

import android.view.View;
import cc.ralnenex.mobile.R;

class ClubTabListener implements View.OnClickListener {
    final ClubSelectActivity activity;

    ClubTabListener(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isPublicMode = false;
        activity.findViewById(R.id.iv_pub).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.iv_club).setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
