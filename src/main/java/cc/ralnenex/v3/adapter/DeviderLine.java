/*
 * Draws divider bars between RecyclerView items, on top of their content, with thickness from
 * setSize and colour from setColor. In the default vertical mode each bar spans the list's inner
 * width just below an item. In horizontal mode it spans the inner height just right of an item.
 */
package cc.ralnenex.v3.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DeviderLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Paint paint;
    /**
     * Starts at 0, which gives zero-thickness rects, so nothing shows until setSize is called.
     */
    private int size;
    private int orientation;
    /**
     * Drawing uses only the paint's colour, and a new Paint defaults to black.
     */
    private int color;

    public DeviderLine() {
        this(VERTICAL);
    }

    public DeviderLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // A vertical list needs horizontal bars between rows, which is why the method names are
        // crossed.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }

    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin. For example, bottom 200, margin 8
            // and size 2 give a rect from 208 to 210.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
