/*
 * A RelativeLayout that answers ContentView's isOnTop by asking the child set through
 * setSelChildView, and reports true when none is set. updateTopValue does nothing.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DragRelativeLayout extends RelativeLayout implements ContentView {

    /**
     * May be null; isOnTop then falls back to true.
     */
    ContentView selChildView;

    public void setSelChildView(ContentView selChildView) {
        this.selChildView = selChildView;
    }

    public DragRelativeLayout(Context context) {
        super(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isOnTop() {
        if (selChildView != null) {
            return selChildView.isOnTop();
        }
        return true;
    }

    @Override
    public void updateTopValue() {

    }
}
