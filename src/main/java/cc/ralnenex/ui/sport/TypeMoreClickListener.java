/*
 * Handles the four more buttons for riders, shops, clubs and routes. Each one makes its own row
 * the sel_type, calling resetTypeView with true on the new row and false on the old one. Rider,
 * shop and club also set markertype, and rider and club set ridertype; shop and club also retitle
 * the more panel. Every matched id then passes the click to performFliterMoreClick.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class TypeMoreClickListener implements View.OnClickListener {
    final SurroundingActivity activity;
    TypeMoreClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rider_more:
                // Riders mean all riders, and the more panel title is left as it was.
                activity.markertype = SurroundingActivity.MarkerType.rider;
                activity.ridertype = SurroundingActivity.RiderType.all;
                // The swap is skipped when the row is already selected, so a row is never reset
                // against itself.
                if (activity.rl_ridertype != activity.sel_type) {
                    activity.resetTypeView((View)activity.rl_ridertype, true);
                    activity.resetTypeView((View)activity.sel_type, false);
                    activity.sel_type = activity.rl_ridertype;
                }
                break;
            case R.id.shop_more:
                // Shop leaves ridertype unchanged; only markertype switches to shop.
                activity.markertype = SurroundingActivity.MarkerType.shop;
                ((TextView)activity.findViewById(R.id.tv_more_title)).setText(RalnenexApplication.getAppContext().getResources()
                        .getString(R.string.SurroundingActivity_13));
                if (activity.rl_shoptype != activity.sel_type) {
                    activity.resetTypeView((View)activity.rl_shoptype, true);
                    activity.resetTypeView((View)activity.sel_type, false);
                    activity.sel_type = activity.rl_shoptype;
                }
                break;
            case R.id.club_more:
                ((TextView)activity.findViewById(R.id.tv_more_title)).setText(RalnenexApplication.getAppContext().getResources()
                        .getString(R.string.SurroundingActivity_12));
                activity.markertype = SurroundingActivity.MarkerType.rider;
                activity.ridertype = SurroundingActivity.RiderType.club;
                if (activity.rl_clubtype != activity.sel_type) {
                    activity.resetTypeView((View)activity.rl_clubtype, true);
                    activity.resetTypeView((View)activity.sel_type, false);
                    activity.sel_type = activity.rl_clubtype;
                }
                break;
            // Route changes neither markertype, ridertype nor the title; it only swaps the
            // selected row.
            case R.id.route_more:
                if (activity.rl_routetype != activity.sel_type) {
                    activity.resetTypeView((View)activity.rl_routetype, true);
                    activity.resetTypeView((View)activity.sel_type, false);
                    activity.sel_type = activity.rl_routetype;
                }
                break;

            // Unknown ids return early, so performFliterMoreClick runs only for the four buttons.
            default:
                return;
        }
        activity.performFliterMoreClick(v);
    }
}
