package cc.ralnenex.ui.sport;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

class RunDetailActivity$4 implements Runnable {
    final RunDetailActivity this$0;
    final boolean val$clickable;
    
    RunDetailActivity$4(final RunDetailActivity this$0, final boolean val$clickable) {
        this.this$0 = this$0;
        this.val$clickable = val$clickable;
    }
    
    @Override
    public void run() {
        // The disabled case only swaps the image. Visibility, clickability and selection stay as
        // they were.
        if (!this.val$clickable) {
            ((ImageView)this.this$0.view_chart.findViewById(R.id.iv_heartbeat)).setImageResource(R.drawable.rundetail_heartbeat_disable);
            Log.i("send", "sensor_diable");
        }
        else {
            // Selection is cleared before the selector image is set. The icon is then shown and
            // made clickable.
            this.this$0.view_chart.findViewById(R.id.iv_heartbeat).setSelected(false);
            ((ImageView)this.this$0.view_chart.findViewById(R.id.iv_heartbeat)).setImageResource(R.drawable.slt_rundetail_heartbeat);
            this.this$0.view_chart.findViewById(R.id.iv_heartbeat).setVisibility(View.VISIBLE);
            this.this$0.view_chart.findViewById(R.id.iv_heartbeat).setClickable(true);
        }
    }
}
