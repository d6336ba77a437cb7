package cc.ralnenex.rxble.sensor.callback;

/**
 * Receives heart rate values in beats per minute, decoded from the 0x2A37 characteristic.
 */
public interface HeartRateCallback extends ConnectionCallback {

    /**
     * HeartRate
     *
     * @param hr bpm
     */
    void OnHr(int hr);

}
