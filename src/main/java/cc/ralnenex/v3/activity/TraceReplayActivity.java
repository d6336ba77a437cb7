/*
 * Replays a recorded walk on an AMap map. Points arrive in the intent as `LocationPoint`s and are
 * turned into `AMapLocation`s. When the map finishes loading, a handler message runs
 * `setupRecord`, which builds `mOriginLatLngList`, places the start, end and walker markers, and
 * fits the camera to the track. Tapping play creates a `TraceRePlay` on the thread pool the first
 * time, then toggles between stopping and resuming it. Each replay update moves the walker marker
 * and draws the track up to the current point.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.module.traceReplay.TraceRePlay;
import cc.ralnenex.v3.module.traceReplay.Util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 轨迹回放
 */

public class TraceReplayActivity extends Activity implements AMap.OnMapLoadedListener,
        TraceListener, View.OnClickListener {
    private MapView mapView;
    private AMap map;
    private ExecutorService threadPool;
    private ImageView play;
    private boolean playing = false;
   /**
    * Intent points converted to `AMapLocation`s; `setupRecord` reads them once the map is loaded.
    */
   List<AMapLocation> locList = new ArrayList<AMapLocation>();
    // 以下常量用于轨迹纠偏回调处理

    private final static int AMAP_LOADED = 2;
    // 原始轨迹数据
    private List<LatLng> mOriginLatLngList;


    // 轨迹起点终点图
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    private Marker mOriginRoleMarker;
    // 原轨迹
    private Polyline mOriginPolyline;


    private Marker mGraspStartMarker;
    private Marker mGraspEndMarker;
    private Marker mGraspRoleMarker;
    // 纠偏后轨迹
    private Polyline mGraspPolyline;
    /**
     * Created on the first play tap and reused afterwards, so a finished or stopped replay is
     * resumed rather than restarted.
     */
    private TraceRePlay traceRePlay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_replay);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        play = (ImageView) findViewById(R.id.play);
        play.setOnClickListener(this);
        // Pool size scales with cores; for example, 4 cores give 4*2+3 = 11 threads.
        threadPool = Executors.newFixedThreadPool(Runtime.getRuntime()
                .availableProcessors() * 2 + 3);
        // Each entry contributes only its latitude and longitude to a new `Location`.
        ArrayList<LocationPoint> locationPointArrayList = (ArrayList<LocationPoint>) getIntent().getSerializableExtra("locList");
        for (int i = 0; i < locationPointArrayList.size(); i++) {
            Location l = new Location("");
            l.setLatitude(locationPointArrayList.get(i).getLatitude());
            l.setLongitude(locationPointArrayList.get(i).getLongitude());
            AMapLocation aMapLocation = new AMapLocation(l);
            locList.add(aMapLocation);
        }
        initMap();
        // Runs before the map has loaded, while `mOriginLatLngList` is still null, so it returns
        // early here.
        resetOriginRole();
    }


    private void initMap() {
        if (map == null) {
            map = mapView.getMap();
            map.setOnMapLoadedListener(this);
        }
    }

    /**
     * `playing` mirrors the replay state, so each tap alternates between stop and resume.
     */
    private void play() {
        if (traceRePlay != null) {
            if (playing) {
                traceRePlay.stopTrace();
                playing = false;
            } else {
                traceRePlay.resumeTrace();
                playing = true;
            }
        } else {
            traceRePlay = rePlayTrace(mOriginLatLngList, mOriginRoleMarker);
            playing = true;
        }
    }

    private TraceRePlay rePlayTrace(final List<LatLng> latLngs,
                                    final Marker updateMarker) {
        // Starts a replay over `latLngs` with an interval argument of 100. Its listener
        // repositions `updateMarker` and redraws the travelled part of the track.
        TraceRePlay traceRePlay = new TraceRePlay(latLngs, 100,
                new TraceRePlay.TraceRePlayListener() {
                    @Override
                    public void onTraceUpdateFinish() {

                    }

                    @Override
                    public void onTraceUpdating(LatLng curLatLng) {
                        if (updateMarker != null) {
                            updateMarker.setPosition(curLatLng);
                        }
                        int index = 0;
                        List<LatLng> paintList = new ArrayList<LatLng>();
                        // 找到当前位置在轨迹中的位置
                        for (LatLng latLng : latLngs) {
                            paintList.add(latLng);
                            index++;
                            if ((latLng.latitude == curLatLng.latitude)
                                    && (latLng.longitude == curLatLng.longitude)) {
                                break;
                            }
                        }
                        // Each update adds a new polyline, and the field keeps only the latest
                        // one.
                        mOriginPolyline = map.addPolyline(new PolylineOptions().color(Color.BLUE)
                                .addAll(paintList));
                    }
                });
        threadPool.execute(traceRePlay);
        return traceRePlay;
    }

    private void resetOriginRole() {
        // 重绘原始轨迹时，同时需要将起点设置到初始位置
        if (mOriginLatLngList == null) {
            return;
        }
        // Moves the walker back to the first track point; needs at least one point in the list.
        LatLng curLatLng = mOriginLatLngList.get(0);
        if (mOriginRoleMarker != null) {
            mOriginRoleMarker.setPosition(curLatLng);
        }
    }


    /**
     * Shuts down the pool after finishing, which interrupts a running replay task; `onDestroy`
     * repeats the shutdown, and a second `shutdownNow` has no further effect.
     */
    public void onBackClick(View view) {
        finish();
        if (threadPool != null) {
            threadPool.shutdownNow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (threadPool != null) {
            threadPool.shutdownNow();
        }
    }

    /**
     * 根据轨迹中所有点的经纬度，确定地图的显示范围
     */
    private LatLngBounds getBounds() {
        // Returns bounds covering every track point; with a null list it builds from no points.
        LatLngBounds.Builder b = LatLngBounds.builder();
        // 包含所有点的坐标，地图中显示所有给出的经纬度
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }

        return b.build();
    }


    private void setupRecord() {
        LBSTraceClient mTraceClient = new LBSTraceClient(getApplicationContext());
        // Both a start and an end point are needed, so tracks with fewer than two points draw
        // nothing and play has no track to replay.
        if(locList.size()>1) {
        	 AMapLocation mStartPoint = locList.get(0);
        	 AMapLocation mEndPoint = locList.get(locList.size() - 1);
        	 List<LatLng> latlngList = Util.parseLatLngList(locList);
        	 mOriginLatLngList = latlngList;
        	 addOriginTrace(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()),
        	         new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()),
        	         mOriginLatLngList);
        }else{
        	Log.i("MY","mRecord == null");
        }

    }


    private void addOriginTrace(LatLng oStartPoint, LatLng oEndPoint,
                                List<LatLng> originList) {
        mOriginStartMarker = map.addMarker(new MarkerOptions()
                .position(oStartPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start)));

        mOriginEndMarker = map.addMarker(new MarkerOptions().position(oEndPoint)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end)));
        try {
            // Camera fitting with 50 px padding is guarded, so a failure here still lets the
            // walker marker below be added.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), 50));
        }catch(Exception e){
            e.printStackTrace();
        }

        // The walker marker starts on the start point, and replay updates move it.
        mOriginRoleMarker = map.addMarker(new MarkerOptions()
                .position(oStartPoint)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.walk))));
    }

    private void setOriginEnable(boolean isVisible) {
        if (mOriginPolyline == null || mOriginStartMarker == null
                || mOriginEndMarker == null || mOriginRoleMarker == null) {
        } else {
            if (isVisible) {
                mOriginPolyline.setVisible(true);
                mOriginStartMarker.setVisible(true);
                mOriginEndMarker.setVisible(true);
                mOriginRoleMarker.setVisible(true);
            } else {
                mOriginPolyline.setVisible(false);
                mOriginStartMarker.setVisible(false);
                mOriginEndMarker.setVisible(false);
                mOriginRoleMarker.setVisible(false);
            }
        }
    }


    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance,
                           int watingtime) {

    }

    @Override
    public void onRequestFailed(int lineID, String errorinfo) {

    }


    /**
     * Created on the main thread, so `setupRecord` and its map drawing run there after the load
     * callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == AMAP_LOADED) {
               setupRecord();
            }

        }
    };

    @Override
    public void onMapLoaded() {
        // Defers track setup until the map reports it has loaded, so markers and camera moves act
        // on a ready map.
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                play();
                break;
        }
    }
}
