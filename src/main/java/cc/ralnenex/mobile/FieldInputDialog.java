package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * One-line input dialog for a profile field; OK sends the text through updateUserField.
 */
class FieldInputDialog {

	static void show(final SettingsActivity activity, final UserField field, String current, final boolean secret) {
		final EditText input = new EditText(activity);
		if (secret) {
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else if (current != null) {
			input.setText(current);
		}
		new AlertDialog.Builder(activity).setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value = input.getText().toString().trim();
						if (value.length() == 0) {
							return;
						}
						if (secret) {
							// The old password is asked first, then the new one.
							show2(activity, value);
						} else {
							activity.updateUserField(field, value, null);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	private static void show2(final SettingsActivity activity, final String oldPassword) {
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		new AlertDialog.Builder(activity).setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value = input.getText().toString();
						if (value.length() > 0) {
							activity.updateUserField(UserField.password, oldPassword, value);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
