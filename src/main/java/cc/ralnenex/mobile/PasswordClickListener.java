package cc.ralnenex.mobile;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	PasswordClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FieldInputDialog.show(activity, UserField.password, null, true);
	}
}
