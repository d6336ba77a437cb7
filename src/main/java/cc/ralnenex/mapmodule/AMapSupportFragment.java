/*
 * Adapts the AMap SDK's SupportMapFragment to the MapBasic interface. Calls take the module's own
 * holder types (SMarkerOptions, SPolyline, SCircleOptions and the like), build AMap option objects
 * from them, and store the returned native object back in the holder, so later update and remove
 * calls can cast it and act on it. onStart runs onMapCreate, which caches the AMap instance and
 * installs native listeners that convert LatLng and Marker values into GeoPoint and SMarkerOptions
 * before forwarding them. Most methods dereference aMap, so they need onStart to have run first.
 * The drawLine overloads feed a shared bounds builder that autoZoom and getRouteLatLngBounds read
 * later.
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
import com.amap.api.maps.SupportMapFragment;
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

public class AMapSupportFragment extends SupportMapFragment implements MapBasic {
    private final String TAG = "AMapView";
    /**
     * Native map, assigned only inside onMapCreate once getMap() returns non-null; methods that
     * call aMap directly throw NullPointerException before that.
     */
    private com.amap.api.maps.AMap aMap;
    /**
     * The listener fields below may be null at any time; each native callback installed in
     * onMapCreate reads its field when the event fires, so a listener can be set before or after
     * the map is created.
     */
    private OnMapClickListener mOnMapClickListener;
    private OnMapChange mOnMapChange;
    private InfoWindowAdapter infoWindowAdapter;
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnCameraChangeListener onCameraChangeListener;
    /**
     * Grows with every point passed to either drawLine overload and is not reset anywhere in this
     * class, so its extent covers all lines drawn since the fragment was created; updateLine does
     * not add to it.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    /**
     * One instance shared by every camera callback; updateSCameraPosition overwrites it in place,
     * so a listener that keeps the reference will see its values change on the next camera event.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0, 0));

    /**
     * Sets an empty arguments Bundle on the new fragment.
     */
    public static AMapSupportFragment newInstance() {
        Bundle args = new Bundle();
        AMapSupportFragment fragment = new AMapSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts through the three-argument LatLng constructor with false, while
     * moveCamera(IGeoPoint) and the animateCamera overloads build LatLng with the two-argument
     * form.
     */
    LatLng getLoc(IGeoPoint geoPoint) {
        return new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude(), false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the native listeners are installed again each time; the map
        // itself is fetched only while aMap is still null.
        onMapCreate(null,getActivity());
    }

    @Override
    public final void onMapCreate(Bundle bundle, Context context) {
        // onMapReady fires only on the call that first obtains a non-null map, so an OnMapChange
        // set after that call never receives it.
        if (aMap == null) {
            aMap = getMap();
            if (aMap != null && mOnMapChange != null)
                mOnMapChange.onMapReady();
        }
        // Listener registration goes through getMap() rather than aMap and happens on every call,
        // replacing the listeners set on the previous start.
        getMap().setOnMapLoadedListener(new com.amap.api.maps.AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (mOnMapChange != null)
                    mOnMapChange.onMapLoaded();
            }
        });
        getMap().setOnMapClickListener(new com.amap.api.maps.AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng l) {
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.onClick(new GeoPoint(l.latitude, l.longitude));
                }
            }
        });

        getMap().setOnMapTouchListener(new com.amap.api.maps.AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent e) {
                if (onMapTouchListener != null) {
                    onMapTouchListener.onTouch(e);
                }
            }
        });
        // Builds a fresh SMarkerOptions that carries the native Marker, title, snippet and, when
        // one exists, the position. Without a module listener it returns false, which tells the
        // SDK that the click was not consumed.
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    return markerClickListener.onMarkerClick(sMarkerOptions);
                }
                return false;
            }
        });
        // Wraps the marker in the same way as the click handler and forwards it; nothing is
        // returned to the SDK here.
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setMarker(marker);
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    infoWindowClickListener.onInfoWindowClick(sMarkerOptions);
                }
            }
        });
        // Only getInfoWindow is delegated, with a wrapped SMarkerOptions; getInfoContents always
        // returns null, so a module adapter can supply content through getInfoWindow alone.
        getMap().setInfoWindowAdapter(new com.amap.api.maps.AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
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
        // Both the in-progress and the finished callbacks refresh the shared mapCameraPosition
        // from the native position before passing it on.
        getMap().setOnCameraChangeListener(new com.amap.api.maps.AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null)
                    onCameraChangeListener.onCameraChangeFinish(updateSCameraPosition(cameraPosition));
            }
        });
    }

    /**
     * Copies target latitude and longitude into the existing location object, then zoom and
     * bearing; tilt is not carried over. The same object is returned each time.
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
     * Icons are chosen in this order: a positive resource id, then a bitmap, then the SDK default
     * marker. iconHashCode records which one was used: the resource id itself, the bitmap's
     * hashCode, or 0. For example, resource id 5 stores 5, and a later updateMarker with resource
     * 5 sees 5 == 5 and skips decoding the resource again.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions sMarkerOptions) {
        MarkerOptions mo =
                new MarkerOptions().visible(sMarkerOptions.isVisible())
                        .position(getLoc(sMarkerOptions.getPosition()))
                        .anchor(sMarkerOptions.getAnchorX(), sMarkerOptions.getAnchorY())
                        .title(sMarkerOptions.getTitle())
                        .visible(sMarkerOptions.isVisible())
                        .snippet(sMarkerOptions.getSnippet());
        // A zero or negative id counts as no resource, so it falls through to the bitmap check.
        if (sMarkerOptions.getIcon_resource() > 0) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource())));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
        } else if (sMarkerOptions.getBm() != null) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
        } else {
            mo.icon(BitmapDescriptorFactory.defaultMarker());
            sMarkerOptions.setIconHashCode(0);
        }

        return mo;
    }

    @Override
    public void showInfoWindow(SMarkerOptions sMarkerOptions) {
        // The handle is whatever addMarker stored; a holder that was never added has no marker,
        // and the call does nothing.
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

    @Override
    public void setMapBasicType(int mapBasicType) {
        // Module codes 0, 3, 4 and 6 all become AMap type 4, 2 stays 2, and 5 becomes 3; any other
        // value, including 1 and negative numbers, becomes 1.
        switch (mapBasicType) {
            case 0:
            case 3:
            case 4:
            case 6:
                aMap.setMapType(4);
                break;
            case 2:
                aMap.setMapType(2);
                break;
            case 5:
                aMap.setMapType(3);
                break;
            default:
                aMap.setMapType(1);
                break;
        }
    }

    @Override
    public void addMarker(SMarkerOptions sMarkerOptions) {
        // getMarkerOptions sets no rotation, so the angle is applied to the marker after it is
        // created. Calling this twice on the same holder adds a second marker and replaces the
        // stored handle.
        Marker marker = aMap.addMarker(getMarkerOptions(sMarkerOptions));
        marker.setRotateAngle(sMarkerOptions.getRotateAngle());
        sMarkerOptions.setMarker(marker);
    }

    /**
     * Always adds a new native polyline and stores it in the holder; removing any previous one is
     * left to the callers.
     */
    void drawPolyline(SPolyline sPolyline, List<LatLng> options) {
        PolylineOptions polylineOptions = new PolylineOptions().zIndex(sPolyline.getzIndex()).width(sPolyline.getWidth()).addAll(options).geodesic(sPolyline.isGeodesic());

        // A texture takes priority, and then the color, gradient and dotted settings are not
        // applied. A color-values array comes next and enables gradient and dotted settings.
        // Otherwise a single color is used.
        if (sPolyline.getCustomTextureResource() != 0) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(sPolyline.getCustomTextureResource()));
        } else if (sPolyline.getColorValues() != null) {
            polylineOptions.useGradient(sPolyline.isUseGradient());
            polylineOptions.colorValues(sPolyline.getColorValues());
            polylineOptions.setDottedLine(sPolyline.isDottedLine());
        } else {
            polylineOptions.color(sPolyline.getColor()).setDottedLine(sPolyline.isDottedLine());
        }

        Polyline polyline = aMap.addPolyline(polylineOptions);

        sPolyline.setPolyline(polyline);
    }

    @Override
    public void clear() {

    }

    @Override
    public void drawLine(SPolyline sPolyline, IGeoPoint... args) {
        // Each point is included in the shared bounds before drawing. Empty varargs add nothing
        // and draw nothing.
        List<LatLng> options = new ArrayList<>();
        for (IGeoPoint item : args) {
            LatLng latLng = getLoc(item);
            lanlngbounds.include(latLng);
            options.add(latLng);
        }
        drawline(sPolyline, options);
    }

    /**
     * Appends to the line rather than replacing it. For example, a holder already drawn with 3
     * points plus 2 new points gets a new 5-point polyline, and the old one is removed after the
     * new one is added. An empty list leaves everything unchanged.
     */
    void drawline(SPolyline sPolyline, List<LatLng> options) {
        if (options.size() > 0) {
            if (sPolyline.getPolyline() == null) {
                drawPolyline(sPolyline, options);
            } else {
                Polyline polyline = (Polyline) sPolyline.getPolyline();
                List<LatLng> pl = polyline.getPoints();
                pl.addAll(options);
                drawPolyline(sPolyline, pl);
                polyline.remove();
            }
        }
    }

    @Override
    public void drawLine(SPolyline sPolyline, Iterable it) {
        List<LatLng> options = new ArrayList<>();
        // The raw Iterable is cast element by element, so any element that is not an IGeoPoint
        // throws ClassCastException during the loop.
        for (IGeoPoint item : (Iterable<IGeoPoint>) it) {
            LatLng latLng = getLoc(item);
            lanlngbounds.include(latLng);
            options.add(latLng);
        }
        drawline(sPolyline, options);
    }

    /**
     * Unlike drawLine, this replaces the whole line with exactly the given points and does not
     * touch the shared route bounds.
     */
    @Override
    public void updateLine(SPolyline sPolyline, Iterable it) {
        List<LatLng> options = new ArrayList<>();
        for (IGeoPoint item : (Iterable<IGeoPoint>) it) {
            options.add(getLoc(item));
        }
        // The handle is cleared before any redraw, so an empty iterable leaves the holder with no
        // polyline and a later drawLine starts a new one.
        if (sPolyline.getPolyline() != null) {
            ((Polyline) sPolyline.getPolyline()).remove();
            sPolyline.setPolyline(null);
        }
        if (options.size() > 0)
            drawPolyline(sPolyline, options);
    }

    @Override
    public void animateCamera(SCameraPosition sCameraPosition) {
        aMap.animateCamera(getCameraUpdate(sCameraPosition));
    }

    /**
     * Tilt is always reset to 0. Zoom comes from the request if set, otherwise from the current
     * camera, otherwise it is left to the builder. A null location leaves the target unset.
     */
    CameraUpdate getCameraUpdate(SCameraPosition sCameraPosition) {
        Float zoom = null;
        CameraPosition.Builder cb = new CameraPosition.Builder().bearing(sCameraPosition.getBearing()).tilt(0);
        if (sCameraPosition.getZoom() != null) {
            zoom = sCameraPosition.getZoom();
        } else {
            // Falling back to the current zoom means a request that sets only a location keeps the
            // zoom the user already has.
            if (aMap.getCameraPosition() != null)
                zoom = aMap.getCameraPosition().zoom;
        }
        if (zoom != null)
            cb.zoom(zoom);
        if (sCameraPosition.getLoc() != null)
            cb.target(getLoc(sCameraPosition.getLoc()));
        return CameraUpdateFactory.newCameraPosition(cb.build());
    }

    @Override
    public void moveCamera(SCameraPosition sCameraPosition) {
        aMap.moveCamera(getCameraUpdate(sCameraPosition));
    }

    @Override
    public void animateCamera(float lat, float lng) {
        // changeLatLng moves only the center. The float arguments carry less precision than the
        // double coordinates used elsewhere.
        LatLng ll = new LatLng(lat, lng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(ll));
    }

    @Override
    public void setZoomControlsEnabled(boolean zoomControlsEnabled) {
        // These UI setters all reach aMap.getUiSettings(), so they need the map to exist.
        aMap.getUiSettings().setZoomControlsEnabled(zoomControlsEnabled);
    }

    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {
        // Explicit points in the request take precedence. When the list is null or empty, the
        // bounds of every line drawn so far are used instead.
        LatLngBounds.Builder builder = lanlngbounds;
        if (sAutoZoom.getGeoPoints() != null && sAutoZoom.getGeoPoints().size() > 0) {
            builder = new LatLngBounds.Builder();
            for (IGeoPoint item : sAutoZoom.getGeoPoints()) {
                builder.include(getLoc(item));
            }
        }
        LatLngBounds objectBounds = builder.build();
        // A null build result is logged as an error with a NullPointerException and skips the
        // camera change.
        if (objectBounds == null) {
            Log.e(TAG, "autoZoom: ", new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng top = objectBounds.northeast;
        LatLng bottom = objectBounds.southwest;

        // PointsDistance returns metres, so a diagonal shorter than 200 m is replaced by a square
        // of ±0.0007 degrees around the bounds' center. A single point at (30, 120) becomes the
        // corners (29.9993, 119.9993) and (30.0007, 120.0007).
        double pd = PointsDistance(objectBounds.northeast, objectBounds.southwest);
        if (pd < 200) {
            final List<LatLng> newLanLngs = createRectangle(new LatLng((objectBounds.northeast.latitude + objectBounds.southwest.latitude) / 2, (objectBounds.northeast.longitude + objectBounds.southwest.longitude) / 2), 0.0007, 0.0007);
            LatLngBounds.Builder builderlan = new LatLngBounds.Builder();
            for (LatLng latLng : newLanLngs) {
                builderlan.include(latLng);
            }
            LatLngBounds latLngBounds = builderlan.build();
            top = latLngBounds.northeast;
            bottom = latLngBounds.southwest;
        }

        // ratio of the bounds' east-west extent to their north-south extent
        double version = PointsDistance(bottom, new LatLng(bottom.latitude, top.longitude)) * 1.0 / PointsDistance(bottom, new LatLng(top.latitude, bottom.longitude));
        // Viewport aspect ratio. For example, a 1080 × 1920 area gives 0.5625. A zero height would
        // make the ratio infinite.
        double sizeRatio = sAutoZoom.getWidth() * 1.0f / sAutoZoom.getHeight();
        LatLng vtop, vbottom;
        if (version == 0 || Double.isInfinite(version)) {
            // A zero extent on one axis cannot be scaled by a ratio, so the bounds are used as they are.
            vtop = top;
            vbottom = bottom;
        } else if (version > 1.0 * sizeRatio) {
            double vheight = (top.latitude - bottom.latitude) * version / sizeRatio;
            vtop = new LatLng(top.latitude + (vheight - (top.latitude - bottom.latitude)) / 2, top.longitude);
            vbottom = new LatLng(bottom.latitude - (vheight - (top.latitude - bottom.latitude)) / 2, bottom.longitude);
        } else {
            // Otherwise the longitude span is widened instead, by sizeRatio / version, and the
            // extra width is split evenly east and west.
            double vwidth = (top.longitude - bottom.longitude) * sizeRatio / version;
            vtop = new LatLng(top.latitude, top.longitude + (vwidth - (top.longitude - bottom.longitude)) / 2);
            vbottom = new LatLng(bottom.latitude, bottom.longitude - (vwidth - (top.longitude - bottom.longitude)) / 2);
        }
        // Degrees of latitude per pixel of viewport height. A 0.02° span over 1000 px gives
        // 0.00002, so a moveDistanceY of 100 shifts both corners 0.002° south.
        double height = (vtop.latitude - vbottom.latitude) / sAutoZoom.getHeight();
        double real_top_x = vtop.longitude;
        double real_bottom_x = vbottom.longitude;
        double width = sAutoZoom.getWidth();
        LatLng newtop = new LatLng(vtop.latitude - (sAutoZoom.getMoveDistanceY()) * height, vtop.longitude);
        LatLng newbottom = new LatLng(vbottom.latitude - (sAutoZoom.getMoveDistanceY()) * height, vbottom.longitude);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        boundsBuilder.include(newtop);
        boundsBuilder.include(newbottom);
        // Fits the shifted bounds into the given pixel size with padding, then animates or jumps
        // depending on the request.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());
        if (sAutoZoom.isNeedAnimate()) {
            aMap.animateCamera(update);
        } else {
            aMap.moveCamera(update);
        }

    }

    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... args) {

    }

    @Override
    public void setMarkerPosition(SMarkerOptions sMarkerOptions, IGeoPoint geoPoint) {
        // Does nothing for a holder that was never added. Otherwise it records the new position in
        // the holder and pushes rotation, position, title and snippet; visibility and icon are
        // left unchanged.
        if (sMarkerOptions.getMarker() != null) {
            sMarkerOptions.setPosition(geoPoint);
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setRotateAngle(sMarkerOptions.getRotateAngle());
            marker.setPosition(getLoc(geoPoint));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
        }
    }

    @Override
    public void updateMarker(SMarkerOptions sMarkerOptions) {
        // Pushes every holder field to the native marker. The icon is rebuilt only when
        // iconHashCode shows that the icon source has changed since it was last applied.
        if (sMarkerOptions.getMarker() != null) {
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setVisible(sMarkerOptions.isVisible());
            marker.setRotateAngle(sMarkerOptions.getRotateAngle());
            marker.setPosition(getLoc(sMarkerOptions.getPosition()));
            marker.setTitle(sMarkerOptions.getTitle());

            marker.setSnippet(sMarkerOptions.getSnippet());

            if (sMarkerOptions.getIcon_resource() > 0) {
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getIcon_resource()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource())));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
                }

            } else if (sMarkerOptions.getBm() != null) {
                // The same Bitmap object yields the same hashCode, so repeated updates with one
                // bitmap do not upload it again.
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
    public void removePolyLine(SPolyline sPolyline) {
        // Clearing the handle makes the next drawLine on this holder start a fresh line instead of
        // appending to the removed one.
        if (sPolyline != null) {
            Polyline polyline = (Polyline) sPolyline.getPolyline();
            if (polyline != null) {
                polyline.remove();
                sPolyline.setPolyline(null);
            }
        }
    }

    @Override
    public void removeMarker(SMarkerOptions... markerOptions) {
        // Null holders and holders that have no native marker are skipped.
        for (SMarkerOptions smarkerOption : markerOptions) {
            if (smarkerOption != null && smarkerOption.getMarker() != null) {
                Marker marker = (Marker) smarkerOption.getMarker();
                if (marker != null)
                    marker.remove();
            }
        }
    }

    @Override
    public void onMapDestroy() {
        // Clears all overlays from the native map before the fragment's own onDestroy runs.
        if (aMap != null)
            aMap.clear();
        onDestroy();
    }

    @Override
    public void onMapPause() {
        // These lifecycle methods forward to the fragment's own callbacks, for hosts that drive
        // the map lifecycle through the MapBasic interface.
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

    @Override
    public void addPolygon(SPolygonOptions sPolygonOptions) {
        // Converts points the same way getLoc does, then applies z-index, fill, stroke color and
        // stroke width, and stores the native polygon.
        List<LatLng> lls = new ArrayList<>();
        for (IGeoPoint geoPoint : sPolygonOptions.getPoints()) {
            lls.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude(), false));
        }
        sPolygonOptions.setPolygon(aMap.addPolygon(new PolygonOptions().addAll(lls).zIndex(sPolygonOptions.getzIndex()).fillColor(sPolygonOptions.getFillColor()).strokeColor(sPolygonOptions.getStrokeColor()).strokeWidth(sPolygonOptions.getStrokeWidth())));
    }


    @Override
    public void removePolygon(SPolygonOptions sPolygonOptions) {
        if (sPolygonOptions.getPolygon() != null) {
            ((Polygon) sPolygonOptions.getPolygon()).remove();
        }
    }


    /**
     * Reverse conversion that builds a module GeoPoint from an SDK LatLng.
     */
    GeoPoint getLoc(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        // Returns the four projected screen corners, where near means the bottom edge of the
        // screen and far means the top edge, together with the axis-aligned box that contains
        // them.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        GeoPoint nearleft = getLoc(visibleRegion.nearLeft);
        GeoPoint nearright = getLoc(visibleRegion.nearRight);
        GeoPoint farleft = getLoc(visibleRegion.farLeft);
        GeoPoint farright = getLoc(visibleRegion.farRight);
        SLatLngBounds sLatLngBounds = new SLatLngBounds(getLoc(visibleRegion.latLngBounds.southwest), getLoc(visibleRegion.latLngBounds.northeast));
        SVisibleRegion sVisibleRegion = new SVisibleRegion(nearleft, nearright, farleft, farright, sLatLngBounds);
        return sVisibleRegion;
    }

    @Override
    public Point toScreenLocation(IGeoPoint geoPoint) {
        return aMap.getProjection().toScreenLocation(getLoc(geoPoint));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        // Reports the extent of all lines drawn so far, with null for every corner. It returns
        // null when no point has been collected.
        LatLngBounds latLngBounds = lanlngbounds.build();
        if (latLngBounds == null)
            return null;
        LatLng southwest = latLngBounds.southwest;
        LatLng northeast = latLngBounds.northeast;
        SLatLngBounds sLatLngBounds = new SLatLngBounds(getLoc(southwest), getLoc(northeast));
        SVisibleRegion sVisibleRegion = new SVisibleRegion(null, null, null, null, sLatLngBounds);
        return sVisibleRegion;
    }

    @Override
    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        aMap.getUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    @Override
    public void setAllGesturesEnabled(boolean gesturesEnabled) {
        aMap.getUiSettings().setAllGesturesEnabled(gesturesEnabled);
    }

    public double PointsDistance(LatLng latLng, LatLng latLng1) {
        // Great-circle distance by the spherical law of cosines with a radius of 6378137 m. For
        // example, 0.001° of latitude gives about 111 m. Rounding can push the acos argument
        // slightly above 1 for equal or very close points, which yields NaN, and that case is
        // returned as 0.
        double distance = (Math.acos(Math.sin(Math.toRadians(latLng.latitude)) * Math.sin(Math.toRadians(latLng1.latitude)) + Math.cos(Math.toRadians(latLng.latitude)) * Math.cos(Math.toRadians(latLng1.latitude)) * Math.cos(Math.toRadians(latLng1.longitude - latLng.longitude)))) * 6378137;
        if (Double.isNaN(distance))
            return 0;
        return distance;
    }

    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        // Corners in order south-west, south-east, north-east, north-west, in a fixed-size list.
        return Arrays.asList(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth), new LatLng(center.latitude - halfHeight, center.longitude + halfWidth), new LatLng(center.latitude + halfHeight, center.longitude + halfWidth), new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    }

    @Override
    public void zoom(boolean zoomIn) {
        // Animates one zoom step in or out from the current level.
        aMap.animateCamera(zoomIn ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());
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
    public void setOnMapScreenShotListener(final OnMapScreenShotListener onMapScreenShotListener) {
        // Each call requests one screenshot at once instead of storing the listener. Only the
        // single-argument callback forwards the bitmap; the two-argument variant does nothing.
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

    @Override
    public void moveCamera(IGeoPoint geoPoint) {
        LatLng ll = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(ll));
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public GeoPoint getCameraPosition() {
        // Returns only the camera target, as a new GeoPoint; zoom and bearing are not included.
        LatLng ll = aMap.getCameraPosition().target;
        return new GeoPoint(ll.latitude, ll.longitude);
    }

    @Override
    public void setMarkerToTop(SMarkerOptions sMarkerOptions) {
        // Does nothing when the holder has no native marker.
        if (sMarkerOptions.getMarker() != null) {
            ((Marker) sMarkerOptions.getMarker()).setToTop();
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener mOnMapClickListener) {
        this.mOnMapClickListener = mOnMapClickListener;
    }

    @Override
    public void animateCamera(IGeoPoint geoPoint) {
        LatLng ll = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(ll));
    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object obj) {


        return false;
    }

    @Override
    public void showMyLocation() {
    }

    @Override
    public void setTrafficEnabled(boolean b) {
        aMap.setTrafficEnabled(b);
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions sMapStyleOptions) {
        // Copies the named asset into files/amapstyle and points the SDK at that copy. A null file
        // name does nothing.
        if (sMapStyleOptions.getAmapStyleByAssetFileName() == null)
            return;
        String assetFileName = sMapStyleOptions.getAmapStyleByAssetFileName();
        // getActivity() must be non-null here, so the fragment has to be attached.
        String appPath = getActivity().getFilesDir().getAbsolutePath() + "/amapstyle";

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File amapStyle = new File(appPath);
            if (!amapStyle.exists())
                amapStyle.mkdir();
            File cacheFile = new File(appPath + "/" + assetFileName);
            // Only when switching to a style that is not yet cached are the plain files in the
            // directory deleted, so at most the current style stays there. Subdirectories are
            // kept.
            if (!cacheFile.exists()) {
                //删除不相关样式文件
                for (File file : amapStyle.listFiles()) {
                    if (file.isFile()) {
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            is = getActivity().getAssets().open(assetFileName);

            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);

            // createNewFile does nothing when the file already exists, and FileOutputStream
            // truncates it, so the asset is copied again on every call.
            cacheFile.createNewFile();
            fos = new FileOutputStream(cacheFile);
            fos.write(buffer);

        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException the method returns before a custom style is set or enabled.
            return;
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after the copy succeeded; the style path must be set before custom styling
        // is switched on.
        aMap.setCustomMapStylePath(appPath + "/" + assetFileName);
        aMap.setMapCustomEnable(true);

    }

    @Override
    public void addCircle(SCircleOptions sCircleOptions) {
        // The native circle is stored in the holder so updateCircle and removeCircle can reach it.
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
        // Does nothing if the circle was never added. Otherwise it pushes every holder field,
        // including visibility, z-index and radius.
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

    CircleOptions getCircleOptions(SCircleOptions sCircleOptions) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(getLoc(sCircleOptions.getCenter())).visible(sCircleOptions.isVisible()).strokeColor(sCircleOptions.getStrokeColor()).strokeWidth(sCircleOptions.getStrokeWidth()).zIndex(sCircleOptions.getZIndex()).fillColor(sCircleOptions.getFillColor()).radius(sCircleOptions.getRadius());
        return circleOptions;

    }

    @Override
    public void addGroundOverlay(SGroundOverlayOptions sGroundOverlayOptions) {
        GroundOverlayOptions options = new GroundOverlayOptions();
        options.anchor(sGroundOverlayOptions.getAnchorX(), sGroundOverlayOptions.getAnchorY());
        options.transparency(sGroundOverlayOptions.getTransparency());
        if (sGroundOverlayOptions.getzIndex() != null)
            options.zIndex(sGroundOverlayOptions.getzIndex());
        options.image(BitmapDescriptorFactory.fromResource(sGroundOverlayOptions.getDrawableResource()));
        if (sGroundOverlayOptions.getsLatLngBounds() != null) {
            GeoPoint northeast = sGroundOverlayOptions.getsLatLngBounds().northeast;
            GeoPoint southwest = sGroundOverlayOptions.getsLatLngBounds().southwest;
            // Builds bounds from the two given corners, so the image is stretched to cover that
            // box.
            options.positionFromBounds(LatLngBounds.builder().include(getLoc(northeast)).include(getLoc(southwest)).build());
        } else {
            options.position(getLoc(sGroundOverlayOptions.getPosition()), sGroundOverlayOptions.getWidth(), sGroundOverlayOptions.getHeight());
        }
        sGroundOverlayOptions.setGroundOverlay(aMap.addGroundOverlay(options));

    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions sGroundOverlayOptions) {
        if (sGroundOverlayOptions.getGroundOverlay() != null)
            ((GroundOverlay) sGroundOverlayOptions.getGroundOverlay()).remove();
    }


    @Override
    public GeoPoint getCenterTarget() {
        return null;
    }
}
