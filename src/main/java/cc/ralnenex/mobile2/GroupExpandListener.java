package cc.ralnenex.mobile2;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final OfflineMapActivity activity;

    GroupExpandListener(OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (activity.groupExpanded != null && groupPosition < activity.groupExpanded.length) {
            activity.groupExpanded[groupPosition] = true;
        }
    }
}
