package cc.ralnenex.camera;

import android.view.View;

/**
 * Every 100 ms: draws the recorded length as the progress bar width (ten seconds fill the screen)
 * and hides the hold-to-record hint once something is recorded.
 */
class HintRunnable implements Runnable {
    private final CameraAty activity;

    HintRunnable(CameraAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.cameraContainer != null && activity.cameraContainer.cameraView != null && activity.progressView != null) {
            int full = activity.getResources().getDisplayMetrics().widthPixels;
            long millis = activity.cameraContainer.cameraView.checkIfMax(System.currentTimeMillis());
            activity.progressView.setWidth((int) Math.min(full, full * millis / 10000L));
            activity.progressView.invalidate();
        }
        if (activity.hintView != null) {
            activity.hintView.setVisibility(activity.hasRecorded ? View.GONE : View.VISIBLE);
        }
        activity.handler.postDelayed(this, 100);
    }
}
