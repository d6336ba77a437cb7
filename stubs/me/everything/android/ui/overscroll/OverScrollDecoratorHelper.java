// Stand-in for OverScroll decor (not served): gives a HorizontalScrollView the platform's edge over-scroll effect.
package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.HorizontalScrollView;

public class OverScrollDecoratorHelper {
    public static void setUpOverScroll(HorizontalScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
