package cc.ralnenex.topic;

import android.view.View;

class RecommendNavLeftListener implements View.OnClickListener {
    private final TopicRecommendActivity activity;

    RecommendNavLeftListener(TopicRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
