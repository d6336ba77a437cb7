/*
 * Posted to the UI thread by GpsReadyCallback: it marks the map as drawn, then draws the route
 * line and zooms to fit it.
 */
package cc.ralnenex.ui.sport;

class DrawRouteRunnable implements Runnable {
    final GpsReadyCallback callback;

    DrawRouteRunnable(GpsReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.hasDrawMap = true;
        callback.owner.activity.drawRouteLineAndAutoZoom();
    }
}
