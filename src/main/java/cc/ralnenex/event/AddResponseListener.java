package cc.ralnenex.event;

import android.content.Intent;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * On success the new event's detail opens (editable) and the event lists reload.
 */
class AddResponseListener extends HttpHelper.JsonResponseHandler {
    private final EventPublishActivity activity;

    AddResponseListener(EventPublishActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.getBoolean("success")) {
            ToastUtil.show(activity, R.string.EventPublishActivity_32);
            EventBus2.post("on_eventlistReflash", null);
            int newId = json.has("data") ? json.getJSONObject("data").optInt("id", -1) : -1;
            if (newId > 0) {
                Intent in = new Intent(activity, EventDetailActivity.class);
                in.putExtra("eventid", newId + "");
                in.putExtra("iseditable", true);
                activity.startActivity(in);
            }
            activity.finish();
        } else {
            activity.isRequesting = false;
            ToastUtil.show(activity, json.has("message") ? json.getString("message") : activity.getString(R.string.EventPublishActivity_33));
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.isRequesting = false;
        ToastUtil.show(activity, R.string.EventPublishActivity_33);
    }
}
