package cc.ralnenex.topic;

import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * Shows the topics of one followed tag (its id is the row's tag_i).
 */
class TagItemClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;
    private final String tagName;

    TagItemClickListener(TopicListActivity.MyDialog owner, String tagName) {
        this.owner = owner;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        AllItemClickListener.select(owner, v, tagName, false, false, false, -1, (Integer) v.getTag(R.id.tag_i));
    }
}
