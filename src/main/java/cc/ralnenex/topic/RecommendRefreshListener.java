package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the recommendations, later pages are appended.
 */
class RecommendRefreshListener implements MyXListView.CallBackListener {
    private final TopicRecommendActivity activity;

    RecommendRefreshListener(TopicRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.recommendations.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.recommendations.add(json.getJSONObject(i));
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
