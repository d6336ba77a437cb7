package cc.ralnenex.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cc.ralnenex.entity.GpsPoint;

/**
 * Asks for one fix; the callback gets it, or null once timeout ms have passed without one.
 */
public class LocationRequester {
    private final Context context;
    private final int timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;
    private LocationCallback callback;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            deliver(null);
        }
    };

    public LocationRequester(Context context, int timeout) {
        this.context = context;
        this.timeout = timeout;
    }

    public void requestLocation(LocationCallback callback) {
        stop();
        this.callback = callback;
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    deliver(new GpsPoint(location.getLatitude(), location.getLongitude()));
                }
            }
        });
        client.startLocation();
        handler.postDelayed(timeoutTask, timeout);
    }

    public void request(LocationCallback callback) {
        requestLocation(callback);
    }

    public LocationRequester setCallback(LocationCallback callback) {
        requestLocation(callback);
        return this;
    }

    private void deliver(GpsPoint point) {
        LocationCallback target = callback;
        stop();
        if (target != null) {
            target.onGetLocation(point);
        }
    }

    public void stop() {
        handler.removeCallbacks(timeoutTask);
        callback = null;
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public void cancel() {
        stop();
    }
}
