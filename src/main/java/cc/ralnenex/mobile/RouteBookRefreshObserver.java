package cc.ralnenex.mobile;

import java.util.Observable;
import java.util.Observer;

class RouteBookRefreshObserver implements Observer {
	final RouteListActivity activity;

	RouteBookRefreshObserver(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		activity.xlv_mybook.triggerRefresh(true);
	}
}
