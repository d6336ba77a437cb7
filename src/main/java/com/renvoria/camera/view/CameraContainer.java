package com.renvoria.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvoria.FileOperateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the camera preview and saves what it takes: pictures go to the root folder's image
 * folder (FileOperateUtil type 1), video segments to its video folder (type 2).
 */
public class CameraContainer extends FrameLayout {

    /** The preview of the latest container; the screens clear it when they close. */
    public static CameraView mCameraView;

    public CameraView cameraView;

    private final TextView mWaterMarkView;
    private boolean mWaterMark = false;
    private String mRootPath;
    private String mPicPath;

    public interface TakePictureListener {

        /** The saved picture, or null when none could be taken or saved. */
        void onTakePictureEnd(File pictureFile);

        void onAnimtionEnd(Bitmap bitmap, boolean cutEnable);
    }

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context);
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCameraView = cameraView;
        mWaterMarkView = new TextView(context);
        mWaterMarkView.setTextColor(Color.WHITE);
        mWaterMarkView.setVisibility(View.GONE);
        addView(mWaterMarkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
        cameraView.setVideoParentPath(FileOperateUtil.getFolderPath(getContext(), FileOperateUtil.TYPE_VIDEO, rootPath));
    }

    public CameraView.FlashMode getFlashMode() {
        return cameraView.getFlashMode();
    }

    public void setFlashMode(CameraView.FlashMode flashMode) {
        cameraView.setFlashMode(flashMode);
    }

    public void switchCamera() {
        cameraView.switchCamera();
    }

    public boolean startRecord(boolean recordAudio) {
        return cameraView.startRecord(recordAudio);
    }

    public void stopRecord() {
        cameraView.stopRecord();
    }

    /**
     * The path of the last picture saved.
     */
    public String getmPicPath() {
        return mPicPath;
    }

    /**
     * Turns the time stamp on or off: shown over the preview and drawn onto the pictures saved.
     */
    public void setWaterMark() {
        mWaterMark = !mWaterMark;
        mWaterMarkView.setText(stampText());
        mWaterMarkView.setVisibility(mWaterMark ? View.VISIBLE : View.GONE);
    }

    /**
     * The settings button of the older camera screen: the same time stamp switch.
     */
    public void openSettings() {
        setWaterMark();
    }

    /**
     * Takes a picture, saves it and tells the listener; a context that is a PictureListener hears
     * of it too.
     */
    public void takePicture(final TakePictureListener listener) {
        boolean asked = cameraView.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = savePicture(data);
                cameraView.startPreview();
                onPictureEnd(listener, file);
            }
        });
        if (!asked) {
            onPictureEnd(listener, null);
        }
    }

    private void onPictureEnd(TakePictureListener listener, File file) {
        Bitmap thumbnail = file == null ? null : decodeThumbnail(file.getAbsolutePath());
        if (getContext() instanceof PictureListener) {
            PictureListener pictureListener = (PictureListener) getContext();
            pictureListener.onPictureTaken(thumbnail);
            pictureListener.onThumbnailReady(thumbnail, false);
        }
        listener.onTakePictureEnd(file);
        if (file != null) {
            listener.onAnimtionEnd(thumbnail, true);
        }
    }

    private File savePicture(byte[] data) {
        if (data == null || data.length == 0 || mRootPath == null) {
            return null;
        }
        String folder = FileOperateUtil.getFolderPath(getContext(), FileOperateUtil.TYPE_IMAGE, mRootPath);
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap stamped = mWaterMark ? stamp(data) : null;
            if (stamped != null) {
                stamped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } else {
                out.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        mPicPath = file.getAbsolutePath();
        return file;
    }

    /**
     * The picture with the time stamp drawn in its bottom right corner, or null when it can't be
     * decoded.
     */
    private Bitmap stamp(byte[] data) {
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        Bitmap stamped = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(stamped.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = paint.getTextSize() / 2;
        new Canvas(stamped).drawText(stampText(), stamped.getWidth() - margin, stamped.getHeight() - margin, paint);
        return stamped;
    }

    private static String stampText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 213);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
