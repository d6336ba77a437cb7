/*
 * Applies a route info response to the activity. It loads any live list and shows it on the map,
 * then refreshes the route statistics, stores them for eligible routes, and updates the view, the
 * points data and the team members.
 */
package cc.ralnenex.ui.sport;

import android.widget.Toast;

import com.google.gson.Gson;

import org.json.JSONObject;

class LiveLoadResult implements RunDetailNewActivity.GetHttpResult {

	private final RunDetailNewActivity activity;
	
	LiveLoadResult(RunDetailNewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(boolean success, JSONObject json) {
		activity.showProgressDialog(false);
		if (success) {
			try {
				JSONObject data = json.getJSONObject("data");
				// When there is no liveList key, liveListData keeps whatever value it held before.
				if (data.has("liveList")) {
					Gson gson = new Gson();
					activity.liveListData = gson.fromJson(data.getJSONArray("liveList").toString(), new LiveListTypeToken(this).getType());
				}
				// 在地图显示直播信息
				if (activity.liveListData != null && activity.liveListData.size() > 0) {
					if (activity.isBigMap) {
						activity.updataLiveView(activity.liveListData, true);
						activity.iv_showlive.setVisibility(0);
					} else {
						activity.updataLiveView(activity.liveListData, false);
					}
				}
				// 跟新统计信息
				activity.route = activity.updateRouteData(json, activity.route);
				// update history record data.
				if (activity.route.getRouteId() != null && activity.route.getRouteId().intValue() > 0 && activity.routeType != RunDetailNewActivity.RouteType.otherroute){
					activity.dbClient.updateRoute(activity.route);
				}
				activity.updateRouteView(activity.route);
				activity.syncPointsDataJson(activity.route.getPointsDataJson());
				// 跟新团队成员
				activity.updateTeamMemberList(data);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "数据加载失败", Toast.LENGTH_LONG).show();
		}
	}

}
