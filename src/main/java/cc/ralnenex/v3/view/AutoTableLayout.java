/*
 * Arranges child views in a grid with a fixed number of columns and equal-size cells, filled row
 * by row. onMeasure measures each visible child without limits, sizes the group to the largest
 * child and stores the child count. onLayout uses that count to split its bounds into cells and
 * place each child. Children come from the adapter given to setGridAdapter. setOnItemClickListener
 * attaches listeners to children that already exist, so it only takes effect after the adapter has
 * added them.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class AutoTableLayout extends ViewGroup {
    
    //日志的TAG
    private final String TAG = "MyGridLayout";
    /**
     * Gap in pixels between neighbouring cells. In layout it is also added above the first row.
     */
    int margin = 5;//格子与格子之间的间距
    
    int colums = 2;//几列grid
    
    GridAdatper adapter;
    
	public AutoTableLayout(Context context) {
        this(context, null);
    }

    public AutoTableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.AutoTableLayout);
            // Attributes are read by index: index 1 is the column count and index 0 is the margin.
            // Both default to 2 when unset, so an inflated view gets margin 2 rather than 5.
            colums = a.getInteger(1, 2);
            margin = a.getInteger(0, 2);
            a.recycle();
        }
    }

    @Override

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        // Uses the count stored by onMeasure, so a measure pass must come before layout.
        int count = this.count;
        int xCount = colums;
        int b1 = count % xCount;
        int b2 = count / xCount;
        // Row count rounds up. For example, 5 children in 2 columns gives b2=2 and b1=1, so there
        // are 3 rows.
        int yCount = b1 == 0 ? b2 : b2 + 1;
        // Returning here also avoids dividing by a zero row count below.
        if (count == 0)
            return;
        int margin = this.margin;
        // For example, width 300, 2 columns and margin 5 give (300-5)/2 = 147.
        int item_width = (width - (xCount - 1) * margin) / xCount;
        // One margin per row is subtracted, covering the top gap plus the gaps between rows. For
        // example, height 200 with 3 rows and margin 5 gives (200-15)/3 = 61.
        int item_height = (height - (yCount - 0) * margin) / yCount;
        int y = margin;
        for (int i = 0; i < yCount; i++) {
            for (int j = 0; j < this.colums; j++) {
                int index = i * this.colums + j;
                final View view = getChildAt(index);
                // A partly filled last row ends layout at the first missing index.
                if (view == null) {
                    return;
                }
                // There is no left margin. For example, column 1 starts at 147+5 = 152.
                int x = j * item_width + this.margin * j;
                // A child is remeasured to the exact cell size only when its measured size differs
                // from it.
                if ((item_width != view.getMeasuredWidth())
                        || (item_height != view.getMeasuredHeight())) {
                    int newWidthSpec = MeasureSpec.makeMeasureSpec(item_width,
                            MeasureSpec.EXACTLY);
                    int newHeightSpec = MeasureSpec.makeMeasureSpec(item_height,
                            MeasureSpec.EXACTLY);
                    view.measure(newWidthSpec, newHeightSpec);
                }
                view.layout(x, y, x + item_width, y + item_height);
            }
            y += item_height + this.margin;
        }
    }

    //测量
    private int mMaxChildWidth = 0;

    private int mMaxChildHeight = 0;

    int count = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMaxChildWidth = 0;
        mMaxChildHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children get the parent's size only as a hint, so they report their natural size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize,
                MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize,
                MeasureSpec.UNSPECIFIED);
        this.count = getChildCount();
        if (this.count == 0) {
            super.onMeasure(childWidthSpec, childHeightSpec);
            return;
        }
        for (int i = 0; i < this.count; i++) {
            View child = getChildAt(i);
            // GONE children are left out of the maximum but still counted, so they still take a
            // cell in layout.
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            mMaxChildWidth = Math.max(mMaxChildWidth,
                    child.getMeasuredWidth());
            mMaxChildHeight = Math.max(mMaxChildHeight,
                    child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(mMaxChildWidth, widthMeasureSpec),
                resolveSize(mMaxChildHeight, heightMeasureSpec) );
    }

    public void setGridAdapter(GridAdatper adapter){
        this.adapter = adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.AutoTableLayout_1) + i);
            // Each call appends the adapter's views after any children already present.
            this.addView(adapter.getView(i));
        }
    }

    /**
     * 描述：gridview中的item的点击事件接口.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, final int index);
    }

    public void setOnItemClickListener(OnItemClickListener click){
        if(null == adapter){ return; }
        for(int i = 0; i<adapter.getCount();i++) {
            final int Id = i;
            View view = this.getChildAt(i);
            // The listener receives the child view and its position in adapter order.
            view.setOnClickListener((v)->{ click.onItemClick(view,Id); });
        }
    }


    /**
     * 描述：gridview的适配器接口.
     */
    public interface GridAdatper {
        /**
         * 获得item的个数.
         * @return int item的个数
         */
        public int getCount();
        /**
         * 新建gridview的item布局.
         * @param index 第几个item
         * @return View 用于显示grid中的一个view
         */
        public View getView(final int index);
    }

}
