package cc.ralnenex.vedio;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Opens one camera for the record screen and keeps its preview on the given surface.
 */
@SuppressWarnings("deprecation")
class CameraController {

    private Camera camera;
    private SurfaceHolder holder;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean flashOn;

    boolean openCamera(SurfaceHolder holder) {
        this.holder = holder;
        try {
            release();
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            camera = null;
            return false;
        }
    }

    void restartPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.startPreview();
        }
    }

    void switchCamera(SurfaceHolder holder) {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        flashOn = false;
        openCamera(holder);
    }

    /**
     * Turns the torch on or off; returns whether it is on now.
     */
    boolean toggleFlash() {
        if (camera == null) {
            return false;
        }
        flashOn = !flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return flashOn;
    }

    Camera getCamera() {
        return camera;
    }

    SurfaceHolder getHolder() {
        return holder;
    }

    void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
