package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class InputConfirmClickListener implements View.OnClickListener {
	final InputActivity activity;

	InputConfirmClickListener(InputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.inputEdit.getText().toString();
		if (activity.maxLength > 0 && content.length() > activity.maxLength) {
			Toast.makeText(activity, R.string.InputActivity_7, Toast.LENGTH_SHORT).show();
			return;
		}
		// The text goes back to the caller under "content".
		Intent data = new Intent();
		data.putExtra("content", content);
		activity.setResult(InputActivity.RESULT_OK, data);
		activity.finish();
	}
}
