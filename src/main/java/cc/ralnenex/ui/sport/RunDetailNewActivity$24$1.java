package cc.ralnenex.ui.sport;

class RunDetailNewActivity$24$1
        implements RunDetailNewActivity.GetResult {
    final RunDetailNewActivity$24 parent;

    RunDetailNewActivity$24$1(RunDetailNewActivity$24 parent) {
        this.parent = parent;
    }

    /**
     * Same rule as the download path: heart-rate counts as ready even when processing reports
     * failure.
     */
    @Override
    public void onResult(boolean success) {
        parent.activity.showProgressDialog(false);
        parent.activity.bleHeartrateReady = true;
        if (parent.activity.checkChartDataReady()) {
            parent.activity.runOnUiThread(new RunDetailNewActivity$24$1$1(this));
        }
    }
}
