/*
 * Header view that holds an inflated headview_teamlist container pinned to its bottom edge, with
 * the container's height driven through setVisiableHeight. The container starts at zero height
 * and, once a height is set, is never shown shorter than the dp11 dimension.
 */
package cc.ralnenex.v3.activity.team;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class TeamHeadView extends LinearLayout {

    private LinearLayout mContainer;

    /**
     * Minimum height that setVisiableHeight allows, read in pixels from the dp11 dimension.
     */
    private int showHeadHeight;


    public TeamHeadView(Context context) {
        super(context);
        initView(context);
    }

    public TeamHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // 初始情况，设置下拉刷新view高度为0
        showHeadHeight = (int)context.getResources().getDimension(R.dimen.dp11);


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0);

        mContainer = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.headview_teamlist,null);
       //将mContainer放置在本视图中
       addView(mContainer, lp);
        //利用setGravity将mContainer显示在屏幕下方
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Values below showHeadHeight are raised to it, e.g. 0 becomes the dp11 size. Larger values
     * apply unchanged.
     */
    public void setVisiableHeight(int height) {
        if (height < showHeadHeight) {
            height = showHeadHeight;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * Returns the container's laid-out height, which only reflects a setVisiableHeight call after
     * the next layout pass.
     */
    public int getVisiableHeight() {
        return mContainer.getHeight();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
