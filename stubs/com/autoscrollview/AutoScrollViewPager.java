// Stand-in for the auto-scroll view pager helper the app shipped without a public package (not served): a support ViewPager that moves to the next page every few seconds; startAutoScroll() starts, stopAutoScroll() stops.
package com.autoscrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL_MS = 4000;

    private boolean mScrollEnable = true;
    private boolean mAutoScroll;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (mAutoScroll) {
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts turning pages. */
    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mNext);
        postDelayed(mNext, INTERVAL_MS);
    }

    /** Stops turning pages. */
    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mNext);
    }

    /** Whether the user may swipe between pages. */
    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollEnable && super.onTouchEvent(ev);
    }
}
