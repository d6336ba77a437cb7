package cc.ralnenex.mobile;

import java.util.Observable;
import java.util.Observer;

class LiveReloadObserver implements Observer {
	final LiveListActivity activity;

	LiveReloadObserver(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		activity.listView.loadData(new LiveListCallback(activity));
	}
}
