package cc.ralnenex.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the praise row's seven fixed-width cells across the parent: every cell but the last gets the gap on its right.
 */
public class PraiseRecycleViewDecoration extends RecyclerView.ItemDecoration {
    private int columns = 7;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 0;
        } else {
            int totalWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int itemWidth = view.getLayoutParams().width;
            outRect.right = Math.max(0, (totalWidth - itemWidth * columns) / (columns - 1));
        }
    }
}
