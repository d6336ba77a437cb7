package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ClubEventsItemClickListener implements AdapterView.OnItemClickListener {
	final ClubEventsActivity activity;

	ClubEventsItemClickListener(ClubEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Map)) {
			return;
		}
		Intent intent = new Intent(activity, EventDetailActivity.class);
		intent.putExtra("eventid", String.valueOf(((Map<?, ?>) item).get("id")));
		activity.startActivity(intent);
	}
}
