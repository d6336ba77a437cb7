/*
 * Drives the route-book editing map. It adds start, middle and end points as map markers and
 * inserts matching PlanRoute objects into the repository's ordered plans list. It tracks the
 * selected point through repository.selectPlanIndex and restyles markers when the selection moves.
 * Each segment is first drawn straight, then replaced by a fitted or error line once asynchronous
 * planning reports back on the main thread. Deleting a point removes its marker and entry and
 * re-plans the following segment from the point before it.
 */
package cc.ralnenex.v3.module.routeline.publish;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.GeoPoint;
import cc.ralnenex.mapmodule.IGeoPoint;
import cc.ralnenex.mapmodule.SCameraPosition;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolyline;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.MapUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.module.routeline.publish.model.PlanRoute;
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;
import cc.ralnenex.v3.view.IrMapView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MapViewModel {
    RouteBookPubRepository repository;
    IrMapView mapView;
    /**
     * Positions in the order they were added. Unlike repository.plans, a start point is appended
     * here, not put at index 0, so the two lists need not line up.
     */
    public List<GeoPoint> plans = new ArrayList<GeoPoint>();
    /**
     * Next snippet value: markers get "0", "1", "2" and so on, and
     * changeSelectPlan(SMarkerOptions) uses them to find the plan behind a tapped marker.
     */
    private int markerCode = 0;
    private float ZOOM = 16f;

    public MapViewModel(RouteBookPubRepository repository, IrMapView mapView) {
        this.repository = repository;
        this.mapView = mapView;
    }

    /**
     * Sets the selected plan's icon to its focused or normal drawable and pushes the change to the
     * map. It returns false and does nothing when no plan is selected; the end point uses one
     * drawable for both states.
     */
    public boolean setSelectMarkerIcon(boolean isFocus) {
        PlanRoute plan = repository.getSelectPlan();
        if (plan == null) {
            return false;
        }
        int icon_resource;
        switch (plan.getPointType()) {
            case START:
                if (isFocus)
                    icon_resource = R.drawable.routebook_start_select;
                else
                    icon_resource = R.drawable.routebook_start_on;
                break;
            case END:
                icon_resource = R.drawable.routebook_end_on;
                break;
            default:
                if (isFocus)
                    icon_resource = R.drawable.routebook_halfway_select;
                else
                    icon_resource = R.drawable.routebook_halfway_on;
                break;
        }
        plan.getMarker().setIcon_resource(icon_resource);
        mapView.mMap.updateMarker(plan.getMarker());
        return true;
    }

    /**
     * For MID with four plans and selectPlanIndex 1, the new plan goes in at index 2, right after
     * the selection; with selectPlanIndex 3 it is appended. Start always goes to index 0 and end
     * to the tail. Any other type leaves the plan untitled and out of repository.plans, though its
     * marker is still added.
     */
    public PlanRoute addNewPlan(GeoPoint position, PlanRoute.PointType pointType) {
        PlanRoute planRoute = new PlanRoute();
        plans.add(position);
        planRoute.setPosition(position);
        SMarkerOptions sMarkerOptions = new SMarkerOptions().setPosition(position).setAnchorX(.5f).setAnchorY(1f).setVisible(true);
        sMarkerOptions.setSnippet(getMarkerCode());
        switch (pointType) {
            case START:
                planRoute.setPointType(PlanRoute.PointType.START);
                planRoute.setTitle(ResUtils.getString(R.string.RouteBookGenerateActivity_2));
                sMarkerOptions.setTitle(ResUtils.getString(R.string.RouteBookGenerateActivity_2));
                sMarkerOptions.setIcon_resource(R.drawable.routebook_start_select);
                repository.plans.add(0, planRoute);
                break;
            case MID:
                planRoute.setPointType(PlanRoute.PointType.MID);
                planRoute.setTitle(ResUtils.getString(R.string.mid_point));
                // The marker title is the delete string, which getInfoWindowView shows, while the
                // plan keeps the mid-point title.
                sMarkerOptions.setTitle(ResUtils.getString(R.string.delete));
                sMarkerOptions.setIcon_resource(R.drawable.routebook_halfway_select);
                if (repository.selectPlanIndex == repository.plans.size() - 1) {
                    repository.plans.add(planRoute);
                } else {
                    repository.plans.add(repository.selectPlanIndex + 1, planRoute);
                }
                break;
            case END:
                planRoute.setPointType(PlanRoute.PointType.END);
                planRoute.setTitle(ResUtils.getString(R.string.RouteBookGenerateActivity_3));
                sMarkerOptions.setTitle(ResUtils.getString(R.string.RouteBookGenerateActivity_3));
                sMarkerOptions.setIcon_resource(R.drawable.routebook_end_on);
                repository.plans.add(planRoute);
                break;
            default:
                break;
        }
        // The plan keeps the same options object that was added to the map, so later updates and
        // removals refer to it.
        mapView.mMap.addMarker(sMarkerOptions);
        planRoute.setMarker(sMarkerOptions);
        return planRoute;
    }

    /**
     * Records the new position on the plan and re-sends the plan's marker to the map.
     */
    public void updateMarkerPosition(GeoPoint position, PlanRoute planRoute) {
        planRoute.setPosition(position);
        mapView.mMap.updateMarker(planRoute.getMarker());
    }

    public void drawTempLine(PlanRoute plan, IGeoPoint start, IGeoPoint end) {
        SPolyline line = plan.getPolyLine(PlanRoute.LineType.TEMP);
        // Each draw method removes the plan's previous polyline of that type first, so repeated
        // drawing leaves one line per type per plan.
        mapView.mMap.removePolyLine(line);
        mapView.mMap.drawLine(line, start, end);
    }

    public void drawErrLine(PlanRoute plan, IGeoPoint start, IGeoPoint end) {
        Log.i("TAG", "设置plans.get(i).getLineType()    1111111111");
        SPolyline line = plan.getPolyLine(PlanRoute.LineType.ERR);
        mapView.mMap.removePolyLine(line);
        mapView.mMap.drawLine(line, start, end);
    }

    public void drawPlanLine(PlanRoute plan, List<LocationPoint> points) {
        SPolyline line = plan.getPolyLine(PlanRoute.LineType.FIT);
        mapView.mMap.removePolyLine(line);
        // The LocationPoint list is copied into an IGeoPoint array for drawLine.
        mapView.mMap.drawLine(line, points.toArray(new IGeoPoint[points.size()]));
    }


    private String getMarkerCode() {
        return String.valueOf(markerCode++);
    }


    public void moveCamera(IGeoPoint position) {
        mapView.mMap.moveCamera(new SCameraPosition().setLoc(position).setZoom(ZOOM));
    }

    /**
     * Needs selectPlanIndex of at least 1, since the plan before it is read first. With plans [S,
     * A, B] and A selected, S is startPlan and B is nextPlan. After removal the list is [S, B], S
     * is selected and focused, and B's segment is re-planned from S to B. When the deleted point
     * is last, no segment is redrawn.
     */
    public void deleteSelectPlan(OnPlanListener onPlanListener) {
        PlanRoute startPlan = repository.plans.get(repository.selectPlanIndex - 1);
        PlanRoute nextPlan;
        if (repository.selectPlanIndex + 1 < repository.plans.size()) {
            nextPlan = repository.plans.get(repository.selectPlanIndex + 1);
        } else {
            nextPlan = null;
        }
        PlanRoute selectPlan = repository.plans.get(repository.selectPlanIndex);
        mapView.mMap.removePolyLine(selectPlan.getPolyLine(PlanRoute.LineType.TEMP));
        if (nextPlan != null) {
            // The next plan's temp line goes too, because its segment started at the deleted
            // point.
            mapView.mMap.removePolyLine(nextPlan.getPolyLine(PlanRoute.LineType.TEMP));
        }
        mapView.mMap.hideInfoWindow(selectPlan.getMarker());
        mapView.mMap.removeMarker(selectPlan.getMarker());
        repository.plans.remove(repository.selectPlanIndex);
        // The index moves back before setSelectMarkerIcon so focus lands on the point before the
        // deleted one.
        repository.selectPlanIndex--;
        setSelectMarkerIcon(true);
        if (nextPlan != null) {
            drawNewPlanRoute(nextPlan, startPlan.getPosition(), nextPlan.getPosition(), onPlanListener);
        }
    }


    /**
     * 重画路径
     *
     * @param plan
     * @param startPosition
     * @param endPosition
     * @param onPlanListener
     */

    public void drawNewPlanRoute(PlanRoute plan, IGeoPoint startPosition, IGeoPoint endPosition, OnPlanListener onPlanListener) {
        // A straight temp line shows at once while the route is planned; the callbacks run on the
        // main thread because they draw on the map.
        drawTempLine(plan, startPosition, endPosition);
        Log.i("TAG", "设置plans.get(i).getLineType()    44444444444");
        RouteBookPubBiz.planGoogleRoute(plan, startPosition, endPosition).observeOn(AndroidSchedulers.mainThread()).subscribe(isSuccess -> {
            // On a result the listener hears first, then the fitted or error line is drawn; on an
            // exception the error line is drawn first and the listener gets false.
            if (onPlanListener != null) {
                onPlanListener.onPlan(isSuccess);
            }
            if (isSuccess) {
                Log.i("TAG", "设置plans.get(i).getLineType()    555555555555");
                drawPlanLine(plan, plan.getPoints());
            } else {
                Log.i("TAG", "设置plans.get(i).getLineType()    000000000");
                drawErrLine(plan, startPosition, endPosition);
            }
        }, throwable -> {
            Log.i("TAG", "设置plans.get(i).getLineType()    333333333");
            drawErrLine(plan, startPosition, endPosition);
            if (onPlanListener != null) {
                onPlanListener.onPlan(false);
            }
        });
    }

    public void hideSelectInfoWindow() {
        mapView.mMap.hideInfoWindow(repository.plans.get(repository.selectPlanIndex).getMarker());
    }

    /**
     * Unfocuses the icon, moves the index, then focuses again; both icon calls go through
     * repository.getSelectPlan().
     */
    public void changeSelectPlan(int selectPlan) {
        setSelectMarkerIcon(false);
        repository.selectPlanIndex = selectPlan;
        setSelectMarkerIcon(true);
    }


    public void changeSelectPlan(SMarkerOptions markerOptions) {
        String newSnippet = markerOptions.getSnippet();
        String oldSnippet = repository.getSelectPlan().getMarker().getSnippet();
        // Nothing changes when the tapped marker's snippet equals the selected plan's; otherwise
        // the plan with the matching snippet becomes selected.
        if (!newSnippet.equals(oldSnippet)) {
            for (int i = 0; i < repository.plans.size(); i++) {
                String sinnet = repository.plans.get(i).getMarker().getSnippet();
                if (newSnippet.equals(sinnet)) {
                    changeSelectPlan(i);
                }
            }
        }
    }

    public View getInfoWindowView(Context context, SMarkerOptions markerOptions) {
        return MapUtils.getStarndardInfoWindowView(context, markerOptions.getTitle());
    }

    public interface OnPlanListener {
        void onPlan(boolean isSuccess);
    }
}
