package cc.ralnenex.ui.sport;

class HeartrateReadyCallback implements RunDetailActivity.GetResult {
    final HeartrateDataCallback owner;
    
    HeartrateReadyCallback(final HeartrateDataCallback owner) {
        this.owner = owner;
    }
    
    public void onResult(final boolean b) {
        // The heart-rate flag is set whatever b holds, so a parse failure still lets the dialog
        // close and the chart draw.
        this.owner.activity.bleHeartrateReady = true;
        if (this.owner.activity.checkAllDataReady()) {
            this.owner.activity.showProgressDialog(false);
        }
        if (this.owner.activity.checkChartDataReady()) {
            this.owner.activity.hasDrawChart = true;
            this.owner.activity.drawchart();
        }
    }
}
