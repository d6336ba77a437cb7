package cc.ralnenex.mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener2 implements View.OnClickListener {
	final SearchUserActivity activity;

	SearchClickListener2(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchBar.getWindowToken(), 0);
		activity.onRefresh();
	}
}
