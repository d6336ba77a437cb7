/*
 * Single callback that receives the options of the marker whose info window was clicked.
 */
package cc.ralnenex.mapmodule.listener;

import cc.ralnenex.mapmodule.MarkerOptions2;

public interface OnInfoWindowClickListener {

    public abstract void onInfoWindowClick(MarkerOptions2 marker);
}
