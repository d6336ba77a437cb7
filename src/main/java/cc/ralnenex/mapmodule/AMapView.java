/*
 * Adapts the AMap MapView to the module's MapController interface by converting module types
 * (IGeoPoint/GeoPoint, SMarkerOptions, SPolyline, SCameraPosition and the other S-options) into
 * AMap model objects and back. onMapCreate must run first: it obtains the AMap instance that most
 * other methods dereference, and it registers AMap listeners that forward events to whatever
 * module listeners are in the fields at event time. Each drawn AMap object is stored back into the
 * options object that described it, so later update and remove calls reach it through that object.
 * Every point passed to either drawLine overload is also added to one shared bounds builder, which
 * autoZoom falls back on when given no points and which getRouteLatLngBounds reads.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cc.ralnenex.mapmodule.impl.InfoWindowAdapter;
import cc.ralnenex.mapmodule.impl.InfoWindowClickListener;
import cc.ralnenex.mapmodule.impl.MarkerClickListener;
import cc.ralnenex.mapmodule.impl.OnCameraChangeListener;
import cc.ralnenex.mapmodule.impl.OnMapClickListener;
import cc.ralnenex.mapmodule.impl.OnMapScreenShotListener;
import cc.ralnenex.mapmodule.listener.OnMapTouchListener;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 高德地实现类
 */
public class AMapView extends MapView implements MapController {
    private final String TAG = "AMapView";
    /**
     * Stays null until onMapCreate fetches it, so any method that dereferences it must not be
     * called before onMapCreate.
     */
    private AMap aMap;
    /**
     * Each listener field may be null, in which case the matching AMap event is dropped; the AMap
     * callbacks read these fields when an event arrives, so the setters work before or after
     * onMapCreate.
     */
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mOnMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnCameraChangeListener onCameraChangeListener;
    /**
     * Unlike the other listeners, onMapReady is fired synchronously inside onMapCreate, so this
     * must be set before onMapCreate to receive it.
     */
    private OnMapChange mOnMapChange;
    private OnMapScreenShotListener onMapScreenShotListener;
    /**
     * Grows with every point given to drawLine; nothing in this class resets it, so its bounds
     * also cover lines that were later removed or replaced through updateLine.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    /**
     * A single instance that updateSCameraPosition overwrites on every camera event, so camera
     * listeners always receive this same object and a kept reference changes with later events.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0,0));

    /**
     * The constructors only forward to MapView; no AMap instance exists until onMapCreate.
     */
    public AMapView(Context context) {
        super(context);
    }

