/*
 * One-shot global layout listener for the more-filters panel. After the first layout pass it
 * unregisters itself and offsets the panel by a bottom margin of minus 66% of the screen width. It
 * then makes all three panels visible.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class FiltersMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SurroundingActivity activity;
    FiltersMoreLayoutListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before setLayoutParams stops the layout pass that the change
        // triggers from re-entering here.
        activity.view_filters_more.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Now layout has happened, the view must have been measured
        int newMarginH = (int)((double)activity.Sdm.widthPixels * 0.66);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.view_filters_more.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, newMarginH*-1);
        activity.view_filters_more.setLayoutParams(layoutParams);
        activity.view_filters_more.setVisibility(View.VISIBLE);
        activity.view_users.setVisibility(View.VISIBLE);
        activity.view_filters.setVisibility(View.VISIBLE);
    }
}
