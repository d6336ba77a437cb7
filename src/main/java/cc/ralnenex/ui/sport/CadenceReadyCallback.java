package cc.ralnenex.ui.sport;

class CadenceReadyCallback implements RunDetailActivity.GetResult {
    final CadenceDataCallback owner;
    
    CadenceReadyCallback(final CadenceDataCallback owner) {
        this.owner = owner;
    }
    
    public void onResult(final boolean b) {
        // The cadence flag is set whatever b holds, so a parse failure still lets the dialog close
        // and the chart draw.
        this.owner.activity.bleCadenceReady = true;
        if (this.owner.activity.checkAllDataReady()) {
            this.owner.activity.showProgressDialog(false);
        }
        if (this.owner.activity.checkChartDataReady()) {
            this.owner.activity.hasDrawChart = true;
            this.owner.activity.drawchart();
        }
    }
}
