package cc.ralnenex.camera;

import android.view.View;

class SwitchCameraListener implements View.OnClickListener {
    private final CameraAty activity;

    SwitchCameraListener(CameraAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraContainer.switchCamera();
    }
}
