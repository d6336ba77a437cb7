package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the praising users, later pages are appended.
 */
class PraiseRefreshListener implements MyXListView.CallBackListener {
    private final TopicPraiselistActivity activity;

    PraiseRefreshListener(TopicPraiselistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.praisers.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.praisers.add(json.getJSONObject(i));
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
