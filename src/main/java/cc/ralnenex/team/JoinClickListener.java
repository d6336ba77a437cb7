package cc.ralnenex.team;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

class JoinClickListener implements View.OnClickListener {
    final TeamJoinActivity activity;

    JoinClickListener(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.buildJoinUrl(activity.joinUrl, activity.paramName, activity.paramValue);
        if (url != null) {
            activity.showJoinDialog(url, activity.getString(R.string.TeamJoinActivity_7));
        } else {
            Toast.makeText(activity, R.string.TeamJoinActivity_6, Toast.LENGTH_SHORT).show();
        }
    }
}
