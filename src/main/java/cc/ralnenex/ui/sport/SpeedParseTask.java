/*
 * Body of the background thread that SpeedByteResult starts; it hands the downloaded bytes to
 * updateSpeedData with a SpeedParseCallback.
 */
package cc.ralnenex.ui.sport;

class SpeedParseTask implements Runnable {

	final SpeedByteResult result;
	private final byte[] data;
	SpeedParseTask(SpeedByteResult result, byte[] data) {
		this.result = result;
		this.data = data;
	}
	
	@Override
	public void run() {
		result.activity.updateSpeedData(data, new SpeedParseCallback(this));
	}
}
