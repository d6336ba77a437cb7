package cc.ralnenex.mobile2;

import cc.ralnenex.http.JsonCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationsCallback extends JsonCallback {
    final NotificationsActivity activity;
    final int page;

    NotificationsCallback(NotificationsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void getJSON(JSONObject json) throws JSONException {
        activity.imgBtn_refresh.clearAnimation();
        if (json.optBoolean("success")) {
            activity.page = page;
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
                activity.showNotifications(data);
            }
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        activity.imgBtn_refresh.clearAnimation();
    }
}
