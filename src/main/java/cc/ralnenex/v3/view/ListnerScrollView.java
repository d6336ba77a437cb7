/*
 * A ScrollView that reports every scroll position change to one optional listener, after the
 * superclass has handled it, passing itself with the new and old offsets.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ListnerScrollView extends ScrollView {
    /**
     * Only one listener is kept: setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewScrollListener scrollViewListener = null;


    public ListnerScrollView(Context context) {
        super(context);
    }

    public ListnerScrollView(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // x and y are the new scroll offsets, and oldx and oldy are the previous ones.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }

    }

    public void setScrollViewScrollListener(
            ScrollViewScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
