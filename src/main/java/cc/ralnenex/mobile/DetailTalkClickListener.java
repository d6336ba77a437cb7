package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class DetailTalkClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailTalkClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The club's message board is a team chat.
		Intent intent = new Intent(activity, TalkActivity.class);
		intent.putExtra("targetid", "" + activity.groupId);
		intent.putExtra("targetusername", ((TextView) activity.findViewById(R.id.tv_navtitle)).getText().toString());
		intent.putExtra("isTeamMessage", true);
		activity.startActivity(intent);
	}
}
