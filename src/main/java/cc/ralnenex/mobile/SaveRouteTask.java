package cc.ralnenex.mobile;

class SaveRouteTask implements Runnable {
	final RouteBookGenerateActivity activity;
	final String routeBookName;

	SaveRouteTask(RouteBookGenerateActivity activity, String routeBookName) {
		this.activity = activity;
		this.routeBookName = routeBookName;
	}

	@Override
	public void run() {
		activity.postRouteBook(routeBookName);
	}
}
