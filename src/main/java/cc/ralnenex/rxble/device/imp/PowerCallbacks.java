/*
 * Adds a power reading callback whose boxed extra values may be null.
 */
package cc.ralnenex.rxble.device.imp;

public interface PowerCallbacks extends BleCallback{
    void OnPower(float powerWatts, Integer cadence, Float crankTorque, Integer crankRot, Float crankTime);

}
