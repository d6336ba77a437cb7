package cc.ralnenex.mobile2;

import android.view.View;

class ProblemBackClickListener implements View.OnClickListener {
    final ProblemActivity activity;

    ProblemBackClickListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
