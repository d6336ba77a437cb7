package cc.ralnenex.mobile2;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONObject;

class FollowsLoadListener implements MyXListView.CallBackListener {
    final CommunicationActivity activity;

    FollowsLoadListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.follows.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.follows.add(item);
            }
        }
        activity.followsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
