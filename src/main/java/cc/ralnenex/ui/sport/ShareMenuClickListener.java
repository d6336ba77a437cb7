/*
 * Click listener that opens the share menu by calling showShareBtnMenu on the activity.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class ShareMenuClickListener implements View.OnClickListener {
    final RunDetailActivity activity;

    ShareMenuClickListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareBtnMenu();
    }
}
