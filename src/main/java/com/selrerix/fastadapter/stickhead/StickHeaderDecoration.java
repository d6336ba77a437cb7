/*
 * Draws group headers over a linear RecyclerView and reserves room for them. getItemOffsets adds
 * top space equal to the header height above every item whose group id differs from the one before
 * it. onDrawOver paints each group's header there, pins the first visible group's header to the
 * top and lets the next header push it up. When the FastAdapter shows its own header view,
 * positions shift down by one and the first position gets neither offset nor header. Header views
 * come from a HeaderViewCache keyed by group id.
 */
package com.selrerix.fastadapter.stickhead;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrerix.fastadapter.FastAdapter;

public class StickHeaderDecoration extends RecyclerView.ItemDecoration {


    private ShapeDrawable mDivider = new ShapeDrawable();
    HeaderViewCache mHeaderViewCache;
    HeadAdapter mHeadAdapter;
    boolean hasHeadView;

    public StickHeaderDecoration(int resourceId, HeadAdapter headAdapter, FastAdapter<?> adapter) {
        mDivider.getPaint().setColor(Color.BLUE);
        this.mHeadAdapter = headAdapter;
        // Read once here, so the decoration does not see a header view added to the adapter later.
        this.hasHeadView = adapter.hasHeadView();
        mHeaderViewCache = new HeaderViewCache(resourceId, mHeadAdapter, hasHeadView);
    }


    /**
     * 在view上面绘制,最后覆盖
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        Integer bottom = null;
        int childCount = parent.getChildCount();
        // The cast requires a LinearLayoutManager; child index plus the first visible position
        // gives each child's adapter position.
        LinearLayoutManager m = (LinearLayoutManager) parent.getLayoutManager();
        int position = m.findFirstVisibleItemPosition(); //获取屏幕显示的第一个item的position
        // Children are walked from bottom to top so that bottom holds the top of the header drawn
        // just below, which lets the next header push the current one up.
        for (int index = childCount - 1; index >= 0; index--) {
            View child = parent.getChildAt(index); //获取第index个item
            int pos = index + position;
            if (hasHeadView) {
                // Reaching the adapter's own header view stops drawing; headers for the children
                // below it are already painted.
                if (pos == 0) {
                    return;
                }
                pos = pos - 1;
            }
            // The first visible child always gets a header, which is what makes it stick.
            if (isHeadPosition(pos) || index == 0) { //index=0第一个可见的item,而不一定是真正第一个item
                // 获取分隔符处理view
                View headView = mHeaderViewCache.getHeader(parent,pos);

                // The height is valid because the cache already measured and laid out the view.
                int viewHeight = headView.getHeight();
                int top = 0;
                top = child.getTop();
                top = top - viewHeight;
                // Example: a header 60 high with the next group's header drawn at 40 gives top 40
                // - 60 = -20, so this header slides 20 pixels off the top; otherwise a negative
                // top is clamped to 0 to pin it.
                if (bottom != null && bottom.intValue() < viewHeight)
                    top = (bottom.intValue() - viewHeight);
                else if (top <  0) top = 0;
                c.save();

                c.translate(0, top);//将画布移动到此处进行绘制
                headView.draw(c);
                c.restore();//将画布还原之前的状态
                bottom = top;
            }
        }
    }

    /**
     * 判断当前的position是不是相应Group的第一个position
     */
    private boolean isHeadPosition(int position) {
        if (position == 0) return true;
        int curGroupId = mHeadAdapter.GetHeadId(position);
        int perGroupId = mHeadAdapter.GetHeadId(position - 1);
        return curGroupId != perGroupId;
    }

    /**
     * 为每个分组的第一个item预留头部高度
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // The adapter's header view gets no offset, and later positions become data indexes by
        // subtracting one.
        if (hasHeadView) {
            if (position == 0) return;
            position = position - 1;
        }
        if (isHeadPosition(position)) {
             View headView = mHeaderViewCache.getHeader(parent,position);
            int top = headView.getHeight();
            // Only top space is reserved, equal to the header's measured height.
            outRect.set(0, top, 0, 0);//为Divider预留位置
        }
    }
}
