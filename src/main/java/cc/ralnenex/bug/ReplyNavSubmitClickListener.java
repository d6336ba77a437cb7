package cc.ralnenex.bug;

import android.view.View;

class ReplyNavSubmitClickListener implements View.OnClickListener {
    final BugReplyActivity activity;

    ReplyNavSubmitClickListener(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With photos in the grid they are uploaded first; otherwise the text is posted at once.
        if (activity.photosChanged) {
            activity.submitReplyWithPhotos();
        } else {
            activity.submitReply(false);
        }
    }
}
