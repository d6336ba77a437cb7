package cc.ralnenex.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cc.ralnenex.entity.GeoPoint2;

import com.google.android.gms.maps.GoogleMap;

import org.json.JSONArray;

/**
 * The route-book map, whatever the map maker: GaoDeMapView and BaiDuMapView implement it.
 */
public interface MapControl {
    void initMap(Bundle savedInstanceState, Context context);

    void saveState(Bundle outState);

    void pauseMap();

    void resumeMap();

    void releaseMap();

    void clearOverlays();

    void setGoogleMap(GoogleMap googleMap);

    void setRenderType(RenderType renderType);

    void setHandle(Handler handler);

    void setOnMapClickListener(Handler handler);

    void setOnMarkerClickListener(Handler handler);

    void setZoomControlsEnabled(boolean enabled);

    void setCenterLatLng(double lat, double lng);

    void onMapStatus(int width, int height, int padding);

    void drawRoute(Object points, RouteBookConstants dataType);

    void addCheckpoints(JSONArray checkpoints, boolean routebook);

    void setLayerVisible(int markerIndex, boolean visible);

    int onMarkerTap(GeoPoint2 geoPoint, int index, String title, String snippet);

    int onInfoWindowShow(GeoPoint2 geoPoint, View view, String title, String snippet);

    void onMarkerDrag(GeoPoint2 geoPoint, Float zoom);

    /** Centres the map on the point at the given zoom level. */
    void setCenter(GeoPoint2 geoPoint, float zoom);

    /** One zoom level out. */
    void zoomOut();

    /** One zoom level in, undoing zoomOut. */
    void zoomBack();

    // The names the route-book and ride-detail screens call for the members above.

    default void onCreate(Bundle savedInstanceState, Context context) {
        initMap(savedInstanceState, context);
    }

    default void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    default void onPause() {
        pauseMap();
    }

    default void onResume() {
        resumeMap();
    }

    default void onDestroy() {
        releaseMap();
    }

    default void release() {
        releaseMap();
    }

    default void moveTo(GeoPoint2 geoPoint, float zoom) {
        setCenter(geoPoint, zoom);
    }

    default void addPoint(double lat, double lng) {
        setCenterLatLng(lat, lng);
    }

    default void zoomToFit(int width, int height, int padding) {
        onMapStatus(width, height, padding);
    }

    default void drawMarkers(JSONArray checkpoints, boolean routebook) {
        addCheckpoints(checkpoints, routebook);
    }

    default int addMarker(GeoPoint2 geoPoint, int drawableId, String title, String snippet) {
        return onMarkerTap(geoPoint, drawableId, title, snippet);
    }

    /** The marker starts hidden; bindMarkerEvent shows it. */
    default int addViewMarker(GeoPoint2 geoPoint, View view, String title, String snippet) {
        return onInfoWindowShow(geoPoint, view, title, snippet);
    }

    default void bindMarkerEvent(int markerIndex) {
        setLayerVisible(markerIndex, true);
    }

    default void setMarkerVisible(Integer markerIndex, boolean visible) {
        setLayerVisible(markerIndex, visible);
    }

    default void clear() {
        clearOverlays();
    }
}
