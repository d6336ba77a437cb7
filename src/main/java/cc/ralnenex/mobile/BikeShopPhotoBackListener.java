package cc.ralnenex.mobile;

import android.view.View;

class BikeShopPhotoBackListener implements View.OnClickListener {
	final BikeShopPhotoActivity activity;

	BikeShopPhotoBackListener(BikeShopPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
