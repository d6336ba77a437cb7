/*
 * Runnable that refreshes the route view from the activity's route field, read when it runs.
 */
package cc.ralnenex.ui.sport;

class RouteViewRefreshRunnable
        implements Runnable {
    final RunDetailNewActivity activity;

    RouteViewRefreshRunnable(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateRouteView(activity.route);
    }
}
