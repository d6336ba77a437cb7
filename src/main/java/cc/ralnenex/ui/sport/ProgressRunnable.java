/*
 * Starts the iv_progress view's progress when start is true and stops it otherwise. The view is
 * looked up on each run, and the cast needs that id to be a MyProgressView.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyProgressView;

class ProgressRunnable implements Runnable {
    final RunDetailActivity activity;
    final boolean start;

    ProgressRunnable(RunDetailActivity activity, boolean start) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void run() {
        if (start) {
            ((MyProgressView) activity.findViewById(R.id.iv_progress)).startProgress();
        } else {
            ((MyProgressView) activity.findViewById(R.id.iv_progress)).stopProgress();
        }
    }
}
