package cc.ralnenex.mobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class ContentTextWatcher implements TextWatcher {
	final InviteWeiboFriendsActivity activity;

	ContentTextWatcher(InviteWeiboFriendsActivity activity) {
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
		// The send button is usable only within the length limit.
		TextView send = (TextView) activity.findViewById(R.id.nav_rightbtn);
		send.setEnabled(s.length() <= activity.maxLength);
	}
}
