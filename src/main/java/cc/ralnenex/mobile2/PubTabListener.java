package cc.ralnenex.mobile2;

import android.view.View;
import cc.ralnenex.mobile.R;

class PubTabListener implements View.OnClickListener {
    final ClubSelectActivity activity;

    PubTabListener(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isPublicMode = true;
        activity.findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
        activity.listView.setVisibility(View.INVISIBLE);
    }
}
