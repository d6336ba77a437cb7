package cc.ralnenex.bug;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final BugDetailActivity activity;

    DetailBackClickListener(BugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
