/*
 * Single callback that receives the GeoPoint where the map was clicked.
 */
package cc.ralnenex.mapmodule.listener;

import cc.ralnenex.mapmodule.GeoPoint;

public interface OnMapClickListener {

    public abstract void onMapClick(GeoPoint point);
}
