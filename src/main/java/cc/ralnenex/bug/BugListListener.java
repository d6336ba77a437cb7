package cc.ralnenex.bug;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONObject;

class BugListListener implements MyXListView.CallBackListener {
    final BugListActivity activity;

    BugListListener(BugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        // Page 1 replaces the list, later pages are appended.
        if (!append) {
            activity.bugs.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.bugs.add(item);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
