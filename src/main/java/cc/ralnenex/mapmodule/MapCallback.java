package cc.ralnenex.mapmodule;

/**
 * The OnMapChange callbacks under the name IrMapView uses.
 */
public abstract class MapCallback extends OnMapChange {
}
