/*
 * UI thread step that draws locList as the route line, but only once the GPS points are ready and
 * the map has loaded.
 */
package cc.ralnenex.ui.sport;

class GpsDrawRunnable implements Runnable {
	private final GpsUpdateCallback callback;
	GpsDrawRunnable(GpsUpdateCallback callback) { this.callback = callback; }
	
	@Override
	public void run() {
		if (callback.task.activity.gpsLocReady && callback.task.activity.isMapLoaded) {
			callback.task.activity.drawRecordsLine(callback.task.activity.locList);
		}
	}
}
