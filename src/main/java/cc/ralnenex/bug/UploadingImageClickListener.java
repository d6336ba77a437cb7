package cc.ralnenex.bug;

import android.view.View;

class UploadingImageClickListener implements View.OnClickListener {
    final BugPublishActivity activity;

    UploadingImageClickListener(BugPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the preview drops the chosen image.
        activity.selectedBitmap = null;
        activity.imageBytes = null;
        activity.uploadingLayout.setVisibility(View.GONE);
    }
}
