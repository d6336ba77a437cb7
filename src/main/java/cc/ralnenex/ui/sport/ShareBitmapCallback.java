/*
 * Receives the route image loaded for sharing, saves it to the media store, keeps the resulting
 * Uri on the activity so later image shares reuse it, then shares.
 */
package cc.ralnenex.ui.sport;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import cc.ralnenex.image.loader.BitmapCallback;
import cc.ralnenex.utils.ShareUtils;

class ShareBitmapCallback extends BitmapCallback {
   final ShareItemClickListener owner;

   ShareBitmapCallback(ShareItemClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void done(Bitmap bitmap) {
      if(bitmap != null) {
         String insertedUri = MediaStore.Images.Media.insertImage(this.owner.activity.getContentResolver(), bitmap, (String)null, (String)null);
         if(insertedUri != null) {
            this.owner.activity.shareImageUri = Uri.parse(insertedUri);
         }
      }

      // Runs even for a null bitmap or a failed insert, sharing whatever Uri the activity already
      // held.
      ShareUtils.shareImage(this.owner.activity, this.owner.activity.shareImageUri, this.owner.routeTitle + " " + this.owner.url);
   }
}
