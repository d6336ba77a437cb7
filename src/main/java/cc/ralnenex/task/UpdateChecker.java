package cc.ralnenex.task;

import android.content.Context;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.update.UpdateManager;

/**
 * Asks the server whether a newer version exists, through UpdateManager.
 */
public class UpdateChecker {
	private final Context context;
	private final UpdateCheckCallback callback;

	public UpdateChecker(Context context, UpdateCheckCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void check() {
		new UpdateManager(new UpdateManager.UpdateCallback() {
			@Override
			public void checkUpdateCompleted(UpdateManager um, Boolean hasUpdate, CharSequence newVersion,
					CharSequence updateInfo, boolean newSignature) {
				if (hasUpdate == null) {
					callback.connError();
				} else if (hasUpdate) {
					callback.needUpdate(HttpHelper.fullUrl(UpdateManager.UPDATE_DOWNURL), String.valueOf(newVersion));
				} else {
					callback.noNeedUpdate();
				}
			}

			@Override
			public void downloadCompleted(UpdateManager um, Boolean sucess, CharSequence errorMsg) {
			}

			@Override
			public void downloadCanceled(UpdateManager um) {
			}

			@Override
			public void downloadProgressChanged(UpdateManager um, int progress) {
			}
		}).checkUpdate();
	}
}
