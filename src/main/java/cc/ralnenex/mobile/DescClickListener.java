package cc.ralnenex.mobile;

import android.view.View;

class DescClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	DescClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FieldInputDialog.show(activity, UserField.description, activity.descText.getText().toString(), false);
	}
}
