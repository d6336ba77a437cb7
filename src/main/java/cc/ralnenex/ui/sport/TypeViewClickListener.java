/*
 * Handles a tap on a type row and makes that row the selected one. If nothing has been picked for
 * the row yet, the click goes to performFliterMoreClick. Otherwise the stored choice is applied:
 * the summary text, markertype and ridertype are set for rider, shop or club, and the users panel
 * is toggled.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class TypeViewClickListener implements View.OnClickListener {
    final SurroundingActivity activity;
    TypeViewClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes every row wired to this listener is a RelativeLayout; the highlight
        // swap runs only when the row changes.
        if (activity.sel_type != (RelativeLayout)v) {
            activity.resetTypeView(v, true);
            activity.resetTypeView((View)activity.sel_type, false);
            activity.sel_type = (RelativeLayout)v;
        }

        // TypeItemClickListener sets tag_name after a pick, so a null tag means no choice has been
        // made for this row.
        if (v.getTag(R.id.tag_name) == null) {
            activity.performFliterMoreClick(v);
        } else {
            if (v == activity.rl_ridertype) {
                // The rider row shows a fixed summary string rather than a stored name.
                activity.tv_ridertype.setText(RalnenexApplication.getAppContext().getResources()
                        .getString(R.string.SurroundingActivity_14));
                activity.markertype = SurroundingActivity.MarkerType.rider;
                activity.ridertype = SurroundingActivity.RiderType.all;
            } else if (v == activity.rl_shoptype) {
                String desc = ((TextView)activity.findViewById(R.id.tv_shop_desc)).getText().toString();
                if (desc.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_1)))
                    activity.tv_ridertype.setText(RalnenexApplication.getAppContext().getResources()
                            .getString(R.string.SurroundingActivity_11));
                else activity.tv_ridertype.setText(desc);

                activity.markertype = SurroundingActivity.MarkerType.shop;
            } else if (v == activity.rl_clubtype) {
                activity.tv_ridertype.setText(((TextView)activity.findViewById(R.id.tv_club_desc)).getText().toString());
                activity.markertype = SurroundingActivity.MarkerType.rider;
                activity.ridertype = SurroundingActivity.RiderType.club;
            }

            // The users panel is toggled for every row with a stored name, including one that
            // matches none of the three branches above.
            activity.performAnimClick(activity.view_users);
        }
    }
}
