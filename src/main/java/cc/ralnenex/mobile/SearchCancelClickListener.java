package cc.ralnenex.mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchCancelClickListener implements View.OnClickListener {
	final GroupActivity activity;

	SearchCancelClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		activity.searchEdit.setText("");
		activity.searchEdit.setVisibility(View.GONE);
		activity.findViewById(R.id.tv_searchlabel).setVisibility(View.VISIBLE);
		v.setVisibility(View.GONE);
	}
}
