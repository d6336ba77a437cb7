/*
 * Runs when the data panel finishes appearing. It pads the map to the height above a 260 dp panel
 * and recentres the camera there. It then restores the small-map state: title shown, search
 * overlay hidden, data scrolling and touch interception on, live display off, isBigMap false.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.List;

class DataPanelShownListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   DataPanelShownListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      double heightRatio = ((double)this.activity.screenHeight * 1.0D - (double)ScreenUtils.dpToPx(260.0F)) / (double)this.activity.screenHeight;
      this.activity.map.setMapPadding(ScreenUtils.getScreenWidth(), this.activity.screenHeight - ScreenUtils.dpToPx(260.0F));

      try {
         // Waits 50 ms so the bounds are read after the padding change; interrupts are only
         // logged.
         Thread.sleep(50L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      // recentre the camera on the part of the map left visible above the data panel
      List<GpsPoint> bounds = this.activity.map.getScreenLatLngBounds();
      double lonSpan = bounds.get(1).getLongitude() - bounds.get(0).getLongitude();
      double latSpan = bounds.get(1).getLatitude() - bounds.get(0).getLatitude();
      GpsPoint cameraPosition = this.activity.map.getCameraPosition();
      // Latitude becomes the midpoint of the visible bounds, regardless of the previous camera
      // latitude.
      cameraPosition.setLatitude(bounds.get(1).getLatitude() - latSpan / 2.0D);
      double longitude = cameraPosition.getLongitude();
      // Reduces to longitude plus lonSpan*(1-heightRatio)/2, opposite in sign to the chart panel's
      // shift. If dpToPx(260) is 780 and screenHeight is 1920, heightRatio is 0.59375 and a 0.04
      // span adds 0.008125.
      cameraPosition.setLongitude(lonSpan / 2.0D + bounds.get(0).getLongitude() + longitude - (bounds.get(0).getLongitude() + heightRatio * lonSpan / 2.0D));
      this.activity.map.setCameraPosition(cameraPosition);
      this.activity.findViewById(R.id.rl_title).setVisibility(0);
      this.activity.rl_search_overlay.setVisibility(4);
      this.activity.sv_data.setScrollEnable(true);
      this.activity.ll_mapcontent.setIntercept(true);
      this.activity.findViewById(R.id.rl_title).setVisibility(0);
      this.activity.showLive(false);
      this.activity.isBigMap = false;
      this.activity.v_gray_mapcolor.setClickable(true);
   }
}
