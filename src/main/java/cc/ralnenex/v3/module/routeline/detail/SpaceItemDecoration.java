/*
 * Adds a right-hand gap to each RecyclerView item except the one at adapter position 3.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.utils.DensityUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * The gap is in pixels. The default converts 6.67dp once per instance, and the int constructor
     * takes pixels directly.
     */
    private int space = DensityUtil.dip2px(6.67f);

    public SpaceItemDecoration(){}

    public SpaceItemDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // right spacing for every item except the one at position 3
        if(parent.getChildPosition(view)!=3){
            outRect.right = space;
        }
    }
}
