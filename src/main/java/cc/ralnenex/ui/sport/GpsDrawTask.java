/*
 * UI thread step after a GPS parse that draws locList as the route line only when gpsLocReady and
 * isMapLoaded are both true.
 */
package cc.ralnenex.ui.sport;

class GpsDrawTask implements Runnable {

	private final GpsParseCallback callback;
	GpsDrawTask(GpsParseCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		if (callback.task.result.activity.gpsLocReady && callback.task.result.activity.isMapLoaded) {
			callback.task.result.activity.drawRecordsLine(callback.task.result.activity.locList);
		}
	}
}
