/*
 * Draws a driving route on an AMap map as one polyline plus a marker for each step. The
 * constructor keeps the map, the path and the converted start and end points; addToMap builds
 * fresh polyline options, appends the start, each step's points and the end, and adds a marker per
 * step. It then adds the start and end markers and finally the polyline, using helpers inherited
 * from RouteOverlay.
 */
package cc.ralnenex.v3.module.routeline.publish.Utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

public class DriveRouteOverlay extends RouteOverlay {
	private DrivePath drivePath;
	private PolylineOptions mPolylineOptions;
	/**
	 * The step icon is made on the first addToMap and reused after that.
	 */
	private BitmapDescriptor walkStationDescriptor = null;

	public DriveRouteOverlay(Context context, AMap amap, DrivePath drivePath,
							 LatLonPoint startPoint, LatLonPoint endPoint) {
		super(context);
		this.mAMap = amap;
		this.drivePath = drivePath;
		this.startPoint = AMapServicesUtil.convertToLatLng(startPoint);
		this.endPoint = AMapServicesUtil.convertToLatLng(endPoint);
	}

	/**
	 * 添加驾车路线添加到地图上显示。
	 */
	public void addToMap() {
		initPolylineOptions();
		// Any error, such as a step with an empty polyline, is caught and printed; markers added
		// before it stay on the map and the polyline is not shown.
		try {
			List<DriveStep> drivePaths = drivePath.getSteps();
			mPolylineOptions.add(startPoint);
			for (int i = 0; i < drivePaths.size(); i++) {
				DriveStep driveStep = drivePaths.get(i);
				// Each step's marker sits on the first point of that step's polyline.
				LatLng latLng = AMapServicesUtil.convertToLatLng(driveStep
						.getPolyline().get(0));
				addWalkStationMarkers(driveStep, latLng);
				addWalkPolyLines(driveStep);
			}
			mPolylineOptions.add(endPoint);
			addStartAndEndMarker();

			showPolyline();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void addWalkPolyLines(DriveStep driveSegment) {
		mPolylineOptions.addAll(AMapServicesUtil.convertArrList(driveSegment.getPolyline()));
	}

	private void addWalkStationMarkers(DriveStep driveSegment, LatLng position) {
		// The title puts action and road on two lines and the instruction becomes the snippet;
		// visibility follows the inherited nodeIconVisible.
		addStationMarker(new MarkerOptions()
				.position(position)
				.title("方向:" + driveSegment.getAction() + "\n道路:" + driveSegment.getRoad())
				.snippet(driveSegment.getInstruction()).visible(nodeIconVisible)
				.anchor(0.5f, 0.5f).icon(walkStationDescriptor));
	}

	private void initPolylineOptions() {
		if (walkStationDescriptor == null) {
			walkStationDescriptor = getWalkBitmapDescriptor();
		}
		// New options are built on each call, so a repeated addToMap does not append onto points
		// from the previous call.
		mPolylineOptions = null;
		mPolylineOptions = new PolylineOptions();
		mPolylineOptions.setDottedLine(false);//设置是否显示为点状型
		mPolylineOptions.geodesic(false);//设置是否显示为大地线
		mPolylineOptions.visible(true);//设置路线是否显示于地图上
		mPolylineOptions.useGradient(false);
		mPolylineOptions.color(getWalkColor()).width(getRouteWidth());
	}

	private void showPolyline() {
		addPolyLine(mPolylineOptions);
	}

	@Override
	public int getWalkColor() {
		// A fixed orange that replaces the base class colour; initPolylineOptions uses it for the
		// route line.
		return Color.parseColor("#FF8C00");
	}
}
