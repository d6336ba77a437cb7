/*
 * Callback that receives a clicked marker's options and returns a boolean.
 */
package cc.ralnenex.mapmodule.listener;

import cc.ralnenex.mapmodule.MarkerOptions2;

public interface OnMarkerClickListener {
    public abstract boolean onMarkerClick(MarkerOptions2 marker);
}
