package cc.ralnenex.mobile;

import android.view.View;

class BikeShopMessageBackListener implements View.OnClickListener {
	final BikeShopMessageActivity activity;

	BikeShopMessageBackListener(BikeShopMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
