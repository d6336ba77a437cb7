package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class DetailInfoClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;

	DetailInfoClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubIntroActivity.class);
		intent.putExtra("name", ((TextView) activity.findViewById(R.id.tv_navtitle)).getText().toString());
		intent.putExtra("remark", activity.extraText);
		activity.startActivity(intent);
	}
}
