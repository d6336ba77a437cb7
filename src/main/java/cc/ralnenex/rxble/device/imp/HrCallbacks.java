/*
 * Adds a heart-rate reading callback to the BleCallback lifecycle events.
 */
package cc.ralnenex.rxble.device.imp;

public interface HrCallbacks extends BleCallback{
    void OnHr(int hr);
}
