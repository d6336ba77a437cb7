package cc.ralnenex.mobile;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	EmailClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FieldInputDialog.show(activity, UserField.email, null, false);
	}
}
