package cc.ralnenex.mobile;

import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class RegisterCallback extends JsonCallback {
	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// withLoginData=true: a new account comes back signed in.
		if (LoginResult.store(json)) {
			activity.setResult(RegisterActivity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void getException(Exception e) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
