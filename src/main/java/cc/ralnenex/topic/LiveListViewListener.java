package cc.ralnenex.topic;

import cc.ralnenex.utils.Utils;
import cc.ralnenex.view.MyXListView;
import org.json.JSONArray;

/**
 * Page 1 replaces the followed users' live posts, later pages are appended.
 */
class LiveListViewListener implements MyXListView.CallBackListener {
    private final MyFocusActivity activity;

    LiveListViewListener(MyFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.liveItems.clear();
        }
        if (json != null) {
            Utils.getList(json, activity.liveItems);
        }
        activity.liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
