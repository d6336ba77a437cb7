/*
 * Applies a route detail reply: it merges the reply into the activity's route and its view, then
 * parses data.liveList with Gson and shows it.
 */
package cc.ralnenex.ui.sport;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class RouteDetailLiveResult implements RunDetailNewActivity.GetHttpResult {
   final RunDetailNewActivity activity;

   RouteDetailLiveResult(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(boolean success, JSONObject response) {
      List liveList;
      try {
         if(success) {
            this.activity.route = this.activity.updateRouteData(response, this.activity.route);
            // The route is updated before the live list is parsed, so a reply lacking liveList
            // still updates the route; the exception is only logged.
            this.activity.updateRouteView(this.activity.route);
            JSONObject data = response.getJSONObject("data");
            Gson gson = new Gson();
            String liveJson = data.getJSONArray("liveList").toString();
            Type listType = (new RouteDetailLiveTypeToken(this)).getType();
            List lives = (List)gson.fromJson(liveJson, listType);
            // A non-empty existing list is appended to, so repeated replies accumulate entries; a
            // null or empty one is replaced by the parsed list.
            if(this.activity.liveListData != null && this.activity.liveListData.size() > 0) {
               this.activity.liveListData.addAll(lives);
               liveList = this.activity.liveListData;
            } else {
               liveList = lives;
               this.activity.liveListData = lives;
            }

            this.activity.updataLiveView(liveList, true);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
