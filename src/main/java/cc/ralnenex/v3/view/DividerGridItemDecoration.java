/*
 * Sets up the spacing and divider lines for grid-style RecyclerViews. getItemOffsets reserves
 * dividerSize pixels to the right of and below each item, leaving them out on the last column and
 * last row. It also reserves a taller band of specialDividerSize around insertSpecialIndex, and
 * above positions 0 and 1 when hasUnusable is set and hasUsable is not. onDraw then paints
 * ordinary lines with mDivider and the band with specialDivider, a bitmap snapshot of an inflated
 * layout that init makes in every constructor. The flags and insertSpecialIndex are read afresh on
 * every offset and draw pass.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    /**
     * Theme attribute that the one-argument constructor reads; getDrawable(0) indexes into this
     * array.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider};

    /**
     * Drawable for the ordinary lines; its bounds are reset before every draw call.
     */
    private Drawable mDivider;
    /**
     * Thickness in pixels of both the reserved space and the drawn lines.
     */
    private int dividerSize = 1;
    /**
     * Height in pixels of the special band, 32dp converted by DensityUtil.
     */
    private int specialDividerSize = DensityUtil.dip2px(32);
    private Drawable specialDivider;
    /**
     * With the default of -100, onDraw looks for position -101 and getItemOffsets for -101 or
     * -100, so no adapter position matches and no band appears.
     */
    private int insertSpecialIndex = -100;
    /**
     * When hasUnusable is set and this is not, positions 0 and 1 get a band above them and the
     * first attached child has the band drawn over it.
     */
    private boolean hasUsable = true;

    public boolean isHasUsable() {
        return hasUsable;
    }

    public void setHasUsable(boolean hasUsable) {
        this.hasUsable = hasUsable;
    }

    public boolean isHasUnusable() {
        return hasUnusable;
    }

    public void setHasUnusable(boolean hasUnusable) {
        this.hasUnusable = hasUnusable;
    }

    /**
     * Gates all special-band handling: when false, getItemOffsets uses only dividerSize and
     * drawSpecialHorizontal draws only ordinary lines.
     */
    private boolean hasUnusable = true;

    public int getInsertSpecialIndex() {
        return insertSpecialIndex;
    }

    public void setInsertSpecialIndex(int insertSpecialIndex) {
        this.insertSpecialIndex = insertSpecialIndex;
    }

    /**
     * 默认分割线：使用主题的 listDivider
     *
     * @param context
     */
    public DividerGridItemDecoration(Context context) {
        // The TypedArray is recycled right after reading, so it cannot be touched afterwards.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        init(context);
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param drawableId Drawable的ID
     */
    public DividerGridItemDecoration(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        init(context);
    }

    /**
     * 自定义分隔线
     *
     * @param context
     * @param drawableId    Drawable 的ID
     * @param dividerHeight 分割线高度
     */
    public DividerGridItemDecoration(Context context, int drawableId, int dividerHeight) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        dividerSize = dividerHeight;
        init(context);
    }

    /**
     * Builds the band drawable by laying the layout out off-screen at screen width by
     * specialDividerSize and copying its drawing cache into a bitmap.
     */
    private void init(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.divider_mymedal, null);
        LinearLayout rlMain = (LinearLayout) view.findViewById(R.id.rlMain);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlMain.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenW();
        rlMain.setLayoutParams(layoutParams);
        // UNSPECIFIED specs let the view measure freely; the explicit layout call that follows
        // fixes the final bounds that the snapshot uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, DensityUtil.getScreenW(), specialDividerSize);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        // Bounds are set explicitly before every draw, so the drawable is stretched to screen
        // width by specialDividerSize wherever it is drawn.
        specialDivider = new BitmapDrawable(null, bitmap);
    }

    /**
     * drawSpecialHorizontal paints the ordinary bottom lines as well as the band, so no separate
     * horizontal pass runs here.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Passing index - 1 puts the band below the row before insertSpecialIndex. The index
        // compared there is each attached child's adapter position. Horizontal lines
        // go first, so vertical lines are painted over them.
        drawSpecialHorizontal(c, parent, insertSpecialIndex - 1);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager; the isLast checks use spanCount only inside their
        // grid branches, so -1 never reaches a modulo.
        int spanCount = -1;
        // 列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }


        return spanCount;
    }

    /**
     * 绘制横向分割线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * 绘制横向分割线
     */
    public void drawSpecialHorizontal(Canvas c, RecyclerView parent, int special1StartIndex) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            if (hasUnusable && special1StartIndex == parent.getChildAdapterPosition(child)) {
                int right = DensityUtil.getScreenW();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + specialDividerSize;
                specialDivider.setBounds(0, top, right, bottom);
                specialDivider.draw(c);
            } else if (hasUnusable && (parent.getChildAdapterPosition(child) == special1StartIndex + 1)) {
                continue;
            } else if (hasUnusable && !hasUsable && i == 0) {
                int right = DensityUtil.getScreenW();
                final int bottom = child.getTop() - params.topMargin;
                final int top = bottom - specialDividerSize;
                specialDivider.setBounds(0, top, right, bottom);
                specialDivider.draw(c);
            } else {
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin
                        + dividerSize;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

        }
    }

    /**
     * 绘制纵向分割线
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // One item per span is counted here: with 3 spans, positions 2, 5 and 8 are the last
            // column.
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount1 = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (spanCount1 == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // Start of the last column: with 7 items and 3 spans only position 6 counts, and
                // with 6 items positions 3 to 5 do.
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Start of the last row: with 7 items and 2 spans only position 6 counts, and with 8
            // items positions 6 and 7 do.
            childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
            if (pos >= childCount)//last row
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
                if (pos >= childCount)//last row
                    return true;
            } else {
                // In horizontal staggered grids rows run along spans, so with 3 spans positions 2,
                // 5 and 8 end a row.
                if ((pos + 1) % spanCount == 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * outRect holds left, top, right, bottom. Example with 2 spans, 6 items and dividerSize 1: the
     * last row starts at 6 - 2 = 4, so position 4 gets (0,0,1,0) and position 5, also last column,
     * gets (0,0,0,0). Position 1 is last column only and gets (0,0,0,1), or
     * (0,specialDividerSize,0,1) when only hasUnusable is set.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // Uses the adapter's total count, not the attached children, so the last row is found even
        // when it is off screen.
        int childCount = parent.getAdapter().getItemCount();

        if (isLastRaw(parent, itemPosition, spanCount, childCount))//如果是最后一行，则不需要绘制底部
        {
            // The last row's last-column item gets no right space either.
            int right = isLastColum(parent, itemPosition, spanCount, childCount) ? 0 : dividerSize;
            // Top band space is added here only when hasUnusable is set and hasUsable is not,
            // matching the band that drawSpecialHorizontal paints above the first child.
            if (itemPosition == 0 || itemPosition == 1) {
                if (hasUsable || !hasUnusable) {
                    outRect.set(0, 0, right, 0);
                } else {
                    outRect.set(0, specialDividerSize, right, 0);
                }
            } else {
                outRect.set(0, 0, right, 0);
            }
        } else if (isLastColum(parent, itemPosition, spanCount, childCount))//如果是最后一列，则不需要绘制右边
        {
            if (itemPosition == 0 || itemPosition == 1) {
                if (hasUsable || !hasUnusable) {
                    outRect.set(0, 0, 0, dividerSize);
                } else {
                    outRect.set(0, specialDividerSize, 0, dividerSize);
                }
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {
            if (hasUnusable) {
                // Both positions around the band reserve its full height below them, matching the
                // band drawn under insertSpecialIndex - 1.
                if (itemPosition == insertSpecialIndex - 1 || itemPosition == insertSpecialIndex) {
                    outRect.set(0, 0, dividerSize, specialDividerSize);
                } else {
                    if (itemPosition == 0 || itemPosition == 1) {
                        if (hasUsable) {
                            outRect.set(0, 0, dividerSize, dividerSize);
                        } else {
                            outRect.set(0, specialDividerSize, dividerSize, dividerSize);
                        }
                    } else {
                        outRect.set(0, 0, dividerSize, dividerSize);

                    }
                }
            } else {
                outRect.set(0, 0, dividerSize, dividerSize);
            }
        }
    }
}
