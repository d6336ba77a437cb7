package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;

class TitleClickListener2 implements View.OnClickListener {
	final RouteListActivity activity;

	TitleClickListener2(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The chosen city comes back in the "city" extra.
		activity.startActivityForResult(new Intent(activity, EventChooseCityActivity.class), activity.CHOOSECITY);
	}
}
