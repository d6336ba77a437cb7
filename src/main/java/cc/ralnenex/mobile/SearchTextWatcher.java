package cc.ralnenex.mobile;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final GroupActivity activity;

	SearchTextWatcher(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every change searches the clubs again by name.
		activity.teamName = s.toString().trim();
		activity.onRefresh();
	}
}
