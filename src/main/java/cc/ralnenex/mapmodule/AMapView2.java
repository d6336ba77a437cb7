/*
 * Adapts the AMap SDK MapView to MapFragmentApi by turning the module's own geometry and style
 * objects into AMap options, adding them to the map and storing each resulting SDK object in the
 * style object's tag. Later update and remove calls reach the SDK object through that tag.
 * initialize must run first: it forwards the bundle to onCreate, caches the AMap instance most
 * methods use and routes SDK callbacks to the module listeners. Points passed to addRoutePoints
 * and appendRoutePoints also collect in one shared bounds builder, which getRouteLatLngBounds and
 * autoZoom read. pause, resume, saveState and destroy each map onto one MapView lifecycle method.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cc.ralnenex.mapmodule.listener.InfoWindowAdapter;
import cc.ralnenex.mapmodule.listener.OnCameraChangeListener;
import cc.ralnenex.mapmodule.listener.OnInfoWindowClickListener;
import cc.ralnenex.mapmodule.listener.OnMapClickListener;
import cc.ralnenex.mapmodule.listener.OnMapTouchListener;
import cc.ralnenex.mapmodule.listener.OnMarkerClickListener;
import cc.ralnenex.mapmodule.listener.OnSnapshotReadyListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AMapView2 extends MapView implements MapFragmentApi {
    /**
     * Set by initialize; the methods that call map directly must therefore run after initialize.
     */
    private AMap map;
    /**
     * Gets onMapReady only during initialize, so it must be set before that call to see it;
     * onMapLoaded is delivered whenever the SDK reports the map loaded.
     */
    private MapReadyListener stateListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener touchListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private final  String logTag = "AMapView";
    /**
     * Great-circle distance by the spherical law of cosines with an Earth radius of 6378137 m. For
     * identical or nearly identical points, rounding can push the acos argument just above 1,
     * which gives NaN, and that case returns 0. Example: two equator points 0.001° of longitude
     * apart give 1.745e-5 rad × 6378137 ≈ 111 m.
     */
    public double distanceMeters(LatLng from,LatLng to){
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double deltaLng = Math.toRadians(to.longitude - from.longitude);
        double distance = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(deltaLng)) * 6378137;
        return Double.isNaN(distance)?0:distance;
    }

    /**
     * Returns the four corners of a rectangle around center, offset by distX degrees of longitude
     * and distY degrees of latitude, in the order southwest, southeast, northeast, northwest.
     * Example: center (30, 120) with 0.0007 each spans (29.9993, 119.9993) to (30.0007, 120.0007).
     */
    private List<LatLng> buildSquare(LatLng center,double distX,double distY){
        LatLng b = new LatLng(center.latitude - distY,center.longitude - distX)
                ,c = new LatLng(center.latitude - distY,center.longitude + distX)
                ,d = new LatLng(center.latitude + distY,center.longitude + distX)
                ,e = new LatLng(center.latitude + distY,center.longitude - distX);
        return Arrays.asList(b,c,d,e);
    }

    public GeoPoint getCenterTarget() {
        return null;
    }

    /**
     * 转换对象为lat——lng
     */
    LatLng toLatLng(LatLon geoPoint) {
        return new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude(), false);
    }

    /**
     * Builds SDK marker options and records in the input's display order which icon source was
     * used, so updateMarker can skip resetting an unchanged icon. Icons are chosen in this order:
     * a positive getZIndex() is decoded as a drawable resource id, then getIcon()'s bitmap, then
     * the SDK default marker. The display order becomes the resource id, the bitmap's hashCode or
     * 0 respectively. The anchor is taken from getRotation() and getAlpha().
     */
    MarkerOptions toMarkerOptions(MarkerOptions2 markerInfo) {

        MarkerOptions markerOptions = new MarkerOptions()
                .visible(markerInfo.isVisible())
                .position(toLatLng(markerInfo.getPosition()))
                .anchor(markerInfo.getRotation(), markerInfo.getAlpha())
                .title(markerInfo.getTitle())
                .visible(markerInfo.isVisible())
                .snippet(markerInfo.getSnippet());
        if (markerInfo.getZIndex() > 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markerInfo.getZIndex())));
            markerInfo.setDisplayOrder(markerInfo.getZIndex());
        } else {
            if (markerInfo.getIcon() != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerInfo.getIcon()));
                markerInfo.setDisplayOrder(markerInfo.getIcon().hashCode());
            } else {
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
                markerInfo.setDisplayOrder(0);
            }

        }
        return markerOptions;
    }

    /**
     * One MapStatus reused by toCameraState: every camera callback overwrites and passes this same
     * instance, so a listener that keeps the reference sees it change on the next callback.
     */
    MapStatus cameraState = new MapStatus(new GeoPoint(0,0));
    MapStatus toCameraState(CameraPosition position) {
        cameraState.getTarget().setLatitude(position.target.latitude);
        cameraState.getTarget().setLongitude(position.target.longitude);
        cameraState.setZoom(position.zoom);
        cameraState.setRotation(position.bearing);
        return cameraState;
    }

    /**
     * Builds an absolute camera update with tilt forced to 0 and bearing from getRotation(). When
     * getZoom() is null, the map's current zoom is kept, which reads map and so needs initialize
     * to have run. When getTarget() is null, no target is set on the builder.
     */
    CameraUpdate toCameraUpdate(MapStatus cameraState) {
        CameraPosition.Builder positionBuilder = new CameraPosition.Builder().bearing(cameraState.getRotation()).tilt(0);
        Float zoom = null;
        if (cameraState.getZoom() != null) {
            zoom = cameraState.getZoom();
        } else if (map.getCameraPosition() != null) {
            zoom = map.getCameraPosition().zoom;
        }
        if (zoom != null) {
            positionBuilder.zoom(zoom);
        }
        if (cameraState.getTarget() != null) {
            positionBuilder.target(toLatLng(cameraState.getTarget()));
        }

        return CameraUpdateFactory.newCameraPosition(positionBuilder.build());
    }

    GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }
    /**
     * Adds a new SDK polyline and overwrites the style's tag with it without removing any earlier
     * one; updatePolyline removes the old line itself after this call. Styling priority: a nonzero
     * icon resource id sets a custom texture; otherwise colorValues, when present, give per-point
     * colors with gradient from isGeodesic() and dotted from isClickable(); otherwise one color is
     * used. zIndex comes from getSegmentCount() and geodesic from isDotted().
     */
    void drawPolyline(PolylineOptions2 polylineStyle, List<LatLng> latLonPoints) {
        PolylineOptions polylineOptions = new PolylineOptions().zIndex(polylineStyle.getSegmentCount()).width(polylineStyle.getWidth()).addAll(latLonPoints).geodesic(polylineStyle.isDotted());
        if (polylineStyle.getIconResId()!=0){
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(polylineStyle.getIconResId()));
        }else {
            if (polylineStyle.getColorValues()!=null){
                polylineOptions.useGradient(polylineStyle.isGeodesic());
                polylineOptions.colorValues(polylineStyle.getColorValues());
                polylineOptions.setDottedLine(polylineStyle.isClickable());
            }else {
                polylineOptions.color(polylineStyle.getColor()).setDottedLine(polylineStyle.isClickable());
            }
        }
            polylineStyle.setTag(map.addPolyline(polylineOptions));
    }

    /**
     * Extends a line by redrawing it: the old polyline's points plus the new ones are drawn as a
     * fresh polyline, and only then is the old one removed. An empty append list changes nothing,
     * and a style without a tag gets a first polyline holding only the new points. Example: 3
     * existing points plus 2 appended yield a new 5-point polyline in the tag.
     */
    void updatePolyline(PolylineOptions2 polylineStyle, List<LatLng> append) {
        if (append.size() > 0) {
            if (polylineStyle.getTag() == null) {
                drawPolyline(polylineStyle, append);
            } else {
                Polyline polyline = (Polyline) polylineStyle.getTag();
                List<LatLng> old = polyline.getPoints();
                old.addAll(append);
                drawPolyline(polylineStyle, old);
                polyline.remove();
            }
        }
    }

    public AMapView2(Context context) {
        super(context);
    }

    @Override
    public void initialize(Bundle bundle, Context context) {
        onCreate(bundle);
        if (map == null) {
            map = getMap();
            if (map != null && stateListener != null) {
                stateListener.onMapReady();
            }
        }
        getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (stateListener != null) {
                    stateListener.onMapLoaded();
                }
            }
        });
        getMap().setOnMapClickListener(new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                if (mapClickListener!=null)
                    mapClickListener.onMapClick(new GeoPoint(latLng.latitude,latLng.longitude));

            }
        });
        getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (touchListener!=null)
                touchListener.onTouch(motionEvent);
            }
        });
        // Wraps the clicked SDK marker in a fresh MarkerOptions2 with only title, snippet,
        // position and the marker itself as tag; it is not the instance given to addMarker, so its
        // other fields are unset. The listener's boolean goes back to the SDK as the handled flag,
        // and false is returned when no listener is set.
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener!=null){
                    MarkerOptions2 markerInfo = new MarkerOptions2();
                    markerInfo.setTitle(marker.getTitle());
                    markerInfo.setSnippet(marker.getSnippet());
                    markerInfo.setTag(marker);
                    if (marker.getPosition()!=null)
                    markerInfo.setPosition(new GeoPoint(marker.getPosition().latitude,marker.getPosition().longitude));
                    return markerClickListener.onMarkerClick(markerInfo);
                }

                return false;
            }
        });

        // Builds the same partial MarkerOptions2 as the marker click handler before calling the
        // info window listener.
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener!=null){
                    MarkerOptions2 markerInfo = new MarkerOptions2();
                    markerInfo.setTitle(marker.getTitle());
                    markerInfo.setSnippet(marker.getSnippet());
                    markerInfo.setTag(marker);
                    if (marker.getPosition()!=null)
                        markerInfo.setPosition(new GeoPoint(marker.getPosition().latitude,marker.getPosition().longitude));
                    infoWindowClickListener.onInfoWindowClick(markerInfo);
                }

            }
        });

        // The module adapter supplies the whole info window, or null when none is set;
        // getInfoContents returns null in every case.
        getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter!=null){
                    MarkerOptions2 markerInfo = new MarkerOptions2();
                    markerInfo.setSnippet(marker.getSnippet());
                    markerInfo.setTitle(marker.getTitle());
                    markerInfo.setTag(marker);
                    if (marker.getPosition()!=null)
                        markerInfo.setPosition(new GeoPoint(marker.getPosition().latitude,marker.getPosition().longitude));
                    return infoWindowAdapter.getInfoWindow(markerInfo);
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Both callbacks convert through toCameraState, so the change and finish listeners receive
        // the same shared MapStatus object, overwritten each time.
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraChangeListener!=null)
                cameraChangeListener.onCameraChange(toCameraState(cameraPosition));
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (cameraChangeListener!=null)
                cameraChangeListener.onCameraChangeFinish(toCameraState(cameraPosition));
            }
        });
    }

    @Override
    public void destroy() {
        if (map != null)
            map.clear();
        onDestroy();
    }

    @Override
    public void pause() {
        onPause();
    }

    @Override
    public void resume() {
        onResume();
    }

    @Override
    public void saveState(Bundle bundle) {
        // The host forwards its saved state here so a later initialize can hand it back to
        // onCreate.
        onSaveInstanceState(bundle);
    }

    @Override
    public void moveCamera(MapStatus cameraState) {
        map.moveCamera(toCameraUpdate(cameraState));
    }

    @Override
    public void animateCamera(MapStatus cameraState) {
        map.animateCamera(toCameraUpdate(cameraState));
    }

    @Override
    public void zoom(boolean zoomIn) {
        map.animateCamera(zoomIn ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
    }

    @Override
    public void setOnMapChange(MapReadyListener stateChangedListener) {
        this.stateListener = stateChangedListener;
    }

    @Override
    public void setInfoWindowClickListener(OnInfoWindowClickListener infoWindowClickListener) {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public void setMarkerClickListener(OnMarkerClickListener stylePolylineClickListener) {
        this.markerClickListener = stylePolylineClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener mapClickListener) {
        this.mapClickListener = mapClickListener;
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.cameraChangeListener = onCameraChangeListener;
    }

    @Override
    public void setAllGesturesEnabled(boolean allGestureEnable) {
        map.getUiSettings().setAllGesturesEnabled(allGestureEnable);
    }

    public void setScrollGesturesEnabled(boolean allGestureEnable) {
        map.getUiSettings().setScrollGesturesEnabled(allGestureEnable);
    }

    @Override
    public void setZoomControlsEnabled(boolean zoomControlsEnabled) {
        map.getUiSettings().setZoomControlsEnabled(zoomControlsEnabled);
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
       return toGeoPoint(map.getProjection().fromScreenLocation(point));
    }

    @Override
    public Point toScreenPoint(LatLon geoPoint) {
        return map.getProjection().toScreenLocation(toLatLng(geoPoint));
    }

    @Override
    public GeoPoint getCameraPosition() {
        LatLng target = map.getCameraPosition().target;
        return new GeoPoint(target.latitude, target.longitude);
    }

    @Override
    public void addMarker(MarkerOptions2 markerInfo) {
        Marker marker = map.addMarker(toMarkerOptions(markerInfo));
        marker.setRotateAngle(markerInfo.getRotation2());
        markerInfo.setTag(marker);
    }

    @Override
    public void updateMarker(MarkerOptions2 markerInfo) {
        if (markerInfo.getTag() != null) {
            Marker updateMarker = (Marker) markerInfo.getTag();
            updateMarker.setVisible(markerInfo.isVisible());
            updateMarker.setRotateAngle(markerInfo.getRotation2());
            updateMarker.setPosition(toLatLng(markerInfo.getPosition()));
            updateMarker.setTitle(markerInfo.getTitle());
            updateMarker.setSnippet(markerInfo.getSnippet());

            if (markerInfo.getZIndex() > 0) {
                if (markerInfo.getDisplayOrder() != markerInfo.getZIndex()) {
                    updateMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markerInfo.getZIndex())));
                    markerInfo.setDisplayOrder(markerInfo.getZIndex());
                }
            } else if (markerInfo.getIcon() != null) {
                if (markerInfo.getDisplayOrder() != markerInfo.getIcon().hashCode()) {
                    updateMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerInfo.getIcon()));
                    markerInfo.setDisplayOrder(markerInfo.getIcon().hashCode());
                }
            } else {
                if (markerInfo.getDisplayOrder() != 0) {
                    updateMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
                    markerInfo.setDisplayOrder(0);
                }
            }
        }
    }

    @Override
    public void updateMarkerPosition(MarkerOptions2 markerInfo, LatLon newPosition) {
        if (markerInfo.getTag() != null) {
            markerInfo.setPosition(newPosition);
            Marker updateMarker = (Marker) markerInfo.getTag();
            updateMarker.setRotateAngle(markerInfo.getRotation2());
            updateMarker.setPosition(toLatLng(newPosition));
            updateMarker.setTitle(markerInfo.getTitle());
            updateMarker.setSnippet(markerInfo.getSnippet());
        }
    }

    @Override
    public void removeMarkers(MarkerOptions2... markerInfo) {
        for (MarkerOptions2 info : markerInfo) {
            if (info != null && info.getTag() != null) {
                Marker marker = (Marker) info.getTag();
                if (marker != null)
                    marker.remove();
            }
        }
    }

    @Override
    public void setMarkerToTop(MarkerOptions2 markerInfo) {
        if (markerInfo.getTag() != null)
            ((Marker) markerInfo.getTag()).setToTop();
    }

    @Override
    public void addPolygon(PathOptions styleInfo) {
        List<LatLng> toLatLngBound = new ArrayList<LatLng>();
        for (LatLon geoPoint : styleInfo.getPoints()) {
            toLatLngBound.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude(), false));
        }
        Polygon polygon = map.addPolygon(new PolygonOptions().addAll(toLatLngBound).zIndex(styleInfo.getAlpha()).fillColor(styleInfo.getWidth()).strokeColor(styleInfo.getColor()).strokeWidth(styleInfo.getZIndex()));
        styleInfo.setTag(polygon);

    }

    @Override
    public void removePolygon(PathOptions styleInfo) {
        // The tag is not cleared, so a second call invokes remove on the same polygon object.
        if (styleInfo.getTag() != null) {
            Polygon polygon = (Polygon) styleInfo.getTag();
            polygon.remove();
        }
    }

    @Override
    public void centerOn(LatLon geoPoint) {
        LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    // Custom map styles are not supported here; this always throws.
    public void setCustomMapStyle(MapProviderInfo mapProviderInfo) {
        mapProviderInfo.getName();
        throw null;
    }

    @Override
    public void hideInfoWindow(MarkerOptions2 markerInfo) {
        // Options that were never added have a null tag, which makes this a no-op.
        Marker marker = (Marker) markerInfo.getTag();
        if (marker != null)
            marker.hideInfoWindow();
    }

    @Override
    public void addGroundOverlay(GroundOverlayOptions2 groundOverlayInfo) {
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
        groundOverlayOptions.anchor(groundOverlayInfo.getAnchorU(), groundOverlayInfo.getAnchorV());
        groundOverlayOptions.transparency(groundOverlayInfo.getBearing());
        if (groundOverlayInfo.getTransparency() != null)
            groundOverlayOptions.zIndex(groundOverlayInfo.getTransparency());
        groundOverlayOptions.image(BitmapDescriptorFactory.fromResource(groundOverlayInfo.getZIndex()));
        if (groundOverlayInfo.getPosition() != null) {
            GeoPoint northeast = groundOverlayInfo.getPosition().northeast;
            GeoPoint southwest = groundOverlayInfo.getPosition().southwest;
            LatLngBounds latLngBounds = LatLngBounds.builder().include(toLatLng(northeast)).include(toLatLng(southwest)).build();
            groundOverlayOptions.positionFromBounds(latLngBounds);
        } else {

            groundOverlayOptions.position(toLatLng(groundOverlayInfo.getBounds()), groundOverlayInfo.getWidth(), groundOverlayInfo.getHeight());
        }

        groundOverlayInfo.setTag(map.addGroundOverlay(groundOverlayOptions));
    }

    @Override
    public void removeGroundOverlay(GroundOverlayOptions2 groundOverlayInfo) {
        if (groundOverlayInfo.getTag() != null)
            ((GroundOverlay) groundOverlayInfo.getTag()).remove();
    }

    // Maps the app's base map type to an AMap map type
    @Override
    public void setMapBasicType(int basicType) {
        // Codes not listed, including 1, keep the default type 1; codes 0, 3, 4 and 6 all give
        // type 4.
        int MAP_TYPE = 1;
        switch (basicType) {
            case 0:
            case 3:
            case 4:
            case 6:
                MAP_TYPE = 4;
                break;
            case 2:
                MAP_TYPE = 2;
                break;
            case 5:
                MAP_TYPE = 3;
                break;
        }
        map.setMapType(MAP_TYPE);
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        map.setTrafficEnabled(trafficEnabled);
    }

    @Override
    public void setOnMapScreenShotListener(final OnSnapshotReadyListener snapshotReadyListener) {
        getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
               if (snapshotReadyListener!=null)
                   snapshotReadyListener.onSnapshotReady(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    /**
     * Grows with every point passed to addRoutePoints and appendRoutePoints for the life of this
     * view; replaceRoutePoints, removePolyline and clear never shrink it, so getRouteLatLngBounds
     * and the autoZoom fallback cover all route points ever added.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    @Override
    public void addRoutePoints(PolylineOptions2 style, LatLon... geoPoints) {
        List<LatLng> tempList = new ArrayList<>();
        LatLng item;
        for (LatLon roadPoint : geoPoints) {
            item = toLatLng(roadPoint);
            boundsBuilder.include(item);
            tempList.add(item);
        }
        updatePolyline(style, tempList);
    }

    @Override
    public void appendRoutePoints(PolylineOptions2 style, Iterable geoPoints) {
        List<LatLng> tempList = new ArrayList<>();
        LatLng item;
        for (LatLon roadPoint : (Iterable<LatLon>) geoPoints) {
            item = toLatLng(roadPoint);
            boundsBuilder.include(item);
            tempList.add(item);
        }
        updatePolyline(style, tempList);
    }

    @Override
    public void replaceRoutePoints(PolylineOptions2 style, Iterable geoPoints) {
        List<LatLng> tempList = new ArrayList<>();
        LatLng item;
        for (LatLon roadPoint : (Iterable<LatLon>) geoPoints) {
            item = toLatLng(roadPoint);
            tempList.add(item);
        }
        if (style.getTag() != null) {
            Polyline polyline = (Polyline) style.getTag();
            polyline.remove();
            style.setTag(null);
        }
        if (tempList.size() > 0) {
            drawPolyline(style, tempList);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        LatLngBounds latLngBounds = boundsBuilder.build();
        if (latLngBounds == null)
            return null;
        SLatLngBounds geoBounds = new SLatLngBounds(toGeoPoint(latLngBounds.southwest), toGeoPoint(latLngBounds.northeast));
        return new SVisibleRegion(null, null, null, null, geoBounds);
    }

    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        GeoPoint get, loc, get1, get2;
        get = toGeoPoint(visibleRegion.nearLeft);
        get2 = toGeoPoint(visibleRegion.farRight);
        get1 = toGeoPoint(visibleRegion.nearRight);
        loc = toGeoPoint(visibleRegion.farLeft);
        SLatLngBounds geoBounds = new SLatLngBounds(toGeoPoint(visibleRegion.latLngBounds.southwest),toGeoPoint(visibleRegion.latLngBounds.northeast));
        return new SVisibleRegion(get, get1, loc, get2,geoBounds);
    }

    @Override
    public void autoZoom(PolygonOptions2 zoomRequest) {
        LatLngBounds.Builder temBuilder = null;
        if (zoomRequest.getPoints()!=null && zoomRequest.getPoints().size() > 0) {
            temBuilder = new LatLngBounds.Builder();
            for (LatLon point : zoomRequest.getPoints()) {
                temBuilder.include(toLatLng(point));
            }
        } else {
            temBuilder = boundsBuilder;

        }
        LatLngBounds latLngBounds = temBuilder.build();
        // With no bounds to fit, the error is logged and the camera stays where it is.
        if (latLngBounds == null) {
            Log.e(logTag, "autoZoom: ", new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }

        LatLng northeast = latLngBounds.northeast;
        LatLng southwest = latLngBounds.southwest;
        // Bounds whose diagonal is under 200 m are replaced by a fixed box of ±0.0007° around
        // their midpoint, so a single point never yields zero-size bounds. Example: one point at
        // (30, 120) becomes (29.9993, 119.9993) to (30.0007, 120.0007), about 156 m north to
        // south.
        if (distanceMeters(northeast,southwest)<200){
            double middleLatitude = (latLngBounds.northeast.latitude+latLngBounds.southwest.latitude)/2;
            double middleLongitude = (latLngBounds.northeast.longitude+latLngBounds.southwest.longitude)/2;
            LatLng middleLatLng = new LatLng(middleLatitude,middleLongitude);
            List<LatLng> shortLatLngs = buildSquare(middleLatLng,0.0007,0.0007);
            temBuilder = new LatLngBounds.Builder();
            for (LatLng point : shortLatLngs) {
                temBuilder.include(point);
            }
            latLngBounds  = temBuilder.build();
            northeast = latLngBounds.northeast;
            southwest = latLngBounds.southwest;
        }

        // heightDiff is the east-west ground distance along the southern edge and widthDiff the
        // north-south distance along the western edge, so MapFullAspectRatio is ground east-west
        // extent over north-south extent, comparable with the view's width over height.
        double heightDiff = distanceMeters(southwest, new LatLng(southwest.latitude, northeast.longitude));
        double widthDiff = distanceMeters(southwest, new LatLng(northeast.latitude, southwest.longitude));
        double MapFullAspectRatio = heightDiff * 1.0 / widthDiff;

        double aspectRatioX = zoomRequest.getStrokeColor() * 1.0f / zoomRequest.getStrokeWidth();
        // Stretch the bounds along one axis so they match the requested aspect ratio
        if (heightDiff == 0 || widthDiff == 0) {
            // A zero extent on one axis cannot be scaled by a ratio, so the bounds are used as they are.
        } else if (MapFullAspectRatio > aspectRatioX * 1.0) {
            // Bounds wider than the view ratio grow north-south: the latitude span is scaled by
            // MapFullAspectRatio over aspectRatioX and the extra split equally between both edges.
            // Example: span 0.01°, ground ratio 2 and view ratio 1 give 0.02°, so each edge moves
            // 0.005° outward.
            double tempWidth = (northeast.latitude - southwest.latitude) * MapFullAspectRatio / aspectRatioX;
            LatLng northBoundary = new LatLng(northeast.latitude + ((tempWidth) - (northeast.latitude - southwest.latitude)) / 2, northeast.longitude);
            LatLng southBoundary = new LatLng(southwest.latitude - ((tempWidth) - (northeast.latitude - southwest.latitude)) / 2, southwest.longitude);
            northeast = northBoundary;
            southwest = southBoundary;

        } else {
            // Otherwise the longitude span is scaled by aspectRatioX over MapFullAspectRatio,
            // split equally east and west. Example: span 0.01°, view ratio 2 and ground ratio 1
            // give 0.02°, each side moving 0.005°.
            double tempHeightY = (northeast.longitude - southwest.longitude) * aspectRatioX / MapFullAspectRatio;
            LatLng eastBoundary = new LatLng(northeast.latitude, northeast.longitude + ((tempHeightY) - (northeast.longitude - southwest.longitude)) / 2);
            LatLng westBoundary = new LatLng(southwest.latitude, southwest.longitude - ((tempHeightY) - (northeast.longitude - southwest.longitude)) / 2);
            northeast = eastBoundary;
            southwest = westBoundary;
        }

        // Shift the bounds south by the requested offset, measured in screen pixels
        widthDiff = northeast.latitude - southwest.latitude;
        // heightHypotenuse is degrees of latitude per pixel of view height, and multiplying by
        // getAlpha() turns that pixel offset into degrees. Example: 0.02° over 1000 px is 0.00002°
        // per pixel, so an alpha of 100 moves both corners 0.002° south.
        double heightHypotenuse = widthDiff/(double) zoomRequest.getStrokeWidth();
        zoomRequest.getStrokeColor();
        double devation = zoomRequest.getAlpha() * heightHypotenuse;

        LatLng tempSouthwest = new LatLng(southwest.latitude-devation,southwest.longitude);
        LatLng tempNortheast = new LatLng(northeast.latitude-devation,northeast.longitude);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(tempNortheast).include(tempSouthwest).build(), zoomRequest.getStrokeColor(), zoomRequest.getStrokeWidth(), zoomRequest.getZIndex());
        if (zoomRequest.isClickable())
            map.animateCamera(cameraUpdate);
        else {
            map.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void removePolyline(PolylineOptions2 polylineStyle) {
        if (polylineStyle != null) {
            Polyline polyline = (Polyline) polylineStyle.getTag();
            if (polyline != null) {
                polyline.remove();
                polylineStyle.setTag(null);
            }
        }
    }

}
