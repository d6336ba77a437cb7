package cc.ralnenex.vedio;

import android.widget.ImageView;

import cc.ralnenex.utils.OrientationHelper;

/**
 * Turns the screen's buttons upright for the way the phone is held.
 */
class OrientationCallback implements OrientationHelper.Listener {
    private final VedioRecordActivity activity;

    OrientationCallback(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        ImageView[] views = {activity.backButton, activity.flashButton, activity.switchCameraButton};
        for (ImageView view : views) {
            if (view != null) {
                view.setRotation(-orientation);
            }
        }
    }
}
