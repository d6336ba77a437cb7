package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

class RegisterCallback2 extends JsonCallback {
	final WeiboNewUserActivity activity;

	RegisterCallback2(WeiboNewUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		LoadingDialogUtil.dismiss();
		if (LoginResult.store(json)) {
			activity.setResult(WeiboNewUserActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		LoadingDialogUtil.dismiss();
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
