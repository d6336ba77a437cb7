package cc.ralnenex.topic;

import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

/**
 * Shows the answer to a join or quit request; the server's message is shown when there is one.
 */
class JoinTeamResponseListener extends HttpHelper.JsonResponseHandler {
    private final TagDetailActivity activity;
    private final boolean join;

    JoinTeamResponseListener(TagDetailActivity activity, boolean join) {
        super(activity);
        this.activity = activity;
        this.join = join;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        LoadingDialogUtil.dismiss(activity);
        String message = json.optString("message", null);
        if (message == null) {
            if (json.optBoolean("success", false)) {
                return;
            }
            message = activity.getString(R.string.senddatafailed);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        LoadingDialogUtil.dismiss(activity);
        Toast.makeText(activity, R.string.senddatafailed, Toast.LENGTH_SHORT).show();
    }
}
