package cc.ralnenex.ui.sport2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the end button fills the ring (EndRidingListener ends the ride when it is full);
 * letting go earlier empties it.
 */
class GoTouchListener implements View.OnTouchListener {
    final SportUiFragment fragment;

    GoTouchListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.endRidingProgress.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.endRidingProgress.stop();
                break;
        }
        return true;
    }
}
