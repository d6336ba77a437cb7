package cc.ralnenex.bug;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher {
    final BugReplyActivity activity;

    ReplyTextWatcher(BugReplyActivity activity) {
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
        // Shows the typed length next to the limit text.
        activity.maxNumView.setText(s.length() + "/1000");
    }
}
