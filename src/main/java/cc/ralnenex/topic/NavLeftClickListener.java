package cc.ralnenex.topic;

import android.view.View;

class NavLeftClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    NavLeftClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
