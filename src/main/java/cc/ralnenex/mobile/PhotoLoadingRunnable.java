package cc.ralnenex.mobile;

class PhotoLoadingRunnable implements Runnable {
	final PhotoActivity activity;
	final boolean loading;

	PhotoLoadingRunnable(PhotoActivity activity, boolean loading) {
		this.activity = activity;
		this.loading = loading;
	}

	@Override
	public void run() {
		// While a picture is being saved the Save button cannot be pressed again.
		activity.findViewById(R.id.nav_rightbtn).setEnabled(!loading);
	}
}
