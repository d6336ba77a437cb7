package cc.ralnenex.team;

import android.widget.Toast;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

class ExitTroopCallback extends JsonCallback {
    final TeamListActivity activity;

    ExitTroopCallback(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (json.optBoolean("success")) {
            Toast.makeText(activity, R.string.Exit_team_success, Toast.LENGTH_SHORT).show();
            EventBus2.post("RunMainActivity_PullDownOnRefresh", null);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.EndRidingActivity_26, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
