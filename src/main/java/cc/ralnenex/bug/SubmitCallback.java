package cc.ralnenex.bug;

import android.widget.Toast;
import app.prefs.UserPrefs;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;
import org.dialog.LoadingDialogUtil;
import org.json.JSONObject;

class SubmitCallback extends JsonCallback {
    final BugPublishActivity activity;

    SubmitCallback(BugPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        LoadingDialogUtil.dismiss();
        if (json.optBoolean("success")) {
            // The saved draft is cleared once the bug is sent.
            UserPrefs.putString("bugpublish_title", "");
            UserPrefs.putString("bugpublish_content", "");
            UserPrefs.putString("bugpublish_repeat", "");
            activity.titleInput.setText("");
            activity.contentInput.setText("");
            activity.repeatInput.setText("");
            EventBus2.post("BugListActivity_listRefresh", null);
            activity.finish();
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
