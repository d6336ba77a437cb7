package cc.ralnenex.mobile2;

import android.view.View;

class NavLeftListener implements View.OnClickListener {
    final ClubSelectActivity activity;

    NavLeftListener(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
