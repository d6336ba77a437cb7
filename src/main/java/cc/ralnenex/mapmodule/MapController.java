package cc.ralnenex.mapmodule;

/**
 * MapFragmentApi under the name the screens hold their map by (IrMapView.mMap); AMapView2 and
 * GoogleMapView are one.
 */
public interface MapController<T, M> extends MapFragmentApi<T, M> {
}
