package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.entity.gson.Club;

class ClubItemClickListener implements AdapterView.OnItemClickListener {
    final ClubSelectActivity activity;

    ClubItemClickListener(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // At most one club shows as selected.
        if (activity.selectedIndex >= 0 && activity.selectedIndex < activity.clubs.size()) {
            activity.clubs.get(activity.selectedIndex).setSelect(false);
        }
        Club club = activity.clubs.get(position);
        club.setSelect(true);
        activity.selectedIndex = position;
        activity.selectedClubId = club.getId();
        activity.selectedClubName = club.getName();
        activity.clubAdapter.notifyDataSetChanged();
    }
}
