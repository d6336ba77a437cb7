package cc.ralnenex.event;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
    private final EventCommentActivity activity;

    CommentBackClickListener(EventCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
