package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the comments, later pages are appended.
 */
class CommentRefreshListener implements MyXListView.CallBackListener {
    private final TopicCommentActivity activity;

    CommentRefreshListener(TopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.comments.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.comments.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.firstLoad = false;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
