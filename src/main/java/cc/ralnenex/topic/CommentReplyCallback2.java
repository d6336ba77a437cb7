package cc.ralnenex.topic;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

/**
 * A posted comment reloads the topic's replies.
 */
class CommentReplyCallback2 extends HttpHelper.JsonResponseHandler {
    private final TopicReplyActivity activity;

    CommentReplyCallback2(TopicReplyActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            EventBus2.post("on_BoardTopicDetailActivityReflash", null);
            activity.finish();
            activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
    }
}
