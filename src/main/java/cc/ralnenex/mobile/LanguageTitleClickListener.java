package cc.ralnenex.mobile;

import android.view.View;

class LanguageTitleClickListener implements View.OnClickListener {
	final LanguageSettingActivity activity;

	LanguageTitleClickListener(LanguageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the title scrolls the list back to the top.
		activity.listView.smoothScrollToPosition(0);
	}
}
