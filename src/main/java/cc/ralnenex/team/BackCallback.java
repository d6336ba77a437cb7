package cc.ralnenex.team;

import android.util.Log;
import cc.ralnenex.http.JsonCallback;
import org.json.JSONObject;

class BackCallback extends JsonCallback {
    final TeamJoinActivity activity;

    BackCallback(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        Log.i("TeamJoin", "back: " + json);
    }
}
