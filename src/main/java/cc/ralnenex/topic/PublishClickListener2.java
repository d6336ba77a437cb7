package cc.ralnenex.topic;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.entity.FilterItemType;

/**
 * Opens the topic editor with this tag or club preselected.
 */
class PublishClickListener2 implements View.OnClickListener {
    private final TagDetailActivity activity;

    PublishClickListener2(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicPostActivity.class);
        intent.putExtra("sel_type", activity.tagType == FilterItemType.club ? "club" : "tag");
        intent.putExtra("sel_id", activity.getIntent().getIntExtra("id", -1));
        if (activity.tagInfo != null) {
            intent.putExtra("sel_name", activity.tagInfo.optString("name"));
        }
        activity.startActivity(intent);
    }
}
