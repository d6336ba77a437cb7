/*
 * Wraps the AMap SDK's TextureMapView as the module's MapController. It turns the module's own
 * option objects (markers, polylines, polygons, circles, ground overlays, camera positions) into
 * AMap calls and stores each SDK object it creates back on its option object, so later update and
 * remove calls can find it. onMapCreate must run first: it creates the map, caches the AMap
 * instance that most other methods use, and installs SDK listeners. Those listeners forward events
 * to whichever module listener is set when the event fires. Every point passed to drawLine also
 * goes into one shared bounds builder, which autoZoom and getRouteLatLngBounds later read.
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
import com.amap.api.maps.TextureMapView;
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

public class AMapTextureView extends TextureMapView implements MapController {
    /**
     * Log tag used only by autoZoom when it finds no bounds to fit.
     */
    private final String TAG="AMapView";
    /**
     * Cached by onMapCreate and null before it runs, so any method that dereferences it throws a
     * NullPointerException if called before onMapCreate.
     */
    private AMap aMap;
    /**
     * Must be set before onMapCreate to receive onMapReady, because that callback fires only
     * inside onMapCreate, on the first call that obtains the map; onMapLoaded reads this field
     * when the event fires.
     */
    private OnMapChange mOnMapChange;
    /**
     * These listener fields are read inside the SDK callbacks at event time, so they can be set or
     * replaced at any point; a null field means that event is dropped.
     */
    private MarkerClickListener markerClickListener;
    private InfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapTouchListener onMapTouchListener;
    private OnMapScreenShotListener onMapScreenShotListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener mOnMapClickListener;
    /**
     * Grows with every point given to either drawLine overload and is never reset or shrunk in
     * this class; updateLine and removePolyLine do not touch it.
     */
    private LatLngBounds.Builder lanlngbounds = new LatLngBounds.Builder();//已绘制轨迹点的包容计算

    /**
     * One shared instance that updateSCameraPosition overwrites on every camera event, so a
     * listener that keeps the object it was given will later see newer values.
     */
    SCameraPosition mapCameraPosition=new SCameraPosition(new GeoPoint(0,0));
    public AMapTextureView(Context context) {
        super(context);
    }

    public AMapTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts a module point into an SDK LatLng; the overload further down converts the other
     * way.
     */
    LatLng getLoc(IGeoPoint geoPoint) {
        return new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude(), false);
    }

    @Override
    public void onMapCreate(Bundle savedInstanceState, Context context) {
        // The view's own onCreate has to run before getMap() can return a usable map.
        onCreate(savedInstanceState);
        // The cached map and the onMapReady callback are set only on the first call; later calls
        // just reinstall the listeners below.
        if (aMap == null) {
            aMap = getMap();
            if (aMap != null && mOnMapChange != null) {
                mOnMapChange.onMapReady();
            }
        }
        // Each call registers fresh SDK listeners and replaces any set by an earlier call.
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
                if (mOnMapClickListener != null) {
                    mOnMapClickListener.onClick(new GeoPoint(latLng.latitude, latLng.longitude));
                }
            }
        });
        getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (onMapTouchListener != null) {
                    onMapTouchListener.onTouch(motionEvent); // 监听地图手势滑动
                }
            }
        });
        getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerClickListener != null) {
                    // Every click builds a new wrapper that carries only title, snippet, SDK
                    // marker and position, not the SMarkerOptions passed to addMarker, so fields
                    // such as icon or rotation are missing from it.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    // The listener's return value goes straight back to the SDK; with no listener,
                    // false leaves the click to the SDK's default handling.
                    return markerClickListener.onMarkerClick(sMarkerOptions);
                }
                return false;
            }
        });
        getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (infoWindowClickListener != null) {
                    // Same snapshot as for marker clicks, passed on with no return value.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    infoWindowClickListener.onInfoWindowClick(sMarkerOptions);
                }
            }
        });
        // 设置自定义InfoWindow样式
        getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // 个性化Marker的InfoWindow 视图
            // 如果这个方法返回null，则将会使用默认的InfoWindow 风格
            @Override
            public View getInfoWindow(Marker marker) {
                if (infoWindowAdapter != null) {
                    // Rebuilt for each info-window request, so the adapter sees the marker's
                    // current title, snippet and position.
                    SMarkerOptions sMarkerOptions = new SMarkerOptions();
                    sMarkerOptions.setSnippet(marker.getSnippet());
                    sMarkerOptions.setTitle(marker.getTitle());
                    sMarkerOptions.setMarker(marker);
                    if (marker.getPosition() != null)
                        sMarkerOptions.setPosition(new GeoPoint(marker.getPosition().latitude, marker.getPosition().longitude));
                    return infoWindowAdapter.getInfoWindow(sMarkerOptions);
                }
                return null;
            }

            // 这个方法只有在getInfoWindow(Marker)返回null 时才会被调用
            // 定制化的view 做这个信息窗口的内容，如果返回null 将以默认内容渲染
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    // Both camera callbacks pass the same mutated mapCameraPosition object, not a
                    // copy.
                    onCameraChangeListener.onCameraChange(updateSCameraPosition(cameraPosition)); }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChangeFinish(updateSCameraPosition(cameraPosition)); }
            }
        });
    }

    /**
     * Copies target, zoom and bearing into the shared object in place and returns it; tilt is not
     * copied.
     */
    SCameraPosition updateSCameraPosition(CameraPosition cameraPosition){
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
     * 设置高德地图marker参数
     */
    MarkerOptions getMarkerOptions(SMarkerOptions sMarkerOptions) {
        // getPosition must be non-null here, since getLoc dereferences it.
        MarkerOptions markerOption = new MarkerOptions()
                .visible(sMarkerOptions.isVisible())
                .position(getLoc(sMarkerOptions.getPosition()))
                .anchor(sMarkerOptions.getAnchorX(),sMarkerOptions.getAnchorY())
                .title(sMarkerOptions.getTitle())
                .visible(sMarkerOptions.isVisible())
                .snippet(sMarkerOptions.getSnippet());

        // Icon priority is a positive resource id, then a bitmap, then the SDK default; the
        // recorded iconHashCode is the resource id itself (e.g. 7 for resource 7), the bitmap's
        // hashCode, or 0, and updateMarker compares against it to skip re-setting an unchanged
        // icon.
        if (sMarkerOptions.getIcon_resource()>0) {
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(),sMarkerOptions.getIcon_resource())));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getIcon_resource());
        }else if (sMarkerOptions.getBm() != null){
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(sMarkerOptions.getBm()));
            sMarkerOptions.setIconHashCode(sMarkerOptions.getBm().hashCode());
        }else{
            markerOption.icon(BitmapDescriptorFactory.defaultMarker());
            sMarkerOptions.setIconHashCode(0);
        }
        return markerOption;
    }

    @Override
    public void showInfoWindow(SMarkerOptions sMarkerOptions) {
        // The stored marker is an Object cast back to the SDK type; it is null until addMarker has
        // run, and then the call does nothing.
        Marker marker=(Marker) sMarkerOptions.getMarker();
        if (marker != null){
            marker.showInfoWindow();
        }
    }

    @Override
    public void hideInfoWindow(SMarkerOptions sMarkerOptions) {
        Marker marker=(Marker) sMarkerOptions.getMarker();
        if (marker != null){
            marker.hideInfoWindow();
        }
    }

    @Override
    public void setMapBasicType(int mapBasicType) {
        // Mapping: 2 gives satellite, 5 gives night, 0, 3, 4 and 6 give the navigation style, and
        // every other value, including 1, gives the normal map.
        switch (mapBasicType){
            case 0:
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            case 2:
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);//卫星
                break;
            case 3:
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            case 4:
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            case 5:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);//夜景
                break;
            case 6:
                aMap.setMapType(AMap.MAP_TYPE_NAVI);
                break;
            default:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通

        }
    }

    @Override
    public void addMarker(SMarkerOptions sMarkerOptions) {
        // Rotation is not part of the built MarkerOptions, so it is applied to the marker after
        // creation.
        Marker maker = aMap.addMarker(getMarkerOptions(sMarkerOptions));
        maker.setRotateAngle(sMarkerOptions.getRotateAngle());
        // Storing the SDK marker here is what later updateMarker, setMarkerPosition, removeMarker
        // and info-window calls depend on.
        sMarkerOptions.setMarker(maker);
    }


    /**
     * Style priority is a nonzero custom texture resource, then non-null colorValues (with
     * gradient and dotted flags), then a single color. The new SDK polyline replaces the reference
     * on sPolyline, and any old line is left for the caller to remove.
     */
    void drawPolyline(SPolyline sPolyline, List<LatLng> list) {
        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(sPolyline.getzIndex())
                .width(sPolyline.getWidth())
                .addAll(list)
                .geodesic(sPolyline.isGeodesic());

        if (sPolyline.getCustomTextureResource() != 0) {
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(sPolyline.getCustomTextureResource()));
        } else if (sPolyline.getColorValues() != null) {
            polylineOptions.useGradient(sPolyline.isUseGradient()).colorValues(sPolyline.getColorValues());
            polylineOptions.setDottedLine(sPolyline.isDottedLine());
        } else {
            polylineOptions.color(sPolyline.getColor()).setDottedLine(sPolyline.isDottedLine());
        }

        sPolyline.setPolyline(aMap.addPolyline(polylineOptions));
    }

    @Override
    public void drawLine(SPolyline sPolyline, IGeoPoint... geoPoints) {
        // Each point is converted, added to the shared route bounds, and then appended to the
        // line.
        List<LatLng> list=new ArrayList<>();
        for (IGeoPoint point:geoPoints){
            LatLng latLng=getLoc(point);
            lanlngbounds.include(latLng);
            list.add(latLng);
        }
        drawline(sPolyline, list);
    }

    /**
     * Appends rather than replaces: an empty list does nothing, a missing line is drawn fresh, and
     * an existing line is redrawn with its old points plus the new ones (3 old and 2 new give one
     * 5-point line).
     */
    void drawline(SPolyline sPolyline, List<LatLng> list) {
        if (list.size() > 0) {
            if (sPolyline.getPolyline() == null) {
                drawPolyline(sPolyline, list);
            } else {
                Polyline polyline = (Polyline)sPolyline.getPolyline();
                List<LatLng> oldlist = polyline.getPoints();
                oldlist.addAll(list);
                // The combined line is drawn, and its reference stored, before the old line is
                // removed.
                drawPolyline(sPolyline, oldlist);//重新绘制
                polyline.remove();
            }
        }
    }

    @Override
    public void drawLine(SPolyline sPolyline, Iterable geoPoints) {
        List<LatLng> list=new ArrayList<>();
        // The raw Iterable's elements are cast to IGeoPoint, so any other element type throws a
        // ClassCastException.
        for (Object point:geoPoints){
            LatLng latLng=getLoc((IGeoPoint)point);
            lanlngbounds.include(latLng);//记录轨迹包容范围
            list.add(latLng);
        }
        drawline(sPolyline, list);
    }

    @Override
    public void updateLine(SPolyline sPolyline, Iterable geoPoints) {
        // Unlike drawLine, these points do not enter the shared route bounds.
        List<LatLng> list=new ArrayList<>();
        for (Object point:geoPoints){
            LatLng latLng=getLoc((IGeoPoint)point);
            list.add(latLng);
        }
        // The old line is always removed first, so an empty iterable leaves no line and a null
        // reference.
        if (sPolyline.getPolyline() != null) {
            Polyline polyLine = (Polyline) sPolyline.getPolyline();
            polyLine.remove();
            sPolyline.setPolyline(null);
        }
        if (list.size() > 0) {
            // Draws the new point set from scratch instead of appending to the old one.
            drawPolyline(sPolyline, list);
        }
    }

    @Override
    public void animateCamera(SCameraPosition position) {
        aMap.animateCamera(getCameraUpdate(position));
    }

    CameraUpdate getCameraUpdate(SCameraPosition position) {
        // Tilt is always reset to 0, and the bearing is always taken from position.
        CameraPosition.Builder b = new CameraPosition.Builder().bearing(position.getBearing()).tilt(0);
        Float zoom = null;
        // Zoom falls back to the current camera zoom, so a position with zoom null and current
        // zoom 15 moves the target but stays at 15; if neither exists, the builder's default zoom
        // is used.
        if (position.getZoom() != null) {
            zoom = position.getZoom();
        } else if (aMap.getCameraPosition() != null) {
            zoom = aMap.getCameraPosition().zoom;
        }
        if (zoom != null) {
            b.zoom(zoom);
        }
        // With no location, the target is left unset on the builder.
        if (position.getLoc() != null) {
            b.target(getLoc(position.getLoc()));
        }
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(b.build());
        return cu;
    }

    @Override
    public void moveCamera(SCameraPosition position) {
        aMap.moveCamera(getCameraUpdate(position));
    }

    @Override
    public void animateCamera(float latitude, float longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // changeLatLng moves only the target, so zoom, bearing and tilt stay as they are.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void setZoomControlsEnabled(boolean bol) {
        aMap.getUiSettings().setZoomControlsEnabled(bol);
    }

    @Override
    public void autoZoom(SAutoZoom sAutoZoom) {
        LatLngBounds.Builder b;
        // Explicit points in sAutoZoom take precedence; only when they are null or empty does the
        // accumulated route bounds from drawLine get used.
        if (sAutoZoom.getGeoPoints() != null&&sAutoZoom.getGeoPoints().size()>0) {
            b = new LatLngBounds.Builder();
            for (IGeoPoint geoPoint:sAutoZoom.getGeoPoints()){
                b.include(getLoc(geoPoint));
            }
        }else {
            b=lanlngbounds;
        }
        LatLngBounds  bounds=b.build();
        // No bounds means there is nothing to frame, so the camera is left untouched.
        if (bounds==null) {
            Log.e(TAG,"autoZoom: " ,new NullPointerException("无AutoZoom包容的定位数据"));
            return;
        }
        LatLng southwest=bounds.southwest;
        LatLng northeast=bounds.northeast;
        //范围过小时以中心点扩成矩形，避免地图放得太大
        if (PointsDistance(bounds.northeast, bounds.southwest) < 200) {
            // Replaces a span under 200 m diagonal with a box reaching 0.0007 degrees on each side
            // of its center, so it is 0.0014 degrees wide and high.
            List<LatLng> latLngs = createRectangle(new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2, (bounds.northeast.longitude + bounds.southwest.longitude) / 2), 0.0007, 0.0007);//这里是围栏的中心点
            LatLngBounds.Builder b2 = new LatLngBounds.Builder();
            for(LatLng a: latLngs) {
                b2.include(a);
            }
            LatLngBounds bounds2 = b2.build();
            southwest=bounds2.southwest;
            northeast=bounds2.northeast;
        }
        //按照比例调整 决定轨迹是否放大的依据是所围的矩形面积是不是在能垂直放大和水平方向放大的状态
        double r1 = (PointsDistance(southwest, new LatLng(southwest.latitude, northeast.longitude))) * 1.0 / (PointsDistance(southwest, new LatLng(northeast.latitude, southwest.longitude)));
        double r2 = sAutoZoom.getWidth() * 1.0F / sAutoZoom.getHeight();
        LatLng elarged_northeast;
        LatLng elarged_southwest;//这两个点和southwest,northeast 拥有相同的中心点并且满足比例
        if (r1 == 0 || Double.isInfinite(r1)) {
            // A zero extent on one axis cannot be scaled by a ratio, so the bounds are used as they are.
            elarged_northeast = northeast;
            elarged_southwest = southwest;
        } else if (r1 > 1 * r2) {//经度方向 调整的可视范围
            double latlngRatio = (northeast.latitude - southwest.latitude) * r1 / r2;
            elarged_northeast = new LatLng(northeast.latitude + (latlngRatio - (northeast.latitude - southwest.latitude)) / 2, northeast.longitude);
            elarged_southwest = new LatLng(southwest.latitude - (latlngRatio - (northeast.latitude - southwest.latitude)) / 2, southwest.longitude);
        } else {//纬度方向 线上下移动
                // Content taller than the view, or equal: the longitude span grows by r2/r1 around
                // the same center.
                double lngRatio = (northeast.longitude - southwest.longitude) * r2 / r1;
                elarged_northeast = new LatLng(northeast.latitude, northeast.longitude + (lngRatio - (northeast.longitude - southwest.longitude)) / 2);
                elarged_southwest = new LatLng(southwest.latitude, southwest.longitude - (lngRatio - (northeast.longitude - southwest.longitude)) / 2);
        }
        // Degrees of latitude per pixel of view height for the expanded box; e.g. 0.036 degrees
        // over 1920 px gives 1.875e-5 per pixel.
        double elargedFactor = (elarged_northeast.latitude - elarged_southwest.latitude) * 1.0 / sAutoZoom.getHeight(); //按照已经包容住了轨迹的矩形进行放大，而不是按照原始绘制轨迹所包容的矩形 视觉边距才一致
        // Both corners move south by moveDistanceY pixels' worth of latitude (100 px times
        // 1.875e-5 is 0.001875 degrees), which shifts the camera center by the same amount.
        double p_northeast1 = elarged_northeast.latitude - sAutoZoom.getMoveDistanceY() * elargedFactor; //自定义的控件 在中心点位置在垂直方向上相差的位移
        double p_northeast2 = elarged_northeast.longitude;
        double p_southwest1 = elarged_southwest.latitude - sAutoZoom.getMoveDistanceY() * elargedFactor;
        double p_southwest2 = elarged_southwest.longitude;

        LatLng northeast_ = new LatLng(p_northeast1, p_northeast2);
        LatLng southwest_ = new LatLng(p_southwest1, p_southwest2);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(northeast_);
        boundsBuilder.include(southwest_);

        LatLngBounds moved_bounds = boundsBuilder.build();

        // Fits the shifted box into a view of the given width and height, keeping the given
        // padding from its edges.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(moved_bounds, sAutoZoom.getWidth(), sAutoZoom.getHeight(), sAutoZoom.getPadding());

        if (sAutoZoom.isNeedAnimate()) {
            aMap.animateCamera(cameraUpdate);
        } else {
            aMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void setMarkerPosition(SMarkerOptions options, IGeoPoint position) {
        // Does nothing until the marker is added; it also stores the new position on the options
        // and reapplies rotation, title and snippet.
        if (options.getMarker() != null) {
            options.setPosition(position);
            Marker marker =(Marker) options.getMarker();
            marker.setRotateAngle(options.getRotateAngle());
            marker.setPosition(getLoc(position));
            marker.setTitle(options.getTitle());
            marker.setSnippet(options.getSnippet());
        }
    }

    @Override
    public void updateMarker(SMarkerOptions options) {
        // Visibility, rotation, position, title and snippet are always reapplied; the icon is
        // replaced only when its recorded iconHashCode differs from the current source.
        if (options.getMarker() != null) {
            Marker marker=(Marker) options.getMarker();
            marker.setVisible(options.isVisible());
            marker.setRotateAngle(options.getRotateAngle());
            marker.setPosition(getLoc(options.getPosition()));
            marker.setTitle(options.getTitle());
            marker.setSnippet(options.getSnippet());
            if (options.getIcon_resource()>0) {//资源图片
                if (options.getIconHashCode()!=options.getIcon_resource()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(),options.getIcon_resource())));
                    options.setIconHashCode( options.getIcon_resource());
                }
            }else if (options.getBm() != null){//bitamp
                if (options.getIconHashCode()!=options.getBm().hashCode()){
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(options.getBm()));
                    options.setIconHashCode(options.getBm().hashCode());
                }
            }else{//（判断是否之前是非空，防止过多更新icon）当前是非空才更新icon
                if (options.getIconHashCode()!=0) {
                    marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                    options.setIconHashCode(0);
                }
            }
        }
    }

    @Override
    public void removePolyLine(SPolyline sPolyline) {
        // Clearing the reference means the next drawLine starts a new line instead of appending to
        // the removed one.
        if (sPolyline!=null) {
            Polyline polyline=(Polyline)sPolyline.getPolyline();
            if (polyline!=null) {
                polyline.remove();
                sPolyline.setPolyline(null);
            }
        }
    }

    @Override
    public void removeMarker(SMarkerOptions...sMarkerOptionses) {
        for (SMarkerOptions options:sMarkerOptionses){
            // The removed marker stays referenced by its options; removePolygon, removeCircle and
            // removeGroundOverlay likewise leave their references set.
            if (options!=null&&options.getMarker()!=null){
                Marker marker =(Marker)options.getMarker();
                if (marker!=null){
                    marker.remove();
                }
            }
        }
    }


    /**
     * Has no effect; only onMapDestroy clears the map's overlays.
     */
    @Override
    public void clear() {
    }

    @Override
    public void onMapDestroy() {
        // The null check covers a view destroyed before onMapCreate ever ran; overlays are cleared
        // before the view's own onDestroy.
        if (aMap!=null) {
            aMap.clear();
        }
        onDestroy();
    }

    /**
     * These forward to the view's own lifecycle methods, so the host has to call them from its
     * matching lifecycle callbacks.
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

    @Override
    public void addPolygon(SPolygonOptions options) {
        // Each polygon vertex is converted here the same way getLoc does it.
        List<LatLng> list=new ArrayList<>();
        for (IGeoPoint geoPoint:options.getPoints()){
            list.add(new LatLng(geoPoint.getLatitude(),geoPoint.getLongitude(),false));
        }
        Polygon polygon=aMap.addPolygon(new PolygonOptions()
        .addAll(list)
        .zIndex(options.getzIndex())
        .fillColor(options.getFillColor())
        .strokeColor(options.getStrokeColor())
        .strokeWidth(options.getStrokeWidth()));
        // Stored so that removePolygon can find the SDK polygon.
        options.setPolygon(polygon);
    }

    @Override
    public void removePolygon(SPolygonOptions options) {
        if (options.getPolygon()!=null){
            Polygon polygon=(Polygon) options.getPolygon();
            polygon.remove();
        }
    }

    /**
     * Has no effect; autoZoom is the working fitting method.
     */
    @Override
    public void autoZoomWithLocs(SAutoZoom sAutoZoom, IGeoPoint... latLngs) {
    }

    /**
     * Has no effect.
     */
    @Override
    public void showMyLocation() {

    }

    /**
     * Builds a new GeoPoint on each call, unlike the shared object used for camera callbacks.
     */
    GeoPoint getLoc(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public SVisibleRegion getScreenLatLngBounds() {
        // The four corner points can form a trapezoid when the map is tilted; latLngBounds is the
        // axis-aligned box that encloses them.
        VisibleRegion r =aMap.getProjection().getVisibleRegion();

        GeoPoint geoPointNearLeft =getLoc(r.nearLeft);
        GeoPoint geoPointNearRight =getLoc(r.nearRight);
        GeoPoint geoPointFarLeft =getLoc(r.farLeft);
        GeoPoint geoPointFarRight =getLoc(r.farRight);

        LatLngBounds latLngBounds = r.latLngBounds;
        SLatLngBounds bounds = new SLatLngBounds(getLoc(latLngBounds.southwest), getLoc(latLngBounds.northeast));

        SVisibleRegion sVisibleRegion=new SVisibleRegion(geoPointNearLeft,geoPointNearRight,geoPointFarLeft,geoPointFarRight,bounds);
        return sVisibleRegion;
    }

    @Override
    public Point toScreenLocation(IGeoPoint point) {
        return aMap.getProjection().toScreenLocation(getLoc(point));
    }

    @Override
    public GeoPoint fromScreenLocation(Point point) {
        return getLoc(aMap.getProjection().fromScreenLocation(point));
    }

    @Override
    public SVisibleRegion getRouteLatLngBounds() {
        // Returns only the enclosing box of every drawLine point so far, with all four corner
        // points null; it is null when the builder produced no bounds.
        LatLngBounds latLngBounds = lanlngbounds.build();
        if (latLngBounds == null) {
            return null;
        }
        LatLng southwest= latLngBounds.southwest;
        LatLng northeast= latLngBounds.northeast;
        SLatLngBounds bounds = new SLatLngBounds(getLoc(southwest), getLoc(northeast));
        SVisibleRegion sVisibleRegion=new SVisibleRegion(null,null,null,null,bounds);
        return sVisibleRegion;
    }

    @Override
    public void setScrollGesturesEnabled(boolean scroll) {
        aMap.getUiSettings().setScrollGesturesEnabled(scroll);
    }

    @Override
    public void setAllGesturesEnabled(boolean b) {
        aMap.getUiSettings().setAllGesturesEnabled(b);
    }

    @Override
    public void zoom(boolean zoom_factor) {
        // true animates one zoom level in, false animates one level out.
        if (zoom_factor) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        } else {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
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
    public void setOnMapScreenShotListener(final OnMapScreenShotListener onMapScreenShotListener) {
        // Requests a single screenshot immediately instead of storing the listener; only the
        // Bitmap-only callback is forwarded, and the (Bitmap, int) variant is ignored.
        getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (onMapScreenShotListener != null) onMapScreenShotListener.onMapScreenShotListener(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    @Override
    public void moveCamera(IGeoPoint point) {
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // Jumps without animation and changes only the target, keeping zoom, bearing and tilt.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void animateCamera(IGeoPoint point) {
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void setOnCameraChangeListener(final OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public GeoPoint getCameraPosition() {
           // Returns only the target as a new GeoPoint; zoom and bearing reach callers only
           // through the camera-change listener.
           LatLng latLng =aMap.getCameraPosition().target;
           return  new GeoPoint(latLng.latitude,latLng.longitude);
    }

    @Override
    public void setMarkerToTop(SMarkerOptions options) {
        if (options.getMarker() != null){
            Marker marker=(Marker)options.getMarker();
            // Raises the marker above the others; it does nothing until addMarker has stored a
            // marker.
            marker.setToTop();
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        this.mOnMapClickListener = onMapClickListener;
    }

    /**
     * 经纬度之间的距离判断两点之间的距离
     * return m
     */
    public double PointsDistance(LatLng Lng1, LatLng Lng2) {
        // Great-circle distance by the spherical law of cosines on a sphere of radius 6378137 m;
        // e.g. two points 0.001 degrees of latitude apart on one meridian give 1.745e-5 rad, about
        // 111.3 m.
        double distance = Math.acos(
                Math.sin(Math.toRadians(Lng1.latitude)) * Math.sin(Math.toRadians(Lng2.latitude))
                        + Math.cos(Math.toRadians(Lng1.latitude)) * Math.cos(Math.toRadians(Lng2.latitude))
                        * Math.cos(Math.toRadians(Lng2.longitude - Lng1.longitude))) * 6378137;
        // Rounding can push the cosine sum just above 1, which makes acos return NaN; that case is
        // reported as 0.
        return Double.isNaN(distance)?0:distance ;//当计算的是同一个点/距离极近 时可能会返回NaN
    }

    /**
     * 获得centerPoint为中心的出正方形的四个个顶点
     */
    private List<LatLng> createRectangle(LatLng centerPoint, double offsetX, double offsetY) {
        // Offsets are in degrees, x being longitude and y latitude; the corners come back in the
        // order south-west, south-east, north-east, north-west.
        double x = centerPoint.longitude;
        double y = centerPoint.latitude;
        LatLng a1 = new LatLng(y - offsetY, x - offsetX);
        LatLng a2 = new LatLng(y - offsetY, x + offsetX);
        LatLng a3 = new LatLng(y + offsetY, x + offsetX);
        LatLng a4 = new LatLng(y + offsetY, x - offsetX);
        return Arrays.asList(a1, a2, a3, a4);
    }

    @Override
    public void setCustomMapStyle(SMapStyleOptions options) {
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
            // Without an asset name the method returns before touching files or the map style.
            if (options.getAmapStyleByAssetFileName() == null)
                return;
            final String amapStylePath ="/" + "amapstyle";
            String styleName = options.getAmapStyleByAssetFileName();
            // The style file is copied into an amapstyle folder under the app's private files
            // directory, because the SDK is then given a file path.
            filePath = getContext().getFilesDir().getAbsolutePath() + amapStylePath;
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            filePath = filePath + "/" + styleName;
            File tempFiles = new File(filePath);
            // When this style is not yet on disk, every plain file already in the folder is
            // deleted first, so it holds only the newest style; an existing file is simply written
            // again.
            if (!tempFiles.exists()) {
                File[] files = file.listFiles();
                for(File temp:files){
                    if (temp.isFile()) {
                        try {
                            temp.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            inputStream = getContext().getAssets().open(styleName);
            // available() is used as the full asset size to size a single-read buffer.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            tempFiles.createNewFile();
            outputStream = new FileOutputStream(tempFiles);
            outputStream.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the method returns before the style is applied, though the
            // finally block still closes the streams.
            return;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a successful copy; it needs the map created by onMapCreate.
        aMap.setCustomMapStylePath(filePath);
        aMap.setMapCustomEnable(true);
    }

    @Override
    public void setTrafficEnabled(boolean b) {
        aMap.setTrafficEnabled(b);
    }

    @Override
    public void addCircle(SCircleOptions sCircleOptions) {
        Circle circle = aMap.addCircle(getCircleOptions(sCircleOptions));
        // Stored so that updateCircle and removeCircle can find the SDK circle.
        sCircleOptions.setCircle(circle);
    }

    @Override
    public void removeCircle(SCircleOptions sCircleOptions) {
        if (sCircleOptions.getCircle()!=null){
            Circle circle=(Circle)sCircleOptions.getCircle();
            circle.remove();
        }
    }

    @Override
    public void updateCircle(SCircleOptions sCircleOptions) {
        // Reapplies every property from the options onto the existing circle; nothing happens
        // before addCircle.
        if (sCircleOptions.getCircle() != null) {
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

    /**
     * Maps every SCircleOptions field one-to-one, with the center converted through getLoc.
     */
    CircleOptions getCircleOptions(SCircleOptions sCircleOptions) {

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(getLoc(sCircleOptions.getCenter()))
                .visible(sCircleOptions.isVisible())
                .strokeColor(sCircleOptions.getStrokeColor()).strokeWidth(sCircleOptions.getStrokeWidth()).zIndex(sCircleOptions.getZIndex())
                .fillColor(sCircleOptions.getFillColor())
                .radius(sCircleOptions.getRadius());
        return circleOptions;
    }

    @Override
    public void addGroundOverlay(SGroundOverlayOptions options) {
        GroundOverlayOptions overlayOptions = new GroundOverlayOptions();
        overlayOptions.anchor(options.getAnchorX(),options.getAnchorY());
        overlayOptions.transparency(options.getTransparency());
        // zIndex is applied only when set, otherwise the SDK default stays.
        if (options.getzIndex() != null){
            overlayOptions.zIndex(options.getzIndex());
        }
        // The image always comes from a drawable resource id.
        overlayOptions.image(BitmapDescriptorFactory.fromResource(options.getDrawableResource()));
        //根据2个点
        if (options.getsLatLngBounds()!=null){
            GeoPoint northeast=options.getsLatLngBounds().northeast;
            GeoPoint southwest=options.getsLatLngBounds().southwest;
            // Both corners go through a bounds builder, so the result encloses both points
            // whichever one is labelled northeast.
            LatLngBounds latLngBounds = LatLngBounds.builder().include(getLoc(northeast))
                    .include(getLoc(southwest)).build();
            overlayOptions.positionFromBounds(latLngBounds);
        }else{//根据经纬度和宽高
            // Without bounds, placement uses a position plus the options' width and height.
            overlayOptions.position(getLoc(options.getPosition()),options.getWidth(),options.getHeight());
        }
        GroundOverlay overlay = aMap.addGroundOverlay(overlayOptions);
        options.setGroundOverlay(overlay);
    }

    @Override
    public void removeGroundOverlay(SGroundOverlayOptions options) {
        if (options.getGroundOverlay()!=null){
            GroundOverlay overlay=(GroundOverlay) options.getGroundOverlay();
            overlay.remove();
        }
    }

    @Override
    public boolean equal(SMarkerOptions sMarkerOptions, Object o) {
        // Always returns false, whatever the arguments.
        return false;
    }

    @Override
    public GeoPoint getCenterTarget() {
        // Always returns null; getCameraPosition returns the camera target instead.
        return null;
    }
}
