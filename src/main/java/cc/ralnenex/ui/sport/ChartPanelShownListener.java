/*
 * Runs when the chart panel finishes appearing. It sets the map padding to the height left above
 * the panel and shifts the camera. It then brings back the live and team buttons, each only if its
 * list is non-empty, and marks the map as big.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.utils.ScreenUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.List;

class ChartPanelShownListener extends AnimatorListenerAdapter {
   final RunDetailNewActivity activity;

   ChartPanelShownListener(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      int screenWidth = ScreenUtils.getScreenWidth();
      int screenHeight = this.activity.screenHeight;
      int chartHeight = this.activity.chartPannelHeight;
      this.activity.map.setMapPadding(screenWidth, screenHeight - chartHeight);

      try {
         // Pauses 50 ms so the bounds are read after the padding change; an interrupt is only
         // logged.
         Thread.sleep(50L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      // shift the camera to make up for the area the chart panel covered
      List<GpsPoint> bounds = this.activity.map.getScreenLatLngBounds();
      double heightRatio = ((double)this.activity.screenHeight * 1.0D - (double)this.activity.chartPannelHeight) / (double)this.activity.screenHeight;
      double lonSpan = bounds.get(1).getLongitude() - bounds.get(0).getLongitude();
      GpsPoint cameraPosition = this.activity.map.getCameraPosition();
      // Bounds must hold at least two points. With screenHeight 1920, chartPannelHeight 480 and a
      // span of 0.04, heightRatio is 0.75 and the longitude drops by 0.005.
      cameraPosition.setLongitude(cameraPosition.getLongitude() - (lonSpan - heightRatio * lonSpan) * 0.5D);
      this.activity.map.setCameraPosition(cameraPosition);
      if(this.activity.liveListData != null && this.activity.liveListData.size() > 0) {
         this.activity.iv_showlive.setVisibility(0);
      }

      if(this.activity.teamMemberList != null && this.activity.teamMemberList.size() > 0) {
         this.activity.rl_teambtn.setVisibility(0);
      }

      this.activity.isBigMap = true;
      if(this.activity.iv_showlive.isSelected()) {
         this.activity.showLive(true);
      }

   }
}
