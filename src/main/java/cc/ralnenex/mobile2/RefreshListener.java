package cc.ralnenex.mobile2;

import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;
import org.json.JSONObject;

class RefreshListener implements MyXListView.CallBackListener {
    final RoutebooklistActivity activity;

    RefreshListener(RoutebooklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.routeBooks.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.routeBooks.add(item);
            }
        }
        activity.routeBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
