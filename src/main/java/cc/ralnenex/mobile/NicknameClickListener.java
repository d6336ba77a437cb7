package cc.ralnenex.mobile;

import android.view.View;

class NicknameClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	NicknameClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FieldInputDialog.show(activity, UserField.nick, activity.nicknameText.getText().toString(), false);
	}
}
