package cc.ralnenex.mobile;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final LivePublishActivity activity;

	PhotoClickListener(LivePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tapping the photo shows or hides its delete button.
		if (activity.hasPhoto) {
			activity.deletePicButton.setVisibility(
					activity.deletePicButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
