/*
 * Back button handler: while the big map is shown it returns to the data panel, and otherwise it
 * closes the activity.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class BigMapBackListener
        implements View.OnClickListener {
    final RunDetailNewActivity activity;

    BigMapBackListener(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isBigMap) {
            activity.toDataPanel();
        } else {
            activity.finish();
        }
    }
}
