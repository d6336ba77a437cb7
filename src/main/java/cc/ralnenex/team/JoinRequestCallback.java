package cc.ralnenex.team;

import android.content.Intent;
import android.widget.Toast;
import app.prefs.UserPrefs;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

class JoinRequestCallback extends JsonCallback {
    final TeamJoinActivity activity;

    JoinRequestCallback(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (!json.optBoolean("success")) {
            Toast.makeText(activity, R.string.TeamJoinActivity_9, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!json.has("troop_id")) {
            Toast.makeText(activity, R.string.TeamJoinActivity_8, Toast.LENGTH_SHORT).show();
            return;
        }
        int troopId = json.optInt("troop_id");
        UserPrefs.putBoolean("myteam_haveJoinedTeam", true);
        UserPrefs.putInt("myteam_troopId", troopId);
        EventBus2.post("RunMainActivity_PullDownOnRefresh", null);
        Intent intent = new Intent(activity, TeamListActivity.class);
        intent.putExtra("troop_id", troopId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.TeamJoinActivity_10, Toast.LENGTH_SHORT).show();
    }
}
