package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BikeShopDetailPhoneListener implements View.OnClickListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailPhoneListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the dialler with the number filled in; nothing is called without the user.
		if (activity.phoneNumber != null && activity.phoneNumber.length() > 0) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneNumber)));
		}
	}
}
