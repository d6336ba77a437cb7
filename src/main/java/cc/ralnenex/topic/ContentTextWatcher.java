package cc.ralnenex.topic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters are left of maxContentLength.
 */
class ContentTextWatcher implements TextWatcher {
    private final TopicReplyActivity activity;

    ContentTextWatcher(TopicReplyActivity activity) {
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
        activity.maxNumText.setText(String.valueOf(activity.maxContentLength - s.length()));
    }
}
