package cc.ralnenex.event;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * On success the input is cleared and the list reloads from page 1, otherwise the server's message is shown.
 */
class SendCommentCallback extends HttpHelper.JsonResponseHandler {
    private final EventCommentActivity activity;
    private final boolean refresh;

    SendCommentCallback(EventCommentActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (json.optBoolean("success", false)) {
            activity.commentInput.setText("");
            activity.commentList.setRefreshing(true);
        } else {
            ToastUtil.show(activity, json.has("message") ? json.getString("message") : activity.getString(R.string.senddatafailed));
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtil.show(activity, R.string.senddatafailed);
    }
}
