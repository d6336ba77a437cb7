package cc.ralnenex.topic;

import android.view.ViewTreeObserver;

/**
 * Once the pager is laid out, the tab indicator gets the width of one tab.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TagDetailActivity activity;

    GlobalLayoutListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.indicator != null && activity.indicator.getLayoutParams() != null) {
            activity.indicator.getLayoutParams().width = activity.tabWidth;
            activity.indicator.requestLayout();
        }
    }
}
