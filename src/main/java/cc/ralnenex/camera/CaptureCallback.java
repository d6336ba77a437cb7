package cc.ralnenex.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.renvoria.camera.view.CameraContainer;

import java.io.File;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;

/**
 * A taken picture opens in the watermark screen, as a picked one does.
 */
class CaptureCallback implements CameraContainer.TakePictureListener {
    private final CameraAty activity;

    CaptureCallback(CameraAty activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePictureEnd(File pictureFile) {
        if (pictureFile == null) {
            Toast.makeText(activity, "图片解析错误", Toast.LENGTH_LONG).show();
            return;
        }
        activity.tempFile = pictureFile;
        Intent intent = new Intent(activity, WaterMarkActivityNew.class);
        intent.putExtra("url", pictureFile.getAbsolutePath());
        activity.startActivityForResult(intent, 99);
        activity.overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
    }

    @Override
    public void onAnimtionEnd(Bitmap bitmap, boolean cutEnable) {
        if (bitmap != null) {
            activity.thumbnailView.setImageBitmap(bitmap);
        }
    }
}
