package cc.ralnenex.mobile2;

import android.view.View;

class BackNavListener implements View.OnClickListener {
    final SocialBindAcitivity activity;

    BackNavListener(SocialBindAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
