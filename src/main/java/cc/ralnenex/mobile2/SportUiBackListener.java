package cc.ralnenex.mobile2;

import android.view.View;

class SportUiBackListener implements View.OnClickListener {
    final SportUiEditActivity activity;

    SportUiBackListener(SportUiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the back key: asks to save when something changed.
        activity.onBackPressed();
    }
}
