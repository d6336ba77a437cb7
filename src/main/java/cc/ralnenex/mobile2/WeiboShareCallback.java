package cc.ralnenex.mobile2;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.sina.weibo.sdk.share.WbShareCallback;

class WeiboShareCallback implements WbShareCallback {
    final FlashToWebActivity activity;

    WeiboShareCallback(FlashToWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show(R.string.share_success);
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show(R.string.share_fail);
    }
}
