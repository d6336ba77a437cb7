/*
 * Runnable that passes altitude bytes it already holds to updateAltitudeData, with
 * AltitudeUpdateCallback handling the finish and the redraw.
 */
package cc.ralnenex.ui.sport;

class AltitudeDataTask implements Runnable {
	
	final RunDetailNewActivity activity;
	private final byte[] altDatas;
	
	AltitudeDataTask(RunDetailNewActivity activity, byte[] altDatas) {
		this.activity = activity;
		this.altDatas = altDatas;
	}
	
	@Override
	public void run() {
		activity.updateAltitudeData(altDatas, new AltitudeUpdateCallback(this));
	}
}
