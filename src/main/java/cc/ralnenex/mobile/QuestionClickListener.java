package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.v3.activity.FAQActivity;

class QuestionClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	QuestionClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FAQActivity.class));
	}
}
