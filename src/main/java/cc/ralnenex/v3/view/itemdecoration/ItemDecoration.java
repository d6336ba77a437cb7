/*
 * Gives every RecyclerView item the same right-hand gap, set once in dp through the constructor
 * and turned into pixels each time offsets are asked for.
 */
package cc.ralnenex.v3.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomPadding = 0;   //右边距 (dp)

    public ItemDecoration(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    /*
     * @Description 获取Item的偏移量. 给每个item设置right
     * */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the right side is set; for example 8 dp becomes 24 px at density 3.
        outRect.right=ConvertUtils.dp2px(bottomPadding);
    }
}
