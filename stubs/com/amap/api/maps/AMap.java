// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): the map object, keeping its overlays, camera and listeners.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    static final float MIN_ZOOM = 3.0F;
    static final float MAX_ZOOM = 20.0F;

    /** Every overlay added and not removed, in drawing order. */
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private View host;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10.0F, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean mapTextShown = true;
    private boolean customMapEnabled;
    private String customMapStylePath;
    private CustomMapStyleOptions customMapStyle;
    private MyLocationStyle myLocationStyle;
    private float myLocationRotateAngle;
    private LocationSource locationSource;
    private CustomRenderer customRenderer;
    private boolean loaded;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private final Handler longPress = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private android.graphics.Point pressAt;
    private android.graphics.Point dragFrom;
    private boolean pressDone;
    private static final int TOUCH_SLOP = 8;

    AMap(View host) {
        this.host = host;
    }

    void setHost(View host) {
        this.host = host;
    }

    /** Called once the host view is created: reports the map as loaded. */
    void notifyLoaded() {
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /**
     * A touch on the host view goes to the touch listener; a press held for the long-press timeout
     * without moving goes to the long-click listener, a shorter tap (ACTION_UP) to the click listener,
     * and a drag pans the camera.
     */
    void dispatchTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        final android.graphics.Point at = new android.graphics.Point((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressDone = false;
                pressAt = at;
                dragFrom = null;
                pending = new Runnable() {
                    @Override
                    public void run() {
                        pressDone = true;
                        if (onMapLongClickListener != null) {
                            onMapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(at));
                        }
                    }
                };
                longPress.postDelayed(pending, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressAt != null && (dragFrom != null || Math.hypot(at.x - pressAt.x, at.y - pressAt.y) > TOUCH_SLOP)) {
                    longPress.removeCallbacks(pending);
                    pressDone = true;
                    // a drag pans the map: the place under the finger follows it
                    android.graphics.Point from = dragFrom == null ? pressAt : dragFrom;
                    moveCamera(CameraUpdateFactory.changeLatLng(getProjection().fromScreenLocation(
                            new android.graphics.Point(width() / 2 - (at.x - from.x), height() / 2 - (at.y - from.y)))));
                    dragFrom = at;
                }
                break;
            case MotionEvent.ACTION_UP:
                longPress.removeCallbacks(pending);
                if (!pressDone && onMapClickListener != null) {
                    onMapClickListener.onMapClick(getProjection().fromScreenLocation(at));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                longPress.removeCallbacks(pending);
                break;
        }
    }

    /** Draws what a rider sees of the map: a plain ground and the lines on it where the projection places them. */
    void draw(Canvas canvas) {
        canvas.drawColor(0xFFEEF0E6);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        Projection projection = getProjection();
        for (Object o : overlays) {
            if (o instanceof Polyline && ((Polyline) o).isVisible() && ((Polyline) o).getPoints().size() > 1) {
                paint.setColor(((Polyline) o).getOptions().getColor());
                paint.setStrokeWidth(((Polyline) o).getOptions().getWidth());
                android.graphics.Path path = new android.graphics.Path();
                for (LatLng p : ((Polyline) o).getPoints()) {
                    android.graphics.Point at = projection.toScreenLocation(p);
                    if (path.isEmpty()) {
                        path.moveTo(at.x, at.y);
                    } else {
                        path.lineTo(at.x, at.y);
                    }
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    private int width() {
        return host == null ? 0 : host.getWidth();
    }

    private int height() {
        return host == null ? 0 : host.getHeight();
    }

    /** The overlays (Marker, Polyline, Polygon, Circle, GroundOverlay) now on the map. */
    public List<Object> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, overlays);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, overlays);
        overlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, overlays);
        overlays.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, overlays);
        overlays.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, overlays);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** Sets the camera (zoom kept within the levels) and tells the camera listener. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, width(), height());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** Nothing is animated here: the camera is set at once and the callback finishes. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void showMapText(boolean show) {
        mapTextShown = show;
    }

    /** Turning it on activates the location source, if one is set. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(new LocationSource.OnLocationChangedListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                    }
                });
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationRotateAngle(float angle) {
        myLocationRotateAngle = angle;
    }

    public void setMapCustomEnable(boolean enabled) {
        customMapEnabled = enabled;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        customRenderer = renderer;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Hands a marker click to the listener, as a tap on the marker would. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Draws the host view into a bitmap and hands it over (null when the view has no size). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        Bitmap bitmap = null;
        if (host != null && host.getWidth() > 0 && host.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888);
            host.draw(new Canvas(bitmap));
        }
        if (listener != null) {
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, bitmap == null ? 0 : 1);
        }
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
