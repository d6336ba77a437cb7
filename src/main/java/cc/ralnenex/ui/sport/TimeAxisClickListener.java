package cc.ralnenex.ui.sport;

import android.view.View;

class TimeAxisClickListener implements View.OnClickListener {
    final RunDetailActivity activity;
    
    TimeAxisClickListener(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // Time and distance act as an exclusive pair. Tapping the selected one changes nothing.
        if (!this.activity.iv_time.isSelected()) {
            this.activity.iv_time.setSelected(true);
            this.activity.iv_distance.setSelected(false);
        }
    }
}
