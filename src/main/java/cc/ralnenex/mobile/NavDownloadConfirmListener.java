package cc.ralnenex.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NavDownloadConfirmListener implements DialogInterface.OnClickListener {
	final NavPoiSearchActivity activity;

	NavDownloadConfirmListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The navigation app is offered through the app store.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.autonavi.minimap"));
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}
