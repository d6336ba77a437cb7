/*
 * One-shot global layout listener for the filters panel. After the first layout pass it
 * unregisters itself and pushes the panel down with a bottom margin of minus 66% of the screen
 * width. It then makes the filters, more-filters and users panels visible.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class FiltersLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SurroundingActivity activity;
    FiltersLayoutListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering comes first because setLayoutParams below requests another layout pass,
        // which would otherwise call this listener again.
        activity.view_filters.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Now layout has happened, the view must have been measured
        int newMarginH = (int)((double)activity.Sdm.widthPixels * 0.66);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.view_filters.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, newMarginH*-1);
        activity.view_filters.setLayoutParams(layoutParams);
        activity.view_filters_more.setVisibility(View.VISIBLE);
        activity.view_users.setVisibility(View.VISIBLE);
        activity.view_filters.setVisibility(View.VISIBLE);
    }
}
