package cc.ralnenex.topic;

import android.content.SharedPreferences;
import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.ToastUtil;

/**
 * Switches sharing the new topic to WeChat on or off (liveSendToWeixin); needs WeChat installed.
 */
class WeixinClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    WeixinClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ShareUtils.isValidClient("com.tencent.mm")) {
            ToastUtil.show(activity, R.string.TopicPostActivity_4);
            return;
        }
        View icon = activity.findViewById(R.id.iv_weixin);
        boolean on = !icon.isSelected();
        icon.setSelected(on);
        SharedPreferences.Editor editor = activity.getSharedPreferences("usersDefaults", 0).edit();
        editor.putBoolean("liveSendToWeixin", on);
        editor.commit();
    }
}
