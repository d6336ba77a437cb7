package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class BikeShopDetailPhotoListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailPhotoListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BikeShopPhotoActivity.class);
		intent.putExtra("id", activity.shopId);
		activity.startActivity(intent);
	}
}
