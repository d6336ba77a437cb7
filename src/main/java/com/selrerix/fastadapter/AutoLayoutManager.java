package com.selrerix.fastadapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

/**
 * Linear layout manager that, under an AT_MOST spec along its orientation, sizes itself from one
 * measured child instead of the default measure pass.
 */
public class AutoLayoutManager extends LinearLayoutManager {

    public AutoLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the layout pass is printed and swallowed, so that
        // layout pass is dropped instead of crashing the app.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if(getOrientation()==LinearLayoutManager.VERTICAL){

            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) {
                // Height wrap_content was set
                if(state.getItemCount()<=0){
                    // When state.getItemCount() is zero or less, the height collapses to 0 and the given
                    // width is kept.
                    setMeasuredDimension(MeasureSpec.getSize(widthSpec), 0);
                    return;
                }

                // Manually inflate next adapter element (only works if all elements have same height)
                // We need to set childWidthSpec here with given widthSpec change in width between items doesn't break generated view
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    view.measure(getChildMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.getMode(widthSpec), getPaddingLeft() + getPaddingRight(), lp.width, canScrollHorizontally()),
                            getChildMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.getMode(heightSpec), getPaddingTop() + getPaddingBottom(), lp.height, canScrollVertically()));
                    // Every item is taken to match the first one. For example, a 48px child with
                    // state.getItemCount() of 5 and a 200px limit gives min(200, 240) = 200.
                    int measuredHeight = Math.min(MeasureSpec.getSize(heightSpec), view.getMeasuredHeight() * state.getItemCount());
                    // Measuring current view with min of fixed height or calculated one
                    setMeasuredDimension(MeasureSpec.getSize(widthSpec), measuredHeight);

                    return;
                }
            }

        }else if(getOrientation()==LinearLayoutManager.HORIZONTAL){
            if (MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
                // Width wrap_content was set
                if(state.getItemCount()<=0){
                    setMeasuredDimension( 0,MeasureSpec.getSize(heightSpec));
                    return;
                }

                // Manually inflate next adapter element (only works if all elements have same width)
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    view.measure(getChildMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.getMode(widthSpec), getPaddingLeft() + getPaddingRight(), lp.width, canScrollHorizontally()),
                            getChildMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.getMode(heightSpec), getPaddingTop() + getPaddingBottom(), lp.height, canScrollVertically()));
                    int measuredWidth = Math.min(MeasureSpec.getSize(widthSpec), view.getMeasuredWidth() * state.getItemCount());
                    // Measuring current view with min of fixed width or calculated one
                    setMeasuredDimension(measuredWidth,MeasureSpec.getSize(heightSpec));

                    return;
                }
            }
        }

        // Reached for EXACTLY or UNSPECIFIED specs, or when recycler.getViewForPosition(0) gave null, so default
        // measuring applies.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }


}
