package cc.ralnenex.mapmodule;

/**
 * Empty default hooks, so subclasses override only the ready or loaded events they need.
 */
public abstract class MapReadyListener {
    public void onMapReady() {
    }
    public void onMapLoaded(){

    }

    @Deprecated
    public void onInfoWindowClickListener(Object object) {
    }
    @Deprecated
    public void onMarkerClick(Object marker){

    }
}
