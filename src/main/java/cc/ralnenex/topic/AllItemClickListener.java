package cc.ralnenex.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import cc.ralnenex.mobile.R;

/**
 * Shows all topics.
 */
class AllItemClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;

    AllItemClickListener(TopicListActivity.MyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        select(owner, v, owner.activity.getString(R.string.TopicListActivity_1), true, false, false, -1, -1);
    }

    /**
     * Marks the tapped row, writes the filter into the topic list, shows the choice as its title and
     * reloads the list.
     */
    static void select(TopicListActivity.MyDialog dialog, View row, String name, boolean showAll, boolean myTopics,
    boolean clubFilter, int clubId, int tagId) {
        if (dialog.selectedView != null) {
            dialog.selectedView.setSelected(false);
            ((ImageView) dialog.selectedView.findViewById(R.id.line)).setVisibility(View.INVISIBLE);
        }
        row.setSelected(true);
        ((ImageView) row.findViewById(R.id.line)).setVisibility(View.VISIBLE);
        dialog.selectedView = row;
        dialog.selectedName = name;
        TopicListActivity activity = dialog.activity;
        activity.showAll = showAll;
        activity.isMyTopic = myTopics;
        activity.isClubFilter = clubFilter;
        activity.clubId = clubId;
        activity.tagId = tagId;
        ((TextView) activity.findViewById(R.id.tv_navtitle)).setText(name);
        activity.refreshTopicList();
        dialog.dismiss();
    }
}
