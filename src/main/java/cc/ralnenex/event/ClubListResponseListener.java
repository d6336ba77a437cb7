package cc.ralnenex.event;

import cc.ralnenex.http.HttpHelper;
import org.json.JSONObject;

/**
 * Shows the chooser of the clubs the user manages; nothing happens without clubs.
 */
class ClubListResponseListener extends HttpHelper.JsonResponseHandler {
    private final EventPublishActivity activity;

    ClubListResponseListener(EventPublishActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.getBoolean("success") && json.has("data")) {
            activity.showClubChooser(json.getJSONArray("data"));
        }
    }
}
