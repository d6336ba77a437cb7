package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the replies, later pages are appended.
 */
class TopicRefreshListener implements MyXListView.CallBackListener {
    private final TopicDetailActivity activity;

    TopicRefreshListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.replies.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.replies.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
