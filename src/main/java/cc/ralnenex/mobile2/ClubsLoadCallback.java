package cc.ralnenex.mobile2;

import cc.ralnenex.http.JsonCallback;
import org.json.JSONObject;

class ClubsLoadCallback extends JsonCallback {
    final ClubSelectActivity activity;

    ClubsLoadCallback(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            activity.parseClubs(json);
        }
    }

    @Override
    public void getException(Exception e) {
        // Without the club list there is nothing to choose; the screen closes unchanged.
        super.getException(e);
        activity.finish();
    }
}
