package cc.ralnenex.bug;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BugPublishActivity activity;

    SubmitClickListener(BugPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBug();
    }
}
