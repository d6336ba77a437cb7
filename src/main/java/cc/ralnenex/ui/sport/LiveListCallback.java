/*
 * Handles a server reply listing live items and team members for the ride, passed to
 * RunDetailNewActivity as a GetHttpResult. It parses data.liveList with Gson and merges it into
 * the activity's liveListData. It then refreshes the live view in big- or small-map mode and hands
 * the whole data object to updateTeamMemberList.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.entity.gson.Live;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

class LiveListCallback implements RunDetailNewActivity.GetHttpResult{
    final RunDetailNewActivity activity;

    LiveListCallback(RunDetailNewActivity activity) {this.activity = activity;}

    public void onResult(boolean result, JSONObject data) {
        try {
            if (result) {
                JSONObject dataObj = data.getJSONObject("data");
                Gson gson = new Gson();
                List<Live> liveListData = gson.fromJson(dataObj.getJSONArray("liveList").toString(), new TypeToken<List<Live>>() {
                }.getType());
                // The first reply becomes the list and later non-empty replies are appended, so
                // repeated calls accumulate entries, duplicates included.
                if (activity.liveListData == null) {
                    activity.liveListData = liveListData;
                } else {
                    if (liveListData != null && liveListData.size() > 0) {
                        activity.liveListData.addAll(liveListData);
                    }
                }
                if (activity.liveListData != null && activity.liveListData.size() > 0) {
                    // Only the big map also shows iv_showlive.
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
        }


    }
}
