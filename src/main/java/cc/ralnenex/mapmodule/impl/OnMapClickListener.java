package cc.ralnenex.mapmodule.impl;

import cc.ralnenex.mapmodule.GeoPoint;

/**
 * Gets the position of a tap on the map.
 */
public interface OnMapClickListener {
    void onClick(GeoPoint point);
}
