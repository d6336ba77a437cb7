package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

class WeixinBindListener implements View.OnClickListener {
    final SocialBindAcitivity activity;

    WeixinBindListener(SocialBindAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No WeChat sign-in in this build: WeChat counts as not installed.
        activity.showToast(activity.getString(R.string.weixin_not_installed), Toast.LENGTH_SHORT);
    }
}
