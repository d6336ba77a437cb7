package cc.ralnenex.topic;

import android.content.SharedPreferences;
import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Switches sharing the new topic to QQ on or off and remembers the choice (shareWithQQ).
 */
class QqClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    QqClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View icon = activity.findViewById(R.id.iv_qq);
        boolean on = !icon.isSelected();
        icon.setSelected(on);
        SharedPreferences.Editor editor = activity.getSharedPreferences("usersDefaults", 0).edit();
        editor.putBoolean("shareWithQQ", on);
        editor.commit();
    }
}
