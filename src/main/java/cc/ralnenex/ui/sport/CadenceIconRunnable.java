package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

class CadenceIconRunnable implements Runnable {
    final RunDetailActivity activity;
    final boolean clickable;
    
    CadenceIconRunnable(final RunDetailActivity activity, final boolean clickable) {
        this.activity = activity;
        this.clickable = clickable;
    }
    
    @Override
    public void run() {
        // The disabled case only swaps the image. Visibility, clickability and selection stay as
        // they were.
        if (!this.clickable) {
            ((ImageView)this.activity.view_chart.findViewById(R.id.iv_cadence)).setImageResource(R.drawable.rundetail_csc_disable);
        }
        else {
            ((ImageView)this.activity.view_chart.findViewById(R.id.iv_cadence)).setSelected(false);
            ((ImageView)this.activity.view_chart.findViewById(R.id.iv_cadence)).setImageResource(R.drawable.slt_rundetail_csc);
            // After clearing selection and setting the selector image, the icon is shown and made
            // clickable.
            this.activity.view_chart.findViewById(R.id.iv_cadence).setVisibility(View.VISIBLE);
            this.activity.view_chart.findViewById(R.id.iv_cadence).setClickable(true);
        }
    }
}
