package cc.ralnenex.mobile;

import android.view.View;

class BikeShopProductBackListener implements View.OnClickListener {
	final BikeShopProductActivity activity;

	BikeShopProductBackListener(BikeShopProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
