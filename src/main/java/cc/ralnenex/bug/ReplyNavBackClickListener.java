package cc.ralnenex.bug;

import android.view.View;
import cc.ralnenex.mobile.R;

class ReplyNavBackClickListener implements View.OnClickListener {
    final BugReplyActivity activity;

    ReplyNavBackClickListener(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
