package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

class BikeShopDetailCommentListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailCommentListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BikeShopCommentActivity.class);
		intent.putExtra("id", "" + activity.shopId);
		activity.startActivity(intent);
	}
}
