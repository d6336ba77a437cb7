package cc.ralnenex.camera;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the camera screen's periodic hint and progress task on the main thread.
 */
class DelayHandler extends Handler {
    final CameraAty activity;

    DelayHandler(CameraAty activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
