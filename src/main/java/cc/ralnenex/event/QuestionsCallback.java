package cc.ralnenex.event;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * Builds the question views from "data" when "success" is "true"; otherwise shows the server's message.
 */
class QuestionsCallback extends HttpHelper.JsonResponseHandler {
    private final EventJoinHasQuastionActivity activity;

    QuestionsCallback(EventJoinHasQuastionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if ("true".equals(json.optString("success"))) {
            if (json.has("data") && !json.isNull("data")) {
                activity.parseQuestions(json.getJSONArray("data"));
            }
        } else if (json.has("message")) {
            ToastUtil.show(activity, json.getString("message"));
        }
    }
}
