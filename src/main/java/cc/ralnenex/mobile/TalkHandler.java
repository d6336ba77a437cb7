package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

class TalkHandler extends Handler {
	final TalkActivity activity;

	TalkHandler(TalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Posted when a load ends: the pull header and footer are reset.
		activity.refreshComplete();
	}
}
