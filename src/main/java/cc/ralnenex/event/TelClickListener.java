package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.EventInputActivity;

/**
 * Edits the contact phone in the input screen.
 */
class TelClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    TelClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, EventInputActivity.class);
        in.putExtra("type", "tel");
        in.putExtra("title", activity.getString(R.string.EventPublishActivity_8));
        in.putExtra("hint", activity.getString(R.string.EventPublishActivity_9));
        in.putExtra("description", activity.getString(R.string.EventPublishActivity_10));
        in.putExtra("content", activity.telView.getText().toString());
        activity.startActivityForResult(in, activity.requestTelCode);
    }
}
