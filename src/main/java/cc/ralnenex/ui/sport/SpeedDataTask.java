/*
 * Runnable that passes speed bytes it already holds to updateSpeedData, with SpeedUpdateCallback
 * handling the finish and the redraw.
 */
package cc.ralnenex.ui.sport;

class SpeedDataTask implements Runnable {
	
	final RunDetailNewActivity activity;
	private final byte[] speedDatas;
	
	SpeedDataTask(RunDetailNewActivity activity, byte[] speedDatas) {
		this.activity = activity;
		this.speedDatas = speedDatas;
	}
	
	@Override
	public void run() {
		activity.updateSpeedData(speedDatas, new SpeedUpdateCallback(this));
	}
}