    public AMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The third argument false is AMap's isCheck flag, so coordinates are passed through without
     * its range check, unlike the two-argument LatLng used by the pan-only camera methods.
     */
    LatLng getLoc(IGeoPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude(), false);
    }

    /**
     * Forwards the saved state to MapView.onCreate before asking for the map, then installs one
     * AMap listener per event type. Calling it again keeps the first AMap instance and fires
     * onMapReady only on that first fetch, but re-registers the listeners on getMap().
     */
    @Override
    public void onMapCreate(Bundle savedInstanceState, Context context) {
        onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = getMap();
            if (aMap != null) {
                if (mOnMapChange != null) mOnMapChange.onMapReady();
            }
        }
        getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (mOnMapChange != null) {
                    mOnMapChange.onMapLoaded();
                }
            }
        });
        getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mOnMapClickListener != null)
                    mOnMapClickListener.onClick(new GeoPoint(latLng.latitude,latLng.longitude));
            }
        });
        getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (onMapTouchListener != null) {
                    onMapTouchListener.onTouch(motionEvent);
                }
            }
        });
        // Hands the listener a fresh SMarkerOptions rebuilt from the native marker (title,
        // snippet, marker, position), not the object passed to addMarker, so icon, rotation and
        // visibility carry that class's defaults. Returning false when no listener is set leaves
        // the click to AMap's default handling.
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    SMarkerOptions options = new SMarkerOptions();
                    options.setTitle(marker.getTitle());
                    options.setSnippet(marker.getSnippet());
                    options.setMarker(marker);
                    if(marker.getPosition() != null){
                    options.setPosition(new GeoPoint(marker.getPosition().latitude,
                            marker.getPosition().longitude));}
                    return markerClickListener.onMarkerClick(options);
                }
                return false;
            }
        });
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    SMarkerOptions options = new SMarkerOptions();
                    options.setTitle(marker.getTitle());
                    options.setSnippet(marker.getSnippet());
                    options.setMarker(marker);
                    if(marker.getPosition() != null){
                        options.setPosition(new GeoPoint(marker.getPosition().latitude,
                                marker.getPosition().longitude));
                    }
                    infoWindowClickListener.onInfoWindowClick(options);
                }
            }
        });
        // Returning null from both methods when no adapter is set makes AMap draw its own default
        // info window; with an adapter, only getInfoWindow is used.
        getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    SMarkerOptions options = new SMarkerOptions();
                    options.setSnippet(marker.getSnippet());
                    options.setTitle(marker.getTitle());
                    options.setMarker(marker);
                    if(marker.getPosition() != null){
                        options.setPosition(new GeoPoint(marker.getPosition().latitude,
                                marker.getPosition().longitude));
                    }
                    return infoWindowAdapter.getInfoWindow(options);
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Both the moving and the finished callbacks pass the shared mapCameraPosition.
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChangeFinish(
                            updateSCameraPosition(cameraPosition));
                }
            }
        });
    }

    /**
     * Writes target, zoom and bearing into the shared field in place; tilt is not copied. It
     * relies on the GeoPoint the field was created with, since getLoc() is dereferenced without a
     * null check.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cameraPosition) {
        mapCameraPosition.getLoc().setLatitude(cameraPosition.target.latitude);
        mapCameraPosition.getLoc().setLongitude(cameraPosition.target.longitude);
        mapCameraPosition.setZoom(cameraPosition.zoom);
        mapCameraPosition.setBearing(cameraPosition.bearing);
        return mapCameraPosition;
    }

    @Override
    public void setOnMapChange(OnMapChange change) {
        mOnMapChange = change;
    }

    /**
     * Icon priority is a positive resource id, then a bitmap, then AMap's default marker; a
     * resource id beats a bitmap when both are set. The recorded icon hash (the id itself, the
     * bitmap's hashCode, or 0 for the default) is what updateMarker compares to skip reapplying an
     * unchanged icon.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions options) {
        MarkerOptions markerOptions = new MarkerOptions().visible(options.isVisible())
                .position(getLoc(options.getPosition()))
                .anchor(options.getAnchorX(), options.getAnchorY())
                .title(options.getTitle()).visible(options.isVisible()).snippet(options.getSnippet());
        if (options.getIcon_resource() > 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(), options.getIcon_resource())));
            options.setIconHashCode(options.getIcon_resource());
        } else if (options.getBm() != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(options.getBm()));
            options.setIconHashCode(options.getBm().hashCode());
        } else {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
            options.setIconHashCode(0);
        }
        return  markerOptions;
    }

    /**
     * getMarker() is null until addMarker has run, and then this does nothing.
     */
    @Override
    public void showInfoWindow(SMarkerOptions option) {
        Marker marker = (Marker) option.getMarker();
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void hideInfoWindow(SMarkerOptions option) {
        Marker marker = (Marker) option.getMarker();
        if(marker != null){
            marker.hideInfoWindow();
        }
    }

    /**
     * Maps the module's type codes to AMap types: 2 to satellite, 5 to night, 0, 3, 4 and 6 to
     * navigation, and any other value (for example 1) to normal.
     */
    @Override
    public void setMapBasicType(int type) {
        switch (type) {
            case 2:
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            case 5:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case 0:
            case 3:
            case 4:
            case 6:
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            default:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    /**
     * The rotate angle is applied after creation because getMarkerOptions does not carry it;
     * storing the marker on the options is what lets every later marker call find it.
     */
    @Override
    public void addMarker(SMarkerOptions options) {
        Marker marker = aMap.addMarker(getMarkerOptions(options));
        marker.setRotateAngle(options.getRotateAngle());
        options.setMarker(marker);
    }

    /**
     * A custom texture resource takes precedence over any colour setting; otherwise non-null
     * colorValues select per-segment colours with the gradient flag, else one colour is used. The
     * dotted flag is applied only in the two colour branches. The new polyline replaces whatever
     * reference the options held.
     */
    void drawPolyline(SPolyline options, List<LatLng> latlngs) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(options.getzIndex())
                .width(options.getWidth()).addAll(latlngs).geodesic(options.isGeodesic());
        if (options.getCustomTextureResource() != 0) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(options.getCustomTextureResource()));
        } else {
            if(options.getColorValues() != null) {
                polylineOptions.useGradient(options.isUseGradient());
                polylineOptions.colorValues(options.getColorValues());
                polylineOptions.setDottedLine(options.isDottedLine());
            }else {
                polylineOptions.color(options.getColor()).setDottedLine(options.isDottedLine());
            }
        }
        options.setPolyline(aMap.addPolyline(polylineOptions));
    }

    @Override
    public void drawLine(SPolyline options, IGeoPoint... loc) {
        // Each converted point is also included in the shared bounds used by autoZoom and
        // getRouteLatLngBounds.
        List<LatLng> list = new ArrayList<>();
        for(IGeoPoint l:loc){
            LatLng ll = getLoc(l);
            lanlngbounds.include(ll);
            list.add(ll);
        }
        drawline(options, list);
    }

    /**
     * An empty list changes nothing. When a polyline already exists, its points plus the new ones
     * are drawn as a new polyline before the old one is removed, so a line is on the map
     * throughout; for example, 3 existing points and 2 new ones become a single 5-point polyline.
     */
    void drawline(SPolyline options,List<LatLng> list){
        if (list.size() > 0) {
            if (options.getPolyline() == null) {
                drawPolyline(options, list);
            } else {
                Polyline polyline = (Polyline) options.getPolyline();
                List<LatLng> old = polyline.getPoints();
                old.addAll(list);
                drawPolyline(options, old);
                polyline.remove();
            }
        }
    }

    /**
     * The raw Iterable is cast per element, so any element that is not an IGeoPoint throws
     * ClassCastException partway through, after earlier points were already added to the shared
     * bounds.
     */
    @Override
    public void drawLine(SPolyline options, Iterable ll) {
        List<LatLng> list = new ArrayList<>();
        for (IGeoPoint l : (Iterable<IGeoPoint>)ll) {
            LatLng latLng = getLoc(l);
            lanlngbounds.include(latLng);
            list.add(latLng);
        }
        drawline(options, list);
    }

    /**
     * Replaces the line's points instead of appending, and does not add them to the shared bounds.
     * An empty iterable removes the line and leaves the options without a polyline.
     */
    @Override
    public void updateLine(SPolyline options, Iterable iterable) {
        List<LatLng> list = new ArrayList<>();
        for (Object geo : iterable) {
            LatLng latLng = getLoc((IGeoPoint)geo);
            list.add(latLng);
        }
        if (options.getPolyline() != null) {
            ((Polyline)options.getPolyline()).remove();
            options.setPolyline(null);
        }
        if (list.size() > 0) {
            drawPolyline(options, list);
        }
    }

    @Override
    public void animateCamera(SCameraPosition cameraPosition) {
        aMap.animateCamera(getCameraUpdate(cameraPosition));
    }

    /**
     * Tilt is forced to 0. A null zoom falls back to the map's current zoom, so an SCameraPosition
     * with only a target pans without zooming; the target is set only when the position has one.
     */
    CameraUpdate getCameraUpdate(SCameraPosition cameraPosition) {
        CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder()
                .bearing(cameraPosition.getBearing())
                .tilt(0);
        Float cz = null;
        if (cameraPosition.getZoom() != null) {
            cz = cameraPosition.getZoom();
        } else if (aMap.getCameraPosition() != null) {
            cz = aMap.getCameraPosition().zoom;
        }
        if (cz != null) cameraPositionBuilder.zoom(cz);
        if(cameraPosition.getLoc() != null){
            cameraPositionBuilder.target(getLoc(cameraPosition.getLoc()));
        }
        return CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build());
    }

    @Override
    public void moveCamera(SCameraPosition cameraPosition) {
        aMap.moveCamera(getCameraUpdate(cameraPosition));
    }

    /**
     * Changes only the target, keeping zoom, bearing and tilt; the float arguments are widened to
     * double for LatLng.
     */
    @Override
    public void animateCamera(float latitude, float longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void setZoomControlsEnabled(boolean b) {
        aMap.getUiSettings().setZoomControlsEnabled(b);
    }

    /**
     * Fits the view to either the given points or, when none are given, the shared route bounds.
     * It then reshapes those bounds to the view's aspect ratio, shifts them vertically by
     * moveDistanceY pixels, and moves or animates the camera with newLatLngBounds.
     */
    @Override
    public void autoZoom(SAutoZoom autoZoom) {
        LatLngBounds.Builder _lanlngbounds;
        if (autoZoom.getGeoPoints() != null && autoZoom.getGeoPoints().size() > 0) {
            _lanlngbounds = new LatLngBounds.Builder();
            for (IGeoPoint p : autoZoom.getGeoPoints()) {
                _lanlngbounds.include(getLoc(p));
            }
        } else {
            _lanlngbounds = lanlngbounds;
        }
        LatLngBounds latLngBounds = _lanlngbounds.build();
        if (latLngBounds == null) {
            Log.e(TAG, "autoZoom: ",new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng northeast = latLngBounds.northeast;
        // Bounds whose diagonal is under 200 m are replaced by a box of ±0.0007° around their
        // midpoint. A single point at (30.0, 120.0) has distance 0 and becomes the box (29.9993,
        // 119.9993)–(30.0007, 120.0007), roughly 156 m tall.
        LatLng southwest = latLngBounds.southwest;
        //如果距离小于200米
        if (PointsDistance(latLngBounds.northeast, latLngBounds.southwest) < 200.0) {
            LatLng m = new LatLng((latLngBounds.northeast.latitude +
                    latLngBounds.southwest.latitude) / 2.0, (latLngBounds.northeast.longitude +
                    latLngBounds.southwest.longitude) / 2.0);
            List<LatLng> l = createRectangle(m, 0.0007d, 0.0007d);
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for(LatLng ll:l){b.include(ll);}
            latLngBounds = b.build();
            northeast = latLngBounds.northeast;
            southwest = latLngBounds.southwest;
        }

        // l1 is the ground width along the southern edge and l2 the ground height along the
        // western edge, both in metres; rate is their aspect ratio, and _rate is the view's width
        // over its height.
        double l1 = PointsDistance(southwest, new LatLng(southwest.latitude, northeast.longitude));
        double l2 = PointsDistance(southwest, new LatLng(northeast.latitude, southwest.longitude));

        double rate = (1.0 * l1) / l2;
        double _rate = (1.0f * autoZoom.getWidth()) / autoZoom.getHeight();
        LatLng updateNorthEast;
        LatLng updateSouthWest;
        if (l1 == 0 || l2 == 0) {
            // A zero extent on one axis cannot be scaled by a ratio, so the bounds are used as they are.
            updateNorthEast = northeast;
            updateSouthWest = southwest;
        } else if (rate > 1.0 * _rate) {
            // The bounds are relatively wider than the view, so their latitude span is stretched
            // by rate/_rate and split equally north and south. For example, rate 2 with a
            // 1080x1920 view (_rate 0.5625) turns a 0.009° span into about 0.032°, adding about
            // 0.0115° to each side.
            double newDstance = (rate * (northeast.latitude - southwest.latitude)) / _rate;
            updateNorthEast = new LatLng(northeast.latitude +
                    (newDstance - (northeast.latitude - southwest.latitude)) / 2.0, northeast.longitude);
            updateSouthWest = new LatLng(southwest.latitude -
                    (newDstance - (northeast.latitude - southwest.latitude)) / 2.0, southwest.longitude);
        } else {
            // The bounds are relatively taller than the view, so their longitude span is stretched
            // by _rate/rate and split equally east and west; rate 0.5 with _rate 0.5625 widens it
            // by a factor of 1.125.
            double newDstance = (_rate * (northeast.longitude - southwest.longitude)) / rate;
            updateNorthEast = new LatLng(northeast.latitude, northeast.longitude +
                    (newDstance - (northeast.longitude - southwest.longitude)) / 2.0);
            updateSouthWest = new LatLng(southwest.latitude, southwest.longitude -
                    (newDstance - (northeast.longitude - southwest.longitude)) / 2.0);
        }

        // y is degrees of latitude per view pixel; both corners move south by moveDistanceY
        // pixels' worth. With 0.032° over 1920 px and a move of 200 px, that is about 0.0033°, so
        // for positive values the fitted content sits above the view centre.
        double y = (updateNorthEast.latitude - updateSouthWest.latitude) / autoZoom.getHeight();
        updateNorthEast = new LatLng(updateNorthEast.latitude -
                (autoZoom.getMoveDistanceY() * y), updateNorthEast.longitude);
        updateSouthWest = new LatLng(updateSouthWest.latitude -
                (autoZoom.getMoveDistanceY() * y), updateSouthWest.longitude);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        bounds.include(updateNorthEast);
        bounds.include(updateSouthWest);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds.build(), autoZoom.getWidth(), autoZoom.getHeight(), autoZoom.getPadding());
        if (autoZoom.isNeedAnimate()) {
            aMap.animateCamera(cameraUpdate);
        } else {
            aMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Does nothing before addMarker. It stores the new position on the options and pushes
     * position, rotation, title and snippet, but leaves visibility and the icon as they are.
     */
    @Override
    public void setMarkerPosition(SMarkerOptions options, IGeoPoint loc) {
        if (options.getMarker() != null) {
            options.setPosition(loc);
            Marker marker = (Marker) options.getMarker();
            marker.setRotateAngle(options.getRotateAngle());
            marker.setPosition(getLoc(loc));
            marker.setTitle(options.getTitle());
            marker.setSnippet(options.getSnippet());
        }
    }

    /**
     * Pushes every field to an added marker, but resets the icon only when the recorded hash
     * differs. An unchanged resource id matches its stored hash and skips decoding; a switch from
     * resource to bitmap, or to no icon, does not match and is applied.
     */
    @Override
    public void updateMarker(SMarkerOptions options) {
        if (options.getMarker() != null) {
            Marker marker = (Marker) options.getMarker();
            marker.setVisible(options.isVisible());
            marker.setRotateAngle(options.getRotateAngle());
            marker.setPosition(getLoc(options.getPosition()));
            marker.setTitle(options.getTitle());
            marker.setSnippet(options.getSnippet());
            if (options.getIcon_resource() > 0) {
                if (options.getIconHashCode() != options.getIcon_resource()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), options.getIcon_resource())));
                    options.setIconHashCode(options.getIcon_resource());
                }
            } else if (options.getBm() != null) {
                if (options.getIconHashCode() != options.getBm().hashCode()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(options.getBm()));
                    options.setIconHashCode(options.getBm().hashCode());
                }
            } else {
                if (options.getIconHashCode() != 0) {
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                    options.setIconHashCode(0);
                }
            }
        }
    }

    /**
     * Clearing the reference makes a later drawLine start a new polyline instead of appending to
     * the removed one.
     */
    @Override
    public void removePolyLine(SPolyline options) {
        if (options != null) {
            Polyline polyline = (Polyline) options.getPolyline();
            if (polyline != null) {
                polyline.remove();
                options.setPolyline(null);
            }
        }
    }

    /**
     * Null options and options without a marker are skipped; the marker reference itself stays on
     * each options object.
     */
    @Override
    public void removeMarker(SMarkerOptions... options) {
        for (SMarkerOptions option : options) {
            if (option != null && option.getMarker()!=null) {
                Marker marker = (Marker) option.getMarker();
                if (marker != null) marker.remove();
            }
        }
    }

    /**
     * Removes all overlays from the map before MapView.onDestroy.
     */
    @Override
    public void onMapDestroy() {
        if (aMap != null) {
            aMap.clear();
        }
        onDestroy();
    }

    /**
     * The lifecycle methods only forward to MapView, so the host must call them from its own
     * lifecycle callbacks.
     */
    @Override
    public void onMapPause() {
        onPause();
    }

    @Override
    public void onMapResume() {
        onResume();
    }

    @Override
    public void onMapSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    /**
     * Points use the unchecked LatLng form; the new polygon is stored on the options for
     * removePolygon.
     */
    @Override
    public void addPolygon(SPolygonOptions options){
        List<LatLng> points = new ArrayList<>();
        for(IGeoPoint p:options.getPoints()){
            points.add(new LatLng(p.getLatitude(), p.getLongitude(),false));
        }
        options.setPolygon(aMap.addPolygon(new PolygonOptions().addAll(points).zIndex
                (options.getzIndex()).fillColor(options.getFillColor())
                .strokeColor(options.getStrokeColor()).strokeWidth(options.getStrokeWidth())));
    }

    /**
     * Removes the polygon from the map; the reference stays on the options.
     */
    @Override
    public void removePolygon(SPolygonOptions options){
        if(options.getPolygon() != null){
            ((Polygon)options.getPolygon()).remove();
        }
    }

    GeoPoint getLoc(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Returns the four corners of the visible area plus AMap's enclosing bounds; with rotation or
     * tilt the corners do not form an axis-aligned rectangle.
     */
    @Override
    public SVisibleRegion getScreenLatLngBounds(){
        VisibleRegion region = aMap.getProjection().getVisibleRegion();
        GeoPoint nearLeft = getLoc(region.nearLeft);
        GeoPoint nearRight = getLoc(region.nearRight);
        GeoPoint farLeft = getLoc(region.farLeft);
        GeoPoint farRight = getLoc(region.farRight);
        SLatLngBounds latLngBounds = new SLatLngBounds(getLoc(region.latLngBounds.southwest),
                getLoc(region.latLngBounds.northeast));
        return new SVisibleRegion(nearLeft,nearRight,farLeft,farRight,latLngBounds);
    }

    @Override
    public Point toScreenLocation(IGeoPoint point){
        return aMap.getProjection().toScreenLocation(getLoc(point));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point){
        return getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    /**
     * Only the bounds are filled, with null corners, and null is returned when the builder yields
     * no bounds.
     */
    @Override
    public SVisibleRegion getRouteLatLngBounds(){
        LatLngBounds latLngBounds = lanlngbounds.build();
        if (latLngBounds == null)
            return null;
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;
        SLatLngBounds latLngBounds1 = new SLatLngBounds(getLoc(southwest),getLoc(northeast));
        return new SVisibleRegion(null,null,null,null,latLngBounds1);
    }

    @Override
    public void setScrollGesturesEnabled(boolean b){
        aMap.getUiSettings().setScrollGesturesEnabled(b);
    }

    @Override
    public void setAllGesturesEnabled(boolean isGesturesEnabled){
        aMap.getUiSettings().setAllGesturesEnabled(isGesturesEnabled);
    }

    /**
     * Animates one zoom level in or out around the current target.
     */
    @Override
    public void zoom(boolean isZoomIn){
        aMap.animateCamera(isZoomIn ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter){
        this.infoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public void setInfoWindowClickListener(InfoWindowClickListener l){
        this.infoWindowClickListener = l;
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener l){
        this.markerClickListener = l;
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener l){
        this.onMapTouchListener = l;
    }

    /**
     * Requests a screenshot immediately instead of storing the listener: each call captures once
     * and delivers the bitmap through the one-argument callback, while the two-argument callback
     * does nothing.
     */
    @Override
    public void setOnMapScreenShotListener(final OnMapScreenShotListener onMapScreenShotListener){
        getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (onMapScreenShotListener != null) {
                    onMapScreenShotListener.onMapScreenShotListener(bitmap);
                }
            }
            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    /**
     * Pans to the point while keeping zoom, bearing and tilt; the two-argument LatLng here keeps
     * AMap's coordinate check.
     */
    @Override
    public void moveCamera(IGeoPoint loc){
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void animateCamera(IGeoPoint loc){
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener){
        this.onCameraChangeListener = onCameraChangeListener;
    }

    /**
     * Returns only the camera target, without zoom or bearing.
     */
    @Override
    public GeoPoint getCameraPosition(){
        LatLng l = aMap.getCameraPosition().target;
        return new GeoPoint(l.latitude,l.longitude);
    }

    @Override
    public void setMarkerToTop(SMarkerOptions option){
        if(option.getMarker() != null) {
            ((Marker)option.getMarker()).setToTop();
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener l){
        this.mOnMapClickListener = l;
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines, using the 6378137 m
     * equatorial radius. Rounding can push the acos argument just past 1 for identical points,
     * giving NaN, which is returned as 0. For example, (0,0) to (0,1) gives about 111,319 m.
     */
    public double PointsDistance(LatLng first, LatLng second) {
        double el2 = 6378137.0 * Math.acos(Math.sin(Math.toRadians(first.latitude)) * Math.sin(
                Math.toRadians(second.latitude)) + Math.cos(Math.toRadians(first.latitude))
                * Math.cos(Math.toRadians(second.latitude)) * Math.cos(Math.toRadians(second.longitude
                - first.longitude)));
        return Double.isNaN(el2) ? 0.0d : el2;
    }

    /**
     * Corners run SW, SE, NE, NW; autoZoom only feeds them to a bounds builder, so their order
     * does not matter there.
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        return Arrays.asList(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth),
                new LatLng(center.latitude - halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    }

    /**
     * Copies the named asset into files/amapstyle and points AMap at that copy. When no file of
     * that name exists yet, the other files in the directory are deleted first. The asset is
     * copied again whether or not the file existed, sizing the buffer from available() with a
     * single read call. On IOException the method returns before enabling any style.
     */
    @Override
    public void setCustomMapStyle(SMapStyleOptions options){
        if(options.getAmapStyleByAssetFileName() == null){
            return;
        }
        String path = null;
        String styleName = options.getAmapStyleByAssetFileName();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            String extractPath = getContext().getFilesDir().getAbsolutePath() + "/amapstyle";
            path = extractPath;
            File extractFile = new File(extractPath);
            if (!extractFile.exists()) {
                extractFile.mkdir();
            }
            File mapStyleFile = new File(extractPath + "/" + styleName);
            if (!mapStyleFile.exists()) {
                //样式文件不存在时清除目录中的旧文件
                for (File f : extractFile.listFiles()) {
                    if (f.isFile()) {
                        try {
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            is = getContext().getAssets().open(styleName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            mapStyleFile.createNewFile(); // 创建文件
            fos = new FileOutputStream(mapStyleFile);
            fos.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a successful copy; path still holds the directory, so the file name
        // is appended here.
        path += "/" + styleName;
        aMap.setCustomMapStylePath(path);
        aMap.setMapCustomEnable(true);
    }

    @Override
    public void setTrafficEnabled(boolean isTraffic){
        aMap.setTrafficEnabled(isTraffic);
    }

    @Override
    public GeoPoint getCenterTarget() {
        return null;
    }

    @Override
    public void showMyLocation(){

    }

    /**
     * The created circle is stored on the options so updateCircle and removeCircle can reach it.
     */
    @Override
    public void addCircle(SCircleOptions options){
        options.setCircle(aMap.addCircle(getCircleOptions(options)));
    }

    @Override
    public void removeCircle(SCircleOptions options){
        if(options.getCircle() != null){
            ((Circle)options.getCircle()).remove();
        }
    }

    @Override
    public boolean equal(SMarkerOptions options,Object markerObj) {
        return false;
    }

    /**
     * Reapplies every field on each call, and does nothing before addCircle.
     */
    @Override
    public void updateCircle(SCircleOptions options) {
        if(options.getCircle() != null){
            Circle circle = (Circle)options.getCircle();
            circle.setCenter(getLoc(options.getCenter()));
            circle.setVisible(options.isVisible());
            circle.setStrokeColor(options.getStrokeColor());
            circle.setStrokeWidth(options.getStrokeWidth());
            circle.setFillColor(options.getFillColor());
            circle.setZIndex(options.getZIndex());
            circle.setRadius(options.getRadius());
        }
    }

    @Override
    public void clear() {

    }


    CircleOptions getCircleOptions(SCircleOptions options){
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(getLoc(options.getCenter())).visible(options.isVisible())
                .strokeColor(options.getStrokeColor()).strokeWidth(options.getStrokeWidth())
                .zIndex(options.getZIndex()).fillColor(options.getFillColor())
                .radius(options.getRadius());
        return circleOptions;
    }

    /**
     * Bounds, when present, take precedence over position with width and height; zIndex is set
     * only when non-null, otherwise AMap's default applies. The image comes from a drawable
     * resource id, and the overlay is stored on the options.
     */
    @Override
    public void addGroundOverlay(SGroundOverlayOptions options) {
        GroundOverlayOptions option = new GroundOverlayOptions();
        option.anchor(options.getAnchorX(), options.getAnchorY());
        option.transparency(options.getTransparency());
        if (options.getzIndex() != null)
            option.zIndex(options.getzIndex());
        option.image(BitmapDescriptorFactory.fromResource(options.getDrawableResource()));
        if (options.getsLatLngBounds() != null) {
            //如果设置了GroundOverlay的positionFromBounds,则GeoPoint的width,height无用
            GeoPoint nlatlng = options.getsLatLngBounds().northeast;
            GeoPoint slatlng = options.getsLatLngBounds().southwest;
            LatLngBounds bounds = LatLngBounds.builder().include(getLoc(nlatlng))
                    .include(getLoc(slatlng)).build();
            option.positionFromBounds(bounds);
        } else {
            option.position(getLoc(options.getPosition()), options.getWidth(), options.getHeight());
        }
        options.setGroundOverlay(aMap.addGroundOverlay(option));
    }

    /**
     * Removes the overlay from the map; the reference stays on the options.
     */
    @Override
    public void removeGroundOverlay(SGroundOverlayOptions options) {
        if (options.getGroundOverlay() != null) {
            ((GroundOverlay)options.getGroundOverlay()).remove();
        }
    }

    @Override
    public void autoZoomWithLocs(SAutoZoom autoZoom, IGeoPoint... loc) {

    }
}
