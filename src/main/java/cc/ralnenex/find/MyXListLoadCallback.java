package cc.ralnenex.find;

import cc.ralnenex.http.JsonCallback;
import org.json.JSONArray;
import org.json.JSONObject;

class MyXListLoadCallback extends JsonCallback {
    final MyXListView listView;

    MyXListLoadCallback(MyXListView listView) {
        this.listView = listView;
    }

    @Override
    public void getJSON(JSONObject json) {
        listView.resetFooter();
        listView.loading = false;
        if (listView.dataListener != null) {
            listView.dataListener.onLoading(false);
        }
        if (json.optBoolean("success")) {
            JSONArray array = json.optJSONArray(listView.dataKey);
            if (array == null) {
                array = new JSONArray();
            }
            // A full page may have more behind it; a shorter one ends paging.
            listView.setPullLoadEnable(array.length() == listView.rows);
            if (listView.dataListener != null) {
                listView.dataListener.onData(array, listView.page > 1);
            }
        } else if (listView.page > 1) {
            listView.page--;
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        if (listView.page > 1) {
            listView.page--;
        }
        listView.resetFooter();
        listView.loading = false;
        if (listView.dataListener != null) {
            listView.dataListener.onLoading(false);
        }
    }
}
