package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

class TencentBindListener implements View.OnClickListener {
    final SocialBindAcitivity activity;

    TencentBindListener(SocialBindAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No Tencent Weibo sign-in in this build: the app counts as not installed.
        activity.showToast(activity.getString(R.string.no_installed), Toast.LENGTH_SHORT);
    }
}
