package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class AddFriendSearchListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendSearchListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The search screen starts with the typed name.
		Intent intent = new Intent(activity, SearchUserActivity.class);
		View bar = activity.findViewById(R.id.et_searchbar);
		if (bar instanceof EditText) {
			intent.putExtra("name", ((EditText) bar).getText().toString());
		}
		activity.startActivity(intent);
	}
}
