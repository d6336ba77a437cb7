/*
 * Adds one fixed gap, set in the constructor, below and to the right of each RecyclerView item.
 */
package cc.ralnenex.v3.activity.collection.item;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Left and top are not written, so adjacent items are separated by a single gap rather
        // than two.
        outRect.bottom = outRect.right = space;
    }
}
