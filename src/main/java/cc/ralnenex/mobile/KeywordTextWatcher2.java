package cc.ralnenex.mobile;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher2 implements TextWatcher {
	final RouteBookGenerateActivity activity;

	KeywordTextWatcher2(RouteBookGenerateActivity activity) {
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
		// An emptied box closes the suggestion list.
		if (s.length() == 0) {
			activity.keywordInput.dismissDropDown();
		}
	}
}
