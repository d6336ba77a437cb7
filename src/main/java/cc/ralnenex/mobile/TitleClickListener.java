package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class TitleClickListener implements View.OnClickListener {
	final GroupActivity activity;

	TitleClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EventChooseCityActivity.class), activity.cityRequestCode);
	}
}
