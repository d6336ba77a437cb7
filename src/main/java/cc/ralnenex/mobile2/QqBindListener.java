package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

class QqBindListener implements View.OnClickListener {
    final SocialBindAcitivity activity;

    QqBindListener(SocialBindAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No QQ sign-in in this build: QQ counts as not installed.
        activity.showToast(activity.getString(R.string.Please_install_tencent_qq), Toast.LENGTH_SHORT);
    }
}
