package cc.ralnenex.mobile;

import java.util.Observable;
import java.util.Observer;

class LiveReflashListener implements Observer {
	final MainDataListActivity activity;

	LiveReflashListener(MainDataListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		activity.onRefresh();
	}
}
