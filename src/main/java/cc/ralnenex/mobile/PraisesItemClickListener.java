package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.v3.activity.LiveDetailActivity;

import org.json.JSONObject;

class PraisesItemClickListener implements AdapterView.OnItemClickListener {
	final PraisesListActivity activity;

	PraisesItemClickListener(PraisesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has a pull header at position 0.
		int index = position - 1;
		if (index < 0 || index >= activity.praises.size()) {
			return;
		}
		JSONObject praise = activity.praises.get(index);
		Intent intent = new Intent(activity, LiveDetailActivity.class);
		intent.putExtra("fromBrowser", true);
		intent.putExtra("id", praise.optString("live_id", praise.optString("id")));
		activity.startActivity(intent);
	}
}
