package cc.ralnenex.view;

import org.json.JSONArray;

/**
 * Gets the rows of each page a list loaded (append false for page 1) and whether a load is running.
 */
public interface DataCallback {

    void onCallBack(JSONArray json, boolean append);

    void onCallBack(boolean loading);
}
