package cc.ralnenex.mobile;

import android.os.Handler;
import android.os.Message;

class RouteHandler extends Handler {
	final RouteListActivity activity;

	RouteHandler(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The adapters send a message when a row changed (deleted, unfavourited); the shown tab
		// is reloaded.
		activity.onRefresh();
	}
}
