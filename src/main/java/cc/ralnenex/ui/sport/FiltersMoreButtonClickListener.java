/*
 * Click handler that sends any tap it receives to performAnimClick for the more-filters panel,
 * whatever view was tapped.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class FiltersMoreButtonClickListener implements View.OnClickListener {
    final SurroundingActivity activity;
    FiltersMoreButtonClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.performAnimClick(activity.view_filters_more);
    }
}
