package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONObject;

class ConnectUserItemClickListener implements AdapterView.OnItemClickListener {
	final WeiboConnectuserActivity activity;
	final JSONArray users;

	ConnectUserItemClickListener(WeiboConnectuserActivity activity, JSONArray users) {
		this.activity = activity;
		this.users = users;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen account goes back to the caller, which links it.
		JSONObject user = users.optJSONObject(position);
		if (user == null) {
			return;
		}
		activity.setResult(WeiboConnectuserActivity.RESULT_OK, new Intent().putExtra("user", user.toString()));
		activity.finish();
	}
}
