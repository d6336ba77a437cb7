/*
 * Adds a photo or video marker to the activity's map once an asynchronous image load finishes: the
 * bitmap is shown center-cropped, then a marker is built from the stored position, view, snippet
 * and visibility.
 */
package cc.ralnenex.ui.sport;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.ui.sport2.MapMarker;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ImageLoadCallback;

class LiveMarkerImageCallback implements ImageLoadCallback {
   final RunDetailNewActivity activity;
   final View markerView;
   final boolean visible;
   final GpsPoint mapPosition;
   final String snippet;

   LiveMarkerImageCallback(RunDetailNewActivity activity, GpsPoint mapPosition, View markerView, String snippet, boolean visible) {
      this.activity = activity;
      this.mapPosition = mapPosition;
      this.markerView = markerView;
      this.snippet = snippet;
      this.visible = visible;
   }

   @Override
   public void done(AsynImageView imageView, Bitmap bitmap) {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      imageView.setImageBitmap(bitmap);
      // The anchor values place the marker's horizontal center and bottom edge on the position.
      MapMarker marker = (new MapMarker()).position(this.mapPosition).view(this.markerView).title("live_online_photo_video").snippet(this.snippet).anchorX(0.5F).anchorY(1.0F).visible(this.visible);
      this.activity.map.addMarker(marker);
      // Each done call adds one marker to both the map and the liveMarkers list.
      this.activity.liveMarkers.add(marker);
   }

   /**
    * Progress is ignored, so no marker is added until done runs.
    */
   @Override
   public void loading(AsynImageView imageView, long loaded, long total) {
   }
}
