package cc.ralnenex.event;

import android.content.Intent;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

/**
 * Opens the found event (the blue-sky screen for type "bjbluesky"), or shows the not-found toast.
 */
class SearchEventResponseListener extends HttpHelper.JsonResponseHandler {
    private final EventJoinActivity activity;

    SearchEventResponseListener(EventJoinActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        LoadingDialogUtil.dismiss(activity);
        int eventId = json.optBoolean("success", false) ? json.optInt("event_id", -1) : -1;
        if (eventId <= 0) {
            ToastUtil.show(activity, R.string.EventJoinActivity_2);
            return;
        }
        Intent intent;
        if ("bjbluesky".equals(json.optString("event_type", "normal"))) {
            intent = new Intent(activity, EventDetailBlueSkyActivity.class);
        } else {
            intent = new Intent(activity, EventDetailActivity.class);
        }
        intent.putExtra("eventid", eventId + "");
        intent.putExtra("iseditable", RalnenexApplication.getAppUser() != null
                && json.optInt("event_creator", -1) == RalnenexApplication.getAppUser().getId().intValue());
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LoadingDialogUtil.dismiss(activity);
        ToastUtil.show(activity, activity.getString(R.string.EventJoinActivity_3) + (error != null ? error.toString() : ""));
    }
}
