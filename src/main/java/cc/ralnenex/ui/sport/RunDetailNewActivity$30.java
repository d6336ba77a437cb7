package cc.ralnenex.ui.sport;

import android.view.View;

class RunDetailNewActivity$30
        implements View.OnClickListener {
    final RunDetailNewActivity activity;

    RunDetailNewActivity$30(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // In big-map mode, back returns to the data panel instead of closing the screen.
        if (activity.isBigMap) {
            activity.toDataPanel();
        } else {
            activity.finish();
        }
    }
}
