package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class BikeShopDetailMessageListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailMessageListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BikeShopMessageActivity.class);
		intent.putExtra("id", activity.shopId);
		activity.startActivity(intent);
	}
}
