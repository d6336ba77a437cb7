package cc.ralnenex.mobile;

import android.view.View;

import java.io.File;

class ImageCacheClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ImageCacheClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empties the app's cache folder, where downloaded images are kept.
		delete(activity.getCacheDir());
		activity.imageCacheSizeText.setText("0KB");
	}

	private static void delete(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delete(file);
			}
			file.delete();
		}
	}
}
