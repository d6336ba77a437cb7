package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the newest topics, later pages are appended.
 */
class PublishListRefreshListener implements MyXListView.CallBackListener {
    private final TagDetailActivity activity;

    PublishListRefreshListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.publishItems.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.publishItems.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.publishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
