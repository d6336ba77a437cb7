/*
 * Toggles the activity's popup menu: a showing popup is dismissed, and otherwise it drops down
 * anchored to the clicked view. The popup must exist before any click arrives.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class PopupMenuToggleListener
        implements View.OnClickListener {
    final RunDetailNewActivity activity;

    PopupMenuToggleListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            activity.popupWindow.showAsDropDown(view);
        }
    }
}
