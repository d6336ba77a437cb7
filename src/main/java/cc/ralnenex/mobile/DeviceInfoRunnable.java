package cc.ralnenex.mobile;

class DeviceInfoRunnable implements Runnable {
	final SettingsActivity activity;

	DeviceInfoRunnable(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.collectDeviceInfo(activity);
	}
}
