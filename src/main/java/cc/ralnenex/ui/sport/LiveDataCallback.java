/*
 * Handles the JSON response for the route's live data. When the response's success field is true,
 * the object goes to getResult if one was given; when it is false, the outcome is only logged. In
 * every path through getJSON the progress dialog is hidden at the end.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;

import org.json.JSONObject;

class LiveDataCallback extends JsonCallback {
    final RunDetailActivity activity;
    final RunDetailActivity.GetHttpResult getResult;

    LiveDataCallback(RunDetailActivity activity, RunDetailActivity.GetHttpResult getResult) {
        this.activity = activity;
        this.getResult = getResult;
    }

    @Override
    public void getJSON(JSONObject obj) {
        Log.e("send", "直播数据 " + obj.toString());
        try {
            // getBoolean throws when success is missing or not a boolean. The catch prints the
            // error, and no result is delivered.
            if (obj.getBoolean("success")) {
                if (getResult != null) {
                    getResult.onResult(true, obj);
                }
            } else {
                Log.i("Alarm", activity.getResources().getString(R.string.RunDetailActivity_48));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        activity.showProgressDialog(false);
    }

    @Override
    public void getException(Exception e) {
        // On a request exception the user sees a toast and the dialog is hidden before the base
        // class handles the exception.
        Toast.makeText(activity, activity.getResources().getString(R.string.RunDetailActivity_48), Toast.LENGTH_LONG).show();
        activity.showProgressDialog(false);
        super.getException(e);
    }
}
