// Stand-in for a heart-rate strap (a device, not rebuilt here): the heart rate service (0x180D) and its measurement (0x2A37).
package devices;

public class HeartRateStrap extends Sensor {
    public HeartRateStrap(String mac, String name) {
        super(mac, name, 0x180D, 0x2A37);
    }

    /** The strap measures the rider's heart: one measurement (flags 0, 8-bit rate) to the app. */
    public void beat(int bpm) {
        measured(new byte[]{0x00, (byte) bpm});
    }
}
