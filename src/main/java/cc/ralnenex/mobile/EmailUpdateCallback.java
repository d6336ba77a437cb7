package cc.ralnenex.mobile;

import android.view.View;
import android.widget.Toast;

import cc.ralnenex.http.JsonCallback;

import org.json.JSONObject;

class EmailUpdateCallback extends JsonCallback {
	final SettingsActivity activity;
	final String value;

	EmailUpdateCallback(SettingsActivity activity, String value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void getJSON(JSONObject json) {
		if (json.optBoolean("success", false)) {
			activity.app.getUser_2().setEmail(value);
			activity.app.getUser_2().save();
			activity.emailText.setText(value);
			// Once set, the email cannot be edited here again.
			activity.findViewById(R.id.iv_arrow_email).setVisibility(View.GONE);
			activity.findViewById(R.id.llEmal).setOnClickListener(null);
			activity.emailText.setOnClickListener(null);
		} else {
			activity.showToast(json.optString("message"), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void getException(Exception e) {
		activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
	}
}
