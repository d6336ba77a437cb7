/*
 * Spaces a two-column report grid: every item gets a 20 dp top gap, the outer edges get 15 dp and
 * each side of the middle gets 16 dp, so the columns sit 32 dp apart.
 */
package cc.ralnenex.v3.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class SpaceItemDecorationReport extends RecyclerView.ItemDecoration {

    private static final int ITEM_EDGE_PADDING = 15;//最左和最右边的边距
    private static final int ITEM_COLUMN_PADDING = 1;//item间边距
    public static final int SPAN_COUNT = 2;//一行显示的条目数

    private int space;

    public SpaceItemDecorationReport() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The screen width minus 40 dp is rounded down to a multiple of the column count, and
        // space holds what is left over; for example 1080 px at density 3 gives 1080 - 960 = 120.
        space = screenWidth - ((screenWidth - ConvertUtils.dp2px(40f)) / SPAN_COUNT * SPAN_COUNT);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取该itemView在RecyclerView的Position
        int itemPosition = parent.getChildAdapterPosition(view);

        int normalSpace = space / 2;

        // Even adapter positions fall in the left column and odd ones in the right, while a
        // position of -1 gives -1 and takes the right-column branch.
        int column = itemPosition % SPAN_COUNT;
        outRect.top = ConvertUtils.dp2px(20f);
        outRect.bottom = 0;
        if (column == 0) { //第一列
            outRect.left = ConvertUtils.dp2px(ITEM_EDGE_PADDING);
            outRect.right = ConvertUtils.dp2px(ITEM_EDGE_PADDING + ITEM_COLUMN_PADDING);
        } else {
            outRect.left = ConvertUtils.dp2px(ITEM_EDGE_PADDING + ITEM_COLUMN_PADDING);
            outRect.right = ConvertUtils.dp2px(ITEM_EDGE_PADDING);
        }
    }

}
