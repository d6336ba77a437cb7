/*
 * Callback contract, extending BleCallback, that delivers result values, a battery level and four
 * integer Di2 readings to the listener.
 */
package cc.ralnenex.v3.function.rxble.ble.r1;

import cc.ralnenex.rxble.device.imp.BleCallback;

public interface R1Callbacks extends BleCallback {
    /**
     * 业务回调
     */
    void onResult(Integer nDi2Percentage, Float nAnalogMode, Float nSensitivity);

    void OnBattery(int battery);

    void OnDi2(int glvl, int glnum, int mode, int top);
}
