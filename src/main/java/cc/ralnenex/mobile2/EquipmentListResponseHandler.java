package cc.ralnenex.mobile2;

import cc.ralnenex.http.JsonCallback;
import org.json.JSONArray;
import org.json.JSONObject;

class EquipmentListResponseHandler extends JsonCallback {
    final EquipMentActivity activity;

    EquipmentListResponseHandler(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            JSONArray data = json.optJSONArray("data");
            EquipMentActivity.access$9800(activity, data != null ? data : new JSONArray());
        }
    }
}
