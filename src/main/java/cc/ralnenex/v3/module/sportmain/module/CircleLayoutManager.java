/*
 * Places RecyclerView items on a circle: each position has a base angle of position ×
 * intervalAngle, a shared scroll angle offsetRotate is added to it, and the view is rotated and
 * positioned by that sum. Horizontal scroll pixels become degrees through DISTANCE_RATIO, and the
 * offset is clamped so it runs from 0 down to the angle that centres the last item. After each
 * scroll step, items leaving the ±110° window are recycled and items entering it are added.
 * getOffsetCenterView turns the angle between a position and 0° back into pixels for the view to
 * scroll by.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import cc.ralnenex.utils.ScreenUtils;

public class CircleLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels per degree. It is static, so setHorizion on any instance changes it for all
     * instances.
     */
    private static float DISTANCE_RATIO = 10f;
    private static int SCROLL_LEFT = 0x0001;
    private static int SCROLL_RIGHT = 0x0002;
    private Context mContext;
    /**
     * Positions that currently have a laid-out view, so the adding pass in layoutItems does not
     * add one twice.
     */
    private SparseBooleanArray itemAttached = new SparseBooleanArray();
    private SparseArray<Float> itemsRotate = new SparseArray<>();
    private int radius = 700;
    private float firstChildRotate = 0;
    /**
     * Items stay only while their angle is inside this inclusive window; with 110° spacing at most
     * three are shown.
     */
    private int minRemoveDegree = -110;
    private int maxRemoveDegree = 110;
    /**
     * Item间隔角度
     * setHorizion(true):10
     * 否则:110
     */
    private int intervalAngle = 110;
    /**
     * 滑动产生的角度（顺时针为正）
     */
    private float offsetRotate = 0;
    /**
     * Static, so setScrollEnabled on any instance affects every CircleLayoutManager.
     */
    public static boolean isScrollEnabled = true;
    private boolean tempScrollEnable = true;
    PositionListner positionListner;
    public CircleLayoutManager(Context context) {
        mContext = context;
    }

    /**
     * Direction for LinearSmoothScroller: -1 when the target lies before the first child,
     * otherwise 1; null when there are no children.
     */
    private PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = getPosition(getChildAt(0));
        final int direction = targetPosition < firstChildPos ? -1 : 1;
        return new PointF(direction, 0);
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutItems(recycler, state, SCROLL_RIGHT);
    }

    /**
     * Layout item
     *
     * @param recycler  RecyclerView.Recycler
     * @param state     RecyclerView.State
     * @param direction direction must is {@link #SCROLL_RIGHT} or {@link #SCROLL_LEFT}
     */
    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (state.isPreLayout()) return;
        // Walks from the last child so that removals do not shift the indices still to visit; kept
        // children are moved to their new angle.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View scrap = getChildAt(i);
            int position = getPosition(scrap);
            boolean isVisible = isViewInVisiblePosition(position);
            if (!isVisible) {
                itemAttached.put(position, false);
                removeAndRecycleView(scrap, recycler);
            } else {
                measureAndAddView(scrap, position);
            }
        }


        // Adds visible positions that have no view yet; scrolling left inserts at child index 0,
        // otherwise the view is appended.
        for (int i = 0; i < getItemCount(); i++) {
            if (isViewInVisiblePosition(i)) {
                if (itemAttached.get(i)) continue;
                final View scrap = recycler.getViewForPosition(i);
                if (direction == SCROLL_LEFT) {
                    addView(scrap, 0);
                } else {
                    addView(scrap);
                }
                measureAndAddView(scrap, i);
            }
        }
    }

    public void measureAndAddView(View view, int position) {
        measureChildWithMargins(view, 0, 0);
        int viewW = getDecoratedMeasuredWidth(view);
        int viewH = getDecoratedMeasuredHeight(view);
        float childRotate = itemsRotate.get(position) + offsetRotate;
        // x is the offset from the horizontal centre and y is measured from the top: radius 700 at
        // 30° gives 350 px right of centre and a top of 700 - 606 = 93; at 0° the item sits
        // top-centre.
        int l = getWidth() / 2 + calLeftToCenter(childRotate) - viewW / 2;
        int t = calTopPosition(childRotate);

        //layout item view
        view.setRotation(childRotate);
        layoutDecorated(view, l, t, l + viewW, t + viewH);
        itemAttached.put(position, true);
    }

    /**
     * 判断item是否在可视位置
     *
     * @param position position
     */
    protected boolean isViewInVisiblePosition(int position) {
        return itemsRotate.get(position) + offsetRotate <= maxRemoveDegree && itemsRotate.get(position) + offsetRotate >= minRemoveDegree;
    }

    /**
     * Offset that puts the last item at 0°; 4 items at 110° give -330.
     */
    private float getMaxOffsetDegree() {
        return -((getItemCount() - 1) * intervalAngle);
    }

    /**
     * Clamps offsetRotate into [getMaxOffsetDegree(), 0].
     */
    private void fixRotateOffset() {
        if (offsetRotate > 0) {
            offsetRotate = 0;
        }

        if (offsetRotate < getMaxOffsetDegree()) {
            offsetRotate = getMaxOffsetDegree();
        }
    }

    int calLeftToCenter(float childRotate) {
        double hd = Math.toRadians(childRotate);
        return (int) (radius * Math.sin(hd));
    }

    int calTopPosition(float childRotate) {
        double hd = Math.toRadians(childRotate);
        return (int) (radius - radius * Math.cos(hd));
    }

    public CircleLayoutManager setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public int getCurrentPosition() {
        // Float division, then rounding: offsetRotate -160 with 110° spacing gives 1.45, so
        // position 1.
        return Math.round(-offsetRotate / intervalAngle);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Base angles are rebuilt on every layout, but offsetRotate is kept (clamped to the new
        // item count), so the scroll position survives a relayout. Every item is marked
        // unattached so that all visible ones are laid out again.
        detachAndScrapAttachedViews(recycler);
        float startRotate = firstChildRotate;
        for (int i = 0; i < getItemCount(); i++) {
            itemsRotate.put(i, startRotate);
            itemAttached.put(i, false);
            startRotate += intervalAngle;
        }
        fixRotateOffset();
        layoutItems(recycler, state);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public boolean getScrollEnabled() {
        return this.isScrollEnabled;
    }

    //设置是否可以滑动
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        //通过重写返回最后一个滑动到的View的方向向量
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CircleLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        int realOffset = dx;
        // dx pixels become dx/DISTANCE_RATIO degrees. Past either end, only the pixels that reach
        // the limit are consumed: offsetRotate -5, dx -100 and ratio 10 would give +5°, so
        // realOffset becomes -50, the offset lands on 0, and -50 is returned as consumed.
        float willScrolledRotate = offsetRotate - dx / DISTANCE_RATIO;
        //考虑滚动偏移的问题，如果当前最顶上Item的角度大于需要移除的角度,则直接进行偏移量的矫正，不进行旋转角度的变更
        if (willScrolledRotate > 0) {
            realOffset = (int) (offsetRotate * DISTANCE_RATIO);
        } else if (willScrolledRotate < getMaxOffsetDegree()) {
            realOffset = (int) ((offsetRotate - getMaxOffsetDegree()) * DISTANCE_RATIO);
        }

        //实际要滑动的距离
        offsetRotate -= realOffset / DISTANCE_RATIO;

        //根据dx的正负判断方向，从而在左边添加View或者右边添加View
        if (positionListner != null) {
            // Called on every step, even when the rounded position is unchanged.
            positionListner.onChange(getCurrentPosition());
        }
        if (dx < 0) {
            layoutItems(recycler, state, SCROLL_LEFT);
        } else {
            layoutItems(recycler, state, SCROLL_RIGHT);
        }

        return realOffset;
    }

    /**
     * 滑动到某一位置
     *
     * @param position   要滑动到的位置
     */
    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }

        // This puts position at 0°. For example, position 2 at 110° spacing gives -220.
        float mTargetRotate = -position * intervalAngle;
        if (mTargetRotate == offsetRotate) return;
        offsetRotate = mTargetRotate;
        fixRotateOffset();
        requestLayout();
    }

    public int getOffsetCenterView(int position) {
        // Pixels to scroll so that the position reaches 0°: position 1, offsetRotate -160, spacing
        // 110 and ratio 10 give -500, and scrolling by -500 adds 50° to reach -110.
        return (int) ((position * intervalAngle + offsetRotate) * DISTANCE_RATIO);
    }

    /**
     * 获取到当前位于中间位置的View需要滑动的距离
     * （将位置设置到置中位置，角度offset根据偏移量和当前位置决定）
     */
    public int getOffsetCenterView() {
        int currentPosition = getCurrentPosition();
        return getOffsetCenterView(currentPosition);
    }

    public void setHorizion(boolean flag) {
        if (flag) {
            // Two spacing and ratio pairs: 10° × 200 = 2000 px per item, or 110° × 10 = 1100 px
            // per item. The ±110° window is unchanged, so 10° spacing can show up to 23 items.
            // Base angles take the new spacing at the next onLayoutChildren.
            radius = (int) (ScreenUtils.getScreenWidth() * 10 / 1080f * 1771f / 2f);
            intervalAngle = 10;
            DISTANCE_RATIO = 200f;
        } else {
            radius = (int) (ScreenUtils.getScreenWidth() / 1080f * 1771f / 2f);
            intervalAngle = 110;
            DISTANCE_RATIO = 10f;
        }
    }

    public void setPositionListner(PositionListner positionListner) {
        this.positionListner = positionListner;
    }

    public interface PositionListner{
        void onChange(int position);
    }
}
