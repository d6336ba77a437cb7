/*
 * Map tap handler that closes every open panel. Filters, more-filters and users are each checked,
 * and any that is selected is toggled with performAnimClick. The surround nav item is then
 * deselected.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    final SurroundingActivity activity;
    MapClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Each panel is checked separately so that only open panels animate; a closed panel is
        // left alone.
        if (activity.view_filters.isSelected())
            activity.performAnimClick(activity.view_filters);
        if (activity.view_filters_more.isSelected())
            activity.performAnimClick(activity.view_filters_more);
        if (activity.view_users.isSelected())
            activity.performAnimClick(activity.view_users);

        activity.findViewById(R.id.nav_surround).setSelected(false);
    }
}
