// Stand-in for a speed and cadence sensor on the crank (a device, not rebuilt here): the cycling speed and cadence service (0x1816) and its CSC measurement (0x2A5B).
package devices;

public class CadenceSensor extends Sensor {
    private int revolutions;
    private int time;

    public CadenceSensor(String mac, String name) {
        super(mac, name, 0x1816, 0x2A5B);
    }

    /**
     * The rider turns the crank this many times in this many 1/1024 s: one measurement (flags 2, crank data: the
     * revolutions so far and the time of the last one) to the app.
     */
    public void pedal(int turns, int ticks) {
        if (!notifying()) {
            return;
        }
        revolutions += turns;
        time += ticks;
        measured(new byte[]{0x02, (byte) revolutions, (byte) (revolutions >> 8), (byte) time, (byte) (time >> 8)});
    }

    /** One turn of the crank at this cadence (revolutions a minute). */
    public void pedal(int rpm) {
        pedal(1, 60 * 1024 / rpm);
    }
}
