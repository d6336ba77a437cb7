package cc.ralnenex.topic;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;
import org.ui.LoadingDialogUtil;

/**
 * A posted topic is shared to the chosen channels, the topic lists reload and the screen closes.
 */
class PostTopicResponseListener extends HttpHelper.JsonResponseHandler {
    private final TopicPostActivity activity;

    PostTopicResponseListener(TopicPostActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.getBoolean("success")) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                int topicId = data.optInt("id", -1);
                if (topicId > 0) {
                    activity.shareTopic(topicId, data.optString("thumbnail_path", null));
                }
            }
            EventBus2.post("TopicListActivity_TopiclistUpdate", null);
            activity.finish();
        } else {
            LoadingDialogUtil.showMessage(activity, activity.getString(R.string.TopicPostActivity_21) + json.optString("message", ""), 3.0F);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LoadingDialogUtil.showMessage(activity, activity.getString(R.string.TopicPostActivity_24), 3.0F);
    }
}
