package cc.ralnenex.topic;

import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

/**
 * A deleted reply disappears when the replies reload.
 */
class DeleteReplyCallback extends HttpHelper.JsonResponseHandler {
    private final TopicDetailActivity activity;

    DeleteReplyCallback(TopicDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            activity.listView.onRefresh();
        } else {
            Toast.makeText(activity, json.optString("message", activity.getString(R.string.senddatafailed)), Toast.LENGTH_SHORT).show();
        }
    }
}
