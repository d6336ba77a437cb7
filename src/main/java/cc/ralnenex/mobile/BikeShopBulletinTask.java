package cc.ralnenex.mobile;

import java.util.TimerTask;

class BikeShopBulletinTask extends TimerTask {
	final BikeShopDetailActivity activity;

	BikeShopBulletinTask(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The timer thread only counts; the switcher is changed on the main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.refreshCount++;
				activity.bulletinSwitcher.setText(activity.bulletinText);
			}
		});
	}
}
