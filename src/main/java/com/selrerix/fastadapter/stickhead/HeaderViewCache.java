/*
 * Builds and keeps one measured header view per group id, so sticky headers are not inflated on
 * every draw. getHeader asks the HeadAdapter for the position's id and returns the cached view if
 * there is one. Otherwise it inflates resourceId, binds it through convert, measures and lays it
 * out, and stores it. Binding runs only for the first position seen with an id, so invalidate must
 * be called after header data changes to rebuild the views.
 */
package com.selrerix.fastadapter.stickhead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewCache implements HeaderProvider {

    private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();
    HeadAdapter mHeadAdapter;
    int resourceId;
    boolean hasHeadView;
    public HeaderViewCache(int resourceId, HeadAdapter mHeadAdapter, boolean hasHeadView) {
        // 构造方法
        this.resourceId = resourceId;
        this.mHeadAdapter = mHeadAdapter;
        this.hasHeadView = hasHeadView;
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view= LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {};
    }


    @Override
    public View getHeader(RecyclerView parent, int position){
        // The int group id is widened to the long key the sparse array uses.
        final long key = mHeadAdapter.GetHeadId(position);
        View headerView = mHeaderViews.get(key);

        if (headerView == null) {
            RecyclerView.ViewHolder holder = onCreateHeaderViewHolder(parent);
            mHeadAdapter.convert(holder,position);
            headerView = holder.itemView;
            // Default layout params to WRAP_CONTENT
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // The header is measured against the parent: the width is exact and the height
            // unbounded, so it keeps its natural height.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.getWidth(), View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                    parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            // Padding is subtracted: with a parent 1080 wide, 16 padding on each side and a
            // WRAP_CONTENT width, the header may be at most 1048 wide.
            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // The view is never attached to a window, so it is laid out by hand at the origin;
            // getHeight and draw rely on this.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            mHeaderViews.put(key, headerView);
        }
        return headerView;
    }

    @Override
    public void invalidate() {
        mHeaderViews.clear();
    }
}
