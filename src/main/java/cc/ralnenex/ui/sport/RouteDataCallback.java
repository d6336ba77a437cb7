/*
 * Processes the route-data reply the same way as LiveListCallback. It parses data.liveList and
 * appends it to the activity's liveListData, or sets it when none exists. It then redraws the live
 * view for the current map size and passes data to updateTeamMemberList. Unlike that callback,
 * failures are also sent to ErrorReporter.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.entity.gson.Live;
import cc.ralnenex.utils.ErrorReporter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

class RouteDataCallback implements RunDetailNewActivity.GetHttpResult{
    final RunDetailNewActivity activity;

    RouteDataCallback(RunDetailNewActivity activity) {this.activity = activity;}

    public void onResult(boolean result, JSONObject data) {
        try {
            if (result) {
                JSONObject dataObj = data.getJSONObject("data");
                Gson gson = new Gson();
                List<Live> liveListData = gson.fromJson(dataObj.getJSONArray("liveList").toString(), new TypeToken<List<Live>>() {
                }.getType());
                // Replacement only happens while no list exists; after that, non-empty lists are
                // appended, and a null or empty parsed list leaves existing entries as they are.
                if (activity.liveListData == null) {
                    activity.liveListData = liveListData;
                } else {
                    if (liveListData != null && liveListData.size() > 0) {
                        activity.liveListData.addAll(liveListData);
                    }
                }
                if (activity.liveListData != null && activity.liveListData.size() > 0) {
                    // isBigMap picks the updataLiveView flag, and only the big map reveals
                    // iv_showlive.
                    if (activity.isBigMap) {
                        activity.updataLiveView(activity.liveListData, true);
                        activity.iv_showlive.setVisibility(View.VISIBLE);
                    } else {
                        activity.updataLiveView(activity.liveListData, false);
                    }
                }
                activity.updateTeamMemberList(dataObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The tag string marks this load path in reports. The exception has already stopped
            // the remaining steps, so updateTeamMemberList is skipped when parsing fails earlier.
            ErrorReporter.report(e, " RunDetailNewActivity_loadRcordsDataFromRecordTab_LoadRouteDateGet ");
        }

    }
}
