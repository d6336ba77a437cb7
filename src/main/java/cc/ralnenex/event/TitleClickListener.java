package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.EventInputActivity;

/**
 * Edits the title (at most 20 characters) in the input screen.
 */
class TitleClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    TitleClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity, EventInputActivity.class);
        in.putExtra("maxtext", 20);
        in.putExtra("type", "text");
        in.putExtra("title", activity.getString(R.string.EventPublishActivity_1));
        in.putExtra("hint", activity.getString(R.string.EventPublishActivity_2));
        in.putExtra("description", activity.getString(R.string.EventPublishActivity_3));
        in.putExtra("content", activity.titleView.getText().toString());
        activity.startActivityForResult(in, activity.requestTitleCode);
    }
}
