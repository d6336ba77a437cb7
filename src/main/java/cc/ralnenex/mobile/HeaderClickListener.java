package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class HeaderClickListener implements View.OnClickListener {
	final OffLineDataActivity activity;

	HeaderClickListener(OffLineDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The header opens a new post, which is kept here when it cannot be sent.
		activity.startActivity(new Intent(activity, LivePublishActivity.class));
	}
}
