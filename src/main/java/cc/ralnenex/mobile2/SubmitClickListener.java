package cc.ralnenex.mobile2;

import android.view.View;

/**
 * Submit button of the question screen and of the report screen.
 */
class SubmitClickListener implements View.OnClickListener {
    final ProblemActivity problemActivity;
    final ReportActivity reportActivity;

    SubmitClickListener(ProblemActivity activity) {
        this.problemActivity = activity;
        this.reportActivity = null;
    }

    SubmitClickListener(ReportActivity activity) {
        this.problemActivity = null;
        this.reportActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (problemActivity != null) {
            problemActivity.submitQuestion();
        } else {
            reportActivity.submitReport();
        }
    }
}
