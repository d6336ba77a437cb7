package cc.ralnenex.event;

import android.content.DialogInterface;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import org.json.JSONArray;

/**
 * Item 0 publishes as the user; item i publishes for club i-1 of the list.
 */
class ClubItemClickListener implements DialogInterface.OnClickListener {
    private final EventPublishActivity activity;
    private final JSONArray clubs;

    ClubItemClickListener(EventPublishActivity activity, JSONArray clubs) {
        this.activity = activity;
        this.clubs = clubs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.clubId = 0;
        } else {
            activity.clubId = clubs.optJSONObject(which - 1) != null ? clubs.optJSONObject(which - 1).optInt("id", 0) : 0;
        }
        ((TextView) activity.findViewById(R.id.tv_eventusername)).setText(activity.clubNames[which]);
        dialog.dismiss();
    }
}
