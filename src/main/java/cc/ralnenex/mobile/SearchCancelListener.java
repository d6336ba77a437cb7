package cc.ralnenex.mobile;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnClickListener {
	final NavPoiSearchActivity activity;

	SearchCancelListener(NavPoiSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.progressDialog = null;
	}
}
