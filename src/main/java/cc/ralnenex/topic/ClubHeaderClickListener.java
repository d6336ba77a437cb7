package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Shows the topics of all the user's clubs.
 */
class ClubHeaderClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;

    ClubHeaderClickListener(TopicListActivity.MyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AllItemClickListener.select(owner, v, owner.activity.getString(R.string.TopicListActivity_11), false, false, true, -1, -1);
    }
}
