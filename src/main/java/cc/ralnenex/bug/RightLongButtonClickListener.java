package cc.ralnenex.bug;

import android.view.View;

class RightLongButtonClickListener implements View.OnClickListener {
    final BugDetailActivity activity;

    RightLongButtonClickListener(BugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The long nav button marks the bug resolved and hides itself.
        activity.markResolved(activity.bugId, v);
    }
}
