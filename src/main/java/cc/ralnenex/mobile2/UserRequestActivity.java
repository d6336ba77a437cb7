package cc.ralnenex.mobile2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.mobile.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Follow request to the user whose id comes as "tuser_id": sends it, shows the outcome and
 * closes.
 */
public class UserRequestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int userId = getIntent().getIntExtra("tuser_id", 0);
		HTTPUtils.httpPost("services/mobile/user/followsomeone.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(final JSONObject json) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!json.optBoolean("success")) {
							Toast.makeText(UserRequestActivity.this,
									json.optString("message", getString(R.string.operationfailure)),
									Toast.LENGTH_LONG).show();
						}
						finish();
					}
				});
			}

			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		}, new BasicNameValuePair("id", "" + userId));
	}
}
