package cc.ralnenex.ui.sport;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

class RunDetailActivity$29 extends JsonCallback {
    final RunDetailActivity this$0;
    
    RunDetailActivity$29(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void getException(final Exception ex) {
        Toast.makeText(this.this$0, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_52), 1).show();
        super.getException(ex);
    }
    
    /**
     * Adds the route to favourites. isFavRoute changes only after the server confirms success.
     */
    public void getJSON(final JSONObject jsonObject) {
        try {
            // A response with success=false is ignored with no toast. A missing key throws and
            // shows the failure toast.
            if (!jsonObject.getBoolean("success")) {
                return;
            }
            Toast.makeText(this.this$0, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_51), 1).show();
            this.this$0.isFavRoute = true;
        }
        catch (JSONException ex) {
            Toast.makeText(this.this$0, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_52), 1).show();
            ex.printStackTrace();
        }
    }
}
