/*
 * Wraps the Google Maps MapView behind the MapFragmentApi contract, converting the module's
 * LatLon, GeoPoint and option objects into Google map objects and back. initialize must run first:
 * it creates the view and stores the GoogleMap once it is ready, and almost every other method
 * dereferences that map without a null check. Route points added through addRoutePoints or
 * appendRoutePoints build one polyline per PolylineOptions2 and also widen a shared bounds
 * builder, which autoZoom and getRouteLatLngBounds read. Each option object keeps the Google
 * object it produced in its tag, so later updates and removals reuse it. Listener fields can be
 * set at any time because the Google callbacks read them on every event.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import cc.ralnenex.mapmodule.listener.InfoWindowAdapter;
import cc.ralnenex.mapmodule.listener.OnCameraChangeListener;
import cc.ralnenex.mapmodule.listener.OnInfoWindowClickListener;
import cc.ralnenex.mapmodule.listener.OnMapClickListener;
import cc.ralnenex.mapmodule.listener.OnMapTouchListener;
import cc.ralnenex.mapmodule.listener.OnMarkerClickListener;
import cc.ralnenex.mapmodule.listener.OnSnapshotReadyListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleMapView extends MapView implements MapFragmentApi<Marker, Polyline> {
    private final String tag = "GMapView";

    /**
     * Grows with every point passed to addRoutePoints or appendRoutePoints and is never reset
     * here; autoZoom falls back to it and getRouteLatLngBounds builds from it, and both handle the
     * state where it still holds no point.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Null until onMapReady fires, so methods that use it must only be called after
     * MapReadyListener.onMapReady.
     */
    private GoogleMap googleMap;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener touchListener;
    private MapReadyListener mapCallback;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;

    /**
     * One shared instance that toCameraState overwrites on every camera change, so a listener that
     * keeps the reference will see it change; its target is set here because toCameraState writes
     * into the target and never creates one.
     */
    MapStatus cameraState = new MapStatus(new GeoPoint(0, 0));

    public GoogleMapView(Context context) {
        super(context);
    }

    /**
     * Initialises the Maps SDK, forwards the bundle to MapView.onCreate, then asks for the map
     * asynchronously; a failure in MapsInitializer is only printed and setup continues.
     */
    @Override
    public void initialize(Bundle bundle, Context context) {
        try {
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MapView needs onCreate before getMapAsync; the bundle is the one saveState wrote, or
        // null on first start.
        onCreate(bundle);
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The map is stored before the ready callback runs, so code inside onMapReady can
                // already call methods of this view.
                GoogleMapView.this.googleMap = googleMap;
                if(mapCallback != null){
                    mapCallback.onMapReady();
                }
                GoogleMapView.this.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if(mapCallback != null){
                            mapCallback.onMapLoaded();
                        }
                    }
                });
                // The Google listeners are registered only here, after the map exists; listeners
                // set before this point still take effect because each wrapper reads its field
                // when the event fires.
                GoogleMapView.this.setupListeners();
            }
        });
    }

    @Override
    public Point toScreenPoint(LatLon latLon) {
        return googleMap.getProjection().toScreenLocation(toLatLng(latLon));
    }


    @Override
    public GeoPoint getCameraPosition() {
        LatLng latLng = googleMap.getCameraPosition().target;
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public void centerOn(LatLon latLon) {
        LatLng latLng = new LatLng(latLon.getLatitude(), latLon.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Only the value 2 selects satellite; every other value, including 0 and negatives, gives the
     * normal map.
     */
    @Override
    public void setMapBasicType(int type) {
        if (type == 2) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Builds an absolute camera position with the state's rotation as bearing and tilt always 0;
     * the zoom comes from the state, or else from the current camera, so a state with no zoom
     * keeps the present zoom level.
     */
    CameraUpdate toCameraUpdate(MapStatus cameraState) {
        CameraPosition.Builder builder = new CameraPosition.Builder()
                .bearing(cameraState.getRotation())
                .tilt(0);

        Float zoom = null;
        if (cameraState.getZoom() != null) {
            zoom = cameraState.getZoom();
        } else if (googleMap.getCameraPosition() != null) {
            zoom = googleMap.getCameraPosition().zoom + 0f;
        }
        if (zoom != null) {
            builder.zoom(zoom);
        }
        // Without a target the builder keeps no target at all, so callers are expected to pass a
        // MapStatus with a target set.
        if (cameraState.getTarget() != null) {
            builder.target(toLatLng(cameraState.getTarget()));
        }
        return CameraUpdateFactory.newCameraPosition(builder.build());
    }

    /**
     * Converts each point, widens the shared bounds with it, then merges the batch into the
     * style's polyline; appendRoutePoints below does the same for an Iterable.
     */
    @Override
    public void addRoutePoints(PolylineOptions2 style, LatLon... latLon) {
        List<LatLng> points = new ArrayList<>();
        for (LatLon _latlon : latLon) {
            LatLng latLng = toLatLng(_latlon);
            boundsBuilder.include(latLng);
            points.add(latLng);
        }
        updatePolyline(style, points);
    }

    @Override
    public void appendRoutePoints(PolylineOptions2 style, Iterable<LatLon> latLon) {
        List<LatLng> points = new ArrayList<>();
        for (LatLon _latlon : latLon) {
            LatLng latLng = toLatLng(_latlon);
            boundsBuilder.include(latLng);
            points.add(latLng);
        }
        updatePolyline(style, points);
    }

    /**
     * Removes the style's current polyline and draws a new one from only the given points; unlike
     * add and append it does not widen the shared bounds, so earlier route points stay in them.
     */
    @Override
    public void replaceRoutePoints(PolylineOptions2 style, Iterable<LatLon> latLon) {
        List<LatLng> points = new ArrayList<>();
        for (LatLon _latlon : latLon) {
            LatLng latLng = toLatLng(_latlon);
            points.add(latLng);
        }

        if (style.getTag() != null) {
            ((Polyline) style.getTag()).remove();
            style.setTag(null);
        }
        // An empty input leaves no line on the map and the style's tag null, so the next add or
        // append starts a fresh polyline.
        if (points.size() > 0) {
            drawPolyline(style, points);
        }
    }

    /**
     * Appends points by drawing a new polyline from the old points plus the new ones; an empty
     * batch does nothing. Example: a line of 3 points plus a batch of 2 gives a new line of 5.
     */
    void updatePolyline(PolylineOptions2 style, List<LatLng> points) {
        if (points.size() > 0) {
            if (style.getTag() == null) {
                drawPolyline(style, points);
            } else {
                Polyline polyline = (Polyline) style.getTag();
                List<LatLng> oldPoints = polyline.getPoints();
                oldPoints.addAll(points);
                // drawPolyline replaces the tag with the new line first, and the old line is
                // removed afterwards through the local reference, so the tag never points at a
                // removed polyline.
                drawPolyline(style, oldPoints);
                polyline.remove();
            }
        }
    }

    /**
     * Each field of the style feeds the option it is chained into here, and the created Polyline
     * is stored in the style's tag, which updatePolyline, replaceRoutePoints and removePolyline
     * rely on.
     */
    void drawPolyline(PolylineOptions2 style, List<LatLng> points) {
        Polyline polyline = googleMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .geodesic(style.isDotted())
                .color(style.getColor())
                .width(style.getWidth())
                .zIndex(style.getSegmentCount()));
        style.setTag(polyline);
    }

    /**
     * Fits the camera to the request's points, or to all recorded route points when the request
     * has none. The bounds are stretched to the view's aspect ratio, shifted south by a pixel
     * offset, and handed to newLatLngBounds; in this method getStrokeColor serves as the view
     * width, getStrokeWidth as its height, getAlpha as a downward offset in pixels and getZIndex
     * as padding.
     */
    @Override
    public void autoZoom(PolygonOptions2 zoomRequest) {
        LatLngBounds.Builder builder;
        //指定点集有就用指定点
        if (zoomRequest.getPoints() != null && zoomRequest.getPoints().size() > 0) {
            builder = new LatLngBounds.Builder();
            for (LatLon latLon : zoomRequest.getPoints()) {
                builder.include(toLatLng(latLon));
            }
        } else {
            //没有就用已添加的点
            builder = boundsBuilder;
        }
        // LatLngBounds.Builder.build() throws when no point was ever included; that case is
        // logged below and nothing is moved.
        LatLngBounds latLngBounds;
        try {
            latLngBounds = builder.build();
        } catch (IllegalStateException e) {
            latLngBounds = null;
        }
        if (latLngBounds == null) {
            Log.e(tag, "autoZoom: ", new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng northeast = latLngBounds.northeast;
        LatLng southwest = latLngBounds.southwest;
        double distance = distanceMeters(northeast, southwest);
        // Bounds whose diagonal is under 200 m are replaced by a square of ±0.0007° around their
        // midpoint, about 156 m north to south, so a single point or a tight cluster does not zoom
        // in to the limit.
        if (distance < 200) {
            double x0 = (northeast.latitude + southwest.latitude) / 2;
            double y0 = (northeast.longitude + southwest.longitude) / 2;
            //以当前点为中心，点相隔一般为0.0007,则生成一个严格的正方形
            List<LatLng> rectangle = rectangleAround(new LatLng(x0, y0), 0.0007, 0.0007);
            LatLngBounds.Builder builder2 = new LatLngBounds.Builder();
            for (LatLng latLng : rectangle) {
                builder2.include(latLng);
            }
            LatLngBounds _latLngBounds = builder2.build();
            northeast = _latLngBounds.northeast;
            southwest = _latLngBounds.southwest;
        }


        //点集的宽高比
        double windowAspectRatio = distanceMeters(southwest, new LatLng(southwest.latitude, northeast.longitude))
                * 1d / distanceMeters(southwest, new LatLng(northeast.latitude, southwest.longitude));
        //窗口的宽高比
        double aspectRatio = zoomRequest.getStrokeColor() * 1f / zoomRequest.getStrokeWidth();
        LatLng _northeast;
        LatLng _southwest;
        // The left ratio is the points' width over height in metres, the right one the view's.
        // Example: points 2 units wide per unit high in a square view give viewHeight = latSpan ×
        // 2 / 1, so a 0.01° span becomes 0.02° and each side grows by 0.005°, keeping the centre.
        if (windowAspectRatio > aspectRatio * 1d) {
            //当前点的宽大于需要的宽，则算出高，高扩大的同时为了保持中心不变，
            double viewHeight = (northeast.latitude - southwest.latitude) * windowAspectRatio / aspectRatio;
            _northeast = new LatLng(northeast.latitude + (viewHeight - (northeast.latitude - southwest.latitude)) / 2, northeast.longitude);
            _southwest = new LatLng(southwest.latitude - (viewHeight - (northeast.latitude - southwest.latitude)) / 2, southwest.longitude);
        } else {
            //当前高度大于窗口的高度，则同比放大宽度
            double viewWidth = (northeast.longitude - southwest.longitude) * aspectRatio / windowAspectRatio;
            _northeast = new LatLng(northeast.latitude, northeast.longitude + (viewWidth - (northeast.longitude - southwest.longitude)) / 2);
            _southwest = new LatLng(southwest.latitude, southwest.longitude - (viewWidth - (northeast.longitude - southwest.longitude)) / 2);
        }
        //至此，_n/_s为  该点集以原几何中心为几何中心，且宽高比等于窗口
        //每个像素对应的纬度差
        double hAddition = (_northeast.latitude - _southwest.latitude) / zoomRequest.getStrokeWidth();
        zoomRequest.getStrokeColor();

        //整体向下偏移 alpha 个像素对应的纬度
        _northeast = new LatLng(_northeast.latitude - hAddition * zoomRequest.getAlpha(), _northeast.longitude);
        _southwest = new LatLng(_southwest.latitude - hAddition * zoomRequest.getAlpha(), _southwest.longitude);


        LatLngBounds.Builder _builder = new LatLngBounds.Builder();
        _builder.include(_northeast);
        _builder.include(_southwest);
        LatLngBounds _latLngBounds = _builder.build();

        // Per the Google Maps API, the arguments after the bounds are width, height and padding in
        // pixels.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(_latLngBounds,
                zoomRequest.getStrokeColor(),
                zoomRequest.getStrokeWidth(),
                zoomRequest.getZIndex());
        // isClickable chooses an animated move; otherwise the camera jumps at once.
        if (zoomRequest.isClickable()) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Returns the four corners of a box ±dy in latitude and ±dx in longitude around the
     * coordinate, in degrees.
     */
    private List<LatLng> rectangleAround(LatLng coord, double dx, double dy) {
        return Arrays.asList(
                new LatLng(coord.latitude - dy, coord.longitude - dx),
                new LatLng(coord.latitude - dy, coord.longitude + dx),
                new LatLng(coord.latitude + dy, coord.longitude + dx),
                new LatLng(coord.latitude + dy, coord.longitude - dx)
        );
    }

    /**
     * Great-circle distance from the spherical law of cosines on a sphere of radius 6378137 m.
     * Example: two points one degree of latitude apart on one meridian give 6378137 × π / 180 ≈
     * 111319 m.
     */
    public double distanceMeters(LatLng from, LatLng to) {
        double radianLat1 = Math.toRadians(from.latitude);
        double radianLat2 = Math.toRadians(to.latitude);
        double radianLng1 = Math.toRadians(from.longitude);
        double radianLng2 = Math.toRadians(to.longitude);
        double distance = Math.acos(Math.sin(radianLat1) * Math.sin(radianLat2) + Math.cos(radianLat1)
                * Math.cos(radianLat2) * Math.cos(radianLng2 - radianLng1)) * 6378137;
        // For equal or nearly equal points the acos argument can round to slightly above 1 and
        // give NaN, which is reported as 0.
        return Double.isNaN(distance) ? 0 : distance;
    }

    /**
     * Each PathOptions getter feeds the PolygonOptions setter it is chained into, and the created
     * Polygon is stored in the tag so removePolygon can find it.
     */
    @Override
    public void addPolygon(PathOptions polygon) {
        List<LatLng> points = new ArrayList<>();
        for (LatLon latLon : polygon.getPoints()) {
            points.add(new LatLng(latLon.getLatitude(), latLon.getLongitude()));
        }
        Polygon polygon1 = googleMap.addPolygon(new PolygonOptions()
                .addAll(points)
                .zIndex(polygon.getAlpha())
                .fillColor(polygon.getWidth())
                .strokeColor(polygon.getColor())
                .strokeWidth(polygon.getZIndex()));
        polygon.setTag(polygon1);
    }

    @Override
    public void removePolygon(PathOptions polygon) {
        if (polygon.getTag() != null) {
            ((Polygon) polygon.getTag()).remove();
        }
    }

    @Override
    public void addMarker(MarkerOptions2 markerInfo) {
        Marker marker = googleMap.addMarker(buildMarkerOptions(markerInfo));
        markerInfo.setTag(marker);

    }

    /**
     * Applies the option object's current state to the marker created by addMarker; an object with
     * no tag is ignored. getDisplayOrder records which icon is already shown, so the bitmap is
     * only rebuilt when the icon source changes.
     */
    @Override
    public void updateMarker(MarkerOptions2 markerInfo) {
        if (markerInfo.getTag() != null) {
            Marker marker = (Marker) markerInfo.getTag();
            marker.setVisible(markerInfo.isVisible());
            marker.setRotation(markerInfo.getRotation2());
            marker.setPosition(toLatLng(markerInfo.getPosition()));
            marker.setTitle(markerInfo.getTitle());
            marker.setSnippet(markerInfo.getSnippet());

            // The icon key follows buildMarkerOptions: a positive getZIndex is used as a drawable
            // resource id and as the key, otherwise the bitmap's hashCode, otherwise 0 for the
            // default marker.
            if (markerInfo.getZIndex() > 0) {
                if (markerInfo.getDisplayOrder() != markerInfo.getZIndex()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markerInfo.getZIndex())));
                    markerInfo.setDisplayOrder(markerInfo.getZIndex());
                }
            } else {
                if (markerInfo.getIcon() != null) {
                    if (markerInfo.getDisplayOrder() != markerInfo.getIcon().hashCode()) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(markerInfo.getIcon()));
                        markerInfo.setDisplayOrder(markerInfo.getIcon().hashCode());
                    }
                } else {
                    if (markerInfo.getDisplayOrder() != 0) {
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                        markerInfo.setDisplayOrder(0);
                    }
                }
            }
        }
    }

    /**
     * Writes the new position into the option object as well, so a later updateMarker keeps it
     * rather than moving the marker back.
     */
    @Override
    public void updateMarkerPosition(MarkerOptions2 markerInfo, LatLon latLon) {
        if (markerInfo.getTag() != null) {
            markerInfo.setPosition(latLon);
            Marker marker = (Marker) markerInfo.getTag();
            LatLng latLng = toLatLng(latLon);
            marker.setRotation(markerInfo.getRotation2());
            marker.setPosition(latLng);
            marker.setTitle(markerInfo.getTitle());
            marker.setSnippet(markerInfo.getSnippet());
        }
    }

    @Override
    public void setMarkerToTop(MarkerOptions2 marker) {

    }

    /**
     * Builds the options for addMarker and records the chosen icon key in getDisplayOrder, which
     * updateMarker compares against; a positive getZIndex is decoded as a drawable resource and
     * takes precedence over getIcon.
     */
    MarkerOptions buildMarkerOptions(MarkerOptions2 markerInfo) {
        MarkerOptions options = new MarkerOptions()
                .visible(markerInfo.isVisible())
                .position(toLatLng(markerInfo.getPosition()))
                .rotation(markerInfo.getRotation2())
                .anchor(markerInfo.getRotation(), markerInfo.getAlpha())
                .title(markerInfo.getTitle())
                .visible(markerInfo.isVisible())
                .snippet(markerInfo.getSnippet());

        if (markerInfo.getZIndex() > 0) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markerInfo.getZIndex())));
            markerInfo.setDisplayOrder(markerInfo.getZIndex());
        } else if (markerInfo.getIcon() != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(markerInfo.getIcon()));
            markerInfo.setDisplayOrder(markerInfo.getIcon().hashCode());
        } else {
            options.icon(BitmapDescriptorFactory.defaultMarker());
            markerInfo.setDisplayOrder(0);
        }

        return options;
    }

    /**
     * Null entries and entries that never got a marker are skipped, so the varargs array may
     * contain either.
     */
    @Override
    public void removeMarkers(MarkerOptions2... markers) {
        for (MarkerOptions2 markerInfo : markers) {
            if (markerInfo != null) {
                if (markerInfo.getTag() != null) {
                    Marker marker = (Marker) markerInfo.getTag();
                    if (marker != null) {
                        marker.remove();
                    }
                }
            }
        }
    }

    @Override
    public void hideInfoWindow(MarkerOptions2 info) {
        Marker marker = (Marker) info.getTag();
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public void setMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void setInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter listener) {
        infoWindowAdapter = listener;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        googleMap.getUiSettings().setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        googleMap.getUiSettings().setAllGesturesEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        googleMap.getUiSettings().setZoomControlsEnabled(enabled);
    }

    /**
     * Returns the four corners of the visible area, which form a quadrilateral when the map is
     * rotated or tilted, plus the axis-aligned bounds enclosing them.
     */
    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        VisibleRegion screenVisibleRegion = googleMap.getProjection().getVisibleRegion();
        GeoPoint screenNearLeftPoint = toGeoPoint(screenVisibleRegion.nearLeft);
        GeoPoint screenNearRightPoint = toGeoPoint(screenVisibleRegion.nearRight);
        GeoPoint screenFarLeftPoint = toGeoPoint(screenVisibleRegion.farLeft);
        GeoPoint screenFarRightPoint = toGeoPoint(screenVisibleRegion.farRight);
        SLatLngBounds screenGLatLngBounds = new SLatLngBounds(toGeoPoint(screenVisibleRegion.latLngBounds.southwest),
                toGeoPoint(screenVisibleRegion.latLngBounds.northeast));
        return new SVisibleRegion(screenNearLeftPoint, screenNearRightPoint, screenFarLeftPoint, screenFarRightPoint, screenGLatLngBounds);
    }


    /**
     * Returns null when no route point has been recorded yet, because LatLngBounds.Builder.build
     * throws IllegalStateException in that case.
     */
    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        LatLngBounds latLngBounds;
        try {
            latLngBounds = boundsBuilder.build();
        } catch (IllegalStateException e) {
            return null;
        }
        // The local named northeast holds the southwest corner and the other the northeast, so
        // SLatLngBounds receives southwest first, the same order getScreenLatLngBounds uses.
        LatLng northeast = latLngBounds.southwest;
        LatLng southwest = latLngBounds.northeast;
        SLatLngBounds geoBounds = new SLatLngBounds(toGeoPoint(northeast), toGeoPoint(southwest));
        return new SVisibleRegion(null, null, null, null, geoBounds);
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return toGeoPoint(googleMap.getProjection().fromScreenLocation(point));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        googleMap.setTrafficEnabled(enabled);
    }

    @Override
    public void zoom(boolean zoomIn) {
        googleMap.animateCamera(zoomIn ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
    }

    @Override
    public void setOnMapChange(MapReadyListener callback) {
        this.mapCallback = callback;
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    @Override
    public void setOnMapScreenShotListener(OnSnapshotReadyListener listener) {

    }

    @Override
    public void moveCamera(MapStatus cameraState) {
        googleMap.moveCamera(toCameraUpdate(cameraState));
    }

    @Override
    public void animateCamera(MapStatus cameraState) {
        googleMap.animateCamera(toCameraUpdate(cameraState));
    }

    /**
     * getZIndex is loaded as a drawable resource id for the image; with a bounds position the
     * overlay is stretched to its two corners, otherwise it is placed at getBounds with getWidth
     * and getHeight. The created overlay is stored in the tag for removeGroundOverlay.
     */
    @Override
    public void addGroundOverlay(GroundOverlayOptions2 info) {

        GroundOverlayOptions options = new GroundOverlayOptions();
        options.anchor(info.getAnchorU(), info.getAnchorV());
        options.transparency(info.getBearing());
        if (info.getTransparency() != null) {
            options.zIndex(info.getTransparency());
        }
        options.image(BitmapDescriptorFactory.fromResource(info.getZIndex()));

        if (info.getPosition() != null) {
            LatLng northeast = toLatLng(info.getPosition().northeast);
            LatLng southwest = toLatLng(info.getPosition().southwest);
            options.positionFromBounds(LatLngBounds.builder().include(northeast).include(southwest).build());
        } else {
            options.position(toLatLng(info.getBounds()), info.getWidth(), info.getHeight());
        }

        GroundOverlay overlay = googleMap.addGroundOverlay(options);
        info.setTag(overlay);
    }

    @Override
    public void removeGroundOverlay(GroundOverlayOptions2 overlay) {
        if (overlay.getTag() != null) {
            ((GroundOverlay) overlay.getTag()).remove();
        }
    }

    /**
     * A null style or one without a drawn line is ignored; clearing the tag makes a later add or
     * append start a new polyline.
     */
    @Override
    public void removePolyline(PolylineOptions2 polyline) {
        if (polyline == null) {
            return;
        }
        Polyline polyline1 = (Polyline) polyline.getTag();
        if (polyline1 != null) {
            polyline1.remove();
            polyline.setTag(null);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setCustomMapStyle(MapProviderInfo mapProviderInfo) {
        mapProviderInfo.getVersion();
        throw null;
    }

    /**
     * Each Google callback builds a module object from the Google one and forwards it only when a
     * listener field is set.
     */
    void setupListeners() {
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapClickListener != null) {
                    mapClickListener.onMapClick(toGeoPoint(latLng));
                }
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    // A new MarkerOptions2 is made from the clicked marker rather than the object
                    // passed to addMarker; its tag is the Google Marker, so callers can match it
                    // against their own objects' tags.
                    MarkerOptions2 info = new MarkerOptions2();
                    info.setTitle(marker.getTitle());
                    info.setSnippet(marker.getSnippet());
                    info.setTag(marker);
                    if (marker.getPosition() != null) {
                        info.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    return markerClickListener.onMarkerClick(info);
                }
                // Returning false lets the map run its default click behaviour, such as showing
                // the info window.
                return false;
            }
        });
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    MarkerOptions2 info = new MarkerOptions2();
                    info.setTitle(marker.getTitle());
                    info.setSnippet(marker.getSnippet());
                    info.setTag(marker);
                    if (marker.getPosition() != null) {
                        info.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    infoWindowClickListener.onInfoWindowClick(info);
                }
            }
        });
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    MarkerOptions2 info = new MarkerOptions2();
                    info.setSnippet(marker.getSnippet());
                    info.setTitle(marker.getTitle());
                    info.setTag(marker);
                    if (marker.getPosition() != null) {
                        info.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    return infoWindowAdapter.getInfoWindow(info);
                }
                // Per the Google Maps API a null here makes the map call getInfoContents, and
                // since that also returns null the default info window is shown.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(cameraChangeListener != null){
                    cameraChangeListener.onCameraChange(toCameraState(cameraPosition));
                }
            }
        });
    }

    /**
     * Copies target, zoom and bearing into the shared cameraState and returns that same instance
     * rather than a new one.
     */
    MapStatus toCameraState(CameraPosition cameraPosition) {
        cameraState.getTarget().setLatitude(cameraPosition.target.latitude);
        cameraState.getTarget().setLongitude(cameraPosition.target.longitude);
        cameraState.setZoom(cameraPosition.zoom);
        cameraState.setRotation(cameraPosition.bearing);
        return cameraState;
    }

    GeoPoint toGeoPoint(LatLng latLon) {
        return new GeoPoint(latLon.latitude, latLon.longitude);
    }

    LatLng toLatLng(LatLon latLon) {
        return new LatLng(latLon.getLatitude(), latLon.getLongitude());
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
        // The map state is written into the given bundle.
        onSaveInstanceState(bundle);
    }

    /**
     * Clears all markers, lines and overlays when the map exists, then ends the MapView lifecycle;
     * the view is not meant to be used afterwards.
     */
    @Override
    public void destroy() {
        if (googleMap != null) {
            googleMap.clear();
        }
        onDestroy();
    }

    /**
     * The touch listener sees every event before the map does and cannot consume it, because the
     * event is always passed on to MapView.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void clear() {

    }

    public GeoPoint getCenterTarget() {
        return null;
    }
}
