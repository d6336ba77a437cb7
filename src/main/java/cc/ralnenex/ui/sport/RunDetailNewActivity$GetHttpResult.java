package cc.ralnenex.ui.sport;

import org.json.JSONObject;

/**
 * Callback that returns a success flag and the parsed JSON response.
 */
interface RunDetailNewActivity$GetHttpResult {
    void onResult(boolean result, JSONObject data);

}
