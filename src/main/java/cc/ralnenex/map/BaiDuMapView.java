/*
 * Adapts a Baidu map view to the MapControl interface: it sets up a starting center, zoom and
 * location marker, draws a route book as a red polyline with start and end markers, and adds named
 * checkpoint markers. Route and checkpoint strings are read as comma-separated latitude and
 * longitude, scaled to millionths of a degree and converted from GCJ to Baidu coordinates before
 * being placed. One static BMapManager, shared by every instance, is created by setContentView and
 * then stopped, started and destroyed by pauseMap, resumeMap and releaseMap. Many interface
 * methods have empty bodies here.
 */
package cc.ralnenex.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.entity.GeoPoint2;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import org.json.JSONArray;
import org.json.JSONException;

public class BaiDuMapView extends MapView implements MapControl{

    Context context;
    boolean ready = false;
    /**
     * Static, so all instances share one manager; it stays null until setContentView runs, and
     * releaseMap sets it back to null so later pause and resume calls skip it.
     */
    static BMapManager mapManager;
    OverlayItem selectedItem = null;
    MapController controller;
    /**
     * Set to true only in drawRoute, after a route of two or more points has been drawn and
     * framed.
     */
    boolean routeShown;
    Handler markerClickHandler;
    private PopupOverlay popupOverlay = null;


    public BaiDuMapView(Context context) {
        super(context);
        this.context = context;
    }

    public BaiDuMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BaiDuMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void initMap(Bundle savedInstanceState, Context appCtx) {
        // Replaces the context kept by the constructor with the one passed in here.
        this.context = appCtx;
        // 开启zoom按钮
        setBuiltInZoomControls(true);

        //获取地图控制器
        controller = getController();
        // GeoPoint takes whole microdegrees, so 39945000 is 39.945 times 1e6, the same spot as the
        // location data set below.
        GeoPoint point = new GeoPoint(39945000, 116404000);
        controller.setCenter(point);
        controller.setZoom(12);

        // Adds a location marker with fixed coordinates and a direction of 2.0; refresh is called
        // so the new overlay is drawn.
        MyLocationOverlay myLocOverlay = new MyLocationOverlay(this);
        LocationData locData = new LocationData();
        locData.latitude = 39.945;
        locData.longitude = 116.404;
        locData.direction = 2.0f;
        myLocOverlay.setData(locData);
        getOverlays().add(myLocOverlay);
        refresh();

        // Scales degrees back to microdegrees, e.g. 116.404 × 1e6 = 116404000, and animates to the
        // point that was already set as the center.
        getController().animateTo(new GeoPoint((int) (locData.latitude * 1e6),
                (int) (locData.longitude * 1e6)));
    }

    @Override
    public void releaseMap() {
        // The view is destroyed before the shared manager, and the manager is then nulled so
        // pauseMap and resumeMap stop touching it.
        destroy();
        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
    }

    @Override
    public void pauseMap() {
        onPause();
        if (mapManager != null) {
            mapManager.stop();
        }
    }

    @Override
    public void resumeMap() {
        onResume();
        if (mapManager != null) {
            mapManager.start();
        }

    }

    /**
     * Creates the shared manager; until this runs, pauseMap and resumeMap only pause and resume
     * the view itself.
     */
    public static void setContentView(Context appCtx){
        mapManager = new BMapManager(appCtx);
        mapManager.init("YOUR_BAIDU_MAP_KEY", null);
    }

