package cc.ralnenex.mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {
	final GroupActivity activity;

	SearchClickListener(GroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The label turns into the input box, ready for typing.
		activity.findViewById(R.id.tv_searchlabel).setVisibility(View.GONE);
		activity.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
		activity.searchEdit.setVisibility(View.VISIBLE);
		activity.searchEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
