package cc.ralnenex.mapmodule;

/**
 * Map ready/loaded callbacks for MapBasic.setOnMapChange; the same empty-default callbacks as
 * MapReadyListener, so a caller overrides only the ones it needs.
 */
public abstract class OnMapChange extends MapReadyListener {
}
