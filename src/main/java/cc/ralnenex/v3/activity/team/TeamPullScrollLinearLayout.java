/*
 * Adds a header view to the layout and lets the user drag its visible height between a small peek
 * height and the full height of the header content. initView reads the content height after the
 * first layout and animates the header open to the peek height. onInterceptTouchEvent grows or
 * shrinks the header while the finger moves and, on release, calls resetHeaderHeight(float) to
 * snap it open or closed. Every snap runs through the shared Scroller, and computeScroll copies
 * its current Y into the header's visible height on each frame; the header's label, icon and
 * headViewShowed follow the resulting state.
 */
package cc.ralnenex.v3.activity.team;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class TeamPullScrollLinearLayout extends LinearLayout {

    public TeamHeadView mHeaderView;
    private LinearLayout mHeaderViewContent;
    private Context context;
    /**
     * Full height of the header content, set once on the first global layout and 0 until then.
     */
    private int mHeaderViewHeight;
    private Scroller mScroller;
    private float lastY;
    private float moveDistanceY;
    /**
     * Peek height the header rests at when closed.
     */
    private int showHeadHeight;

    public TeamPullScrollLinearLayout(Context context) {
        super(context);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        this.context = context;
        initView();
    }

    public TeamPullScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        this.context = context;
        initView();
    }

    private void initView() {
        showHeadHeight = (int) context.getResources().getDimension(R.dimen.dp15);
        mHeaderView = new TeamHeadView(context);
        mHeaderViewContent = (LinearLayout) mHeaderView.findViewById(R.id.rl_addnew);
        addView(mHeaderView);
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderViewHeight = mHeaderViewContent.getHeight();
                // Removes itself so the height is taken only once, from the first layout pass.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        //露出列表头部
        showHeadHeight = (int) context.getResources().getDimension(R.dimen.dp15);
        // Animates the visible height from 0 to the peek height over 200 ms, and computeScroll
        // applies each step.
        mScroller.startScroll(0, 0, 0, showHeadHeight, 200);
        postInvalidate();
        updateHeaderHeight(showHeadHeight / OFFSET_RADIO);
        resetHeaderHeight();

        //初始默认显示
        TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
        tvAddnew.setText(R.string.runteam_listlabel1);
        View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
        ivAddnew.setVisibility(View.VISIBLE);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame copies the current Y into the header and requests
        // another frame, so the loop stops by itself when the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            mHeaderView.setVisiableHeight(mScroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Duration in ms of every snap; the opening reveal in initView uses 200 ms instead.
     */
    private final int SCROLL_DURATION = 300;
    /**
     * Drag resistance: the header grows 1 px for each 6 px of finger travel.
     */
    private final float OFFSET_RADIO = 6f;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is set only on a press. Each move event adds only the change in the
                // distance since the press, divided by 6, on top of the current height.
                lastY = ev.getRawY();
                moveDistanceY = 0;

                // A press switches at once to the open-state label and hides the icon;
                // resetHeaderHeight(float) restores the closed-state label if the release leaves
                // the header at the peek height.
                TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
                tvAddnew.setText(R.string.team_code_up);
                View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
                ivAddnew.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                float total = ev.getRawY() - lastY;
                // Steps are differences of truncated running totals, so rounding never builds up:
                // after 20 px and then 35 px of travel, (int)(35/6) - (int)(20/6) = 5 - 3 = 2 px.
                // A zero step matches neither branch and leaves the height alone.
                float step = (int) (total / OFFSET_RADIO) - (int) (moveDistanceY / OFFSET_RADIO);
                moveDistanceY = total;
                if (step < 0) {
                    updateHeaderHeight(step);
                }
                if (step > 0) {
                    updateHeaderHeight(step);
                }
                break;

            case MotionEvent.ACTION_UP:
                lastY = 0;
                // Travel within 5 px either way counts as a tap and is passed as 0; a longer drag
                // passes its signed distance, and the sign chooses the snap direction.
                if (moveDistanceY < -5) {
                    resetHeaderHeight(moveDistanceY);
                }
                if (moveDistanceY > 5) {
                    resetHeaderHeight(moveDistanceY);
                }
                if (moveDistanceY <= 5 && moveDistanceY >= -5) {
                    resetHeaderHeight(0);
                }
                moveDistanceY = 0;

                break;
        }

        // Returns LinearLayout's own result, so this method only watches the gesture as it passes
        // through.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Adds the offset, truncated to int, to the current visible height; a negative offset shrinks
     * the header.
     */
    public void updateHeaderHeight(float offset) {
        mHeaderView.setVisiableHeight((int) offset + mHeaderView.getVisiableHeight());
    }

    // 控制显示
    private boolean headViewShowed = false;

    /**
     * Snaps by where the header rests and how the gesture ended. With a peek height of 45 and a
     * full height of 200: a tap at 45 opens to 200, a tap at 200 closes to 45, a drag ending at
     * 120 closes if it went up and opens if it went down, and a drag ending above 200 settles back
     * to 200. Below the peek height nothing happens.
     */
    public void resetHeaderHeight(float moveDis) {
        int curHeight = mHeaderView.getVisiableHeight();

        if (curHeight < showHeadHeight) {
            return;
        }
        // A drag that ends exactly at the peek height leaves the header there and only undoes the
        // label swap made on the press.
        if (curHeight == showHeadHeight && moveDis!=0) {

            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.runteam_listlabel1);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.VISIBLE);
        } else if (curHeight == showHeadHeight && moveDis == 0) {
            int finalHeight = mHeaderViewHeight;
            mScroller.startScroll(0, curHeight, 0, finalHeight - curHeight, SCROLL_DURATION);

            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.team_code_up);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.GONE);
            headViewShowed = true;
        } else if (curHeight > showHeadHeight && curHeight < mHeaderViewHeight && moveDis < 0) {
            int finalHeight = showHeadHeight;
            mScroller.startScroll(0, curHeight, 0, -curHeight + finalHeight, SCROLL_DURATION);
            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.runteam_listlabel1);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.VISIBLE);
            headViewShowed = false;
        } else if (curHeight == mHeaderViewHeight && moveDis == 0) {
            int finalHeight = showHeadHeight;
            mScroller.startScroll(0, curHeight, 0, -curHeight + finalHeight, SCROLL_DURATION);
            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.runteam_listlabel1);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.VISIBLE);
            headViewShowed = false;
        } else if (curHeight == mHeaderViewHeight && moveDis != 0) {
            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.team_code_up);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.GONE);
        } else if (curHeight > showHeadHeight && curHeight < mHeaderViewHeight && moveDis > 0) {
            int finalHeight = mHeaderViewHeight;
            mScroller.startScroll(0, curHeight, 0, finalHeight - curHeight, SCROLL_DURATION);
            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.team_code_up);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.GONE);
            headViewShowed = true;
        } else if (curHeight > mHeaderViewHeight && moveDis != 0) {
            int finalHeight = mHeaderViewHeight;
            mScroller.startScroll(0, curHeight, 0, finalHeight - curHeight, SCROLL_DURATION);
            TextView tvAddnew = (TextView) mHeaderViewContent.findViewById(R.id.tv_addnew);
            tvAddnew.setText(R.string.team_code_up);
            View ivAddnew = mHeaderViewContent.findViewById(R.id.iv_addnew);
            ivAddnew.setVisibility(View.GONE);
            headViewShowed = true;
        }
        invalidate();
    }

    // 获取状态
    public boolean getHeadViewShowed() {
        return headViewShowed;
    }

    /**
     * Position-only snap that ignores drag direction: at or below the peek height it does nothing,
     * up to half the full height it closes, and above that it opens. With a full height of 200, a
     * height of 90 closes and 150 opens.
     */
    public void resetHeaderHeight() {
        int curHeight = mHeaderView.getVisiableHeight();
        if (curHeight <= showHeadHeight) {
            return;
        }
        int finalHeight = 0;
        if (curHeight > showHeadHeight && curHeight <= mHeaderViewHeight / 2) {

            finalHeight = showHeadHeight;
            mScroller.startScroll(0, curHeight, 0, -curHeight + finalHeight, SCROLL_DURATION);
        } else if (curHeight > mHeaderViewHeight / 2 && curHeight <= mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
            mScroller.startScroll(0, curHeight, 0, finalHeight - curHeight, SCROLL_DURATION);
        } else if (curHeight > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
            mScroller.startScroll(0, curHeight, 0, finalHeight - curHeight, SCROLL_DURATION);
        }
        invalidate();
    }
}
