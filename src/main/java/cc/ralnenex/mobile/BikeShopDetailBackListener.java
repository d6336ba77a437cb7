package cc.ralnenex.mobile;

import android.view.View;

class BikeShopDetailBackListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailBackListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
