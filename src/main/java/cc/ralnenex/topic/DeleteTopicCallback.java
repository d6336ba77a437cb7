package cc.ralnenex.topic;

import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

/**
 * A deleted topic leaves the screen and the topic lists reload.
 */
class DeleteTopicCallback extends HttpHelper.JsonResponseHandler {
    private final TopicDetailActivity activity;

    DeleteTopicCallback(TopicDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            EventBus2.post("TopicListActivity_TopiclistUpdate", null);
            activity.finish();
        } else {
            Toast.makeText(activity, json.optString("message", activity.getString(R.string.senddatafailed)), Toast.LENGTH_SHORT).show();
        }
    }
}
