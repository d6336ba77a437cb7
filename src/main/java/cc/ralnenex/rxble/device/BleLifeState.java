/*
 * Lifecycle events that BleDevice2 emits; STOP and DISCONNECTED end its bound chains.
 */
package cc.ralnenex.rxble.device;

public enum BleLifeState {

    START, STOP, CONNECTED, DISCONNECTED;
}
