package cc.ralnenex.find;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ClubFragment fragment;

    SearchTextWatcher(ClubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change searches again by team name from page 1.
        fragment.teamName = s.toString().trim();
        fragment.listView.startRefresh(true);
    }
}
