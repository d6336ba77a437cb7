/*
 * Shop list tap handler. It first marks the tapped row as selected in the adapter. If the row id
 * falls inside the shop list, it moves the map camera to zoom 15 with the target placed south of
 * the shop, then opens that shop's marker info window.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.AdapterView;

import cc.ralnenex.entity.gson.Shop;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final SurroundingActivity activity;

    ShopItemClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row id, not the position, indexes the adapter selection, the shop list and
        // listMarker alike.
        activity.shopadapter.setSelectedIndex((int) arg3);
        activity.shopadapter.notifyDataSetChanged();
        // The bounds check covers the shop list only; listMarker is read with the same index
        // below.
        if (activity.shops != null && (int)arg3 < activity.shops.size() && (int)arg3 >= 0) {
            Shop shop = activity.shops.get((int) arg3);

            double x = shop.getLatitude();
            double y = shop.getLongitude();

            VisibleRegion vr = activity.mMap.getProjection().getVisibleRegion();
            // The latitude span is measured before the camera moves. The target sits 15% of that
            // span south of the shop, so with a span of 0.02 it lies 0.003 degrees below the shop.
            double disnance = Math.abs(vr.latLngBounds.northeast.latitude - vr.latLngBounds.southwest.latitude);
            LatLng latLngpos = new LatLng(x - 0.15 * disnance, y);

            activity.mMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(latLngpos).zoom(15).bearing(0).tilt(0).build()));
            activity.listMarker.get((int) arg3).showInfoWindow();
        }
    }
}
