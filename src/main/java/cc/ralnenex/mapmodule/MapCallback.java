package cc.ralnenex.mapmodule;

/**
 * The MapReadyListener callbacks under the name IrMapView uses.
 */
public abstract class MapCallback extends MapReadyListener {
}
