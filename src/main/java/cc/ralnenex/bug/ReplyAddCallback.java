package cc.ralnenex.bug;

import android.widget.Toast;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;
import org.dialog.LoadingDialogUtil;

class ReplyAddCallback extends JsonCallback {
    final BugReplyActivity activity;

    ReplyAddCallback(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        LoadingDialogUtil.dismiss();
        if (json.optBoolean("success")) {
            EventBus2.post("BugDetailActivity_listRefresh", null);
            activity.finish();
            activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        } else {
            Toast.makeText(activity, json.optString("message"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        LoadingDialogUtil.dismiss();
    }
}
