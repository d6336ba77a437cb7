/*
 * Draws a recorded route on a share screen's map: a start marker, an end marker, the route line
 * and an auto-zoom that fits it. initMap stores the view and the auto-zoom callback, then calls
 * drawMap, which registers a map listener once. When the map loads, that listener disables zoom
 * controls and gestures, applies the base map type, notifies the ready and loaded callbacks, and
 * draws the line, first building per-point speed colours when gradient mode is on. The location
 * list, speed data, gradient flag and callbacks are read only at load time, so they must be set
 * before the map loads. After destory clears the view, any method that touches the map view
 * dereferences null.
 */
package cc.ralnenex.v3.activity.share;

import android.animation.ArgbEvaluator;
import android.graphics.Rect;
import android.util.Log;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mapmodule.SGroundOverlayOptions;
import cc.ralnenex.mapmodule.SMarkerOptions;
import cc.ralnenex.mapmodule.SPolygonOptions;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.share.fragment.IShareMap;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.model.SportChartData;
import cc.ralnenex.v3.view.IrMapView;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareMapHelper {

    public interface AutoZoomCallback {
        SAutoZoom getAutoZoom();
    }

    public interface onMapLoadedCallback {
        void onMapLoaded();
    }

    /**
     * Called in onMapLoaded after the base map type is applied and before the line is drawn, so
     * the callee can restyle the map before anything is drawn on it.
     */
    private onMapLoadedCallback loadedCallback;

    public void setMapLoadedCallback(onMapLoadedCallback loadedCallback) {
        this.loadedCallback = loadedCallback;
    }

    private final int GRADIENT_START_COLOR = 0xFFFED800;
    private final int GRADIENT_END_COLOR = 0xFFFF5C00;

    private BaseMapView mMapView;
    private ArrayList<LocationPoint> mLocList;
    private boolean mHasMapListener;
    /**
     * Starts true and is only stored; setVisible re-applies the base map type whenever the map has
     * already loaded.
     */
    private boolean mVisible = true;
    private Rect mMapRegionOnScreen;
    private boolean useGradient;
    private SportChartData mSpeedData;
    /**
     * One colour per location, limited to the length of the speed data. It stays null until
     * createColorValues runs, and drawRecordsLine passes whatever it holds to drawLine.
     */
    private ArrayList<Integer> mColorValues;
    private IShareMap.Callback mReadyCallback;
    private String sportType;
    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        // Before initMap the view is null, and before load the map cannot take the type change;
        // onMapLoaded applies it in that case.
        if (mMapView != null && mMapView.isMapLoad()) {
            drawMapMask();
        }
    }

    public void setLocList(ArrayList<LocationPoint> locList) {
        mLocList = locList;
    }

    private int getColor(int resId) {
        return RalnenexApplication.getAppContext().getResources().getColor(resId);
    }

    public void initMap(BaseMapView view, AutoZoomCallback callback) {
        // Both fields must be set before drawMap, which dereferences mMapView, and before any
        // draw, which asks mAutoZoomCallback for the zoom.
        mMapView = view;
        mAutoZoomCallback = callback;
        // Draws at once only if the map has already loaded; otherwise the Completable is already
        // complete and the listener draws later.
        drawMap().subscribe();
    }

    private SGroundOverlayOptions mMaskImage;

    public void drawMapMask() {
        // Sets the underlying map's base type to 1. This runs on every load and on every
        // visibility change after load.
        mMapView.mMap.setMapBasicType(1);
    }

    private SPolygonOptions mMaskColor;

    private boolean hasDrawLine;
    private AutoZoomCallback mAutoZoomCallback;

    /**
     * The returned Completable does nothing until subscribed. When it runs, it adds a start marker
     * at the first point and an end marker at the last point, draws the line with mColorValues,
     * and auto-zooms. A null or empty list gives an already completed Completable with nothing
     * drawn. With one point, both markers share that position.
     */
    private Completable drawRecordsLine(final List<LocationPoint> locListData) {
        Log.i("CZJ", "轨迹值:" + (locListData == null ? 0 : locListData.size()));
        Log.i("CZJ", "颜色值:" + (mColorValues == null ? 0 : mColorValues.size()));
        // Set before the empty check, so it is true even when nothing is drawn.
        hasDrawLine = true;
        if (locListData != null && locListData.size() > 0) {
            // subscribeOn makes the body below, including the map calls, run on a newly created
            // thread; only completion is delivered on the main thread.
            return Completable.create(new Completable.OnSubscribe() {
                @Override
                public void call(CompletableSubscriber completableSubscriber) {
                    SMarkerOptions startMark = new SMarkerOptions();
                    mMapView.mMap.addMarker(startMark.setPosition(locListData.get(0)).setTitle("")
                            .setSnippet(RalnenexApplication.getAppContext().getString(R.string.sniper_start)).setIcon_resource(R.drawable.icon_start_point));
                    SMarkerOptions endMark = new SMarkerOptions();
                    mMapView.mMap.addMarker(endMark.setPosition(locListData.get(locListData.size() - 1)).setTitle("")
                            .setSnippet(RalnenexApplication.getAppContext().getString(R.string.sniper_end)).setIcon_resource(R.drawable.icon_end_point));
                    mMapView.drawLine(mColorValues, locListData, 0);
                    // The callback is asked at draw time, so any view size it reports is the size
                    // at that moment.
                    mMapView.mMap.autoZoom(mAutoZoomCallback.getAutoZoom()); //按轨迹纬经度范围移动地图

                    completableSubscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
        return Completable.complete();
    }

    /**
     * 渐变颜色表
     */
    private final int[] COLORS = new int[]{
            -14882803, -14817267, -14686194, -14555122, -14489586, -14358514, -14292977, -14161649,
            -14030833, -13899761, -13833969, -13702897, -13572080, -13506288, -13375216, -13309680, -13178607,
            -13113071, -12981999, -12850927, -12719855, -12654319, -12523246, -12457710, -12326638, -12195566,
            -12130030, -11998957, -11867885, -11736557, -11671277, -11540205, -11474412, -11343340, -11278060,
            -11146988, -11015660, -10950123, -10819051, -10687979, -10622443, -10491371, -10360298, -10294762,
            -10163690, -10032618, -9901546, -9836010, -9704937, -9639401, -9508329, -9442793, -9311465, -9180648,
            -9115112, -8983784, -8852968, -8787431, -8656103, -8525031, -8459495, -8328423, -8262887, -8131814,
            -8000742, -7935206, -7804134, -7673062, -7607525, -7476453, -7410917, -7279845, -7148773, -7083236,
            -6952164, -6821092, -6690020, -6624228, -6493412, -6427875, -6296547, -6231011, -6099939, -5968866,
            -5837794, -5772258, -5641186, -5575650, -5444577, -5313505, -5247969, -5116897, -4985825, -4854752,
            -4789216, -4723680, -4592608, -4461536, -4396000, -4264927, -4133599, -4068319, -3937247, -3805919,
            -3740382, -3609566, -3478494, -3412702, -3281630, -3150557, -3085021, -2953949, -2822877, -2757341,
            -2626268, -2560732, -2429660, -2364124, -2233052, -2101979, -1970907, -1905115, -1774043, -1643227,
            -1577690, -1446362, -1381082, -1250010, -1118682, -1053145, -922073, -856793, -857049, -857305, -857817,
            -792793, -793049, -793560, -793816, -794328, -794584, -795096, -795352, -795864, -730584, -730840,
            -796888, -731608, -732120, -732375, -732887, -733143, -733655, -668375, -668631, -669143, -669399,
            -669911, -670423, -670679, -670934, -671446, -671958, -672214, -606934, -607446, -607702, -607958,
            -608470, -608982, -609238, -609749, -610005, -544725, -610773, -611029, -546005, -546261, -546773,
            -547029, -547285, -547796, -548308, -483028, -549076, -549332, -549588, -484564, -484820, -485332,
            -485588, -486100, -420819, -421331, -487379, -487635, -422355, -422611, -423123, -423379, -423891,
            -424147, -359123, -424914, -425426, -360146, -360402, -360914, -361170, -361682, -361938, -362450,
            -297170, -363218, -363473, -298449, -298705, -299217, -299473, -299729, -300241, -300753, -301009,
            -301521, -236241, -236496, -237008, -237264, -237776, -238032, -238544, -238800, -239312, -239568,
            -240080, -174800, -175311, -175567, -175823, -176335, -176591, -111567, -177359, -177871, -112591,
            -113103, -113358, -113870, -114126, -114382, -114894, -115150, -50126, -50638, -50894, -116942
    };

    /**
     * Builds one colour per location from the speed value at the same index. Points past the end
     * of the speed data get none, so the list can be shorter than mLocList. Needs mLocList and
     * mSpeedData set. The bands are below 1, 1 to 16, above 16 to 32, and above 32, with one
     * colour for both 32 to 48 and beyond 48. For example, a speed of 20 falls in the third band
     * and gets 0xFFFFCC00.
     */
    private void createColorValues() {
        // The capacity is the location count, but the list can end up shorter.
        mColorValues = new ArrayList<>(mLocList.size());
        int valuesLength = mSpeedData.getyData().length;
        for (int i = 0; i < mLocList.size(); i++) {
            // Indexes past the speed data add nothing, so colour i matches location i only for the
            // leading points that have a speed.
            if (i < valuesLength) {
                double sp = mSpeedData.getyData()[i];
                // Exactly 1 and exactly 16 fall in the second band, and exactly 32 falls in the
                // third. A NaN speed fails every test and adds no colour, so later colours shift
                // one place against their locations.
                if (sp < 1) {
                    mColorValues.add(0xFF2CB3B5);
                } else if ((sp >= 1) && (sp <= 16)) {
                    mColorValues.add(0xFF2CB580);
                } else if ((sp > 16) && (sp <= 32)) {
                    mColorValues.add(0xFFFFCC00);
                } else if ((sp > 32) && (sp <= 48)) {
                    mColorValues.add(0xFFD95A30);
                } else if ((sp > 48)) {
                    mColorValues.add(0xFFD95A30);
                }
            }
        }
    }

    /**
     * Returns the drawing Completable when the map has already loaded; otherwise it returns a
     * completed one and leaves drawing to the listener.
     */
    public Completable drawMap() {
        MyLogger.d("erghty", "onReady1");
        // The flag keeps repeated drawMap calls from registering the listener again.
        if (!mHasMapListener) {
            mHasMapListener = true;
            mMapView.setOnMapListener(new IrMapView.OnMapListener() {
                @Override
                public void onMapReady() {
                    mMapView.mMap.setZoomControlsEnabled(false);
                    mMapView.mMap.setAllGesturesEnabled(false);
                }

                @Override
                public void onMapLoaded() {
                    MyLogger.d("erghty", "onReady2");
                    // Order on load: ready callback, then disabling controls, then base map type,
                    // then loaded callback, then drawing.
                    if (mReadyCallback != null) {
                        MyLogger.d("erghty", "onReady3");
                        mReadyCallback.onReady();
                    }
                    mMapView.mMap.setZoomControlsEnabled(false);
                    mMapView.mMap.setAllGesturesEnabled(false);
                    drawMapMask();
                    if (loadedCallback != null) {
                        loadedCallback.onMapLoaded();
                        MyLogger.d("erghty", "onReady5");
                    }
                    // createColorValues runs on a computation thread because of subscribeOn. The
                    // list is then handed to the main thread, where the drawing Completable is
                    // subscribed. Both mLocList and mSpeedData must be non-null by this point.
                    if (useGradient) {
                        Observable.just(useGradient)
                                .map(new Func1<Boolean, List<Integer>>() {
                                    @Override
                                    public List<Integer> call(Boolean integer) {
                                        createColorValues();
                                        // The next step ignores this value; drawRecordsLine reads
                                        // the mColorValues field.
                                        return mColorValues;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.computation())
                                .flatMapCompletable(new Func1<List<Integer>, Completable>() {
                                    @Override
                                    public Completable call(List<Integer> colors) {
                                        return drawRecordsLine(mLocList);
                                    }
                                })
                                .subscribe();
                    } else {
                        // Without gradient, mColorValues is never built here, so it is null unless
                        // it was built earlier.
                        drawRecordsLine(mLocList).subscribe();
                    }
                }
            });
        }
        if (mMapView.isMapLoad()) {
            return drawRecordsLine(mLocList);
        }
        return Completable.complete();
    }


    /**
     * Read only when the map loads, so it must be set before that.
     */
    public void setGradient(boolean useGradient) {
        this.useGradient = useGradient;
    }

    public SportChartData getSpeedData() {
        return mSpeedData;
    }

    public void setSpeedData(SportChartData mSpeedData) {
        this.mSpeedData = mSpeedData;
    }

    public Rect getMapRegionOnScreen() {
        return mMapRegionOnScreen;
    }

    public void setMapRegionOnScreen(Rect mapRegionOnScreen) {
        mMapRegionOnScreen = mapRegionOnScreen;
    }

    public IShareMap.Callback getReadyCallback() {
        return mReadyCallback;
    }

    public void setReadyCallback(IShareMap.Callback readyCallback) {
        mReadyCallback = readyCallback;
    }

    /**
     * Clears only the view and the points. Later calls to drawMap, drawMapMask (through
     * setVisible) or getLineType would dereference the null view.
     */
    public void destory() {
        mMapView = null;
        mLocList = null;
    }

    public int getLineType() {
        return mMapView.getLineType();
    }
}
