package cc.ralnenex.find;

import cc.ralnenex.http.JsonCallback;
import org.json.JSONArray;
import org.json.JSONObject;

class EventLoadCallback extends JsonCallback {
    final EventFragment fragment;
    final boolean refresh;

    EventLoadCallback(EventFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void getJSON(JSONObject json) {
        fragment.finishRefresh(refresh);
        JSONArray array = json.optJSONArray("data");
        if (!json.optBoolean("success") || array == null) {
            return;
        }
        if (refresh) {
            fragment.events.clear();
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                fragment.events.add(item);
            }
        }
        fragment.listView.setPullLoadEnable(array.length() == fragment.rows);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        fragment.finishRefresh(refresh);
    }
}
