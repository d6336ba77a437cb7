package cc.ralnenex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A LinearLayout that slides its content up by the navigation bar's height to hide the bar, and
 * back down to show it.
 */
public class MyScrollLinearLayout extends LinearLayout {
    private final Scroller scroller;

    public MyScrollLinearLayout(Context context) {
        this(context, null);
    }

    public MyScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /**
     * Slides up by height when the bar is shown (hide is true), back to the top otherwise.
     */
    public void beginScroll(int height, boolean hide) {
        int target = hide ? height : 0;
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }
}
