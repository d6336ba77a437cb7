package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the best topics, later pages are appended.
 */
class BestListRefreshListener implements MyXListView.CallBackListener {
    private final TagDetailActivity activity;

    BestListRefreshListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.bestItems.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.bestItems.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.bestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
