/*
 * Single callback that receives a raw MotionEvent from a map touch.
 */
package cc.ralnenex.mapmodule.listener;

import android.view.MotionEvent;

public interface OnMapTouchListener {
    void onTouch(MotionEvent event);
}
