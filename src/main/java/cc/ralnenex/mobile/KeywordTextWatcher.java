package cc.ralnenex.mobile;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher implements TextWatcher {
	final NavPoiSearchActivity activity;

	KeywordTextWatcher(NavPoiSearchActivity activity) {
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
		// The start button is usable once there is something to search for.
		activity.findViewById(R.id.tv_start).setEnabled(s.toString().trim().length() > 0);
	}
}
