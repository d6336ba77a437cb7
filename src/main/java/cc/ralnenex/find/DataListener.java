package cc.ralnenex.find;

import org.json.JSONArray;

/**
 * Told by MyXListView when a request starts or ends, and given each loaded page (append is false
 * for page 1).
 */
interface DataListener {
    void onLoading(boolean loading);

    void onData(JSONArray data, boolean append);
}
