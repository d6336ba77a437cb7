/*
 * Toggles the enlarged map. The view's selected state records whether the map is enlarged, and
 * each click flips that state, shows or hides the big-map container, calls activity.zoom, and sets
 * whether the pager's parent may intercept touches.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class BigMapToggleListener implements View.OnClickListener {
    final RunDetailActivity activity;

    BigMapToggleListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            activity.view_live.findViewById(R.id.ll_run_bigmap_par).setVisibility(View.INVISIBLE);
            view.setSelected(false);
            activity.zoom(false);
            activity.mPager.getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            activity.view_live.findViewById(R.id.ll_run_bigmap_par).setVisibility(View.VISIBLE);
            view.setSelected(true);
            activity.zoom(true);
            // While the map is enlarged, the pager's parent is asked not to intercept touches, so
            // it does not take the map's gestures.
            activity.mPager.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
