// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): moves a marker along points, one point per equal time step on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalDurationMs = 10000;
    private int index;
    private MoveListener moveListener;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        handler.removeCallbacksAndMessages(null);
        this.points.clear();
        this.points.addAll(points);
        index = 0;
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    /** Each step puts the marker on the next point and reports the distance left to the last one. */
    public void startSmoothMove() {
        final int n = points.size();
        for (int i = index + 1; i < n; i++) {
            final int step = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = step;
                    marker.setPosition(points.get(step));
                    if (moveListener != null) {
                        moveListener.move(remaining(step));
                    }
                }
            }, totalDurationMs * (i - index) / Math.max(1, n - 1));
        }
    }

    private double remaining(int from) {
        double d = 0;
        for (int i = from; i + 1 < points.size(); i++) {
            d += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        return d;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public int getIndex() {
        return index;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        marker.destroy();
    }

    public interface MoveListener {
        void move(double distance);
    }
}
