package cc.ralnenex.mobile;

import android.widget.Toast;

/**
 * Closes InviteWeiboFriendsActivity's progress after a post and reports the outcome.
 */
class WeiboPostResult {

	static void done(InviteWeiboFriendsActivity activity, boolean success, String message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (success) {
			activity.finish();
		} else if (message != null && message.length() > 0) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
