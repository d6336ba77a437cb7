package cc.ralnenex.mobile2;

import android.view.View;

class NavLeftClickListener implements View.OnClickListener {
    final FlashToWebActivity activity;

    NavLeftClickListener(FlashToWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
