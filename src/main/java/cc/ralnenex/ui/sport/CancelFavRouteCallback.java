/*
 * Handles the server reply to an un-favourite request for the route shown in RunDetailActivity. A
 * reply with success=true shows a confirmation toast and clears the activity's isFavRoute flag. A
 * network exception, or a reply with no boolean success field, shows the failure toast instead,
 * and success=false changes nothing.
 */
package cc.ralnenex.ui.sport;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavRouteCallback extends JsonCallback {
    final RunDetailActivity activity;
    
    CancelFavRouteCallback(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    public void getException(final Exception ex) {
        Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_54), 1).show();
        super.getException(ex);
    }
    
    public void getJSON(final JSONObject jsonObject) {
        try {
            // getBoolean throws JSONException when success is missing or not a boolean, and the
            // catch below turns that into the failure toast.
            if (!jsonObject.getBoolean("success")) {
                return;
            }
            Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_53), 1).show();
            // The flag changes only on confirmed success, so after any failure the activity still
            // treats the route as favourited.
            this.activity.isFavRoute = false;
        }
        catch (JSONException ex) {
            Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_54), 1).show();
            ex.printStackTrace();
        }
    }
}
