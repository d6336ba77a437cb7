package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.cache.SportSPUtils;

class ChooseAddressListener implements View.OnClickListener {
	final GroupApplyActivity activity;

	ChooseAddressListener(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The address is picked on the map of the chosen provider; it comes back in "content".
		Class<?> target = SportSPUtils.isEnabled("GaoDeMap") ? EventChooseLocation.class
				: EventChooseLocationGoogle.class;
		activity.startActivityForResult(new Intent(activity, target), activity.addressRequestCode);
	}
}
