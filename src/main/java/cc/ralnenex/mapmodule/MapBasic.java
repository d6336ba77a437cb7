package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import cc.ralnenex.mapmodule.impl.InfoWindowAdapter;
import cc.ralnenex.mapmodule.impl.InfoWindowClickListener;
import cc.ralnenex.mapmodule.impl.MarkerClickListener;
import cc.ralnenex.mapmodule.impl.OnCameraChangeListener;
import cc.ralnenex.mapmodule.impl.OnMapClickListener;
import cc.ralnenex.mapmodule.impl.OnMapScreenShotListener;
import cc.ralnenex.mapmodule.listener.OnMapTouchListener;

/**
 * One map, whatever the map maker: AMapView, AMapTextureView, AMapFragment, AMapSupportFragment,
 * GMapView, GMapFragment and GMapSupportFragment implement it. The S* options objects keep the
 * map's own handle (marker, line ...) once added, and later calls use it.
 */
public interface MapBasic {
    /** Must run first; reports onMapReady/onMapLoaded to the OnMapChange. */
    void onMapCreate(Bundle savedInstanceState, Context context);

    void onMapResume();

    void onMapPause();

    void onMapDestroy();

    void onMapSaveInstanceState(Bundle outState);

    void setOnMapChange(OnMapChange change);

    /** 0..6; 2 is satellite, the others are the maker's own styles. */
    void setMapBasicType(int type);

    void setCustomMapStyle(SMapStyleOptions options);

    void setTrafficEnabled(boolean enabled);

    void showMyLocation();

    void addMarker(SMarkerOptions options);

    void updateMarker(SMarkerOptions options);

    void setMarkerPosition(SMarkerOptions options, IGeoPoint position);

    void removeMarker(SMarkerOptions... options);

    void setMarkerToTop(SMarkerOptions options);

    void showInfoWindow(SMarkerOptions options);

    void hideInfoWindow(SMarkerOptions options);

    boolean equal(SMarkerOptions options, Object marker);

    /** Appends the points to the line (a new line when none is drawn yet). */
    void drawLine(SPolyline polyline, IGeoPoint... points);

    void drawLine(SPolyline polyline, Iterable points);

    /** Replaces the points of the line. */
    void updateLine(SPolyline polyline, Iterable points);

    void removePolyLine(SPolyline polyline);

    void addPolygon(SPolygonOptions options);

    void removePolygon(SPolygonOptions options);

    void addCircle(SCircleOptions options);

    void updateCircle(SCircleOptions options);

    void removeCircle(SCircleOptions options);

    void addGroundOverlay(SGroundOverlayOptions options);

    void removeGroundOverlay(SGroundOverlayOptions options);

    void clear();

    void moveCamera(SCameraPosition position);

    void moveCamera(IGeoPoint position);

    void animateCamera(SCameraPosition position);

    void animateCamera(IGeoPoint position);

    void animateCamera(float latitude, float longitude);

    void zoom(boolean zoomIn);

    /** Fits the camera to the given points, or to the drawn route when it has none. */
    void autoZoom(SAutoZoom autoZoom);

    void autoZoomWithLocs(SAutoZoom autoZoom, IGeoPoint... points);

    GeoPoint getCameraPosition();

    GeoPoint getCenterTarget();

    SVisibleRegion getScreenLatLngBounds();

    SVisibleRegion getRouteLatLngBounds();

    Point toScreenLocation(IGeoPoint point);

    GeoPoint fromScreenLocation(Point point);

    void setZoomControlsEnabled(boolean enabled);

    void setScrollGesturesEnabled(boolean enabled);

    void setAllGesturesEnabled(boolean enabled);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMapTouchListener(OnMapTouchListener listener);

    void setMarkerClickListener(MarkerClickListener listener);

    void setInfoWindowClickListener(InfoWindowClickListener listener);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setOnMapScreenShotListener(OnMapScreenShotListener listener);
}
