package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.EventInputActivity;

/**
 * Edits the description in the input screen.
 */
class DetailClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    DetailClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, EventInputActivity.class);
        in.putExtra("type", "text");
        in.putExtra("title", activity.getString(R.string.EventPublishActivity_4));
        in.putExtra("hint", activity.getString(R.string.EventPublishActivity_5));
        in.putExtra("description", "");
        in.putExtra("content", activity.detailView.getText().toString());
        activity.startActivityForResult(in, activity.requestDetailCode);
    }
}
