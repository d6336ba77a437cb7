package cc.ralnenex.topic;

import android.content.SharedPreferences;
import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Switches sharing the new topic to Tencent Weibo on or off and remembers the choice (startRideSendTencent).
 */
class TencentClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    TencentClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View icon = activity.findViewById(R.id.iv_tencent);
        boolean on = !icon.isSelected();
        icon.setSelected(on);
        SharedPreferences.Editor editor = activity.getSharedPreferences("usersDefaults", 0).edit();
        editor.putBoolean("startRideSendTencent", on);
        editor.commit();
    }
}
