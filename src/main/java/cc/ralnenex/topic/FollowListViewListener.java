package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the followed users' topics, later pages are appended.
 */
class FollowListViewListener implements MyXListView.CallBackListener {
    private final MyFocusActivity activity;

    FollowListViewListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.topicItems.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.topicItems.add(json.getJSONObject(i));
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
