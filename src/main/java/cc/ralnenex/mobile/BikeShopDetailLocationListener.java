package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BikeShopDetailLocationListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailLocationListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.shop == null || activity.shop.getLatitude() == null || activity.shop.getLongitude() == null) {
			return;
		}
		Uri uri = Uri.parse("geo:" + activity.shop.getLatitude() + "," + activity.shop.getLongitude());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(intent);
		}
	}
}