    @Override
    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);

    }

    @Override
    public void setGoogleMap(GoogleMap googleMap) {

    }

    @Override
    public void drawRoute(Object checkpoints, RouteBookConstants type) {
        // Length stays 0 for every type other than JSONArray_Routebook, so any other type returns
        // without drawing.
        int length = 0;
        if(type.equals(RouteBookConstants.JSONArray_Routebook))
        {
            length=((JSONArray) checkpoints).length();
        }
        if (length == 0) return;
        GeoPoint[] points = new GeoPoint[length];
        // Bounds are in microdegrees after conversion and are seeded from the first point.
        int minLat, maxLat, minLon, maxLon;
        MarkerOverlay startOverlay;

        try {
            GeoPoint p = parseRoutePoint(checkpoints, 0, type);
            points[0] = p;
            maxLat = minLat = p.getLatitudeE6();
            maxLon = minLon = p.getLongitudeE6();
            // A single point is only centered: no markers, line or zoom-to-span, and routeShown is
            // left unchanged.
            if (length == 1) controller.setCenter(points[0]);
            else {
                // Example: with converted points (40000000, 116000000) and (40100000, 116300000),
                // latitude ends at 40000000..40100000 and longitude at 116000000..116300000.
                for (int i = 1; i < length; i++) {
                    p = parseRoutePoint(checkpoints, i, type);
                    if (p.getLatitudeE6() > maxLat) maxLat = p.getLatitudeE6();
                    if (p.getLongitudeE6() > maxLon) maxLon = p.getLongitudeE6();
                    if (p.getLatitudeE6() < minLat) minLat = p.getLatitudeE6();
                    if (p.getLongitudeE6() < minLon) minLon = p.getLongitudeE6();
                    points[i] = p;
                }
                // One marker overlay holds both the start item and the end item added below.
                startOverlay = new MarkerOverlay(this, getResources().getDrawable(R.drawable.routestart), this);

                OverlayItem item1 = new OverlayItem(points[0], RalnenexApplication.getAppContext().getResources().getString(R.string.BaiDuMapView_1), "");
                item1.setMarker(getResources().getDrawable(R.drawable.routestart));

                if (points.length > 1) {
                    GraphicsOverlay graphicsOverlay = new GraphicsOverlay(this);
                    getOverlays().add(graphicsOverlay);
                    Geometry geometry = new Geometry();
                    geometry.setPolyLine(points);
                    Symbol symbol = new Symbol();
                    // Color is an inner class, so it is created through the symbol instance; the
                    // values give opaque red, drawn with width 10.
                    Symbol.Color color = symbol.new Color();
                    color.red = 0xff;
                    color.green = 0;
                    color.blue = 0;
                    color.alpha = 0xff;
                    symbol.setLineSymbol(color, 10);
                    Graphic graphic = new Graphic(geometry, symbol);
                    graphicsOverlay.setData(graphic);
                }

                // The end marker goes on the last parsed point, so with two points item1 and item2
                // mark the two ends of the line.
                OverlayItem item2 = new OverlayItem(points[points.length - 1], RalnenexApplication.getAppContext().getResources().getString(R.string.BaiDuMapView_2), "");
                item2.setMarker(getResources().getDrawable(R.drawable.routeend));

                startOverlay.addItem(item1);
                startOverlay.addItem(item2);


                getOverlays().add(startOverlay);

                refresh();

                // Midpoint of the bounds: for the example above, (40000000 + 40100000) / 2 =
                // 40050000 and the longitude center is 116150000.
                GeoPoint centerPoint =new GeoPoint((minLat+maxLat)/2, (minLon+maxLon)/2);

                GeoPoint endPoint =new GeoPoint(maxLat, maxLon);
                controller.setCenter(centerPoint);
                routeShown = true;
                // The span comes from the min/max bounds gathered above, so every route point
                // is covered.
                getController().zoomToSpan(maxLat - minLat, maxLon - minLon);
            }
        } catch (JSONException e) {
            // Overlays are only added after every point has parsed, so one bad JSON entry leaves
            // the whole route undrawn; number or split errors are not caught here and propagate.
            e.printStackTrace();
        }






    }

    private GeoPoint parseRoutePoint(Object checkpoints, int index, RouteBookConstants type) throws JSONException {
        GeoPoint routepoint;
        if (type.equals(RouteBookConstants.JSONArray_Routebook)) {
            // Only the first two fields are read; the int cast truncates toward zero, so
            // 39.9450007 becomes 39945000.
            String[] strings=((JSONArray)checkpoints).getString(index).split(",");
            int latitude = (int) (Double.parseDouble(strings[0])*1e6);
            int longitude = (int) (Double.parseDouble(strings[1])* 1e6);
            routepoint=CoordinateConvert.fromGcjToBaidu(new GeoPoint(latitude, longitude));
        } else {
            routepoint=CoordinateConvert.fromGcjToBaidu(new GeoPoint(0,0));
        }
        return routepoint;
    }

    /**
     * The route flag does not change parsing: each entry needs at least three comma-separated
     * fields, the third being the name, or indexing the split array throws.
     */
    private GeoPoint2 parseCheckpoint(JSONArray checkpoints, int index, boolean route) throws JSONException {
        GeoPoint2 geoPoint;
        if (route) {
            String[] strings = checkpoints.getString(index).split(",");
            double latitude = Double.parseDouble(strings[0]);
            double longitude = Double.parseDouble(strings[1]);
            String name = strings[2];
            geoPoint=new GeoPoint2(latitude, longitude, name);
        } else {
            String[] strings = checkpoints.getString(index).split(",");
            double latitude = Double.parseDouble(strings[0]);
            double longitude = Double.parseDouble(strings[1]);
            String name = strings[2];
            geoPoint=new GeoPoint2(latitude, longitude, name);
        }
        return geoPoint;
    }

    @Override
    public void addCheckpoints(JSONArray checkpoints, boolean routebook) {
        // All checkpoints share one overlay, which is added to the map even when the array is
        // empty.
        MarkerOverlay cpOverlay = new MarkerOverlay(this, getResources().getDrawable(R.drawable.routestart), this);

        for (int i = 0; i < checkpoints.length(); i++){
            GeoPoint2 geoPoint = null;
            // The try sits inside the loop, so a JSONException skips only that entry and the rest
            // are still added.
            try {
                // Always parsed with route set to true, whatever the routebook argument is.
                geoPoint = parseCheckpoint(checkpoints, i, true);
                // Degrees are scaled to microdegrees before conversion, e.g. 40.1 becomes
                // 40100000.
                GeoPoint point = CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (geoPoint.getLatitude()*1e6), (int) (geoPoint.getLongitude()* 1e6)));
                OverlayItem item=new OverlayItem(point,geoPoint.getName(),"");
                item.setMarker(getResources().getDrawable(R.drawable.routebook_checkpoint));
                cpOverlay.addItem(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        getOverlays().add(cpOverlay);

    }

    @Override
    public void setOnMarkerClickListener(Handler markerClickHandler) {
        this.markerClickHandler = markerClickHandler;
    }

    @Override
    public void setOnMapClickListener(Handler o) {
    }

    @Override
    public void setRenderType(RenderType renderType) {

    }

    @Override
    public int onMarkerTap(GeoPoint2 geoPoint, int index, String title, String snippet) {

        return 0;
    }


    @Override
    public int onInfoWindowShow(GeoPoint2 geoPoint2, View v, String title, String snippet) {
        return 0;
    }

    @Override
    public void onMarkerDrag(GeoPoint2 geoPoint, Float i) {

    }




    @Override
    public void setHandle(Handler h) {

    }

    @Override
    public void setLayerVisible(int type, boolean visible) {

    }

    @Override
    public void setCenterLatLng(double lng, double lat){

    }

    @Override
    public void setZoomControlsEnabled(boolean toBoolean) {

    }

    @Override
    public void clearOverlays() {
        // Removes every overlay, including the location marker added in initMap and any route
        // graphics.
        getOverlays().clear();
    }

    @Override
    public void onMapStatus(int latitude, int longitude, int zoom) {

    }

    @Override
    public void setCenter(GeoPoint2 geoPoint, float zoom) {
        // Degrees become microdegrees and then Baidu coordinates, the same path used for route
        // points.
        getController().setCenter(CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (geoPoint.getLatitude()*1e6), (int) (geoPoint.getLongitude()* 1e6))));
        getController().setZoom(zoom);
    }

    @Override
    public void zoomOut() {
        // Steps down one zoom level from the current one, e.g. 12 to 11; no bound is checked here.
        getController().setZoom(getController().getZoom() - 1);
    }

    @Override
    public void zoomBack() {
        // Steps up one zoom level, e.g. 12 to 13.
        getController().setZoom(getController().getZoom() + 1);
    }


}
