package cc.ralnenex.mobile2;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import cc.ralnenex.http.JsonCallback;
import org.json.JSONArray;
import org.json.JSONObject;

class GroupsResponseHandler extends JsonCallback {
    final CommunicationActivity activity;
    final boolean refresh;

    GroupsResponseHandler(CommunicationActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void getJSON(JSONObject json) {
        activity.finishGroupLoading(refresh);
        JSONArray array = json.optJSONArray("data");
        if (!json.optBoolean("success") || array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                activity.groups.add(item);
            }
        }
        // A full page may have more behind it.
        activity.groupList.setPullLoadEnable(array.length() == activity.pageSize);
        ListAdapter adapter = activity.groupList.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        ((BaseAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        activity.finishGroupLoading(refresh);
    }
}
