package cc.ralnenex.topic;

import android.view.View;
import org.json.JSONException;

class ShareClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    ShareClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showMoreDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
