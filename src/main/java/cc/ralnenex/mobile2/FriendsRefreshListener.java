package cc.ralnenex.mobile2;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONObject;

class FriendsRefreshListener implements MyXListView.CallBackListener {
    final FriendsActivity activity;

    FriendsRefreshListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.friendItems.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.friendItems.add(item);
            }
        }
        activity.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
