/*
 * Handles the reply to a cancel-favourite request, the mirror of the add handler: on success it
 * clears isFavRoute and resets tv_fav to the plain favourite label. Exceptions and JSON errors
 * both show the same long failure toast.
 */
package cc.ralnenex.ui.sport;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavReplyCallback extends JsonCallback {
   final RunDetailNewActivity activity;

   CancelFavReplyCallback(RunDetailNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void getException(Exception e) {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.RunDetailActivity_54), 1).show();
      super.getException(e);
   }

   @Override
   public void getJSON(JSONObject object) {
      try {
         // A false success flag leaves the flag and label as they were; only a missing or
         // non-boolean success key reaches the catch.
         if(object.getBoolean("success")) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.RunDetailActivity_53), 1).show();
            this.activity.isFavRoute = false;
            this.activity.tv_fav.setText("收藏");
            return;
         }
      } catch (JSONException e) {
         Toast.makeText(this.activity, this.activity.getResources().getString(R.string.RunDetailActivity_54), 1).show();
         e.printStackTrace();
         return;
      }

   }
}
