package cc.ralnenex.vedio;

import android.view.View;

class SwitchCameraClickListener implements View.OnClickListener {
    private final VedioRecordActivity activity;

    SwitchCameraClickListener(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCameraSwitchPressed(v);
    }
}
