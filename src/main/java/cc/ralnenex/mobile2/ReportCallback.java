package cc.ralnenex.mobile2;

import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

class ReportCallback extends JsonCallback {
    final ReportActivity activity;

    ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            ToastUtil.show(R.string.Report_Success);
            activity.finish();
        } else {
            ToastUtil.show(R.string.Report_Failed);
        }
    }
}
