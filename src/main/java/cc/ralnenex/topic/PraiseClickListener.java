package cc.ralnenex.topic;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    PraiseClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePraise(v);
    }
}
