/*
 * Adapts the AMap map SDK to the module's MapBasic interface as a MapFragment: the module's own
 * shape objects (SMarkerOptions, SPolyline, SCameraPosition and others) are turned into AMap
 * options, and the AMap handles that come back are stored in them for later updates and removal.
 * onMapCreate must run first. It obtains the AMap instance that the other methods use, and it
 * registers SDK callbacks that turn AMap events into GeoPoint and SMarkerOptions values for
 * whichever module listener is set when the event fires. Points passed to drawLine are also
 * collected into one shared bounds builder, which autoZoom and getRouteLatLngBounds fall back on.
 * The onMap* lifecycle methods forward to the fragment's own lifecycle calls.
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
import com.amap.api.maps.MapFragment;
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
import java.util.Iterator;
import java.util.List;

public class AMapFragment extends MapFragment implements MapBasic{
    private final String TAG = "AMapView";
    /**
     * Read once inside onMapCreate for onMapReady, so it must be set before that call to receive
     * it; onMapLoaded reads it only when the event fires.
     */
    private OnMapChange mOnMapChange;
    private InfoWindowAdapter infoWindowAdapter;
    private AMap aMap;
    private OnCameraChangeListener onCameraChangeListener;
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private OnMapScreenShotListener onMapScreenShotListener;
    private OnMapClickListener mOnMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    /**
     * Grows with every point passed through either drawLine overload and is never reset here.
     * updateLine does not add to it. It therefore covers every line drawn since creation,
     * including lines removed later.
     */
    private  LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();
    /**
     * One shared instance, overwritten by updateSCameraPosition on every camera event. A listener
     * that keeps the reference will see its values change on later moves; it starts at latitude 0,
     * longitude 0.
     */
    SCameraPosition mapCameraPosition = new SCameraPosition(new GeoPoint(0,0));
    /**
     * The arguments bundle is empty; it is attached so the fragment has one from the start.
     */
    public static AMapFragment newInstance() {
        Bundle args = new Bundle();
        AMapFragment fragment = new AMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Converts a module point into an AMap LatLng for the calls below that hand coordinates to the
     * SDK.
     */
    LatLng getLoc(IGeoPoint geoPoint){
        return new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude(),false);
    }









    @Override
    public void onMapCreate(Bundle savedInstanceState, Context context) {
        // Runs the fragment's own onCreate before getMap is asked for the map.
        onCreate(savedInstanceState);
        // The map is fetched only once. onMapReady fires only when that first fetch returns a
        // non-null map.
        if (aMap == null){
            aMap = getMap();
            if (aMap != null){
                if (mOnMapChange != null){
                    mOnMapChange.onMapReady();
                }
            }
        }
        // Each callback registered below reads its listener field when the event arrives, so the
        // matching setters can be called at any time after this.
        getMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (mOnMapChange != null){
                    mOnMapChange.onMapLoaded();
                }
            }
        });
        getMap().setOnMapClickListener(new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng point) {
                if (mOnMapClickListener != null){
                    mOnMapClickListener.onClick(new GeoPoint(point.latitude,point.longitude));
                }
            }
        });
        getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (onMapTouchListener != null){
                    onMapTouchListener.onTouch(motionEvent);
                }
            }
        });
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null){
                    // Each event builds a fresh SMarkerOptions holding only title, marker handle,
                    // snippet and position. The object originally passed to addMarker is not
                    // returned, so fields such as icon, anchor or rotation are not filled in.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    // The position is copied only when the marker has one; otherwise the
                    // SMarkerOptions keeps whatever default it was constructed with.
                    if (marker.getPosition() != null ){
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude,marker.getPosition().longitude));
                    }

                    infoWindowClickListener.onInfoWindowClick(sMarkerOptions);
                }
            }
        });
        getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // With no adapter set, null is returned as the info window view.
                if (infoWindowAdapter != null){
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null) {
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    }
                    return infoWindowAdapter.getInfoWindow(sMarkerOptions);
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null){
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    if (marker.getPosition() != null ){
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude,marker.getPosition().longitude));
                    }
                    // The listener's boolean goes back to AMap as the result of the marker click.
                    // With no listener set, false is returned.
                    return markerClickListener.onMarkerClick(sMarkerOptions);
                }
                else{
                    return false;
                }

            }
        });

        // Requests a screenshot once, during creation. The one-argument callback forwards the
        // bitmap to the screenshot listener held when the bitmap arrives; the two-argument
        // overload does nothing.
        getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (onMapScreenShotListener != null){
                    onMapScreenShotListener.onMapScreenShotListener(bitmap);
                }
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if(onCameraChangeListener !=null){
                    // Both camera callbacks pass the shared mapCameraPosition after overwriting it
                    // with the new camera state.
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if(onCameraChangeListener !=null){
                    onCameraChangeListener.onCameraChangeFinish(updateSCameraPosition(cameraPosition));
                }
            }
        });
    }
    /**
     * Copies target latitude and longitude, zoom and bearing into the shared object. Tilt is not
     * copied.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cameraPosition){
        mapCameraPosition.getLoc().setLatitude(cameraPosition.target.latitude);
        mapCameraPosition.getLoc().setLongitude(cameraPosition.target.longitude);
        mapCameraPosition.setZoom(cameraPosition.zoom);
        mapCameraPosition.setBearing(cameraPosition.bearing);
        return  mapCameraPosition;
    }

    @Override
    public void setOnMapChange(OnMapChange onMapChange) {
        this.mOnMapChange = onMapChange;
    }


    /**
     * Chooses the icon in priority order: a positive resource id, then a bitmap, then the SDK
     * default marker. It records in iconHashCode which icon was used, so updateMarker can skip
     * reloading an unchanged icon. For example, resource id 42 stores 42, and a later updateMarker
     * that still has 42 does not decode it again.
     */
    MarkerOptions getMarkerOptions(SMarkerOptions sMarkerOptions) {

        MarkerOptions markerOptions = null;
        {
            markerOptions = new MarkerOptions()
                    .visible(sMarkerOptions.isVisible())
                    .position(getLoc(sMarkerOptions.getPosition()))
                    .anchor(sMarkerOptions.getAnchorX(),sMarkerOptions.getAnchorY())
                    .title(sMarkerOptions.getTitle())
                    .visible(sMarkerOptions.isVisible())
                    .snippet(sMarkerOptions.getSnippet());
            // A positive resource id is decoded from the fragment's resources, and the id itself
            // becomes the recorded hash.
            if (sMarkerOptions.getIcon_resource() > 0) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource());
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
            } else {
                if (sMarkerOptions.getBm() != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
                    // For a bitmap icon, the bitmap's hashCode is the value recorded.
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
                    // A recorded 0 marks the default icon.
                    sMarkerOptions.setIconHashCode(0);
                }
            }
        }
        return markerOptions;
    }
    @Override
    public void showInfoWindow(SMarkerOptions sMarkerOptions) {
        // The handle is the one stored by addMarker. Before that it is null and nothing happens.
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker !=null){
            marker.showInfoWindow();
        }
    }
    @Override
    public void hideInfoWindow(SMarkerOptions sMarkerOptions) {
        Marker marker = (Marker) sMarkerOptions.getMarker();
        if (marker !=null){
            marker.hideInfoWindow();
        }
    }
    @Override
    public void setMapBasicType(int basicmapType) {
        // Maps the module's type codes onto AMap's codes: 2 stays 2, 5 becomes 3, and every other
        // value becomes 1.
        switch (basicmapType){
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
        // Needs aMap, so onMapCreate must have run. The rotation is set on the new marker because
        // the options built above don't carry it.
        Marker marker = aMap.addMarker(getMarkerOptions(sMarkerOptions));
        marker.setRotateAngle(sMarkerOptions.getRotateAngle());
        // The stored handle is what later update, move, show, hide and remove calls act on.
        sMarkerOptions.setMarker(marker);
    }



    /**
     * Adds a new polyline and overwrites the stored handle. Any earlier line is not removed here;
     * the callers do that.
     */
    void drawPolyline(SPolyline sPolyline, List<LatLng> points) {

        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(sPolyline.getzIndex())
                .width(sPolyline.getWidth())
                .addAll(points)
                .geodesic(sPolyline.isGeodesic());
        // A non-zero texture resource takes precedence over colors. Next comes a colorValues list
        // with its gradient flag, and last a single color. The dotted flag is applied only in the
        // two color branches.
        if (sPolyline.getCustomTextureResource() != 0) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(sPolyline.getCustomTextureResource()));
        } else {
            if (sPolyline.getColorValues() != null) {
                polylineOptions.useGradient(sPolyline.isUseGradient());
                polylineOptions.colorValues(sPolyline.getColorValues());
                polylineOptions.setDottedLine(sPolyline.isDottedLine());
            } else {
                polylineOptions.color(sPolyline.getColor()).setDottedLine(sPolyline.isDottedLine());
            }
        }
        sPolyline.setPolyline(aMap.addPolyline(polylineOptions));
    }
    @Override
    public void drawLine(SPolyline sPolyline, IGeoPoint... geoPoints) {
        // Each point goes into the shared bounds builder as well as into the list that is appended
        // to the line.
        List<LatLng> latLngsList = new ArrayList<>();
        for (IGeoPoint geoPoint : geoPoints) {
            LatLng loc = getLoc(geoPoint);
            lanlngbounds.include(loc);
            latLngsList.add(loc);
        }
        drawline(sPolyline,latLngsList);
    }
    /**
     * Appends rather than replaces. With no line yet it draws one. Otherwise it draws a new line
     * from the old points plus the new ones and removes the old line. For example, 3 existing
     * points plus 2 new give a 5-point line. An empty list leaves everything untouched.
     */
    void drawline( SPolyline sPolyline,List<LatLng> latLngsList) {

        if (latLngsList.size() > 0) {
            if (sPolyline.getPolyline() == null) {
                drawPolyline(sPolyline, latLngsList);
            } else {
                Polyline polyline = (Polyline) sPolyline.getPolyline();
                List<LatLng> points = polyline.getPoints();
                points.addAll(latLngsList);
                drawPolyline(sPolyline, points);
                // The old line is removed only after its replacement has been added.
                polyline.remove();
            }
        }
    }
    @Override
    public void drawLine(SPolyline sPolyline, Iterable geoPoints) {
        List<LatLng> latLngsList = new ArrayList<>();
        // The Iterable is raw, and each element is cast to IGeoPoint; an element of any other type
        // throws ClassCastException.
        for (Iterator it = geoPoints.iterator(); it.hasNext(); ) {
            LatLng loc = getLoc((IGeoPoint) (it.next()));
            lanlngbounds.include(loc);
            latLngsList.add(loc);
        }
        drawline( sPolyline,latLngsList);

    }

    @Override
    public void updateLine(SPolyline sPolyline, Iterable geoPoints) {
        // Replaces the whole line with exactly these points. Unlike drawLine, it does not add them
        // to the shared bounds.
        List<LatLng> latLngsList = new ArrayList<>();
        for (Iterator it = geoPoints.iterator(); it.hasNext(); ) {
            latLngsList.add(getLoc((IGeoPoint) it.next()));
        }
        if (sPolyline.getPolyline() != null) {
            ((Polyline) (sPolyline.getPolyline())).remove();
            sPolyline.setPolyline(null);
        }
        // Empty input leaves the old line removed and the handle null, so the next drawLine starts
        // a fresh line.
        if (latLngsList.size() > 0) {
            drawPolyline(sPolyline, latLngsList);
        }
    }
    @Override
    public void animateCamera(SCameraPosition sCameraPosition) {
        aMap.animateCamera(  getCameraUpdate(sCameraPosition));
    }
    /**
     * Builds an absolute camera position. Tilt is always reset to 0, and bearing is always taken
     * from the argument.
     */
    CameraUpdate  getCameraUpdate(SCameraPosition sCameraPosition) {
        CameraPosition.Builder cameraPositionBuilder = null;
        {
            {
                Float zoom = null;
                // A null zoom keeps the map's current zoom. If AMap has no camera position either,
                // zoom is left unset on the builder.
                if (sCameraPosition.getZoom() != null) {
                    zoom = sCameraPosition.getZoom();
                } else {
                    if (aMap.getCameraPosition() != null) {
                        zoom = aMap.getCameraPosition().zoom;
                    }
                }
                cameraPositionBuilder = new CameraPosition.Builder()
                        .bearing(sCameraPosition.getBearing())
                        .tilt(0);
                if (zoom != null)
                    cameraPositionBuilder.zoom(zoom);
                // Without a location no target is set on the builder.
                if (sCameraPosition.getLoc() != null)
                    cameraPositionBuilder.target(getLoc(sCameraPosition.getLoc()));
            }
        }


        return  CameraUpdateFactory.newCameraPosition(cameraPositionBuilder.build());
    }

    @Override
    public void moveCamera(SCameraPosition sCameraPosition) {
        aMap.moveCamera(  getCameraUpdate(sCameraPosition));
    }
    @Override
    public void animateCamera(float lat, float lon) {
        LatLng latLng = new LatLng(lat, lon);
        // changeLatLng moves only the center, keeping the current zoom, bearing and tilt.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));

    }

    @Override
    public void setZoomControlsEnabled(boolean enable) {
        aMap.getUiSettings().setZoomControlsEnabled(enable);
    }
    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {

        LatLngBounds.Builder builder;
        // A non-empty point list is fitted on its own. A null or empty list falls back to the
        // shared bounds gathered by drawLine.
        if (sAutoZoom.getGeoPoints() != null) {
            if (sAutoZoom.getGeoPoints().size() > 0) {
                builder = new LatLngBounds.Builder();
                for (IGeoPoint ipoint : sAutoZoom.getGeoPoints()) {
                    builder.include(getLoc(ipoint));
                }
            } else {
                builder = this.lanlngbounds;
            }
        } else {
            builder = this.lanlngbounds;
        }
        LatLngBounds bounds = builder.build();
        // Here a null result counts as "no points to fit": an error is logged and the camera stays
        // where it is.
        if (bounds == null){
            Log.e(TAG, "autoZoom: ",new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng northeast = bounds.northeast;
        LatLng southwest = bounds.southwest;

        // bounds that are too small get widened to a fixed square around their center
        if(PointsDistance(bounds.northeast, bounds.southwest )<200){
            // The threshold is a diagonal under 200 metres; a single point, for instance, gives 0.
            // The square is centered on the midpoint of the bounds and spans 0.0007 degrees each
            // way, so 0.0014 degrees per side.
            LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            double latRange = 0.0007, lonRange = 0.0007;
            // The four corners from createRectangle bound exactly that square.
            List pts = createRectangle(center, lonRange, latRange);
            LatLngBounds.Builder builder_bounds = new LatLngBounds.Builder();
            for (Object point : pts) {
                builder_bounds.include((LatLng) point);
            }
            bounds = builder_bounds.build();
            northeast = bounds.northeast;
            southwest = bounds.southwest;
        }


        // stretch the bounds to the aspect ratio of the screen
        double pointsDistanceByGeographic = PointsDistance(southwest, new LatLng(southwest.latitude, northeast.longitude));
        // The first distance runs east–west along the southwest latitude, the second north–south
        // along the southwest longitude. Their quotient is the ground width-to-height ratio of the
        // bounds.
        double pointsDistanceByGeographic1 = PointsDistance(southwest, new LatLng(northeast.latitude, southwest.longitude));
        double 范围长宽比 = pointsDistanceByGeographic * 1.0 / pointsDistanceByGeographic1;
        // The width-to-height ratio of the target view in pixels.
        double  屏幕的长宽比 =  sAutoZoom.getWidth() * 1.0f/ sAutoZoom.getHeight();
        if (pointsDistanceByGeographic == 0 || pointsDistanceByGeographic1 == 0) {
            // A zero extent on one axis cannot be scaled by a ratio, so the bounds are used as they are.
        } else if (范围长宽比 > 1.0 * 屏幕的长宽比) {
            // Worked case: bounds 2000 m wide and 1000 m tall give a ratio of 2, and a 1080×1920
            // view gives 0.5625. The latitude span is multiplied by 2/0.5625 ≈ 3.56, with half the
            // growth added on each side. A span of 0.009° becomes about 0.032°, about 0.0115° more
            // per side.
            double mapSpanY = northeast.latitude - southwest.latitude;
            double newmapSpanY = (mapSpanY * 范围长宽比 / 屏幕的长宽比);
            northeast = new LatLng(northeast.latitude + (newmapSpanY - mapSpanY) / 2, northeast.longitude);
            southwest = new LatLng(southwest.latitude - (newmapSpanY - mapSpanY) / 2, southwest.longitude);
        } else {
            // Here the bounds are relatively taller than the view, so the longitude span is
            // widened instead. For example, a bounds ratio of 0.25 on a 0.5625 view gives a factor
            // of 2.25, again split evenly between east and west.
            double mapSpanX = northeast.longitude - southwest.longitude;
            double newmapSpanX = mapSpanX * 屏幕的长宽比 / 范围长宽比;
            northeast = new LatLng(northeast.latitude, northeast.longitude + (newmapSpanX - mapSpanX) / 2);
            southwest = new LatLng(southwest.latitude, southwest.longitude - (newmapSpanX - mapSpanX) / 2);
        }
        // shift the bounds vertically by the requested distance in pixels
        double y1 = (northeast.latitude - southwest.latitude) / sAutoZoom.getHeight();
        LatLng loc1 = southwest;
        LatLng loc2 = northeast;
        // y1 is the number of latitude degrees per view pixel. Both corners move south by y1 ×
        // moveDistanceY; for example, a 0.032° span over 1920 px with a move of 100 px shifts them
        // about 0.00167°. A negative distance moves them north.
        loc1 = new LatLng(loc1.latitude - y1 * sAutoZoom.getMoveDistanceY(), loc1.longitude);
        loc2 = new LatLng(loc2.latitude - y1 * sAutoZoom.getMoveDistanceY(), loc2.longitude);

        LatLngBounds.Builder lastbuilder = new LatLngBounds.Builder();
        lastbuilder.include(loc1);
        lastbuilder.include(loc2);
        LatLngBounds.Builder AutoZoomBound = lastbuilder;
        // The final bounds are fitted into a view of the given width and height, with the given
        // padding.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(AutoZoomBound.build(), sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());

        if (sAutoZoom.isNeedAnimate()) {
            aMap.animateCamera(cu);
        } else {
            aMap.moveCamera(cu);
        }

    }

    @Override
    public void setMarkerPosition(SMarkerOptions sMarkerOptions, IGeoPoint geoPoint) {
        // Without a stored marker nothing changes, not even the position kept in sMarkerOptions.
        if (sMarkerOptions.getMarker() != null ) {
            // The new position is stored as well, so a later updateMarker places the marker here.
            sMarkerOptions.setPosition(geoPoint);
            Marker marker = (Marker) sMarkerOptions.getMarker();
            // Rotation, title and snippet are reapplied too. Visibility and icon are left as they
            // are.
            marker.setRotateAngle(sMarkerOptions.getRotateAngle());
            marker.setPosition(getLoc(geoPoint));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
        }
    }

    @Override
    public void updateMarker(SMarkerOptions sMarkerOptions) {
        if (sMarkerOptions.getMarker() !=null) {
            Marker marker = (Marker) sMarkerOptions.getMarker();
            marker.setVisible(sMarkerOptions.isVisible());
            marker.setRotateAngle(sMarkerOptions.getRotateAngle());
            marker.setPosition(getLoc(sMarkerOptions.getPosition()));
            marker.setTitle(sMarkerOptions.getTitle());
            marker.setSnippet(sMarkerOptions.getSnippet());
            // The icon is replaced only when the recorded hash differs from the current choice.
            // For example, switching from resource 42 to a bitmap records the bitmap's hashCode,
            // while repeating resource 42 skips the decode.
            if (sMarkerOptions.getIcon_resource() > 0) {
                if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getIcon_resource()) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), sMarkerOptions.getIcon_resource());
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                    sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
                }
            } else {
                if (sMarkerOptions.getBm() != null) {
                    if (sMarkerOptions.getIconHashCode() != sMarkerOptions.getBm().hashCode()) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
                        sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
                    }
                } else {
                    // The default icon is set only when a custom icon was recorded before.
                    if (sMarkerOptions.getIconHashCode() != 0) {
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                        sMarkerOptions.setIconHashCode(0);
                    }
                }
            }
        }
    }

    @Override
    public void removePolyLine(SPolyline sPolyline) {
        // Clearing the handle lets a later drawLine start a new line instead of appending.
        if (sPolyline !=null){
            Polyline polyline = (Polyline) sPolyline.getPolyline();
            if (polyline != null) {
                polyline.remove();
                sPolyline.setPolyline(null);
            }
        }
    }
    @Override
    public void removeMarker(SMarkerOptions... sMarkerOptions) {
        for (SMarkerOptions sOptions:sMarkerOptions){
            // Null entries and options that were never added are skipped.
            if (sOptions !=null && sOptions.getMarker() != null) {
                Marker marker = (Marker) sOptions.getMarker();
                if (marker != null) {
                    marker.remove();
                }
            }
        }
    }



    @Override
    public void onMapDestroy() {
        // Overlays are cleared before the fragment is destroyed. The null check covers the case
        // where onMapCreate never obtained a map.
        if (aMap != null){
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
    public void onMapSaveInstanceState(Bundle out) {
        onSaveInstanceState(out);
    }
    //多边形选择
    @Override
    public void addPolygon(SPolygonOptions polygonOptions ) {
        // Each vertex is converted in order, and the new polygon's handle is stored for
        // removePolygon.
        List<LatLng> pts = new ArrayList<LatLng>();
        for (IGeoPoint p :polygonOptions.getPoints()){
            pts.add(new  LatLng(p.getLatitude(),p.getLongitude(),false));
        }


        Polygon polygon= aMap.addPolygon(new PolygonOptions().addAll(pts)
                .zIndex(polygonOptions.getzIndex())
                .fillColor(polygonOptions.getFillColor())
                .strokeColor(polygonOptions.getStrokeColor())
                .strokeWidth(polygonOptions.getStrokeWidth()));
        polygonOptions.setPolygon(polygon);
    }

    @Override
    public void removePolygon(SPolygonOptions sPolygonOptions) {
        // Only a polygon that was actually added is removed.
        if(sPolygonOptions.getPolygon() != null){
            ((Polygon)sPolygonOptions.getPolygon()).remove();
        }
    }


    GeoPoint getLoc(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }
    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        // All four corners of the visible region and its bounding box are converted to GeoPoint
        // values.
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        GeoPoint  IRT3DnearLeftPoint = getLoc(visibleRegion.nearLeft);
        GeoPoint  IRT3DnearRightPoint =getLoc(visibleRegion.nearRight);
        GeoPoint  IRT3DfarLeftPoint = getLoc(visibleRegion.farLeft);
        GeoPoint  IRT3DfarRightPoint = getLoc(visibleRegion.farRight);
        SLatLngBounds IRT3DlatLngBounds = new SLatLngBounds(getLoc(visibleRegion.latLngBounds.southwest),getLoc(visibleRegion.latLngBounds.northeast));
        return new SVisibleRegion(IRT3DnearLeftPoint,IRT3DnearRightPoint,IRT3DfarLeftPoint,IRT3DfarRightPoint,IRT3DlatLngBounds);
    }

    @Override
    public Point toScreenLocation(IGeoPoint location) {
        return aMap.getProjection().toScreenLocation(getLoc(location));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        // Uses the bounds gathered by drawLine. A null result is returned as null, and only the
        // bounding box is filled in because no corner points are known.
        LatLngBounds b = lanlngbounds.build();
        if (b == null)
            return null;
        LatLng southwest = b.southwest;//地理范围西南角
        LatLng northeast = b.northeast;//地理范围东北角

        SLatLngBounds sLatLngBounds = new SLatLngBounds(getLoc(southwest), getLoc(northeast));
        SVisibleRegion sVisibleRegion = new SVisibleRegion(null,null,null,null,sLatLngBounds);
        return sVisibleRegion;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enable) {
        aMap.getUiSettings().setScrollGesturesEnabled(enable);
    }

    @Override
    public void setAllGesturesEnabled(boolean enable) {
        aMap.getUiSettings().setAllGesturesEnabled(enable);
    }
    @Override
    public void zoom(boolean is_zoom_in){
        // Animates by one zoom level in or out.
        aMap.animateCamera(is_zoom_in ? CameraUpdateFactory.zoomIn() : CameraUpdateFactory.zoomOut());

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
        this.onMapScreenShotListener  = onMapScreenShotListener;
    }

    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... locs) {

    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object one) {
        return false;
    }

    @Override
    public void moveCamera(IGeoPoint location) {
        // Jumps the center without animation, keeping the current zoom, bearing and tilt.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void showMyLocation() {

    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public GeoPoint getCenterTarget() {
        return null;
    }

    @Override
    public void setMarkerToTop(SMarkerOptions sMarkerOptions) {
        if (sMarkerOptions.getMarker() != null) {
            ((Marker)sMarkerOptions.getMarker()).setToTop();
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener)
    {
        this.mOnMapClickListener = onMapClickListener;
    }

    @Override
    public GeoPoint getCameraPosition() {
        // Only the target is returned; zoom and bearing are not.
        LatLng latLng = aMap.getCameraPosition().target;
        return new GeoPoint(latLng.latitude,latLng.longitude);
    }
    @Override
    public void animateCamera(IGeoPoint location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
    /**
     * 计算两个经纬度点的距离
     */
    public double PointsDistance(LatLng p1, LatLng p2) {
        double radius;   //用于计算两类经纬度的圆半径
        radius = 6378137; //Geographic,这里取得是WGS-84体系的Geographic半径


        // Uses the spherical law of cosines on a sphere of radius 6378137, so the result is in
        // metres.
        double PointsDistance = Math.acos(Math.sin(Math.toRadians(p1.latitude)) * Math.sin(Math.toRadians(p2.latitude))
                + Math.cos(Math.toRadians(p1.latitude)) * Math.cos(Math.toRadians(p2.latitude))
                * Math.cos(Math.toRadians(p2.longitude - p1.longitude))) * radius;
        // For identical or nearly identical points, rounding can push the cosine just above 1.
        // acos then gives NaN, which is reported as 0.
        return Double.isNaN(PointsDistance) ? 0 : PointsDistance;
    }

    /**
     * 构造一个正方形
     *
     * @param center
     *            正方形的中心点
     * @param halfWidthDegrees
     *            经度范围
     * @param halfHeightDegrees
     *            纬度范围
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidthDegrees, double halfHeightDegrees) {
        // Returns the corners southwest, southeast, northeast, northwest. The sides are equal in
        // degrees, not in metres.
        return Arrays.asList(new LatLng(center.latitude - halfHeightDegrees, center.longitude - halfWidthDegrees),
                new LatLng(center.latitude -halfHeightDegrees, center.longitude + halfWidthDegrees),
                new LatLng(center.latitude + halfHeightDegrees, center.longitude + halfWidthDegrees),
                new LatLng(center.latitude + halfHeightDegrees, center.longitude - halfWidthDegrees));
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions mapStyleOptions) {
        // Without an asset file name the current map style is left unchanged.
        if (mapStyleOptions.getAmapStyleByAssetFileName() == null )
            return;

        String customStylePath = mapStyleOptions.getAmapStyleByAssetFileName();
        InputStream inputStream = null;
        FileOutputStream fout = null;
        String dirpath = null;
        try{
            // Styles are copied into an amapstyle folder inside the app's files directory, because
            // the style is applied from a file path.
            dirpath = getActivity().getFilesDir().getAbsolutePath()+"/amapstyle";
            File dir = new File(dirpath);

            if(!dir.exists()){
                dir.mkdir();
            }
            File target_style= new File(dirpath+"/"+customStylePath);
            // a new style file replaces every file cached before
            if(!target_style.exists()){
                // If a file of that name already exists, the other files are kept and only that
                // file is rewritten below.
                for(File file:  dir.listFiles()){
                    if(file.isFile()){
                        try {
                            file.delete();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The asset's bytes are copied into the target file. An existing file of the same name
            // is truncated by FileOutputStream before the write.
            inputStream = getActivity().getAssets().open(customStylePath);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            target_style.createNewFile();
            fout = new FileOutputStream(target_style);
            fout.write(buffer);
            
        }catch(IOException e){
            // On a read or write failure the style is not applied. The finally block still closes
            // both streams.
            e.printStackTrace();
            return;
        }
        finally{
            try { 
                if(inputStream != null){
                    inputStream.close();
                }
                if(fout !=null){
                    fout.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        // Runs only after the copy finished without an IOException.
        aMap.setCustomMapStylePath(dirpath+"/"+customStylePath);
        aMap.setMapCustomEnable(true);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }
    @Override
    public void addCircle(SCircleOptions circleOptions){
        // The handle is stored so that removeCircle and updateCircle can act on it.
        circleOptions.setCircle(aMap.addCircle(getCircleOptions(circleOptions)));
    }
    @Override
    public void removeCircle(SCircleOptions circleOptions){
        if(circleOptions.getCircle() != null) {
            ((Circle) circleOptions.getCircle()).remove();
        }
    }

    @Override
    public void updateCircle(SCircleOptions circleOptions) {
        // Every field is copied onto the existing circle. Before addCircle there is no handle and
        // nothing happens.
        if(circleOptions.getCircle() != null){
            Circle circle = (Circle)circleOptions.getCircle();
            circle.setCenter(getLoc(circleOptions.getCenter()));
            circle.setVisible(circleOptions.isVisible());

            circle.setStrokeColor(circleOptions.getStrokeColor());
            circle.setStrokeWidth(circleOptions.getStrokeWidth());
            circle.setFillColor(circleOptions.getFillColor());
            circle.setZIndex(circleOptions.getZIndex());
            circle.setRadius(circleOptions.getRadius());
        }
    }
    CircleOptions getCircleOptions(SCircleOptions circleOptions ){
        CircleOptions sCircleOptions = new CircleOptions();
        sCircleOptions.center(getLoc(circleOptions.getCenter())).
                visible(circleOptions.isVisible()).
                strokeColor(circleOptions.getStrokeColor()).
                strokeWidth(circleOptions.getStrokeWidth()).
                zIndex(circleOptions.getZIndex()).
                fillColor(circleOptions.getFillColor()).
                radius(circleOptions.getRadius());
        return sCircleOptions;
    }

    @Override
    public void addGroundOverlay(SGroundOverlayOptions options) {
        // Anchor and transparency are always set. zIndex is set only when one is given.
        GroundOverlayOptions sOptions = new GroundOverlayOptions();
        sOptions.anchor(options.getAnchorX(), options.getAnchorY());
        sOptions.transparency(options.getTransparency());

        if (options.getzIndex() != null){
            sOptions.zIndex(options.getzIndex());
        }
        sOptions.image(BitmapDescriptorFactory.fromResource(options.getDrawableResource()));
        // Bounds take precedence; otherwise the overlay is placed at a position with the given
        // width and height.
        if (options.getsLatLngBounds() != null){
            GeoPoint northeast = options.getsLatLngBounds().northeast;
            GeoPoint southwest = options.getsLatLngBounds().southwest;
            sOptions.positionFromBounds(new LatLngBounds.Builder().include(getLoc(northeast)).include(getLoc(southwest)).build());
        }
        else {
            sOptions.position(getLoc(options.getPosition()), options.getWidth(), options.getHeight());
        }

        // The handle is stored for removeGroundOverlay.
        options.setGroundOverlay(aMap.addGroundOverlay(sOptions));
    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions options){
        if (options.getGroundOverlay() != null){
            ((GroundOverlay)options.getGroundOverlay()).remove();
        }
    }



    @Override
    public void clear() {

    }
}
