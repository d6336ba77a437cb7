package cc.ralnenex.mobile2;

import android.view.View;

class SearchBleBackListener implements View.OnClickListener {
    final SearchBleActivity activity;

    SearchBleBackListener(SearchBleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
