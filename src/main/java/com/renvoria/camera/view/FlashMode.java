package com.renvoria.camera.view;

/**
 * The flash modes under their short name; the values are those of {@link CameraView.FlashMode}.
 */
public final class FlashMode {
    public static final CameraView.FlashMode ON = CameraView.FlashMode.ON;
    public static final CameraView.FlashMode OFF = CameraView.FlashMode.OFF;
    public static final CameraView.FlashMode AUTO = CameraView.FlashMode.AUTO;
    public static final CameraView.FlashMode TORCH = CameraView.FlashMode.TORCH;

    private FlashMode() {
    }
}
