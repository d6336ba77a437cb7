/*
 * Turns the server reply to a route delete request into one boolean for the caller's GetResult. On
 * success it also logs and toasts the outcome, sets the activity's transition animation, and posts
 * two refresh events through EventBus2 so other screens can reload. A network exception,
 * success=false or a missing success field all end in false with no events posted.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

/**
 * Reports the delete outcome to result. It reports true only when the response holds
 * success=true.
 */
class DeleteRouteResponseCallback extends JsonCallback {
    final RunDetailActivity activity;
    final RunDetailActivity.GetResult result;
    
    DeleteRouteResponseCallback(final RunDetailActivity activity, final RunDetailActivity.GetResult result) {
        this.activity = activity;
        this.result = result;
    }
    
    public void getException(final Exception ex) {
        // The caller is told of the failure before the base class handles the exception.
        this.result.onResult(false);
        super.getException(ex);
    }
    
    public void getJSON(final JSONObject jsonObject) {
        try {
            if (jsonObject.getBoolean("success")) {
                // The result comes before the toast and the events, so the caller learns of the
                // success even if a later step throws.
                this.result.onResult(true);
                Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_49));
                Toast.makeText(this.activity, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_49), 0).show();
                // This only sets the animation for the activity's next finish or startActivity
                // call. Nothing in this callback finishes the activity.
                this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                // Both events carry a null payload, so subscribers only receive the signal to
                // refresh.
                EventBus2.post("on_liveReflash", (Object)null);
                EventBus2.post("on_userHistoryReflash", (Object)null);
            }
            else {
                this.result.onResult(false);
                Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_50));
            }
        }
        catch (Exception ex) {
            // This also runs if anything in the success branch throws, including result
            // itself. In that case the caller receives true and then false.
            this.result.onResult(false);
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_50));
            ex.printStackTrace();
        }
    }
}
