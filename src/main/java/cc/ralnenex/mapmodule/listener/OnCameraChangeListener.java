/*
 * Two callbacks, each passed a MapStatus: one while the camera changes and one when it finishes.
 */
package cc.ralnenex.mapmodule.listener;

import cc.ralnenex.mapmodule.MapStatus;

public interface OnCameraChangeListener {

    public abstract void onCameraChange(MapStatus position);

    public abstract void onCameraChangeFinish(MapStatus position);
}
