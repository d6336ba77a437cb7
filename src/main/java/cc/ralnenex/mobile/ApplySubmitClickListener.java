package cc.ralnenex.mobile;

import android.view.View;
import android.widget.Toast;

class ApplySubmitClickListener implements View.OnClickListener {
	final GroupApplyActivity activity;

	ApplySubmitClickListener(GroupApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A club needs at least a name and a contact phone.
		if (activity.nameEdit.getText().toString().trim().length() == 0
				|| activity.telEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(activity, R.string.GroupApplyActivity_8, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.submitApply();
	}
}
