package cc.ralnenex.mobile2;

import android.app.Activity;
import android.content.Intent;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

class AddEquipmentResponseHandler extends JsonCallback {
    final EquipMentAddActivity activity;

    AddEquipmentResponseHandler(EquipMentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            // The list screen reloads, and the choose screen closes on result=true.
            EventBus2.post("on_SettingReload", null);
            Intent intent = new Intent();
            intent.putExtra("result", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.show(json.optString("message"));
        }
    }
}
