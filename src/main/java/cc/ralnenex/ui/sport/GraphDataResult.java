/*
 * Applies downloaded graph JSON to the activity. If updateSpeedDataForJson accepts it, the GPS
 * track, team member positions and chart are drawn, each only as far as its other prerequisites
 * allow. A failed request or rejected JSON only hides the progress dialog.
 */
package cc.ralnenex.ui.sport;

import org.json.JSONObject;

class GraphDataResult
        implements RunDetailNewActivity.GetHttpResult {
    final RunDetailNewActivity activity;

    GraphDataResult(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, JSONObject json) {
        activity.showProgressDialog(false);
        if ((success) && (activity.updateSpeedDataForJson(json))) {
            activity.gpsLocReady = true;
            // The route is drawn here only when points exist and the map has loaded; otherwise
            // RouteMapEventAdapter draws it once the map loads.
            if ((activity.locList != null) && (activity.locList.size() > 0) && (activity.gpsLocReady) && (activity.isMapLoaded)) {
                activity.drawRecordsLine(activity.locList);
            }
            if ((activity.gpsLocReady) && (activity.teamMemberListReady)) {
                activity.dealTeamMembLacation(activity.teamMemberList);
            }
            // This path marks speed, altitude, cadence and heart rate ready together, before the
            // chart readiness check.
            activity.speedReady = activity.altitudeReady = activity.bleCadenceReady = activity.bleHeartrateReady = true;
            if (activity.checkChartDataReady()) {
                activity.drawChart();
            }
        }
    }
}
