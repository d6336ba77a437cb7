package cc.ralnenex.event;

import android.content.Intent;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * After the invitations are sent the event's detail opens (editable) and this page closes.
 */
class InviteResponseListener extends HttpHelper.JsonResponseHandler {
    private final EventInviteFriendsActivity activity;

    InviteResponseListener(EventInviteFriendsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (json.optBoolean("success", false)) {
            Intent intent = new Intent(activity, EventDetailActivity.class);
            intent.putExtra("eventid", "" + activity.eventId);
            intent.putExtra("iseditable", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            activity.finish();
        } else {
            ToastUtil.show(activity, json.has("message") ? json.getString("message") : activity.getString(R.string.senddatafailed));
        }
    }
}
