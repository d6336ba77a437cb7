package cc.ralnenex.ui.sport;

class RunDetailNewActivity$22$1$1
        implements RunDetailNewActivity.GetResult {
    final RunDetailNewActivity$22$1 parent;

    RunDetailNewActivity$22$1$1(RunDetailNewActivity$22$1 parent) {
        this.parent = parent;
    }

    /**
     * The success flag is ignored, so heart-rate counts as ready either way and never holds the
     * chart back.
     */
    @Override
    public void onResult(boolean success) {
        parent.parent.activity.showProgressDialog(false);
        parent.parent.activity.bleHeartrateReady = true;
        if (parent.parent.activity.checkChartDataReady()) {
            parent.parent.activity.runOnUiThread(new RunDetailNewActivity$22$1$1$1(this));
        }
    }
}
