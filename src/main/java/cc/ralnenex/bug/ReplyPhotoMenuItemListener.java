package cc.ralnenex.bug;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import cc.ralnenex.photos.PhotoHolder;

class ReplyPhotoMenuItemListener implements DialogInterface.OnClickListener {
    final BugReplyActivity activity;
    final PhotoHolder holder;

    ReplyPhotoMenuItemListener(BugReplyActivity activity, PhotoHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Items: 0 watermark camera, 1 camera, 2 album, 3 delete (only when the slot has a photo).
        // Camera and album results both come back under request code 11.
        if (which == 0 || which == 1) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 11);
        } else if (which == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 11);
        } else if (which == 3) {
            holder.setBitmap(null);
            holder.setHasPhoto(false);
            activity.photoAdapter.notifyDataSetChanged();
        }
    }
}
