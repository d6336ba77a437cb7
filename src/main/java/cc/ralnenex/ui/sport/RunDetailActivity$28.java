package cc.ralnenex.ui.sport;

import android.util.Log;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

/**
 * Reports the upload outcome to val$result. It reports true only when the response holds
 * success=true.
 */
class RunDetailActivity$28 extends JsonCallback {
    final RunDetailActivity this$0;
    final RunDetailActivity.GetResult val$result;
    
    RunDetailActivity$28(final RunDetailActivity this$0, final RunDetailActivity.GetResult val$result) {
        this.this$0 = this$0;
        this.val$result = val$result;
    }
    
    /**
     * The failure is reported before the base handler runs.
     */
    public void getException(final Exception ex) {
        this.val$result.onResult(false);
        super.getException(ex);
    }
    
    public void getJSON(final JSONObject jsonObject) {
        try {
            // getBoolean throws when "success" is missing, and the catch then reports false.
            if (jsonObject.getBoolean("success")) {
                this.val$result.onResult(true);
                Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_49));
                Toast.makeText(this.this$0, RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_49), 0).show();
                this.this$0.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                EventBus2.post("on_liveReflash", (Object)null);
                EventBus2.post("on_userHistoryReflash", (Object)null);
            }
            else {
                this.val$result.onResult(false);
                Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_50));
            }
        }
        catch (Exception ex) {
            // This also runs if anything in the success branch throws, including val$result
            // itself. In that case the caller receives true and then false.
            this.val$result.onResult(false);
            Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_50));
            ex.printStackTrace();
        }
    }
}
