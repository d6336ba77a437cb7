package cc.ralnenex.topic;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

/**
 * A successful follow or unfollow flips the follow button.
 */
class FollowResponseListener extends HttpHelper.JsonResponseHandler {
    private final TagDetailActivity activity;
    private final View button;

    FollowResponseListener(TagDetailActivity activity, View button) {
        super(activity);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            button.setSelected(!button.isSelected());
        } else {
            Toast.makeText(activity, json.optString("message", activity.getString(R.string.senddatafailed)), Toast.LENGTH_SHORT).show();
        }
    }
}
