/*
 * A horizontal RecyclerView that pages through items on a CircleLayoutManager, centring one item
 * at a time and reporting the selected page. A drag records the centred position, a fling is
 * slowed and steered to the neighbouring item, and each idle state schedules a delayed snap that
 * scrolls the nearest item to 0°. Programmatic moves cancel any pending snap first. Most helpers
 * cast the layout manager to CircleLayoutManager without checking.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class BikeRecycleView extends RecyclerView {
    /**
     * Last reported position; it starts at 0, so selecting position 0 before any other page is not
     * reported.
     */
    int currentPosition = 0;
    Handler handler;
    boolean tempScrollEnable = true;
    OnPageChangeListener mOnPageChangeListener;
    private float mFlingFactor = 0.05f;
    private boolean mAutoSet = false;
    /**
     * 滑动监听执行的时候，当前中间View的位置
     */
    private int startScrollPosition = 0;
    /**
     * Snap step: smooth-scrolls by the pixel distance between the rounded current position and 0°.
     */
    Runnable runnable = () -> {
        if (!mAutoSet) {
            mAutoSet = true;
            LayoutManager lm = getLayoutManager();
            if (lm instanceof CircleLayoutManager) {
                int offsetCenterView = ((CircleLayoutManager) lm).getOffsetCenterView();
                smoothScrollBy(offsetCenterView, 0);
            }
            mAutoSet = false;
        }
    };

    public BikeRecycleView(Context context) {
        super(context);
        init();
    }

    public BikeRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BikeRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Debounce: cancels any pending snap and reposts it 200 ms later.
     */
    private void startScroll() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 200);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept on every event, so the whole gesture stays with this
        // view.
        getParent().requestDisallowInterceptTouchEvent(true);


        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        mFlingFactor = 0.25f;
        // Velocity is cut to a quarter, and the pending snap is cancelled because the target is
        // chosen below.
        boolean fling = super.fling((int) (velocityX * mFlingFactor), (int) (velocityY * mFlingFactor));
        handler.removeCallbacks(runnable);


        LayoutManager lm = getLayoutManager();
        if (lm instanceof CircleLayoutManager) {
            int offseting = 0;
            // Positive velocityX moves toward higher positions. If the rounded position has not
            // passed the one recorded at drag start, the next position is targeted, clamped to the
            // last item: a drag that starts at 2 and is still at 2 goes to 3, or stays at 2 when
            // there are only three items.
            if (velocityX > 0) {//向左边滑动
                CircleLayoutManager clm = (CircleLayoutManager) lm;
                int targetPosition = clm.getCurrentPosition();
                int maxPosition = lm.getItemCount() - 1;
                //滑动到下一个
                if (targetPosition <= startScrollPosition) {
                    targetPosition = Math.min(startScrollPosition + 1, maxPosition);
                }
                offseting = clm.getOffsetCenterView(targetPosition);
            } else {
                CircleLayoutManager clm = (CircleLayoutManager) lm;
                int targetPosition = clm.getCurrentPosition();

                //滑动到前一个
                if (targetPosition >= startScrollPosition) {
                    targetPosition = Math.max(startScrollPosition - 1, 0);
                }
                offseting = clm.getOffsetCenterView(targetPosition);
            }
            smoothScrollBy(offseting, 0);
        }
        return fling;
    }

    int getPosition() {
        return ((CircleLayoutManager) getLayoutManager()).getCurrentPosition();
    }

    void init() {
        handler = new Handler(Looper.myLooper());

    }

    public void moveToPosition(int destPosition) {
        //设置能够滑动临时标志
        CircleLayoutManager layoutManager = (CircleLayoutManager) getLayoutManager();
        // RecyclerView.scrollBy ignores an axis the layout manager cannot scroll, so scrolling is
        // forced on for this synchronous scrollBy and restored right after.
        tempScrollEnable = layoutManager.getScrollEnabled();
        layoutManager.setScrollEnabled(true);

        int offsetCenterView = layoutManager.getOffsetCenterView(destPosition);
        handler.removeCallbacks(runnable);
        scrollBy(offsetCenterView, 0);

        //滑动完以后使之恢复之前设置
        layoutManager.setScrollEnabled(tempScrollEnable);

        notifyPageSelected(destPosition);
    }

    /**
     * Fires only when the position changes, and records the position only while a listener is set.
     */
    void notifyPageSelected(int position) {
        if (mOnPageChangeListener != null && currentPosition != position) {
            currentPosition = position;
            mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The page counts as selected only when the idle position sits exactly at 0°; a
                // snap is scheduled either way.
                int position = ((CircleLayoutManager) getLayoutManager()).getOffsetCenterView();
                if (position == 0) {
                    notifyPageSelected(((CircleLayoutManager) getLayoutManager()).getCurrentPosition());
                }
                startScroll();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                startScrollPosition = getPosition();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://惯性状态
                break;
        }
    }

    public void setCurrentItem(int position) {
        Log.i("ABC", "setCurrentItem() position:" + position);
        // No animation: the layout manager sets the angle and requests a layout.
        scrollToPosition(position);
        notifyPageSelected(position);
    }

    public BikeRecycleView setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Does not call super, so the LinearSmoothScroller in CircleLayoutManager is not used from
        // here.
        int offsetCenterView = ((CircleLayoutManager) getLayoutManager()).getOffsetCenterView(position);
        handler.removeCallbacks(runnable);
        smoothScrollBy(offsetCenterView, 0);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
