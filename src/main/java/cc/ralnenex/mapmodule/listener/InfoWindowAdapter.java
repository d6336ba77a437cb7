/*
 * Interface that returns a View built for a given marker's options.
 */
package cc.ralnenex.mapmodule.listener;

import android.view.View;

import cc.ralnenex.mapmodule.MarkerOptions2;

public interface InfoWindowAdapter {
    View getInfoWindow(MarkerOptions2 markerOptions2);
}
