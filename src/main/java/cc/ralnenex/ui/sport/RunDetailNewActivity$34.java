package cc.ralnenex.ui.sport;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.chart.ChartDataManager;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.team.TeamMember;
import cc.ralnenex.utils.ScreenUtils;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Touch handler for the chart panel. Each gesture either scrubs a position along the chart, or
 * drags the panel up to reveal the data view. In a scrub the markers, map overlay and readouts
 * follow the finger. The first MOVE with non-zero movement picks which one it is.
 */
class RunDetailNewActivity$34 implements View.OnTouchListener {
   final RunDetailNewActivity this$0;
   final double ratio;
   final ChartDataManager dataManager;

   /**
    * ratio turns a view x in pixels into km along the route. dataManager gives each series' value
    * at that distance.
    */
   RunDetailNewActivity$34(RunDetailNewActivity activity, double ratio, ChartDataManager dataManager) {
      this.this$0 = activity;
      this.ratio = ratio;
      this.dataManager = dataManager;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int touchState = 0;
      // 255 is ACTION_MASK. It strips the pointer index, so DOWN=0, UP=1, POINTER_DOWN=5 and
      // POINTER_UP=6 match. MOVE (2) leaves touchState at 0.
      int maskedAction = event.getAction() & 255;
      switch(maskedAction) {
      case 0:
         touchState = 1;
         break;
      case 1:
         touchState = 0;
         break;
      case 5:
         touchState = 1;
         break;
      case 6:
         touchState = -1;
      }

      // Only plain DOWN (0), MOVE (2) and UP (1) get past this test. Any other action, such as one
      // from a second pointer, is consumed and changes nothing.
      if(touchState <= 1 && (event.getAction() == 2 || event.getAction() == 0 || event.getAction() == 1)) {
         // distance along the route under the finger, in km
         double distance = 0.0D + (double)event.getX() * this.ratio;
         // searchGps takes metres: x=240 px with ratio 0.025 gives 6.0 km and 6000.0. The selected
         // index is refreshed on UP too.
         this.this$0.selectGpsIndex = this.this$0.searchGps(1000.0D * distance);
         int seriesIndex;
         double value;
         GpsPoint gpsPoint;
         RelativeLayout.LayoutParams layoutParams;
         // DOWN starts a gesture. It stores the raw start point for the direction decision and
         // shows one marker for each series present.
         if(event.getAction() == 0) {
            // Stays true until the first non-zero MOVE sets chartMoveOrientaion.
            this.this$0.oriFlag = true;
            this.this$0.startX = event.getRawX();
            this.this$0.startY = event.getRawY();
            ViewHelper.setTranslationX(this.this$0.rl_nowposition, (int)event.getX());
            if(this.this$0.speedData != null) {
               this.this$0.iv_speed_position.setVisibility(0);
               seriesIndex = this.this$0.searchChartSeriesNum(0);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_speed_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               // Maps the value onto the 108dp chart height, with maxCSpeed at the top and 0 at
               // the bottom. The circle radius is then subtracted to centre the marker. E.g. value
               // 15 with maxCSpeed 30 sits 54dp down before the radius offset.
               layoutParams.topMargin = (int)((1.0D - (value - 0.0D) / (this.this$0.maxCSpeed - 0.0D)) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               this.this$0.iv_speed_position.setLayoutParams(layoutParams);
            }

            if(this.this$0.altitudeData != null) {
               this.this$0.iv_altitude_position.setVisibility(0);
               seriesIndex = this.this$0.searchChartSeriesNum(1);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_altitude_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               // Altitude is scaled between the route's minimum altitude and maxCAltitude, not
               // from zero.
               layoutParams.topMargin = (int)((1.0D - (value - this.this$0.route.getMinAltitude()) / (this.this$0.maxCAltitude - this.this$0.route.getMinAltitude())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               this.this$0.iv_altitude_position.setLayoutParams(layoutParams);
            }

            if(this.this$0.heartrateData != null) {
               this.this$0.iv_hr_position.setVisibility(0);
               seriesIndex = this.this$0.searchChartSeriesNum(2);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_hr_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               // The route must have a minimum heart rate whenever heartrateData is set. Its int
               // value is the bottom of the scale.
               layoutParams.topMargin = (int)((1.0D - (value - (double)this.this$0.route.getMinHeartRate().intValue()) / (this.this$0.maxCHr - (double)this.this$0.route.getMinHeartRate().intValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               this.this$0.iv_hr_position.setLayoutParams(layoutParams);
            }

            if(this.this$0.cscData != null) {
               this.this$0.iv_cadence_position.setVisibility(0);
               seriesIndex = this.this$0.searchChartSeriesNum(3);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_cadence_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               // The route's minimum cadence, as a float, is the bottom of this scale.
               layoutParams.topMargin = (int)((1.0D - (value - (double)this.this$0.route.getMinCadence().floatValue()) / (this.this$0.maxCCadence - (double)this.this$0.route.getMinCadence().floatValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
               this.this$0.iv_cadence_position.setLayoutParams(layoutParams);
            }

            // The selected index must lie inside locList before it is used on the map.
            if(this.this$0.locList != null && this.this$0.locList.size() > 0 && this.this$0.map != null && this.this$0.selectGpsIndex < this.this$0.locList.size()) {
               List screenBounds = this.this$0.map.getScreenLatLngBounds();
               // E.g. a 1920 px screen with a 640 px panel keeps (1920 - 640) / 1920 = 2/3 of the
               // screen's latitude range.
               double screenHeight = (double)this.this$0.screenHeight;
               int panelHeight = this.this$0.chartPannelHeight;
               // latitude range of the map area left visible above the chart panel
               double latitudeSpan = (1.0D * screenHeight - (double)panelHeight) / (double)this.this$0.screenHeight * (((GpsPoint)screenBounds.get(1)).getLatitude() - ((GpsPoint)screenBounds.get(0)).getLatitude());
               // In both rects, index 0 of the bounds list gives the left longitude and the bottom
               // latitude. Index 1 gives the right longitude and the top latitude. So containRect
               // compares two rects of the same orientation.
               RectF routeRect = new RectF((float)((GpsPoint)this.this$0.routeBounds.get(0)).getLongitude(), (float)((GpsPoint)this.this$0.routeBounds.get(1)).getLatitude(), (float)((GpsPoint)this.this$0.routeBounds.get(1)).getLongitude(), (float)((GpsPoint)this.this$0.routeBounds.get(0)).getLatitude());
               // The lower edge sits latitudeSpan below the top, which leaves out the map strip
               // under the chart panel.
               RectF visibleRect = new RectF((float)((GpsPoint)screenBounds.get(0)).getLongitude(), (float)((GpsPoint)screenBounds.get(1)).getLatitude(), (float)((GpsPoint)screenBounds.get(1)).getLongitude(), (float)(((GpsPoint)screenBounds.get(1)).getLatitude() - latitudeSpan));
               // The fit test runs only on DOWN. MOVE reuses hasScreenContainRoute.
               if(!this.this$0.containRect(visibleRect, routeRect)) {
                  // route does not fit the visible area: keep the selected point centred by moving the map
                  this.this$0.hasScreenContainRoute = false;
                  gpsPoint = (GpsPoint)this.this$0.locList.get(this.this$0.selectGpsIndex);
                  // The point is shifted down by cameraMoveScreenDelta on screen, and the map
                  // moves to the shifted spot. The overlay below goes at half the screen height
                  // minus the same delta, so both must use the same value.
                  Point point = this.this$0.map.toScreenLocation(gpsPoint);
                  point.y = (int)((double)point.y + this.this$0.cameraMoveScreenDelta);
                  gpsPoint = this.this$0.map.fromScreenLocation(point);
                  gpsPoint.setLatitude(gpsPoint.getLatitude());
                  this.this$0.map.moveTo(gpsPoint);
                  this.this$0.rl_search_overlay_left.setVisibility(8);
                  this.this$0.rl_search_overlay.setVisibility(0);
                  String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                  this.this$0.tv_search_distance.setText(distanceText + " km");
                  layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay.getLayoutParams();
                  // 16.665dp is the offset applied on both axes wherever the search overlay is
                  // anchored to a point.
                  layoutParams.leftMargin = (int)((double)this.this$0.screenWidth * 0.5D - (double)ScreenUtils.dp2px(16.665F));
                  layoutParams.topMargin = (int)((double)this.this$0.screenHeight * 0.5D - this.this$0.cameraMoveScreenDelta - (double)ScreenUtils.dp2px(16.665F));
                  this.this$0.rl_search_overlay.setLayoutParams(layoutParams);
               } else {
                  this.this$0.hasScreenContainRoute = true;
                  Point point = this.this$0.map.toScreenLocation((GpsPoint)this.this$0.locList.get(this.this$0.selectGpsIndex));
                  // Switches to the left-hand overlay when the 80.33dp overlay would run past the
                  // right edge. E.g. at 3 px per dp, x=900 gives 900 + 241 - 50 = 1091, which is
                  // more than a 1080 px width.
                  if((double)point.x + (double)ScreenUtils.dp2px(80.33F) - (double)ScreenUtils.dp2px(16.665F) > (double)this.this$0.screenWidth) {
                     this.this$0.rl_search_overlay.setVisibility(8);
                     this.this$0.rl_search_overlay_left.setVisibility(0);
                     layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay_left.getLayoutParams();
                     RunDetailNewActivity activity = this.this$0;
                     // Uses the default locale, so the decimal separator follows the device. 6.04
                     // km shows as "6.0 km".
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     activity.tv_search_distance_left.setText(distanceText + " km");
                     // Mirrored placement: this overlay ends 16.665dp right of the point instead
                     // of starting 16.665dp left of it.
                     layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(80.33F) + (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                     this.this$0.rl_search_overlay_left.setLayoutParams(layoutParams);
                  } else {
                     this.this$0.rl_search_overlay.setVisibility(0);
                     this.this$0.rl_search_overlay_left.setVisibility(8);
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     this.this$0.tv_search_distance.setText(distanceText + " km");
                     layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay.getLayoutParams();
                     layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                     this.this$0.rl_search_overlay.setLayoutParams(layoutParams);
                  }
               }
            }

            // Team markers are positioned only while the show-member toggle is selected.
            if(this.this$0.teamMemberList != null && this.this$0.teamMemberList.size() > 0 && this.this$0.iv_showmember.isSelected()) {
               this.this$0.rl_membercontainer.setVisibility(0);
               Iterator memberIterator = this.this$0.teamMemberList.iterator();

               while(memberIterator.hasNext()) {
                  TeamMember member = (TeamMember)memberIterator.next();
                  // Member tracks are indexed with the route's selectGpsIndex, so they must line
                  // up sample for sample with locList. A shorter track or a null sample skips that
                  // member, and its marker keeps its last position.
                  if(member.getLocations() != null && member.getMarkerView() != null && this.this$0.selectGpsIndex < member.getLocations().size() && member.getLocations().get(this.this$0.selectGpsIndex) != null) {
                     Point memberPoint = this.this$0.map.toScreenLocation((GpsPoint)member.getLocations().get(this.this$0.selectGpsIndex));
                     // Same flip rule as the search overlay, but with the member view's own width
                     // and a 4dp anchor offset.
                     if((double)memberPoint.x + (double)member.getViewWidth() - (double)ScreenUtils.dp2px(4.0F) > (double)this.this$0.screenWidth) {
                        member.getMarkerView().findViewById(R.id.rl_member).setVisibility(8);
                        member.getMarkerView().findViewById(R.id.rl_member_left).setVisibility(0);
                        layoutParams = (RelativeLayout.LayoutParams)member.getMarkerView().getLayoutParams();
                        layoutParams.leftMargin = (int)((double)memberPoint.x - (double)member.getViewWidth() + (double)ScreenUtils.dp2px(4.0F));
                        layoutParams.topMargin = (int)((double)memberPoint.y - (double)ScreenUtils.dp2px(7.67F));
                        member.getMarkerView().setLayoutParams(layoutParams);
                     } else {
                        member.getMarkerView().findViewById(R.id.rl_member).setVisibility(0);
                        member.getMarkerView().findViewById(R.id.rl_member_left).setVisibility(8);
                        layoutParams = (RelativeLayout.LayoutParams)member.getMarkerView().getLayoutParams();
                        layoutParams.leftMargin = (int)((double)memberPoint.x - (double)ScreenUtils.dp2px(4.0F));
                        layoutParams.topMargin = (int)((double)memberPoint.y - (double)ScreenUtils.dp2px(7.67F));
                        member.getMarkerView().setLayoutParams(layoutParams);
                     }
                  }
               }
            }
         } else if(event.getAction() == 2) {
            // Offsets are in raw screen pixels, measured from the DOWN position.
            float offsetX = event.getRawX() - this.this$0.startX;
            float offsetY = event.getRawY() - this.this$0.startY;
            // decide once per gesture: 1 scrubs along the chart, 2 drags the chart panel
            if(this.this$0.oriFlag) {
               // Zero movement sets 0 and keeps oriFlag true, so the next MOVE decides again.
               if(offsetX == 0.0F && offsetY == 0.0F) {
                  this.this$0.chartMoveOrientaion = 0;
               } else if(!(Math.abs(offsetX / offsetY) > 1.0F) && !(offsetY > 0.0F) && (!(offsetX > 0.0F) || !(offsetY < 0.0F) || !(offsetX < 2.0F))) {
                  this.this$0.chartMoveOrientaion = 2;
                  this.this$0.oriFlag = false;
               } else {
                  this.this$0.chartMoveOrientaion = 1;
                  this.this$0.oriFlag = false;
               }
            }

            // Scrubbing repeats the DOWN layout without making the markers visible. They stay
            // shown from DOWN.
            if(this.this$0.chartMoveOrientaion == 1) {
               ViewHelper.setTranslationX(this.this$0.rl_nowposition, (int)event.getX());
               if(this.this$0.speedData != null) {
                  seriesIndex = this.this$0.searchChartSeriesNum(0);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_speed_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - 0.0D) / (this.this$0.maxCSpeed - 0.0D)) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  this.this$0.iv_speed_position.setLayoutParams(layoutParams);
               }

               if(this.this$0.altitudeData != null) {
                  seriesIndex = this.this$0.searchChartSeriesNum(1);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_altitude_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - this.this$0.route.getMinAltitude()) / (this.this$0.maxCAltitude - this.this$0.route.getMinAltitude())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  this.this$0.iv_altitude_position.setLayoutParams(layoutParams);
               }

               if(this.this$0.heartrateData != null) {
                  seriesIndex = this.this$0.searchChartSeriesNum(2);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_hr_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - (double)this.this$0.route.getMinHeartRate().intValue()) / (this.this$0.maxCHr - (double)this.this$0.route.getMinHeartRate().intValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  this.this$0.iv_hr_position.setLayoutParams(layoutParams);
               }

               if(this.this$0.cscData != null) {
                  seriesIndex = this.this$0.searchChartSeriesNum(3);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.this$0.iv_cadence_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - (double)this.this$0.route.getMinCadence().floatValue()) / (this.this$0.maxCCadence - (double)this.this$0.route.getMinCadence().floatValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.this$0.clickPosCircleRadius));
                  this.this$0.iv_cadence_position.setLayoutParams(layoutParams);
               }

               if(this.this$0.locList != null && this.this$0.locList.size() > 0 && this.this$0.map != null && this.this$0.selectGpsIndex < this.this$0.locList.size()) {
                  // When the route did not fit at DOWN, the map is recentred on the selected point
                  // at every MOVE.
                  if(!this.this$0.hasScreenContainRoute) {
                     gpsPoint = (GpsPoint)this.this$0.locList.get(this.this$0.selectGpsIndex);
                     Point point = this.this$0.map.toScreenLocation(gpsPoint);
                     point.y = (int)((double)point.y + this.this$0.cameraMoveScreenDelta);
                     gpsPoint = this.this$0.map.fromScreenLocation(point);
                     gpsPoint.setLatitude(gpsPoint.getLatitude());
                     this.this$0.map.moveTo(gpsPoint);
                     this.this$0.rl_search_overlay_left.setVisibility(8);
                     this.this$0.rl_search_overlay.setVisibility(0);
                     RunDetailNewActivity activity = this.this$0;
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     activity.tv_search_distance.setText(distanceText + " km");
                     layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay.getLayoutParams();
                     layoutParams.leftMargin = (int)((double)this.this$0.screenWidth * 0.5D - (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)this.this$0.screenHeight * 0.5D - this.this$0.cameraMoveScreenDelta - (double)ScreenUtils.dp2px(16.665F));
                     this.this$0.rl_search_overlay.setLayoutParams(layoutParams);
                  } else {
                     Point point = this.this$0.map.toScreenLocation((GpsPoint)this.this$0.locList.get(this.this$0.selectGpsIndex));
                     if((double)point.x + (double)ScreenUtils.dp2px(80.33F) - (double)ScreenUtils.dp2px(16.665F) > (double)ScreenUtils.getScreenWidth()) {
                        this.this$0.rl_search_overlay.setVisibility(8);
                        this.this$0.rl_search_overlay_left.setVisibility(0);
                        String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                        this.this$0.tv_search_distance_left.setText(distanceText + " km");
                        layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay_left.getLayoutParams();
                        layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(80.33F) + (double)ScreenUtils.dp2px(16.665F));
                        layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                        this.this$0.rl_search_overlay_left.setLayoutParams(layoutParams);
                     } else {
                        this.this$0.rl_search_overlay.setVisibility(0);
                        this.this$0.rl_search_overlay_left.setVisibility(8);
                        String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                        this.this$0.tv_search_distance.setText(distanceText + " km");
                        layoutParams = (RelativeLayout.LayoutParams)this.this$0.rl_search_overlay.getLayoutParams();
                        layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(16.665F));
                        layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                        this.this$0.rl_search_overlay.setLayoutParams(layoutParams);
                     }
                  }
               }

               if(this.this$0.teamMemberList != null && this.this$0.teamMemberList.size() > 0 && this.this$0.iv_showmember.isSelected()) {
                  this.this$0.rl_membercontainer.setVisibility(0);
                  Iterator memberIterator = this.this$0.teamMemberList.iterator();

                  while(memberIterator.hasNext()) {
                     TeamMember member = (TeamMember)memberIterator.next();
                     if(member.getLocations() != null && member.getMarkerView() != null && this.this$0.selectGpsIndex < member.getLocations().size() && member.getLocations().get(this.this$0.selectGpsIndex) != null) {
                        Point memberPoint = this.this$0.map.toScreenLocation((GpsPoint)member.getLocations().get(this.this$0.selectGpsIndex));
                        if((double)memberPoint.x + (double)member.getViewWidth() - (double)ScreenUtils.dp2px(4.0F) > (double)this.this$0.screenWidth) {
                           member.getMarkerView().findViewById(R.id.rl_member).setVisibility(8);
                           member.getMarkerView().findViewById(R.id.rl_member_left).setVisibility(0);
                           layoutParams = (RelativeLayout.LayoutParams)member.getMarkerView().getLayoutParams();
                           layoutParams.leftMargin = (int)((double)memberPoint.x - (double)member.getViewWidth() + (double)ScreenUtils.dp2px(4.0F));
                           layoutParams.topMargin = (int)((double)memberPoint.y - (double)ScreenUtils.dp2px(7.67F));
                           member.getMarkerView().setLayoutParams(layoutParams);
                        } else {
                           member.getMarkerView().findViewById(R.id.rl_member).setVisibility(0);
                           member.getMarkerView().findViewById(R.id.rl_member_left).setVisibility(8);
                           layoutParams = (RelativeLayout.LayoutParams)member.getMarkerView().getLayoutParams();
                           layoutParams.leftMargin = (int)((double)memberPoint.x - (double)ScreenUtils.dp2px(4.0F));
                           layoutParams.topMargin = (int)((double)memberPoint.y - (double)ScreenUtils.dp2px(7.67F));
                           member.getMarkerView().setLayoutParams(layoutParams);
                        }
                     }
                  }
               }
            } else if(this.this$0.chartMoveOrientaion == 2) {
               // dragging the chart panel: hide the position markers and move the panels with the finger
               ViewHelper.setTranslationX(this.this$0.rl_nowposition, 0.0F);
               this.this$0.iv_speed_position.setVisibility(8);
               this.this$0.iv_altitude_position.setVisibility(8);
               this.this$0.iv_hr_position.setVisibility(8);
               this.this$0.iv_cadence_position.setVisibility(8);
               this.this$0.rl_search_overlay.setVisibility(8);
               this.this$0.rl_search_overlay_left.setVisibility(8);
               this.this$0.rl_membercontainer.setVisibility(8);
               // Scaled by moveChartRatio. The panels follow only while this offset is upward and
               // under 200dp. Otherwise they stay where the last in-range MOVE left them.
               offsetY = (event.getRawY() - this.this$0.startY) * this.this$0.moveChartRatio;
               if(offsetY > -ScreenUtils.dp2px(200.0F) && offsetY < 0.0F) {
                  // Values grow by twice the upward offset. With chartPannelHeight 600 and offset
                  // -50, the chart container gets -500 and each button gets 100.
                  ViewHelper.setTranslationY(this.this$0.rl_chartcontainer, (float)(-this.this$0.chartPannelHeight) - 2.0F * offsetY);
                  ViewHelper.setTranslationY(this.this$0.iv_showlive, 0.0F - 2.0F * offsetY);
                  ViewHelper.setTranslationY(this.this$0.rl_teambtn, 0.0F - 2.0F * offsetY);
                  // The data view and the title are driven by moveMapRatio instead.
                  offsetY = (event.getRawY() - this.this$0.startY) * this.this$0.moveMapRatio;
                  // E.g. dataViewHeight 400 with offset -100 gives 300.
                  ViewHelper.setTranslationY(this.this$0.sv_data, (float)this.this$0.dataViewHeight + offsetY);
                  if(Build.VERSION.SDK_INT >= 11) {
                     this.this$0.findViewById(R.id.rl_title).setVisibility(0);
                     // Passes the upward offset as a fraction of the data view height: -100 of 400
                     // gives 0.25.
                     ViewHelper.setAlpha(this.this$0.findViewById(R.id.rl_title), -offsetY / (float)this.this$0.dataViewHeight);
                  }
               }
            }
         } else {
            // This branch is UP. After a panel drag both buttons return to 0, whether or not the
            // data panel opens.
            if(this.this$0.chartMoveOrientaion == 2) {
               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.this$0.iv_showlive), 0.0F});
               animator.addUpdateListener(new RunDetailNewActivity$34$1(this));
               animator.setDuration(200L);
               animator.start();
               animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.this$0.rl_teambtn), 0.0F});
               animator.addUpdateListener(new RunDetailNewActivity$34$2(this));
               animator.setDuration(200L);
               animator.start();
               // Compares the raw, unscaled upward distance with changeValue. Beyond it the data
               // panel takes over; otherwise everything animates back.
               if(this.this$0.startY - event.getRawY() > this.this$0.changeValue) {
                  this.this$0.toDataPanel();
               } else {
                  // not dragged far enough: animate the panels back to their resting positions
                  animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.this$0.rl_chartcontainer), (float)(-this.this$0.chartPannelHeight)});
                  animator.addUpdateListener(new RunDetailNewActivity$34$3(this));
                  animator.setDuration(200L);
                  animator.start();
                  animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.this$0.sv_data), (float)this.this$0.dataViewHeight});
                  animator.addUpdateListener(new RunDetailNewActivity$34$4(this));
                  animator.setDuration(200L);
                  animator.start();
                  if(Build.VERSION.SDK_INT >= 11) {
                     animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getAlpha(this.this$0.findViewById(R.id.rl_title)), 0.0F});
                     animator.addUpdateListener(new RunDetailNewActivity$34$5(this));
                     animator.addListener(new RunDetailNewActivity$34$6(this));
                     animator.setDuration(200L);
                     animator.start();
                  }
               }
            }

            // Clears per-gesture state so the next DOWN starts undecided. startX is overwritten on
            // the next DOWN.
            this.this$0.startY = 0.0F;
            this.this$0.oriFlag = false;
            // The position line returns to 0 in 180 ms; the panel animations take 200 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationX(this.this$0.rl_nowposition), 0.0F});
            animator.addUpdateListener(new RunDetailNewActivity$34$7(this));
            animator.setDuration(180L);
            animator.start();
            this.this$0.iv_speed_position.setVisibility(8);
            this.this$0.iv_altitude_position.setVisibility(8);
            this.this$0.iv_hr_position.setVisibility(8);
            this.this$0.iv_cadence_position.setVisibility(8);
            this.this$0.rl_search_overlay.setVisibility(8);
            this.this$0.rl_search_overlay_left.setVisibility(8);
            this.this$0.rl_membercontainer.setVisibility(8);
         }

         // A negative series number means the series is not on the chart, and its readout is left
         // alone.
         int speedSeries = this.this$0.searchChartSeriesNum(0);
         int altitudeSeries = this.this$0.searchChartSeriesNum(1);
         int heartRateSeries = this.this$0.searchChartSeriesNum(2);
         int cadenceSeries = this.this$0.searchChartSeriesNum(3);
         if(event.getAction() != 1) {
            // The readouts are not updated while the panel is being dragged.
            if(this.this$0.chartMoveOrientaion != 2) {
               if(speedSeries >= 0) {
                  this.this$0.updateTextData(this.dataManager.valueAt(distance, speedSeries), 0);
               }

               if(altitudeSeries >= 0) {
                  this.this$0.updateTextData(this.dataManager.valueAt(distance, altitudeSeries), 1);
               }

               if(heartRateSeries >= 0) {
                  this.this$0.updateTextData(this.dataManager.valueAt(distance, heartRateSeries), 2);
               }

               if(cadenceSeries >= 0) {
                  this.this$0.updateTextData(this.dataManager.valueAt(distance, cadenceSeries), 3);
               }
            }
         } else {
            // On UP, every series on the chart gets the three-argument call with 0 and false.
            if(speedSeries >= 0) {
               this.this$0.updateTextData(0.0D, 0, false);
            }

            if(altitudeSeries >= 0) {
               this.this$0.updateTextData(0.0D, 1, false);
            }

            if(heartRateSeries >= 0) {
               this.this$0.updateTextData(0.0D, 2, false);
            }

            if(cadenceSeries >= 0) {
               this.this$0.updateTextData(0.0D, 3, false);
            }
         }
      }

      // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
      return true;
   }
}
