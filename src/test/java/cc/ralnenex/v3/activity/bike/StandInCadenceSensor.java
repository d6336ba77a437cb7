package cc.ralnenex.v3.activity.bike;

/**
 * A cadence sensor on the crank, on Robolectric's Bluetooth: the strap's build advertising the
 * speed and cadence service (0x1816) and notifying the CSC measurement (0x2A5B): the crank's
 * revolutions and the time (1/1024 s) of the last one as the rider pedals.
 */
class StandInCadenceSensor extends StandInHeartRateStrap {
    private int revolutions;
    private int time;

    StandInCadenceSensor(String mac, String name) {
        super(mac, name, 0x1816, 0x2A5B);
    }

    /** The rider turns the crank this many times in this many 1/1024 s: one measurement (flags 2, crank data) to the app. */
    void pedal(int turns, int ticks) {
        if (!notifying()) {
            return;
        }
        revolutions += turns;
        time += ticks;
        send(new byte[]{0x02, (byte) revolutions, (byte) (revolutions >> 8), (byte) time, (byte) (time >> 8)});
    }
}
