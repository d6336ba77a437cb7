/*
 * Decides once per gesture whether a touch is a vertical drag and, if so, forwards its events to
 * the OnTouchEvent callback. mOnMove is null while undecided, true for a vertical drag and false
 * otherwise; the first move with horizontal change decides it by comparing horizontal and vertical
 * distance from the down point, and a posted check does the same after 300 ms if no move has
 * decided yet. Once vertical, callStart stops the parent from intercepting and sends onStartEvent,
 * after which every event goes to onTouchEvent. resourceId and uidata are only stored for callers.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import cc.ralnenex.entity.gson.UiData;

public class TouchView extends TextView {

    private Boolean mOnMove;
    private int resourceId;

    private UiData uidata;

    public interface OnTouchEvent {
        void onTouchEvent(MotionEvent event);

        void onStartEvent(MotionEvent event);
    }

    OnTouchEvent mOnTouchEvent;

    /**
     * Latest raw position, updated on every event so the delayed check reads where the finger is
     * now.
     */
    float Y = 0;
    float X = 0;

    public int getResourceId() {
        return resourceId;
    }

    public UiData getUidata() {
        return uidata;
    }

    public TouchView(Context context) {
        super(context);
        init();
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    Runnable mPendingCheckForMove;
    private float raw_X;
    private float raw_Y;
    private MotionEvent mDownEvent;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        Y = event.getRawY();
        X = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                raw_X = X;
                raw_Y = Y;
                mOnMove = null;

                // The down event is copied because the framework reuses the original after
                // dispatch; the previous copy is recycled first.
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                mDownEvent = MotionEvent.obtain(event);

                // after 300 ms without a decision, a mostly vertical movement starts the drag
                if (mPendingCheckForMove == null) {
                    mPendingCheckForMove = new Runnable() {
                        @Override
                        public void run() {
                            if (mOnMove == null) {
                                if (Math.abs(X - raw_X) < Math.abs(Y - raw_Y)) {
                                    mOnMove = true;
                                    callStart(mDownEvent);
                                }
                            }
                        }
                    };
                }
                postDelayed(mPendingCheckForMove, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mOnMove != null) {
                    break;
                }
                // A move with no horizontal change leaves the gesture undecided, so the timed
                // check can still decide it.
                if (Math.abs(X - raw_X) == 0) {
                    Log.i("send", "X=Raw_x");
                    break;
                }
                Log.i("send", "+" + Math.abs(X - raw_X));
                mOnMove = false;
                removeCallbacks(mPendingCheckForMove);
                // Ties count as vertical; e.g. 5 px across and 5 px down starts the drag.
                if (Math.abs(X - raw_X) > Math.abs(Y - raw_Y)) {
                    Log.e("send", "   false");
                    mOnMove = false;
                } else {
                    Log.e("send", "   true");
                    mOnMove = true;
                    callStart(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeCallbacks(mPendingCheckForMove);
                break;
        }

        // Runs for every event after a vertical decision, including the move that made it.
        if (mOnTouchEvent != null && mOnMove != null && mOnMove) {
            mOnTouchEvent.onTouchEvent(event);
        }

        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true;
    }


    private void callStart(MotionEvent event) {
        Log.e("send", "long Click");
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mOnTouchEvent != null) {
            mOnTouchEvent.onStartEvent(event);
        }
    }

    public void setOnViewTouchEvent(OnTouchEvent onTouchEvent) {
        mOnTouchEvent = onTouchEvent;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setUidata(UiData uidata) {
        this.uidata = uidata;
    }
}
