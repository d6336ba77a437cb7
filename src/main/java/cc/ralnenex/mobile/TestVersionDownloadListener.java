package cc.ralnenex.mobile;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class TestVersionDownloadListener implements View.OnClickListener {
	final UpdateNewActivity activity;

	TestVersionDownloadListener(UpdateNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The test build's address is published next to its number in the online parameters.
		String url = MobclickAgent.getConfigParams(activity, "test_version_url");
		if (url != null && url.length() > 0) {
			activity.downloadUpdate(url, MobclickAgent.getConfigParams(activity, "test_version"));
		}
	}
}
