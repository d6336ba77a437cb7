package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain message dialogs.
 */
class DialogUI {

	/**
	 * Shows a dialog with a title, a message and an OK button, and returns it.
	 */
	static AlertDialog showDialog(Context context, String title, String message) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).create();
		dialog.show();
		return dialog;
	}

	/**
	 * Builds, without showing, a dialog with a message and an OK button.
	 */
	static AlertDialog buildDialog(Context context, String message) {
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
