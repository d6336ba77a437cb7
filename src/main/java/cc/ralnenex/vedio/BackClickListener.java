package cc.ralnenex.vedio;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final VedioRecordActivity activity;

    BackClickListener(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed(v);
    }
}
