package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TalkListItemClickListener implements AdapterView.OnItemClickListener {
	final TalkListActivity activity;

	TalkListItemClickListener(TalkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Map)) {
			return;
		}
		Map<?, ?> talk = (Map<?, ?>) item;
		Intent intent = new Intent(activity, TalkActivity.class);
		intent.putExtra("targetid", String.valueOf(talk.get("id")));
		intent.putExtra("targetusername", String.valueOf(talk.get("name")));
		intent.putExtra("isTeamMessage", Boolean.TRUE.equals(talk.get("isTeamMessage")));
		activity.startActivity(intent);
	}
}
