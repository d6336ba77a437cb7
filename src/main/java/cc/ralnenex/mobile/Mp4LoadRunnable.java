package cc.ralnenex.mobile;

class Mp4LoadRunnable implements Runnable {
	final Mp4PlayerActivity activity;

	Mp4LoadRunnable(Mp4PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A local file or an address; the player handles both.
		activity.player.play(activity.path);
	}
}
