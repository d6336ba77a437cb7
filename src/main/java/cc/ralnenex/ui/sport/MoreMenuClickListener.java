/*
 * Click listener that opens the more menu by calling showMoreBtnMenu on the activity.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class MoreMenuClickListener implements View.OnClickListener {
    final RunDetailActivity activity;

    MoreMenuClickListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMoreBtnMenu();
    }
}
