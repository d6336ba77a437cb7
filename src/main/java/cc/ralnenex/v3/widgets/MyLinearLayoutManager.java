package cc.ralnenex.v3.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可以禁止滚动的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
     /**
      * When false, both scroll directions report no scrolling, so the list stops responding to
      * drags.
      */
     private boolean canScroll = true;


    public MyLinearLayoutManager(Context context) {
        super(context);


    }

    @Override
    public boolean canScrollHorizontally() {
        // While scrolling is enabled the parent decides by orientation, so a vertical list still
        // returns false here.
        if (canScroll) {
            return super.canScrollHorizontally();
        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollVertically() {
        if (canScroll) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

}
