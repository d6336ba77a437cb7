package cc.ralnenex.mobile2;

import android.util.Log;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import org.json.JSONObject;

class SubmitCallback extends JsonCallback {
    final ProblemActivity activity;

    SubmitCallback(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            ToastUtil.show(R.string.Submitted_successfully_thank_you_for_your_feedback);
        }
    }

    @Override
    public void getException(Exception e) {
        Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_9));
        super.getException(e);
    }
}
