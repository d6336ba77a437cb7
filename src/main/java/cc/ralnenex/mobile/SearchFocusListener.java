package cc.ralnenex.mobile;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final GroupActivity activity;

	SearchFocusListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cancel button is offered while the box is being typed in.
		activity.findViewById(R.id.btn_cancel).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
	}
}
