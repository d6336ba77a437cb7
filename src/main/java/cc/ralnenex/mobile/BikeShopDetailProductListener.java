package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class BikeShopDetailProductListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailProductListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BikeShopProductActivity.class);
		intent.putExtra("id", activity.shopId);
		activity.startActivity(intent);
	}
}
