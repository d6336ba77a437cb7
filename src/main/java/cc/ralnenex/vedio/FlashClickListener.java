package cc.ralnenex.vedio;

import android.view.View;

class FlashClickListener implements View.OnClickListener {
    private final VedioRecordActivity activity;

    FlashClickListener(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.flashButton.setSelected(activity.getCameraController().toggleFlash());
    }
}
