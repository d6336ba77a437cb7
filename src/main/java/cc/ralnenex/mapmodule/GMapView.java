/*
 * Connects a Google Maps MapView to the module's MapController interface. It turns the module's
 * option objects (SMarkerOptions, SPolyline, SCircleOptions and others) into Maps SDK calls, and
 * turns the SDK's callbacks back into module listener calls. onMapCreate must run first: it
 * initializes the SDK, forwards onCreate and waits on getMapAsync, whose callback stores the
 * GoogleMap in aMap, notifies OnMapChange and registers the event bridges in initEnent. Each drawn
 * object goes back to the caller as an SDK handle stored in its option object, which later update
 * and remove calls cast back and act on. Points passed to drawLine also go into one shared bounds
 * builder that autoZoom and getRouteLatLngBounds read.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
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

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GMapView extends MapView implements MapController {
    /**
     * Set only inside the getMapAsync callback in onMapCreate, so methods that dereference it need
     * the map to be ready, which OnMapChange.onMapReady reports.
     */
    private GoogleMap aMap;
    private final String TAG = GMapView.class.getSimpleName();
    private OnMapChange mOnMapChange;
    /**
     * These listener fields are read when each SDK event fires, not when the bridges are
     * registered. So the setters may run before or after the map is ready, and a later call
     * replaces the earlier listener.
     */
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMapScreenShotListener onMapScreenShotListener;
    /**
     * Collects every point passed to either drawLine overload, but not those given to updateLine.
     * It is private and nothing in this class resets it, so it covers all lines drawn over the
     * view's life; autoZoom falls back to it and getRouteLatLngBounds reports it.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    /**
     * One shared instance that updateSCameraPosition overwrites on every camera change and then
     * hands to the listener, so a listener that keeps the reference sees its values change with
     * later moves.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0.0, 0.0));

    public GMapView(Context context) {
        super(context);
    }

    public GMapView(Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    public GMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GMapView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Converts the module's point into the SDK's LatLng; the getLoc overload taking a LatLng
     * further down converts the other way.
     */
    LatLng getLoc(IGeoPoint geopoint) {
        return new LatLng(geopoint.getLatitude(), geopoint.getLongitude());
    }

    @Override
    public void onMapCreate(Bundle savedInstanceState, Context context) {
        // An initialization failure is only printed, and the view still goes on with onCreate and
        // getMapAsync.
        try {
            MapsInitializer.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.onCreate(savedInstanceState);
        this.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The map reference is stored before onMapReady is forwarded, so the listener can
                // already call methods that use aMap from inside that callback.
                aMap = googleMap;
                if (mOnMapChange != null) {
                    mOnMapChange.onMapReady();
                }
                // The loaded callback fires once rendering has finished, so OnMapChange receives
                // onMapReady first and onMapLoaded afterwards.
                aMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (mOnMapChange != null) {
                            mOnMapChange.onMapLoaded();
                        }
                    }
                });
                // The bridges are registered here, after aMap is set, because initEnent
                // dereferences it directly.
                initEnent();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event goes to the listener before the normal dispatch. The listener cannot
        // consume it, since the returned value always comes from the superclass, so the map still
        // handles the gesture.
        if (this.onMapTouchListener != null)
            this.onMapTouchListener.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers one SDK listener per event type and converts each event into module types before
     * passing it on; a bridge whose module listener is unset does nothing or returns the SDK's
     * neutral value.
     */
    void initEnent() {
        this.aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap becomes a fresh GeoPoint; without a listener the tap is dropped.
                if (mOnMapClickListener != null)
                    mOnMapClickListener.onClick(new GeoPoint(latLng.latitude, latLng.longitude));
            }
        });
        this.aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    // A new SMarkerOptions is built for every click, carrying only title, snippet,
                    // position and the SDK Marker. It is not the instance the caller passed to
                    // addMarker, so settings such as icon or rotation keep their defaults here.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(
                                new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude)
                        );
                    }
                    // The listener's result goes back to the SDK: true marks the click as handled.
                    // False, which is also returned when no listener is set, lets the map's
                    // default marker behaviour run.
                    return markerClickListener.onMarkerClick(sMarkerOptions);
                } else {
                    return false;
                }
            }
        });
        this.aMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    // Wrapped the same way as a marker click; an info-window click returns
                    // nothing, so there is no handled flag to pass back.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(
                                new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude)
                        );
                    }
                    infoWindowClickListener.onInfoWindowClick(sMarkerOptions);
                }
            }
        });
        // The adapter supplies the whole window. When this returns null, as it does with no
        // adapter, the SDK asks getInfoContents, and that null result leaves the default info
        // window.
        this.aMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(
                                new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude)
                        );
                    }
                    return infoWindowAdapter.getInfoWindow(sMarkerOptions);
                } else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    // The SDK camera position is copied into the shared mapCameraPosition before
                    // the listener sees it.
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }
        });
    }

    /**
     * Writes target, zoom and bearing into mapCameraPosition in place and returns that same
     * object. Example: a camera at 48.85, 2.35 with zoom 12 and bearing 90 leaves the shared
     * object holding exactly those four values.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cameraPosition) {
        this.mapCameraPosition.getLoc().setLatitude(cameraPosition.target.latitude);
        this.mapCameraPosition.getLoc().setLongitude(cameraPosition.target.longitude);
        this.mapCameraPosition.setZoom(cameraPosition.zoom);
        this.mapCameraPosition.setBearing(cameraPosition.bearing);
        return this.mapCameraPosition;
    }

    @Override
    public void onMapDestroy() {
        // Overlays are cleared only if the map became ready; onDestroy is forwarded either way.
        if (aMap != null) {
            this.aMap.clear();
        }
        this.onDestroy();
    }

    @Override
    public void onMapPause() {
        this.onPause();
    }

    @Override
    public void onMapResume() {
        this.onResume();
    }

    @Override
    public void onMapSaveInstanceState(Bundle outState) {
        // With a bundle, the MapView variant saves the map state into it; with null, the call
        // falls back to the View's no-argument onSaveInstanceState.
        if (outState != null) {
            this.onSaveInstanceState(outState);
        } else {
            this.onSaveInstanceState();
        }
    }

    @Override
    public void setOnMapChange(OnMapChange onMapChange) {
        this.mOnMapChange = onMapChange;
    }

    @Override
    public void setMapBasicType(int basicMapTypeFlag) {
        // Flag 2 selects satellite imagery; every other value, including 0 and negatives, gives
        // the normal map.
        switch (basicMapTypeFlag) {
            case 2:
                this.aMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                this.aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
        }
    }

    @Override
    public void showInfoWindow(SMarkerOptions sMarkerOptions) {
        // Only options that came through addMarker or a click bridge hold a Marker; for any other
        // options nothing happens.
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker != null)
            marker.showInfoWindow();
    }

    @Override
    public void hideInfoWindow(SMarkerOptions sMarkerOptions) {
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker != null)
            marker.hideInfoWindow();
    }

    /**
     * Builds SDK marker options from the module options. As a side effect it records which icon
     * source was used: the resource id, the bitmap's hashCode, or 0 for the default pin.
     * updateMarker compares that record to decide whether the icon must be rebuilt.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions sMarkerOptions) {
        MarkerOptions options = new MarkerOptions()
                .visible(sMarkerOptions.isVisible())
                .position(this.getLoc(sMarkerOptions.getPosition()))
                .rotation(sMarkerOptions.getRotateAngle())
                .anchor(sMarkerOptions.getAnchorX(), sMarkerOptions.getAnchorY())
                .title(sMarkerOptions.getTitle())
                .visible(sMarkerOptions.isVisible())
                .snippet(sMarkerOptions.getSnippet());

        // A positive resource id wins over a bitmap; the bitmap is used only when no resource id
        // is set.
        if (sMarkerOptions.getIcon_resource() > 0) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources()
                    , sMarkerOptions.getIcon_resource())));
            // The resource id itself is the icon key, so resource 7 stores 7, and a later
            // updateMarker with the same id skips decoding.
            sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
        } else if (sMarkerOptions.getBm() != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
        } else {
            options.icon(BitmapDescriptorFactory.defaultMarker());
            sMarkerOptions.setIconHashCode(0);
        }
        return options;
    }

    @Override
    public void addMarker(SMarkerOptions sMarkerOptions) {
        // The returned Marker is stored back into the caller's object, and every later show, hide,
        // move, update or remove call finds the marker through it.
        Marker marker = aMap.addMarker(getMarkerOptions(sMarkerOptions));
        sMarkerOptions.setMarker(marker);

    }

    /**
     * Always adds a new polyline and overwrites the stored handle, so a caller replacing a line
     * must keep the old handle to remove it.
     */
    void drawPolyline(SPolyline polyLineOptions, List<LatLng> latLngs) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(latLngs)
                .geodesic(polyLineOptions.isGeodesic())
                .color(polyLineOptions.getColor())
                .width(polyLineOptions.getWidth())
                .zIndex(polyLineOptions.getzIndex()));
        polyLineOptions.setPolyline(polyline);
    }

    @Override
    public void drawLine(SPolyline polyLineOptions, IGeoPoint... geoPoints) {
        // Each point goes into the shared route bounds as well as into the new segment.
        List<LatLng> latLngs = new ArrayList<>();
        LatLng loc;
        for (IGeoPoint geoPoint : geoPoints) {
            loc = this.getLoc(geoPoint);
            lanlngbounds.include(loc);
            latLngs.add(loc);
        }
        this.drawline(polyLineOptions, latLngs);
    }

    /**
     * Appends points to the caller's line. With no line yet it draws one; otherwise it draws a new
     * polyline holding the old points followed by the new ones, then removes the old line. An
     * empty list changes nothing. Example: a 3-point line extended by 2 points is redrawn as one
     * 5-point polyline.
     */
    void drawline(SPolyline polyLineOptions, List<LatLng> latLngs) {
        if (latLngs.size() > 0) {
            if (polyLineOptions.getPolyline() == null) {
                this.drawPolyline(polyLineOptions, latLngs);
            } else {
                // polyline1 keeps the old handle because drawPolyline is about to overwrite the
                // stored one, and the old line can only be removed through this reference.
                Polyline polyline1 = (Polyline) polyLineOptions.getPolyline();
                List<LatLng> latLngs2 = polyline1.getPoints();
                latLngs2.addAll(latLngs);
                this.drawPolyline(polyLineOptions, latLngs2);
                polyline1.remove();
            }
        }
    }

    /**
     * Replaces the whole line instead of appending, and leaves the shared route bounds untouched.
     * An empty iterable removes the existing line and leaves the handle null.
     */
    @Override
    public void updateLine(SPolyline polyLineOptions, Iterable geoPoints) {
        LatLng loc;
        List<LatLng> latLngs = new ArrayList<>();
        // The raw Iterable is cast unchecked, so its elements must be IGeoPoint or the loop throws
        // ClassCastException.
        for (IGeoPoint geoPoint : (Iterable<IGeoPoint>) geoPoints) {
            loc = this.getLoc(geoPoint);
            latLngs.add(loc);
        }
        if (polyLineOptions.getPolyline() != null) {
            ((Polyline) polyLineOptions.getPolyline()).remove();
            // Clearing the handle means a later drawLine on these options starts a fresh line
            // instead of extending the removed one.
            polyLineOptions.setPolyline(null);
        }
        if (latLngs.size() > 0) {
            this.drawPolyline(polyLineOptions, latLngs);
        }
    }

    /**
     * Takes the same appending path as the varargs overload, for an untyped Iterable whose
     * elements must be IGeoPoint.
     */
    @Override
    public void drawLine(SPolyline polyLineOptions, Iterable geoPoints) {
        List<LatLng> latLngs = new ArrayList<>();
        LatLng loc;
        for (IGeoPoint geoPoint : (Iterable<IGeoPoint>) geoPoints) {
            loc = this.getLoc(geoPoint);
            lanlngbounds.include(loc);
            latLngs.add(loc);
        }
        this.drawline(polyLineOptions, latLngs);
    }

    @Override
    public void animateCamera(SCameraPosition cameraPosition) {
        this.aMap.animateCamera(this.getCameraUpdate(cameraPosition));
    }

    /**
     * Builds an absolute camera position with tilt fixed at 0 and the caller's bearing. Zoom comes
     * from the caller when set, otherwise from the current camera. The target is set only when the
     * caller gives a location.
     */
    CameraUpdate getCameraUpdate(SCameraPosition cameraPosition) {
        CameraPosition.Builder builder = new CameraPosition.Builder()
                .bearing(cameraPosition.getBearing())
                .tilt(0);
        Float zoom = null;
        if (cameraPosition.getZoom() != null) {
            zoom = cameraPosition.getZoom();
        } else if (aMap.getCameraPosition() != null) {
            zoom = this.aMap.getCameraPosition().zoom;
        } else {
            zoom = null;
        }
        if (zoom != null) {
            builder.zoom(zoom);
        }
        if (cameraPosition.getLoc() != null) {
            builder.target(this.getLoc(cameraPosition.getLoc()));
        }
        return CameraUpdateFactory.newCameraPosition(builder.build());
    }

    @Override
    public void moveCamera(SCameraPosition cameraPosition) {
        this.aMap.moveCamera(getCameraUpdate(cameraPosition));
    }

    @Override
    public void animateCamera(float latitude, float longitude) {
        // The float arguments are widened to double, so the coordinates carry only float
        // precision.
        LatLng latLng = new LatLng(latitude, longitude);
        this.aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void setZoomControlsEnabled(boolean istrue) {
        this.aMap.getUiSettings().setZoomControlsEnabled(istrue);
    }

    /**
     * Fits the camera to a set of points, matches the view's aspect ratio, then shifts the result
     * by a vertical pixel offset. Points come from sAutoZoom or, when it has none, from every
     * point drawn with drawLine. If neither source has points, it logs an error and returns
     * without moving the camera.
     */
    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {
        LatLngBounds laln = null;
        if (sAutoZoom.getGeoPoints() != null && sAutoZoom.getGeoPoints().size() > 0) {
            LatLngBounds.Builder locbuild = new LatLngBounds.Builder();
            for (IGeoPoint geoPoint : sAutoZoom.getGeoPoints()) {
                locbuild.include(getLoc(geoPoint));
            }
            laln = locbuild.build();
        } else {
            try {
                laln = this.lanlngbounds.build();
            } catch (IllegalStateException e) {
                laln = null;
            }
        }
        if (laln == null) {
            Log.e(TAG, "autoZoom: ", new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng northeast = laln.northeast;
        LatLng southwest = laln.southwest;
        // Bounds whose corner-to-corner distance is under 200 m are replaced by a fixed box around
        // their centre, so a single point or a tight cluster never yields a fitted area smaller
        // than that box.
        if (PointsDistance(laln.northeast, laln.southwest) < 200) {
            LatLng center = new LatLng((laln.northeast.latitude + laln.southwest.latitude) / 2, (laln.northeast.longitude + laln.southwest.longitude) / 2);

            // A half size of 0.0007 degrees is about 78 m of latitude each way (0.0007 × 111319
            // m), giving a box about 156 m tall that is narrower east to west away from the
            // equator.
            List<LatLng> rectangularVertex = createRectangle(center, 0.0007, 0.0007);

            LatLngBounds.Builder latLngBoundsbilder = new LatLngBounds.Builder();
            for (LatLng latLng : rectangularVertex) {
                latLngBoundsbilder.include(latLng);
            }
            LatLngBounds laln2 = latLngBoundsbilder.build();
            northeast = laln2.northeast;
            southwest = laln2.southwest;
        }
        // These are the ground lengths of the bottom and left edges. Their ratio mapiatio is the
        // area's width over height in metres, which is compared with viewiatio, the view's width
        // over height in pixels.
        double longdistance = PointsDistance(southwest, new LatLng(southwest.latitude, northeast.longitude));
        double latdistance = PointsDistance(southwest, new LatLng(northeast.latitude, southwest.longitude));
        double mapiatio = (longdistance * 1.0) / latdistance;
        int viewMapWidth = sAutoZoom.getWidth();
        int viewMapHeght = sAutoZoom.getHeight();
        double viewiatio = (viewMapWidth * 1.0f) / viewMapHeght;
        LatLng northeastMap;
        LatLng southwestMap;
        // When the area is relatively wider than the view, the latitude span is stretched until
        // the ratios match. Example: latitude span 0.01, mapiatio 2 and viewiatio 1 give mpheght
        // 0.02, so 0.005 is added above and below.
        if (mapiatio > (viewiatio * 1.0)) {
            double mpheght = (northeast.latitude - southwest.latitude) * mapiatio / viewiatio;
            double addlat = ((mpheght - (northeast.latitude - southwest.latitude)) / 2);
            northeastMap = new LatLng(northeast.latitude + addlat, northeast.longitude);
            southwestMap = new LatLng(southwest.latitude - addlat, southwest.longitude);
        } else {
            // Otherwise the longitude span is widened the same way: span 0.01 with viewiatio 2 and
            // mapiatio 1 becomes 0.02, adding 0.005 on each side.
            double mpwidt = (northeast.longitude - southwest.longitude) * viewiatio / mapiatio;
            double addwidth = ((mpwidt - (northeast.longitude - southwest.longitude)) / 2);
            northeastMap = new LatLng(northeast.latitude, northeast.longitude + addwidth);
            southwestMap = new LatLng(southwest.latitude, southwest.longitude - addwidth);
        }
        // Degrees per pixel of the padded box, used to turn getMoveDistanceY from pixels into
        // latitude.
        double pxperLatPoint = (northeastMap.latitude - southwestMap.latitude) / viewMapHeght;
        double pxperLngPoint = (northeastMap.longitude - southwestMap.longitude) / viewMapWidth;
        // Both corners move south by the same amount, so a positive offset moves the camera south
        // and the points sit higher in the view; longitude is left alone.
        northeastMap = new LatLng(northeastMap.latitude - sAutoZoom.getMoveDistanceY() * pxperLatPoint, northeastMap.longitude);
        southwestMap = new LatLng(southwestMap.latitude - sAutoZoom.getMoveDistanceY() * pxperLatPoint, southwestMap.longitude);

        LatLngBounds.Builder bounder = new LatLngBounds.Builder();
        bounder.include(northeastMap);
        bounder.include(southwestMap);
        // The width, height and padding from sAutoZoom, not the measured view size, are what
        // newLatLngBounds fits the box into.
        CameraUpdate cUpdateMapbound = CameraUpdateFactory.newLatLngBounds(bounder.build(), sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());
        if (sAutoZoom.isNeedAnimate()) {
            this.aMap.animateCamera(cUpdateMapbound);
        } else {
            this.aMap.moveCamera(cUpdateMapbound);
        }

    }

    /**
     * Does nothing when no marker was added, and then does not even update the stored position.
     * Otherwise it stores the new position and reapplies rotation, title and snippet; visibility
     * and icon stay as they are.
     */
    @Override
    public void setMarkerPosition(SMarkerOptions sMarkerOptions, IGeoPoint position) {
        if (sMarkerOptions.getMarker() != null) {
            sMarkerOptions.setPosition(position);
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setRotation(sMarkerOptions.getRotateAngle());
            marker.setPosition(this.getLoc(position));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
        }
    }

    /**
     * Pushes the option fields to the existing marker. The icon is rebuilt only when its source
     * differs from the key stored by getMarkerOptions or an earlier update, which avoids decoding
     * the same resource again.
     */
    @Override
    public void updateMarker(SMarkerOptions sMarkerOptions) {
        if (sMarkerOptions.getMarker() != null) {
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setVisible(sMarkerOptions.isVisible());
            marker.setRotation(sMarkerOptions.getRotateAngle());
            marker.setPosition(this.getLoc(sMarkerOptions.getPosition()));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
            if (sMarkerOptions.getIcon_resource() > 0) {
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getIcon_resource()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources()
                            , sMarkerOptions.getIcon_resource())));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
                }
            } else if (sMarkerOptions.getBm() != null) {
                // A bitmap is keyed by its hashCode, and that value is compared with the stored
                // key.
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getBm().hashCode()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
                }
            } else if (sMarkerOptions.getIconHashCode() != 0) {
                marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                sMarkerOptions.setIconHashCode(0);
            }
        }
    }

    @Override
    public void removePolyLine(SPolyline polyLineOptions) {
        // Null options and options without a line are ignored. Clearing the handle makes a later
        // drawLine start a new line instead of extending one that is no longer on the map.
        if (polyLineOptions != null) {
            Polyline polyline = (Polyline) polyLineOptions.getPolyline();
            if (polyline != null) {
                polyline.remove();
                polyLineOptions.setPolyline(null);
            }
        }
    }

    @Override
    public void removeMarker(SMarkerOptions... sMarkerOptions) {
        // Null entries and entries never added to the map are skipped, so an array mixing both
        // kinds can be passed.
        for (SMarkerOptions so : sMarkerOptions) {
            if (so == null || so.getMarker() == null) {
                continue;
            }
            Marker marker = (Marker) so.getMarker();
            if (marker != null) {
                marker.remove();
            }
        }
    }


    /**
     * Draws the polygon with the caller's points and style and stores the handle for
     * removePolygon; these points are not added to the route bounds.
     */
    @Override
    public void addPolygon(SPolygonOptions polygonOptions) {
        List<LatLng> latLngs = new ArrayList<>();
        for (IGeoPoint geoPoint : polygonOptions.getPoints()) {
            latLngs.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        }

        Polygon polygon = aMap.addPolygon(new PolygonOptions()
                .addAll(latLngs)
                .zIndex(polygonOptions.getzIndex())
                .fillColor(polygonOptions.getFillColor())
                .strokeColor(polygonOptions.getStrokeColor())
                .strokeWidth(polygonOptions.getStrokeWidth()));
        polygonOptions.setPolygon(polygon);
    }

    @Override
    public void removePolygon(SPolygonOptions polygonOptions) {
        // Options that never received a polygon are ignored.
        if (polygonOptions.getPolygon() != null) {
            ((Polygon) polygonOptions.getPolygon()).remove();
        }
    }

    /**
     * When the map is tilted, the four visible corners can form a trapezoid, so they are returned
     * alongside the rectangle that encloses them.
     */
    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        GeoPoint nearLeft = this.getLoc(visibleRegion.nearLeft);
        GeoPoint nearRight = this.getLoc(visibleRegion.nearRight);
        GeoPoint farLeft = this.getLoc(visibleRegion.farLeft);
        GeoPoint farRight = this.getLoc(visibleRegion.farRight);
        SLatLngBounds sLatLngBounds = new SLatLngBounds(this.getLoc(visibleRegion.latLngBounds.southwest), this.getLoc(visibleRegion.latLngBounds.northeast));
        return new SVisibleRegion(nearLeft, nearRight, farLeft, farRight, sLatLngBounds);
    }

    GeoPoint getLoc(LatLng latng) {
        return new GeoPoint(latng.latitude, latng.longitude);
    }

    @Override
    public Point toScreenLocation(IGeoPoint geoPoint) {
        // Uses the current projection, so the result changes whenever the camera moves.
        return aMap.getProjection().toScreenLocation(this.getLoc(geoPoint));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return this.getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    /**
     * Reports the bounds of every point drawn with drawLine, or null if none was drawn; the four
     * corner fields are null because only a rectangle is known.
     */
    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        LatLngBounds laln;
        try {
            laln = this.lanlngbounds.build();
        } catch (IllegalStateException e) {
            return null;
        }
        LatLng southwest = laln.southwest;
        LatLng northeast = laln.northeast;
        SLatLngBounds sLatLngBounds = new SLatLngBounds(this.getLoc(southwest), this.getLoc(northeast));
        return new SVisibleRegion(null, null, null, null, sLatLngBounds);
    }

    @Override
    public void setScrollGesturesEnabled(boolean istrue) {
        this.aMap.getUiSettings().setScrollGesturesEnabled(istrue);
    }

    @Override
    public void setAllGesturesEnabled(boolean istrue) {
        aMap.getUiSettings().setAllGesturesEnabled(istrue);
    }

    @Override
    public void zoom(boolean isIn) {
        // Each call animates by one zoom level in or out from the current camera.
        if (isIn) {
            this.aMap.animateCamera(CameraUpdateFactory.zoomIn());
        } else {
            this.aMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    @Override
    public void setInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) {
        this.infoWindowClickListener = infoWindowClickListener;
    }

    @Override
    public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
        this.onMapTouchListener = onMapTouchListener;
    }

    @Override
    public void setOnMapScreenShotListener(OnMapScreenShotListener onMapScreenShotListener) {
        this.onMapScreenShotListener = onMapScreenShotListener;
    }

    /**
     * Recentres without animation and keeps the current zoom, bearing and tilt;
     * animateCamera(IGeoPoint) does the same with animation.
     */
    @Override
    public void moveCamera(IGeoPoint geoPoint) {
        LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        this.aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    /**
     * Reads the live camera target rather than the shared mapCameraPosition, so it is current even
     * when no camera listener is set.
     */
    @Override
    public GeoPoint getCameraPosition() {
        CameraPosition cameraPosition = this.aMap.getCameraPosition();
        LatLng latLng = cameraPosition.target;
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Fits the camera directly to the given points, with no aspect matching and no route fallback.
     * A nonzero getPaddingVerticalRatio raises the north edge by that fraction of the latitude
     * span: northeast 10, southwest 0 and ratio 0.5 give 10 × 1.5 − 0.5 × 0 = 15. Any failure,
     * including an empty point list that makes build throw IllegalStateException, is logged and
     * the camera stays put.
     */
    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... geoPoints) {
        int width = sAutoZoom.getWidth();
        int height = sAutoZoom.getHeight();
        float scaleNePoint = sAutoZoom.getPaddingVerticalRatio();
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (IGeoPoint geoPoint : geoPoints) {
                builder.include(this.getLoc(geoPoint));
            }
            LatLngBounds bounds = builder.build();
            if (scaleNePoint != 0) {
                LatLng northeastPoint = new LatLng(
                        bounds.northeast.latitude * (1 + scaleNePoint) - scaleNePoint * bounds.southwest.latitude,
                        bounds.northeast.longitude);
                bounds = new LatLngBounds(bounds.southwest, northeastPoint);
            }
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, sAutoZoom.getPadding());
            if (sAutoZoom.isNeedAnimate()) {
                this.aMap.animateCamera(cu);
            } else {
                this.aMap.moveCamera(cu);
            }
        } catch (Exception e) {
            Log.e(TAG, "autoZoom error:" + e.getMessage());
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.mOnMapClickListener = onMapClickListener;
    }

    @Override
    public void animateCamera(IGeoPoint geoPoint) {
        LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        this.aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Great-circle distance in metres by the spherical law of cosines, using the equatorial radius
     * 6378137 m. Example: two points on the equator one degree apart give 6378137 × π / 180 ≈
     * 111319 m.
     */
    public double PointsDistance(LatLng loc0, LatLng loc1) {
        double sphereradius = 6378137.0;
        double d0 = sphereradius * Math.acos(Math.sin(Math.toRadians(loc0.latitude)) * Math.sin(Math.toRadians(loc1.latitude))
                + Math.cos(Math.toRadians(loc0.latitude)) * Math.cos(Math.toRadians(loc1.latitude))
                * Math.cos(Math.toRadians(loc1.longitude - loc0.longitude)));
        // Rounding can push the cosine slightly above 1 for identical or very close points, which
        // makes acos return NaN. That case is reported as 0, which autoZoom then treats as an area
        // under 200 m.
        if (Double.isNaN(d0)) {
            return 0;
        } else {
            return d0;
        }
    }

    /**
     * Corners run southwest, southeast, northeast, northwest, and the half sizes are in degrees,
     * not metres.
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        return Arrays.asList(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth),
                new LatLng(center.latitude - halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions gmapstylejson) {
        // A zero or negative resource id leaves the current style unchanged.
        if (gmapstylejson.getGmapStyleByRawResourceId() > 0) {
            MapStyleOptions msp = com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(getContext(), gmapstylejson.getGmapStyleByRawResourceId());
            aMap.setMapStyle(msp);
        }
    }

    @Override
    public void showMyLocation() {

    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        this.aMap.setTrafficEnabled(enabled);
    }

    /**
     * Follows the same pattern as markers: the Circle handle is kept in the options for
     * updateCircle and removeCircle.
     */
    @Override
    public void addCircle(SCircleOptions SCircleOptions) {
        Circle circle = this.aMap.addCircle(getCircleOptions(SCircleOptions));
        SCircleOptions.setCircle(circle);
    }

    @Override
    public void removeCircle(SCircleOptions SCircleOptions) {
        if (SCircleOptions.getCircle() != null) {
            ((Circle) SCircleOptions.getCircle()).remove();
        }
    }

    /**
     * Reapplies every property, changed or not; options whose circle was never added are ignored.
     */
    @Override
    public void updateCircle(SCircleOptions SCircleOptions) {
        if (SCircleOptions.getCircle() != null) {
            Circle circle = ((Circle) SCircleOptions.getCircle());
            circle.setCenter(this.getLoc(SCircleOptions.getCenter()));
            circle.setVisible(SCircleOptions.isVisible());
            circle.setStrokeColor(SCircleOptions.getStrokeColor());
            circle.setStrokeWidth(SCircleOptions.getStrokeWidth());
            circle.setFillColor(SCircleOptions.getFillColor());
            circle.setZIndex(SCircleOptions.getZIndex());
            circle.setRadius(SCircleOptions.getRadius());
        }
    }

    CircleOptions getCircleOptions(SCircleOptions SCircleOptions) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(this.getLoc(SCircleOptions.getCenter()))
                .visible(SCircleOptions.isVisible())
                .strokeColor(SCircleOptions.getStrokeColor())
                .strokeWidth(SCircleOptions.getStrokeWidth())
                .zIndex(SCircleOptions.getZIndex())
                .fillColor(SCircleOptions.getFillColor())
                .radius(SCircleOptions.getRadius());
        return circleOptions;
    }

    /**
     * A ground overlay is placed either by bounds, when the options hold them, or by a position
     * with width and height; bounds take precedence.
     */
    @Override
    public void addGroundOverlay(SGroundOverlayOptions sgGroundOverlayOptions) {
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
        groundOverlayOptions.anchor(sgGroundOverlayOptions.getAnchorX(), sgGroundOverlayOptions.getAnchorY());
        groundOverlayOptions.transparency(sgGroundOverlayOptions.getTransparency());

        // zIndex is set only when given, so otherwise the SDK default applies.
        if (sgGroundOverlayOptions.getzIndex() != null) {
            groundOverlayOptions.zIndex(sgGroundOverlayOptions.getzIndex());
        }

        groundOverlayOptions.image(BitmapDescriptorFactory.fromResource(sgGroundOverlayOptions.getDrawableResource()));
        if (sgGroundOverlayOptions.getsLatLngBounds() != null) {
            GeoPoint northeast = sgGroundOverlayOptions.getsLatLngBounds().northeast;
            GeoPoint southwest = sgGroundOverlayOptions.getsLatLngBounds().southwest;
            groundOverlayOptions.positionFromBounds(LatLngBounds
                    .builder()
                    .include(this.getLoc(northeast))
                    .include(this.getLoc(southwest))
                    .build());
        } else {
            groundOverlayOptions.position(this.getLoc(sgGroundOverlayOptions.getPosition()), sgGroundOverlayOptions.getWidth(), sgGroundOverlayOptions.getHeight());
        }
        GroundOverlay groundOverlay = this.aMap.addGroundOverlay(groundOverlayOptions);
        sgGroundOverlayOptions.setGroundOverlay(groundOverlay);
    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions sgGroundOverlayOptions) {
        if (sgGroundOverlayOptions.getGroundOverlay() != null) {
            ((GroundOverlay) sgGroundOverlayOptions.getGroundOverlay()).remove();
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object marker) {
        return false;
    }

    @Override
    public void setMarkerToTop(SMarkerOptions sMarkerOptions) {

    }

    @Override
    public GeoPoint getCenterTarget() {
        return null;
    }
}
