package cc.ralnenex.mobile2;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final OfflineMapActivity activity;

    GroupCollapseListener(OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (activity.groupExpanded != null && groupPosition < activity.groupExpanded.length) {
            activity.groupExpanded[groupPosition] = false;
        }
    }
}
