package cc.ralnenex.mobile;

import android.view.View;

class LanguageBackClickListener implements View.OnClickListener {
	final LanguageSettingActivity activity;

	LanguageBackClickListener(LanguageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
