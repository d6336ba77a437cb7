package cc.ralnenex.mobile;

import android.view.View;

class BikeShopCommentBackListener implements View.OnClickListener {
	final BikeShopCommentActivity activity;

	BikeShopCommentBackListener(BikeShopCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
