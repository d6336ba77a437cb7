package cc.ralnenex.mobile2;

import android.view.View;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import org.json.JSONArray;
import org.json.JSONObject;

class FeedbackCallback extends JsonCallback {
    final NotificationsActivity activity;

    FeedbackCallback(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        // The bug row is shown once the user has sent any feedback.
        JSONArray data = json.optJSONArray("data");
        if (json.optBoolean("success") && data != null && data.length() > 0) {
            activity.findViewById(R.id.rl_bug).setVisibility(View.VISIBLE);
        }
    }
}
