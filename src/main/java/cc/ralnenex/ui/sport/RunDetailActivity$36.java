package cc.ralnenex.ui.sport;

import android.view.View;

class RunDetailActivity$36 implements View.OnClickListener {
    final RunDetailActivity this$0;
    
    RunDetailActivity$36(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Passes the tapped view so drawChartLine receives the source button.
        this.this$0.drawChartLine(view);
    }
}
