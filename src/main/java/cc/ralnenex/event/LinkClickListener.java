package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.EventInputActivity;

/**
 * Edits the optional link in the input screen.
 */
class LinkClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    LinkClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, EventInputActivity.class);
        in.putExtra("type", "link");
        in.putExtra("title", activity.getString(R.string.EventPublishActivity_6));
        in.putExtra("hint", "http://");
        in.putExtra("description", "");
        in.putExtra("content", activity.linkView.getText().toString());
        activity.startActivityForResult(in, activity.requestLinkCode);
    }
}
