package cc.ralnenex.topic;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.sina.weibo.sdk.share.WbShareCallback;

class SinaShareListener implements WbShareCallback {
    final TopicPostActivity activity;

    SinaShareListener(TopicPostActivity activity) {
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
