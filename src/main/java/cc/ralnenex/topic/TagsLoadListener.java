package cc.ralnenex.topic;

import cc.ralnenex.http.HttpHelper;
import org.json.JSONObject;

class TagsLoadListener extends HttpHelper.JsonResponseHandler {
    private final TagSelectActivity activity;

    TagsLoadListener(TagSelectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        activity.parseTags(json);
    }
}
