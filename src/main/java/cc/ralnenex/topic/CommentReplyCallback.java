package cc.ralnenex.topic;

import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

/**
 * On success the input is cleared and the comments reload; otherwise the server's message is shown.
 */
class CommentReplyCallback extends HttpHelper.JsonResponseHandler {
    private final TopicCommentActivity activity;

    CommentReplyCallback(TopicCommentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            activity.contentInput.setText("");
            activity.targetId = null;
            activity.listView.onRefresh();
        } else {
            Toast.makeText(activity, json.optString("message", activity.getString(R.string.senddatafailed)), Toast.LENGTH_SHORT).show();
        }
    }
}
