package cc.ralnenex.event;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import cc.ralnenex.http.HttpHelper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the page of users from "data" to the list; a page shorter than pageSize ends paging.
 */
class EventUserListCallback extends HttpHelper.JsonResponseHandler {
    private final EventUserActivity activity;
    private final boolean refresh;

    EventUserListCallback(EventUserActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        activity.setRefreshing(!refresh);
        JSONArray array = json.optJSONArray("data");
        if (!json.optBoolean("success", false) || array == null) {
            activity.listView.setPullLoadEnable(false);
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            activity.users.add(array.getJSONObject(i));
        }
        activity.listView.setPullLoadEnable(array.length() >= activity.pageSize);
        ListAdapter adapter = activity.listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.setRefreshing(!refresh);
    }
}
