/*
 * Shows or hides every map marker whose index is in markers_index. The button's selected state
 * tracks visibility, and each click flips that state and applies it to all listed markers.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class MarkerToggleListener implements View.OnClickListener {
    final RunDetailActivity activity;

    MarkerToggleListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            for (Integer index : activity.markers_index) {
                activity.map.setMarkerVisible(index, false);
            }
        } else {
            view.setSelected(true);
            for (Integer index : activity.markers_index) {
                activity.map.setMarkerVisible(index, true);
            }
        }
    }
}
