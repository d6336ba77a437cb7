package cc.ralnenex.bug;

import android.view.View;

class PublishBackClickListener implements View.OnClickListener {
    final BugPublishActivity activity;

    PublishBackClickListener(BugPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
