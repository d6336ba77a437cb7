package com.renvoria.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera preview on android.hardware.Camera. It opens the camera when its surface appears and
 * releases it when the surface goes. Videos are recorded in segments, one temp file per
 * startRecord/stopRecord, for the screen to merge.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public enum FlashMode {
        ON, OFF, AUTO, TORCH
    }

    private Camera mCamera;
    private boolean mFront = false;
    private FlashMode mFlashMode = FlashMode.OFF;

    private MediaRecorder mMediaRecorder;
    private String mRecordingPath;
    private long mRecordStart;
    /** Length in ms of the segments already stopped. */
    private long mRecordedTime;
    private final List<String> mVideoTempFiles = new ArrayList<String>();
    private String mVideoParentPath;

    public CameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(findCameraId());
            if (mCamera == null) {
                return;
            }
            mCamera.setPreviewDisplay(getHolder());
            applyFlashMode();
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * The id of the first camera facing the chosen way, or 0 when there is none.
     */
    private int findCameraId() {
        int facing = mFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    void startPreview() {
        if (mCamera != null) {
            try {
                mCamera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void switchCamera() {
        mFront = !mFront;
        release();
        openCamera();
    }

    public FlashMode getFlashMode() {
        return mFlashMode;
    }

    public void setFlashMode(FlashMode flashMode) {
        mFlashMode = flashMode;
        applyFlashMode();
    }

    private void applyFlashMode() {
        if (mCamera == null) {
            return;
        }
        String mode;
        switch (mFlashMode) {
            case ON:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            case AUTO:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case TORCH:
                mode = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Asks the camera for a JPEG. Returns false when there is no open camera or it refuses.
     */
    boolean takePicture(Camera.PictureCallback jpegCallback) {
        if (mCamera == null) {
            return false;
        }
        try {
            mCamera.takePicture(null, null, jpegCallback);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    void setVideoParentPath(String videoParentPath) {
        mVideoParentPath = videoParentPath;
    }

    public String getVideoParentpath() {
        return mVideoParentPath;
    }

    /**
     * The recorded segments, oldest first.
     */
    public List<String> getVideoTempFiles() {
        return mVideoTempFiles;
    }

    /**
     * Starts a new segment in the video folder, with microphone sound when recordAudio is true.
     */
    public boolean startRecord(boolean recordAudio) {
        if (mCamera == null || mMediaRecorder != null || mVideoParentPath == null) {
            return false;
        }
        String path = new File(mVideoParentPath, "temp_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            mCamera.unlock();
            recorder.setCamera(mCamera);
            if (recordAudio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (recordAudio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(path);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder.release();
            mCamera.lock();
            return false;
        }
        mMediaRecorder = recorder;
        mRecordingPath = path;
        mRecordStart = System.currentTimeMillis();
        return true;
    }

    /**
     * Ends the current segment and adds its file to the temp files. A segment the recorder could
     * not finish is deleted.
     */
    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        boolean saved = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            saved = false;
            new File(mRecordingPath).delete();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        if (mCamera != null) {
            mCamera.lock();
        }
        if (saved) {
            mVideoTempFiles.add(mRecordingPath);
            mRecordedTime += System.currentTimeMillis() - mRecordStart;
        }
        mRecordingPath = null;
        mRecordStart = 0;
    }

    /**
     * The recorded length in ms at the given time: the stopped segments plus the running one.
     */
    public int checkIfMax(long now) {
        long total = mRecordedTime;
        if (mMediaRecorder != null) {
            total += now - mRecordStart;
        }
        return (int) total;
    }

    /**
     * Stops any recording and frees the camera.
     */
    public void release() {
        stopRecord();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
