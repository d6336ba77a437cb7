/*
 * Runnable that parses GPS bytes it already holds into the activity's locList through
 * updateGPSData, ending in GpsUpdateCallback.
 */
package cc.ralnenex.ui.sport;

class GpsDataTask implements Runnable {
	final RunDetailNewActivity activity;
	private final byte[] gpsDatas;
	
	GpsDataTask(RunDetailNewActivity activity, byte[] gpsDatas) {
		this.activity = activity;
		this.gpsDatas = gpsDatas;
	}
	
	@Override
	public void run() {
		activity.updateGPSData(activity.locList, gpsDatas, new GpsUpdateCallback(this));
	}
}
