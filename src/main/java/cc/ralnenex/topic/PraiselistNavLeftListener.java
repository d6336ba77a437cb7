package cc.ralnenex.topic;

import android.view.View;

class PraiselistNavLeftListener implements View.OnClickListener {
    private final TopicPraiselistActivity activity;

    PraiselistNavLeftListener(TopicPraiselistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
