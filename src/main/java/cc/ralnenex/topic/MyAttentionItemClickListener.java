package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Shows the topics of everything the user follows.
 */
class MyAttentionItemClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;

    MyAttentionItemClickListener(TopicListActivity.MyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AllItemClickListener.select(owner, v, owner.activity.getString(R.string.TopicListActivity_10), false, false, false, -1, -1);
    }
}
