package cc.ralnenex.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    BackClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
