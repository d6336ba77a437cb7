package cc.ralnenex.bug;

import android.view.View;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.utils.EventBus2;
import org.json.JSONObject;

class ResolveCallback extends JsonCallback {
    final BugDetailActivity activity;
    final View view;

    ResolveCallback(BugDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (json.optBoolean("success")) {
            EventBus2.post("BugListActivity_listRefresh", null);
        } else {
            // Not resolved: the button comes back.
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getException(Exception e) {
        super.getException(e);
        view.setVisibility(View.VISIBLE);
    }
}
