package cc.ralnenex.mobile2;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

class DeleteEquipmentResponseHandler extends JsonCallback {
    final EquipMentActivity activity;

    DeleteEquipmentResponseHandler(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            activity.loadEquipments();
        } else {
            ToastUtil.show(json.optString("message"));
        }
    }
}
