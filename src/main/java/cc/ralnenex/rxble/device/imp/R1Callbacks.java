/*
 * Adds a settings-result callback with nullable boxed values and a front/rear gear callback.
 */
package cc.ralnenex.rxble.device.imp;

public interface R1Callbacks extends BleCallback{
    void onResult(Integer autoShiftingState, Float qFactQValue, Float aFactorMLevel);

    void OnDi2(int frontGear, int frontChainRings, int rearGear, int rearChainRings);
}
