package cc.ralnenex.find;

import org.json.JSONArray;
import org.json.JSONObject;

class LastPostRefreshListener implements DataListener {
    final TopicFragment fragment;

    LastPostRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading(boolean loading) {
    }

    @Override
    public void onData(JSONArray data, boolean append) {
        // Page 1 replaces the rows, later pages are appended.
        if (!append) {
            fragment.lastPostData.clear();
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                fragment.lastPostData.add(item);
            }
        }
        fragment.lastPostAdapter.notifyDataSetChanged();
    }
}
