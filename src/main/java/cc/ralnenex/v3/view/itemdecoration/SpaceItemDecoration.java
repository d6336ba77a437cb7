/*
 * Spaces a two-column grid: at construction it takes the screen width, removes the 10 dp margin on
 * each side and keeps the pixel remainder left after the rest is split evenly into columns, and
 * each item's horizontal offsets are then chosen from its column.
 */
package cc.ralnenex.v3.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int SPAN_COUNT = 2;//一行显示的条目数
    //最左和最右边的边距 (dp)
    private static final int ITEM_EDGE_PADDING = 10;
    private int space;//屏幕宽度按列平分后剩余的宽度（px）

    public SpaceItemDecoration() {
        int spacePading = ITEM_EDGE_PADDING;
        int screenWidth = ScreenUtils.getScreenWidth();
        // For example, 1081 px wide at density 3 gives (1081 - 60) / 2 * 2 = 1020, so space is 61.
        space = screenWidth - ((screenWidth - ConvertUtils.dp2px(spacePading * 2)) / SPAN_COUNT * SPAN_COUNT);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取该itemView在RecyclerView的Position
        int itemPosition = parent.getChildAdapterPosition(view);
        int normalSpace = space / 2;

        int column = itemPosition % SPAN_COUNT;
        outRect.bottom = 0;
        if (column == 0) { //第一列
            outRect.left = ConvertUtils.dp2px(ITEM_EDGE_PADDING);
            outRect.right = ConvertUtils.dp2px(ITEM_EDGE_PADDING + 5);
        } else if (column == 1) {//第二列
            outRect.right = ConvertUtils.dp2px(ITEM_EDGE_PADDING);
            // With space 61, normalSpace is 30 and dp2px(10) is 30, so left becomes 0; a smaller
            // space makes it negative.
            outRect.left = normalSpace - outRect.right;
        } else {
            outRect.left = normalSpace / 2;
            outRect.right = normalSpace / 2;
        }
    }

}
