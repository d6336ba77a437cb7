package cc.ralnenex.ui.sport;

import android.view.View;

class SpeedChartClickListener implements View.OnClickListener {
    final RunDetailActivity activity;
    
    SpeedChartClickListener(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // Passes the tapped view so drawChartLine receives the source button.
        this.activity.drawChartLine(view);
    }
}
