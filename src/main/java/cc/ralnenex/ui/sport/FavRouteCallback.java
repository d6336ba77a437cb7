/*
 * Handles the server reply to a request to favourite the route shown in RunDetailActivity. A reply
 * with success=true shows a confirmation toast and sets the activity's isFavRoute flag. A network
 * exception, or a reply with no boolean success field, shows the failure toast, and success=false
 * leaves the flag and screen untouched.
 */
package cc.ralnenex.ui.sport;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

class FavRouteCallback extends JsonCallback {
    final RunDetailActivity activity;
    
    FavRouteCallback(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void getException(final Exception ex) {
        Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_52), 1).show();
        super.getException(ex);
    }
    
    public void getJSON(final JSONObject jsonObject) {
        try {
            // A missing or non-boolean success field throws JSONException here and reaches the
            // failure toast in the catch.
            if (!jsonObject.getBoolean("success")) {
                return;
            }
            Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_51), 1).show();
            // The flag is set only after the server confirms, so a failed request leaves the route
            // marked as not favourited.
            this.activity.isFavRoute = true;
        }
        catch (JSONException ex) {
            Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_52), 1).show();
            ex.printStackTrace();
        }
    }
}
