package cc.ralnenex.team;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONObject;

class PullRefreshListener implements MyXListView.CallBackListener {
    final TeamListActivity activity;

    PullRefreshListener(TeamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        // Page 1 replaces the member list, later pages are appended.
        if (!append) {
            activity.members.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.members.add(item);
            }
        }
        activity.memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
