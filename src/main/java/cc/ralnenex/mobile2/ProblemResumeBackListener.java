package cc.ralnenex.mobile2;

import android.view.View;

class ProblemResumeBackListener implements View.OnClickListener {
    final ProblemActivity activity;

    ProblemResumeBackListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
