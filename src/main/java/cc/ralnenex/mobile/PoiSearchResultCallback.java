package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cc.ralnenex.poi.PoiSearchCallback;

class PoiSearchResultCallback implements PoiSearchCallback {
	final NavPoiSearchActivity activity;

	PoiSearchResultCallback(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int percent) {
		if (activity.progressDialog != null) {
			activity.progressDialog.setProgress(percent);
		}
	}

	@Override
	public void onFound(String name, double latitude, double longitude) {
		close();
		// The place is handed to the navigation app, which plans the ride there.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=ralnenex&poiname="
				+ Uri.encode(name) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
		intent.setPackage("com.autonavi.minimap");
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		} else {
			activity.showDownloadDialog();
		}
	}

	@Override
	public void onError(Exception e) {
		close();
		Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
	}

	private void close() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
}
