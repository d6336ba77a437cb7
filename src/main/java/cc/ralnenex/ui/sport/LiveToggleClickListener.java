/*
 * Toggles the live display from the clicked view's selected state. A selected view calls
 * showLive(false) and clears itself, while an unselected one calls showLive(true) and selects
 * itself.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class LiveToggleClickListener
        implements View.OnClickListener {
    final RunDetailNewActivity activity;

    LiveToggleClickListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            activity.showLive(false);
            view.setSelected(false);
        } else {
            activity.showLive(true);
            view.setSelected(true);
        }
    }
}
