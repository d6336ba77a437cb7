package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Shows the topics of one club (its id is the row's tag_i).
 */
class ClubItemClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;
    private final String clubName;

    ClubItemClickListener(TopicListActivity.MyDialog owner, String clubName) {
        this.owner = owner;
        this.clubName = clubName;
    }

    @Override
    public void onClick(View v) {
        AllItemClickListener.select(owner, v, clubName, false, false, false, (Integer) v.getTag(R.id.tag_i), -1);
    }
}
