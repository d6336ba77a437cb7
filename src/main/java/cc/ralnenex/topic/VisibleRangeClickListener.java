package cc.ralnenex.topic;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.v3.activity.ClubSelectActivity;

/**
 * Opens the picker of who sees the topic (public or one club); the choice comes back under
 * request code 22222.
 */
class VisibleRangeClickListener implements View.OnClickListener {
    private final TopicPostActivity activity;

    VisibleRangeClickListener(TopicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ClubSelectActivity.class);
        intent.putExtra("club_id", activity.clubId);
        activity.startActivityForResult(intent, 22222);
    }
}
