package cc.ralnenex.mapmodule.impl;

import cc.ralnenex.mapmodule.SCameraPosition;

/**
 * Camera moves of a MapBasic map. The position object is shared and overwritten on the next move.
 */
public interface OnCameraChangeListener {
    void onCameraChange(SCameraPosition position);

    void onCameraChangeFinish(SCameraPosition position);
}
