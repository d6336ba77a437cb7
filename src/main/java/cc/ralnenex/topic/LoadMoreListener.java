package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the topics, later pages are appended.
 */
class LoadMoreListener implements MyXListView.CallBackListener {
    private final TopicListActivity activity;

    LoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.topics.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.topics.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
