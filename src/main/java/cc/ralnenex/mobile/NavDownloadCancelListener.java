package cc.ralnenex.mobile;

import android.content.DialogInterface;

class NavDownloadCancelListener implements DialogInterface.OnClickListener {
	final NavPoiSearchActivity activity;

	NavDownloadCancelListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
