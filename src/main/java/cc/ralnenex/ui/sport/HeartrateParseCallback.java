/*
 * Completion for background heart rate parsing. It hides the dialog and marks heart rate ready
 * whatever the success flag says. It posts HeartrateDrawTask to the UI thread once every chart
 * series is ready.
 */
package cc.ralnenex.ui.sport;

class HeartrateParseCallback
        implements RunDetailNewActivity.GetResult {
    final HeartrateParseTask parent;

    HeartrateParseCallback(HeartrateParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        parent.parent.activity.showProgressDialog(false);
        parent.parent.activity.bleHeartrateReady = true;
        if (parent.parent.activity.checkChartDataReady()) {
            parent.parent.activity.runOnUiThread(new HeartrateDrawTask(this));
        }
    }
}
