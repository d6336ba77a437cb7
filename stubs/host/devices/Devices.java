// Stand-in for the devices around the phone (not rebuilt here): the named stand-ins a run switches on, with the phone's Bluetooth and GPS, and what a rider does with them.
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Names: gps (the track given), t2 (a T2 e-bike, D2:00:00:00:00:21), c2 (a C2 e-bike, C2:00:00:00:00:77, frame
 * code {@link #C2_FRAME}, display unit {@link #C2_HEADER}), strap (heart rate, "Pulse 31"), cadence (speed and
 * cadence, "Crank 41"), power (power meter, "Watt 51"), xc650 (an XC650 mountain bike whose GPS tracker,
 * {@link #XC650_IMEI}, reports to the maker's server). The phone's camera is always there.
 */
public final class Devices {
    /** The C2's frame code (its QR code) and its display unit's serial. */
    public static final String C2_FRAME = "201220011000077", C2_HEADER = "121600000000077";
    /** The XC650's tracker. */
    public static final String XC650_IMEI = "860000000000065";

    private static final Map<String, Object> on = new LinkedHashMap<>();

    private Devices() {
    }

    /** Switches the named devices on (names separated by ' ', ',' or '+'), and the phone's Bluetooth and GPS with them. */
    public static void switchOn(String names, String track, long everyMillis) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (String name : names.split("[ ,+]")) {
            Object device;
            switch (name) {
                case "gps":
                    GpsTrack gps = new GpsTrack(track, everyMillis);
                    gps.switchOn();
                    device = gps;
                    break;
                case "t2":
                    device = new T2Bike("D2:00:00:00:00:21");
                    break;
                case "c2":
                    device = new C2Bike("C2:00:00:00:00:77", C2_HEADER);
                    break;
                case "strap":
                    device = new HeartRateStrap("E4:00:00:00:00:31", "Pulse 31");
                    break;
                case "cadence":
                    device = new CadenceSensor("E6:00:00:00:00:41", "Crank 41");
                    break;
                case "power":
                    device = new PowerMeter("E8:00:00:00:00:51", "Watt 51");
                    break;
                case "xc650":
                    device = XC650_IMEI; // no Bluetooth: what its tracker reports is on the maker's server
                    break;
                default:
                    continue;
            }
            if (device instanceof Peripheral) {
                ((Peripheral) device).switchOn();
            }
            on.put(name, device);
        }
    }

    /** The device switched on under the name, or null. */
    public static Object get(String name) {
        return on.get(name);
    }

    /** Whether the device of the start item is ready for it (the T2 asks for keys, a sensor is listened to, a preview runs). */
    public static boolean ready(String item) {
        String what = item.substring(0, Math.max(0, item.indexOf(':')));
        switch (what) {
            case "t2":
                return on.get("t2") != null && ((T2Bike) on.get("t2")).takesPassword();
            case "beat":
                return on.get("strap") != null && ((Sensor) on.get("strap")).notifying();
            case "pedal":
                return on.get("cadence") != null && ((Sensor) on.get("cadence")).notifying();
            case "watts":
                return on.get("power") != null && ((Sensor) on.get("power")).notifying();
            case "scan":
                return PhoneCamera.previewing();
            default:
                return true;
        }
    }

    /**
     * What a rider does with a device, as a start item: gps:go sets off along the GPS track, t2:KEYS presses the T2's keypad keys (digits 0 menu, 1 power,
     * 2 plus, 3 minus), beat:BPM the strap measures a beat rate, pedal:RPM the crank turns once at that cadence,
     * watts:W the power meter measures, scan:TEXT a QR code of the text is held to the camera. Returns what happened,
     * or null for an item that is no device's.
     */
    public static String act(String item) {
        int colon = item.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String what = item.substring(0, colon);
        String value = item.substring(colon + 1);
        switch (what) {
            case "gps":
                GpsTrack gps = (GpsTrack) on.get("gps");
                if (gps == null || !value.equals("go")) {
                    return "no GPS track to go along";
                }
                gps.go();
                return "the rider sets off along the GPS track";
            case "t2":
                T2Bike t2 = (T2Bike) on.get("t2");
                if (t2 == null || !t2.takesPassword()) {
                    return "the T2's display takes no keys";
                }
                for (char key : value.toCharArray()) {
                    t2.press(key - '0');
                }
                return "keys " + value + " pressed on the T2";
            case "beat":
                HeartRateStrap strap = (HeartRateStrap) on.get("strap");
                if (strap == null || !strap.notifying()) {
                    return "no app listens to the strap";
                }
                strap.beat(Integer.parseInt(value));
                return "the strap measures " + value + " bpm";
            case "pedal":
                CadenceSensor crank = (CadenceSensor) on.get("cadence");
                if (crank == null || !crank.notifying()) {
                    return "no app listens to the cadence sensor";
                }
                crank.pedal(Integer.parseInt(value));
                return "the crank turns once at " + value + " rpm";
            case "watts":
                PowerMeter meter = (PowerMeter) on.get("power");
                if (meter == null || !meter.notifying()) {
                    return "no app listens to the power meter";
                }
                meter.watts(Integer.parseInt(value));
                return "the power meter measures " + value + " W";
            case "scan":
                return PhoneCamera.show(value) ? "the camera sees the code '" + value + "'" : "no camera preview runs";
            default:
                return null;
        }
    }
}
