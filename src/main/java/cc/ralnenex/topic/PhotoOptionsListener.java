package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.v3.activity.photo.WaterMarkCameraActivity;

import java.io.File;

/**
 * The reply screen's photo menu: 0 watermark camera (result 99), 1 camera writing to photoUri
 * (result 11), 2 album (result 22), 3 delete the photo, 4 show it.
 */
class PhotoOptionsListener implements DialogInterface.OnClickListener {
    final TopicReplyActivity activity;
    final PhotoHolder photo;

    PhotoOptionsListener(TopicReplyActivity activity, PhotoHolder photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.startActivityForResult(new Intent(activity, WaterMarkCameraActivity.class), 99);
        } else if (which == 1) {
            new File(AppConfig.cacheDir).mkdirs();
            activity.photoUri = Uri.fromFile(new File(AppConfig.cacheDir, "reply" + BitmapUtils.timestamp() + ".jpg"));
            photo.setUri(activity.photoUri);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 11);
        } else if (which == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 22);
        } else if (which == 3) {
            activity.contentEditText.setText(activity.contentEditText.getText().toString().replace("[" + photo.getIndex() + "]", ""));
            photo.setBitmap(null);
            photo.setUri(null);
            photo.setFilled(false);
            activity.photoAdapter.notifyDataSetChanged();
        } else if (which == 4) {
            ImageView view = new ImageView(activity);
            view.setImageBitmap(photo.getBitmap());
            new AlertDialog.Builder(activity).setView(view).show();
        }
    }
}
