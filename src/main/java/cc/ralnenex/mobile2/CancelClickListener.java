package cc.ralnenex.mobile2;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ReportActivity activity;

    CancelClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
