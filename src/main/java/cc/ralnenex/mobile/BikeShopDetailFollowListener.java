package cc.ralnenex.mobile;

import android.view.View;

class BikeShopDetailFollowListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailFollowListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.followShop(!activity.following);
	}
}
