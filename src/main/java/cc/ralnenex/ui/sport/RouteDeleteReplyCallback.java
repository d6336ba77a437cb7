/*
 * Handles the reply to a route delete request and reports the outcome to a GetResult. The result
 * is true only when the reply's success is true, and false for a false flag, a parse error or a
 * network exception.
 */
package cc.ralnenex.ui.sport;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class RouteDeleteReplyCallback extends JsonCallback {
   final RunDetailNewActivity activity;
   final RunDetailNewActivity.GetResult result;

   RouteDeleteReplyCallback(RunDetailNewActivity activity, RunDetailNewActivity.GetResult result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public void getException(Exception e) {
      this.result.onResult(false);
      super.getException(e);
   }

   @Override
   public void getJSON(JSONObject object) {
      try {
         if(object.getBoolean("success")) {
            // onResult(true) runs first, then come a short toast (duration 0), the push-right
            // transition and two null-payload refresh events for the live and history lists.
            this.result.onResult(true);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.RunDetailActivity_49), 0).show();
            this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            EventBus2.post("on_liveReflash", (Object)null);
            EventBus2.post("on_userHistoryReflash", (Object)null);
            return;
         }

         this.result.onResult(false);
      } catch (Exception e) {
         this.result.onResult(false);
         e.printStackTrace();
      }

   }
}
