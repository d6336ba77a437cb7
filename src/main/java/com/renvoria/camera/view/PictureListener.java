package com.renvoria.camera.view;

import android.graphics.Bitmap;

/**
 * Told by {@link CameraContainer} about each picture taken, when the container's context is one.
 */
public interface PictureListener {

    void onPictureTaken(Bitmap bitmap);

    void onThumbnailReady(Bitmap bitmap, boolean isVideo);
}
