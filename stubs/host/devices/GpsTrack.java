// Stand-in for the phone's GPS receiver (a device, not rebuilt here): a track of fixes handed to the location manager one by one on the run's clock, each also as the phone's network location.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The track is "lat,lng[,altitude[,speed m/s]]" fixes separated by ';'. Switched on, the GPS
 * provider is on and a fix is taken every interval of the main looper's clock (the first one
 * interval after it is switched on), stamped with the time that has passed: the first fix of the
 * track while the rider stands there, the next ones once the rider {@link #go goes}; a fix without
 * a speed gets the one from the fix before; with each fix it reports the satellites it sees ({@link #SATELLITES}, all
 * used in the fix), as a phone's receiver does. After the last fix the receiver hands no more. The
 * network provider is on too and places the phone where the fix is, less closely (30 m).
 */
public class GpsTrack {
    static final int SATELLITES = 8;
    private final List<double[]> fixes = new ArrayList<>();
    private final long every;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int next;
    private long startClock;
    private long startTime;
    private boolean on;
    private boolean moving;

    public GpsTrack(String track, long everyMillis) {
        for (String fix : track.split(";")) {
            if (fix.isBlank()) {
                continue;
            }
            String[] parts = fix.trim().split(",");
            double[] f = {Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), parts.length > 2 ? Double.parseDouble(parts[2]) : 0,
                    parts.length > 3 ? Double.parseDouble(parts[3]) : Double.NaN};
            fixes.add(f);
        }
        this.every = everyMillis;
    }

    /** The provider on; a fix each interval. */
    public void switchOn() {
        shadowOf(manager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        on = true;
        startClock = SystemClock.uptimeMillis();
        startTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!on) {
                    return;
                }
                if (next < fixes.size()) {
                    Location fix = fix(next);
                    shadowOf(manager()).simulateLocation(fix);
                    Location network = new Location(LocationManager.NETWORK_PROVIDER);
                    network.setLatitude(fix.getLatitude());
                    network.setLongitude(fix.getLongitude());
                    network.setAccuracy(30);
                    network.setTime(fix.getTime());
                    network.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos());
                    shadowOf(manager()).simulateLocation(network);
                    handler.post(() -> shadowOf(manager()).simulateGnssStatus(satellites())); // after the fix reaches its listeners
                    next += moving ? 1 : 0;
                }
                handler.postDelayed(this, every);
            }
        }, every);
    }

    /** The rider sets off along the track. */
    public void go() {
        moving = true;
    }

    public void switchOff() {
        on = false;
    }

    private static LocationManager manager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static GnssStatus satellites() {
        GnssStatus.Builder seen = new GnssStatus.Builder();
        for (int svid = 1; svid <= SATELLITES; svid++) {
            seen.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 40, 45, svid * 40, true, true, true, false, 0, false, 0);
        }
        return seen.build();
    }

    private Location fix(int i) {
        double[] f = fixes.get(i);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(f[0]);
        l.setLongitude(f[1]);
        l.setAltitude(f[2]);
        l.setAccuracy(5);
        l.setTime(startTime + SystemClock.uptimeMillis() - startClock);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        if (!Double.isNaN(f[3])) {
            l.setSpeed((float) f[3]);
        } else if (i > 0) {
            double[] p = fixes.get(i - 1);
            float[] metres = new float[2];
            Location.distanceBetween(p[0], p[1], f[0], f[1], metres);
            l.setSpeed(metres[0] * 1000f / every);
            l.setBearing(metres[1] < 0 ? metres[1] + 360 : metres[1]);
        }
        return l;
    }
}
