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
class ChartTouchListener implements View.OnTouchListener {
   final RunDetailNewActivity activity;
   final double ratio;
   final ChartDataManager dataManager;

   /**
    * ratio turns a view x in pixels into km along the route. dataManager gives each series' value
    * at that distance.
    */
   ChartTouchListener(RunDetailNewActivity activity, double ratio, ChartDataManager dataManager) {
      this.activity = activity;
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
         this.activity.selectGpsIndex = this.activity.searchGps(1000.0D * distance);
         int seriesIndex;
         double value;
         GpsPoint gpsPoint;
         RelativeLayout.LayoutParams layoutParams;
         // DOWN starts a gesture. It stores the raw start point for the direction decision and
         // shows one marker for each series present.
         if(event.getAction() == 0) {
            // Stays true until the first non-zero MOVE sets chartMoveOrientaion.
            this.activity.oriFlag = true;
            this.activity.startX = event.getRawX();
            this.activity.startY = event.getRawY();
            ViewHelper.setTranslationX(this.activity.rl_nowposition, (int)event.getX());
            if(this.activity.speedData != null) {
               this.activity.iv_speed_position.setVisibility(0);
               seriesIndex = this.activity.searchChartSeriesNum(0);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_speed_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               // Maps the value onto the 108dp chart height, with maxCSpeed at the top and 0 at
               // the bottom. The circle radius is then subtracted to centre the marker. E.g. value
               // 15 with maxCSpeed 30 sits 54dp down before the radius offset.
               layoutParams.topMargin = (int)((1.0D - (value - 0.0D) / (this.activity.maxCSpeed - 0.0D)) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               this.activity.iv_speed_position.setLayoutParams(layoutParams);
            }

            if(this.activity.altitudeData != null) {
               this.activity.iv_altitude_position.setVisibility(0);
               seriesIndex = this.activity.searchChartSeriesNum(1);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_altitude_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               // Altitude is scaled between the route's minimum altitude and maxCAltitude, not
               // from zero.
               layoutParams.topMargin = (int)((1.0D - (value - this.activity.route.getMinAltitude()) / (this.activity.maxCAltitude - this.activity.route.getMinAltitude())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               this.activity.iv_altitude_position.setLayoutParams(layoutParams);
            }

            if(this.activity.heartrateData != null) {
               this.activity.iv_hr_position.setVisibility(0);
               seriesIndex = this.activity.searchChartSeriesNum(2);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_hr_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               // The route must have a minimum heart rate whenever heartrateData is set. Its int
               // value is the bottom of the scale.
               layoutParams.topMargin = (int)((1.0D - (value - (double)this.activity.route.getMinHeartRate().intValue()) / (this.activity.maxCHr - (double)this.activity.route.getMinHeartRate().intValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               this.activity.iv_hr_position.setLayoutParams(layoutParams);
            }

            if(this.activity.cscData != null) {
               this.activity.iv_cadence_position.setVisibility(0);
               seriesIndex = this.activity.searchChartSeriesNum(3);
               value = this.dataManager.valueAt(distance, seriesIndex);
               layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_cadence_position.getLayoutParams();
               layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               // The route's minimum cadence, as a float, is the bottom of this scale.
               layoutParams.topMargin = (int)((1.0D - (value - (double)this.activity.route.getMinCadence().floatValue()) / (this.activity.maxCCadence - (double)this.activity.route.getMinCadence().floatValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
               this.activity.iv_cadence_position.setLayoutParams(layoutParams);
            }

            // The selected index must lie inside locList before it is used on the map.
            if(this.activity.locList != null && this.activity.locList.size() > 0 && this.activity.map != null && this.activity.selectGpsIndex < this.activity.locList.size()) {
               List screenBounds = this.activity.map.getScreenLatLngBounds();
               // E.g. a 1920 px screen with a 640 px panel keeps (1920 - 640) / 1920 = 2/3 of the
               // screen's latitude range.
               double screenHeight = (double)this.activity.screenHeight;
               int panelHeight = this.activity.chartPannelHeight;
               // latitude range of the map area left visible above the chart panel
               double latitudeSpan = (1.0D * screenHeight - (double)panelHeight) / (double)this.activity.screenHeight * (((GpsPoint)screenBounds.get(1)).getLatitude() - ((GpsPoint)screenBounds.get(0)).getLatitude());
               // In both rects, index 0 of the bounds list gives the left longitude and the bottom
               // latitude. Index 1 gives the right longitude and the top latitude. So containRect
               // compares two rects of the same orientation.
               RectF routeRect = new RectF((float)((GpsPoint)this.activity.routeBounds.get(0)).getLongitude(), (float)((GpsPoint)this.activity.routeBounds.get(1)).getLatitude(), (float)((GpsPoint)this.activity.routeBounds.get(1)).getLongitude(), (float)((GpsPoint)this.activity.routeBounds.get(0)).getLatitude());
               // The lower edge sits latitudeSpan below the top, which leaves out the map strip
               // under the chart panel.
               RectF visibleRect = new RectF((float)((GpsPoint)screenBounds.get(0)).getLongitude(), (float)((GpsPoint)screenBounds.get(1)).getLatitude(), (float)((GpsPoint)screenBounds.get(1)).getLongitude(), (float)(((GpsPoint)screenBounds.get(1)).getLatitude() - latitudeSpan));
               // The fit test runs only on DOWN. MOVE reuses hasScreenContainRoute.
               if(!this.activity.containRect(visibleRect, routeRect)) {
                  // route does not fit the visible area: keep the selected point centred by moving the map
                  this.activity.hasScreenContainRoute = false;
                  gpsPoint = (GpsPoint)this.activity.locList.get(this.activity.selectGpsIndex);
                  // The point is shifted down by cameraMoveScreenDelta on screen, and the map
                  // moves to the shifted spot. The overlay below goes at half the screen height
                  // minus the same delta, so both must use the same value.
                  Point point = this.activity.map.toScreenLocation(gpsPoint);
                  point.y = (int)((double)point.y + this.activity.cameraMoveScreenDelta);
                  gpsPoint = this.activity.map.fromScreenLocation(point);
                  gpsPoint.setLatitude(gpsPoint.getLatitude());
                  this.activity.map.moveTo(gpsPoint);
                  this.activity.rl_search_overlay_left.setVisibility(8);
                  this.activity.rl_search_overlay.setVisibility(0);
                  String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                  this.activity.tv_search_distance.setText(distanceText + " km");
                  layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay.getLayoutParams();
                  // 16.665dp is the offset applied on both axes wherever the search overlay is
                  // anchored to a point.
                  layoutParams.leftMargin = (int)((double)this.activity.screenWidth * 0.5D - (double)ScreenUtils.dp2px(16.665F));
                  layoutParams.topMargin = (int)((double)this.activity.screenHeight * 0.5D - this.activity.cameraMoveScreenDelta - (double)ScreenUtils.dp2px(16.665F));
                  this.activity.rl_search_overlay.setLayoutParams(layoutParams);
               } else {
                  this.activity.hasScreenContainRoute = true;
                  Point point = this.activity.map.toScreenLocation((GpsPoint)this.activity.locList.get(this.activity.selectGpsIndex));
                  // Switches to the left-hand overlay when the 80.33dp overlay would run past the
                  // right edge. E.g. at 3 px per dp, x=900 gives 900 + 241 - 50 = 1091, which is
                  // more than a 1080 px width.
                  if((double)point.x + (double)ScreenUtils.dp2px(80.33F) - (double)ScreenUtils.dp2px(16.665F) > (double)this.activity.screenWidth) {
                     this.activity.rl_search_overlay.setVisibility(8);
                     this.activity.rl_search_overlay_left.setVisibility(0);
                     layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay_left.getLayoutParams();
                     RunDetailNewActivity activity = this.activity;
                     // Uses the default locale, so the decimal separator follows the device. 6.04
                     // km shows as "6.0 km".
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     activity.tv_search_distance_left.setText(distanceText + " km");
                     // Mirrored placement: this overlay ends 16.665dp right of the point instead
                     // of starting 16.665dp left of it.
                     layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(80.33F) + (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                     this.activity.rl_search_overlay_left.setLayoutParams(layoutParams);
                  } else {
                     this.activity.rl_search_overlay.setVisibility(0);
                     this.activity.rl_search_overlay_left.setVisibility(8);
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     this.activity.tv_search_distance.setText(distanceText + " km");
                     layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay.getLayoutParams();
                     layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                     this.activity.rl_search_overlay.setLayoutParams(layoutParams);
                  }
               }
            }

            // Team markers are positioned only while the show-member toggle is selected.
            if(this.activity.teamMemberList != null && this.activity.teamMemberList.size() > 0 && this.activity.iv_showmember.isSelected()) {
               this.activity.rl_membercontainer.setVisibility(0);
               Iterator memberIterator = this.activity.teamMemberList.iterator();

               while(memberIterator.hasNext()) {
                  TeamMember member = (TeamMember)memberIterator.next();
                  // Member tracks are indexed with the route's selectGpsIndex, so they must line
                  // up sample for sample with locList. A shorter track or a null sample skips that
                  // member, and its marker keeps its last position.
                  if(member.getLocations() != null && member.getMarkerView() != null && this.activity.selectGpsIndex < member.getLocations().size() && member.getLocations().get(this.activity.selectGpsIndex) != null) {
                     Point memberPoint = this.activity.map.toScreenLocation((GpsPoint)member.getLocations().get(this.activity.selectGpsIndex));
                     // Same flip rule as the search overlay, but with the member view's own width
                     // and a 4dp anchor offset.
                     if((double)memberPoint.x + (double)member.getViewWidth() - (double)ScreenUtils.dp2px(4.0F) > (double)this.activity.screenWidth) {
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
            float offsetX = event.getRawX() - this.activity.startX;
            float offsetY = event.getRawY() - this.activity.startY;
            // decide once per gesture: 1 scrubs along the chart, 2 drags the chart panel
            if(this.activity.oriFlag) {
               // Zero movement sets 0 and keeps oriFlag true, so the next MOVE decides again.
               if(offsetX == 0.0F && offsetY == 0.0F) {
                  this.activity.chartMoveOrientaion = 0;
               } else if(!(Math.abs(offsetX / offsetY) > 1.0F) && !(offsetY > 0.0F) && (!(offsetX > 0.0F) || !(offsetY < 0.0F) || !(offsetX < 2.0F))) {
                  this.activity.chartMoveOrientaion = 2;
                  this.activity.oriFlag = false;
               } else {
                  this.activity.chartMoveOrientaion = 1;
                  this.activity.oriFlag = false;
               }
            }

            // Scrubbing repeats the DOWN layout without making the markers visible. They stay
            // shown from DOWN.
            if(this.activity.chartMoveOrientaion == 1) {
               ViewHelper.setTranslationX(this.activity.rl_nowposition, (int)event.getX());
               if(this.activity.speedData != null) {
                  seriesIndex = this.activity.searchChartSeriesNum(0);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_speed_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - 0.0D) / (this.activity.maxCSpeed - 0.0D)) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  this.activity.iv_speed_position.setLayoutParams(layoutParams);
               }

               if(this.activity.altitudeData != null) {
                  seriesIndex = this.activity.searchChartSeriesNum(1);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_altitude_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - this.activity.route.getMinAltitude()) / (this.activity.maxCAltitude - this.activity.route.getMinAltitude())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  this.activity.iv_altitude_position.setLayoutParams(layoutParams);
               }

               if(this.activity.heartrateData != null) {
                  seriesIndex = this.activity.searchChartSeriesNum(2);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_hr_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - (double)this.activity.route.getMinHeartRate().intValue()) / (this.activity.maxCHr - (double)this.activity.route.getMinHeartRate().intValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  this.activity.iv_hr_position.setLayoutParams(layoutParams);
               }

               if(this.activity.cscData != null) {
                  seriesIndex = this.activity.searchChartSeriesNum(3);
                  value = this.dataManager.valueAt(distance, seriesIndex);
                  layoutParams = (RelativeLayout.LayoutParams)this.activity.iv_cadence_position.getLayoutParams();
                  layoutParams.leftMargin = (int)((double)event.getX() - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  layoutParams.topMargin = (int)((1.0D - (value - (double)this.activity.route.getMinCadence().floatValue()) / (this.activity.maxCCadence - (double)this.activity.route.getMinCadence().floatValue())) * (double)ScreenUtils.dp2px(108.0F) - (double)ScreenUtils.dp2px(this.activity.clickPosCircleRadius));
                  this.activity.iv_cadence_position.setLayoutParams(layoutParams);
               }

               if(this.activity.locList != null && this.activity.locList.size() > 0 && this.activity.map != null && this.activity.selectGpsIndex < this.activity.locList.size()) {
                  // When the route did not fit at DOWN, the map is recentred on the selected point
                  // at every MOVE.
                  if(!this.activity.hasScreenContainRoute) {
                     gpsPoint = (GpsPoint)this.activity.locList.get(this.activity.selectGpsIndex);
                     Point point = this.activity.map.toScreenLocation(gpsPoint);
                     point.y = (int)((double)point.y + this.activity.cameraMoveScreenDelta);
                     gpsPoint = this.activity.map.fromScreenLocation(point);
                     gpsPoint.setLatitude(gpsPoint.getLatitude());
                     this.activity.map.moveTo(gpsPoint);
                     this.activity.rl_search_overlay_left.setVisibility(8);
                     this.activity.rl_search_overlay.setVisibility(0);
                     RunDetailNewActivity activity = this.activity;
                     String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                     activity.tv_search_distance.setText(distanceText + " km");
                     layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay.getLayoutParams();
                     layoutParams.leftMargin = (int)((double)this.activity.screenWidth * 0.5D - (double)ScreenUtils.dp2px(16.665F));
                     layoutParams.topMargin = (int)((double)this.activity.screenHeight * 0.5D - this.activity.cameraMoveScreenDelta - (double)ScreenUtils.dp2px(16.665F));
                     this.activity.rl_search_overlay.setLayoutParams(layoutParams);
                  } else {
                     Point point = this.activity.map.toScreenLocation((GpsPoint)this.activity.locList.get(this.activity.selectGpsIndex));
                     if((double)point.x + (double)ScreenUtils.dp2px(80.33F) - (double)ScreenUtils.dp2px(16.665F) > (double)ScreenUtils.getScreenWidth()) {
                        this.activity.rl_search_overlay.setVisibility(8);
                        this.activity.rl_search_overlay_left.setVisibility(0);
                        String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                        this.activity.tv_search_distance_left.setText(distanceText + " km");
                        layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay_left.getLayoutParams();
                        layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(80.33F) + (double)ScreenUtils.dp2px(16.665F));
                        layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                        this.activity.rl_search_overlay_left.setLayoutParams(layoutParams);
                     } else {
                        this.activity.rl_search_overlay.setVisibility(0);
                        this.activity.rl_search_overlay_left.setVisibility(8);
                        String distanceText = String.format("%.1f", new Object[]{Double.valueOf(distance)});
                        this.activity.tv_search_distance.setText(distanceText + " km");
                        layoutParams = (RelativeLayout.LayoutParams)this.activity.rl_search_overlay.getLayoutParams();
                        layoutParams.leftMargin = (int)((double)point.x - (double)ScreenUtils.dp2px(16.665F));
                        layoutParams.topMargin = (int)((double)point.y - (double)ScreenUtils.dp2px(16.665F));
                        this.activity.rl_search_overlay.setLayoutParams(layoutParams);
                     }
                  }
               }

               if(this.activity.teamMemberList != null && this.activity.teamMemberList.size() > 0 && this.activity.iv_showmember.isSelected()) {
                  this.activity.rl_membercontainer.setVisibility(0);
                  Iterator memberIterator = this.activity.teamMemberList.iterator();

                  while(memberIterator.hasNext()) {
                     TeamMember member = (TeamMember)memberIterator.next();
                     if(member.getLocations() != null && member.getMarkerView() != null && this.activity.selectGpsIndex < member.getLocations().size() && member.getLocations().get(this.activity.selectGpsIndex) != null) {
                        Point memberPoint = this.activity.map.toScreenLocation((GpsPoint)member.getLocations().get(this.activity.selectGpsIndex));
                        if((double)memberPoint.x + (double)member.getViewWidth() - (double)ScreenUtils.dp2px(4.0F) > (double)this.activity.screenWidth) {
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
            } else if(this.activity.chartMoveOrientaion == 2) {
               // dragging the chart panel: hide the position markers and move the panels with the finger
               ViewHelper.setTranslationX(this.activity.rl_nowposition, 0.0F);
               this.activity.iv_speed_position.setVisibility(8);
               this.activity.iv_altitude_position.setVisibility(8);
               this.activity.iv_hr_position.setVisibility(8);
               this.activity.iv_cadence_position.setVisibility(8);
               this.activity.rl_search_overlay.setVisibility(8);
               this.activity.rl_search_overlay_left.setVisibility(8);
               this.activity.rl_membercontainer.setVisibility(8);
               // Scaled by moveChartRatio. The panels follow only while this offset is upward and
               // under 200dp. Otherwise they stay where the last in-range MOVE left them.
               offsetY = (event.getRawY() - this.activity.startY) * this.activity.moveChartRatio;
               if(offsetY > -ScreenUtils.dp2px(200.0F) && offsetY < 0.0F) {
                  // Values grow by twice the upward offset. With chartPannelHeight 600 and offset
                  // -50, the chart container gets -500 and each button gets 100.
                  ViewHelper.setTranslationY(this.activity.rl_chartcontainer, (float)(-this.activity.chartPannelHeight) - 2.0F * offsetY);
                  ViewHelper.setTranslationY(this.activity.iv_showlive, 0.0F - 2.0F * offsetY);
                  ViewHelper.setTranslationY(this.activity.rl_teambtn, 0.0F - 2.0F * offsetY);
                  // The data view and the title are driven by moveMapRatio instead.
                  offsetY = (event.getRawY() - this.activity.startY) * this.activity.moveMapRatio;
                  // E.g. dataViewHeight 400 with offset -100 gives 300.
                  ViewHelper.setTranslationY(this.activity.sv_data, (float)this.activity.dataViewHeight + offsetY);
                  if(Build.VERSION.SDK_INT >= 11) {
                     this.activity.findViewById(R.id.rl_title).setVisibility(0);
                     // Passes the upward offset as a fraction of the data view height: -100 of 400
                     // gives 0.25.
                     ViewHelper.setAlpha(this.activity.findViewById(R.id.rl_title), -offsetY / (float)this.activity.dataViewHeight);
                  }
               }
            }
         } else {
            // This branch is UP. After a panel drag both buttons return to 0, whether or not the
            // data panel opens.
            if(this.activity.chartMoveOrientaion == 2) {
               ValueAnimator animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.activity.iv_showlive), 0.0F});
               animator.addUpdateListener(new ReleaseLiveButtonListener(this));
               animator.setDuration(200L);
               animator.start();
               animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.activity.rl_teambtn), 0.0F});
               animator.addUpdateListener(new ReleaseTeamButtonListener(this));
               animator.setDuration(200L);
               animator.start();
               // Compares the raw, unscaled upward distance with changeValue. Beyond it the data
               // panel takes over; otherwise everything animates back.
               if(this.activity.startY - event.getRawY() > this.activity.changeValue) {
                  this.activity.toDataPanel();
               } else {
                  // not dragged far enough: animate the panels back to their resting positions
                  animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.activity.rl_chartcontainer), (float)(-this.activity.chartPannelHeight)});
                  animator.addUpdateListener(new ReleaseChartPanelListener(this));
                  animator.setDuration(200L);
                  animator.start();
                  animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationY(this.activity.sv_data), (float)this.activity.dataViewHeight});
                  animator.addUpdateListener(new ReleaseDataPanelListener(this));
                  animator.setDuration(200L);
                  animator.start();
                  if(Build.VERSION.SDK_INT >= 11) {
                     animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getAlpha(this.activity.findViewById(R.id.rl_title)), 0.0F});
                     animator.addUpdateListener(new ReleaseTitleFadeListener(this));
                     animator.addListener(new ReleaseTitleHideListener(this));
                     animator.setDuration(200L);
                     animator.start();
                  }
               }
            }

            // Clears per-gesture state so the next DOWN starts undecided. startX is overwritten on
            // the next DOWN.
            this.activity.startY = 0.0F;
            this.activity.oriFlag = false;
            // The position line returns to 0 in 180 ms; the panel animations take 200 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{ViewHelper.getTranslationX(this.activity.rl_nowposition), 0.0F});
            animator.addUpdateListener(new ReleaseNowPositionListener(this));
            animator.setDuration(180L);
            animator.start();
            this.activity.iv_speed_position.setVisibility(8);
            this.activity.iv_altitude_position.setVisibility(8);
            this.activity.iv_hr_position.setVisibility(8);
            this.activity.iv_cadence_position.setVisibility(8);
            this.activity.rl_search_overlay.setVisibility(8);
            this.activity.rl_search_overlay_left.setVisibility(8);
            this.activity.rl_membercontainer.setVisibility(8);
         }

         // A negative series number means the series is not on the chart, and its readout is left
         // alone.
         int speedSeries = this.activity.searchChartSeriesNum(0);
         int altitudeSeries = this.activity.searchChartSeriesNum(1);
         int heartRateSeries = this.activity.searchChartSeriesNum(2);
         int cadenceSeries = this.activity.searchChartSeriesNum(3);
         if(event.getAction() != 1) {
            // The readouts are not updated while the panel is being dragged.
            if(this.activity.chartMoveOrientaion != 2) {
               if(speedSeries >= 0) {
                  this.activity.updateTextData(this.dataManager.valueAt(distance, speedSeries), 0);
               }

               if(altitudeSeries >= 0) {
                  this.activity.updateTextData(this.dataManager.valueAt(distance, altitudeSeries), 1);
               }

               if(heartRateSeries >= 0) {
                  this.activity.updateTextData(this.dataManager.valueAt(distance, heartRateSeries), 2);
               }

               if(cadenceSeries >= 0) {
                  this.activity.updateTextData(this.dataManager.valueAt(distance, cadenceSeries), 3);
               }
            }
         } else {
            // On UP, every series on the chart gets the three-argument call with 0 and false.
            if(speedSeries >= 0) {
               this.activity.updateTextData(0.0D, 0, false);
            }

            if(altitudeSeries >= 0) {
               this.activity.updateTextData(0.0D, 1, false);
            }

            if(heartRateSeries >= 0) {
               this.activity.updateTextData(0.0D, 2, false);
            }

            if(cadenceSeries >= 0) {
               this.activity.updateTextData(0.0D, 3, false);
            }
         }
      }

      // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
      return true;
   }
}
