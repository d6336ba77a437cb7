package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.utils.SharePlatform;

class ShareClickListener implements View.OnClickListener {
	final RouteBookActivity activity;
	final SharePlatform[] platforms;

	ShareClickListener(RouteBookActivity activity, SharePlatform[] platforms) {
		this.activity = activity;
		this.platforms = platforms;
	}

	@Override
	public void onClick(View v) {
		// Sharing needs the social apps' SDKs, which this build does not carry.
		ThirdPartyUnavailable.tell(activity);
	}
}
