package cc.ralnenex.ui.sport;

import android.view.View;

class DistanceAxisClickListener implements View.OnClickListener {
    final RunDetailActivity activity;
    
    DistanceAxisClickListener(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // Distance and time act as an exclusive pair. Tapping the selected one changes nothing.
        if (!this.activity.iv_distance.isSelected()) {
            this.activity.iv_distance.setSelected(true);
            this.activity.iv_time.setSelected(false);
        }
    }
}
