package cc.ralnenex.ui.sport;

class RunDetailActivity$26$1 implements RunDetailActivity.GetResult {
    final RunDetailActivity$26 this$1;
    
    RunDetailActivity$26$1(final RunDetailActivity$26 this$1) {
        this.this$1 = this$1;
    }
    
    public void onResult(final boolean b) {
        // The cadence flag is set whatever b holds, so a parse failure still lets the dialog close
        // and the chart draw.
        this.this$1.this$0.bleCadenceReady = true;
        if (this.this$1.this$0.checkAllDataReady()) {
            this.this$1.this$0.showProgressDialog(false);
        }
        if (this.this$1.this$0.checkChartDataReady()) {
            this.this$1.this$0.hasDrawChart = true;
            this.this$1.this$0.drawchart();
        }
    }
}
