package cc.ralnenex.ui.sport;

import android.view.View;

class RunDetailActivity$33 implements View.OnClickListener {
    final RunDetailActivity this$0;
    
    RunDetailActivity$33(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Distance and time act as an exclusive pair. Tapping the selected one changes nothing.
        if (!this.this$0.iv_distance.isSelected()) {
            this.this$0.iv_distance.setSelected(true);
            this.this$0.iv_time.setSelected(false);
        }
    }
}
