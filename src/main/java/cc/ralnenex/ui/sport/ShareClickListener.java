/*
 * Popup-menu click handler that opens the activity's share menu and then closes the popup.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final RunDetailNewActivity activity;

    ShareClickListener(RunDetailNewActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.showShareBtnMenu();
        activity.popupWindow.dismiss();

    }
}
