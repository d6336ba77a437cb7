/*
 * Holds one child, measures it from its own layout params, and sizes itself to the child's scaled
 * height plus vertical margins. A tall child shrunk with scaleY therefore takes up only its drawn
 * height. onLayout then places the child at full measured height, centred on this view, so that
 * scaling about the child's centre lands inside these bounds. Only the first child is measured and
 * laid out; a missing or GONE child gets default measuring and no layout.
 */
package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LongImageCaptureLayout extends ViewGroup {

    public LongImageCaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childView;
        MarginLayoutParams marginLayoutParams;
        childView = getChildAt(0);
        if( (childView == null) || (childView.getVisibility() == GONE) ) {
            return;
        }
        marginLayoutParams = (MarginLayoutParams)(childView.getLayoutParams());
        // Spreads the child's extra height equally above and below, in this view's own
        // coordinates. With no margins, a 3000 px child at scaleY 0.5 makes this view 1500 px
        // tall, so shift is 750. The child then spans -750..2250, and scaling about its centre
        // draws it in 0..1500. An odd difference loses one pixel to integer division.
        int shift = (childView.getMeasuredHeight() - (b - t)) / 2;
        childView.layout(0, -shift, r - l, (b - t) + shift);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childView;
        MarginLayoutParams marginLayoutParams;
        int childWidthMeasureSpec = 0, childHeightMeasureSpec = 0;
        childView = getChildAt(0);
        if( (childView == null) || (childView.getVisibility() == GONE) ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            marginLayoutParams = (MarginLayoutParams) (childView.getLayoutParams());
            // For width, MATCH_PARENT takes the spec's size exactly whatever its mode,
            // WRAP_CONTENT lets the child choose freely, and a fixed value is used as it is.
            switch( marginLayoutParams.width ) {
                case ViewGroup.LayoutParams.MATCH_PARENT: {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
                    break;
                }
                case ViewGroup.LayoutParams.WRAP_CONTENT: {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    break;
                }
                default: {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(marginLayoutParams.width, MeasureSpec.EXACTLY);
                    break;
                }
            }
            switch( marginLayoutParams.height ) {
                case ViewGroup.LayoutParams.MATCH_PARENT: {
                    // The child's parent is this layout, so this reads the height set in this
                    // layout's previous measure pass, which is zero before the first pass.
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(((View) childView.getParent()).getMeasuredHeight(), MeasureSpec.EXACTLY);
                    break;
                }
                case ViewGroup.LayoutParams.WRAP_CONTENT: {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    break;
                }
                default: {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(marginLayoutParams.height, MeasureSpec.EXACTLY);
                    break;
                }
            }
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            final int width = childView.getMeasuredWidth() ;
            final int height = childView.getMeasuredHeight();

            // Width follows the spec and falls back to the minimum width when the spec is
            // unspecified. For height, a 3000 px child at scaleY 0.5 with 10 px top and bottom
            // margins asks for 1520. Under an AT_MOST limit below that, resolveSizeAndState clamps
            // the height and flags it too small, and the shift carries the child's height state
            // into the result.
            setMeasuredDimension(
                    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSizeAndState((int) (height * childView.getScaleY()) + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin, heightMeasureSpec, childView.getMeasuredState() << MEASURED_HEIGHT_STATE_SHIFT)
            );
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies only width and height, so any margins on the given params are dropped.
        return new MarginLayoutParams(p.width, p.height);
    }
}
