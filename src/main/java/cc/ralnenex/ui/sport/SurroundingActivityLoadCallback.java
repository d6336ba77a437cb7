/*
 * Result callback that, on a true result, posts a SurroundingActivityLoadRunnable to the UI thread
 * so loadData runs there. It then hands the result to the base ResultCallback whether or not the
 * result was true.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.callback.ResultCallback;

class SurroundingActivityLoadCallback extends ResultCallback {

    final SurroundingActivity activity;

    SurroundingActivityLoadCallback(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean oper) {
        if (oper) {
            activity.runOnUiThread(new SurroundingActivityLoadRunnable(this));
        }
        super.onResult(oper);
    }
}
