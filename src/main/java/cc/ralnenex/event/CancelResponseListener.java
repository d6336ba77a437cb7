package cc.ralnenex.event;

import android.app.Activity;
import android.content.Intent;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * On success the caller is told the event was deleted ("delete" = true) and the event lists reload.
 */
class CancelResponseListener extends HttpHelper.JsonResponseHandler {
    private final EventPublishActivity activity;

    CancelResponseListener(EventPublishActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.getBoolean("success")) {
            ToastUtil.show(activity, R.string.EventPublishActivity_30);
            EventBus2.post("on_eventlistReflash", null);
            Intent data = new Intent();
            data.putExtra("delete", true);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
        }
        onFailure(null, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.isRequesting = false;
        ToastUtil.show(activity, R.string.EventPublishActivity_31);
    }
}
