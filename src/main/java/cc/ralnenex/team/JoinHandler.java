package cc.ralnenex.team;

import android.os.Handler;
import android.os.Message;
import org.json.JSONException;
import org.json.JSONObject;

class JoinHandler extends Handler {
    final TeamJoinActivity activity;

    JoinHandler(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // A troop message carries the new member as JSON text under "data".
        try {
            JSONObject json = new JSONObject((String) message.obj);
            if (json.has("data")) {
                activity.addJoinedUser(new JSONObject(json.getString("data")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
