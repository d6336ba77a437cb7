// Stand-in for a power meter (a device, not rebuilt here): the cycling power service (0x1818) and its measurement (0x2A63).
package devices;

public class PowerMeter extends Sensor {
    public PowerMeter(String mac, String name) {
        super(mac, name, 0x1818, 0x2A63);
    }

    /** The rider pushes this many watts: one measurement (flags 0, instantaneous power, little-endian) to the app. */
    public void watts(int watts) {
        measured(new byte[]{0x00, 0x00, (byte) watts, (byte) (watts >> 8)});
    }
}
