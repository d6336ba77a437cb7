package cc.ralnenex.event;

import android.view.View;

/**
 * Validates every answer; when all pass, the answers are set as the result and the page closes.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final EventJoinHasQuastionActivity activity;

    ConfirmClickListener(EventJoinHasQuastionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.validateAndCollect()) {
                activity.returnResult();
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
