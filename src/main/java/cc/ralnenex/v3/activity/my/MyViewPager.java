/*
 * A ViewPager that can refuse leftward finger drags and that reports page selections to one
 * listener of its own single-method interface. Each constructor calls init, which registers an
 * inner platform listener. That listener relays onPageSelected to whatever setMyPageChangeListener
 * stored last. setScrollble switches dispatchTouchEvent between normal handling and the filtered
 * path.
 */
package cc.ralnenex.v3.activity.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    private float beforeX;
    /**
     * Holds a single listener: a later call replaces it, and null stops the forwarding.
     */
    MyViewPager.OnPageChangeListener mOnPageChangeListener;

    private boolean isCanScroll = true;

    public MyViewPager(Context context) {
        super(context);
        init();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pageselect) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(pageselect);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns this so calls can be chained.
     */
    public MyViewPager setMyPageChangeListener(MyViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.dispatchTouchEvent(ev);
        } else {
            // When scrolling is disabled, swallow moves towards the left
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN records x and then falls through into the MOVE case, where the
                    // difference is 0, so the down event is passed on.
                    beforeX = ev.getX();
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float isgoLeft = moveX - beforeX;
                    // A negative difference means the finger moved left since the last accepted
                    // event. For example, x going from 300 to 250 gives -50, and the event is
                    // consumed. beforeX is not updated in that case, so later moves are compared
                    // with the last accepted x.
                    if (isgoLeft < 0) {
                        return true;
                    }
                    beforeX = ev.getX();
            }
            return super.dispatchTouchEvent(ev);
        }

    }

    public boolean isScrollble() {
        return isCanScroll;
    }

    /**
     * 如果想让ViewPager
     * 支持手指左右滑动切换
     *
     * @param enable
     */
    public void setScrollble(boolean enable) {
        this.isCanScroll = enable;
    }

}
