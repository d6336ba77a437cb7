package cc.ralnenex.topic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every change of the search text reloads the tags with it as the search key.
 */
class SearchTextWatcher2 implements TextWatcher {
    private final TagAllActivity activity;

    SearchTextWatcher2(TagAllActivity activity) {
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
        activity.searchKey = s.toString().trim();
        activity.loadTags();
    }
}
