package cc.ralnenex.topic;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

/**
 * A posted reply reloads the topic's replies and raises the reply count in the topic list.
 */
class TopicReplyCallback extends HttpHelper.JsonResponseHandler {
    private final TopicReplyActivity activity;

    TopicReplyCallback(TopicReplyActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            EventBus2.post("on_BoardTopicDetailActivityReflash", null);
            if (activity.clickedItemIndex >= 0) {
                EventBus2.post("TopicListActivity_topiclistPraiseOrReplyUpdate", "addTopicReply " + activity.clickedItemIndex);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
    }
}
