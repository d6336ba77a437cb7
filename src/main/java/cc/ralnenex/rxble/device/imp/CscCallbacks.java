/*
 * Adds crank and wheel-speed reading callbacks to the BleCallback lifecycle events.
 */
package cc.ralnenex.rxble.device.imp;

public interface CscCallbacks extends BleCallback{
    void OnCrank(float crankCad, int time, int revolutions, boolean isCSC);

    void OnSpeed(float speedKm, int time, long revolutions);
}
