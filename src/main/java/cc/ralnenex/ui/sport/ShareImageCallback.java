/*
 * Finishes the image share once ImageLoader returns a bitmap. A non-null bitmap is inserted into
 * the media store and its URI is cached on the activity. Then the image is shared with the title
 * and url as text.
 */
package cc.ralnenex.ui.sport;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cc.ralnenex.common.image.ImageLoader;
import cc.ralnenex.utils.ShareUtils;

class ShareImageCallback implements ImageLoader.BitmapListener {
    final ShareDialogListener listener;

    ShareImageCallback(ShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            String inserted = MediaStore.Images.Media.insertImage(
                    listener.activity.getContentResolver(), bitmap, null, null);
            // insertImage returns null when it cannot save. The cached URI then keeps its previous
            // value, and that value is what gets shared.
            if (inserted != null) {
                listener.activity.shareImageUri = Uri.parse(inserted);
            }
        }
        ShareUtils.shareImage(listener.activity,
                listener.activity.shareImageUri, listener.routeTitle + " " + listener.url);
    }
}
