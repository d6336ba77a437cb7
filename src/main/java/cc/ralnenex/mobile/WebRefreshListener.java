package cc.ralnenex.mobile;

import android.view.View;
import android.webkit.WebView;

class WebRefreshListener implements View.OnClickListener {
	final WebActivity activity;

	WebRefreshListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((WebView) activity.findViewById(R.id.web)).reload();
	}
}
