/*
 * Contract for a map view used by the rest of the module: lifecycle calls, camera control,
 * markers, route polylines, polygons, ground overlays and listener registration. Shapes are passed
 * as option objects, and the implementation keeps the map object it creates in each option's tag
 * so later update and remove calls can find it. Coordinates come in as LatLon and go out as
 * GeoPoint.
 */
package cc.ralnenex.mapmodule;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import cc.ralnenex.mapmodule.listener.InfoWindowAdapter;
import cc.ralnenex.mapmodule.listener.OnCameraChangeListener;
import cc.ralnenex.mapmodule.listener.OnInfoWindowClickListener;
import cc.ralnenex.mapmodule.listener.OnMarkerClickListener;
import cc.ralnenex.mapmodule.listener.OnMapTouchListener;
import cc.ralnenex.mapmodule.listener.OnSnapshotReadyListener;

public interface MapFragmentApi<T, M> {
    /**
     * Must be called before any other method; the saved state is whatever saveState wrote earlier.
     */
    void initialize(Bundle savedInstanceState, Context context);

    /**
     * GoogleMapView falls back to the recorded route points when the request has no points of its
     * own.
     */
    void autoZoom(PolygonOptions2 zoomRequest);

    void zoom(boolean zoomIn);

    /**
     * 添加覆盖物
     */
    void addGroundOverlay(GroundOverlayOptions2 overlay);

    /**
     * 移除覆盖物
     */
    void removeGroundOverlay(GroundOverlayOptions2 overlay);

    /**
     * 记录此點個軌跡
     */
    void addRoutePoints(PolylineOptions2 polyline, LatLon... latLon);

    /**
     * 追加軌跡
     */
    void appendRoutePoints(PolylineOptions2 polyline, Iterable<LatLon> latLon);

    /**
     * 强制替换軌跡
     */
    void replaceRoutePoints(PolylineOptions2 polyline, Iterable<LatLon> latLon);

    void removePolyline(PolylineOptions2 style);

    /**
     * 添加地图标识
     */
    void addMarker(MarkerOptions2 markerbase);

    /**
     * 更新地图标识状态
     */
    void updateMarker(MarkerOptions2 markerbase);

    /**
     * 更新Marker的位置
     */
    @Deprecated
    void updateMarkerPosition(MarkerOptions2 caution, LatLon startPoint);

    /**
     * 删除地图上的Markers
     */
    void removeMarkers(MarkerOptions2... markers);

    /**
     * 隐藏信息窗口
     */
    void hideInfoWindow(MarkerOptions2 marker);

    /**
     * 将指定Marker置顶
     */
    @Deprecated
    void setMarkerToTop(MarkerOptions2 marker);

    /**
     * Moves the camera target while keeping the current zoom and bearing.
     */
    void centerOn(LatLon point);

    /**
     * 移动镜头到
     */
    void moveCamera(MapStatus cameraState);

    void animateCamera(MapStatus cameraState);

    /**
     * 添加一个图形
     */
    void addPolygon(PathOptions polygon);

    void removePolygon(PathOptions polygon);

    void pause();

    void resume();

    /**
     * Writes view state into the bundle for a later initialize call.
     */
    void saveState(Bundle bundle);

    /**
     * 是否显示交通状况
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * 返回当前镜头
     */
    GeoPoint getCameraPosition();

    /**
     * 设置地图触摸监听
     */
    void setOnMapTouchListener(OnMapTouchListener listener);

    /**
     * 设置标记点击监听
     */
    void setMarkerClickListener(OnMarkerClickListener listener);

    /**
     * 设置信息窗口点击监听
     */
    void setInfoWindowClickListener(OnInfoWindowClickListener listener);

    /**
     * 设置信息窗口适配器
     */
    void setInfoWindowAdapter(InfoWindowAdapter listener);

    /**
     * 设置所有手势可以使用
     */
    void setAllGesturesEnabled(boolean enabled);

    /**
     * 设置放大缩小按钮
     */
    void setZoomControlsEnabled(boolean enabled);

    /**
     * 获取屏幕经纬度范围
     */
    SVisibleRegion getScreenLatLngBounds();

    /**
     * 获取定位经纬度范围
     */
    SVisibleRegion getRouteLatLngBounds();

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    /**
     * 经纬度转换为屏幕点
     */
    Point toScreenPoint(LatLon latLon);

    /**
     * 屏幕点转经纬度
     */
    GeoPoint fromScreenLocation(Point screenPoint);

    void destroy();

    /**
     * In GoogleMapView the value 2 means satellite and any other value the normal map.
     */
    void setMapBasicType(int type);

    void setOnMapChange(MapReadyListener callback);

    void setOnMapScreenShotListener(OnSnapshotReadyListener callback);

    void clear();

}
