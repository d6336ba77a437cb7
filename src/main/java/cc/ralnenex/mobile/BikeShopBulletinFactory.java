package cc.ralnenex.mobile;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class BikeShopBulletinFactory implements ViewSwitcher.ViewFactory {
	final BikeShopDetailActivity activity;

	BikeShopBulletinFactory(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(activity);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine(true);
		return textView;
	}
}
