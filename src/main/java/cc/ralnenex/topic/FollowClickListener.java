package cc.ralnenex.topic;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    private final TagDetailActivity activity;

    FollowClickListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFollow(v);
    }
}
