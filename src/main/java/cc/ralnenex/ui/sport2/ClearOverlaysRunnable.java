package cc.ralnenex.ui.sport2;

/**
 * Removes the team overlays from the riding screen's map on the UI thread.
 */
class ClearOverlaysRunnable implements Runnable {
	final SportActivity activity;

	ClearOverlaysRunnable(SportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.clearOverlays();
	}
}
