package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

class RunDetailActivity$5 implements Runnable {
    final RunDetailActivity this$0;
    final boolean val$clickable;
    
    RunDetailActivity$5(final RunDetailActivity this$0, final boolean val$clickable) {
        this.this$0 = this$0;
        this.val$clickable = val$clickable;
    }
    
    @Override
    public void run() {
        // The disabled case only swaps the image. Visibility, clickability and selection stay as
        // they were.
        if (!this.val$clickable) {
            ((ImageView)this.this$0.view_chart.findViewById(R.id.iv_cadence)).setImageResource(R.drawable.rundetail_csc_disable);
        }
        else {
            ((ImageView)this.this$0.view_chart.findViewById(R.id.iv_cadence)).setSelected(false);
            ((ImageView)this.this$0.view_chart.findViewById(R.id.iv_cadence)).setImageResource(R.drawable.slt_rundetail_csc);
            // After clearing selection and setting the selector image, the icon is shown and made
            // clickable.
            this.this$0.view_chart.findViewById(R.id.iv_cadence).setVisibility(View.VISIBLE);
            this.this$0.view_chart.findViewById(R.id.iv_cadence).setClickable(true);
        }
    }
}
