package cc.ralnenex.ui.sport;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

class HeartbeatIconRunnable implements Runnable {
    final RunDetailActivity activity;
    final boolean clickable;
    
    HeartbeatIconRunnable(final RunDetailActivity activity, final boolean clickable) {
        this.activity = activity;
        this.clickable = clickable;
    }
    
    @Override
    public void run() {
        // The disabled case only swaps the image. Visibility, clickability and selection stay as
        // they were.
        if (!this.clickable) {
            ((ImageView)this.activity.view_chart.findViewById(R.id.iv_heartbeat)).setImageResource(R.drawable.rundetail_heartbeat_disable);
            Log.i("send", "sensor_diable");
        }
        else {
            // Selection is cleared before the selector image is set. The icon is then shown and
            // made clickable.
            this.activity.view_chart.findViewById(R.id.iv_heartbeat).setSelected(false);
            ((ImageView)this.activity.view_chart.findViewById(R.id.iv_heartbeat)).setImageResource(R.drawable.slt_rundetail_heartbeat);
            this.activity.view_chart.findViewById(R.id.iv_heartbeat).setVisibility(View.VISIBLE);
            this.activity.view_chart.findViewById(R.id.iv_heartbeat).setClickable(true);
        }
    }
}
