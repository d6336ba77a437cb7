package cc.ralnenex.camera;

import android.widget.ImageView;

import cc.ralnenex.utils.OrientationHelper;

/**
 * Turns the camera screen's buttons upright for the way the phone is held.
 */
class OrientationCallback implements OrientationHelper.Listener {
    private final CameraAty activity;

    OrientationCallback(CameraAty activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        ImageView[] views = {activity.backView, activity.flashModeView, activity.switchCameraView,
                activity.switchModeView, activity.thumbnailView};
        for (ImageView view : views) {
            if (view != null) {
                view.setRotation(-orientation);
            }
        }
    }
}
