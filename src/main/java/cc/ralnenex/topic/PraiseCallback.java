package cc.ralnenex.topic;

import android.view.View;
import android.widget.Toast;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

/**
 * The praise button was flipped before the request; a refused or failed request flips it back.
 */
class PraiseCallback extends HttpHelper.JsonResponseHandler {
    private final TopicDetailActivity activity;
    private final View view;
    private final boolean wasSelected;

    PraiseCallback(TopicDetailActivity activity, View view, boolean wasSelected) {
        super(activity);
        this.activity = activity;
        this.view = view;
        this.wasSelected = wasSelected;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (!json.optBoolean("success", false)) {
            view.setSelected(wasSelected);
            Toast.makeText(activity, json.optString("message", activity.getString(R.string.senddatafailed)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        view.setSelected(wasSelected);
    }
}
