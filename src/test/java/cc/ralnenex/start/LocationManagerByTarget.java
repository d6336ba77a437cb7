// Test host: Robolectric's LocationManager shadow refuses the GpsStatus listener calls on every API level above 30;
// the platform refuses them only to an app whose targetSdkVersion is above 30. This one asks the app's target, and,
// as the platform does, hands a satellite status to the GpsStatus listeners too and answers getGpsStatus from it.
package cc.ralnenex.start;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

@Implements(LocationManager.class)
public class LocationManagerByTarget extends ShadowLocationManager {
    private final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<>();
    private GnssStatus satellites = new GnssStatus.Builder().build();

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        refuseAboveTargetR();
        gpsStatusListeners.add(listener);
        return true;
    }

    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        refuseAboveTargetR();
        gpsStatusListeners.remove(listener);
    }

    @Override
    public void simulateGnssStatus(GnssStatus status) {
        super.simulateGnssStatus(status);
        satellites = status;
        for (GpsStatus.Listener listener : new ArrayList<>(gpsStatusListeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        refuseAboveTargetR();
        if (status == null) {
            return GpsStatus.create(satellites, 0);
        }
        ReflectionHelpers.callInstanceMethod(status, "setStatus", ReflectionHelpers.ClassParameter.from(GnssStatus.class, satellites),
                ReflectionHelpers.ClassParameter.from(int.class, 0));
        return status;
    }

    private static void refuseAboveTargetR() {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
    }
}
