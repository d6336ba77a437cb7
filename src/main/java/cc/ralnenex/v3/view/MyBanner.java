package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager that turns to the next page (after the last, back to the first) every delayTime ms while
 * auto play is on, which it is by default, and the view is attached. getLastPosition is the page
 * shown last.
 */
public class MyBanner extends ViewPager {
    private boolean isAutoPlay = true;
    private int delayTime = 3000;
    private int lastPosition;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (isAutoPlay && adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            if (isAutoPlay) {
                postDelayed(this, delayTime);
            }
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
            }
        });
    }

    /**
     * ViewPager takes no style; defStyleAttr is not used.
     */
    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        removeCallbacks(task);
        if (isAutoPlay) {
            postDelayed(task, delayTime);
        }
    }

    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAutoPlay(isAutoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}
