package cc.ralnenex.mobile;

import android.widget.Button;
import android.view.View;

class TypeClickListener implements View.OnClickListener {
	final RoundAddLocationInfo activity;

	TypeClickListener(RoundAddLocationInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// One shop type at a time.
		if (activity.selectedTypeBtn != null) {
			activity.selectedTypeBtn.setSelected(false);
		}
		v.setSelected(true);
		activity.selectedTypeBtn = (Button) v;
	}
}
