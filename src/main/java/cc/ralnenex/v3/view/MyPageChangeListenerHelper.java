/*
 * Reports which RecyclerView page a SnapHelper has settled on. At each scroll-state change, it
 * asks the SnapHelper for the view it would snap to; once scrolling is idle and that view's
 * adapter position differs from the last one reported, it calls onPageSelected and keeps the
 * position for getCurrentPosition.
 */
package cc.ralnenex.v3.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class MyPageChangeListenerHelper extends RecyclerView.OnScrollListener {

    // 定位helper, 在用户松开时, 定位到最近的item
    private SnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;
    private int mPosition = 0;
    /**
     * Starting at -1 makes the first idle report fire even when the page is position 0.
     */
    private int oldPosition = -1;

    public MyPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener onPageChangeListener) {
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = snapHelper.findSnapView(layoutManager);
        // When there is no snap view, for example with an empty list, the position falls back to
        // 0.
        int position = 0;

        if(view != null){
            position = layoutManager.getPosition(view);
        }
        if(onPageChangeListener != null && newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != position){
            oldPosition = position;
            mPosition = position;
            onPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Returns 0 until the first page change has been reported.
     */
    public int getCurrentPosition(){
        return mPosition;
    }

    public interface OnPageChangeListener{
        void onPageSelected(int position);
    }
}
