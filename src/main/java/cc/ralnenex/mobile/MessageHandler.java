package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
	final SettingsActivity activity;

	MessageHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Text sent from worker threads is shown on the main thread.
		if (msg.obj != null) {
			activity.showToast(msg.obj.toString(), Toast.LENGTH_SHORT);
		}
	}
}
