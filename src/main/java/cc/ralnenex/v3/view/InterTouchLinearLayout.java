/*
 * A LinearLayout whose touch interception can be switched off: while the flag is true,
 * onInterceptTouchEvent returns false for every event so gestures reach the children, and
 * otherwise LinearLayout's own interception decides.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterTouchLinearLayout extends LinearLayout {
    /**
     * Starts false, so the layout behaves like a plain LinearLayout until setTouchEnable(true) is
     * called.
     */
    private boolean touchEnable = false;

    public InterTouchLinearLayout(Context context) {
        super(context);
    }

    public InterTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

}
