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
}
