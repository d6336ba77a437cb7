package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

class NavLeftClickListener2 implements View.OnClickListener {
    private final TopicReplyActivity activity;

    NavLeftClickListener2(TopicReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
