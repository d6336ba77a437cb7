/*
 * JSON result listener with no-op defaults. Override getJSON, which may receive null, and
 * getException as needed.
 */
package cc.ralnenex.v3.http.adapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultJSONListener implements IResultListener {

    public void getJSON(JSONObject object) throws JSONException {
    }

    @Override
    public void getException(Exception e) {

    }
}
