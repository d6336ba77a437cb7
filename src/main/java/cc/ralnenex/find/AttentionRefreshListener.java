package cc.ralnenex.find;

import org.json.JSONArray;
import org.json.JSONObject;

class AttentionRefreshListener implements DataListener {
    final LiveFragment fragment;

    AttentionRefreshListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading(boolean loading) {
    }

    @Override
    public void onData(JSONArray data, boolean append) {
        // Page 1 replaces the rows, later pages are appended.
        if (!append) {
            fragment.attentionData.clear();
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                fragment.attentionData.add(item);
            }
        }
        fragment.attentionAdapter.notifyDataSetChanged();
    }
}
