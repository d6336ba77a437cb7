/*
 * Puts an equal right gap after every item except the last adapter item, so seven items of fixed
 * layout width fill the list's inner width.
 */
package cc.ralnenex.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int columns = 7;

    public SpaceItemDecoration() {}

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
        }
        else{
            int totalWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int itemWidth = view.getLayoutParams().width;
            // With a 700 px inner width and 90 px items, the gap is (700 - 630) / 6 = 11 px, and
            // the remainder is dropped.
            outRect.right = (totalWidth - itemWidth * columns) / (columns - 1);
        }
    }
}
