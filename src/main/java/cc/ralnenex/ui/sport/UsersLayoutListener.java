/*
 * One-shot global layout listener for the users panel. After its first layout pass it unregisters
 * itself and shifts the panel with a bottom margin of minus 66% of the screen width. It then makes
 * the filters, more-filters and users panels visible.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class UsersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SurroundingActivity activity;
    UsersLayoutListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //不断检测view_users的是否加载完毕。当发现view可用时候，需要提前将其margin设定为负值。用displaysize*0.66
        activity.view_users.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Now layout has happened, the view must have been measured
        int newMarginH = (int)((double)activity.Sdm.widthPixels * 0.66);
        // A 1440 px wide screen gives 950 (950.4 truncated), so the bottom margin becomes -950.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.view_users.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, newMarginH*-1);
        activity.view_users.setLayoutParams(layoutParams);
        activity.view_filters_more.setVisibility(View.VISIBLE);
        activity.view_users.setVisibility(View.VISIBLE);
        activity.view_filters.setVisibility(View.VISIBLE);
    }
}
