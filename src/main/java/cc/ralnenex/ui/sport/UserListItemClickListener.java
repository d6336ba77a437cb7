/*
 * Reacts to a tap in the user list by highlighting the row, moving the map to the user and opening
 * that user's marker info window. The row id is used as the index into both users and listMarker,
 * so the two lists must share order.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.entity.gson.User;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.VisibleRegion;

class UserListItemClickListener implements AdapterView.OnItemClickListener
{

    UserListItemClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The highlight updates even when the id is out of range and the map does not move.
        activity.useradapter.setSelectedPosition((int)l);
        activity.useradapter.notifyDataSetChanged();
        // The long id is cast to int, and ids outside users are ignored.
        if(activity.users != null && (int)l < activity.users.size() && (int)l >= 0)
        {
            User user = (User)activity.users.get((int)l);
            double latitude = user.getLatitude();
            double longitude = user.getLongitude();
            VisibleRegion visibleregion = activity.mMap.getProjection().getVisibleRegion();
            // The span is measured at the current zoom, before the move to zoom 15. With a visible
            // span of 0.02 degrees, the target lands 0.003 degrees south of the user.
            double latSpan = Math.abs(visibleregion.latLngBounds.northeast.latitude - visibleregion.latLngBounds.southwest.latitude);
            // Shift the target south so the selected marker ends up above the map centre
            LatLng latlng = new LatLng(latitude - latSpan * 0.15D, longitude);
            // The camera jumps without animation to zoom 15, with north up and no tilt.
            activity.mMap.moveCamera(CameraUpdateFactory.newCameraPosition((new CameraPosition.Builder()).target(latlng).zoom(15F).bearing(0.0F).tilt(0.0F).build()));
            ((Marker)activity.listMarker.get((int)l)).showInfoWindow();
            return;
        } else
        {
            return;
        }
    }

    final SurroundingActivity activity;
}
