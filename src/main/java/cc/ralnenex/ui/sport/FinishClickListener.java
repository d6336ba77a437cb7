/*
 * Click listener that closes the detail screen by calling finish on the activity.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RunDetailActivity activity;

    FinishClickListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
