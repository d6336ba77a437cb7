package cc.ralnenex.topic;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tag picker with the current tags; the choice comes back under request code 11111.
 */
class TagClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    TagClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TagSelectActivity.class);
        intent.putExtra("tags", activity.tagIds);
        activity.startActivityForResult(intent, 11111);
    }
}
