package cc.ralnenex.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records a video segment while the shutter is held down.
 */
class ShutterTouchListener implements View.OnTouchListener {
    private final CameraAty activity;

    ShutterTouchListener(CameraAty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.cameraContainer.startRecord(true)) {
                    activity.hasRecorded = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.cameraContainer.stopRecord();
                break;
        }
        return true;
    }
}
