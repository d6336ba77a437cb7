/*
 * Draws a walking route from a WalkPath onto an AMap map as one polyline plus a marker at the
 * start of each step, and sums the route's distance and raw polyline points into static fields of
 * RouteBookCreatActivity. The constructor stores the map, path and converted start and end points;
 * addToMap rebuilds the polyline options, walks the steps in order, then hands the finished line
 * to the base class. Repeated addToMap calls keep adding to those static totals.
 */
package cc.ralnenex.v3.module.routeline.publish.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import cc.ralnenex.v3.module.routeline.publish.RouteBookCreatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * 步行路线的导航
 */

public class WalkRouteOverlay extends RouteOverlay {

    private WalkPath walkPath;

    private PolylineOptions mPolylineOptions;
    /**
     * Created lazily in initPolylineOptions, so one icon is shared by all step markers of this
     * overlay.
     */
    private BitmapDescriptor walkStationDescriptor = null;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath walkPath,
                            LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context);
        this.mAMap = amap;
        this.walkPath = walkPath;
        this.startPoint = AMapServicesUtil.convertToLatLng(startPoint);
        this.endPoint = AMapServicesUtil.convertToLatLng(endPoint);
    }

    /**
     * Appends the step's points after those already added, so the line follows step order.
     */
    private void addWalkPolyLines(WalkStep walkSegment) {
        mPolylineOptions.addAll(AMapServicesUtil.convertArrList(walkSegment
                .getPolyline()));
    }

    private void addWalkStationMarkers(WalkStep walkSegment,
                                       LatLng position) {
        addStationMarker(new MarkerOptions()
                .position(position)
                .title("方向:"
                        +  walkSegment.getAction()
                        + "\n道路:" +  walkSegment.getRoad())
                .snippet(walkSegment.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f).icon(walkStationDescriptor));
    }

    private void initPolylineOptions() {
        if (walkStationDescriptor == null) {
            walkStationDescriptor = getWalkBitmapDescriptor();
        }
        mPolylineOptions = null;
        // A fresh PolylineOptions per addToMap call keeps points from an earlier call out of the
        // new line.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.setDottedLine(false);
        mPolylineOptions.geodesic(false);
        mPolylineOptions.visible(true);
        mPolylineOptions.useGradient(false);
        mPolylineOptions
                .color(getWalkColor()).width(
                getRouteWidth());
    }


    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * 添加步行路线节点
     */
    public void addToMap() {
        initPolylineOptions();
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();
            // The line starts at the requested start point and ends at endPoint, joining them to
            // the path's own points.
            mPolylineOptions.add(startPoint);
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep walkPath = walkPaths.get(i);
                // A step whose polyline is empty throws here, which ends the loop and skips
                // drawing.
                LatLng latLngFirst = AMapServicesUtil
                        .convertToLatLng(walkPath.getPolyline().get(0));
                // Static running total, e.g. steps of 120 and 80 add 200.
                RouteBookCreatActivity.distance+=walkPath.getDistance();
                for (int j = 0; j < walkPath.getPolyline().size(); j++) {
                    RouteBookCreatActivity.pointElevation.add(walkPath.getPolyline().get(j));
                }
                addWalkStationMarkers(walkPath, latLngFirst);
                addWalkPolyLines(walkPath);
            }
            Log.i("TAG", "路线距离:  "+RouteBookCreatActivity.distance);
            Log.i("TAG", "经纬度信息:"+ RouteBookCreatActivity.pointElevation.size());
            mPolylineOptions.add(endPoint);
            showPolyline();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getWalkColor() {
        // Supplies the colour used by initPolylineOptions for the route line.
        return Color.parseColor("#FF6600");
    }
}
