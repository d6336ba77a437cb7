package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that, while setIntercept(true) is in force, keeps all touches from its children.
 */
public class InterTouchLinearLayout extends LinearLayout {
    private boolean intercept;

    public InterTouchLinearLayout(Context context) {
        super(context);
    }

    public InterTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterTouchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
