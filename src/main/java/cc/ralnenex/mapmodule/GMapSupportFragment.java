/*
 * Adapts the Google Maps SupportMapFragment to the module's MapBasic interface by translating
 * GeoPoints and the module's S-prefixed option objects into Maps SDK types and back. On every
 * onStart it requests the map asynchronously. Once the map is ready it stores the GoogleMap in
 * aMap, reports to OnMapChange, and routes click, info-window and camera callbacks to whatever
 * listeners the setters have stored. Methods that add shapes keep the SDK handle inside the option
 * object they were given, and later update and remove calls look for it there. Points passed to
 * drawLine collect in one shared bounds builder, which autoZoom and getRouteLatLngBounds fall back
 * on.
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
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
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

public class GMapSupportFragment extends SupportMapFragment implements MapBasic {
    private final String TAG = "GMapView";
    /**
     * Collects every point passed to either drawLine overload. Nothing in this class resets it, so
     * it covers every line ever drawn, including lines removed later. updateLine does not add to
     * it.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    /**
     * Null until the getMapAsync callback runs, so each method that dereferences it directly needs
     * onMapReady to have been reported first.
     */
    private GoogleMap aMap;
    private InfoWindowAdapter infoWindowAdapter;
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMapScreenShotListener onMapScreenShotListener;
    private OnCameraChangeListener onCameraChangeListener;
    /**
     * One shared instance that updateSCameraPosition overwrites on every camera change, so
     * listeners receive the same object each time.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0,0));
    @Override
    public GeoPoint getCenterTarget() {
        // Always returns null; getCameraPosition gives the current camera target.
        return null;
    }

    /**
     * Copies only latitude and longitude into an SDK LatLng.
     */
    LatLng getLoc(IGeoPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @Override
    public void onStart() {
        // Fragment requires super.onStart to run. A map request follows on each start, so a
        // fragment that is stopped and started again registers a new ready callback each time.
        super.onStart();
        onMapCreate(null, null);
    }

    @Override
    public final void onMapCreate(Bundle savedInstanceState, Context context) {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // aMap is assigned before onMapReady is reported, so that listener can already
                // call camera and drawing methods.
                aMap=googleMap;
                if(mOnMapChange!=null)mOnMapChange.onMapReady();
                // The SDK calls onMapLoaded later than onMapReady, once the map has finished
                // rendering.
                aMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        if(mOnMapChange!=null)mOnMapChange.onMapLoaded();
                    }
                });
                // Event bridges are installed only after aMap exists, because each one is
                // registered on it.
                initEvent();
            }
        });
    }

    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... ips) {
        float paddingRatioInVerticalBottom=sAutoZoom.getPaddingVerticalRatio();
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (IGeoPoint ip : ips)
                builder.include(getLoc(ip));
            // Throws IllegalStateException when no point was included, for example when ips is
            // empty; the catch below handles it.
            LatLngBounds bounds = builder.build();
            if(paddingRatioInVerticalBottom!=0) {
                double bottom = bounds.northeast.latitude;
                double top = bounds.southwest.latitude;
                double tpr=(1+paddingRatioInVerticalBottom);
                // Simplifies to north plus ratio times the latitude span. With south 10, north 20
                // and ratio 0.5 this gives 20 × 1.5 − 0.5 × 10 = 25, which adds half the span
                // above the points. The south edge and longitudes stay unchanged.
                double northeast = bottom * tpr - paddingRatioInVerticalBottom * top;
                LatLng newNortheast = new LatLng(northeast, bounds.northeast.longitude);
                bounds=new LatLngBounds(bounds.southwest,newNortheast);
            }
            // Passing explicit width and height lets newLatLngBounds work before the map view has
            // been laid out.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                    bounds, sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());
            if (sAutoZoom.isNeedAnimate())
                aMap.animateCamera(cameraUpdate);
            else
                aMap.moveCamera(cameraUpdate);
        } catch (Exception ex) {
            Log.e(TAG, "autoZoom error:" + ex.getMessage());
        }
    }

    /**
     * Each bridge reads its listener field when the event fires, so setters called after the map
     * is ready still take effect. Each marker event wraps the SDK marker in a fresh SMarkerOptions
     * holding its title, snippet, handle and position.
     */
    void initEvent() {
        aMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if(mOnMapClickListener!=null){
                    mOnMapClickListener.onClick(new GeoPoint(latLng.latitude,latLng.longitude));
                }
            }
        });
        aMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    SMarkerOptions sm = new SMarkerOptions();
                    sm.setTitle(marker.getTitle());
                    sm.setSnippet(marker.getSnippet());
                    sm.setMarker(marker);
                    if (marker.getPosition() != null)
                        sm.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    // The listener's return value decides whether the SDK's default marker-click
                    // behaviour runs.
                    return markerClickListener.onMarkerClick(sm);
                } else return false;
            }
        });
        aMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    SMarkerOptions sm = new SMarkerOptions();
                    sm.setTitle(marker.getTitle());
                    sm.setSnippet(marker.getSnippet());
                    sm.setMarker(marker);
                    if (marker.getPosition() != null)
                        sm.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    infoWindowClickListener.onInfoWindowClick(sm);
                }
            }
        });
        aMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    SMarkerOptions sm = new SMarkerOptions();
                    sm.setSnippet(marker.getSnippet());
                    sm.setTitle(marker.getTitle());
                    sm.setMarker(marker);
                    if (marker.getPosition() != null)
                        sm.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    return infoWindowAdapter.getInfoWindow(sm);
                } else return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        aMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(onCameraChangeListener!=null){
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }
        });
    }
    /**
     * Overwrites the shared mapCameraPosition in place and returns it. A caller that keeps the
     * result across events sees it change, so it must copy the values to hold onto them.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cp){
        mapCameraPosition.getLoc().setLatitude(cp.target.latitude);
        mapCameraPosition.getLoc().setLongitude(cp.target.longitude);
        mapCameraPosition.setZoom(cp.zoom);
        mapCameraPosition.setBearing(cp.bearing);
        return mapCameraPosition;
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener=onCameraChangeListener;
    }

    @Override
    public void onMapDestroy() {
        // Map objects are cleared while aMap is still usable, before the fragment's own destroy
        // runs.
        if(aMap!=null)aMap.clear();
        onDestroy();
    }

    @Override
    public void onMapPause() {
        // These lifecycle wrappers forward to the fragment's callbacks, so a host can drive the
        // embedded map view directly.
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
    private OnMapChange mOnMapChange;
    @Override
    public void setOnMapChange(OnMapChange onMapChange) {
        this.mOnMapChange=onMapChange;
    }

    @Override
    public void setMapBasicType(int type) {
        // 2 selects satellite imagery, anything else the normal map
        if (type != 2) {
            aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else {
            aMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    @Override
    public void showInfoWindow(SMarkerOptions marker) {
        // The handle is stored by addMarker; null means the marker was never added, and the call
        // then does nothing.
        Marker myMarker = (Marker) marker.getMarker();
        if (myMarker != null)
            myMarker.showInfoWindow();
    }

    @Override
    public void hideInfoWindow(SMarkerOptions marker) {
        Marker myMarker = (Marker) marker.getMarker();
        if (myMarker != null)
            myMarker.hideInfoWindow();
    }

    /**
     * Builds SDK options from the module marker and records in iconHashCode which icon was
     * applied, so updateMarker can skip rebuilding an unchanged icon.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions m) {
        MarkerOptions mo = new MarkerOptions().visible(m.isVisible()).position(getLoc(m.getPosition())).rotation(m.getRotateAngle()).anchor(m.getAnchorX(), m.getAnchorY()).title(m.getTitle()).visible(m.isVisible()).snippet(m.getSnippet());
        // A positive resource id takes priority over a bitmap, and the default pin is used when
        // neither is set.
        if (m.getIcon_resource() > 0) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), m.getIcon_resource())));
            // The resource id itself serves as the marker's code, while a bitmap is identified by
            // its hashCode and the default pin by 0.
            m.setIconHashCode(m.getIcon_resource());
        } else if (m.getBm() != null) {
            mo.icon(BitmapDescriptorFactory.fromBitmap(m.getBm()));
            m.setIconHashCode(m.getBm().hashCode());
        } else {
            mo.icon(BitmapDescriptorFactory.defaultMarker());
            m.setIconHashCode(0);
        }
        return mo;
    }

    @Override
    public void addMarker(SMarkerOptions marker) {
        // The SDK marker is stored back into the options, and later show, hide, update and remove
        // calls depend on it.
        marker.setMarker(aMap.addMarker(getMarkerOptions(marker)));
    }

    void drawPolyline(SPolyline sp, List<LatLng> llngs) {
        Polyline polyline = aMap.addPolyline(new PolylineOptions().
                addAll(llngs).geodesic(sp.isGeodesic()).
                color(sp.getColor()).width(sp.getWidth()).zIndex(sp.getzIndex()));
        // The new handle replaces any previous one in sp, so callers of drawPolyline must remove
        // the old polyline themselves if it should disappear.
        sp.setPolyline(polyline);
    }

    @Override
    public void drawLine(SPolyline polyline, IGeoPoint... points) {
        List<LatLng> llgns = new ArrayList<>();
        for (IGeoPoint ip : points) {
            LatLng llng = getLoc(ip);
            lanlngbounds.include(llng);
            llgns.add(llng);
        }
        drawline(polyline,llgns);
    }

    /**
     * An empty list does nothing. Without an existing handle a new polyline is drawn; otherwise
     * the new points are appended to the old ones.
     */
    void drawline(SPolyline polyline,List<LatLng> llgns){
        if (llgns.size() > 0) {
            if (polyline.getPolyline() == null)
                drawPolyline(polyline, llgns);
            else {
                Polyline oldl=((Polyline) polyline.getPolyline());
                List<LatLng> ll=oldl.getPoints();
                ll.addAll(llgns);
                // The rebuilt line is stored in the SPolyline before the old one is removed, so
                // the option object never refers to a removed polyline.
                drawPolyline(polyline, ll);
                oldl.remove();
            }
        }
    }

    @Override
    public void updateLine(SPolyline polyline, Iterable routes) {
        List<LatLng> llgns = new ArrayList<>();
        for (IGeoPoint ip : (Iterable<IGeoPoint>) routes) {
            LatLng latLng = getLoc(ip);
            llgns.add(latLng);
        }
        if(polyline.getPolyline()!=null)((Polyline)polyline.getPolyline()).remove();
        // Clearing the handle means an empty route leaves no polyline and no stale reference, and
        // a later drawLine starts a new line.
        polyline.setPolyline(null);
        if (llgns.size() > 0) {
            drawPolyline(polyline, llgns);
        }
    }

    @Override
    public void drawLine(SPolyline polyline, Iterable points) {
        List<LatLng> llgns = new ArrayList<>();
        for (IGeoPoint ip : (Iterable<IGeoPoint>) points) {
            LatLng llng = getLoc(ip);
            lanlngbounds.include(llng);
            llgns.add(llng);
        }
        drawline(polyline,llgns);
    }

    @Override
    public GeoPoint getCameraPosition() {
        CameraPosition cp=aMap.getCameraPosition();
        return new GeoPoint(cp.target.latitude,cp.target.longitude);
    }

    @Override
    public void animateCamera(SCameraPosition cp) {
        aMap.animateCamera(getCameraUpdate(cp));
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions sOption) {
        // A non-positive raw resource id is treated as no style, and the current style is kept.
        if(sOption.getGmapStyleByRawResourceId()<=0)return;
        aMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(),sOption.getGmapStyleByRawResourceId()));
    }

    /**
     * Any field left null in cp falls back to the current camera: a null location keeps the
     * current target, and a null zoom keeps the current zoom. Bearing is always taken from cp and
     * tilt is always reset to 0.
     */
    CameraUpdate getCameraUpdate(SCameraPosition cp){
        CameraPosition.Builder b = new CameraPosition.Builder().target(cp.getLoc() != null ? getLoc(cp.getLoc()) : aMap.getCameraPosition().target)
                .bearing(cp.getBearing()).tilt(0);
        Float resZoom;
        if (cp.getZoom() != null) {
            resZoom = cp.getZoom();
        } else if (aMap.getCameraPosition() != null) {
            resZoom = aMap.getCameraPosition().zoom;
        } else {
            resZoom = null;
        }
        if (resZoom != null)
            b.zoom(resZoom);
        if (cp.getLoc() != null)
            b.target(getLoc(cp.getLoc()));
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(b.build());
        return  cu;
    }
    @Override
    public void moveCamera(SCameraPosition cp) {
        aMap.moveCamera(getCameraUpdate(cp));
    }

    @Override
    public void animateCamera(float latitude, float longitude) {
        LatLng lng = new LatLng(latitude, longitude);
        aMap.animateCamera(CameraUpdateFactory.newLatLng(lng));
    }

    @Override
    public void animateCamera(IGeoPoint position) {
        LatLng lng = new LatLng(position.getLatitude(), position.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLng(lng));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    @Override
    public void moveCamera(IGeoPoint position) {
        LatLng lng = new LatLng(position.getLatitude(), position.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLng(lng));
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        aMap.getUiSettings().setZoomControlsEnabled(enabled);
    }

    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {
        LatLngBounds.Builder builder;
        if (sAutoZoom.getGeoPoints() != null && sAutoZoom.getGeoPoints().size() > 0) {
            builder = new LatLngBounds.Builder();
            for (IGeoPoint ip : sAutoZoom.getGeoPoints()) {
                builder.include(getLoc(ip));
            }
        } else
            builder = lanlngbounds;
        LatLngBounds bounds;
        try {
            // An empty builder throws IllegalStateException here, which becomes the null case
            // below: the error is logged and the camera stays put.
            bounds = builder.build();
        } catch (IllegalStateException e) {
            bounds = null;
        }
        if (bounds == null) {
            Log.e(TAG, "autoZoom: ",new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng north_east = bounds.northeast;
        LatLng south_west = bounds.southwest;
        // A box whose diagonal is under 200 metres, for example a single point, is replaced by a
        // square ±0.0007 degrees around its centre. That keeps the zoom from going extremely
        // close.
        if (PointsDistance(bounds.northeast, bounds.southwest) < 200) {
            LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            List<LatLng> rectangle = createRectangle(center, 0.0007, 0.0007);
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng ll : rectangle) {
                b.include(ll);
            }
            LatLngBounds lb = b.build();
            north_east = lb.northeast;
            south_west = lb.southwest;
        }
        // Ground width along the south edge divided by ground height along the west edge, in
        // metres. This makes it a shape ratio, unlike the raw degree spans, which depend on
        // latitude.
        double mapratio = PointsDistance(south_west, new LatLng(south_west.latitude, north_east.longitude)) * 1.0 / PointsDistance(south_west, new LatLng(north_east.latitude, south_west.longitude));
        double arearatio = sAutoZoom.getWidth() * 1.0f / sAutoZoom.getHeight();
        // stretch the bounds so their aspect ratio matches the target area
        LatLng new_ne;
        LatLng new_sw;
        // When the box is wider than the view, the latitude span grows; otherwise the longitude
        // span grows. Half of the growth goes to each side. Example: latitude span 0.01, mapratio
        // 2 and a square view give new_v 0.02, so each edge moves out by 0.005.
        if (mapratio > arearatio * 1.0) {
            double new_v = (north_east.latitude - south_west.latitude) * mapratio / arearatio;
            new_ne = new LatLng(north_east.latitude + (new_v - (north_east.latitude - south_west.latitude)) / 2, north_east.longitude);
            new_sw = new LatLng(south_west.latitude - (new_v - (north_east.latitude - south_west.latitude)) / 2, south_west.longitude);
        } else {
            double new_v = (north_east.longitude - south_west.longitude) * arearatio / mapratio;
            new_ne = new LatLng(north_east.latitude, north_east.longitude + (new_v - (north_east.longitude - south_west.longitude)) / 2);
            new_sw = new LatLng(south_west.latitude, south_west.longitude - (new_v - (north_east.longitude - south_west.longitude)) / 2);
        }
        north_east = new_ne;
        south_west = new_sw;
        // Degrees of latitude per screen pixel. A span of 0.02 over a height of 1000 gives
        // 0.00002.
        double verticalStep = (north_east.latitude - south_west.latitude) / sAutoZoom.getHeight();
        north_east = new LatLng(north_east.latitude, north_east.longitude);
        south_west = new LatLng(south_west.latitude, south_west.longitude);
        // Both corners move south by getMoveDistanceY pixels' worth of latitude. With the example
        // step and a move of 100, that is 0.002 degrees. Longitudes are unchanged.
        LatLng nnne = new LatLng(north_east.latitude - sAutoZoom.getMoveDistanceY() * verticalStep, north_east.longitude);
        LatLng nsws = new LatLng(south_west.latitude - sAutoZoom.getMoveDistanceY() * verticalStep, south_west.longitude);
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        b.include(nnne);
        b.include(nsws);
        LatLngBounds nb = b.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                nb, sAutoZoom.getWidth(), sAutoZoom.getHeight(),sAutoZoom.getPadding());
        if (sAutoZoom.isNeedAnimate())
            aMap.animateCamera(cameraUpdate);
        else
            aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void setMarkerPosition(SMarkerOptions sMarkerOptions, IGeoPoint position) {
        if (sMarkerOptions.getMarker() != null) {
            sMarkerOptions.setPosition(position);
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setRotation(sMarkerOptions.getRotateAngle());
            marker.setPosition(getLoc(position));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
        }
    }

    @Override
    public void updateMarker(SMarkerOptions sm) {
        if (sm.getMarker() == null)
            return;
        Marker marker = (Marker) sm.getMarker();
        marker.setVisible(sm.isVisible());
        marker.setRotation(sm.getRotateAngle());
        marker.setPosition(getLoc(sm.getPosition()));
        marker.setTitle(sm.getTitle());
        marker.setSnippet(sm.getSnippet());

        if (sm.getIcon_resource() > 0) {
            // The icon is decoded again only when the recorded code differs. For example, calling
            // this twice with the same resource id decodes it once.
            if (sm.getIconHashCode() != sm.getIcon_resource()) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), sm.getIcon_resource())));
                sm.setIconHashCode(sm.getIcon_resource());
            }
        } else if (sm.getBm() != null) {
            if (sm.getIconHashCode() != sm.getBm().hashCode()) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(sm.getBm()));
                sm.setIconHashCode(sm.getBm().hashCode());
            }
        } else {
            if (sm.getIconHashCode() != 0) {
                marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                sm.setIconHashCode(0);
            }
        }
    }


    @Override
    public void setOnMapClickListener(OnMapClickListener l) {
        mOnMapClickListener=l;
    }
    private OnMapClickListener mOnMapClickListener;
    @Override
    public void removePolyLine(SPolyline polyline) {
        if(polyline!=null){
            Object ll=polyline.getPolyline();
            if(ll!=null){
                ((Polyline)ll).remove();
                polyline.setPolyline(null);
            }
        }
    }

    @Override
    public void removeMarker(SMarkerOptions... marker) {
        for (SMarkerOptions sm : marker) {
            if(sm!=null){
                if(sm.getMarker()!=null){
                    Marker m=(Marker)sm.getMarker();
                    if(m!=null)m.remove();
                }
            }
        }
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        aMap.getUiSettings().setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        aMap.getUiSettings().setAllGesturesEnabled(enabled);

    }

    @Override
    public void clear() {
    }

    @Override
    public void zoom(boolean dir) {
        // true zooms in one level and false zooms out one level, both animated.
        aMap.animateCamera(dir?CameraUpdateFactory.zoomIn():CameraUpdateFactory.zoomOut());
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
     * Great-circle distance in metres by the spherical law of cosines, with the Earth radius taken
     * as 6378137 m.
     */
    public double PointsDistance(LatLng lat1, LatLng lat2) {
        double radLat1 = Math.toRadians(lat1.latitude);
        double radLat2 = Math.toRadians(lat2.latitude);
        double radLon1 = Math.toRadians(lat1.longitude);
        double radLon2 = Math.toRadians(lat2.longitude);
        double temp = Math.sin(radLat1) * Math.sin(radLat2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLon2 - radLon1);
        double distance = 6378137 * Math.acos(temp);
        // For identical or nearly identical points, rounding can push temp just past 1, so acos
        // returns NaN; such a result is reported as 0.
        if (Double.isNaN(distance))
            distance = 0;
        return distance;
    }

    /**
     * Returns the four corners of an axis-aligned box in degrees, ordered south-west, south-east,
     * north-east, north-west.
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        return Arrays.asList(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth),
                new LatLng(center.latitude - halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude + halfWidth),
                new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
    }

    @Override
    public void addPolygon(SPolygonOptions polygon) {
        List<LatLng> latlngs = new ArrayList<>();
        for (IGeoPoint ip : polygon.getPoints()) {
            LatLng ll = new LatLng(ip.getLatitude(), ip.getLongitude());
            latlngs.add(ll);
        }
        Polygon myPolygon = aMap.addPolygon(new PolygonOptions().
                addAll(latlngs).zIndex(polygon.getzIndex()).fillColor(polygon.getFillColor()).strokeColor(polygon.getStrokeColor()).strokeWidth(polygon.getStrokeWidth()));
        polygon.setPolygon(myPolygon);
    }

    @Override
    public void removePolygon(SPolygonOptions polygon) {
        if (polygon.getPolygon() != null)
            ((Polygon) polygon.getPolygon()).remove();
    }

    GeoPoint getLoc(LatLng p) {
        return new GeoPoint(p.latitude, p.longitude);
    }

    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        VisibleRegion vr = aMap.getProjection().getVisibleRegion();
        GeoPoint nearLeft = getLoc(vr.nearLeft);
        GeoPoint nearRight = getLoc(vr.nearRight);
        GeoPoint farLeft = getLoc(vr.farLeft);
        GeoPoint farRight = getLoc(vr.farRight);
        SLatLngBounds llb = new SLatLngBounds(getLoc(vr.latLngBounds.southwest), getLoc(vr.latLngBounds.northeast));
        return new SVisibleRegion(nearLeft,nearRight,farLeft,farRight,llb);
    }


    @Override
    public Point toScreenLocation(IGeoPoint position) {
        return aMap.getProjection().toScreenLocation(getLoc(position));
    }

    @Override
    public GeoPoint fromScreenLocation(Point screenPoint) {
        return getLoc(aMap.getProjection().fromScreenLocation(screenPoint));
    }

    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        // This returns null if nothing has been drawn through drawLine yet.
        LatLngBounds llb;
        try {
            llb = lanlngbounds.build();
        } catch (IllegalStateException e) {
            return null;
        }
        LatLng sw = llb.southwest;
        LatLng ne = llb.northeast;
        // Only the bounds are filled; the four corner points are null because route points have no
        // screen corners.
        return new SVisibleRegion(null, null, null, null, new SLatLngBounds(getLoc(sw), getLoc(ne)));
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
    public void setMarkerToTop(SMarkerOptions sm) {

    }

    @Override
    public void addCircle(SCircleOptions sCircleOptions) {
        Circle circle= aMap.addCircle(getCircleOptions(sCircleOptions));
        sCircleOptions.setCircle(circle);
    }

    @Override
    public void removeCircle(SCircleOptions sCircleOptions) {
        if(sCircleOptions.getCircle()!=null){
            Circle circle=(Circle)sCircleOptions.getCircle();
            circle.remove();
        }

    }

    @Override
    public void updateCircle(SCircleOptions sCircleOptions) {
        if(sCircleOptions.getCircle()!=null){
            Circle circle=(Circle)sCircleOptions.getCircle();
            circle.setCenter(getLoc(sCircleOptions.getCenter()));
            circle.setVisible(sCircleOptions.isVisible());
            circle.setStrokeColor(sCircleOptions.getStrokeColor());
            circle.setStrokeWidth(sCircleOptions.getStrokeWidth());
            circle.setFillColor(sCircleOptions.getFillColor());
            circle.setZIndex(sCircleOptions.getZIndex());
            circle.setRadius(sCircleOptions.getRadius());
        }
    }

    @Override
    public void showMyLocation() {
    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object o) {
        return false;
    }
    CircleOptions getCircleOptions(SCircleOptions rItem){
        CircleOptions circleOptions=new CircleOptions();
        circleOptions.center(getLoc(rItem.getCenter()))
                .visible(rItem.isVisible())
                .strokeColor(rItem.getStrokeColor())
                .strokeWidth(rItem.getStrokeWidth())
                .zIndex(rItem.getZIndex())
                .fillColor(rItem.getFillColor())
                .radius(rItem.getRadius());
        return circleOptions;
    }

    @Override
    public void addGroundOverlay(SGroundOverlayOptions options) {
        GroundOverlayOptions gvo=new GroundOverlayOptions();
        gvo.anchor(options.getAnchorX(),options.getAnchorY());
        gvo.transparency(options.getTransparency());

        // A null zIndex leaves the SDK's default in place.
        if(options.getzIndex()!=null)gvo.zIndex(options.getzIndex());
        gvo.image(BitmapDescriptorFactory.fromResource(options.getDrawableResource()));
        // When bounds are given they take precedence, and position, width and height are then not
        // used. Building the bounds from the two corners gives the same box whichever order they
        // are included in.
        if(options.getsLatLngBounds()!=null){
            GeoPoint ne=options.getsLatLngBounds().northeast;
            GeoPoint sw=options.getsLatLngBounds().southwest;
            gvo.positionFromBounds(LatLngBounds.builder().include(getLoc(ne)).include(getLoc(sw)).build());
        }else {
            gvo.position(getLoc(options.getPosition()), options.getWidth(), options.getHeight());
        }
        GroundOverlay go= aMap.addGroundOverlay(gvo);
        options.setGroundOverlay(go);
    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions options) {
        if(options.getGroundOverlay()!=null){
            GroundOverlay go=(GroundOverlay)options.getGroundOverlay();
            go.remove();
        }
    }
}
