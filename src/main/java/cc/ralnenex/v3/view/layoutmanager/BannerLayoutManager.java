package cc.ralnenex.v3.view.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list layout for a banner. After every layout and scroll it calls doWithItem, where a
 * subclass restyles the shown items. itemWidth is the width of one item; mOrientationHelper
 * measures the list.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    protected OrientationHelper mOrientationHelper;
    protected int itemWidth;

    /**
     * LinearLayoutManager does not use the context for a given orientation.
     */
    public BannerLayoutManager() {
        super(null, HORIZONTAL, false);
        mOrientationHelper = OrientationHelper.createHorizontalHelper(this);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getChildCount() > 0) {
            itemWidth = getDecoratedMeasuredWidth(getChildAt(0));
        }
        doWithItem();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        doWithItem();
        return scrolled;
    }

    protected void doWithItem() {
    }
}
