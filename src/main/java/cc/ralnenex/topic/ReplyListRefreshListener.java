package cc.ralnenex.topic;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Page 1 replaces the newest-reply topics, later pages are appended.
 */
class ReplyListRefreshListener implements MyXListView.CallBackListener {
    private final TagDetailActivity activity;

    ReplyListRefreshListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.replyItems.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.replyItems.add(json.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
