package cc.ralnenex.vedio;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records a segment while the shutter is held down.
 */
class ShutterTouchListener implements View.OnTouchListener {
    private final VedioRecordActivity activity;

    ShutterTouchListener(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.playingPreview) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (activity.recorder.startSegment()) {
                    activity.recording = true;
                    activity.hintImage.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.recorder.stopSegment();
                break;
        }
        return true;
    }
}
