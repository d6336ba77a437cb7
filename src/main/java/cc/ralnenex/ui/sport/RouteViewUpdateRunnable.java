package cc.ralnenex.ui.sport;

class RouteViewUpdateRunnable implements Runnable {
    final RouteRecordReadyCallback callback;
    
    RouteViewUpdateRunnable(final RouteRecordReadyCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        // Posted by RouteRecordReadyCallback so route views update on the UI thread.
        this.callback.owner.activity.updataRouteViewData();
    }
}
