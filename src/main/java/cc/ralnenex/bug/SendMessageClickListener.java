package cc.ralnenex.bug;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
    final BugDetailActivity activity;

    SendMessageClickListener(BugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A reply to the bug itself, not to another reply.
        activity.openReplyActivity(activity.bugId, null, null, null);
    }
}
