/*
 * Body of the background thread that GpsByteResult starts; it parses the downloaded bytes into
 * locList with a GpsParseCallback.
 */
package cc.ralnenex.ui.sport;

class GpsParseTask implements Runnable {
	final GpsByteResult result;
	private final byte[] data;
	
	GpsParseTask(GpsByteResult result, byte[] data) {
		this.result = result;
		this.data = data;
	}
	
	@Override
	public void run() {
		result.activity.updateGPSData(result.activity.locList, data, new GpsParseCallback(this));
	}
}
