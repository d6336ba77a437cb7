package cc.ralnenex.mobile;

import android.content.Intent;
import android.widget.Toast;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;

import org.json.JSONObject;

class DeleteRouteCallback extends JsonCallback {
	final RouteBookActivity activity;

	DeleteRouteCallback(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (!json.optBoolean("success", false)) {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
			return;
		}
		// A deleted route book that was in use is no longer chosen ("未选择").
		String state = activity.routeId;
		if (String.valueOf(SPUtils.getInt("routebook_selectedRouteBookId", -1)).equals(activity.routeId)) {
			SPUtils.putInt("routebook_selectedRouteBookId", -1);
			state = "未选择";
		}
		EventBus2.post("os_noteutil_rf_routebook", (Object) null);
		activity.setResult(RouteBookActivity.RESULT_OK, new Intent().putExtra("deleteRouteBook", state));
		activity.finish();
	}

	@Override
	public void getException(Exception e) {
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
