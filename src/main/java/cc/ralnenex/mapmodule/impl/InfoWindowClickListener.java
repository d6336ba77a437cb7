package cc.ralnenex.mapmodule.impl;

import cc.ralnenex.mapmodule.SMarkerOptions;

/**
 * Gets the marker whose info window was clicked.
 */
public interface InfoWindowClickListener {
    void onInfoWindowClick(SMarkerOptions marker);
}
