/*
 * Hosts a draggable list panel that snaps between three resting tops held in MineBiz: SCROLL_TOP_1
 * for state -1, SCROLL_TOP0 for state 0 and SCROLL_TOP1 for state 1. Touches go to ViewDragHelper,
 * whose callback limits the drag and reports each move to the OnChangeListener as a distance, an
 * alpha and a direction. On release the callback picks a new state and settles the list there,
 * with computeScroll driving the animation. The chosen top is stored in the shared
 * MineBiz.scrollViewTop, which onLayout reapplies on every layout pass, so the child llScrollList
 * must exist after inflation.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;

public class MyDragView extends FrameLayout {

    private OnChangeListener changeListener;
    private ViewDragHelper mDragger;

    /**
     * Current resting position. It is public so callers can read it. onViewReleased,
     * startChangeAnim and refreshView change it; the clamp and resetPos read it.
     */
    public int state = 0; // -1、0、1
    /**
     * Set on release so that the next position change skips the listener and background update;
     * that change then clears it.
     */
    private boolean isReleasing = false; // 是否已经松开
    /**
     * Raw pixels, not dp. It sets how wide the band around SCROLL_TOP0 that returns to state 0 is,
     * and how far from SCROLL_TOP1 the list still snaps to state 1.
     */
    private int moveChangeValue1;  // 松开时判断是否切换位置的距离
    private int moveChangeValue2; // 边缘10 dp

    /**
     * Damping inside SCROLL_TOP0..SCROLL_TOP1: the list moves only half of each finger step.
     */
    private float moveFactor1 = 1 / 2f;

    private LinearLayout scrollListView;

    private ImageView ivHeadBg;

    /**
     * Bounds and square edge of the header background, recomputed by resetAvatarBg on every move.
     */
    private Rect rect;

    private MineMarkView mvHeadBgShadow;

    private int size;

    public interface OnChangeListener {
        void onDragChange(int state);
        void onDragMove(int totalMoved, float alpha, int moveDir, boolean isAnimOnly);
    }

    public MyDragView(Context context) {
        super(context);
        init();
    }

    public MyDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean dragEnable = false; // 是否可以拖动

    private void init() {
        // MineBiz holds the sizes that every threshold here uses; they are computed on the spot
        // while screenWidth is still zero.
        if (MineBiz.screenWidth == 0) {
            MineBiz.initViewSize();
        }
        moveChangeValue1 = 220;
        moveChangeValue2 = ScreenUtils.dpToPx(10);
        rect = new Rect(0, 0, 0, 0);

        // A sensitivity of 1 keeps ViewDragHelper's default touch slop.
        mDragger = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            // 限制view的top位置
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Only the list is constrained; any other child keeps the proposed top.
                if (child == scrollListView) {
                    if (dragEnable) {
                        if (top < MineBiz.SCROLL_TOP_2) {
                            return MineBiz.SCROLL_TOP_2;
                        }
                        // The proposed top is pulled back by half of dy. For example, from 300
                        // with dy = 40 the helper proposes 340, and the list goes to 320.
                        if (top >= MineBiz.SCROLL_TOP0 && top <= MineBiz.SCROLL_TOP1) {
                            return (int) (top - dy * moveFactor1);
                        }
                        // Smaller tops pass through unchanged; larger ones stop at SCROLL_TOP1.
                        return top < MineBiz.SCROLL_TOP1 ? top : MineBiz.SCROLL_TOP1;
                    } else {
                        // With dragging off, the list is pinned to its resting top in states 0 and
                        // 1; in state -1 the proposed top is kept.
                        if (state == 0) {
                            return MineBiz.SCROLL_TOP0;
                        } else if (state == 1) {
                            return MineBiz.SCROLL_TOP1;
                        }
                    }
                }
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A positive range lets ViewDragHelper treat vertical movement past the touch slop
                // as a drag on the list.
                return getMeasuredHeight() + MineBiz.scrollViewVisibleHeight
                        - child.getMeasuredHeight(); // 本view的高，加上scrollViewVisibleHeight，减去子view的高
            }

            @Override
            public boolean tryCaptureView(View arg0, int arg1) {
                return arg0 == scrollListView;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (isReleasing) { //如果已经释放了
                    isReleasing = false;
                    return;
                }
                if (changedView == scrollListView) {
                    int moved;
                    // moved is the offset from SCROLL_TOP0. Past SCROLL_TOP1 it is capped at
                    // SCROLL_TOP1 - SCROLL_TOP0, and only the background is reset; the listener is
                    // not called.
                    if (top > MineBiz.SCROLL_TOP1) {
                        moved = MineBiz.SCROLL_TOP1 - MineBiz.SCROLL_TOP0;
                    } else if (top >= MineBiz.SCROLL_TOP0 && top <= MineBiz.SCROLL_TOP1) {
                        moved = top - MineBiz.SCROLL_TOP0;
                        if (top < MineBiz.SCROLL_TOP0 + MineBiz.pullDownStartDistance) {
                            if (changeListener != null) {// 防止未初始化就滑动
                                changeListener.onDragMove(moved, 0f, 1, true);
                            }
                        } else {
                            float alpha = ((top - MineBiz.SCROLL_TOP0 - MineBiz.pullDownStartDistance) * 1f) / (-MineBiz.pullDownStartDistance - MineBiz.SCROLL_TOP0);
                            if (changeListener != null) {// 防止未初始化就滑动
                                changeListener.onDragMove(moved, alpha, 1, false);
                            }
                        }
                    } else if (top < MineBiz.SCROLL_TOP0 && top >= MineBiz.SCROLL_TOP_1) {
                        moved = top - MineBiz.SCROLL_TOP0;
                        // alpha is the fraction of the way from SCROLL_TOP0 to SCROLL_TOP_1. With
                        // TOP0 = 400, TOP_1 = 200 and top = 300 it is 100 / 200 = 0.5.
                        float alpha = ((MineBiz.SCROLL_TOP0 - top) * 1f) / (MineBiz.SCROLL_TOP0 - MineBiz.SCROLL_TOP_1);
                        if (changeListener != null) {
                            changeListener.onDragMove(moved, alpha, -1, false);
                        }
                    } else {
                        // Past SCROLL_TOP_1 the alpha stays at 1.
                        moved = top - MineBiz.SCROLL_TOP0;
                        if (changeListener != null) {
                            changeListener.onDragMove(moved, 1f, -1, false);
                        }
                    }
                    resetAvatarBg(moved);
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                isReleasing = true;
                int oldState = state;
                if (releasedChild == scrollListView) {
                    // The bands are tested in order, and the first match wins. Within
                    // moveChangeValue2 of SCROLL_TOP_1 or past it gives -1. The band from there to
                    // SCROLL_TOP0 toggles between 0 and -1 and leaves state 1 unchanged. Within
                    // moveChangeValue1 of SCROLL_TOP0 gives 0. The middle band toggles between 0
                    // and 1 from the previous state, so a release there from state 0 goes to 1.
                    // Close to SCROLL_TOP1 gives 1.
                    if (scrollListView.getTop() <= MineBiz.SCROLL_TOP_1 + moveChangeValue2) { // 超过了
                        state = -1;
                    } else if (scrollListView.getTop() <= MineBiz.SCROLL_TOP0 - moveChangeValue2
                            && scrollListView.getTop() > MineBiz.SCROLL_TOP_1 + moveChangeValue2) {
                        if (state == 0) {
                            state = -1;
                        } else if (state == -1) {
                            state = 0;
                        }
                    } else if (scrollListView.getTop() <= MineBiz.SCROLL_TOP0 + moveChangeValue1
                            && scrollListView.getTop() > MineBiz.SCROLL_TOP0 - moveChangeValue1) {
                        state = 0;
                    } else if (scrollListView.getTop() > MineBiz.SCROLL_TOP0 + moveChangeValue1
                            && scrollListView.getTop() < (MineBiz.SCROLL_TOP1 - moveChangeValue1)) {
                        if (oldState == 0) {
                            state = 1;
                        } else if (oldState == 1) {
                            state = 0;
                        }
                    } else if (scrollListView.getTop() >= MineBiz.SCROLL_TOP1 - moveChangeValue1) {
                        state = 1;
                    }

                    // 速度计算
                    double v = yvel * 0.5;
                    // MineBiz.scrollViewTop is set before settling, so a layout pass during the
                    // settle places the list at the same target.
                    if (scrollListView.getTop() >= MineBiz.SCROLL_TOP_1) {
                        switch (state) {
                            case -1:
                                MineBiz.scrollViewTop = MineBiz.SCROLL_TOP_1;
                                mDragger.settleCapturedViewAt(0, MineBiz.SCROLL_TOP_1);
                                break;
                            case 0:
                                MineBiz.scrollViewTop = MineBiz.SCROLL_TOP0;
                                mDragger.settleCapturedViewAt(0, MineBiz.SCROLL_TOP0);
                                break;
                            case 1:
                                MineBiz.scrollViewTop = MineBiz.SCROLL_TOP1;
                                mDragger.settleCapturedViewAt(0, MineBiz.SCROLL_TOP1);
                                break;
                        }
                    } else {
                        // Past SCROLL_TOP_1 the list is flung to top + yvel * 0.5. A target more
                        // than 15 dp greater than SCROLL_TOP_1 returns to SCROLL_TOP0 in state 0.
                        // A target greater than SCROLL_TOP_1 by up to 15 dp snaps to it in state
                        // -1. Any other target stays where it is, but never below SCROLL_TOP_2.
                        // For example, top = TOP_1 - 50 with yvel = -600 gives TOP_1 - 350.
                        v = (int) (scrollListView.getTop() + v);
                        if (v > MineBiz.SCROLL_TOP_1 + ScreenUtils.dpToPx(15)) {
                            state = 0;
                            v = MineBiz.SCROLL_TOP0;
                        } else if (v > MineBiz.SCROLL_TOP_1 && v <= MineBiz.SCROLL_TOP_1 + ScreenUtils.dpToPx(20)) {
                            state = -1;
                            v = MineBiz.SCROLL_TOP_1;
                        } else {
                            if (v < MineBiz.SCROLL_TOP_2) {
                                v = MineBiz.SCROLL_TOP_2;
                            }
                        }
                        MineBiz.scrollViewTop = (int) v;
                        mDragger.settleCapturedViewAt(0, MineBiz.scrollViewTop);
                    }

                    // The listener gets the state the list settles in, after the over-scroll
                    // branch above may have changed it.
                    if (changeListener != null) {
                        changeListener.onDragChange(state);
                    }
                }

                // The redraw makes computeScroll start stepping the settle.
                invalidate();
            }
         });
    }

    /**
     * Builds a square box centred horizontally, whose vertical centre is (headVisibleHeight +
     * moved) / 2. With screenWidth 1080, headVisibleHeight 600 and moved -100, the rect is 0,
     * -290, 1080, 790. For moved ≥ 0, the edge changes by bgSizeDelta times -moved / SCROLL_TOP0
     * and the box widens evenly on both sides: a size of 1280 gives left -100 and right 1180.
     */
    private void resetAvatarBg(int moved) {
        if (moved < 0) {
            size = MineBiz.screenWidth;
            rect.left = 0;
            rect.top = (-size + MineBiz.headVisibleHeight + moved) / 2;
            rect.right = size;
            rect.bottom = (size + MineBiz.headVisibleHeight + moved) / 2;
        } else {
            size = (int) (MineBiz.screenWidth + MineBiz.bgSizeDelta * (-moved * 1f / MineBiz.SCROLL_TOP0));
            rect.left = -(size - MineBiz.screenWidth) / 2;
            rect.top = (-size + MineBiz.headVisibleHeight + moved) / 2;
            rect.right = MineBiz.screenWidth + (size - MineBiz.screenWidth) / 2;
            rect.bottom = (size + MineBiz.headVisibleHeight + moved) / 2;
        }
    }

    @Override
    public void computeScroll() { // 松开后继续平滑移动
        // continueSettling(true) moves the captured list one step and returns true while the
        // settle is still running, so frames keep being requested until it ends.
        if (mDragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        // The casts require llScrollList to be a LinearLayout and ivHeadBg to be an ImageView. The
        // drag callbacks compare against this reference, and onLayout uses it directly.
        scrollListView = (LinearLayout) findViewById(R.id.llScrollList);
        ivHeadBg = (ImageView) findViewById(R.id.ivHeadBg);
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewDragHelper takes the gesture away from the children once it detects a drag on the
        // list.
        boolean result = mDragger.shouldInterceptTouchEvent(ev);
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout lays out first, and the list is then moved to the shared top, so its drag
        // position survives relayouts. postPositionListener then sends the listener values again
        // for that top.
        super.onLayout(changed, l, t, r, b);
        resetPos();
        scrollListView.layout(0, MineBiz.scrollViewTop, MineBiz.screenWidth, MineBiz.scrollViewTop
                + MineBiz.scrollViewHeight); // 将scrollview放到scrollViewTop的位置
        postPositionListener();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * In state 0 a stored top greater than SCROLL_TOP0 is brought back to it, and smaller ones are
     * kept. State 1 forces SCROLL_TOP1. State -1 leaves the stored top as it is.
     */
    private void resetPos() {
        switch (state) {
            case 0:
                MineBiz.scrollViewTop = MineBiz.scrollViewTop > MineBiz.SCROLL_TOP0 ? MineBiz.SCROLL_TOP0
                        : MineBiz.scrollViewTop;
                break;
            case 1:
                MineBiz.scrollViewTop = MineBiz.SCROLL_TOP1;
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN,
        // which ViewDragHelper needs in order to track it.
        return true;
    }

    // 根据当前的scrollViewTop通知监听并重置背景
    public void postPositionListener() {
        // Uses the same branches as onViewPositionChanged, but reads MineBiz.scrollViewTop and has
        // no release skip, so it also works when no drag is in progress.
        int moved;
        if (MineBiz.scrollViewTop > MineBiz.SCROLL_TOP1) {
            moved = MineBiz.SCROLL_TOP1 - MineBiz.SCROLL_TOP0;
        } else if (MineBiz.scrollViewTop >= MineBiz.SCROLL_TOP0 && MineBiz.scrollViewTop <= MineBiz.SCROLL_TOP1) {
            moved = MineBiz.scrollViewTop - MineBiz.SCROLL_TOP0;
            if (MineBiz.scrollViewTop < MineBiz.SCROLL_TOP0 + MineBiz.pullDownStartDistance) {
                if (changeListener != null) {// 防止未初始化就滑动
                    changeListener.onDragMove(moved, 0f, 1, true);
                }
            } else {

                float alpha = ((MineBiz.scrollViewTop - MineBiz.SCROLL_TOP0 - MineBiz.pullDownStartDistance) * 1f) / (-MineBiz.pullDownStartDistance - MineBiz.SCROLL_TOP0);
                if (changeListener != null) {// 防止未初始化就滑动
                    changeListener.onDragMove(moved, alpha, 1, false);
                }
            }
        } else if (MineBiz.scrollViewTop < MineBiz.SCROLL_TOP0 && MineBiz.scrollViewTop >= MineBiz.SCROLL_TOP_1) {
            moved = MineBiz.scrollViewTop - MineBiz.SCROLL_TOP0;
            float alpha = ((MineBiz.SCROLL_TOP0 - MineBiz.scrollViewTop) * 1f) / (MineBiz.SCROLL_TOP0 - MineBiz.SCROLL_TOP_1);
            if (changeListener != null) {
                changeListener.onDragMove(moved, alpha, -1, false);
            }
        } else {
            moved = MineBiz.scrollViewTop - MineBiz.SCROLL_TOP0;
            if (changeListener != null) {
                changeListener.onDragMove(moved, 1f, -1, false);
            }
        }
        resetAvatarBg(moved);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void refreshView() {
        // Goes back to state 0 at SCROLL_TOP0. postInvalidate may be called from any thread.
        state = 0;
        MineBiz.scrollViewTop = MineBiz.SCROLL_TOP0;
        postInvalidate();
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void startChangeAnim() {
        // Toggles only between states 0 and 1; state -1 is left alone. The state changes only when
        // smoothSlideViewTo reports that motion is needed, and computeScroll then runs the slide.
        if (!dragEnable) return;
        if (state == 0) {
            if (mDragger.smoothSlideViewTo(scrollListView, 0, MineBiz.SCROLL_TOP1)) {
                ViewCompat.postInvalidateOnAnimation(this);
                state = 1;
            }
        } else if (state == 1) {
            if (mDragger.smoothSlideViewTo(scrollListView, 0, MineBiz.SCROLL_TOP0)) {
                ViewCompat.postInvalidateOnAnimation(this);
                state = 0;
            }
        }
    }



}
