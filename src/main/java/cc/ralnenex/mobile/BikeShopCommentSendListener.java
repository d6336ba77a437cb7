package cc.ralnenex.mobile;

import android.view.View;

class BikeShopCommentSendListener implements View.OnClickListener {
	final BikeShopCommentActivity activity;

	BikeShopCommentSendListener(BikeShopCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendComment(true);
	}
}
