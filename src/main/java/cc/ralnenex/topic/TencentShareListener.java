package cc.ralnenex.topic;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentShareListener implements IUiListener {
    final TopicPostActivity activity;

    TencentShareListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtil.show(R.string.share_success);
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show(R.string.share_fail);
    }

    @Override
    public void onCancel() {
    }
}
