/*
 * Passes a JSON route info request on to a GetHttpResult. A response whose success field is true
 * is passed on whole. A false or absent success field, an exception thrown while handling, or a
 * request error each yield a failure with null JSON.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class RouteInfoCallback extends JsonCallback {
	private final RunDetailNewActivity activity;
	private final RunDetailNewActivity.GetHttpResult getResult;
	
	RouteInfoCallback(RunDetailNewActivity activity, RunDetailNewActivity.GetHttpResult getResult) {
		this.activity = activity;
		this.getResult = getResult;
	}
	
	@Override
	public void getJSON(JSONObject json) {
		try {
			Log.i("cmh", "Load route info=" + json.toString());
			if (json.optBoolean("success")) {
				// getResult may be null, and in that case the response is only logged.
				if (getResult != null) {
					getResult.onResult(true, json);
				}
			} else {
				if (getResult != null) {
					getResult.onResult(false, null);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (getResult != null) {
				getResult.onResult(false, null);
			}
		}
	}

	@Override
	public void getException(Exception e) {
		super.getException(e);
		if (getResult != null) {
			getResult.onResult(false, null);
		}
	}
}
