package cc.ralnenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

class PublishClickListener implements View.OnClickListener {
	final Activity activity;

	PublishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof InviteWeiboFriendsActivity) {
			((InviteWeiboFriendsActivity) activity).publish();
			return;
		}
		LivePublishActivity live = (LivePublishActivity) activity;
		int id = v.getId();
		if (id == R.id.nav_leftbtn) {
			live.finish();
		} else if (id == R.id.livepublish_delpic_btn) {
			live.photoView.setImageBitmap(null);
			live.compressedStream = null;
			live.hasPhoto = false;
			live.deletePicButton.setVisibility(View.GONE);
		} else if (id == R.id.nav_rightbtn) {
			if (live.pending) {
				return;
			}
			if (live.contentEditText.getText().toString().trim().length() == 0 && !live.hasPhoto && !live.hasVideo) {
				Toast.makeText(live, R.string.LivePublishActivity_2, Toast.LENGTH_SHORT).show();
				return;
			}
			// Without a network the post is kept in the offline list.
			ConnectivityManager cm = (ConnectivityManager) live.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				live.submitLive();
				return;
			}
			live.pending = true;
			if (live.hasVideo) {
				live.uploadVideo();
			} else if (live.hasPhoto && live.compressedStream != null) {
				live.uploadImage();
			} else {
				live.postLive();
			}
		}
	}
}
