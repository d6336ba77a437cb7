package cc.ralnenex.mapmodule.impl;

import cc.ralnenex.mapmodule.SMarkerOptions;

/**
 * Gets the clicked marker as its options; true means the click is handled.
 */
public interface MarkerClickListener {
    boolean onMarkerClick(SMarkerOptions marker);
}
