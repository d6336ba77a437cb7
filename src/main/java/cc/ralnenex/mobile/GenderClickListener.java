package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class GenderClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	GenderClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String[] items = new String[] { activity.getString(R.string.SettingsActivity_31),
				activity.getString(R.string.SettingsActivity_32) };
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.updateUserField(UserField.gender, items[which], null);
			}
		}).show();
	}
}
