package cc.ralnenex.ui.sport;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.ui.sport2.MapMarker;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ImageLoadCallback;

/**
 * Image callback for a live marker. The map marker is created only once the image has loaded.
 */
class RunDetailNewActivity$35 implements ImageLoadCallback {
   final RunDetailNewActivity this$0;
   final View val$markerView;
   final boolean val$visible;
   final GpsPoint val$mapPosition;
   final String val$snippet;

   RunDetailNewActivity$35(RunDetailNewActivity activity, GpsPoint mapPosition, View markerView, String snippet, boolean visible) {
      this.this$0 = activity;
      this.val$mapPosition = mapPosition;
      this.val$markerView = markerView;
      this.val$snippet = snippet;
      this.val$visible = visible;
   }

   @Override
   public void done(AsynImageView imageView, Bitmap bitmap) {
      // The bitmap is set before the marker is built, so the map gets the view with its image.
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageBitmap(bitmap);
      MapMarker marker = (new MapMarker()).position(this.val$mapPosition).view(this.val$markerView).title("live_online_photo_video").snippet(this.val$snippet).anchorX(0.5F).anchorY(1.0F).visible(this.val$visible);
      this.this$0.map.addMarker(marker);
      // The marker is also kept in liveMarkers, as well as on the map.
      this.this$0.liveMarkers.add(marker);
   }

   @Override
   public void loading(AsynImageView imageView, long loaded, long total) {
   }
}
