package cc.ralnenex.mapmodule.impl;

import android.view.View;

import cc.ralnenex.mapmodule.SMarkerOptions;

/**
 * Supplies the info window view of a marker; null keeps the default window.
 */
public interface InfoWindowAdapter {
    View getInfoWindow(SMarkerOptions marker);
}
