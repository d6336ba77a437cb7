/*
 * Completion for HeartrateRecordTask's parse. It hides the progress dialog and marks heart rate
 * ready regardless of success. It redraws the chart on the UI thread when every series is ready.
 */
package cc.ralnenex.ui.sport;

class HeartrateRecordCallback
        implements RunDetailNewActivity.GetResult {
    final HeartrateRecordTask parent;

    HeartrateRecordCallback(HeartrateRecordTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        parent.activity.showProgressDialog(false);
        parent.activity.bleHeartrateReady = true;
        if (parent.activity.checkChartDataReady()) {
            parent.activity.runOnUiThread(new HeartrateRecordDrawRunnable(this));
        }
    }
}
