package cc.ralnenex.event;

import android.view.View;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import org.json.JSONObject;

/**
 * Sends the join request for the "eventid" extra; success closes the page with RESULT_OK.
 */
class JoinConfirmClickListener implements View.OnClickListener {
    private final EventdetailBlueskyJoin activity;

    JoinConfirmClickListener(EventdetailBlueskyJoin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HttpHelper.request("services/mobile/event/joinEvent.shtml", new HttpHelper.JsonResponseHandler(activity) {
            @Override
            public void onSuccess(JSONObject json) throws Exception {
                if (json.getBoolean("success")) {
                    ToastUtil.show(activity, R.string.EventdetailBlueskyJoin_2);
                    activity.setResult(EventdetailBlueskyJoin.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                ToastUtil.show(activity, R.string.EventdetailBlueskyJoin_3);
            }
        }, new RequestParam("id", activity.getIntent().getStringExtra("eventid")));
    }
}
