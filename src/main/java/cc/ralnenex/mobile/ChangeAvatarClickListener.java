package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class ChangeAvatarClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	ChangeAvatarClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picked picture is cropped to 640x640 in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, activity.requestGallery);
	}
}
