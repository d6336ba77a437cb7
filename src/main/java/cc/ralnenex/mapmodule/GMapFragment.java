/*
 * Adapts a Google Maps fragment to the module's map interface by turning its own point, marker,
 * line, polygon, circle and overlay option objects into Maps SDK calls, and SDK events back into
 * module types. onMapCreate asks for the map asynchronously. When the map arrives it is stored,
 * the change callback is told, and initEvent wires SDK listeners that forward each event to
 * whichever module listener the setters installed. Each add method stores the new SDK object on
 * its option object, and the update and remove methods later cast it back from there. Points
 * passed to drawLine also build up one shared bounds builder that autoZoom and
 * getRouteLatLngBounds read.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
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
import com.google.android.gms.maps.MapFragment;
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

public class GMapFragment extends MapFragment implements MapBasic {
    private final String TAG = "GMapView";
    /**
     * Null until onMapReady runs, so every method that touches the map needs the async callback
     * from onMapCreate to have fired first.
     */
    private GoogleMap aMap;
    /**
     * Only the two drawLine overloads add points to this builder, and nothing here empties it, so
     * it grows to span every point drawn through them; updateLine does not add to it.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    private InfoWindowAdapter infoWindowAdapter;
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMapScreenShotListener onMapScreenShotListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapChange mOnMapChange;
    private OnMapClickListener mOnMapClickListener;
    /**
     * One instance reused for every camera-change event: updateSCameraPosition overwrites its
     * fields in place, so a listener that keeps the reference sees it change on the next move.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0, 0));

    LatLng getLoc(IGeoPoint position) {
        return new LatLng(position.getLatitude(), position.getLongitude());
    }

    /**
     * Registers the ready callback; the change listener must be set before the map becomes ready,
     * or its onMapReady and onMapLoaded calls are skipped.
     */
    @Override
    public void onMapCreate(Bundle savedInstanceState, Context mContext) {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                aMap = googleMap;
                // The module callback runs before initEvent, so listeners wired below are not yet
                // installed while it executes.
                if (mOnMapChange != null) {
                    mOnMapChange.onMapReady();
                }
                aMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if (mOnMapChange != null) {
                            mOnMapChange.onMapLoaded();
                        }
                    }
                });
                initEvent();
            }
        });

    }


    /**
     * Installs one SDK listener per event type. Each one reads the module listener field at event
     * time, so setters may be called before or after this runs.
     */
    void initEvent() {
        aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.onClick(new GeoPoint(latLng.latitude, latLng.longitude));
                }
            }
        });
        aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    return markerClickListener.onMarkerClick(sMarkerOptions);
                }
                // False lets the SDK run its default marker-click handling; otherwise the module
                // listener's return value decides.
                return false;
            }
        });
        aMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    infoWindowClickListener.onInfoWindowClick(sMarkerOptions);
                }
            }
        });
        aMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A fresh SMarkerOptions is built per call from the marker's title, snippet and
                // position, with the SDK marker attached so the adapter can reach it.
                if (infoWindowAdapter != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    return infoWindowAdapter.getInfoWindow(sMarkerOptions);
                } else {
                    // Returning null here makes the SDK ask getInfoContents, which also returns
                    // null, so the default info window is shown.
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
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }
        });
    }

    /**
     * Copies target, zoom and bearing into the shared mapCameraPosition rather than allocating;
     * tilt is not copied.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cameraPosition) {
        mapCameraPosition.getLoc().setLatitude(cameraPosition.target.latitude);
        mapCameraPosition.getLoc().setLongitude(cameraPosition.target.longitude);
        mapCameraPosition.setZoom(cameraPosition.zoom);
        mapCameraPosition.setBearing(cameraPosition.bearing);
        return mapCameraPosition;
    }

    @Override
    public void setOnMapChange(OnMapChange onMapChange) {
        this.mOnMapChange = onMapChange;
    }

    /**
     * Only the value 2 selects satellite imagery; any other value, including unknown ones, falls
     * back to the normal map.
     */
    @Override
    public void setMapBasicType(int mapType) {
        if (mapType != 2) {
            aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            aMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    public void showInfoWindow(SMarkerOptions sMarkerOptions) {
        // The stored marker exists only after addMarker; before that nothing happens.
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void hideInfoWindow(SMarkerOptions sMarkerOptions) {
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Maps module marker options to SDK options. Icon priority is a positive resource id, then a
     * bitmap, then the default pin. The value saved by setIconHashCode (the resource id, the
     * bitmap's hashCode, or 0) lets updateMarker skip resetting an icon that has not changed.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions sMarkerOptions) {
        MarkerOptions markerOptions = new MarkerOptions().visible(sMarkerOptions.isVisible())
                .position(getLoc(sMarkerOptions.getPosition()))
                .rotation(sMarkerOptions.getRotateAngle())
                .anchor(sMarkerOptions.getAnchorX(), sMarkerOptions.getAnchorY())
                .title(sMarkerOptions.getTitle())
                .visible(sMarkerOptions.isVisible())
                .snippet(sMarkerOptions.getSnippet());
        if (sMarkerOptions.getIcon_resource() > 0) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource())));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
        } else if (sMarkerOptions.getBm() != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
        } else {
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
            sMarkerOptions.setIconHashCode(0);
        }
        return markerOptions;
    }

    @Override
    public void addMarker(SMarkerOptions sMarkerOptions) {
        // The created SDK marker is kept on the options object; later show, hide, update, move and
        // remove calls work through it.
        sMarkerOptions.setMarker(aMap.addMarker(getMarkerOptions(sMarkerOptions)));
    }

    /**
     * Always creates a new SDK polyline from the full point list and replaces the reference held
     * by sPolyline.
     */
    void drawPolyline(SPolyline sPolyline, List<LatLng> pointList) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(pointList)
                .geodesic(sPolyline.isGeodesic())
                .color(sPolyline.getColor())
                .width(sPolyline.getWidth())
                .zIndex(sPolyline.getzIndex()));
        sPolyline.setPolyline(polyline);

    }

    @Override
    public void drawLine(SPolyline sPolyline, IGeoPoint... points) {
        // Every point is also added to the shared route bounds before drawing.
        List<LatLng> pointList = new ArrayList<>();
        for (IGeoPoint geoPoint1 : points) {
            LatLng latlng1 = getLoc(geoPoint1);
            lanlngbounds.include(latlng1);
            pointList.add(latlng1);
        }
        drawline(sPolyline, pointList);
    }

    /**
     * Appends to a line instead of replacing it. With an existing polyline, its current points
     * plus the new ones are redrawn as a new polyline, which is stored first, and only then is the
     * old one removed. For example, a line of 3 points plus 2 new points becomes one 5-point
     * polyline. An empty list changes nothing.
     */
    void drawline(SPolyline sPolyline, List<LatLng> pointList) {
        if (pointList.size() > 0) {
            if (sPolyline.getPolyline() == null) {
                drawPolyline(sPolyline, pointList);
            } else {
                Polyline existPolyline = ((Polyline) sPolyline.getPolyline());
                List<LatLng> temppoint = existPolyline.getPoints();
                temppoint.addAll(pointList);
                drawPolyline(sPolyline, temppoint);
                existPolyline.remove();
            }
        }

    }

    /**
     * Replaces the whole line with exactly the given points and leaves the shared route bounds
     * untouched; an empty iterable just removes the line and leaves the reference null.
     */
    @Override
    public void updateLine(SPolyline sPolyline, Iterable iterable) {
        List<LatLng> pointList = new ArrayList<>();
        for (IGeoPoint geoPoint : ((Iterable<IGeoPoint>) iterable)) {
            pointList.add(getLoc(geoPoint));
        }
        // Removed and nulled before drawing so drawPolyline starts from a clean reference rather
        // than appending as drawline would.
        if (sPolyline.getPolyline() != null) {
            ((Polyline) sPolyline.getPolyline()).remove();
            sPolyline.setPolyline(null);
        }
        if (pointList.size() > 0) {
            drawPolyline(sPolyline, pointList);

        }
    }


    @Override
    public void drawLine(SPolyline sPolyline, Iterable iterable) {
        List<LatLng> pointList = new ArrayList<>();
        for (IGeoPoint geoPoint1 : ((Iterable<IGeoPoint>) iterable)) {
            LatLng latlng1 = getLoc(geoPoint1);
            lanlngbounds.include(latlng1);
            pointList.add(latlng1);
        }
        drawline(sPolyline, pointList);
    }

    @Override
    public void animateCamera(SCameraPosition sCameraPosition) {
        aMap.animateCamera(getCameraUpdate(sCameraPosition));
    }

    /**
     * Builds an absolute camera position. A null location keeps the current target and a null zoom
     * keeps the current zoom. Bearing always comes from the argument and tilt is forced flat to 0.
     */
    CameraUpdate getCameraUpdate(SCameraPosition sCameraPosition) {
        CameraPosition.Builder builder = new CameraPosition.Builder()
                .target(sCameraPosition.getLoc() != null ? getLoc(sCameraPosition.getLoc()) : aMap.getCameraPosition().target)
                .bearing(sCameraPosition.getBearing())
                .tilt(0);
        Float zoom = null;
        if (sCameraPosition.getZoom() != null) {
            zoom = sCameraPosition.getZoom();
        } else if (aMap.getCameraPosition() != null) {
            zoom = aMap.getCameraPosition().zoom;
        }
        // Zoom stays unset on the builder only if both the argument and the current camera
        // position lack one.
        if (zoom != null) {
            builder.zoom(zoom);
        }
        if (sCameraPosition.getLoc() != null) {
            builder.target(getLoc(sCameraPosition.getLoc()));
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(builder.build());
        return cameraUpdate;
    }

    @Override
    public void moveCamera(SCameraPosition sCameraPosition) {
        aMap.moveCamera(getCameraUpdate(sCameraPosition));
    }

    @Override
    public void animateCamera(float lat, float log) {
        LatLng latLng = new LatLng(lat, log);
        // Pans to the point without changing zoom, bearing or tilt.
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }


    @Override
    public void setZoomControlsEnabled(boolean enable) {
        aMap.getUiSettings().setZoomControlsEnabled(enable);
    }

    /**
     * Fits the given points, or the accumulated route bounds when none are given, into a view of
     * getWidth() by getHeight() pixels. The bounds are first widened in one direction so their
     * metre aspect ratio matches the view's pixel ratio, then shifted vertically by
     * getMoveDistanceY() pixels.
     */
    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {
        LatLngBounds.Builder lanlngbounds1;
        if (sAutoZoom.getGeoPoints() != null && sAutoZoom.getGeoPoints().size() > 0) {
            lanlngbounds1 = new LatLngBounds.Builder();
            for (IGeoPoint geoPoint : sAutoZoom.getGeoPoints()) {
                lanlngbounds1.include(getLoc(geoPoint));
            }
        } else {
            lanlngbounds1 = this.lanlngbounds;
        }

        LatLngBounds latLngBounds;
        try {
            // build() throws IllegalStateException on a builder with no points, which happens when
            // no points were given and nothing has been drawn yet.
            latLngBounds = lanlngbounds1.build();
        } catch (IllegalStateException e) {
            latLngBounds = null;
        }
        if (latLngBounds == null) {
            Log.e(TAG, "autoZoom: ", new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng northeast = latLngBounds.northeast;
        LatLng southwest = latLngBounds.southwest;
        // When the diagonal of the bounds is under 200 metres, for example a single point, the
        // bounds become a fixed box of 0.0007 degrees each way around their centre, so the camera
        // does not zoom in to its limit.
        if (PointsDistance(latLngBounds.northeast, latLngBounds.southwest) < 200) {
            double staticLatitude = (latLngBounds.northeast.latitude + latLngBounds.southwest.latitude) / 2;
            double staticLongitude = (latLngBounds.northeast.longitude + latLngBounds.southwest.longitude) / 2;
            double longitudePI = 0.0007;
            double latitudePI = 0.0007;
            List<LatLng> pointList = createRectangle(new LatLng(staticLatitude, staticLongitude),
                    longitudePI, latitudePI);
            LatLngBounds.Builder newInstance = new LatLngBounds.Builder();
            for (LatLng latlng1 : pointList) {
                newInstance.include(latlng1);
            }
            LatLngBounds tempLatLngBounds = newInstance.build();
            northeast = tempLatLngBounds.northeast;
            southwest = tempLatLngBounds.southwest;
        }
        // Ratio of east-west span to north-south span in metres, measured along the south and west
        // edges. For a box 1000 m wide and 500 m tall this is 2.
        double distance_v = PointsDistance(southwest, new LatLng(southwest.latitude, northeast.longitude)) * 1.0 / PointsDistance(southwest, new LatLng(northeast.latitude, southwest.longitude));
        LatLng p1;
        LatLng p2;
        // View aspect ratio in pixels, width over height; for 1080 by 1920 it is 0.5625.
        double temp = sAutoZoom.getWidth() * 1.0f / sAutoZoom.getHeight();
        // A box relatively wider than the view gets its latitude span enlarged. With ratio 2
        // against 0.5625, the span grows by 2 / 0.5625, about 3.56 times, split evenly north and
        // south. Otherwise the longitude span grows by view ratio over box ratio, split evenly
        // east and west.
        if (distance_v > 1.0 * temp) {
            double temp_pW = (northeast.latitude - southwest.latitude) * distance_v / temp;
            p1 = new LatLng(northeast.latitude + (temp_pW - (northeast.latitude - southwest.latitude)) / 2
                    , northeast.longitude);
            p2 = new LatLng(southwest.latitude - (temp_pW - (northeast.latitude - southwest.latitude)) / 2
                    , southwest.longitude);
        } else {
            double temp_pW = (northeast.longitude - southwest.longitude) * temp / distance_v;
            p1 = new LatLng(northeast.latitude, northeast.longitude + (temp_pW - (northeast.longitude - southwest.longitude)) / 2);
            p2 = new LatLng(southwest.latitude, southwest.longitude - (temp_pW - (northeast.longitude - southwest.longitude)) / 2);
        }
        // Degrees of latitude per screen pixel for the adjusted box; used to turn the vertical
        // pixel offset into a latitude shift.
        double latitudePixelDistance = (p1.latitude - p2.latitude) / sAutoZoom.getHeight();
        temp = p1.longitude;
        double deltaLongitude = p2.longitude - temp;
        double biu = sAutoZoom.getWidth() / deltaLongitude;
        // Both corners move south by the same number of degrees, so the box keeps its size while
        // the camera centre shifts by getMoveDistanceY() pixels.
        double øx1 = p1.latitude - sAutoZoom.getMoveDistanceY() * latitudePixelDistance;
        p1 = new LatLng(øx1, p1.longitude + 0);
        p2 = new LatLng(p2.latitude - sAutoZoom.getMoveDistanceY() * latitudePixelDistance, p2.longitude + 0);
        LatLngBounds.Builder instance = new LatLngBounds.Builder();
        instance.include(p1);
        instance.include(p2);
        CameraUpdate cameraUpdate;
        // This SDK overload takes explicit pixel dimensions and padding instead of reading the
        // view's layout size.
        cameraUpdate = CameraUpdateFactory.newLatLngBounds(instance.build(), sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());
        if (sAutoZoom.isNeedAnimate()) {
            aMap.animateCamera(cameraUpdate);
        } else {
            aMap.moveCamera(cameraUpdate);
        }

    }

    /**
     * Stores the new point on the options and copies rotation, position, title and snippet to the
     * marker; visibility and icon are left as they are. Does nothing if the marker was never
     * added.
     */
    @Override
    public void setMarkerPosition(SMarkerOptions sMarkerOptions, IGeoPoint point) {
        if (sMarkerOptions.getMarker() != null) {
            sMarkerOptions.setPosition(point);
            Marker marker1 = ((Marker) sMarkerOptions.getMarker());
            marker1.setRotation(sMarkerOptions.getRotateAngle());
            marker1.setPosition(getLoc(point));
            marker1.setTitle(sMarkerOptions.getTitle());
            marker1.setSnippet(sMarkerOptions.getSnippet());

        }
    }


    /**
     * Pushes every field of the options onto the existing marker. The icon is reset only when the
     * stored iconHashCode no longer matches the current icon source, which avoids decoding the
     * resource or re-wrapping the bitmap on each update.
     */
    @Override
    public void updateMarker(SMarkerOptions sMarkerOptions) {
        if (sMarkerOptions.getMarker() != null) {
            Marker marker1 = ((Marker) sMarkerOptions.getMarker());
            marker1.setVisible(sMarkerOptions.isVisible());
            marker1.setRotation(sMarkerOptions.getRotateAngle());
            marker1.setPosition(getLoc(sMarkerOptions.getPosition()));
            marker1.setTitle(sMarkerOptions.getTitle());
            marker1.setSnippet(sMarkerOptions.getSnippet());
            if (sMarkerOptions.getIcon_resource() > 0) {
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getIcon_resource()) {
                    marker1.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource())));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
                }
            } else if (sMarkerOptions.getBm() != null) {
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getBm().hashCode()) {
                    marker1.setIcon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
                }
            } else {
                // A non-zero code means the marker last had a custom icon, so it is switched back
                // to the default pin.
                if (sMarkerOptions.getIconHashCode() != 0) {
                    marker1.setIcon(BitmapDescriptorFactory.defaultMarker());
                    sMarkerOptions.setIconHashCode(0);
                }
            }

        }
    }

    @Override
    public void removePolyLine(SPolyline sPolyline) {
        // A null polyline or one never drawn is ignored; otherwise the line is removed and the
        // reference cleared so the next drawLine starts a new line.
        if (sPolyline != null) {
            Polyline polyline = (Polyline) sPolyline.getPolyline();
            if (polyline != null) {
                polyline.remove();
                sPolyline.setPolyline(null);
            }
        }

    }

    @Override
    public void removeMarker(SMarkerOptions... sMarkerOptions) {
        // Null entries and options with no marker are skipped.
        for (SMarkerOptions sMarkerOptions1 : sMarkerOptions) {
            if (sMarkerOptions1 != null && sMarkerOptions1.getMarker() != null) {
                Marker marker = (Marker) sMarkerOptions1.getMarker();
                if (marker != null) {
                    marker.remove();
                }
            }
        }

    }

    @Override
    public void showMyLocation() {

    }

    @Override
    public void onMapDestroy() {
        // The map may still be null if onMapReady never ran, so clearing is guarded before the
        // fragment's own destroy runs.
        if (aMap != null) {
            aMap.clear();
        }
        onDestroy();
    }

    @Override
    public void onMapPause() {
        onPause();
    }

    @Override
    public void onMapResume() {
        onResume();

    }

    @Override
    public void onMapSaveInstanceState(Bundle bundle) {
        onSaveInstanceState(bundle);
    }

    @Override
    public GeoPoint getCenterTarget() {
        return null;
    }

    /**
     * Converts every point of the options to an SDK LatLng and stores the created polygon on the
     * options object.
     */
    @Override
    public void addPolygon(SPolygonOptions sPolygonOptions) {
        List<LatLng> latlngs = new ArrayList<>();
        for (IGeoPoint iGeoPoint : sPolygonOptions.getPoints()) {
            latlngs.add(new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude()));
        }
        sPolygonOptions.setPolygon(aMap.addPolygon(new PolygonOptions()
                .addAll(latlngs)
                .zIndex(sPolygonOptions.getzIndex())
                .fillColor(sPolygonOptions.getFillColor())
                .strokeColor(sPolygonOptions.getStrokeColor())
                .strokeWidth(sPolygonOptions.getStrokeWidth())
        ));
    }

    @Override
    public void removePolygon(SPolygonOptions sPolygonOptions) {
        if (sPolygonOptions.getPolygon() != null) {
            Polygon polygon = (Polygon) sPolygonOptions.getPolygon();
            polygon.remove();
        }

    }

    /**
     * Reverse of the IGeoPoint-to-LatLng getLoc; each call returns a new GeoPoint.
     */
    GeoPoint getLoc(LatLng loc) {
        return new GeoPoint(loc.latitude, loc.longitude);
    }

    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        GeoPoint nearLeft = getLoc(visibleRegion.nearLeft);
        GeoPoint nearRight = getLoc(visibleRegion.nearRight);
        GeoPoint farLeft = getLoc(visibleRegion.farLeft);
        GeoPoint farRight = getLoc(visibleRegion.farRight);
        SLatLngBounds sLatLngBounds = new SLatLngBounds(getLoc(visibleRegion.latLngBounds.southwest)
                , getLoc(visibleRegion.latLngBounds.northeast));
        return new SVisibleRegion(nearLeft, nearRight, farLeft, farRight, sLatLngBounds);
    }

    @Override
    public Point toScreenLocation(IGeoPoint iGeoPoint) {
        // Projects through the map's current camera, so the result changes whenever the camera
        // moves.
        return aMap.getProjection().toScreenLocation(getLoc(iGeoPoint));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    /**
     * Only the south-west and north-east corners are filled; the four visible-region corners are
     * null. If no point has gone through drawLine yet, build() throws on the empty builder and
     * null is returned.
     */
    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        LatLngBounds latLngBounds;
        try {
            latLngBounds = lanlngbounds.build();
        } catch (IllegalStateException e) {
            return null;
        }
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;
        SLatLngBounds routeLatlngBounds = new SLatLngBounds(getLoc(southwest), getLoc(northeast));
        return new SVisibleRegion(null, null, null, null, routeLatlngBounds);
    }

    @Override
    public void setScrollGesturesEnabled(boolean enable) {
        aMap.getUiSettings().setScrollGesturesEnabled(enable);
    }

    @Override
    public void setAllGesturesEnabled(boolean gesturesEnabled) {
        aMap.getUiSettings().setAllGesturesEnabled(gesturesEnabled);
    }

    @Override
    public void zoom(boolean zoomOut) {
        // zoomOut true animates a zoomIn update and false animates zoomOut, each one level by SDK
        // default.
        aMap.animateCamera(zoomOut ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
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

    @Override
    public void setMarkerToTop(SMarkerOptions markerOptions1) {

    }

    @Override
    public void moveCamera(IGeoPoint iGeoPoint) {
        LatLng latLng = new LatLng(iGeoPoint.getLatitude(), iGeoPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public GeoPoint getCameraPosition() {
        // Reads the live camera target each call, unlike the shared mapCameraPosition filled by
        // camera events.
        LatLng latLng = aMap.getCameraPosition().target;
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... geoPoints) {
        float zoomOffsetRatio = sAutoZoom.getPaddingVerticalRatio();
        try {
            LatLngBounds.Builder newInstance2 = new LatLngBounds.Builder();
            for (IGeoPoint geoPoint : geoPoints) {
                newInstance2.include(getLoc(geoPoint));
            }
            LatLngBounds newLatLngBounds = newInstance2.build();
            // A non-zero ratio raises only the north edge by that fraction of the latitude span,
            // since ne(1 + r) - r·sw equals ne + r(ne - sw). For example, south 10, north 20 and
            // ratio 0.5 give a new north of 25.
            if (zoomOffsetRatio != 0) {
                newLatLngBounds = new LatLngBounds(newLatLngBounds.southwest, new LatLng(newLatLngBounds.northeast.latitude * (1 + zoomOffsetRatio) - zoomOffsetRatio * newLatLngBounds.southwest.latitude, newLatLngBounds.northeast.longitude));
            }
            CameraUpdate cameraUpdateChild = CameraUpdateFactory.newLatLngBounds(newLatLngBounds, sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());
            if (sAutoZoom.isNeedAnimate()) {
                aMap.animateCamera(cameraUpdateChild);
            } else {
                aMap.moveCamera(cameraUpdateChild);
            }
        } catch (Exception e) {
            Log.e(TAG, "autoZoom error:" + e.getMessage());
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onClick) {
        this.mOnMapClickListener = onClick;
    }

    @Override
    public void animateCamera(IGeoPoint geoPoint) {
        LatLng latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object otherObject) {
        return false;
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions mapStyleOptions) {
        // Resource ids of 0 or below mean no custom style, and the current style is kept.
        if (mapStyleOptions.getGmapStyleByRawResourceId() <= 0) {
            return;
        }
        aMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                this.getActivity(), mapStyleOptions.getGmapStyleByRawResourceId()));
    }

    @Override
    public void setTrafficEnabled(boolean enable) {
        aMap.setTrafficEnabled(enable);
    }

    /**
     * The created SDK circle is kept on the options for updateCircle and removeCircle.
     */
    @Override
    public void addCircle(SCircleOptions sCircleOptions) {
        sCircleOptions.setCircle(aMap.addCircle(getCircleOptions(sCircleOptions)));
    }

    @Override
    public void removeCircle(SCircleOptions sCircleOptions) {
        if (sCircleOptions.getCircle() != null) {
            ((Circle) sCircleOptions.getCircle()).remove();
        }
    }

    @Override
    public void updateCircle(SCircleOptions sCircleOptions) {
        // Copies every option field onto the live circle; a circle never added is ignored.
        if (sCircleOptions.getCircle() != null) {
            Circle circle = (Circle) sCircleOptions.getCircle();
            circle.setCenter(getLoc(sCircleOptions.getCenter()));
            circle.setVisible(sCircleOptions.isVisible());
            circle.setStrokeColor(sCircleOptions.getStrokeColor());
            circle.setStrokeWidth(sCircleOptions.getStrokeWidth());
            circle.setFillColor(sCircleOptions.getFillColor());
            circle.setZIndex(sCircleOptions.getZIndex());
            circle.setRadius(sCircleOptions.getRadius());
        }
    }


    /**
     * Shared mapping from module circle options to SDK options, used by addCircle.
     */
    CircleOptions getCircleOptions(SCircleOptions sCircleOptions) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(getLoc(sCircleOptions.getCenter()))
                .visible(sCircleOptions.isVisible())
                .strokeColor(sCircleOptions.getStrokeColor())
                .strokeWidth(sCircleOptions.getStrokeWidth())
                .zIndex(sCircleOptions.getZIndex())
                .fillColor(sCircleOptions.getFillColor())
                .radius(sCircleOptions.getRadius());
        return circleOptions;

    }


    //计算两点间直线距离，返回单位为米
    public double PointsDistance(LatLng startPoint, LatLng endPoint) {
        // Great-circle distance by the spherical law of cosines on a sphere with the WGS84
        // equatorial radius in metres. For identical points, rounding can push the acos argument
        // just above 1 and produce NaN, which is turned into 0.
        double earthRadius = 6378137;
        double radLat1 = Math.toRadians(startPoint.latitude);
        double radLat2 = Math.toRadians(endPoint.latitude);
        double lantitudeMap = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(Math.toRadians(endPoint.longitude - startPoint.longitude));
        lantitudeMap = Math.acos(lantitudeMap);
        lantitudeMap = lantitudeMap * earthRadius;
        if (Double.isNaN(lantitudeMap)) {
            lantitudeMap = 0;
        }
        return lantitudeMap;

    }

    /**
     * 根据中心点 长度 宽度 生成更大的框
     *
     * @param latlng   中心点
     * @param diffLong 长度 度
     * @param diffLag  宽度 度
     */
    private List<LatLng> createRectangle(LatLng latlng, double diffLong, double diffLag) {
        // Corners go in order south-west, south-east, north-east, north-west; autoZoom only uses
        // them to build bounds.
        return Arrays.asList(
                new LatLng(latlng.latitude - diffLag, latlng.longitude - diffLong),
                new LatLng(latlng.latitude - diffLag, latlng.longitude + diffLong),
                new LatLng(latlng.latitude + diffLag, latlng.longitude + diffLong),
                new LatLng(latlng.latitude + diffLag, latlng.longitude - diffLong)
        );
    }

    /**
     * Exactly one placement is used: explicit bounds take precedence, otherwise the position with
     * width and height. The z-index is set only when one is given, so the SDK default applies
     * otherwise.
     */
    @Override
    public void addGroundOverlay(SGroundOverlayOptions sGroundOverlayOptions) {
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
        groundOverlayOptions.anchor(sGroundOverlayOptions.getAnchorX(), sGroundOverlayOptions.getAnchorY());
        groundOverlayOptions.transparency(sGroundOverlayOptions.getTransparency());
        if (sGroundOverlayOptions.getzIndex() != null) {
            groundOverlayOptions.zIndex(sGroundOverlayOptions.getzIndex());
        }

        groundOverlayOptions.image(BitmapDescriptorFactory.fromResource(sGroundOverlayOptions.getDrawableResource()));
        if (sGroundOverlayOptions.getsLatLngBounds() != null) {
            GeoPoint northeast = sGroundOverlayOptions.getsLatLngBounds().northeast;
            GeoPoint southwest = sGroundOverlayOptions.getsLatLngBounds().southwest;
            // Corners are passed through a builder, so bounds whose corners are swapped still
            // produce a valid box.
            groundOverlayOptions.positionFromBounds(LatLngBounds.builder().include(getLoc(northeast)).include(getLoc(southwest)).build());
        } else {
            groundOverlayOptions
                    .position(getLoc(sGroundOverlayOptions.getPosition()),
                            sGroundOverlayOptions.getWidth(), sGroundOverlayOptions.getHeight());
        }
        sGroundOverlayOptions.setGroundOverlay(aMap.addGroundOverlay(groundOverlayOptions));
    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions sGroundOverlayOptions) {
        if (sGroundOverlayOptions.getGroundOverlay() != null) {
            ((GroundOverlay) sGroundOverlayOptions.getGroundOverlay()).remove();
        }
    }
}
