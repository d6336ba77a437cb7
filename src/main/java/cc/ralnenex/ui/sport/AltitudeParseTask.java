/*
 * Body of the background thread that AltitudeByteResult starts; it hands the downloaded bytes to
 * updateAltitudeData with an AltitudeParseCallback.
 */
package cc.ralnenex.ui.sport;

class AltitudeParseTask implements Runnable {

	final AltitudeByteResult result;
	private final byte[] data;
	AltitudeParseTask(AltitudeByteResult result, byte[] data) {
		this.result = result;
		this.data = data;
	}
	
	@Override
	public void run() {
		result.activity.updateAltitudeData(data, new AltitudeParseCallback(this));
	}
}
