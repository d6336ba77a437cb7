package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Shows the user's own topics.
 */
class MyTopicsItemClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;

    MyTopicsItemClickListener(TopicListActivity.MyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AllItemClickListener.select(owner, v, owner.activity.getString(R.string.TopicListActivity_2), false, true, false, -1, -1);
    }
}
