package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cc.ralnenex.task.PoiSearchCallback;

import java.io.File;

class DownloadProgressCallback implements PoiSearchCallback {
	final UpdateNewActivity activity;

	DownloadProgressCallback(UpdateNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(final int percent) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.setProgress(percent);
				}
			}
		});
	}

	@Override
	public void onFinish(final File file) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				// The downloaded package is handed to the system installer.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "cc.ralnenex.mobile.fileProvider", file) : Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				if (intent.resolveActivity(activity.getPackageManager()) != null) {
					activity.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onError(final Exception e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
