package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile2.ProblemActivity;

class ProblemConfigClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ProblemConfigClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProblemActivity.class));
	}
}
